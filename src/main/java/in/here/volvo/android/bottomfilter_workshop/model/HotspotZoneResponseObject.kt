/*
 * Carries a list of DropDownHelper entries together with pageNo, size and totalPageSize.
 */
package `in`.here.volvo.android.bottomfilter_workshop.model

data class HotspotZoneResponseObject(
    val dropDownHelpers: List<DropDownHelper>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
)
