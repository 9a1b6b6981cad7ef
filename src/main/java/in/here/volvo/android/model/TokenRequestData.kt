/*
 * Nests an email and customer id under request.requestData for JSON.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class TokenRequestData(val request: Request) {
    data class Request(val requestData: RequestData) {
        /**
         * Gson maps emailId to the JSON key kamEmail.
         */
        data class RequestData(@SerializedName("kamEmail") var emailId: String, var customerId: String)
    }
}
