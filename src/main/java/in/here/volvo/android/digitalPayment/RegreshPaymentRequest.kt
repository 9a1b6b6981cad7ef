/*
 * Request body holding one optional order id, serialized by Gson under the key order_id.
 */
package `in`.here.volvo.android.digitalPayment

import com.google.gson.annotations.SerializedName

data class RegreshPaymentRequest(
    @field:SerializedName("order_id")
    var orderId: String?=null,
)
