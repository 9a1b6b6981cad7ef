/*
 * Maps a payment reply parsed by Gson into one mutable object whose fields span several kinds of
 * result: payment link, plans, history, invoice details, a PDF string and a tax breakdown. A given
 * reply may fill only some of them, and keys it omits keep their defaults.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * The list field defaults to an empty list rather than null when its key is absent. Each tax rate
 * field pairs with an amount field (cgst, sgst, igst), and all are whole Ints.
 */
data class ResponseObject(
    @SerializedName("paymentLinkResponse")
    var paymentLinkResponse: String? = null,
    @SerializedName("plansResponse")
    var plansResponse: String? = null,
    @SerializedName("customerDropdownDetails")
    var customerDropdownDetails: ArrayList<CustomerDropdownDetails> = arrayListOf(),
    @SerializedName("paymentHistory")
    var paymentHistory: String? = null,
    @SerializedName("pdfContent")
    var pdfContent: String? = null,
    @SerializedName("paymentId")
    var paymentId: String? = null,
    @SerializedName("invoiceDetailsResponse")
    var invoiceDetailsResponse: String? = null,
    @SerializedName("taxAmount")
    var taxAmount: Int? = null,
    @SerializedName("totalAmount")
    var totalAmount: Int? = null,
    @SerializedName("taxPercentage")
    var taxPercentage: Int? = null,
    @SerializedName("taxPercentageCgst")
    var taxPercentageCgst: Int? = null,
    @SerializedName("taxPercentageSgst")
    var taxPercentageSgst: Int? = null,
    @SerializedName("sgstAmount")
    var sgstAmount: Int? = null,
    @SerializedName("cgstAmount")
    var cgstAmount: Int? = null,
    @SerializedName("taxPercentageIgst")
    var taxPercentageIgst: Int? = null,
    @SerializedName("igstAmount")
    var igstAmount: Int? = null,
    @SerializedName("taxSpecification")
    var taxSpecification: String? = null

)
