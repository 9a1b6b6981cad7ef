/*
 * Holds a vehicle's chassis, registration and model numbers and a last-service value, each
 * nullable and mapped by Gson to the same JSON keys.
 */
package `in`.here.volvo.android.breakdown

import com.google.gson.annotations.SerializedName

data class BreakdownVehicleDetails(
    @SerializedName("chassisNo")
    var chassisNo: String? = null,
    @SerializedName("regNo")
    var regNo: String? = null,
    @SerializedName("modelNo")
    var modelNo: String? = null,
    @SerializedName("lastService")
    var lastService: Long? = null
)
