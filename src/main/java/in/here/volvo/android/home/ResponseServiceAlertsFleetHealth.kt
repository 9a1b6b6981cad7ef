/*
 * Models the JSON body of a service-alerts reply as nested Gson-mapped data classes. The outer
 * envelope carries status and timing fields and wraps one ResponseObject. That object holds many
 * sections, and only serviceAlert has a concrete element type, ServiceAlert. Gson matches each
 * property by its @SerializedName string, not by the Kotlin name. A property can therefore be
 * renamed freely, but editing an annotation value changes which JSON key fills it. No logic runs
 * here; the classes only hold parsed values.
 */
package `in`.here.volvo.android.home

import com.google.gson.annotations.SerializedName

/**
 * status is a Boolean and statusCode is a String, and nothing in this class ties one to the other,
 * so callers read them separately. Data-class equality compares every constructor property,
 * including transactionTime and responseTime.
 */
data class ResponseServiceAlertsFleetHealth(
    @SerializedName("message") val message: String,
    @SerializedName("requestId") val requestId: String,
    @SerializedName("responseObject") val responseObject: ResponseObject,
    @SerializedName("responseTime") val responseTime: Int,
    @SerializedName("status") val status: Boolean,
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("transactionTime") val transactionTime: Long
) {
    /**
     * Each field typed Any is filled by Gson according to the JSON shape. An object becomes a
     * LinkedTreeMap, an array becomes an ArrayList, a number becomes a Double, and a string stays
     * a String. Readers must check the runtime type before casting. Int fields reject fractional
     * JSON numbers with a parse error. dashboardVehicleCount is a String while the other counts
     * are Int, so comparing them needs a conversion.
     */
    data class ResponseObject(
        @SerializedName("amcUtilizationResponse") val amcUtilizationResponse: Any,
        @SerializedName("bookServiceDetails") val bookServiceDetails: Any,
        @SerializedName("breakDownList") val breakDownList: Any,
        @SerializedName("breakdownVehicleDetails") val breakdownVehicleDetails: Any,
        @SerializedName("chassisNoList") val chassisNoList: Any,
        @SerializedName("customerActionCount") val customerActionCount: Int,
        @SerializedName("customerActionList") val customerActionList: Any,
        @SerializedName("dashboardVehicleCount") val dashboardVehicleCount: String,
        @SerializedName("dealerDetails") val dealerDetails: Any,
        @SerializedName("dealerList") val dealerList: Any,
        @SerializedName("diy") val diy: Int,
        @SerializedName("diys") val diys: List<Any>,
        @SerializedName("fleetHealthStatusResponse") val fleetHealthStatusResponse: Any,
        @SerializedName("jobCardHeaderResults") val jobCardHeaderResults: Any,
        @SerializedName("lastServiceDetails") val lastServiceDetails: Any,
        @SerializedName("liveUptimeTrackerDetails") val liveUptimeTrackerDetails: Any,
        @SerializedName("locateHelpResponse") val locateHelpResponse: Any,
        @SerializedName("pageNo") val pageNo: Int,
        @SerializedName("retailDetailList") val retailDetailList: Any,
        @SerializedName("serviceAlert") val serviceAlert: List<ServiceAlert>,
        @SerializedName("serviceAlertDetails") val serviceAlertDetails: Any,
        @SerializedName("serviceBookingDetails") val serviceBookingDetails: Any,
        @SerializedName("serviceCenters") val serviceCenters: Any,
        @SerializedName("stopNow") val stopNow: Int,
        @SerializedName("stopNows") val stopNows: List<Any>,
        @SerializedName("subscriptionCount") val subscriptionCount: Any,
        @SerializedName("totalDriverAlertCounts") val totalDriverAlertCounts: Int,
        @SerializedName("totalElements") val totalElements: Int,
        @SerializedName("totalPageSize") val totalPageSize: Int,
        @SerializedName("totalStopNowCounts") val totalStopNowCounts: Int,
        @SerializedName("totalVehicleCount") val totalVehicleCount: Int,
        @SerializedName("totalVisitSoonCount") val totalVisitSoonCount: Int,
        @SerializedName("uptimeAlertDetails") val uptimeAlertDetails: Any,
        @SerializedName("uptimeAlertDetailsResponse") val uptimeAlertDetailsResponse: Any,
        @SerializedName("uptimeContent") val uptimeContent: Any,
        @SerializedName("uptimeDetails") val uptimeDetails: Any,
        @SerializedName("uptimeDetailsResult") val uptimeDetailsResult: Any,
        @SerializedName("vehicleDetails") val vehicleDetails: Any,
        @SerializedName("vehicleDetailsList") val vehicleDetailsList: Any,
        @SerializedName("vehicleFleetHealthStatus") val vehicleFleetHealthStatus: Any
    ) {
        // odometer and tipperCurrentMileage arrive as Strings, so any arithmetic on them needs
        // explicit parsing and handling of non-numeric text. bookingId and lastServiceDate are
        // numeric and parse directly into Int and Long.
        data class ServiceAlert(
            @SerializedName("bookingId") val bookingId: Int,
            @SerializedName("chassisNo") val chassisNo: String,
            @SerializedName("fertCode") val fertCode: String,
            @SerializedName("lastServiceDate") val lastServiceDate: Long,
            @SerializedName("modelNo") val modelNo: String,
            @SerializedName("odometer") val odometer: String,
            @SerializedName("productSegment") val productSegment: String,
            @SerializedName("regNo") val regNo: String,
            @SerializedName("serviceType") val serviceType: String,
            @SerializedName("tipperCurrentMileage") val tipperCurrentMileage: String
        )
    }
}
