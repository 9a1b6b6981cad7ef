/*
 * Maps a JSON reply into nested Kotlin data classes through Gson, using each @SerializedName key
 * to bind a JSON field to its property. The outer class wraps the reply fields (message, status,
 * statusCode and timing values) around a single ResponseObject. ResponseObject holds the
 * liveUptimeTrackerDetails list of typed LiveUptimeTrackerDetail entries beside paging and count
 * fields. No type holds logic or shared state, so data only flows from the parser into these
 * immutable values.
 */
package `in`.here.volvo.android.liveUptimeTracker

import com.google.gson.annotations.SerializedName

/**
 * None of these constructors has a default for every parameter, so there is no no-argument
 * constructor. Gson then builds instances without running the Kotlin constructor. A key missing
 * from the JSON leaves its property null even where the Kotlin type is non-null, so reading such a
 * property can throw at runtime.
 */
data class ResponseLiveUptimeTracker(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("transactionTime")
    val transactionTime: Long
) {
    /**
     * Properties typed Any, and the elements of the List<Any> properties, take whatever shape Gson
     * gives untyped JSON. That is a map for an object, a list for an array, a Double for any
     * number, a String, a Boolean, or null. Code that reads them must check or cast the runtime
     * type first. Only liveUptimeTrackerDetails is parsed into a concrete element class.
     */
    data class ResponseObject(
        @SerializedName("amcUtilizationResponse")
        val amcUtilizationResponse: Any,
        @SerializedName("bookServiceDetails")
        val bookServiceDetails: Any,
        @SerializedName("breakDownList")
        val breakDownList: Any,
        @SerializedName("breakdownVehicleDetails")
        val breakdownVehicleDetails: Any,
        @SerializedName("chassisNoList")
        val chassisNoList: Any,
        @SerializedName("customerActionCount")
        val customerActionCount: Int,
        @SerializedName("customerActionList")
        val customerActionList: Any,
        @SerializedName("dashboardVehicleCount")
        val dashboardVehicleCount: Any,
        @SerializedName("dealerDetails")
        val dealerDetails: Any,
        @SerializedName("dealerList")
        val dealerList: Any,
        @SerializedName("diy")
        val diy: Int,
        @SerializedName("diys")
        val diys: List<Any>,
        @SerializedName("fleetHealthStatusResponse")
        val fleetHealthStatusResponse: Any,
        @SerializedName("jobCardHeaderResults")
        val jobCardHeaderResults: Any,
        @SerializedName("lastServiceDetails")
        val lastServiceDetails: Any,
        @SerializedName("liveUptimeTrackerDetails")
        val liveUptimeTrackerDetails: List<LiveUptimeTrackerDetail>,
        @SerializedName("locateHelpResponse")
        val locateHelpResponse: Any,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("retailDetailList")
        val retailDetailList: Any,
        @SerializedName("serviceAlert")
        val serviceAlert: Any,
        @SerializedName("serviceAlertDetails")
        val serviceAlertDetails: Any,
        @SerializedName("serviceBookingDetails")
        val serviceBookingDetails: Any,
        @SerializedName("serviceCenters")
        val serviceCenters: Any,
        @SerializedName("stopNow")
        val stopNow: Int,
        @SerializedName("stopNows")
        val stopNows: List<Any>,
        @SerializedName("subscriptionCount")
        val subscriptionCount: Any,
        @SerializedName("totalDriverAlertCounts")
        val totalDriverAlertCounts: Int,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int,
        @SerializedName("totalStopNowCounts")
        val totalStopNowCounts: Int,
        @SerializedName("totalVehicleCount")
        val totalVehicleCount: Int,
        @SerializedName("totalVisitSoonCount")
        val totalVisitSoonCount: Int,
        @SerializedName("uptimeAlertDetails")
        val uptimeAlertDetails: Any,
        @SerializedName("uptimeAlertDetailsResponse")
        val uptimeAlertDetailsResponse: Any,
        @SerializedName("uptimeContent")
        val uptimeContent: Any,
        @SerializedName("uptimeDetails")
        val uptimeDetails: Any,
        @SerializedName("uptimeDetailsResult")
        val uptimeDetailsResult: Any,
        @SerializedName("vehicleDetails")
        val vehicleDetails: Any,
        @SerializedName("vehicleDetailsList")
        val vehicleDetailsList: Any,
        @SerializedName("vehicleFleetHealthStatus")
        val vehicleFleetHealthStatus: Any
    ) {
        // The "= null" defaults on registrationNo and serviceCategory apply only when code calls
        // this constructor directly. When Gson builds the object, an absent key leaves those
        // fields null for a different reason: the constructor is bypassed. ruleId is left as Any,
        // so a numeric rule id arrives as a Double.
        data class LiveUptimeTrackerDetail(
            @SerializedName("chassisNo")
            val chassisNo: String,
            @SerializedName("initiatedDateAndTime")
            val initiatedDateAndTime: Long,
            @SerializedName("lastBreakDownOn")
            val lastBreakDownOn: String,
            @SerializedName("lastBreakDownTicket")
            val lastBreakDownTicket: String,
            @SerializedName("model")
            val model: String,
            @SerializedName("pilotName")
            val pilotName: String,
            @SerializedName("referenceNumber")
            val referenceNumber: String,
            @SerializedName("registrationNo")
            val registrationNo: String? = null,
            @SerializedName("ruleId")
            val ruleId: Any,
            @SerializedName("serviceCategory")
            val serviceCategory: String? = null,
            @SerializedName("servicedBy")
            val servicedBy: String,
            @SerializedName("status")
            val status: String
        )
    }
}
