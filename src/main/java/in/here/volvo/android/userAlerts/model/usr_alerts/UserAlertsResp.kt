/*
 * Wraps a ResponseObject with the response message, status flag and status code; every field is
 * nullable, so an absent JSON key stays null.
 */
package `in`.here.volvo.android.userAlerts.model.usr_alerts

import com.google.gson.annotations.SerializedName

data class UserAlertsResp(

	@SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: Boolean? = null,

	@SerializedName("statusCode")
	val statusCode: String? = null
)
