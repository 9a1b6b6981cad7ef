/*
 * Pairs one vehicle's details with a list of service centres, mapped by Gson and passable as Java
 * Serializable.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built in Kotlin, serviceCenters starts as an empty list and vehicleDetails starts as null;
 * both stay mutable vars.
 */
data class BookServiceDetailsModel(
    @SerializedName("vehicleDetails") var vehicleDetails: VehicleDetailsModel? = null,
    @SerializedName("serviceCenters") var serviceCenters: ArrayList<ServiceCenterModel>? = ArrayList()
): Serializable {
    @JvmName("vehicleDetailsFn") fun getVehicleDetails() = vehicleDetails
    @JvmName("serviceCentersFn") fun getServiceCenters() = serviceCenters
}
