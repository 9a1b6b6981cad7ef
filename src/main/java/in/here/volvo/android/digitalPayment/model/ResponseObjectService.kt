/*
 * Holds the decoded body of a digital payment service response, which Gson fills by matching each
 * JSON key to the name in a property's @SerializedName. Every property is mutable and has a
 * default, so a key missing from the JSON leaves that property null, or leaves an empty list for
 * coupons.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses. Amounts and tax percentages arrive as whole Ints, while subTotalAmount is a String
 * that must be parsed before any arithmetic.
 */
data class ResponseObjectService(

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
    var planSubCategory: String? = null,
    @SerializedName("couponResponse")
    var couponResponse: ArrayList<CouponResponse> = arrayListOf()
)
