/*
 * Gson-mapped record of a vehicle's plug-in charge details, filled from matching JSON keys.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings that default to null, so keys missing from the JSON stay null.
 */
data class PlugInData(
    @SerializedName("chassisNo")
    var chassisNo: String? = null,

    @SerializedName("regNo")
    var regNo: String? = null,

    @SerializedName("startSoc")
    var startSoc: String? = null,

    @SerializedName("endSoc")
    var endSoc: String? = null,

    @SerializedName("chargeTime")
    var chargeTime: String? = null
)
