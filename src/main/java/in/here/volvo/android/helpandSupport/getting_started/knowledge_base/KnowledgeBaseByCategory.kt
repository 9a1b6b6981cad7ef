/*
 * Gson model for a category request, which serialises as
 * {"request":{"requestData":{"category":...}}} through the nested classes.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

data class KnowledgeBaseByCategory(
    @SerializedName("request")
    val request: RequestData
) {
    data class RequestData(
        @SerializedName("requestData")
        val requestData: CategoryData
    ) {
        data class CategoryData(
            @SerializedName("category")
            val category: String
        )
    }
}
