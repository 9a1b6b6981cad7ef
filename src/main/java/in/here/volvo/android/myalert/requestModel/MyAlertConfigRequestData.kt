/*
 * Wraps AlertConfigRequestData under the key requestData; it starts as an empty instance, though
 * the property is nullable.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class MyAlertConfigRequestData(
    @SerializedName("requestData")
    var requestData: AlertConfigRequestData? = AlertConfigRequestData()
)
