/*
 * Gson-mapped body for a knowledge-base text search, which serializes the search term as JSON at
 * request.requestData.searchValue.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

data class KnowledgeBaseSearchRequest(
    @SerializedName("request") val request: SearchRequest) {

    data class SearchRequest(@SerializedName("requestData") val requestData: SearchRequestData) {

        data class SearchRequestData(@SerializedName("searchValue") val searchValue: String)
    }
}
