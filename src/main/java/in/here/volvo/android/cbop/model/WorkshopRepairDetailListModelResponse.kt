/*
 * Describes the JSON body of a paged workshop repair detail reply, which Gson maps onto these
 * nested data classes by their SerializedName keys. The outer envelope carries status fields and
 * an optional ResponseObject, which holds paging counters, graph values and a
 * WorkshopRepairDetailList whose two optional lists share one row type.
 */
package `in`.here.volvo.android.cbop.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by JSON key, not by constructor order. Not every parameter has a default, so
 * there is no no-arg constructor and Gson does not apply the null default; an absent key still
 * leaves responseObject null.
 */
data class WorkshopRepairDetailListModelResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Every counter is an Int, so a JSON value with a fraction or outside the Int range makes
     * parsing fail rather than being rounded.
     */
    data class ResponseObject(
        @SerializedName("currentPageNo")
        val currentPageNo: Int,
        @SerializedName("currentPageSize")
        val currentPageSize: Int,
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
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPages")
        val totalPages: Int,
        @SerializedName("workshopRepairDetailList")
        val workshopRepairDetailList: WorkshopRepairDetailList
    ) {
        data class WorkshopRepairDetailList(
            @SerializedName("greaterThan24HrWorkshopRepairDetails")
            val greaterThan24HrWorkshopRepairDetails: List<LessThan24HrWorkshopRepairDetail>? = null,
            @SerializedName("lessThan24HrWorkshopRepairDetails")
            val lessThan24HrWorkshopRepairDetails: List<LessThan24HrWorkshopRepairDetail>? = null
        ) {
            /**
             * Rows from both lists use this type, and every value, including repairSpend and
             * repairTime, arrives as a String that callers must parse before doing arithmetic.
             */
            data class LessThan24HrWorkshopRepairDetail(
                @SerializedName("chassisNo")
                val chassisNo: String,
                @SerializedName("dealerName")
                val dealerName: String,
                @SerializedName("jcDate")
                val jcDate: String,
                @SerializedName("jcNumber")
                val jcNumber: String,
                @SerializedName("repairSpend")
                val repairSpend: String,
                @SerializedName("repairTime")
                val repairTime: String,
                @SerializedName("serviceType")
                val serviceType: String,
                @SerializedName("vehicleNumber")
                val vehicleNumber: String
            )
        }
    }
}
