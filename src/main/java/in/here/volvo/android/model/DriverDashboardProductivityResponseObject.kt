/*
 * Adds one more nesting level by wrapping a single ProductivityServiceResponse.
 */
package `in`.here.volvo.android.model

data class DriverDashboardProductivityResponseObject(

    val productivityServiceResponse: ProductivityServiceResponse
)
