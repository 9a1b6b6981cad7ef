/*
 * Top-level JSON envelope: the data sits at responseObject.reports, next to validation and status
 * flags, a message and a status code held as a string, all nullable.
 */
package `in`.here.volvo.android.fleetdashboard.model.show_data

import com.google.gson.annotations.SerializedName

data class ShowDataResponseModel(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("validated")
	val validated: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null
)
