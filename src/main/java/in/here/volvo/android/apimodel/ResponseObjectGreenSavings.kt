/*
 * Holds the decoded reply of a fleet green-savings request: Gson maps each JSON key named in a
 * @SerializedName annotation onto the matching property. The outer wrapper carries the status
 * flag, message and status code, and nests one ResponseObject with the fleet's fuel, utilisation,
 * charge-level and CO2 figures.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson matches keys by the annotation strings exactly, so a JSON key spelled differently from the
 * annotation is not read into its property.
 */
data class ResponseObjectGreenSavings(
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Only this nested object implements Serializable, so it can go through Java serialization
     * while the outer wrapper cannot. Properties typed Int need whole numbers in the JSON; Gson
     * rejects a value such as 12.5 for them, while only the five Double properties take fractions.
     */
    data class ResponseObject(
        @SerializedName("idlFCPercent")
        val idlFCPercent: Int,
        @SerializedName("movingFCPercent")
        val movingFCPercent: Int,
        @SerializedName("movingFcLtr")
        val movingFcLtr: Int,
        @SerializedName("idleFcLtr")
        val idleFcLtr: Int,
        @SerializedName("fleetUtilMovingPercent")
        val fleetUtilMovingPercent: Int,
        @SerializedName("fleetUtilIdlePercent")
        val fleetUtilIdlePercent: Int,
        @SerializedName("fleetUtilStopPercent")
        val fleetUtilStopPercent: Int,
        @SerializedName("movintTime")
        val movintTime: Int,
        @SerializedName("idelTime")
        val idelTime: Int,
        @SerializedName("stopTime")
        val stopTime: Int,
        @SerializedName("totalDistance")
        val totalDistance: Int,
        @SerializedName("totalEngineInHrs")
        val totalEngineInHrs: Int,
        @SerializedName("countOfConnectedVehicle")
        val countOfConnectedVehicle: Int,
        @SerializedName("vehicleConnectedinSelectedPeriod")
        val vehicleConnectedinSelectedPeriod: Int,
        @SerializedName("lowCurrentLevel")
        val lowCurrentLevel: Int,
        @SerializedName("moderateCurrentLevel")
        val moderateCurrentLevel: Int,
        @SerializedName("adeqCurrentLevel")
        val adeqCurrentLevel: Int,
        @SerializedName("vehiclePludgeInCount")
        val vehiclePludgeInCount: Int,
        @SerializedName("recordInPage")
        val recordInPage: Int,
        @SerializedName("totalRecord")
        val totalRecord: Int,
        @SerializedName("energyConsumeByVehicle")
        val energyConsumeByVehicle: Int,
        @SerializedName("distanceTravel")
        val distanceTravel: Double,
        @SerializedName("co2SavedKg")
        val co2SavedKg: Double,
        @SerializedName("co2SavedMt")
        val co2SavedMt: Double,
        @SerializedName("dieselSaved")
        val dieselSaved: Double,
        @SerializedName("chargingCount")
        val chargingCount: Int
    ):Serializable
}
