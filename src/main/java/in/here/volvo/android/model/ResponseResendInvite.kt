/*
 * Reply to resending an invite; its ResponseObject payload declares no fields, so it carries no
 * data.
 */
package `in`.here.volvo.android.model

data class ResponseResendInvite(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    class ResponseObject
}
