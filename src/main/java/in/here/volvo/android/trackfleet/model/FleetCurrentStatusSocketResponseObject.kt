/*
 * Holds one JSON record decoded or encoded by Gson, with each SerializedName key bound to the
 * property of the same name. The class has no methods of its own: Kotlin's data-class support
 * supplies equals, hashCode, toString and copy from the constructor properties, and Serializable
 * lets a whole record go through Java serialization. Every property is a var, so any holder of a
 * reference can change a field after decoding, and those changes are seen by everyone sharing that
 * instance.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses.
 * A key missing from the payload therefore keeps its default. A record without "regNo" reads regNo
 * as null, but one without "latitude" reads latitude as 0.0. The non-null Double fields (latitude,
 * longitude, heading, sweetSpotPercent, fuelLevelInPer, fuelLevelInLtr, engineSpeed, vehicleSpeed)
 * cannot tell an absent value from a real zero. The Int fields need whole numbers in the JSON:
 * Gson rejects a value such as 1.5 there with a parse exception.
 */
data class FleetCurrentStatusSocketResponseObject(
    @SerializedName(value = "customerId")
    var customerId: String? = null,
    @SerializedName(value = "chassisNo")
    var chassisNo: String? = null,
    @SerializedName(value = "clusterType")
    var clusterType: String? = null,
    @SerializedName(value = "vertical")
    var vertical: String? = null,
    @SerializedName(value = "triggerType")
    var triggerType: String? = null,
    @SerializedName(value = "fuelType")
    var fuelType: String? = null,
    @SerializedName(value = "regNo")
    var regNo: String? = null,
    @SerializedName(value = "lastUpdated")
    var lastUpdated: Long? = null,
    @SerializedName(value = "latitude")
    var latitude: Double = 0.0,
    @SerializedName(value = "longitude")
    var longitude: Double = 0.0,

    @SerializedName(value = "driverName")
    var driverName: String? = null,
    @SerializedName(value = "mobileNo")
    var mobileNo: String? = null,


    @SerializedName(value = "totalDistance")
    var totalDistance: Double? = null,
    @SerializedName(value = "lifeTimeFuel")
    var lifeTimeFuel: Int? = null,
    @SerializedName(value = "tripFuel")
    var tripFuel: Int? = null,
    @SerializedName(value = "engineOperatingHours")
    var engineOperatingHours: Int? = null,
    @SerializedName(value = "sweetSpotPercent")
    var sweetSpotPercent: Double = 0.0,
    @SerializedName(value = "tamperAlertStatus")
    var tamperAlertStatus: String? = null,
    @SerializedName(value = "malfunctionLamp")
    var malfunctionLamp: Int?=null,
    @SerializedName(value = "redStopLamp")
    var redStopLamp: Int?=null,
    @SerializedName(value = "checkLamp")
    var checkLamp: Int?=null,
    @SerializedName(value = "heading")
    var heading: Double = 0.0,
    @SerializedName(value = "sweetSpot")
    var sweetSpot: Double? = null,
    @SerializedName(value = "regenerationLevel")
    var regenerationLevel: Int? = null,
    @SerializedName(value = "waterInFuelIndicator")
    var waterInFuelIndicator: Double? = null,

    @SerializedName(value = "uptimeAlert")
    var uptimeAlert: String? = null,
    @SerializedName(value = "serviceAlert")
    var serviceAlert: String? = null,
    @SerializedName(value = "currentBattery")
    var currentBattery: Double? = null,
    @SerializedName(value = "transmissionCurrentGear")
    var transmissionCurrentGear: Int? = null,
    @SerializedName(value = "ignitionStatus")
    var ignitionStatus: Int?=null,
    @SerializedName(value = "imobilizeCommandTrigger")
    var imobilizeCommandTrigger: Int?=null,
    @SerializedName(value = "fuelLevelInPer")
    var fuelLevelInPer: Double = 0.0,
    @SerializedName(value = "fuelLevelInLtr")
    var fuelLevelInLtr: Double = 0.0,
    @SerializedName(value = "engineCoolantTemp")
    var engineCoolantTemp: Double? = null,
    @SerializedName(value = "sootLoadPercent")
    var sootLoadPercent: Double? = null,
    @SerializedName(value = "defLevel")
    var defLevel: Double? = null,
    @SerializedName(value = "defLevelInLtr")
    var defLevelInLtr: Double? = null,
    @SerializedName(value = "co2Saving")
    var co2Saving: Double? = null,
    @SerializedName(value = "engineOilPressure")
    var engineOilPressure: Double? = null,
    @SerializedName(value = "emergencyStatus")
    var emergencyStatus: Double? = null,
    @SerializedName(value = "engineSpeed")
    var engineSpeed: Double = 0.0,
    @SerializedName(value = "vehicleSpeed")
    var vehicleSpeed: Double = 0.0,
    @SerializedName(value = "deviceStatus")
    var deviceStatus: String? = null,
    @SerializedName(value = "lastCanBs4Time")
    var lastCanBs4Time: Long? = null,
    @SerializedName(value = "lastCan2Bs6Time")
    var lastCan2Bs6Time: Long? = null,
    @SerializedName(value = "lastPerBs6Time")
    var lastPerBs6Time: Long? = null,
    @SerializedName(value = "lastPerBs4Time")
    var lastPerBs4Time: Long? = null,
    @SerializedName(value = "ccss")
    var ccss: Double? = null,
    @SerializedName(value = "cca")
    var cca: Double? = null,
    @SerializedName(value = "isMobilizer")
    var isMobilizer: Int? = null,

    ) : Serializable
