/*
 * Pairs a bell alert count with a connected vehicle count.
 */
package `in`.here.volvo.android.modelServer.bellIconModel

data class ResponseObject(
    val bellAlertCount: Int,
    val connectedVehicleCount: Int
)
