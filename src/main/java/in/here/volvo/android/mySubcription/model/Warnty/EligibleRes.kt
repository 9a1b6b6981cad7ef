/*
 * Wraps a reply carrying a message, a status flag, a status code and a ResponseObjectX payload.
 */
package `in`.here.volvo.android.mySubcription.model.Warnty

data class EligibleRes(
    val message: String,
    val responseObject: ResponseObjectX,
    val status: Boolean,
    val statusCode: String
)
