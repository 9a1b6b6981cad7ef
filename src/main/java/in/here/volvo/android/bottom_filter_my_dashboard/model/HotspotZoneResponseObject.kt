/*
 * One page of dropdown helpers, with its page number, size and total page count.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
