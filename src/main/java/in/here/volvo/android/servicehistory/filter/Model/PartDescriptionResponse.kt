/*
 * Gson-mapped reply of a part description request: status code, success flag and message, with the
 * part data in responseObject, which defaults to an empty ResponseObjectForPart.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class PartDescriptionResponse(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseObjectForPart? = ResponseObjectForPart()
)
