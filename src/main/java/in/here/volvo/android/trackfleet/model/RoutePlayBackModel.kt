/*
 * Immutable value for one route playback point, with times kept as strings and the odometer typed
 * Any.
 */
package `in`.here.volvo.android.trackfleet.model

data class RoutePlayBackModel(
    val chassisNo: String,
    val endEventDateTime: String,
    val eventType: String,
    val latitude: Double,
    val longitude: Double,
    val cumDeltaIdleTime: Double,
    val odometerReading: Any,
    val startEventDateTime: String,
    val positionDateTime: String,
    val vehicleStatus: String
)
