/*
 * Holds a cancel-booking reply: message, status flag, status code and a nested list of service
 * level codes.
 */
package `in`.here.volvo.android.model

data class ResponseCancelBooking(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val serviceLevelCodes: ArrayList<ServiceLevelCode>
    ) {
        /**
         * createdBy, updatedBy and updatedOn are typed Any, so readers must check their type
         * before use.
         */
        data class ServiceLevelCode(
            val codeDesc: String,
            val codeId: String,
            val codeType: String,
            val createdBy: Any,
            val createdOn: String,
            val levelId: String,
            val parentCodeId: String,
            val updatedBy: Any,
            val updatedOn: Any,
            val mandatory: Boolean,
            val active: Boolean
        )
    }
}
