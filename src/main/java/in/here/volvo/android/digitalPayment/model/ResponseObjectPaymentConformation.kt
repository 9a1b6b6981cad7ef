/*
 * Models a payment confirmation response read from JSON through Gson's `@SerializedName` keys. It
 * holds a nested payment-link object, several string payloads, and integer tax and amount figures.
 * All properties are mutable and nullable, and each one has a default. Kotlin therefore generates
 * a no-argument constructor, so keys missing from the JSON keep their defaults.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * `paymentLinkResponse` defaults to a fresh object rather than null, but an explicit JSON null
 * still overwrites it. Because the class is `Serializable`, `PaymentLinkResponse` must also be
 * serializable for a populated instance to serialize.
 */
data class ResponseObjectPaymentConformation(

    @SerializedName("paymentLinkResponse")
    var paymentLinkResponse: PaymentLinkResponse? = PaymentLinkResponse(),

    @SerializedName("plansResponse")
    var plansResponse: String? = null,

    @SerializedName("customerDropdownDetails")
    var customerDropdownDetails: String? = null,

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
    var taxSpecification: String? = null,

    @SerializedName("subscriptionStatus")
    var subscriptionStatus: String? = null

    ) : Serializable
