/*
 * Holds one vehicle entry parsed by Gson; registration, chassis and model stay null when their
 * keys are missing.
 */
package `in`.here.volvo.android.fleetdashboard.model.show_data

import com.google.gson.annotations.SerializedName

data class VehicleDetailsItem(

	@field:SerializedName("registrationNo")
	val registrationNo: String? = null,

	@field:SerializedName("chassisNo")
	val chassisNo: String? = null,

	@field:SerializedName("model")
	val model: String? = null
)
