/*
 * Declares the callbacks for fleet dashboard data: chart data with its KPI list, pilot performance
 * data tagged with an Int, and three date strings.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetResponse
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.Performances
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance

interface FleetDbInterface {
    /**
     * Takes nullable chart data, so implementers must handle a null response.
     */
    fun getFleetDbChartData(chartData:FleetResponse?,kpiViewList: ArrayList<String>, allKpies:String)
    fun getFilteredPilotPerformanceData(obj:Int,pilotPerformance:ArrayList<ViewPilotPerformance>)
    /**
     * Takes a nullable performance list, unlike the non-null list in
     * getFilteredPilotPerformanceData.
     */
    fun getViewPilotPerformanceData(obj:Int,pilotPerformanceList:Performances?)
    fun setDates(startDate:String,currentDate:String,prevToPrevDate:String)
}
