/*
 * Holds one alert record that Gson maps from JSON, and exposes it as a map cluster item. The lat
 * and lng strings are parsed into a LatLng when the object is built. Java serialization skips that
 * point in the default fields, writes it as two doubles, and rebuilds it on read.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class AlertLogResponse(
    @SerializedName("alertSubType") val alertSubType: String,
    @SerializedName("alertTime") val alertTime: Long,
    @SerializedName("alertType") val alertType: String,
    @SerializedName("chassisNo") val chassisNo: String,
    @SerializedName("customerId") val customerId: String,
    @SerializedName("customerName") val customerName: String,
    @SerializedName("driverName") val driverName: String? = null,
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("regNo") val regNo: String? = null,
    @SerializedName("odometer") val odometer: String? = null
) : Serializable, ClusterItem {
    /**
     * Title and snippet start empty, and only their setters change what getTitle and getSnippet
     * return.
     */
    private var title: String = ""
    private var snippet: String = ""
    /**
     * Transient, so defaultWriteObject leaves it out; after deserialization its value comes only
     * from readObject.
     */
    @Transient
    private var position: LatLng

    override fun getPosition(): LatLng = position

    fun setPosition(position: LatLng) {
        this.position = position
    }

    override fun getTitle(): String = title

    fun setTitle(title: String) {
        this.title = title
    }

    override fun getSnippet(): String = snippet

    fun setSnippet(snippet: String) {
        this.snippet = snippet
    }

    init {
        // Parses the coordinates once, when the object is built: "12.97" and "77.59" give
        // LatLng(12.97, 77.59), while a non-numeric string throws NumberFormatException.
        position = LatLng(lat.toDouble(), lng.toDouble())
        title = title
        snippet = snippet
    }

    // The coordinates follow the default fields in the stream and are read back into position.
    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        // Latitude goes first; readObject depends on this order.
        out.writeDouble(lat.toDouble())
        out.writeDouble(lng.toDouble())
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        inputStream.defaultReadObject()
        // Arguments are evaluated left to right, so latitude is read before longitude, in the
        // order they were written.
        position = LatLng(inputStream.readDouble(), inputStream.readDouble())
    }
}
