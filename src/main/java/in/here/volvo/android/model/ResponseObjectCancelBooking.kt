package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Payload of the vehicle metric reply: the odometer and last position used when booking or
 * cancelling a service.
 */
data class ResponseObjectCancelBooking(
    @SerializedName("vehicleDetails")
    val vehicleDetails: VehicleDetails? = null
) {
    data class VehicleDetails(
        @SerializedName("totalDistance")
        val totalDistance: Double = 0.0,
        @SerializedName("latitude")
        val latitude: Double? = null,
        @SerializedName("longitude")
        val longitude: Double? = null
    )
}
