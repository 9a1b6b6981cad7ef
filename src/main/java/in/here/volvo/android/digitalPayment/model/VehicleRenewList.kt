/*
 * Plain nullable vehicle record; every field defaults to null when omitted.
 */
package `in`.here.volvo.android.digitalPayment.model

data class VehicleRenewList(

		var chassisNo: String? = null,
		var regNo: String? = null,
		var subEndDate: String? = null,
		var telCount: Int? = null

)
