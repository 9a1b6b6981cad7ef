/*
 * Describes one plan as Gson reads it from JSON, with each property tied to its wire key by
 * @SerializedName, including snake_case keys such as plan_code. Prices, tax percentages and tax
 * amounts arrive as strings, so any arithmetic needs parsing first.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * build through, leaving keys missing from the JSON as null. Serializable lets the object go
 * through Java serialization.
 */
data class Plans(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("igstPercentage")
    var igstPercentage: String? = null,
    @SerializedName("igstAmount")
    var igstAmount: String? = null,
    @SerializedName("sgstPercentage")
    var sgstPercentage: String? = null,
    @SerializedName("sgstAmount")
    var sgstAmount: String? = null,
    @SerializedName("cgstPercentage")
    var cgstPercentage: String? = null,
    @SerializedName("cgstAmount")
    var cgstAmount: String? = null,
    @SerializedName("interval")
    var interval: Int? = null,
    @SerializedName("plan_code")
    var planCode: String? = null,
    @SerializedName("plan_id")
    var planId: String? = null,
    @SerializedName("billing_mode")
    var billingMode: String? = null,
    @SerializedName("interval_unit")
    var intervalUnit: String? = null,
    @SerializedName("recurring_price")
    var recurringPrice: String? = null,
    @SerializedName("item_tax_preferences")
    var itemTaxPreferences: String? = null,
    @SerializedName("hsn_or_sac")
    var hsnOrSac: String? = null,
    @SerializedName("is_taxable")
    var isTaxable: Boolean? = null
) : Serializable
