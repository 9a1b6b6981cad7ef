/*
 * Top-level JSON wrapper pairing Reports with EligibleVehicles; either stays null when its key is
 * absent.
 */
package `in`.here.volvo.android.fleetdashboard.model.gear_util

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseObject(

	@field:SerializedName("reports")
	val reports: Reports? = null,

	@field:SerializedName("eligibleVehicles")
	val eligibleVehicles: EligibleVehicles? = null
) : Serializable
