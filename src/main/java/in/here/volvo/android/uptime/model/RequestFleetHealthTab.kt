/*
 * Gson-mapped request body. The outer request holds requestData, which holds the export flag and
 * the export type, and the SerializedName keys fix the JSON field names.
 */
package `in`.here.volvo.android.uptime.model

import com.google.gson.annotations.SerializedName

data class RequestFleetHealthTab(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        data class RequestData(
            @SerializedName("export")
            val export: Boolean,
            @SerializedName("exportType")
            val exportType: String
        )
    }
}
