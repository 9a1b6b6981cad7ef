/*
 * Holds one fuel event record that Gson fills from JSON by the serialized names, and hands it to
 * the maps clustering library as a marker item. Every field defaults to null, so a key missing
 * from the JSON stays null.
 */
package `in`.here.volvo.android.partnerfuelservice.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem

data class Reports(
    @SerializedName("address")
    var address: String? = null,

    @SerializedName("latitude")
    var latitude: Double? = null,

    @SerializedName("eventType")
    var eventType: String? = null,

    @SerializedName("fuelVolumeLtrs")
    var fuelVolumeLtrs: Int? = null,

    @SerializedName("driverId")
    var driverId: String? = null,

    @SerializedName("registrationNo")
    var registrationNo: String? = null,

    @SerializedName("chassisNo")
    var chassisNo: String? = null,

    @SerializedName("driverName")
    var driverName: String? = null,

    @SerializedName("longitude")
    var longitude: Double? = null,

    @SerializedName("terminalId")
    var terminalId: Long? = null,

    @SerializedName("eventStartDateTime")
    var eventStartDateTime: String? = null,

    @SerializedName("eventEndDateTime")
    var eventEndDateTime: String? = null,

    @SerializedName("partner")
    var partner: String? = null,

    @SerializedName("subscriptionStartDate")
    var subscriptionStartDate: String? = null,

    @SerializedName("subscriptionEndDate")
    var subscriptionEndDate: String? = null,

    @SerializedName("odometer")
    var odometer: String? = null
) : ClusterItem {
    /**
     * The non-null assertions make a record missing either coordinate throw a NullPointerException
     * when the clusterer asks for its position.
     */
    override fun getPosition(): LatLng = LatLng(latitude!!, longitude!!)

    override fun getTitle(): String? = driverName
    /**
     * Markers get no snippet text; their title is the driver's name, which is null when driverName
     * is absent.
     */
    override fun getSnippet(): String = ""
}
