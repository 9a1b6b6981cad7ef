/*
 * Body of the category response: paging counters, a survey flag and the category entries.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel

import com.google.gson.annotations.SerializedName

/**
 * data starts as an empty list, so it holds zero entries rather than null when the key is absent.
 */
data class KnowledgeCenterCategoryResponseObject(
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("totalElements")
    var totalElements: Int? = null,
    @SerializedName("surveyStatus")
    var surveyStatus: Boolean? = null,
    @SerializedName("data")
    var data: ArrayList<KnowledgeCenterCategoryData> = arrayListOf()
)
