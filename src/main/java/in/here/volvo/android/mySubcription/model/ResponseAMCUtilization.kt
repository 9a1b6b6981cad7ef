/*
 * Gives Gson a typed target for one JSON reply about AMC utilization. The outer envelope carries
 * status fields and an optional responseObject that wraps many loosely typed sections. Only its
 * amcUtilizationResponse is modelled in depth, as five counts plus a list of per-contract
 * AmcDetail records. Data flows one way, from parsed JSON into these immutable values, so readers
 * walk responseObject?.amcUtilizationResponse?.amcDetails with a null check at each nullable step.
 * Each @SerializedName string, not the Kotlin property name, decides which JSON key fills a
 * property.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.SerializedName

/**
 * Because the constructor has required parameters, Kotlin emits no no-argument constructor, so
 * Gson builds the object without calling it. The = null default is never run, and declared
 * non-null types are not checked. A missing key therefore leaves a String such as requestId as
 * null, and an Int or Boolean at 0 or false. For example, the body {"message":"ok"} yields status
 * false, responseTime 0, transactionTime 0 and responseObject null.
 */
data class ResponseAMCUtilization(
    @SerializedName("message")
    val message: String,
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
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
     * Most sections are typed Any, so Gson fills them by JSON shape: an object becomes a
     * LinkedTreeMap, an array an ArrayList, a number a Double and text a String, while JSON null
     * stays null. The same applies to the elements of diys and stopNows. Code that reads these
     * sections must cast or re-parse them, and a JSON value such as 5 arrives as 5.0, not as an
     * Int. The missing-key rule of the outer class also holds here, so an absent count reads as 0.
     */
    data class ResponseObject(
        @SerializedName("amcUtilizationResponse")
        val amcUtilizationResponse: AmcUtilizationResponse? = null,
        @SerializedName("bookServiceDetails")
        val bookServiceDetails: Any,
        @SerializedName("breakDownList")
        val breakDownList: Any,
        @SerializedName("breakdownVehicleDetails")
        val breakdownVehicleDetails: Any,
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
        val liveUptimeTrackerDetails: Any,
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
        // The five counts and the amcDetails list arrive as separate keys and are not computed or
        // cross-checked here, so a count need not match the number of AmcDetail entries.
        // amcDetails is nullable and may also be an empty list, so callers should handle both
        // cases.
        data class AmcUtilizationResponse(
            @SerializedName("amcDetails")
            val amcDetails: List<AmcDetail>? = null,
            @SerializedName("expireSoonCount")
            val expireSoonCount: Int,
            @SerializedName("goodCount")
            val goodCount: Int,
            @SerializedName("moreUsageRequiredCount")
            val moreUsageRequiredCount: Int,
            @SerializedName("overUtilizationCount")
            val overUtilizationCount: Int,
            @SerializedName("underUtilizedCount")
            val underUtilizedCount: Int
        ) {
            data class AmcDetail(
                @SerializedName("ageBand")
                val ageBand: Double,
                @SerializedName("agebandText")
                val agebandText: String,
                @SerializedName("alertStatus")
                val alertStatus: Boolean,
                @SerializedName("amcContractAmt")
                val amcContractAmt: Double,
                @SerializedName("amcExpiredOnDate")
                val amcExpiredOnDate: Long,
                @SerializedName("amcExpiredOnKms")
                val amcExpiredOnKms: Double,
                @SerializedName("amcStatus")
                val amcStatus: String,
                @SerializedName("amcType")
                val amcType: String,
                @SerializedName("annualMilageKms")
                val annualMilageKms: Double,
                @SerializedName("anunnalMilage")
                val anunnalMilage: Double,
                @SerializedName("changedOn")
                val changedOn: Any,
                @SerializedName("chassis")
                val chassis: String,
                @SerializedName("contractEndDate")
                val contractEndDate: Long,
                @SerializedName("contractNo")
                val contractNo: String,
                @SerializedName("contractStartDate")
                val contractStartDate: Long,
                @SerializedName("currentOdometer")
                val currentOdometer: String? = null,
                @SerializedName("customerId")
                val customerId: String,
                @SerializedName("dateOfSaleVrd")
                val dateOfSaleVrd: Any,
                @SerializedName("dayDiff")
                val dayDiff: Int,
                @SerializedName("invoiceDate")
                val invoiceDate: Long,
                @SerializedName("invoiceNo")
                val invoiceNo: String,
                @SerializedName("milageType")
                val milageType: String,
                @SerializedName("nextDueDate")
                val nextDueDate: Long,
                @SerializedName("nextPayableAmount")
                val nextPayableAmount: String,
                @SerializedName("paidBy")
                val paidBy: String,
                @SerializedName("paymentFrequency")
                val paymentFrequency: String,
                @SerializedName("paymentType")
                val paymentType: String,
                @SerializedName("prodcutDes")
                val prodcutDes: String,
                @SerializedName("product")
                val product: String,
                @SerializedName("regNo")
                val regNo: String,
                @SerializedName("rowId")
                val rowId: String,
                @SerializedName("sellingDealercodeVrd")
                val sellingDealercodeVrd: String,
                @SerializedName("sellingDealername")
                val sellingDealername: String,
                @SerializedName("startMilage")
                val startMilage: Double,
                @SerializedName("sysDate")
                val sysDate: Long,
                @SerializedName("tenure")
                val tenure: Double,
                @SerializedName("tenureId")
                val tenureId: Double,
                @SerializedName("utilizationStatus")
                val utilizationStatus: String,
                @SerializedName("utilizationType")
                val utilizationType: String,
                @SerializedName("utlizationScore")
                val utlizationScore: Double
            )
        }
    }
}
