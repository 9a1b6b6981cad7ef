/*
 * Describes the JSON shape of a paged service-history reply so Gson can map it onto nested,
 * immutable Kotlin data classes. The outer envelope carries status fields and one ResponseObject.
 * That object holds page counters, graph and uptime figures, and a list of job-card records, each
 * of which embeds a Dealer and an optional FertCode. Data flows one way, from JSON text through
 * Gson's reflective adapters into these properties, and nothing here computes or validates. These
 * classes have no no-arg constructor, so Gson by default fills fields without running Kotlin's
 * null checks or defaults. A missing key can therefore leave a non-null String or object property
 * null, or a numeric one 0.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class ResponseServiceHistoryNew(
    @SerializedName("message")
    val message: String,
    @SerializedName("requestId")
    val requestId: String,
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
     * Groups one page of job-card records with summary figures. Every Int field is read through
     * JsonReader.nextInt, so a JSON value of 12.0 becomes 12, but 12.5 fails the whole parse with
     * a JsonSyntaxException. count is a String instead and accepts either form, with 12 arriving
     * as "12". The record list is built from the JSON array, and an empty array gives an empty
     * list. A missing key leaves the list property null despite its type. Nothing here ties
     * currentPageNo, totalPages or totalElements to the list size, so these values are only as
     * consistent as the server sends them.
     */
    data class ResponseObject(
        @SerializedName("closedJobCardHeaderResult")
        val closedJobCardHeaderResult: List<ClosedJobCardHeaderResult>,
        @SerializedName("count")
        val count: String,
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
        val totalPages: Int
    ) {
        /**
         * One closed job card with its amounts, timing figures, parties, vehicle data and dealer.
         * Many numeric-looking values, such as odometer, partTranValue and frt, are Strings and
         * pass through as text. Amounts like totJcInvAmt and goodwillAmount are Doubles, so a JSON
         * 3 becomes 3.0. dealerCode and jobcardT6Date are typed Any, so by default Gson stores
         * whatever the JSON holds: a Map for an object, a List for an array, a Double for a
         * number, a String, a Boolean or null. Each use of these two fields therefore needs a type
         * check. fertCode and mileageUnit are nullable with a null default, which gives null both
         * for a direct Kotlin constructor call and for a missing key.
         */
        data class ClosedJobCardHeaderResult(

            @SerializedName("billToPartyId")
            val billToPartyId: String,
            @SerializedName("billToPartyName")
            val billToPartyName: String,
            @SerializedName("billTpPartyContactNo")
            val billTpPartyContactNo: String,
            @SerializedName("campaignDataFlag")
            val campaignDataFlag: String,
            @SerializedName("cumulativeOdometer")
            val cumulativeOdometer: String,
            @SerializedName("customerCity")
            val customerCity: String,
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("customerMobileNo")
            val customerMobileNo: String,
            @SerializedName("customerName")
            val customerName: String,
            @SerializedName("dateOfInstallation")
            val dateOfInstallation: String,
            @SerializedName("dealer")
            val dealer: Dealer,
            @SerializedName("dealerCode")
            val dealerCode: Any,
            @SerializedName("dealerName")
            val dealerName: String,
            @SerializedName("deliveryFlag24Hrs")
            val deliveryFlag24Hrs: String,
            @SerializedName("driverName")
            val driverName: String,
            @SerializedName("driverNumber")
            val driverNumber: String,
            @SerializedName("ecsFlag")
            val ecsFlag: String,
            @SerializedName("fertCode")
            val fertCode: FertCode?=null,
            @SerializedName("frt")
            val frt: String,
            @SerializedName("goodwillAmount")
            val goodwillAmount: Double,
            @SerializedName("jcInvoiceDay")
            val jcInvoiceDay: String,
            @SerializedName("jobCardNumber")
            val jobCardNumber: String,
            @SerializedName("jobCardOpenDate")
            val jobCardOpenDate: String,
            @SerializedName("jobcardAccidentalType")
            val jobcardAccidentalType: String,
            @SerializedName("jobcardCount")
            val jobcardCount: Double,
            @SerializedName("jobcardPlannedVisit")
            val jobcardPlannedVisit: String,
            @SerializedName("jobcardStatus")
            val jobcardStatus: String,
            @SerializedName("jobcardT6Date")
            val jobcardT6Date: Any,
            @SerializedName("jobcardT6Time")
            val jobcardT6Time: Double,
            @SerializedName("jobcardTimeInHour")
            val jobcardTimeInHour: Double,
            @SerializedName("jobcardUnplannedVisit")
            val jobcardUnplannedVisit: String,
            @SerializedName("jobcardWithoutEosFlag")
            val jobcardWithoutEosFlag: String,
            @SerializedName("labourTranValue")
            val labourTranValue: Double,
            @SerializedName("lubeTranValue")
            val lubeTranValue: Double,
            @SerializedName("mileageUnit")
            val mileageUnit: String?=null,
            @SerializedName("model")
            val model: String,
            @SerializedName("modelDescription")
            val modelDescription: String,
            @SerializedName("monthDescription")
            val monthDescription: String,
            @SerializedName("mpg")
            val mpg: String,
            @SerializedName("odometer")
            val odometer: String,
            @SerializedName("orderType")
            val orderType: String,
            @SerializedName("ordertypedescription")
            val ordertypedescription: String,
            @SerializedName("partTranValue")
            val partTranValue: String,
            @SerializedName("postalCode")
            val postalCode: String,
            @SerializedName("registrationNo")
            val registrationNo: String,
            @SerializedName("sameDayDeliveryDeno")
            val sameDayDeliveryDeno: String,
            @SerializedName("sameDayDeliveryNume")
            val sameDayDeliveryNume: String,
            @SerializedName("scheduleServicesFlag")
            val scheduleServicesFlag: String,
            @SerializedName("scheduleServicesWithinPr")
            val scheduleServicesWithinPr: String,
            @SerializedName("servicAdv")
            val servicAdv: String,
            @SerializedName("servicAdvName")
            val servicAdvName: String,
            @SerializedName("serviceAdvMobileNo")
            val serviceAdvMobileNo: String,
            @SerializedName("soldToPartyContactNo")
            val soldToPartyContactNo: String,
            @SerializedName("soldToPartyId")
            val soldToPartyId: String,
            @SerializedName("soldToPartyName")
            val soldToPartyName: String,
            @SerializedName("sysDate")
            val sysDate: String,
            @SerializedName("t0")
            val t0: String,
            @SerializedName("t1")
            val t1: String,
            @SerializedName("t2")
            val t2: String,
            @SerializedName("t4")
            val t4: String,
            @SerializedName("totJcInvAmt")
            val totJcInvAmt: Double,
            @SerializedName("totalAmcAmt")
            val totalAmcAmt: Double,
            @SerializedName("totalCostCust")
            val totalCostCust: Double,
            @SerializedName("totalJobcardInvoiceAmount")
            val totalJobcardInvoiceAmount: Double,
            @SerializedName("totalWorkshopHours")
            val totalWorkshopHours: String,
            @SerializedName("tt0")
            val tt0: String,
            @SerializedName("tt1")
            val tt1: String,
            @SerializedName("tt2")
            val tt2: String,
            @SerializedName("tt4")
            val tt4: String,
            @SerializedName("tt5")
            val tt5: String,
            @SerializedName("underAmcFlag")
            val underAmcFlag: String,
            @SerializedName("underWarrantyAmt")
            val underWarrantyAmt: Double,
            @SerializedName("vehicleChassisNo")
            val vehicleChassisNo: String,
            @SerializedName("workshopResponsivenessDeno")
            val workshopResponsivenessDeno: String,
            @SerializedName("workshopResponsivenessNume")
            val workshopResponsivenessNume: String
        ) {
            data class Dealer(
                @SerializedName("activeFlag")
                val activeFlag: String,
                @SerializedName("address")
                val address: String,
                @SerializedName("city")
                val city: String,
                @SerializedName("companyCode")
                val companyCode: String,
                @SerializedName("contactNo")
                val contactNo: String,
                @SerializedName("contactPersonName")
                val contactPersonName: String,
                @SerializedName("country")
                val country: Any,
                @SerializedName("dealerCode")
                val dealerCode: String,
                @SerializedName("dealerLat")
                val dealerLat: String,
                @SerializedName("dealerLong")
                val dealerLong: String,
                @SerializedName("dealerName")
                val dealerName: String,
                @SerializedName("email")
                val email: String,
                @SerializedName("eosDealerCode")
                val eosDealerCode: String,
                @SerializedName("locationType")
                val locationType: String,
                @SerializedName("pincode")
                val pincode: String,
                @SerializedName("region")
                val region: String,
                @SerializedName("sellingDealerPrimaryWs")
                val sellingDealerPrimaryWs: String,
                @SerializedName("state")
                val state: String,
                @SerializedName("stateKey")
                val stateKey: Any,
                @SerializedName("sysDate")
                val sysDate: String,
                @SerializedName("typeOfDealer")
                val typeOfDealer: String,
                @SerializedName("workshopTimings")
                val workshopTimings: String
            )

            // Optional product classification for the vehicle. Its parent field is nullable, so a
            // card without this object parses with fertCode set to null. Within this class,
            // productSegment alone is nullable with a null default. createdOn and updatedOn are
            // Any, so a date sent as a string, number or object is kept in Gson's untyped form and
            // needs conversion before use. The inner fertCode String shares the parent property's
            // name but is a separate value inside this object.
            data class FertCode(
                @SerializedName("bodyType")
                val bodyType: String,
                @SerializedName("cg")
                val cg: String,
                @SerializedName("createdOn")
                val createdOn: Any,
                @SerializedName("euroNorms")
                val euroNorms: String,
                @SerializedName("fertCode")
                val fertCode: String,
                @SerializedName("fertCodeDescription")
                val fertCodeDescription: String,
                @SerializedName("markType")
                val markType: String,
                @SerializedName("materialGroup5")
                val materialGroup5: String,
                @SerializedName("mpg")
                val mpg: String,
                @SerializedName("productCategory")
                val productCategory: String,
                @SerializedName("productDivision")
                val productDivision: String,
                @SerializedName("productSegment")
                val productSegment: String?=null,
                @SerializedName("tonnage")
                val tonnage: String,
                @SerializedName("updatedOn")
                val updatedOn: Any,
                @SerializedName("vertical")
                val vertical: String
            )
        }
    }
}
