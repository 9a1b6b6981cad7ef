/*
 * Holds one breakdown record as a data class that Gson maps to and from JSON, with JSON keys equal
 * to the property names, and that Java serialization can write. Every property is a mutable
 * nullable var, so an object can be built empty and filled in step by step, or read from partial
 * JSON.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor. Gson uses
 * it, so keys missing from the JSON keep these defaults: null for every field except customer,
 * which starts as a fresh CustomerModel. Equality, hashCode and copy cover all listed properties.
 * Java serialization writes customer with the rest, so a non-null customer must itself be
 * serializable or writing fails.
 */
data class BreakDownModel(
    @SerializedName("bookingId") var bookingId: Int? = null,
    @SerializedName("driverName") var driverName: String? = null,
    @SerializedName("driverContactNo") var driverContactNo: String? = null,
    @SerializedName("vehicleRegistrationNumber") var vehicleRegistrationNumber: String? = null,
    @SerializedName("vehicleChassisNo") var vehicleChassisNo: String? = null,
    @SerializedName("vehicleTagging") var vehicleTagging: String? = null,
    @SerializedName("comments") var comments: String? = null,
    @SerializedName("breakDownLat") var breakDownLat: String? = null,
    @SerializedName("breakDownLng") var breakDownLng: String? = null,
    @SerializedName("breakDownLoc") var breakDownLoc: String? = null,
    @SerializedName("tollFreeNoSource") var tollFreeNoSource: String? = null,
    @SerializedName("cityName") var cityName: String? = null,
    @SerializedName("stateName") var stateName: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("ticketId") var ticketId: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("createdOn") var createdOn: String? = null,
    @SerializedName("updatedBy") var updatedBy: String? = null,
    @SerializedName("updatedOn") var updatedOn: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("isKamUser") var isKamUser: Boolean? = null,
    @SerializedName("odometer") var odometer: String? = null,
    @SerializedName("driverAlternateContactNo") var driverAlternateContactNo: String? = null,
    @SerializedName("locationAddress") var locationAddress: String? = null,
    @SerializedName("reportedBy") var reportedBy: String? = null,
    @SerializedName("reporterMobile") var reporterMobile: String? = null,
    @SerializedName("natureOfProblem") var natureOfProblem: String? = null,
    @SerializedName("issues") var issues: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("lastServiceDate") var lastServiceDate: String? = null,
    @SerializedName("modelNo") var modelNo: String? = null,
    @SerializedName("customer") var customer: CustomerModel? = CustomerModel(),
    @SerializedName("reporterPersonId") var reporterPersonId: String? = null,
    @SerializedName("route") var route: String? = null,
    @SerializedName("subFleet") var subFleet: String? = null
) : Serializable
