/*
 * Request body wrapping one mobile number under request and requestData.
 */
package `in`.here.volvo.android.modelServer

import com.google.gson.annotations.SerializedName

data class PojoValidatedMobileRequest(val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * Gson writes this field under the JSON key ivMobile, not mobilenumber.
         */
        data class RequestData(@SerializedName("ivMobile") val mobilenumber: String)
    }
}
