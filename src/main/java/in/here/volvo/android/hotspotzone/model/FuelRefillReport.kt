/*
 * Holds one fuel refill event with vehicle, location and volume fields; startDateTime is a mutable
 * Date, unlike the string timestamps beside it.
 */
package `in`.here.volvo.android.hotspotzone.model

import java.util.Date

data class FuelRefillReport(
    val chassisNo: String,
    val endEventDateTime: String,
    val eventType: String,
    val latitude: Double,
    val location: String,
    val longitude: Double,
    val pilotName: String,
    val registrationNo: String,
    val startEventDateTime: String,
    val volume: Double,
    var startDateTime: Date
)
