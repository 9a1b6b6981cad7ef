/*
 * Uses the same status, code and message fields as the other responses, around a
 * GetSegmentResponseObject payload.
 */
package `in`.here.volvo.android.manageFleet.model

data class ResponseGetSegmentList (
    val message: String,
    val responseObject: GetSegmentResponseObject,
    val status: Boolean,
    val statusCode: String
)
