/*
 * Immutable response model whose nested payload carries two integer counts alongside message,
 * status and statusCode.
 */
package `in`.here.volvo.android.model

data class ResponsegetAlertCount(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * Data class, so instances with equal counts compare equal.
     */
    data class ResponseObject(
        val consentVehicleCount: Int,
        val size: Int
    )
}
