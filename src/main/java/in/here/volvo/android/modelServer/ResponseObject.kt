/*
 * Groups two integer counts with dropdown and latest-alert details in one immutable value.
 */
package `in`.here.volvo.android.modelServer

data class ResponseObject(
    val bellAlertCount: Int,
    val connectedVehicleCount: Int,
    val dropdownDetails: DropdownDetails,
    val latestAlertCount: LatestAlertCount
)
