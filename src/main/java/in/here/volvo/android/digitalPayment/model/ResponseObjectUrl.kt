package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Gson builds this through the no-argument constructor. A
 * missing paymentLinkResponse stays an empty object, and only an explicit JSON null clears it.
 * Amounts and tax percentages are Double, so a value with a fraction parses.
 */
data class ResponseObjectUrl(

    @SerializedName("paymentLinkResponse") var paymentLinkResponse: PaymentLinkResponse? = PaymentLinkResponse(),
    @SerializedName("plansResponse") var plansResponse: String? = null,
    @SerializedName("customerDropdownDetails") var customerDropdownDetails: String? = null,
    @SerializedName("paymentHistory") var paymentHistory: String? = null,
    @SerializedName("pdfContent") var pdfContent: String? = null,
    @SerializedName("paymentId") var paymentId: String? = null,
    @SerializedName("invoiceDetailsResponse") var invoiceDetailsResponse: String? = null,

    @SerializedName("taxAmount") var taxAmount: Double? = null,
    @SerializedName("totalAmount") var totalAmount: Double? = null,
    @SerializedName("taxPercentage") var taxPercentage: Double? = null,
    @SerializedName("taxPercentageCgst") var taxPercentageCgst: Double? = null,
    @SerializedName("taxPercentageSgst") var taxPercentageSgst: Double? = null,
    @SerializedName("sgstAmount") var sgstAmount: Double? = null,
    @SerializedName("cgstAmount") var cgstAmount: Double? = null,

    @SerializedName("taxPercentageIgst") var taxPercentageIgst: Double? = null,
    @SerializedName("igstAmount") var igstAmount: Double? = null,
    @SerializedName("taxSpecification") var taxSpecification: String? = null
) : Serializable
