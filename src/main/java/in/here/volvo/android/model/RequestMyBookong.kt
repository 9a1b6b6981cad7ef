/*
 * Outer wrapper whose request holds a RequestObjMyBooking, which in turn holds an empty
 * RequestMyBookingData.
 */
package `in`.here.volvo.android.model

data class RequestMyBookong(
        val request: RequestObjMyBooking
)
