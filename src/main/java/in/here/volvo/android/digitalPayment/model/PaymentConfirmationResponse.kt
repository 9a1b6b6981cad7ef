/*
 * Holds a reply of statusCode, status and message, plus a responseObject of type
 * ResponseObjectPaymentConformation, which Gson reads from these keys.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other replies, this class implements java.io.Serializable, so serializing it also
 * needs ResponseObjectPaymentConformation to be Serializable.
 */
data class PaymentConfirmationResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObjectPaymentConformation?=
        ResponseObjectPaymentConformation()
) : java.io.Serializable
