/*
 * Callbacks that hand a list position and key back to the implementer, either to reset an adapter
 * or to request values for a from and to time range.
 */
package `in`.here.volvo.android.partnerfuelservice.interfaces

interface FuelManagementDataInterface {

    fun resetAdapter(position: Int ,key : String)

    fun getStoppageidlingFuelRefillRequestValue(position: Int, key: String, fromTime: String, toTime:String)
}
