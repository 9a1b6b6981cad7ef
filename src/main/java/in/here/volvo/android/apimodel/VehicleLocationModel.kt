package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vehicle's position in the uptime replies: the alert's own vehicle, or a nearby fleet vehicle
 * in the locate-help list.
 */
data class VehicleLocationModel(
    @SerializedName("chassisNo") var chassisNo: String? = null,
    @SerializedName("registrationNo") var registrationNo: String? = null,
    @SerializedName("pilotFirstName") var pilotFirstName: String? = null,
    @SerializedName("pilotLastName") var pilotLastName: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("contactNo") var contactNo: String? = null,
    @SerializedName("distance") var distance: Double? = null,
    @SerializedName("latitude") var latitude: Double = 0.0,
    @SerializedName("longitude") var longitude: Double = 0.0
) : Serializable
