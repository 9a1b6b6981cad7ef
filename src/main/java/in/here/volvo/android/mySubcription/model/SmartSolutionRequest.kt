/*
 * Gson maps this nested model to a JSON body shaped request, then requestData, which holds the
 * export flag, paging, type and status, using the keys named in each SerializedName.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.SerializedName

data class SmartSolutionRequest(@SerializedName("request")
                                val request: Request) {
    data class Request(@SerializedName("requestData")
                       val requestData: RequestData) {
        /**
         * pageNo and pageSize are strings, so Gson writes them as quoted JSON strings rather than
         * numbers.
         */
        data class RequestData(@SerializedName("export")
                                   val export: Boolean,
                               @SerializedName("pageNo")
                                   val pageNo: String,
                               @SerializedName("pageSize")
                                   val pageSize: String,
                               @SerializedName("type")
                                   val type: String,
                               @SerializedName("status")
                                   val status: String)
    }
}
