/*
 * Pairs a vehicle chassis number with its health status string, both read by Gson.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class FleetHealthModel (
    @SerializedName("chassisNo")
    var chassisNo: String? = null,

    @SerializedName("healthStatus")
    var healthStatus: String? = null
)
