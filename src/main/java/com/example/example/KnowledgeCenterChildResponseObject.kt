/*
 * Gson maps one page of a paged response, carrying page counters, a survey flag and its entries.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class KnowledgeCenterChildResponseObject(
    @SerializedName("totalPageSize") var totalPageSize: Int? = null,
    @SerializedName("pageNo") var pageNo: Int? = null,
    @SerializedName("totalElements") var totalElements: Int? = null,
    @SerializedName("surveyStatus") var surveyStatus: Boolean? = null,
    @SerializedName("knowledgeDetails") var data: ArrayList<KnowledgeCenterChildData> = arrayListOf()

)
