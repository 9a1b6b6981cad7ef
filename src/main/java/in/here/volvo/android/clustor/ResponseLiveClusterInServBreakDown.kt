/*
 * Models a JSON response for Gson: an outer envelope carries status fields and wraps a payload of
 * paging counters and workshop and uptime figures, which may hold one vehicle's details. Each
 * property is filled from the JSON key in its @SerializedName, not from its Kotlin name.
 */
package `in`.here.volvo.android.clustor

import com.google.gson.annotations.SerializedName

/**
 * The envelope reports the outcome through status, statusCode and message, and the actual data
 * comes in responseObject.
 */
data class ResponseLiveClusterInServBreakDown(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Paging fields (currentPageNo, currentPageSize, totalElements, totalPages) sit beside counts
     * and graph values. liveClusterStatusDetails is nullable, so callers must check it before
     * reading vehicle fields.
     */
    data class ResponseObject(
        @SerializedName("currentPageNo")
        val currentPageNo: Int,
        @SerializedName("currentPageSize")
        val currentPageSize: Int,
        @SerializedName("currentWorkshopCount")
        val currentWorkshopCount: Int,
        @SerializedName("fleetUptimePercentage")
        val fleetUptimePercentage: Int,
        @SerializedName("greaterThanEosGraphValue")
        val greaterThanEosGraphValue: Int,
        @SerializedName("greaterThanWorkShopGraphValue")
        val greaterThanWorkShopGraphValue: Int,
        @SerializedName("jobCardsCount")
        val jobCardsCount: Int,
        @SerializedName("lessThanEosGraphValue")
        val lessThanEosGraphValue: Int,
        @SerializedName("lessThanWorkShopGraphValue")
        val lessThanWorkShopGraphValue: Int,
        @SerializedName("liveClusterStatusDetails")
        val liveClusterStatusDetails: LiveClusterStatusDetails? = null,
        @SerializedName("prevFleetUptimePercentage")
        val prevFleetUptimePercentage: Int,
        @SerializedName("previousWorkshopCount")
        val previousWorkshopCount: Int,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPages")
        val totalPages: Int
    ) {
        /**
         * Every identifying string here is nullable, while breakdownStatus and
         * vehicleInserviceStatus are plain Booleans. JSON keys must match the annotations exactly,
         * including the spelling of bookingRefrenceNo.
         */
        data class LiveClusterStatusDetails(
            @SerializedName("bookingRefrenceNo")
            val bookingRefrenceNo: String? = null,
            @SerializedName("breakdownStatus")
            val breakdownStatus: Boolean,
            @SerializedName("chassisNo")
            val chassisNo: String? = null,
            @SerializedName("modelNo")
            val modelNo: String?= null,
            @SerializedName("regNo")
            val regNo: String? = null,
            @SerializedName("ticketNo")
            val ticketNo: String? = null,
            @SerializedName("vehicleInserviceStatus")
            val vehicleInserviceStatus: Boolean
        )
    }
}
