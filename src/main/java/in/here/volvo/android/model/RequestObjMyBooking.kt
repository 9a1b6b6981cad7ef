/*
 * Places a RequestMyBookingData under requestData, the middle level between RequestMyBookong and
 * the empty data class.
 */
package `in`.here.volvo.android.model

data class RequestObjMyBooking(
    val requestData: RequestMyBookingData
)
