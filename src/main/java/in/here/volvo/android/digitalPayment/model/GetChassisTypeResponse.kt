/*
 * Holds a reply of statusCode, status and message, plus a responseObject of type
 * ResponseObjectChassisType, all read by Gson from these keys.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a key missing from the JSON keeps its default, while an explicit
 * JSON null sets the field to null.
 */
data class GetChassisTypeResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObjectChassisType? = ResponseObjectChassisType()
)
