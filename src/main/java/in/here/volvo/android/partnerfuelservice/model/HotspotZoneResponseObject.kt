/*
 * Holds one page of DropDownHelper items with page number, size and total page count.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
