/*
 * Callback through which a caller receives a parsed driver dashboard productivity detail response.
 */
package `in`.here.volvo.android.driverdashboard.activity

import `in`.here.volvo.android.model.DriverDashboardProductivityDetailResponse

interface DriverDBProductivityInterface{
    fun driverDBProductivityResponseData(data : DriverDashboardProductivityDetailResponse)
}
