/*
 * Adds one nesting level between the response wrapper and the card list.
 */
package `in`.here.volvo.android.model

data class CbopDashboardCardDetailResponseObject(
    val cbopDashboardCardResponse: CbopDashboardCardResponse
)
