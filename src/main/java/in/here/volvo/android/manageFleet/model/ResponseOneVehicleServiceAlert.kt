/*
 * Immutable nested data classes hold one response: a status wrapper whose payload lists service
 * alert details, each of which may carry a dealer record.
 */
package `in`.here.volvo.android.manageFleet.model

/**
 * Equality, hashCode, copy and toString come from all four properties, and every one must be
 * passed since none has a default.
 */
data class ResponseOneVehicleServiceAlert(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * Nested, not inner, so it keeps no reference to the wrapper; the list may be empty.
     */
    data class ResponseObject(
        val serviceAlertDetails: List<ServiceAlertDetail>
    ) {
        /**
         * Properties defaulting to null may be omitted when constructing; the Any-typed ones take
         * any non-null value, so readers must check their type.
         */
        data class ServiceAlertDetail(
            val bookingReferenceNo: String? = null,
            val callTypeCode: String,
            val callTypeDescripion: Any,
            val chassisNo: String,
            val createdOn: Any,
            val dealer: Dealer? = null,
            val dealerCode: String,
            val hasTelematicsDevice: Boolean,
            val hasTelematicsSubscriptionActive: Boolean,
            val lastServiceDate: String? = null,
            val lastServiceOdometer: String? = null,
            val modelNo: String? = null,
            val pilotMobile: String? = null,
            val pilotName: String? = null,
            val predictedBookingDate: String,
            val predictedMileage: String,
            val registrationNo: String? = null,
            val rowId: Int,
            val serviceTypeCode: String,
            val serviceTypeDescription: String
        ) {
            /**
             * Coordinates are strings, so callers must parse dealerLat and dealerLong before using
             * them as numbers.
             */
            data class Dealer(
                val activeFlag: String,
                val address: String? = null,
                val city: String,
                val companyCode: String,
                val contactNo: String? = null,
                val contactPersonName: String,
                val country: Any,
                val dealerCode: String? = null,
                val dealerLat: String,
                val dealerLong: String,
                val dealerName: String? = null,
                val email: String,
                val eosDealerCode: String,
                val locationType: String,
                val pincode: String,
                val region: String,
                val sellingDealerPrimaryWs: String,
                val state: String,
                val stateKey: Any,
                val sysDate: String,
                val typeOfDealer: String,
                val workshopTimings: String
            )
        }
    }
}
