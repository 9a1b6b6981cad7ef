/*
 * Wraps a MyAlertConfigUpdateData body under the JSON key "request", starting from a fresh default
 * instance.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class UpdateMyAlertConfigModel(
    @SerializedName("request")
    var request : MyAlertConfigUpdateData = MyAlertConfigUpdateData()
)
