/*
 * Holds a complaint submission as immutable nested data classes, placing the complaint fields
 * inside request, then requestData, then complaintEntity, so callers build the innermost entity
 * first and wrap it outward.
 */
package `in`.here.volvo.android.modelServer

data class PojoAddComplaint (
    val request: Request
){
    data class Request (
        val requestData: RequestData
    ) {
        data class RequestData (
            val complaintEntity: ComplaintEntity
        ) {
            /**
             * Every field is a non-null String with no default, so each must be passed at
             * construction, with an empty string where no value exists.
             */
            data class ComplaintEntity(
                val additionalRemarks: String,
                val category1: String,
                val category2: String,
                val category3: String,
                val chassisNo: String,
                val complaintRemarks: String,
                val customerId: String,
                val dealerCode: String,
                val preferredLanguage: String,
                val source: String,
                val vehicleRegNo: String,
                val vehicleType: String,
                val categoryDesc: String,
                val subCategoryDesc: String
            )
        }
    }
}
