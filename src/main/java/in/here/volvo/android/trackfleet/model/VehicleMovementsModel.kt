/*
 * Holds one recorded vehicle position with its time, speed, fuel, engine hours, distance and
 * trigger as Gson maps it from JSON, and formats the fuel reading for display.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

import `in`.here.volvo.android.utils.VECVNumberUtils

data class VehicleMovementsModel(
    @SerializedName("eventDateTime")
    var eventDateTime: Long? = null,

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double,

    @SerializedName("speed")
    var speed: Double? = null,

    @SerializedName("fuelLevelInPercentage")
    var fuelLevelInPercentage: Double? = null,

    @SerializedName("fuelLevelInLitre")
    var fuelLevelInLitre: Double? = null,

    @SerializedName("totalEngineHours")
    var totalEngineHours: Double? = null,

    @SerializedName("totalDistance")
    var totalDistance: Double = 0.0,

    @SerializedName("triggerType")
    var triggerType: String? = null
) {

    // Prefers litres, falls back to percentage, "--" when neither is positive
    fun getFuelLevel(): String {
        // Non-positive litres count as missing, so 0.0 litres with 40.0 percent falls through to
        // the percentage branch.
        if ((fuelLevelInLitre != null && fuelLevelInLitre!! > 0)) {
            return "${VECVNumberUtils.roundToInt(fuelLevelInLitre)} L"
        } else if ((fuelLevelInPercentage != null && fuelLevelInPercentage!! > 0)) {
            return "${VECVNumberUtils.roundToIntZeroTo100(fuelLevelInPercentage)} %"
        }
        return "--"
    }
    /**
     * Gives the same text as a property; the JvmName keeps its getter from clashing with
     * getFuelLevel() in JVM signatures.
     */
    @get:JvmName("fuelLevelProperty") val fuelLevel get() = getFuelLevel()
}
