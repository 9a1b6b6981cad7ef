/*
 * Holds one payment-related server response, mapped from JSON by Gson through the SerializedName
 * keys and serializable with standard Java serialization. Every field is nullable, so callers must
 * null-check anything they read. Only plansResponse starts with a non-null value: an empty
 * PlansResponse.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so a key
 * missing from the JSON keeps its default. The tax and amount fields are Int, so a JSON value such
 * as 12.5 fails to parse instead of being rounded.
 */
data class ResponseObjectForPayment(
        @SerializedName("paymentLinkResponse")
        var paymentLinkResponse : String? = null,
        @SerializedName("plansResponse")
        var plansResponse : PlansResponse? = PlansResponse(),
        @SerializedName("customerDropdownDetails")
        var customerDropdownDetails : String? = null,
        @SerializedName("paymentHistory")
        var paymentHistory : String? = null,
        @SerializedName("pdfContent")
        var pdfContent : String? = null,
        @SerializedName("paymentId")
        var paymentId : String? = null,
    @SerializedName("invoiceDetailsResponse")
    var invoiceDetailsResponse: String?= null,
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

        ):Serializable
