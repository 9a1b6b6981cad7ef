/*
 * Payload wrapper holding the nullable FocusAreaDetails, reached through
 * DriverFocusAreaResp.responseObject.
 */
package `in`.here.volvo.android.driverdashboard.model.focus_area

data class ResponseObject(

	val focusAreaDetails: FocusAreaDetails? = null
)
