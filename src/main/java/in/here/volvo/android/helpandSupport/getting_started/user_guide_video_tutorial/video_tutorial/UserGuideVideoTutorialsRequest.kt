/*
 * Holds a request body that Gson serializes as nested JSON, with categoryId and type inside
 * requestData, which is inside request.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.video_tutorial

import com.google.gson.annotations.SerializedName

data class UserGuideVideoTutorialsRequest(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * Both values are required non-null Strings with no defaults, so every caller must supply
         * them when building the request.
         */
        data class RequestData(
            @SerializedName("categoryId")
            val categoryId: String,
            @SerializedName("type")
            val type: String
        )
    }
}
