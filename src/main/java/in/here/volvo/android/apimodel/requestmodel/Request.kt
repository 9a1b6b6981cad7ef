/*
 * Wraps exactly one payload so that Gson writes it under the JSON key requestData.
 */
package `in`.here.volvo.android.apimodel.requestmodel

import com.google.gson.annotations.SerializedName

data class Request(
    @SerializedName("requestData") val requestData: RequestData

)
