/*
 * Bundles a list of DropDownHelper items with page number and size fields.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

data class HotspotZoneResponseObject (
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
