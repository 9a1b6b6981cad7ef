/*
 * Paged payload: a list of dropdown entries plus the pageNo, size and totalPageSize fields.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
