/*
 * Declares five callbacks, each taking a list of KPI view strings; none has a default body, so
 * every implementer must override all five.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

interface FilterInterface {
    fun filterKpi(kpiViewList:ArrayList<String>)
    fun filterKpiFuel(kpiViewList:ArrayList<String>)
    fun filterKpiDriverBehav(kpiViewList:ArrayList<String>)
    fun filterKpiSafety(kpiViewList:ArrayList<String>)
    fun filterKpiEV(kpiViewList:ArrayList<String>)
}
