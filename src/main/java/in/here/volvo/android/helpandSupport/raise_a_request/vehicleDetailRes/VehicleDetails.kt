/*
 * Pairs a chassis number with its mobile number in the lookup response.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicleDetailRes

data class VehicleDetails(
    val chassisNo: String,
    val mobileNo: String
)
