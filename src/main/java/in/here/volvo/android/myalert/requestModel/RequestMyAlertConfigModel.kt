/*
 * Wraps a MyAlertConfigRequestData body under the JSON key "request", filled with a fresh instance
 * by default.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class RequestMyAlertConfigModel(
@SerializedName("request")
var request: MyAlertConfigRequestData = MyAlertConfigRequestData()
)
