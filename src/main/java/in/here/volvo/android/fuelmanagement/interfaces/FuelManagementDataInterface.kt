/*
 * Callback contract for requesting stoppage, idling or refill data over a date range, and
 * resetting an adapter by type and value.
 */
package `in`.here.volvo.android.fuelmanagement.interfaces

interface FuelManagementDataInterface {
    fun getStoppageidlingFuelRefillRequestValue(type: Int, value: String, startDate: String, enddate: String)
    fun resetAdapter(type: Int, value: String)
}
