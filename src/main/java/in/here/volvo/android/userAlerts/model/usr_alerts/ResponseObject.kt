/*
 * Carries the user-alerts payload that Gson fills from JSON by the @SerializedName keys: alert
 * items, consent vehicle helpers, consent templates, paging counts and a customer id.
 */
package `in`.here.volvo.android.userAlerts.model.usr_alerts

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@SerializedName("alerts")
	val alerts: ArrayList<AlertsItem>,

	@SerializedName("consentVehicleHelpers")
	val consentVehicleHelpersList: ArrayList<ConsentVehicleHelperItem>,

	@SerializedName("size")
	val size: Int? = null,

	@SerializedName("totalPage")
	val totalPage: Int? = null,

	@SerializedName("totalElements")
	val totalElements: Int? = null,

	@SerializedName("customerId")
	val customerId: String? = null,

	@SerializedName("consentTemplate")
	val consentTemplate: List<ConsentTemplate>
)
