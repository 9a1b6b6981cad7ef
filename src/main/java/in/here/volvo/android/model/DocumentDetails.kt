/*
 * Holds one person's document record as read from JSON by Gson, with each property bound to its
 * JSON key through SerializedName.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor and any key missing from the JSON stays null. Dates such as expiryDate stay as
 * unparsed strings.
 */
data class DocumentDetails(
    @SerializedName("personDocumentId")
    var personDocumentId: Int? = null,
    @SerializedName("personId")
    var personId: String? = null,
    @SerializedName("documentType")
    var documentType: String? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("modifiedOn")
    var modifiedOn: String? = null,
    @SerializedName("modifiedBy")
    var modifiedBy: String? = null,
    @SerializedName("documentLocation")
    var documentLocation: String? = null,
    @SerializedName("documentNumber")
    var documentNumber: String? = null,
    @SerializedName("expiryDate")
    var expiryDate: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("alertStatus")
    var alertStatus: Boolean? = null
)
