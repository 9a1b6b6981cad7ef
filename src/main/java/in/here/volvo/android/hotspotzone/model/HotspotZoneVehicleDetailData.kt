/*
 * Holds one vehicle's chassis number, model and registration number as strings.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneVehicleDetailData(
    val chassisNo: String,
    val model: String,
    val registrationNo: String
)
