/*
 * Nested data classes shape an update request body as request, then requestData, then one
 * share-location record, with each level holding a single value and getting equality and copy from
 * the data-class rules.
 */
package `in`.here.volvo.android.trackfleet.model

data class PojoUpdateLocationBody(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            // The package-level ShareLocation, not the nested class below
            val shareLocation: `in`.here.volvo.android.trackfleet.model.ShareLocation
        ) {
            /**
             * Holds a full share record with ids, status and audit fields; updatedBy and updatedOn
             * are typed Any, so they accept a value of any type.
             */
            data class ShareLocation(
                val active: Boolean,
                val chassisNo: String,
                val createdBy: String,
                val createdOn: String,
                val customerId: String,
                val endTime: String,
                val regNo: String,
                val shareId: String,
                val shareStatus: String,
                val sharedBy: String,
                val sharedToUser: String,
                val startTime: String,
                val updatedBy: Any,
                val updatedOn: Any,
                val userMailId: String,
                val userPhoneNo: String
            )
        }
    }
}
