/*
 * Wraps a card-detail payload with a success flag, status code and message.
 */
package `in`.here.volvo.android.model

data class CbopDashboardCardDetailResponse(
    val responseObject: CbopDashboardCardDetailResponseObject,
    val status: Boolean,
    val statusCode: String,
    val message: String
)
