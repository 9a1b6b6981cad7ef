/*
 * Response envelope holding a nullable ResponseObject payload plus message, string status code and
 * boolean status, all defaulting to null.
 */
package `in`.here.volvo.android.driverdashboard.model.focus_area

data class DriverFocusAreaResp(

	val responseObject: ResponseObject? = null,

	val message: String? = null,

	val statusCode: String? = null,

	val status: Boolean? = null
)
