/*
 * Models the reply to adding a query: a message, status flag and code, plus the new query id.
 */
package `in`.here.volvo.android.model

data class ResponseAddNewQuery(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val queryId: String
    )
}
