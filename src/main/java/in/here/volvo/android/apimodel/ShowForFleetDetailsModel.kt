/*
 * Holds fleet detail lists mapped by Gson: drivers, vehicles and sub-group names as plain strings,
 * each defaulting to an empty list rather than null.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists.
 */
data class ShowForFleetDetailsModel (
    @SerializedName("driverDetails")
    var driverDetails:  ArrayList<DriverDetailsModel> = arrayListOf(),
    @SerializedName("vehicleDetails")
    var vehicleDetails: ArrayList<VehicleDetailsModel> = arrayListOf(),
    @SerializedName("subGroupDetails")
    var subGroupDetails: ArrayList<String> = arrayListOf(),
) : Serializable
