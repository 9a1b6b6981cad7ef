package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.apimodel.VehicleDetailsModel
import java.io.Serializable

/**
 * Every parameter has a default, so Gson uses the no-arg constructor: missing keys keep
 * their default values.
 */
data class FleetVehicleDetailsResponseObject(
    @SerializedName("vehicleDetails")
    var vehicleDetails: VehicleDetailsModel? = null,

    @SerializedName("model")
    var model: String? = null,

    @SerializedName("registrationNo")
    var registrationNo: String? = null,

    @SerializedName("fuelType")
    var fuelType: String = "",

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("avgVehicleSpeed")
    var avgVehicleSpeed: Double? = 0.0,

    @SerializedName("isChackModel")
    var isCheckModel: Boolean? = false

): Serializable
