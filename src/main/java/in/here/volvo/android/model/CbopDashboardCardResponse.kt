/*
 * Carries the list of card details reached through CbopDashboardCardDetailResponseObject.
 */
package `in`.here.volvo.android.model

data class CbopDashboardCardResponse(
    val cbopDashboardCardDetails: List<CbopDashboardCardDetail>
)
