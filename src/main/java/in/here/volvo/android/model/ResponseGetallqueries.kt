/*
 * Holds a list-of-queries reply as nested data classes: message, status and status code wrap a
 * response object whose single field is the list of part queries.
 */
package `in`.here.volvo.android.model

data class ResponseGetallqueries(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val partQuery: List<PartQuery>
    ) {
        data class PartQuery(
            val chassisNo: String,
            val customerId: String,
            val query: String,
            val queryCratedAt: String,
            val queryId: String,
            val remark: Any,
            val requestStatus: Boolean,
            val vehicleModelNo: String,
            val vehicleRegNo: String)
    }
}
