/*
 * Builds a JSON request body that nests one customer id as request.requestData.customerId.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class CustomerDeatilReq(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * customerId is non-null, so every request carries an id.
         */
        data class RequestData(
            @SerializedName("customerId")
            val customerId: String
        )
    }
}
