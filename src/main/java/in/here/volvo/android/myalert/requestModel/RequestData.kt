/*
 * Carries the filter, paging and search values that Gson turns into one JSON object, each under
 * its annotated key.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and starts as null, so a caller sets only the values it needs.
 */
data class RequestData(
    @SerializedName("kpiId")
    var kpiId: String? = null,
    @SerializedName("alertSubType")
    var alertSubType: String? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("limit")
    var limit: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("searchValue")
    var searchValue: String? = null

)
