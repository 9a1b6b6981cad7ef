/*
 * Reply to saving a soft offer, whose nested ResponseObject returns the ticket number as a string.
 */
package `in`.here.volvo.android.model

data class ResponseSaveSoftOffer(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val ticketNo: String
    )
}
