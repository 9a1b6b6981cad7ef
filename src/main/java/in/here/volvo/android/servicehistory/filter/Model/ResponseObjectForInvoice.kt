/*
 * Gson-mapped holder of a reply's invoiceList array, which starts as an empty list.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class ResponseObjectForInvoice(
    @SerializedName("invoiceList")
    var invoiceList: ArrayList<invoiceList> = arrayListOf()
)
