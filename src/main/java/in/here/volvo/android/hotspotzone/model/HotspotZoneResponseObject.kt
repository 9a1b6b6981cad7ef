/*
 * Holds a page of DropDownHelper items with its page number, size and total page count.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
