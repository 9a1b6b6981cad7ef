/*
 * Gson-mapped reply to a knowledge-base category query, where a status flag, status code and
 * message wrap a ResponseObject holding one page of category records with paging totals. Every
 * property has a non-null Kotlin type, but Gson fills them reflectively, so a field missing from
 * the JSON can still arrive as null.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

data class KnowlwdgeBase_Category_Response(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * The category list is one page, and pageNo with the two totals places that page within the
     * full result.
     */
    data class ResponseObject(
        @SerializedName("knowledgeCategoryDetail")
        val knowledgeCategoryDetail: List<KnowledgeCategoryDetail>,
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
         * The created and updated timestamps stay raw strings, so callers must parse them before
         * comparing or ordering dates.
         */
        data class KnowledgeCategoryDetail(
            @SerializedName("active")
            val active: Boolean,
            @SerializedName("categoryId")
            val categoryId: String,
            @SerializedName("categoryName")
            val categoryName: String,
            @SerializedName("createdBy")
            val createdBy: String,
            @SerializedName("createdOn")
            val createdOn: String,
            @SerializedName("updatedBy")
            val updatedBy: String,
            @SerializedName("updatedOn")
            val updatedOn: String
        )
    }
}
