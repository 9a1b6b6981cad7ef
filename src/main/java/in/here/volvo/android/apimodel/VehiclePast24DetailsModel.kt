/*
 * Holds a vehicle's summary figures from Gson-parsed JSON, as nullable Doubles plus a
 * status-duration string. The class is Serializable.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson. When a key is
 * absent, ignitionTime stays 0.0 while the other fields stay null.
 */
data class VehiclePast24DetailsModel(
    @SerializedName("lastDistanceTravelled")
    var lastDistanceTravelled: Double? = null,
    @SerializedName("fuelEfficiency")
    var fuelEfficiency: Double? = null,
    @SerializedName("ignitionTime")
    var ignitionTime: Double=0.0,
    @SerializedName("stoppageCount")
    var stoppageCount: Double? = null,
    @SerializedName("fuelConsumption")
    var fuelConsumption: Double? = null,
    @SerializedName("defLevel")
    var defLevel: Double? = null,
    @SerializedName("sweetSpotPercent")
    var sweetSpotPercent: Double? = null,
    @SerializedName("speed")
    var speed: Double? = null,

    @SerializedName("statusDuration")
    var statusDuration: String? = null
) : Serializable
