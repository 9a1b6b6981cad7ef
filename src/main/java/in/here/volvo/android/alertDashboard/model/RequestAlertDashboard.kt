/*
 * Models the JSON body of an alert dashboard query, nested as request, then requestData, which
 * Gson serializes as {"request":{"requestData":{...}}}.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.gson.annotations.SerializedName

data class RequestAlertDashboard(
    @SerializedName("request") val request: Request
) {
    data class Request(
        @SerializedName("requestData") val requestData: RequestData
    ) {
        /**
         * Holds the query values: alert type, subtype, date range, search value, type, limit and
         * pageNo. Each value is serialized under the key given in its annotation.
         */
        data class RequestData(
            @SerializedName("alertEndDate") val alertEndDate: String,
            @SerializedName("alertStartDate") val alertStartDate: String,
            @SerializedName("alertSubType") val alertSubType: String,
            @SerializedName("alertType") val alertType: String,
            @SerializedName("limit") val limit: Int,
            @SerializedName("pageNo") val pageNo: Int,
            @SerializedName("searchValue") val searchValue: String,
            @SerializedName("type") val type: String
        )
    }
}
