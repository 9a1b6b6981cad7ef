/*
 * Wraps a ResponseObject with the reply's time, message, status code and status flag, each read by
 * Gson from the named JSON key and left null when absent.
 */
package `in`.here.volvo.android.survey.model

import com.google.gson.annotations.SerializedName

data class SurveyStatusRespModel(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,
	@field:SerializedName("responseTime")
	val responseTime: Int? = null,
	@field:SerializedName("message")
	val message: String? = null,
	@field:SerializedName("statusCode")
	val statusCode: String? = null,
	@field:SerializedName("status")
	val status: Boolean? = null
)
