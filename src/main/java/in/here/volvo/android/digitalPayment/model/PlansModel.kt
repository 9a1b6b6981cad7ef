/*
 * Wraps a payment API reply: a status code, success flag and message, plus a
 * ResponseObjectForPayment payload.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlansModel (
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject:ResponseObjectForPayment? = ResponseObjectForPayment()
) : Serializable
