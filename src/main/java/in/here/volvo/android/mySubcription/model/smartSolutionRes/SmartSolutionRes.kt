/*
 * Outer response envelope pairing status, code and message with the payload.
 */
package `in`.here.volvo.android.mySubcription.model.smartSolutionRes

data class SmartSolutionRes(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
