/*
 * Carries the fleet summary of an email schedule response: a nested fleet monitoring report plus
 * integer percentages, distance, engine hours and connected vehicle counts, mapped from JSON by
 * Gson.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * Absent numeric keys stay null, not zero; only the nested report defaults to a fresh instance.
 */
data class EmailScheduleResponseObject(
    @SerializedName("fleetMonitoringReport")
    var fleetMonitoringReport: FleetMonitoringReport?=FleetMonitoringReport(),
    @SerializedName("idlFCPercent")
    var idlFCPercent: Int?=null,
    @SerializedName("movingFCPercent")
    var movingFCPercent: Int?=null,
    @SerializedName("fleetUtilMovingPercent")
    var fleetUtilMovingPercent: Int?=null,
    @SerializedName("fleetUtilIdlePercent")
    var fleetUtilIdlePercent: Int?=null,
    @SerializedName("fleetUtilStopPercent")
    var fleetUtilStopPercent: Int?=null,
    @SerializedName("totalDistance")
    var totalDistance: Int?=null,
    @SerializedName("totalEngineInHrs")
    var totalEngineInHrs: Int?=null,
    @SerializedName("countOfConnectedVehicle")
    var countOfConnectedVehicle: Int?=null,
    @SerializedName("vehicleConnectedinSelectedPeriod")
    var vehicleConnectedinSelectedPeriod: Int?=null
)
