/*
 * Describes one vehicle event with its times, distance, duration and volume, and supplies it to
 * the maps clustering utility as a ClusterItem. Only location and startDateTime can change after
 * construction.
 */
package `in`.here.volvo.android.hotspotzone.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.util.Date

class HotspotZoneEventData(
    val chassisNo: String,
    val distanceTravel: Double,
    val duration: Double,
    val endEventDateTime: String,
    val eventType: String,
    val latitude: Double,
    val longitude: Double,
    val model: String,
    val pilotName: String,
    val registrationNo: String,
    val startEventDateTime: String,
    var startDateTime: Date,
    var location: String,
    val volume: Double
) : ClusterItem {
    @JvmName("chassisNoFn") fun getChassisNo() = chassisNo
    @JvmName("durationFn") fun getDuration() = duration
    @JvmName("endEventDateTimeFn") fun getEndEventDateTime() = endEventDateTime
    @JvmName("latitudeFn") fun getLatitude() = latitude
    @JvmName("locationFn") fun getLocation() = location
    @JvmName("longitudeFn") fun getLongitude() = longitude
    @JvmName("pilotNameFn") fun getPilotName() = pilotName
    @JvmName("registrationNoFn") fun getRegistrationNo() = registrationNo
    @JvmName("startEventDateTimeFn") fun getStartEventDateTime() = startEventDateTime
    @JvmName("setLocationFn") fun setLocation(value: String) { location = value }

    /**
     * Returns a new LatLng on each call.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * Uses chassisNo when registrationNo is empty.
     */
    override fun getTitle(): String {
        return if (registrationNo.isEmpty()) {
            chassisNo
        } else registrationNo
    }

    /**
     * Cluster items get no snippet text.
     */
    override fun getSnippet(): String {
        return ""
    }
}
