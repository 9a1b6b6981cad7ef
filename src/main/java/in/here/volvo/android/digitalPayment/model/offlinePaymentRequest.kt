/*
 * Nests offline payment details as request, then requestData, with the SerializedName annotations
 * fixing the JSON keys Gson uses for each field.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class offlinePaymentRequest(val request: Request) {

	/**
	 * Defaults to an empty RequestData rather than null, and that RequestData's fields all start
	 * as null.
	 */
	data class Request(
		@SerializedName("requestData")
		var requestData: RequestData? = RequestData()
	) : Serializable

	data class RequestData(
		@SerializedName("orderId")
		var orderId : String? = null,
		@SerializedName("paymentMode")
		var paymentMode: String? = null,
		@SerializedName("chequeNo")
		var chequeNo: String? = null,
		@SerializedName("bankName")
		var bankName: String? = null,
		@SerializedName("checkValidDate")
		var checkValidDate: String? = null,
		@SerializedName("totalAmount")
		var totalAmount: String? = null
	) : Serializable
}
