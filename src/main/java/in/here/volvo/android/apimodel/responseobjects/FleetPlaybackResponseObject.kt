/*
 * Holds one vehicle playback response that Gson fills from JSON. Each @SerializedName key maps to
 * the property below it. The response nests a compact vehicle-details object, a vehiclePast24KPI
 * object, and lists of tracking details and vehicle movements, next to plain text fields such as
 * model and registrationNo.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.apimodel.VehicleDetailsCompactModel
import `in`.here.volvo.android.trackfleet.model.RetrieveTrackingDetailsModel
import `in`.here.volvo.android.trackfleet.model.VehicleMovementsModel
import `in`.here.volvo.android.trackfleet.model.VehiclePast24KPIModel

/**
 * Every parameter has a default, so keys missing from the JSON stay null, and the two lists stay
 * empty. An explicit JSON null, however, is written straight into a list field.
 */
data class FleetPlaybackResponseObject(
    @SerializedName("vehicleDetails")
    var vehicleDetails: VehicleDetailsCompactModel? = null,

    @SerializedName("vehiclePast24KPI")
    var vehiclePast24KPI: VehiclePast24KPIModel? = null,

    @SerializedName("retrieveTrackingDetails")
    var retrieveTrackingDetails: ArrayList<RetrieveTrackingDetailsModel> = ArrayList(),

    @SerializedName("vehicleMovements")
    var vehicleMovements: ArrayList<VehicleMovementsModel> = ArrayList(),

    @SerializedName("model")
    var model: String? = null,

    @SerializedName("registrationNo")
    var registrationNo: String? = null,

    @SerializedName("fuelType")
    var fuelType: String? = null,

    @SerializedName("vehicleHealthStatus")
    var vehicleHealthStatus: String? = null,

    @SerializedName("productSegment")
    var productSegment: String? = null,

    @SerializedName("isChackModel")
    var isChackModel: Boolean? = null
)
