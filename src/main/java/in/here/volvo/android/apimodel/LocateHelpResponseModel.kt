/*
 * Gson-mapped response with three lists: retailer details, dealer locations and vehicle locations,
 * each bound to its JSON key.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * When built in Kotlin without arguments, each list starts empty.
 */
data class LocateHelpResponseModel(
    @SerializedName("retailerDetails")
    var retailerDetails: ArrayList<RetailerDetailsModel> = arrayListOf(),
    @SerializedName("dealerLocation")
    var dealerLocation: ArrayList<DealerLocationModel> = arrayListOf(),
    @SerializedName("vehicleList")
    var vehicleList: ArrayList<VehicleLocationModel> = arrayListOf()
) : Serializable
