/*
 * Pairs an ECabResponseObject payload with a status flag, status code and message.
 */
package `in`.here.volvo.android.e_cabinate.model

data class ECabinateResponse(
        val responseObject: ECabResponseObject,
        val status: Boolean,
        val statusCode: String,
        val message: String
)
