/*
 * Holds one page of a paged part lookup as Gson maps it from JSON, with paging counters and the
 * parts listed on that page.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class ResponseObjectForPart(
    @SerializedName("currentPageNo")
    var currentPageNo: Int? = null,

    @SerializedName("currentPageSize")
    var currentPageSize: Int? = null,

    @SerializedName("totalPages")
    var totalPages: Int? = null,

    @SerializedName("totalElements")
    var totalElements: Int? = null,

    @SerializedName("partHelpers")
    var partHelpers: ArrayList<partHelpers> = arrayListOf(),
)
