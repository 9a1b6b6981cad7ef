/*
 * Holds a reply of statusCode, status and message, plus a responseObject of type
 * ResponseObjectService, all read by Gson from these keys.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * A missing responseObject key leaves the empty default instance in place, but a JSON null
 * replaces it with null.
 */
data class GetServiceCoupanResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObjectService? = ResponseObjectService()
)
