/*
 * Immutable data class carrying one page of DropDownHelper items with its pageNo, size and
 * totalPageSize numbers.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
