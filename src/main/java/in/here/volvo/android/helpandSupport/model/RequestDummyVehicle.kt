/*
 * Gson request body that nests a chassis number list under the keys
 * request.requestData.chassisNoList.
 */
package `in`.here.volvo.android.helpandSupport.model

import com.google.gson.annotations.SerializedName

data class RequestDummyVehicle(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * Gson writes chassisNoList as a JSON array of strings.
         */
        data class RequestData(
            @SerializedName("chassisNoList")
            val chassisNoList: List<String>
        )
    }
}
