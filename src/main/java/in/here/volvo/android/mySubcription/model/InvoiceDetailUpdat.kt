/*
 * Holds a contract's start and end dates, invoice number and chassis number as nullable strings
 * mapped by Gson.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceDetailUpdat {
    /**
     * Every field starts null, so a key missing from the parsed JSON leaves that property null.
     */
    @SerializedName("contractStartDate")
    @Expose
    var contractStartDate: String? = null

    @SerializedName("contractEndDate")
    @Expose
    var contractEndDate: String? = null

    @SerializedName("invoiceNo")
    @Expose
    var invoiceNo: String? = null

    @SerializedName("chassisNo")
    @Expose
    var chassisNo: String? = null

}
