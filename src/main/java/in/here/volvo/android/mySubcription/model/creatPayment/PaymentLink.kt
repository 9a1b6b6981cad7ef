/*
 * Holds payment link fields as flat values: amounts and IDs are strings, while customer_id,
 * description and expiry_time are untyped Any.
 */
package `in`.here.volvo.android.mySubcription.model.creatPayment

data class PaymentLink(
    val customer_id: Any,
    val description: Any,
    val encRequest: String,
    val expiry_time: Any,
    val orderId: String,
    val payment_amount: String,
    val payment_link_id: String,
    val payment_link_number: String,
    val subTotalAmount: String,
    val url: String
)
