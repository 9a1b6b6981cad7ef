/*
 * Wraps a PaymentLink in payment_link, and all its other fields are typed Any.
 */
package `in`.here.volvo.android.mySubcription.model.creatPayment

data class PaymentLinkResponse(
    val code: Any,
    val paymentId: Any,
    val paymentLinkId: Any,
    val payment_link: PaymentLink,
    val status: Any
)
