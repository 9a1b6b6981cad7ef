/*
 * Describes a paged knowledge-base reply that Gson fills in. An envelope with a message, a status
 * flag and a status code wraps one ResponseObject. That object holds the page's
 * KnowledgeBaseDetail entries along with the page number, the total element and page counts, and a
 * survey flag. Each property is bound to its JSON key by @SerializedName, so renaming a Kotlin
 * property does not change parsing.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class KnowledgeBaseByCategoryResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    data class ResponseObject(
        @SerializedName("knowledgeBaseDetail")
        val knowledgeBaseDetail: ArrayList<KnowledgeBaseDetail>,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("surveyStatus")
        val surveyStatus: Boolean,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int
    ) {
        /**
         * One question-and-resolution entry tagged with its category and subcategory ids and
         * names; updatedBy and updatedOn are typed Any, so each holds whatever JSON value Gson
         * decodes for it.
         */
        data class KnowledgeBaseDetail(
            @SerializedName("categoryId")
            val categoryId: String,
            @SerializedName("categoryName")
            val categoryName: String,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("createdOn")
            val createdOn: String,
            @SerializedName("knowledgebaseId")
            val knowledgebaseId: String,
            @SerializedName("question")
            val question: String,
            @SerializedName("resolution")
            val resolution: String,
            @SerializedName("subcategoryId")
            val subcategoryId: String,
            @SerializedName("subcategoryName")
            val subcategoryName: String,
            @SerializedName("updatedBy")
            val updatedBy: Any,
            @SerializedName("updatedOn")
            val updatedOn: Any
        )
    }
}
