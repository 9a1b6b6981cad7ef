/*
 * Gson request body that nests searchValue and chassisNo under request.requestData.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class JobNumberRequest(

    @SerializedName("request") var request: Request? = Request()

) {


    data class Request(

        @SerializedName("requestData") var requestData: RequestData? = RequestData()

    ) {

        data class RequestData(

            @SerializedName("searchValue") var searchValue: String? = null,
            @SerializedName("chassisNo") var chassisNo: String? = null
        )

    }

}
