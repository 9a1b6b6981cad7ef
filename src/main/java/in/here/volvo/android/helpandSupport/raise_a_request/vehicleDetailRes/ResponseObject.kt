/*
 * Holds the attempts count and vehicle details inside a chassis lookup response.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicleDetailRes

data class ResponseObject(
    val attempts: Int,
    val vehicleDetails: VehicleDetails
)
