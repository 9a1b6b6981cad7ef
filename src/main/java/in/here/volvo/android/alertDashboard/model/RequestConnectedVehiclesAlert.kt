/*
 * Gson request body for the connected-vehicles alert call, which serialises to
 * {"request":{"requestData":{}}}.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.gson.annotations.SerializedName

data class RequestConnectedVehiclesAlert(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        class RequestData
    }
}
