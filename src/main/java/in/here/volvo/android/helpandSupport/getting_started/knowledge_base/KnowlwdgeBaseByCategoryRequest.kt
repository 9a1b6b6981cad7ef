/*
 * Gson-mapped body for a knowledge-base lookup by category, which serializes the chosen id at
 * request.requestData.categoryId.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import com.google.gson.annotations.SerializedName

/**
 * Every level defaults to null, so a no-argument instance carries no categoryId until each nested
 * object is set.
 */
data class KnowlwdgeBaseByCategoryRequest(
    @SerializedName("request")
    var request: Request? = null,
) {
    data class Request(
        @SerializedName("requestData")

        var requestData: RequestData? = null

    ) {
        data class RequestData(
            @SerializedName("categoryId")

            var categoryId: String? = null,

            )
    }
}
