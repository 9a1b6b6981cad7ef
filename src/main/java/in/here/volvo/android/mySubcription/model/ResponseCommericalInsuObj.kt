/*
 * Has the same fields as ResponseCommericalAMCObj: a page of Alert entries, a customerId and
 * paging counters. Gson fills each field from its JSON key, with null when the key is absent.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseCommericalInsuObj {
    @SerializedName("alerts")
    @Expose
    var alerts: List<Alert>? = null

    @SerializedName("customerId")
    @Expose
    var customerId: String? = null

    @SerializedName("pageNo")
    @Expose
    var pageNo: Int? = null

    @SerializedName("size")
    @Expose
    var size: Int? = null

    @SerializedName("totalPageSize")
    @Expose
    var totalPageSize: Int? = null
}
