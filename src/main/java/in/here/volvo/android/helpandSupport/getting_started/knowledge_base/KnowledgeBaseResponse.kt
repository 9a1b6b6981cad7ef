/*
 * Models the JSON body of a knowledge-base FAQ response for Gson, with each property bound to its
 * JSON key by @SerializedName. An outer envelope carries the message, status flag, status code and
 * response time. A nested ResponseObject holds one page of FaqDetail entries along with paging
 * counts and a survey flag.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key missing from the JSON can still leave a
 * non-null Kotlin type holding null.
 */
data class KnowledgeBaseResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * pageNo, totalElements and totalPageSize describe paging on the server side; faqDetails holds
     * only the entries of the current page.
     */
    data class ResponseObject(
        @SerializedName("faqDetails")
        val faqDetails: List<FaqDetail>,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("surveyStatus")
        val surveyStatus: Boolean,
        @SerializedName("totalElements")
        val totalElements: Int,
        @SerializedName("totalPageSize")
        val totalPageSize: Int
    ) {
        data class FaqDetail(
            @SerializedName("answer")
            val answer: String,
            @SerializedName("category")
            val category: String,
            @SerializedName("createdAt")
            val createdAt: String,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("faqId")
            val faqId: Int,
            @SerializedName("priority")
            val priority: Int,
            @SerializedName("question")
            val question: String,
            @SerializedName("status")
            val status: Boolean,
            @SerializedName("subCategory")
            val subCategory: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("updatedAt")
            val updatedAt: Any,
            @SerializedName("updatedBy")
            val updatedBy: Any
        )
    }
}
