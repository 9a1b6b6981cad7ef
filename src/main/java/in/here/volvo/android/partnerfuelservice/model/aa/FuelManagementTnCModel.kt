/*
 * Gson fills this response envelope from the JSON keys named in SerializedName; any key absent
 * from the JSON leaves its field null.
 */
package `in`.here.volvo.android.partnerfuelservice.model.aa

import com.google.gson.annotations.SerializedName

data class FuelManagementTnCModel(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null

)
