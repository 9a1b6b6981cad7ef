/*
 * Builds a JSON request body that nests one code value as request.requestData.codeId.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo

import com.google.gson.annotations.SerializedName

data class HelpAndSupportCatRequest(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * The property customerId is read from and written to the JSON key codeId.
         */
        data class RequestData(
            @SerializedName("codeId")
            val customerId: String
        )
    }
}
