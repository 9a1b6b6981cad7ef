/*
 * Describes one playback point: chassis, coordinates, event and position times as strings, vehicle
 * status, idle time and an untyped odometer reading.
 */
package `in`.here.volvo.android.trackfleet.model

data class RoutePlaybackResponseData(
    val chassisNo: String,
    val endEventDateTime: String,
    val eventType: String,
    val latitude: Double,
    val longitude: Double,
    val cumDeltaIdleTime: Double,
    val odometerReading: Any,
    val startEventDateTime: String,
    val positionDateTime:String,
    val vehicleStatus:String
)
