/*
 * Callbacks that take an integer type and a string value; the first also takes start and end date
 * strings.
 */
package `in`.here.volvo.android.hotspotzone.interfaces

interface HotspotZoneDataInterface {
    fun getStoppageidlingFuelRefillRequestValue(type: Int, value: String, startDate: String, enddate: String)
    fun resetAdapter(type: Int, value: String)
}
