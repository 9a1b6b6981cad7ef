/*
 * Wraps one PaymentLink under payment_link; both classes are Serializable.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentLinkResponse(
    @SerializedName("payment_link")
    var paymentLink: PaymentLink? = null
) : Serializable
