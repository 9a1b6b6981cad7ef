package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Payload of the service booking list reply shown on the home's bookings card.
 */
data class ResponseObjectMyBooking(
    @SerializedName("serviceBookingList")
    val serviceBookingList: List<ServiceBookingList>? = null
)
