/*
 * Models a service-alerts reply as nested immutable data classes: a top-level message, boolean
 * status and string status code wrap a list of per-vehicle alert details, each of which may hold a
 * dealer record. Nullable fields default to null, so callers may leave them out when constructing.
 */
package `in`.here.volvo.android.model

/**
 * As a data class, equality, hashCode and copy cover all four constructor properties, including
 * the nested responseObject.
 */
data class ResponseServiceAlerts(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * The list is taken as given, with no check, so it may be empty.
     */
    data class ResponseObject(
        val serviceAlertDetails: List<ServiceAlertDetail>
    ) {
        /**
         * Dates, odometer and mileage stay as raw strings with no parsing. The non-null
         * dealerCode, contactNo, dealerName and address here are separate from the optional nested
         * dealer.
         */
        data class ServiceAlertDetail(
            val callTypeCode: String,
            val callTypeDescripion: String,
            val chassisNo: String,
            val planName: String? = null,
            val hasTelematicsSubscriptionActive: Boolean,
            val hasTelematicsDevice: Boolean,
            val createdOn: String,
            val dealer: Dealer? = null,
            val dealerCode: String,
            val contactNo: String,
            val dealerName: String,
            val address: String,
            val pilotName: String? = null,
            val pilotMobile: String? = null,
            val bookingReferenceNo: String? = null,
            val lastServiceDate: String? = null,
            val lastServiceOdometer: String? = null,
            val modelNo: String,
            val predictedBookingDate: String,
            val predictedMileage: String,
            val registrationNo: String?=null,
            val rowId: Int,
            val serviceTypeCode: String,
            val serviceTypeDescription: String? = null
        ) {
            /**
             * Fields typed Any accept any non-null value, so reading them needs a type check or
             * cast.
             */
            data class Dealer(
                val activeFlag: Any,
                val address: String? = null,
                val city: String,
                val companyCode: String,
                val contactNo: String? = null,
                val contactPersonName: Any,
                val country: Any,
                val dealerCode: String? = null,
                val dealerLat: String,
                val dealerLong: String,
                val dealerName: String? = null,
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
