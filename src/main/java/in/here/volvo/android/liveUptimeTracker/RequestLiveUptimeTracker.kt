/*
 * Gson request body for the live uptime tracker, nesting a numeric type and a string value under
 * request.requestData.
 */
package `in`.here.volvo.android.liveUptimeTracker

import com.google.gson.annotations.SerializedName

data class RequestLiveUptimeTracker(
    @SerializedName("request") val request: Request
) {
    data class Request(
        @SerializedName("requestData") val requestData: RequestData
    ) {
        /**
         * Both fields are non-null and have no defaults.
         */
        data class RequestData(
            @SerializedName("type") val type: Int,
            @SerializedName("value") val value: String
        )
    }
}
