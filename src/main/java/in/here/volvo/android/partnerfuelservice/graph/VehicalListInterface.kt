/*
 * Callback through which FuelWithFilterVehicleAdapter reports a vehicle label and its row
 * position.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

interface VehicalListInterface {
    fun selectedDays(days: String, pos: Int)
}
