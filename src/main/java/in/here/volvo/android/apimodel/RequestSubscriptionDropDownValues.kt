/*
 * Nested types build a JSON body shaped as request.requestData, with the fields customerId,
 * featureId, hasTelematics and showFor, all non-null.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Inside this class, the nested Request and RequestData hide the top-level classes of the same
 * names, so they are separate types.
 */
data class RequestSubscriptionDropDownValues(@SerializedName("request") val request:Request) {
    data class Request(@SerializedName("requestData") val requestData: RequestData) {
        data class RequestData(
            @SerializedName("customerId")
            val customerId: String,
            @SerializedName("featureId")
            val featureId: String,
            @SerializedName("hasTelematics")
            val hasTelematics: Boolean,
            @SerializedName("showFor")
            val showFor: String
        )
    }
}
