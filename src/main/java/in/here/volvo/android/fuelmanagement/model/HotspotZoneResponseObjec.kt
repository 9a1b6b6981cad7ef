/*
 * Holds one page of DropDownHelpe entries, with its page number, size and total page count.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class HotspotZoneResponseObjec(
    val dropDownHelpers: List<DropDownHelpe>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
