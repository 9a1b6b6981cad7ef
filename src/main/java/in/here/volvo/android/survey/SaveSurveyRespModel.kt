package `in`.here.volvo.android.survey

import com.google.gson.annotations.SerializedName

/**
 * Reply of the survey save request. Only status and message are read.
 */
data class SaveSurveyRespModel(

	@field:SerializedName("message")
	val message: String? = null,
	@field:SerializedName("statusCode")
	val statusCode: String? = null,
	@field:SerializedName("status")
	val status: Boolean? = null
)
