/*
 * Holds one sampled point of a vehicle's charge, position, odometer and timestamp, as decoded by
 * Gson.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by exact case, so the position fields read only the capitalized Latitude and
 * Longitude keys.
 */
data class GraphDetails(
    @SerializedName("soc")
    var soc: String,
    @SerializedName("Latitude")
    var latitude: String,
    @SerializedName("eDateTime")
    var eDateTime: Long,
    @SerializedName("Longitude")
    var longitude: String,
    @SerializedName("odometer")
    var odometer: String,
)
