/*
 * Wraps a server reply to a search: a message, a status flag and code, a response time, and the
 * result page that Gson reads from the responseObject key.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
)
