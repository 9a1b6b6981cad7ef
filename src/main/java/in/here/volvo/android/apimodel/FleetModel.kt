/*
 * Holds one vehicle's fleet record, mapped to JSON keys through Gson's SerializedName, and exposes
 * it as a map cluster item. The map position lives in a transient LatLng built from the latitude
 * and longitude strings. Custom Java serialization hooks therefore write those coordinates as
 * doubles and rebuild the position on read. Selection, title and snippet are declared in the class
 * body, so the data class equals, hashCode and copy ignore them.
 */
package `in`.here.volvo.android.apimodel

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem

import `in`.here.volvo.android.utils.VECVTextUtils

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class FleetModel(

    @SerializedName("planName")
    val planName: String? = null,

    @SerializedName("planId")
    val planId: String? = null,

    @SerializedName("mboosterApplicable")
    val mboosterApplicable: Boolean? = null,

    @SerializedName("mboosterMode")
    val mboosterMode: String? = null,

    @SerializedName("chassisNo")
    val chassisNo: String? = null,

    @SerializedName("modelNo")
    val modelNo: String? = null,

    @SerializedName("vertical")
    val vertical: String? = null,

    @SerializedName("registrationNo")
    val registrationNo: String? = null,

    @SerializedName("movingStatus")
    val movingStatus: String? = null,

    @SerializedName("latitude")
    var latitude: String = "0.0",

    @SerializedName("longitude")
    var longitude: String = "0.0",

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("personId")
    val personId: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("product")
    var product: String? = null,

    @SerializedName("fuelLevel")
    var fuelLevel: Double? = null,

    @SerializedName("lastCommunicationDate")
    var lastCommunicationDate: Long? = null,

    @SerializedName("odoMeterReading")
    var odoMeterReading: Double? = null,

    @SerializedName("alertCount")
    var alertCount: Double? = null,

    @SerializedName("drivers")
    var drivers: String? = null,

    @SerializedName("defLevel")
    var defLevel: Double? = null,

    @SerializedName("totalEngineHours")
    var totalEngineHours: Double? = null,

    @SerializedName("deviceStatus")
    var deviceStatus: String? = null,

    @SerializedName("actionRequired")
    var actionRequired: String? = null,

    @SerializedName("resolution")
    var resolution: String? = null,

    @SerializedName("sweetSpotPercent")
    var sweetSpotPercent: Double? = null,

    @SerializedName("speed")
    var speed: Double? = null,

    @SerializedName("statusDuration")
    var statusDuration: String? = null,

    @SerializedName("fuelLevelInPercent")
    var fuelLevelInPercent: Double? = null,

    @SerializedName("fuelLevelInLitre")
    var fuelLevelInLitre: Double? = null,

    @SerializedName("co2Saving")
    var co2Saving: Double? = null,

    @SerializedName("fuelLevelInLtr")
    var fuelLevelInLtr: Double? = null,

    @SerializedName("heading")
    var heading: Double = 0.0,

    @SerializedName("totalDistance")
    var totalDistance: Double = 0.0,

    @SerializedName("totalEngineHrs")
    var totalEngineHrs: Int? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("statusSinceDuration")
    var statusSinceDuration: String? = null,

    @SerializedName("fuelType")
    var fuelType: String? = null,

    var isSelected: Boolean = false,

    var healthStatus: String? = null,

    var latLngAddress: String? = null,

    var tag_status: Boolean = true,

    var teleUnit: String? = null

) : Serializable, ClusterItem {
    // This flag is separate from the constructor's isSelected, and copy does not carry it over.
    var itemSelected = false
    fun isItemSelected(): Boolean {
        return itemSelected
    }

    // The position is transient, so its coordinates are written separately and rebuilt on read.
    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // The default fields must be written first so that the stream layout matches the
        // defaultReadObject call on the read side.
        out.defaultWriteObject()
        out.writeDouble(latitude.toDouble())
        out.writeDouble(longitude.toDouble())
    }

    // Java deserialization does not run this class's field initializers, so without this hook
    // mPosition would stay null. The two doubles are read in the same order they were written:
    // latitude, then longitude.
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        inputStream.defaultReadObject()
        mPosition = LatLng(inputStream.readDouble(), inputStream.readDouble())
    }

    private var truckIconId: Int? = null

    // This runs once, after the constructor has assigned its parameters, so default values give
    // LatLng(0.0, 0.0). Later changes to latitude or longitude do not move it. A value from
    // setPosition is not serialized, so after a round trip the position comes back from the
    // strings.
    @Transient
    private var mPosition = LatLng(latitude.toDouble(), longitude.toDouble())

    override fun getPosition(): LatLng = mPosition

    fun setPosition(position: LatLng) {
        mPosition = position
    }

    private var mTitle = ""
    // Title and snippet start empty and are not transient, so they are serialized with the default
    // fields.
    override fun getTitle(): String = mTitle

    fun setTitle(title: String) {
        mTitle = title
    }

    private var mSnippet = ""
    override fun getSnippet(): String = mSnippet

    fun setSnippet(snippet: String) {
        mSnippet = snippet
    }

    // The explicit getVehicleNo function takes the JVM getter name, so this property's getter is
    // renamed to avoid a platform declaration clash.
    @get:JvmName("vehicleNoProperty") val vehicleNo get() = getVehicleNo()

    // A null or empty registrationNo falls back to chassisNo. For example, registrationNo "" with
    // chassisNo "X1" passes "X1" to the helper.
    fun getVehicleNo(): String =
        if (registrationNo.isNullOrEmpty()) {
            VECVTextUtils.getStringDashFromNull(chassisNo)
        } else {
            VECVTextUtils.getStringDashFromNull(registrationNo)
        }
}
