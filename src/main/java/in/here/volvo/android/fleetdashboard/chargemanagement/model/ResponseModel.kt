/*
 * Carries the average vehicle speed, the total ignition time and a list of GraphDetails, each
 * mapped by Gson to the JSON key of the same name.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class ResponseModel (@SerializedName(value = "avgVehicleSpeed")var avgVehicleSpeed:Double,
                          @SerializedName(value = "totalIgnitionTime") var totalIgnitionTime:Double,
                          @SerializedName(value = "evGraphResult") var evGraphResult:ArrayList<GraphDetails>)
