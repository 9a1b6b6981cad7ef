/*
 * Holds one tracking-detail record read from JSON by Gson, each property bound to its JSON key
 * through @SerializedName.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON leave null or 0.0; speed and fuel level arrive as strings.
 */
data class RetrieveTrackingDetailsModel(
    @SerializedName("startTime") var startTime: Long? = null,
    @SerializedName("duration") var duration: Double = 0.0,
    @SerializedName("distance") var distance: Double? = null,
    @SerializedName("averageSpeed") var averageSpeed: Double? = null,
    @SerializedName("fuelEfficiency") var fuelEfficiency: Double? = null,
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0,
    @SerializedName("fuelConsumption") var fuelConsumption: Double? = null,
    @SerializedName("endTime") var endTime: Long? = null,
    @SerializedName("speed") var speed: String? = null,
    @SerializedName("fuelLevelInPercentage") var fuelLevelInPercentage: String? = null,
    @SerializedName("type") var type: String? = null
)
