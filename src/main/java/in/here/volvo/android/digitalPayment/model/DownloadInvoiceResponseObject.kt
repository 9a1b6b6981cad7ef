/*
 * Holds the Gson-mapped reply to an invoice download: paging counts, a survey flag and the PDF as
 * a string.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so keys missing from the reply stay null.
 */
data class DownloadInvoiceResponseObject(
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("totalElements")
    var totalElements: Int? = null,
    @SerializedName("surveyStatus")
    var surveyStatus: Boolean? = null,
    @SerializedName("pdfContent")
    var pdfContent: String? = null
)
