/*
 * Holds one combined response for uptime, alert, service-booking and help screens, filled by Gson
 * from JSON whose keys must match each @SerializedName exactly. Most scalar and object fields are
 * nullable, while the list fields default to empty ArrayLists when the object is built through its
 * constructor. Implementing Serializable lets the whole object be written with Java serialization,
 * which only succeeds if every nested model type stored in it is serializable too.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a mutable var, so a parsed response can be changed in place; renaming a
 * serialized key leaves that field unset after parsing.
 */
data class UptimeAlertResponseObject(

    @SerializedName("dashboardVehicleCount")
    var dashboardVehicleCount: String?,

    @SerializedName("jobCardHeaderResults")
    var jobCardHeaderResults: ArrayList<JobCardHeaderResultModel> =  ArrayList(),

    @SerializedName("breakDownList")
    var breakDownList: ArrayList<BreakDownModel> = ArrayList(),

    @SerializedName("renewalAlerts")
    var renewalAlerts: String?,

    @SerializedName("reminderAlerts")
    var reminderAlerts: String?,

    @SerializedName("elAlerts")
    var elAlerts: ArrayList<String> = ArrayList(),

    @SerializedName("dealerDetails")
    var dealerDetails: String?,

    @SerializedName("liveUptimeTrackerDetails")
    var liveUptimeTrackerDetails: String?,

    @SerializedName("stopNow")
    var stopNow: Int?,

    @SerializedName("diy")
    var diy: Int?,

    @SerializedName("stopNows")
    var stopNows: ArrayList<String> = ArrayList(),

    @SerializedName("diys")
    var diys: ArrayList<String> = ArrayList(),

    @SerializedName("customerActionList")
    var customerActionList: String?,

    @SerializedName("customerActionCount")
    var customerActionCount: Int?,

    @SerializedName("alerts")
    var alerts: String?,

    @SerializedName("serviceAlert")
    var serviceAlert: ArrayList<ServiceAlertModel> = ArrayList(),

    @SerializedName("totalElements")
    var totalElements: Int?,

    @SerializedName("pageNo")
    var pageNo: Int?,

    @SerializedName("totalPageSize")
    var totalPageSize: Int?,

    @SerializedName("serviceBookingDetails")
    var serviceBookingDetails: ServiceBookingDetailsModel?,

    @SerializedName("bookServiceDetails")
    var bookServiceDetails: BookServiceDetailsModel?,

    @SerializedName("uptimeDetails")
    var uptimeDetails: UptimeDetailsModel?,

    @SerializedName("uptimeAlertDetails")
    var uptimeAlertDetails: String?,

    @SerializedName("uptimeContent")
    var uptimeContent: String?,

    @SerializedName("uptimeAlertDetailsResponse")
    var uptimeAlertDetailsResponse: UptimeAlertDetailsResponseModel?,

    @SerializedName("serviceAlertDetails")
    var serviceAlertDetails: ArrayList<ServiceAlertModel> = ArrayList(),

    @SerializedName("retailDetailList")
    var retailDetailList: String?,

    @SerializedName("dealerList")
    var dealerList: String?,

    @SerializedName("locateHelpResponse")
    var locateHelpResponse: LocateHelpResponseModel?,

    @SerializedName("fleetHealthStatusResponse")
    var fleetHealthStatusResponse: FleetHealthStatusResponse?


): Serializable {
    // JvmName is needed because the property already compiles to a JVM getter named
    // getUptimeAlertDetailsResponse, and a function with the same signature would clash; Java
    // callers reach this one as uptimeAlertDetailsResponseFn.
    @JvmName("uptimeAlertDetailsResponseFn") fun getUptimeAlertDetailsResponse() = uptimeAlertDetailsResponse
    // Returns the serviceBookingDetails property, renamed on the JVM to avoid the same getter
    // clash.
    @JvmName("serviceBookingDetailsFn") fun getServiceBookingDetails() = serviceBookingDetails
    // Returns bookServiceDetails, renamed for the same getter clash.
    @JvmName("bookServiceDetailsFn") fun getBookServiceDetails() = bookServiceDetails
}
