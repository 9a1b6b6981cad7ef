/*
 * Holds one driver entry parsed by Gson from a JSON object; any key missing from the JSON leaves
 * its field null.
 */
package `in`.here.volvo.android.fleetdashboard.model.show_data

import com.google.gson.annotations.SerializedName

data class DriverDetailsItem(

	@field:SerializedName("firstName")
	val firstName: String? = null,

	@field:SerializedName("lastName")
	val lastName: String? = null,

	@field:SerializedName("personId")
	val personId: String? = null
)
