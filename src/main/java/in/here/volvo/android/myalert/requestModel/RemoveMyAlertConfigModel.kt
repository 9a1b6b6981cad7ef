/*
 * Outermost wrapper, so the JSON nests kpiId and alertSubType under request, then under
 * requestData.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class RemoveMyAlertConfigModel(
    @SerializedName("request")
    var request: MyAlertConfigRemoveData= MyAlertConfigRemoveData()
    )
