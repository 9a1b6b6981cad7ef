/*
 * Gson model for one page of knowledge-center subcategory results: paging counts, a survey flag
 * and nested child data, all mutable and nullable.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel

import com.example.example.KnowledgeCenterSubCatChildData
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON keeps its default, which is null
 * except for childData.
 */
data class KnowledgeCenterSubcatParentData(


        @SerializedName("totalPageSize"    ) var totalPageSize    : Int?                      = null,
        @SerializedName("pageNo"           ) var pageNo           : Int?                      = null,
        @SerializedName("totalElements"    ) var totalElements    : Int?                      = null,
        @SerializedName("surveyStatus"     ) var surveyStatus     : Boolean?                  = null,
        @SerializedName("childData"        ) var childData        : KnowledgeCenterSubCatChildData?            =  KnowledgeCenterSubCatChildData()

)
