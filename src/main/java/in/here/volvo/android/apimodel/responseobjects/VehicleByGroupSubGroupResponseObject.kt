package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.apimodel.FleetModel

/**
 * Reply of fleet/searchVehicleData (and its withadd form): the vehicles of one group's sub group.
 */
data class VehicleByGroupSubGroupResponseObject(
    @SerializedName("fleets")
    var fleets: ArrayList<FleetModel> = ArrayList()
)
