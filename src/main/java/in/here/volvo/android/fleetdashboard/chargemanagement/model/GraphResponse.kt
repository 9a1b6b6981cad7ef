/*
 * Holds one vehicle's row in a charge graph: registration and chassis numbers, charge percentage
 * and a charging status code.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class GraphResponse(
    @SerializedName("regNo")
    var regNo: String,
    @SerializedName("chassisNo")
    var chassisNo: String,
    @SerializedName("socPercent")
    var socPercent: Int,
    @SerializedName("chargingStatus")
    var chargingStatus: Int,
)
