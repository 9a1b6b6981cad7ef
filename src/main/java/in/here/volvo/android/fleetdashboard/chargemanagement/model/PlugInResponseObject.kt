/*
 * Holds one charge-management dashboard response that Gson fills from JSON. Each @SerializedName
 * string must match the server's key exactly, spelling included, such as movintTime and idelTime,
 * or that property is not filled. The fields group moving and idle fuel-consumption figures, fleet
 * utilisation shares and times, distance and engine-hour totals, and vehicle and charging counts.
 * They also hold three current-level counts, two lists of PlugInData rows, and the paging numbers
 * recordInPage and totalRecord. Every property is a var, so callers can change a parsed instance
 * in place.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only lowCurrentLevel, moderateCurrentLevel and adeqCurrentLevel have defaults, so Kotlin code
 * building this directly may leave out just those three and get 0 for each; every other argument,
 * including both PlugInData lists, must be passed. The lists are java.util.ArrayList rather than
 * Kotlin's read-only List, so holders of the object can add or remove rows.
 */
data class PlugInResponseObject(@SerializedName("idlFCPercent") var idlFCPercent: Double,
                                @SerializedName("movingFCPercent") var movingFCPercent: Double,
                                @SerializedName("movingFcLtr") var movingFcLtr: Double,
                                @SerializedName("idleFcLtr") var idleFcLtr: Double,
                                @SerializedName("fleetUtilMovingPercent") var fleetUtilMovingPercent: Double,
                                @SerializedName("fleetUtilIdlePercent") var fleetUtilIdlePercent: Double,
                                @SerializedName("fleetUtilStopPercent") var fleetUtilStopPercent: Double,
                                @SerializedName("movintTime") var movintTime: Double,
                                @SerializedName("idelTime") var idelTime: Double,
                                @SerializedName("stopTime") var stopTime: Double,
                                @SerializedName("totalDistance") var totalDistance: Int,
                                @SerializedName("totalEngineInHrs") var totalEngineInHrs: Int,
                                @SerializedName("countOfConnectedVehicle") var countOfConnectedVehicle: Int,
                                @SerializedName("vehicleConnectedinSelectedPeriod") var vehicleConnectedinSelectedPeriod: Int,
                                @SerializedName("lowCurrentLevel") var lowCurrentLevel: Int = 0,
                                @SerializedName("moderateCurrentLevel") var moderateCurrentLevel: Int = 0,
                                @SerializedName("adeqCurrentLevel") var adeqCurrentLevel: Int = 0,
                                @SerializedName("vehiclePludgeInCount") var vehiclePludgeInCount: Int,
                                @SerializedName("vehiclePlugedIdList") var vehiclePlugedIdList: ArrayList<PlugInData>,
                                @SerializedName("chargingCountList") var chargingCountList: ArrayList<PlugInData>,
                                @SerializedName("recordInPage") var recordInPage: Int,
                                @SerializedName("totalRecord") var totalRecord: Int,
                                @SerializedName("energyConsumeByVehicle") var energyConsumeByVehicle: Double,
                                @SerializedName("chargingCount") var chargingCount: Int)
