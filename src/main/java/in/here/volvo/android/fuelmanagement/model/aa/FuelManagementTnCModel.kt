/*
 * Gson fills this response envelope: a nested ResponseObject plus a message, a status flag and a
 * status code, each null when its key is absent.
 */
package `in`.here.volvo.android.fuelmanagement.model.aa

import com.google.gson.annotations.SerializedName

data class FuelManagementTnCModel(
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null
)
