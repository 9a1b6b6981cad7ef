/*
 * Nested immutable data classes model a dealer-list response. A status, message and status code
 * wrap a ResponseObject, whose dealerList holds one Dealer record per entry.
 */
package `in`.here.volvo.android.model

data class ModelGetCityWIseDealers(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val dealerList: List<Dealer>
    ) {
        data class Dealer(
            val activeFlag: Any,
            val address: String,
            val city: String,
            val nearByDistance: Double,
            val companyCode: String,
            val contactNo: String,
            val contactPersonName: Any,
            val country: Any,
            val dealerCode: String,
            val dealerLat: String? = null,
            val dealerLong: String? = null,
            val dealerName: String,
            val email: String,
            val eosDealerCode: String,
            val locationType: String,
            val pincode: String,
            val region: String,
            val sellingDealerPrimaryWs: Any,
            val state: String,
            val stateKey: Any,
            val typeOfDealer: Any
        )
    }
}
