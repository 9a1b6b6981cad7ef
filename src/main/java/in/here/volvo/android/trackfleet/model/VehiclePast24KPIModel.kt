/*
 * Holds vehicle figures that Gson parses from JSON, binding each key to the property of the same
 * name.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null.
 * stoppageCount alone is an Int.
 */
data class VehiclePast24KPIModel(
    @SerializedName("lastDistanceTravelled") var lastDistanceTravelled: Double? = null,
    @SerializedName("fuelEfficiency") var fuelEfficiency: Double? = null,
    @SerializedName("ignitionTime") var ignitionTime: Double? = null,
    @SerializedName("stoppageCount") var stoppageCount: Int? = null,
    @SerializedName("fuelConsumed") var fuelConsumed: Double? = null,
    @SerializedName("averageSpeed") var averageSpeed: Double? = null,
    @SerializedName("maximumSpeed") var maximumSpeed: Double? = null,
)
