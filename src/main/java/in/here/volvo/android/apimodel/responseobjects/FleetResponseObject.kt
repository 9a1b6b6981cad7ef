/*
 * Holds a fleet response that Gson deserializes. It carries vehicle details, a list of fleets, a
 * vehicle-count object and sizeOfVehicle.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.FleetVehicleCountModel
import `in`.here.volvo.android.apimodel.VehicleDetailsCompactModel
import java.io.Serializable

/**
 * Java serialization of this object also requires any non-null nested values to be Serializable.
 */
data class FleetResponseObject(
    @SerializedName("vehicleDetails")
    var vehicleDetails: VehicleDetailsCompactModel? = null,

    @SerializedName("fleets")
    var fleets: ArrayList<FleetModel> = ArrayList(),

    @SerializedName("vechicles")
    var vechicles: FleetVehicleCountModel? = null,

    @SerializedName("sizeOfVehicle")
    var sizeOfVehicle: Int? = null,

    ) : Serializable
