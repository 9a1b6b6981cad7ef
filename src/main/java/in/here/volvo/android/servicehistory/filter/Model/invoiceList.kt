/*
 * Gson model for a JSON object carrying a single invoice number.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class invoiceList(
    @SerializedName("invoiceNo")
    var invoiceNo: String? = null
)
