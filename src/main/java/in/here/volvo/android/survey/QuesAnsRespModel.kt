package `in`.here.volvo.android.survey

import com.google.gson.annotations.SerializedName

/**
 * Reply of the survey questions request. Questions come in page order: index 0 is page one.
 */
data class QuesAnsRespModel(

	@field:SerializedName("responseObject")
	val responseObject: QuesAnsResponseObject? = null,
	@field:SerializedName("message")
	val message: String? = null,
	@field:SerializedName("statusCode")
	val statusCode: String? = null,
	@field:SerializedName("status")
	val status: Boolean? = null
)

data class QuesAnsResponseObject(

	@field:SerializedName("surveyQuestionAnswer")
	val surveyQuestionAnswer: List<SurveyQuestionAnswerItem?>? = null
)
