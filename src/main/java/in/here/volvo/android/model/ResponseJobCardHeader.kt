/*
 * Holds a nested, read-only job card header reply: a wrapper with a message and status values
 * around an object that pairs a string with a list of closed job card entries, each embedding one
 * dealer record. The types carry data only, with no behaviour beyond what Kotlin generates for
 * data classes.
 */
package `in`.here.volvo.android.model

/**
 * Success is stored twice, as the Boolean status and the String statusCode, so callers must choose
 * which one to check.
 */
data class ResponseJobCardHeader(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * The list may be empty, in which case there are no job card entries to read.
     */
    data class ResponseObject(
        val base64String: String,
        val closedJobCardHeaderResult: List<ClosedJobCardHeaderResult>
    ) {
        /**
         * Amounts such as totJcInvAmt are Double, but odometer readings, dates and phone numbers
         * are String and need parsing before any arithmetic. Here dealerCode is typed Any, unlike
         * the String dealerCode inside Dealer.
         */
        data class ClosedJobCardHeaderResult(
            val billToPartyId: String,
            val billToPartyName: String,
            val billTpPartyContactNo: String,
            val cumulativeOdometer: String,
            val customerCity: String,
            val customerId: String,
            val customerMobileNo: String,
            val customerName: String,
            val dateOfInstallation: String,
            val dealer: Dealer,
            val dealerCode: Any,
            val dealerName: String,
            val driverName: String,
            val driverNumber: String,
            val fertCode: String,
            val jcInvoiceDay: String,
            val jobCardNumber: String,
            val jobCardOpenDate: String,
            val model: String,
            val modelDescription: String,
            val monthDescription: String,
            val odometer: String,
            val orderType: String,
            val ordertypedescription: String,
            val postalCode: String,
            val registrationNo: String,
            val rowId: Int,
            val scheduleServicesFlag: String,
            val scheduleServicesWithinPr: String,
            val servicAdv: String,
            val servicAdvName: String,
            val serviceAdvMobileNo: String,
            val soldToPartyContactNo: String,
            val soldToPartyId: String,
            val soldToPartyName: String,
            val t0: String,
            val t1: String,
            val t2: String,
            val t4: String,
            val underAmcFlag: String,
            val vehicleChassisNo: String,
            val lubeTranValue: Double,
            val labourTranValue: Double,
            val partTranValue: Double,
            val underWarrantyAmt: Double,
            val totJcInvAmt: Double,
            val totalCostCust: Double
        ) {
            // Members typed Any get no compile-time type checking, so reading them needs a cast.
            data class Dealer(
                val activeFlag: Any,
                val address: String,
                val city: String,
                val companyCode: String,
                val contactNo: String,
                val contactPersonName: Any,
                val country: Any,
                val dealerCode: String,
                val dealerLat: String,
                val dealerLong: String,
                val dealerName: String,
                val email: String,
                val eosDealerCode: String,
                val locationType: Any,
                val pincode: String,
                val region: String,
                val sellingDealerPrimaryWs: Any,
                val state: String,
                val stateKey: Any,
                val typeOfDealer: Any
            )
        }
    }
}
