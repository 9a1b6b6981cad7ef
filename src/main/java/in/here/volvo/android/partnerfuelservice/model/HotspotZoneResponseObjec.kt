/*
 * Holds one page of DropDownHelpe items plus pageNo, size and totalPageSize counts.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class HotspotZoneResponseObjec(
    val dropDownHelpers: List<DropDownHelpe>,
    val pageNo: Int,
    val size: Int,
    val totalPageSize: Int
) {
    @JvmName("dropDownHelpersFn") fun getDropDownHelpers() = dropDownHelpers
}
