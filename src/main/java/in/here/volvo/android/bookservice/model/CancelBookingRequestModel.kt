/*
 * Outermost cancel wrapper, which holds a CancelBookingRequest, which in turn holds
 * CancelBookingRequestData.
 */
package `in`.here.volvo.android.bookservice.model

data class CancelBookingRequestModel(
    var request: CancelBookingRequest
)
