/*
 * Envelope for a paged vehicle list reply, with the same status, message and status-code fields as
 * the alert-config reply.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

/**
 * The payload defaults to an empty VehicleResponseObject, so its vehicle list starts empty rather
 * than null.
 */
data class VehicleListResponse(@SerializedName("responseObject") var responseObject: VehicleResponseObject? = VehicleResponseObject(),
                               @SerializedName("status") var status: Boolean? = null,
                               @SerializedName("message") var message: String? = null,
                               @SerializedName("statusCode") var statusCode: String? = null)
