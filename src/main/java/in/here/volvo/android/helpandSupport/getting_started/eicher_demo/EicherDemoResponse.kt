/*
 * Gson model for a reply holding a status flag, status code, message, request id, response time,
 * and a ResponseObject that carries the ticket number.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class EicherDemoResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
)
