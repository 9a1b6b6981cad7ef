/*
 * Reply to saving a telematics soft offer, shaped like ResponseSaveSoftOffer, with the ticketNo in
 * its payload.
 */
package `in`.here.volvo.android.model

data class ResponseTelematicsSaveSoftOffer(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val ticketNo: String
    )
}
