/*
 * Holds a decoded fleet health response, with each property filled by Gson from the JSON key named
 * in its SerializedName annotation. Gson builds the object by reflection and writes fields
 * directly, so no call order is involved. Most keys are read as plain strings or integers. Only
 * fleetHealthStatusResponse and vehicleFleetHealthStatus hold the fleet health types imported from
 * the track-fleet model package.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.trackfleet.model.FleetHealthModel
import `in`.here.volvo.android.trackfleet.model.FleetHealthStatusResponseModel
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * That lets Gson create an instance first and then set only the keys that appear in the JSON.
 * Absent keys keep their defaults: nullable scalars stay null, the four lists stay empty, and
 * fleetHealthStatusResponse starts as a fresh FleetHealthStatusResponseModel. The properties are
 * var, so a caller can also change them after parsing.
 */
data class FleetHealthResponseObject(
        @SerializedName("dashboardVehicleCount")
        var dashboardVehicleCount: String? = null,
        @SerializedName("jobCardHeaderResults")
        var jobCardHeaderResults: String? = null,
        @SerializedName("breakDownList")
        var breakDownList: String? = null,
        @SerializedName("renewalAlerts")
        var renewalAlerts: String? = null,
        @SerializedName("reminderAlerts")
        var reminderAlerts: String? = null,
        @SerializedName("elAlerts")
        var elAlerts: ArrayList<String> = arrayListOf(),
        @SerializedName("dealerDetails")
        var dealerDetails: String? = null,
        @SerializedName("liveUptimeTrackerDetails")
        var liveUptimeTrackerDetails: String? = null,
        @SerializedName("stopNow")
        var stopNow: Int? = null,
        @SerializedName("diy")
        var diy: Int? = null,
        @SerializedName("stopNows")
        var stopNows: ArrayList<String> = arrayListOf(),
        @SerializedName("diys")
        var diys: ArrayList<String> = arrayListOf(),
        @SerializedName("customerActionList")
        var customerActionList: String? = null,
        @SerializedName("customerActionCount")
        var customerActionCount: Int? = null,
        @SerializedName("alerts")
        var alerts: String? = null,
        @SerializedName("serviceAlert")
        var serviceAlert: String? = null,
        @SerializedName("totalElements")
        var totalElements: Int? = null,
        @SerializedName("pageNo")
        var pageNo: Int? = null,
        @SerializedName("totalPageSize")
        var totalPageSize: Int? = null,
        @SerializedName("serviceBookingDetails")
        var serviceBookingDetails: String? = null,
        @SerializedName("uptimeDetails")
        var uptimeDetails: String? = null,
        @SerializedName("uptimeAlertDetails")
        var uptimeAlertDetails: String? = null,
        @SerializedName("uptimeContent")
        var uptimeContent: String? = null,
        @SerializedName("uptimeAlertDetailsResponse")
        var uptimeAlertDetailsResponse: String? = null,
        @SerializedName("serviceAlertDetails")
        var serviceAlertDetails: String? = null,
        @SerializedName("vehicleDetailsList")
        var vehicleDetailsList: String? = null,
        @SerializedName("retailDetailList")
        var retailDetailList: String? = null,
        @SerializedName("dealerList")
        var dealerList: String? = null,
        @SerializedName("locateHelpResponse")
        var locateHelpResponse: String? = null,
        @SerializedName("vehicleDetails")
        var vehicleDetails: String? = null,
        @SerializedName("lastServiceDetails")
        var lastServiceDetails: String? = null,
        @SerializedName("serviceCenters")
        var serviceCenters: String? = null,
        @SerializedName("bookServiceDetails")
        var bookServiceDetails: String? = null,
        @SerializedName("uptimeDetailsResult")
        var uptimeDetailsResult: String? = null,
        @SerializedName("fleetHealthStatusResponse")
        var fleetHealthStatusResponse: FleetHealthStatusResponseModel? = FleetHealthStatusResponseModel(),
        @SerializedName("vehicleFleetHealthStatus")
        var vehicleFleetHealthStatus: ArrayList<FleetHealthModel> = arrayListOf()
)
