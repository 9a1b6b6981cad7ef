/*
 * Delete-alert result: a message, a success flag and a status code kept as a String.
 */
package `in`.here.volvo.android.bell_Icon.model

data class DeleteAlertRes(
	val message :String,
	val status :Boolean,
	val statusCode :String
)
