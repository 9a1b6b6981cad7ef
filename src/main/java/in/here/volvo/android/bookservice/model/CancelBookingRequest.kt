/*
 * Wraps the cancel data in a single mutable requestData field.
 */
package `in`.here.volvo.android.bookservice.model

data class CancelBookingRequest(
    var requestData: CancelBookingRequestData
)
