/*
 * Gson wrapper that nests RequestData under the JSON key requestData.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

import com.google.gson.annotations.SerializedName

data class Request(
    @SerializedName("requestData")
    val requestData: RequestData? = null
)
