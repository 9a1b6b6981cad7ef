/*
 * The top-level user-detail response: a status flag, a status code, request identifiers, a message
 * and timing, around the ResponseObject payload.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes

data class UserDetailRes(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
