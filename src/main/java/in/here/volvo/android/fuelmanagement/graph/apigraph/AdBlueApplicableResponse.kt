/*
 * Describes a Gson-mapped reply carrying a string status code, a boolean status and a nested
 * response object.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class AdBlueApplicableResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = ResponseObject()
)
