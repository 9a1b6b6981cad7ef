/*
 * Wraps a gear-utilization API response for Gson: a status flag, a status code, a message and a
 * nested ResponseObject, each null when its JSON key is missing.
 */
package `in`.here.volvo.android.fleetdashboard.model.gear_util

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GearUtilizeRespModel(
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
) : Serializable
