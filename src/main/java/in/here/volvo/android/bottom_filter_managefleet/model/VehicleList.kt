/*
 * Holds one vehicle record from a fleet listing as Gson reads it from JSON, with each property
 * filled from the key named in its annotation. The class has no logic of its own. Dates, odometer
 * reading and weight stay as raw strings, and flags are nullable Booleans, so callers must parse
 * and null-check them before use.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can call it, which leaves keys that are missing from the JSON at their defaults: an empty
 * assignedPersonName list and null for every other field. A nullable Boolean such as amcStatus
 * therefore has three states: true, false, or null when the key was absent. Being a data class,
 * its equals, hashCode and copy cover all properties. copy is shallow, so the copy and the
 * original share the same assignedPersonName list.
 */
data class VehicleList(
    @SerializedName("assignedPersonName")
    var assignedPersonName: ArrayList<String> = ArrayList(),
    @SerializedName("pilotName")
    var pilotName: String? = null,
    @SerializedName("pilotMobile")
    var pilotMobile: String? = null,
    @SerializedName("subFleet")
    var subFleet: String? = null,
    @SerializedName("route")
    var route: String? = null,
    @SerializedName("lastService")
    var lastService: String? = null,
    @SerializedName("estimatedRun")
    var estimatedRun: String? = null,
    @SerializedName("bookingReferenceNo")
    var bookingReferenceNo: String? = null,
    @SerializedName("breakDownReferenceNo")
    var breakDownReferenceNo: String? = null,
    @SerializedName("vertical")
    var vertical: String? = null,
    @SerializedName("isDriving")
    var isDriving: Boolean? = null,
    @SerializedName("modelDescription")
    var modelDescription: String? = null,
    @SerializedName("gvw")
    var gvw: String? = null,
    @SerializedName("fuelType")
    var fuelType: String? = null,
    @SerializedName("invoiceDate")
    var invoiceDate: String? = null,
    @SerializedName("invoiceNo")
    var invoiceNo: String? = null,
    @SerializedName("fertCode")
    var fertCode: String? = null,
    @SerializedName("assignedDate")
    var assignedDate: String? = null,
    @SerializedName("unassignedDate")
    var unassignedDate: String? = null,
    @SerializedName("telematicId")
    var telematicId: String? = null,
    @SerializedName("telematicStartDate")
    var telematicStartDate: String? = null,
    @SerializedName("telematicEndDate")
    var telematicEndDate: String? = null,
    @SerializedName("pilotImage")
    var pilotImage: String? = null,
    @SerializedName("segment")
    var segment: String? = null,
    @SerializedName("emissionNorm")
    var emissionNorm: String? = null,
    @SerializedName("vehicleImage")
    var vehicleImage: String? = null,
    @SerializedName("assignmentId")
    var assignmentId: String? = null,
    @SerializedName("amcStatus")
    var amcStatus: Boolean? = null,
    @SerializedName("insuranceStatus")
    var insuranceStatus: Boolean? = null,
    @SerializedName("amcEndDate")
    var amcEndDate: String? = null,
    @SerializedName("insuranceEndDate")
    var insuranceEndDate: String? = null,
    @SerializedName("vehicleAssigned")
    var vehicleAssigned: Boolean? = null,
    @SerializedName("vehicleChassisNo")
    var vehicleChassisNo: String? = null,
    @SerializedName("vehicleRegNo")
    var vehicleRegNo: String? = null,
    @SerializedName("vin")
    var vin: String? = null,
    @SerializedName("currentOdoMeaterReading")
    var currentOdoMeaterReading: String? = null,
    @SerializedName("modelNo")
    var modelNo: String? = null,
    @SerializedName("hasTelematicsSubscriptionActive")
    var hasTelematicsSubscriptionActive: Boolean? = null,
    @SerializedName("hasTelematicsDevice")
    var hasTelematicsDevice: Boolean? = null,
    @SerializedName("customerConsent")
    var customerConsent: Boolean? = null,
    @SerializedName("planName")
    var planName: String? = null
)
