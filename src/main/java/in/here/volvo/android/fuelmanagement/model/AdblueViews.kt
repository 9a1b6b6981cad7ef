/*
 * Holds one vehicle event record, with Gson filling each property from the JSON key of the same
 * name, and lets it be placed on a map through the clustering library. The library reads the
 * marker position from latitude and longitude, and shows the registration number as both title and
 * snippet. Serializable lets whole records be passed through Java serialization.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable

data class AdblueViews(
    @SerializedName("chassisNo")
    var chassisNo: String? = null,
    @SerializedName("regNo")
    var regNo: String? = null,
    @SerializedName("pilotName")
    var pilotName: String? = null,
    @SerializedName("driverId")
    var driverId: String? = null,
    @SerializedName("eventDateTime")
    var eventDateTime: String? = null,
    @SerializedName("defAmount")
    var defAmount: String? = null,
    @SerializedName("drainAmount")
    var drainAmount: String? = null,
    @SerializedName("latitude")
    var latitude: Double?= null,
    @SerializedName("longitude")
    var longitude: Double?= null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("fuelConsumption")
    var fuelConsumption: Double?= null,
    @SerializedName("engineHours")
    var engineHours: Double?= null,
    @SerializedName("odometer")
    var odometer: Double?= null,
    @SerializedName("eventType")
    var eventType: Int?= null,
    @SerializedName("customerRefill")
    var customerRefill: String? = null,
    @SerializedName("approxRefill")
    var approxRefill: Int?= null,
    @SerializedName("tankCapacity")
    var tankCapacity: Int?= null
) : Serializable, ClusterItem {
    /**
     * Both coordinates must be set before the clustering library asks for a position, because a
     * null latitude or longitude throws NullPointerException here.
     */
    override fun getPosition():LatLng = LatLng(latitude!!, longitude!!)

    override fun getTitle(): String ?{
        return regNo
    }

    override fun getSnippet(): String? {
        return regNo
    }
}
