package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * The empty DownloadInvoiceResponseObject default applies only when the key is absent; an explicit JSON null
 * still replaces it.
 */
data class DownloadInvoiceResponse(
	@field:SerializedName("statusCode")
	var statusCode: String? = null,

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("responseObject")
	var responseObject: DownloadInvoiceResponseObject? = DownloadInvoiceResponseObject()
)
