/*
 * Models a Gson-mapped reply holding a message, a status flag and a response object with a
 * defLevel number.
 */
package `in`.here.volvo.android.partnerfuelservice.graph.apigraph

import com.google.gson.annotations.SerializedName

data class GetVehicleResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = null,
    @SerializedName("status")
    var status: Boolean? = null
) {
    /**
     * Both this object and its defLevel default to null, so either may be null after parsing.
     */
    data class ResponseObject(
        @SerializedName("defLevel")
        var defLevel: Double? = null
    )
}
