/*
 * Holds one response for the digital payment screens, filled by Gson, which matches each JSON key
 * named in @SerializedName to a mutable property. Most payload fields stay as raw strings, the tax
 * and total figures are integers, and subTotalAmount is a string. Because every constructor
 * parameter has a default, Kotlin emits a no-argument constructor, so keys absent from the JSON
 * keep their defaults.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * Every property starts as null except planSubCategory, which starts as an empty list, so it can
 * be iterated without a null check when the key is missing. String fields such as pdfContent or
 * plansResponse are kept as text, and nothing inside them is parsed here.
 */
data class ResponseObjectChassisType(

    @SerializedName("paymentLinkResponse")
    var paymentLinkResponse: String? = null,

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

    @SerializedName("plans")
    var plans: String? = null,

    @SerializedName("customerDetails")
    var customerDetails: String? = null,

    @SerializedName("subTotalAmount")
    var subTotalAmount: String? = null,

    @SerializedName("subscriptionStatus")
    var subscriptionStatus: String? = null,

    @SerializedName("planSubCategory")
    var planSubCategory: ArrayList<PlanSubCategory> = arrayListOf()

)
