/*
 * Gson-mapped reminder payload with elAlerts, stopNows and diys string lists, nullable counts,
 * paging values and documentDetails.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property keeps parsing intact; all parameters
 * have defaults, so lists start empty and counts start null.
 */
data class ResponseDocumentRemainder(
    @SerializedName("elAlerts")
    var elAlerts: ArrayList<String> = arrayListOf(),
    @SerializedName("stopNow")
    var stopNow: Int? = null,
    @SerializedName("diy")
    var diy: Int? = null,
    @SerializedName("stopNows")
    var stopNows: ArrayList<String> = arrayListOf(),
    @SerializedName("diys")
    var diys: ArrayList<String> = arrayListOf(),
    @SerializedName("customerActionCount")
    var customerActionCount: Int? = null,
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("documentDetails")
    var documentDetails: ArrayList<DocumentDetails> = arrayListOf()
)
