/*
 * Models the JSON body that sends a search value in a vehicle search.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("request")
    val request: Request
) {
    data class RequestData(
        @SerializedName("searchValue")
        val searchValue: String
    ) {
        /**
         * This class is only in scope inside RequestData, so the outer request property's type
         * resolves to the imported Request, not to this class.
         */
        data class Request(
            @SerializedName("requestData")
            val requestData: RequestData
        )
    }
}
