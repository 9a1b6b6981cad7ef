/*
 * Reply with a status code, success flag, message and a responseObject that defaults to a new
 * empty ResponseObjectUrl.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

data class PaymentUrlResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObjectUrl? = ResponseObjectUrl()
)
