/*
 * Pairs a DriverDashboardProductivityResponseObject payload with a status flag, status code and
 * message.
 */
package `in`.here.volvo.android.model

data class DriverDashboardProductivityDetailResponse(


    val message: String,
    val responseObject: DriverDashboardProductivityResponseObject,
    val status: Boolean,
    val statusCode: String
)
