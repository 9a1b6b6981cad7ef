/*
 * Carries a gear-utilization count read by Gson, left null when the JSON omits it.
 */
package `in`.here.volvo.android.fleetdashboard.model.gear_util

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EligibleVehicles(
    @SerializedName("sizeOfGearUtilization")
    val sizeOfGearUtilization: Int? = null
) : Serializable
