/*
 * Holds a status response (message, flag, code) whose nested ResponseObject may carry a list of
 * Dealer entries.
 */
package `in`.here.volvo.android.model

data class ModelDealerByNameLocation(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * The dealerList defaults to null when not supplied, so callers must tell a missing list from
     * an empty one.
     */
    data class ResponseObject(
        val dealerList: List<Dealer>? = null
    ) {
        /**
         * The nearByDistance field is the only var, so it can be set after construction. Because
         * it is a constructor property, changing it also changes equals and hashCode.
         */
        data class Dealer(
            val activeFlag: Any,
            val address: String,
            val city: String,
            val companyCode: String,
            val contactNo: String,
            val contactPersonName: Any,
            val country: Any,
            val dealerCode: String,
            val dealerLat: Any,
            val dealerLong: Any,
            val dealerName: String,
            val email: String,
            val eosDealerCode: String,
            val locationType: String,
            val pincode: String,
            val region: String,
            val sellingDealerPrimaryWs: Any,
            val state: String,
            val stateKey: Any,
            val typeOfDealer: Any,
            var nearByDistance: Double
        ) {

        }
    }
}
