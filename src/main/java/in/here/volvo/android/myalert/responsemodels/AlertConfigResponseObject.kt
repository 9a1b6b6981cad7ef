/*
 * Gson model for an alert-settings reply: the list of settings plus a connected vehicle count; a
 * missing list stays empty.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

data class AlertConfigResponseObject (
    @SerializedName("alertConfig")
    var alertConfig: ArrayList<AlertConfig> = arrayListOf(),
    @SerializedName("connectedVehicleCount")
    var connectedVehicleCount: Int? =null
)
