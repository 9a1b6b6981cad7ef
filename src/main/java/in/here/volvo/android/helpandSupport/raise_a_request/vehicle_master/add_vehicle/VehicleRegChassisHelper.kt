/*
 * Pairs a chassis number with a registration number, which Gson maps to the keys chassisNo and
 * regNo.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import com.google.gson.annotations.SerializedName

data class VehicleRegChassisHelper(
    @SerializedName("chassisNo")
    val chassisNo: String,
    @SerializedName("regNo")
    val regNo: String
)
