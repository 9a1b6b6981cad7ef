/*
 * Gson-mapped payload of a marketplace response: service solution details plus paging counters and
 * a survey flag.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so serviceSolutionDetails starts non-null while absent counters
 * stay null.
 */
data class ResponseMarketPlaceData(
    @SerializedName("serviceSolutionDetails") var serviceSolutionDetails: ServiceSolutionDetails? = ServiceSolutionDetails(),
    @SerializedName("totalPageSize") var totalPageSize: Int? = null,
    @SerializedName("pageNo") var pageNo: Int? = null,
    @SerializedName("totalElements") var totalElements: Int? = null,
    @SerializedName("surveyStatus") var surveyStatus: Boolean? = null
)
