/*
 * Models the reply to adding a complaint: a message, status flag and code, plus the new complaint
 * id.
 */
package `in`.here.volvo.android.model

data class ResponseAddComplaint(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val complaintId: String
    )
}
