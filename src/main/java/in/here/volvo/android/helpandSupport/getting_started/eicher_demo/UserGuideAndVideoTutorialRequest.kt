/*
 * Gson request body that carries a single type string at request.requestData.type.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo

import com.google.gson.annotations.SerializedName

data class UserGuideAndVideoTutorialRequest(
    @SerializedName("request")
    var request: Request? = null
) {
    /**
     * Inside this class, this nested Request shadows the package-level Request, so the request
     * property above uses this one.
     */
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        data class RequestData(
            @SerializedName("type")
            var type: String? = null
        )
    }
}
