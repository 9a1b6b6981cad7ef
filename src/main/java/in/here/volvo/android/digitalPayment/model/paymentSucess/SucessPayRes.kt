/*
 * Pairs a message, status flag and code with one non-null ResponseObject.
 */
package `in`.here.volvo.android.digitalPayment.model.paymentSucess

data class SucessPayRes(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
