/*
 * Wraps AlertConfigUpdateData under the key requestData; unlike its siblings, this property is
 * non-nullable.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class MyAlertConfigUpdateData(
    @SerializedName("requestData")
   var requestData: AlertConfigUpdateData = AlertConfigUpdateData()
)
