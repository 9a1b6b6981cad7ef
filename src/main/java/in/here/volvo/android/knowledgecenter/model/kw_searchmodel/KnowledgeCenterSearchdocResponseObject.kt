/*
 * Holds one page of knowledge-center search results read from JSON: paging counters, a survey flag
 * and the matching documents.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel

import com.google.gson.annotations.SerializedName

/**
 * The counters stay null when their keys are absent, and the JSON key searchDetails fills the
 * property data, which starts as an empty list.
 */
data class KnowledgeCenterSearchdocResponseObject(

    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,

    @SerializedName("pageNo")
    var pageNo: Int? = null,

    @SerializedName("totalElements")
    var totalElements: Int? = null,

    @SerializedName("surveyStatus")
    var surveyStatus: Boolean? = null,

    @SerializedName("searchDetails")
    var data: ArrayList<KnowledgeCenterSearchdocData> = ArrayList()
)
