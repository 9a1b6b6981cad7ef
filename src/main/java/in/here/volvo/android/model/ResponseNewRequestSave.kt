/*
 * Status envelope for saving a new request; its ResponseObject carries only the ticketNo string.
 */
package `in`.here.volvo.android.model

data class ResponseNewRequestSave(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val ticketNo: String
    )
}
