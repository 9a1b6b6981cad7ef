/*
 * Holds a fleet policy service reply as parsed by Gson.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal

import com.google.gson.annotations.SerializedName

/**
 * The status flag and the statusCode string are separate fields, and each stays null when its key
 * is absent.
 */
data class FleetPolicyServiceResp(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null
)
