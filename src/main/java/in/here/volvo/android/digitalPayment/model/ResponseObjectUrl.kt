package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Gson builds this through the no-argument constructor. A
 * missing paymentLinkResponse stays an empty object, and only an explicit JSON null clears it.
 * Amounts are Int, so a fractional value fails parsing instead of rounding.
 */
data class ResponseObjectUrl(

    @SerializedName("paymentLinkResponse") var paymentLinkResponse: PaymentLinkResponse? = PaymentLinkResponse(),
    @SerializedName("plansResponse") var plansResponse: String? = null,
    @SerializedName("customerDropdownDetails") var customerDropdownDetails: String? = null,
    @SerializedName("paymentHistory") var paymentHistory: String? = null,
    @SerializedName("pdfContent") var pdfContent: String? = null,
    @SerializedName("paymentId") var paymentId: String? = null,
    @SerializedName("invoiceDetailsResponse") var invoiceDetailsResponse: String? = null,

    @SerializedName("taxAmount") var taxAmount: Int? = null,
    @SerializedName("totalAmount") var totalAmount: Int? = null,
    @SerializedName("taxPercentage") var taxPercentage: Int? = null,
    @SerializedName("taxPercentageCgst") var taxPercentageCgst: Int? = null,
    @SerializedName("taxPercentageSgst") var taxPercentageSgst: Int? = null,
    @SerializedName("sgstAmount") var sgstAmount: Int? = null,
    @SerializedName("cgstAmount") var cgstAmount: Int? = null,

    @SerializedName("taxPercentageIgst") var taxPercentageIgst: Int? = null,
    @SerializedName("igstAmount") var igstAmount: Int? = null,
    @SerializedName("taxSpecification") var taxSpecification: String? = null
) : Serializable
