/*
 * Pairs a DriverDetailResponseObject payload with a status flag, status code and message.
 */
package `in`.here.volvo.android.model

data class DriverDashboardDetailResponse(

    val message: String,
    val responseObject: DriverDetailResponseObject,
    val status: Boolean,
    val statusCode: String
)
