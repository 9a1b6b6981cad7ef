/*
 * Models a response with message, status and statusCode, whose responseObject carries a list of
 * GvwRange pairs, each holding keyName and keyValue strings.
 */
package `in`.here.volvo.android.model

data class ResponseGVWRangeList(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val gvwRangeList: List<GvwRange>
    ) {
        data class GvwRange(
            val keyName: String,
            val keyValue: String
        )
    }
}
