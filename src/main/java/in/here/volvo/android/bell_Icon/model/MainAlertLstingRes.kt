/*
 * Alert listing result: status fields plus a ResponseObject carrying the alerts and counts.
 */
package `in`.here.volvo.android.bell_Icon.model

data class MainAlertLstingRes(
	val message :String,
	val responseObject :ResponseObject,
	val status :Boolean,
	val statusCode :String
)
