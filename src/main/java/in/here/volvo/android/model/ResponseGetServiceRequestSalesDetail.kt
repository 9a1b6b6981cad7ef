/*
 * Models a nested response for one service request's detail. An outer wrapper carries status flags
 * and a ResponseObject, which may hold a ComplainViewDTO with the record's text fields.
 */
package `in`.here.volvo.android.model

/**
 * status and statusCode sit beside the payload, so callers can check them before reading
 * responseObject, which is non-nullable here.
 */
data class ResponseGetServiceRequestSalesDetail(
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * complainViewDTO defaults to null, so a ResponseObject can exist without any detail and
     * callers must null-check it.
     */
    data class ResponseObject(
        val complainViewDTO: ComplainViewDTO? = null
    ) {
        /**
         * Every field is a nullable String defaulting to null except active, a Boolean with no
         * default that must always be supplied; createdOn and updatedOn stay raw strings and are
         * not parsed here.
         */
        data class ComplainViewDTO(
            val complaintId: String? = null,
            val category1: String? = null,
            val category2: String? = null,
            val category3: String? = null,
            val preferredLanguage: String? = null,
            val chassisNo: String? = null,
            val vehicleRegNo: String? = null,
            val vehicleType: String? = null,
            val complaintRemarks: String? = null,
            val dealerCode: String? = null,
            val dealerName: String? = null,
            val additionalRemarks: String? = null,
            val customerId: String? = null,
            val message: String? = null,
            val source: String? = null,
            val status: String? = null,
            val createdOn: String? = null,
            val updatedOn: String? = null,
            val createdBy: String? = null,
            val updatedBy: String? = null,
            val categoryDesc: String? = null,
            val subCategoryDesc: String? = null,
            val customerName: String? = null,
            val customerMobile: String? = null,
            val active: Boolean
        )
    }
}
