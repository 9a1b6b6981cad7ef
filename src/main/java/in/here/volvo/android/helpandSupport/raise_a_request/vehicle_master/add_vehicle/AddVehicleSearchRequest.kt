/*
 * Wraps one search string for Gson as request, then requestData, then searchValue; each level
 * defaults to null, and Gson drops null fields by default.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import com.google.gson.annotations.SerializedName

data class AddVehicleSearchRequest(
    @SerializedName("request")
    var request: Request? = null
) {
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        data class RequestData(
            @SerializedName("searchValue")
            var searchValue: String? = null
        )
    }
}
