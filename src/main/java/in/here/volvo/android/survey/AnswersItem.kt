/*
 * Gson-mapped survey answer option: an id and its text, both nullable.
 */
package `in`.here.volvo.android.survey

import com.google.gson.annotations.SerializedName

data class AnswersItem(

	@field:SerializedName("answerId")
	val answerId: Int? = null,

	@field:SerializedName("answer")
	val answer: String? = null
)
