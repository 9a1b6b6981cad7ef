/*
 * Gson-mapped survey question: its id, text and answer options; any field and any list entry may
 * be null.
 */
package `in`.here.volvo.android.survey

import com.google.gson.annotations.SerializedName

data class SurveyQuestionAnswerItem(

	@field:SerializedName("questionId")
	val questionId: Int? = null,

	@field:SerializedName("question")
	val question: String? = null,

	@field:SerializedName("answers")
	val answers: List<AnswersItem?>? = null
)
