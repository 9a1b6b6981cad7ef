package `in`.here.volvo.android.survey

/**
 * One answer row of the first survey page. Only one row is selected at a time.
 */
data class NewUserSurveyRcModel(
	val answerId: String,
	val answer: String,
	var isSelected: Boolean
)
