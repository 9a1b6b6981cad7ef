/*
 * Holds an auth response whose nested payload carries just one token string.
 */
package `in`.here.volvo.android.model

data class ResponseAuthToken(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val token: String
    )
}
