package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.apimodel.VehicleDetailsModel
import java.io.Serializable

/**
 * fuelType has no default, so Gson allocates without the constructor: missing keys leave
 * avgVehicleSpeed, isCheckModel and even fuelType null.
 */
data class FleetVehicleDetailsResponseObject(
    @SerializedName("vehicleDetails")
    var vehicleDetails: VehicleDetailsModel? = null,

    @SerializedName("model")
    var model: String? = null,

    @SerializedName("registrationNo")
    var registrationNo: String? = null,

    @SerializedName("fuelType")
    var fuelType: String,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("avgVehicleSpeed")
    var avgVehicleSpeed: Double? = 0.0,

    @SerializedName("isChackModel")
    var isCheckModel: Boolean? = false

): Serializable
