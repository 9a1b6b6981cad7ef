/*
 * Callback reporting a picked list entry's text and row position.
 */
package `in`.here.volvo.android.fuelmanagement.graph

interface VehicalListInterface {
    fun selectedDays(str: String,pos:Int)
}
