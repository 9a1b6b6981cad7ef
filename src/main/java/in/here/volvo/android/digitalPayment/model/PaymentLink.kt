/*
 * Payment link id, URL and order id under their JSON names; Serializable, so it can be put into an
 * Intent.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentLink(
    @SerializedName("payment_link_id")
    var paymentLinkId: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("orderId")
    var orderId: String? = null
) : Serializable
