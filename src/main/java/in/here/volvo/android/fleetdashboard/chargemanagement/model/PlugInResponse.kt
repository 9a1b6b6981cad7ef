/*
 * Gson wrapper that exposes the JSON "responseObject" field as a PlugInResponseObject property.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class PlugInResponse(
    @SerializedName("responseObject")
    var plugInResponseObject : PlugInResponseObject
)
