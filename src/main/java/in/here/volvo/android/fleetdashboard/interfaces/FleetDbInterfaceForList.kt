/*
 * Declares a single callback that passes a list of KPI view strings to its implementer.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

interface FleetDbInterfaceForList {
    fun getFilterList(kpiViewList:ArrayList<String>)
}
