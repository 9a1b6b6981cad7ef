/*
 * Holds a nearby-dealer lookup reply: a message, status flag and status code wrap a ResponseObject
 * whose dealerList has one Dealer per entry. The classes hold values only.
 */
package `in`.here.volvo.android.model

data class ResponseNearByDelers(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val dealerList: ArrayList<Dealer>
    ) {
        /**
         * dealerLat and dealerLong are strings that default to null, so a dealer may have no
         * coordinates. The fields typed Any have no fixed shape here.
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
            val dealerLat: String? = null,
            val dealerLong: String? = null,
            val dealerName: String,
            val email: String,
            val eosDealerCode: String,
            val locationType: String,
            val nearByDistance: Double,
            val pincode: String,
            val region: String,
            val sellingDealerPrimaryWs: Any,
            val state: String,
            val stateKey: Any,
            val typeOfDealer: Any
        )
    }
}
