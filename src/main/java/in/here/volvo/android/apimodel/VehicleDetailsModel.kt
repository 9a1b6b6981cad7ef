/*
 * Holds the vehicle details decoded from JSON by Gson, with each @SerializedName mapping a JSON
 * key to the property of the same name. The first block of parameters has no defaults, so Kotlin
 * callers must give every one of them. The later block, from latitude onward, has defaults and
 * mostly nullable types, for keys that a response may leave out. Implementing Serializable lets an
 * instance go through Java serialization. This works only while the nested DriverDetailsModel and
 * VehiclePast24DetailsModel values are themselves serializable or null.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so the class has no no-argument constructor. Gson, unless
 * given a creator for this type, then allocates the object without running the constructor. A key
 * missing from the JSON then leaves its field null, zero or false, even for non-null types such as
 * assignedPersonName and for defaulted ones such as statusDuration, which would otherwise be "0".
 * Dates are mixed: lastService, invoiceDate and amcEndDate are Long, while assignedDate and
 * insuranceEndDate are String, so a non-numeric value for a Long key makes parsing throw. Every
 * property except mboosterApplicable is a var, and equals and hashCode cover all of them. Changing
 * one after the object is stored in a hash-based collection therefore changes its hash.
 */
data class VehicleDetailsModel(
	@SerializedName("assignedPersonName")
	var assignedPersonName: String,
	@SerializedName("mileageUnit")
	var mileageUnit: String,
	@SerializedName("productSegment")
	var productSegment: String,
	@SerializedName("pilotName")
	var pilotName: String,
	@SerializedName("pilotMobile")
	var pilotMobile: String,
	@SerializedName("subFleet")
	var subFleet: String,
	@SerializedName("route")
	var route: String,
	@SerializedName("lastService")
	var lastService: Long,
	@SerializedName("estimatedRun")
	var estimatedRun: String,
	@SerializedName("bookingReferenceNo")
	var bookingReferenceNo: String,
	@SerializedName("breakDownReferenceNo")
	var breakDownReferenceNo: String,
	@SerializedName("vertical")
	var vertical: String,
	@SerializedName("isDriving")
	var isDriving: Boolean,
	@SerializedName("modelDescription")
	var modelDescription: String,
	@SerializedName("gvw")
	var gvw: String,
	@SerializedName("fuelType")
	var fuelType: String,
	@SerializedName("invoiceDate")
	var invoiceDate: Long,
	@SerializedName("invoiceNo")
	var invoiceNo: String,
	@SerializedName("fertCode")
	var fertCode: String,
	@SerializedName("assignedDate")
	var assignedDate: String,
	@SerializedName("unassignedDate")
	var unassignedDate: String,
	@SerializedName("telematicId")
	var telematicId: String,
	@SerializedName("telematicStartDate")
	var telematicStartDate: String,
	@SerializedName("telematicEndDate")
	var telematicEndDate: String,
	@SerializedName("pilotImage")
	var pilotImage: String,
	@SerializedName("segment")
	var segment: String,
	@SerializedName("emissionNorm")
	var emissionNorm: String,
	@SerializedName("vehicleImage")
	var vehicleImage: String,
	@SerializedName("assignmentId")
	var assignmentId: String,
	@SerializedName("amcStatus")
	var amcStatus: Boolean,
	@SerializedName("insuranceStatus")
	var insuranceStatus: Boolean,
	@SerializedName("amcEndDate")
	var amcEndDate: Long,
	@SerializedName("insuranceEndDate")
	var insuranceEndDate: String,
	@SerializedName("actualRun")
	var actualRun: Double,
	@SerializedName("vehicleAssigned")
	var vehicleAssigned: Boolean,
	@SerializedName("vehicleChassisNo")
	var vehicleChassisNo: String,
	@SerializedName("vehicleRegNo")
	var vehicleRegNo: String,
	@SerializedName("vin")
	var vin: String,
	@SerializedName("currentOdoMeaterReading")
	var currentOdoMeaterReading: String,
	@SerializedName("modelNo")
	var modelNo: String,
	@SerializedName("hasTelematicsSubscriptionActive")
	var hasTelematicsSubscriptionActive: Boolean,
	@SerializedName("hasTelematicsDevice")
	var hasTelematicsDevice: Boolean,

	@SerializedName("latitude")
	var latitude: Double = 0.0,
	@SerializedName("longitude")
	var longitude: Double = 0.0,
	@SerializedName("driver")
	var driver: DriverDetailsModel? = null,
	@SerializedName("regNo")
	var regNo: String? = null,
	@SerializedName("alertCount")
	var alertCount: Int? = null,
	@SerializedName("fuelLevelInPercent")
	var fuelLevelInPercent: Double? = null,
	@SerializedName("fuelLevelInLitre")
	var fuelLevelInLitre: Double? = null,
	@SerializedName("movingStatus")
	var movingStatus: String? = null,
	@SerializedName("lastCommunication")
	var lastCommunication: String? = null,
	@SerializedName("lastUpdated")
	var lastUpdated: String? = null,
	@SerializedName("vehiclePast24DetailsDto")
	var vehiclePast24DetailsDto: VehiclePast24DetailsModel? = null,
	@SerializedName("vehiclePast1HrDetails")
	var vehiclePast1HrDetails: VehiclePast24DetailsModel? = null,
	@SerializedName("vehiclePast24Details")
	var vehiclePast24Details: VehiclePast24DetailsModel? = null,
	@SerializedName("totalDistanceCovered")
	var totalDistanceCovered: Double? = null,
	@SerializedName("fuelLevel")
	var fuelLevel: Double? = null,
	@SerializedName("ignitionTime")
	var ignitionTime: Double? = null,
	@SerializedName("chassisNo")
	var chassisNo: String? = null,
	@SerializedName("model")
	var model: String? = null,
	@SerializedName("registrationNo")
	var registrationNo: String? = null,
	@SerializedName("totalDistance")
	var totalDistance: Double? = null,
	@SerializedName("fuelLevelInPer")
	var fuelLevelInPer: Double? = null,
	@SerializedName("fuelLevelInLtr")
	var fuelLevelInLtr: Double? = null,
	@SerializedName("heading")
	var heading: Double = 0.0,
	@SerializedName("defLevel")
	var defLevel: Double = 0.0,
	@SerializedName("sweetSpotPercent")
	var sweetSpotPercent: Double = 0.0,
	@SerializedName("vehicleSpeed")
	var vehicleSpeed: Double = 0.0,
	@SerializedName("statusDuration")
	var statusDuration: String = "0",
	@SerializedName("deviceType")
	var deviceType: String? = null,
	@SerializedName("totalEngineHrs")
	var totalEngineHrs: String? = null,
	@SerializedName("statusSinceDuration")
	var statusSinceDuration: String? = null,
	@SerializedName("mboosterMode")
	var mboosterMode: String? = null,
	@SerializedName("ignitionStatus")
	var ignitionStatus: Int? = null,
	@SerializedName("isMobilizer")
	var isMobilizer: Int? = null,
	@SerializedName("imobilizeCommandTrigger")
	var imobilizeCommandTrigger: Int? = null,
	@SerializedName("mboosterApplicable")  val mboosterApplicable: Boolean? = null,
	@SerializedName("defLevelInLtr")
	var defLevelInLtr: Double = 0.0,
	@SerializedName("co2Saving")
	var co2Saving: Double = 0.0
) : Serializable
