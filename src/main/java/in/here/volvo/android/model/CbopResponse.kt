/*
 * Wraps a response object with a success flag, status code and message.
 */
package `in`.here.volvo.android.model

data class CbopResponse(
        val responseObject: CbopResponseObject,
        val status: Boolean,
        val statusCode: String,
        val message: String
)
