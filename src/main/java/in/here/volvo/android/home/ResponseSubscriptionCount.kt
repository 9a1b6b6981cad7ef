/*
 * Models the JSON reply to a subscription count request: status and statusCode report the outcome,
 * message carries text, and responseObject wraps the counts for each plan.
 */
package `in`.here.volvo.android.home

import com.google.gson.annotations.SerializedName

data class ResponseSubscriptionCount(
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
        @SerializedName("subscriptionDetails")
        val subscriptionDetails: SubscriptionDetails
    ) {
        /**
         * Gson fills these fields reflectively, so a key missing from the JSON leaves an Int at 0,
         * and can leave a declared non-null reference null.
         */
        data class SubscriptionDetails(
            @SerializedName("planTypeCount")
            val planTypeCount: Int,
            @SerializedName("platinumCount")
            val platinumCount: Int,
            @SerializedName("silverCount")
            val silverCount: Int,
            @SerializedName("totalSubCount")
            val totalSubCount: Int,
            @SerializedName("goldCount")
            val goldCount: Int
        )
    }
}
