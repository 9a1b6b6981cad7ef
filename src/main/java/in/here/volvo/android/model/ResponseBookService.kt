/*
 * Holds a booking service response whose payload carries only the booking reference number.
 */
package `in`.here.volvo.android.model

data class ResponseBookService(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val bookingReferenceNo: String
    )
}
