/*
 * Holds one page of dropdown entries along with its pageNo, size and totalPageSize paging fields.
 */
package `in`.here.volvo.android.bottom_filter.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
) {
    @JvmName("dropDownHelpersFn") fun getDropDownHelpers() = dropDownHelpers
}
