/*
 * Wraps a QuickLinkSubCategoriesResponse in a Gson-mapped envelope with status code, success flag
 * and timing fields; responseObject starts as an empty response rather than null.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

data class QuickLinkSubCategoriesResponseBaseResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("responseObject")
    var responseObject: QuickLinkSubCategoriesResponse? = QuickLinkSubCategoriesResponse(),
    @SerializedName("transactionTime")
    var transactionTime: String? = null,
    @SerializedName("responseTime")
    var responseTime: Int? = null
)
