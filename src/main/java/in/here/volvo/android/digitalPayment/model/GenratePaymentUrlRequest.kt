/*
 * Builds the payment-URL request body as three nested layers: the outer object wraps Request,
 * which wraps RequestData holding the billing customer, amount, plan code and chosen vehicles.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GenratePaymentUrlRequest(

	val request: Request
) {

	data class Request(

		@field:SerializedName("requestData")
		var requestData: RequestData? = RequestData(),
	): Serializable {

	}

	/**
	 * Every parameter has a default, so an empty RequestData() is valid, and selectedVehicles
	 * starts as an empty list rather than null.
	 */
	data class RequestData(

		@field:SerializedName("billingCustomerId")
		var billingCustomerId: String? = null,

		@field:SerializedName("paymentAmount")
		var paymentAmount: String? = null,


		@field:SerializedName("planCode")
		var planCode: String? = null,

		@field:SerializedName("selectedVehicles")
		var selectedVehicles: ArrayList<VehicleRenewList>? = ArrayList(),
	) : Serializable

}
