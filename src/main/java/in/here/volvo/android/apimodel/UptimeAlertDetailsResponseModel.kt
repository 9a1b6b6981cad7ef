/*
 * Gson-mapped container for one uptime alert response, pairing the alert's details, its content
 * entries and the vehicle location, all Serializable so the whole object graph serializes
 * together.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a missing key keeps
 * a fresh model or empty list, while an explicit JSON null still sets null.
 */
data class UptimeAlertDetailsResponseModel(
    @SerializedName("uptimeAlertDetails")
    var uptimeAlertDetails: UptimeAlertDetailsModel? = UptimeAlertDetailsModel(),

    @SerializedName("uptimeContent")
    var uptimeContent: ArrayList<UptimeContentModel> = arrayListOf(),

    @SerializedName("vehicleLocation")
    var vehicleLocation: VehicleLocationModel? = VehicleLocationModel()
) : Serializable {
    /**
     * JvmName renames these functions because each would otherwise clash on the JVM with the
     * same-signature getter of its property.
     */
    @JvmName("uptimeAlertDetailsFn") fun getUptimeAlertDetails() = uptimeAlertDetails
    @JvmName("uptimeContentFn") fun getUptimeContent() = uptimeContent
    @JvmName("vehicleLocationFn") fun getVehicleLocation() = vehicleLocation
}
