/*
 * Gson-serializable body nesting one chassis number as
 * {"request":{"requestData":{"chassisNo":...}}}, with JSON keys taken from the SerializedName
 * annotations.
 */
package `in`.here.volvo.android.clustor

import com.google.gson.annotations.SerializedName

data class RequestLiveClusterInServBreakDown(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * Innermost level, where chassisNo is a non-null String that must be supplied at
         * construction.
         */
        data class RequestData(

            @SerializedName("chassisNo")
            val chassisNo: String
        )
    }
}
