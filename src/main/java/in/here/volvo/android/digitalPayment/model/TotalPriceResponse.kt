/*
 * Holds a total-price reply with its status code, success flag and message.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a reply without responseObject keeps an empty
 * ResponseObjectForPrice, and only an explicit JSON null clears it.
 */
class TotalPriceResponse(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseObjectForPrice? = ResponseObjectForPrice()
) : Serializable
