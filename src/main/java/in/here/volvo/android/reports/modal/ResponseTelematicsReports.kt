/*
 * Gson model of a telematics reports reply: an envelope with a message, a status flag and a status
 * code wraps a ResponseObject that holds fleet counts and flags plus a list of per-vehicle Report
 * rows. JSON keys are bound by the SerializedName strings, not the Kotlin property names, so those
 * strings must match the server fields exactly.
 */
package `in`.here.volvo.android.reports.modal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseTelematicsReports(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Because summary is declared as List<Any>, Gson fills it with generic maps, lists, strings,
     * doubles or booleans, so callers must cast each entry.
     */
    data class ResponseObject(
        @SerializedName("adblueApplicable")
        val adblueApplicable: Boolean,
        @SerializedName("countOfChassis")
        val countOfChassis: Int,
        @SerializedName("countOfConnectedVehicle")
        val countOfConnectedVehicle: Int,
        @SerializedName("omniEventCount")
        val omniEventCount: Int,
        @SerializedName("opsEventCount")
        val opsEventCount: Int,
        @SerializedName("planTypeCount")
        val planTypeCount: Int,
        @SerializedName("reports")
        val reports: ArrayList<Report>,
        @SerializedName("summary")
        val summary: List<Any>,
        @SerializedName("teleUnit")
        val teleUnit: Boolean,
        @SerializedName("teleUnitValue")
        val teleUnitValue: Int,
        @SerializedName("vehicleConnectedinSelectedPeriod")
        val vehicleConnectedinSelectedPeriod: Int
    ) {
        /**
         * Report is the only class here that implements Serializable. Gson creates it without
         * calling the constructor, so the null defaults are not applied by Gson, and absent keys
         * leave fields null, zero or false whatever their declared nullability. maxSpeed arrives
         * as a String, unlike the Double speed fields.
         */
        data class Report(
            @SerializedName("avgSpeed")
            val avgSpeed: Double,
            @SerializedName("chassisNo")
            val chassisNo: String? = null,
            @SerializedName("distanceTravelled")
            val distanceTravelled: Double,
            @SerializedName("harshAccelerationCount")
            val harshAccelerationCount: Int,
            @SerializedName("harshBrakingCount")
            val harshBrakingCount: Int,
            @SerializedName("maxSpeed")
            val maxSpeed: String,
            @SerializedName("modelNo")
            val modelNo: String,
            @SerializedName("overSpeeding60KMpH")
            val overSpeeding60KMpH: Double,
            @SerializedName("regNo")
            val regNo: String? = null,
            @SerializedName("subscriptionType")
            val subscriptionType: String? = null,
            @SerializedName("timeSpentIdling")
            val timeSpentIdling: Double,
            @SerializedName("totalEngineHours")
            val totalEngineHours: Double,
            @SerializedName("totalStoppageHours")
            val totalStoppageHours: Double
        ): Serializable
    }
}
