/*
 * Wraps the reports payload, which stays null when the JSON has no reports key.
 */
package `in`.here.volvo.android.fleetdashboard.model.show_data

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("reports")
	val reports: Reports? = null
)
