/*
 * Gson model using the same message, status and responseObject envelope as the fuel chart reply,
 * whose ResponseObject holds only a nullable defLevel.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class GetVehicleResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null,
    @SerializedName("status")
    var status: Boolean? = null
) {
    data class ResponseObject(
        @SerializedName("defLevel")
        var defLevel: Double? = null
    )
}
