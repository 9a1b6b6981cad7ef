/*
 * Holds one fuel event record that Gson fills from JSON keys matching each SerializedName, and
 * makes it usable as a map clustering item. Every field is nullable and defaults to null, so a
 * missing JSON key leaves the field null instead of failing deserialization. The clustering
 * library reads the marker position from latitude and longitude, and reads the title and snippet
 * from the driver name.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem

data class FuelTheftViewsItem(

    @field:SerializedName("eventDateTime")
   val eventDateTime: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("odometer")
    val odometer: Double? = null,

    @field:SerializedName("latitude")
    val latitude: Double? = null,

    @field:SerializedName("eventType")
    val eventType: Int? = null,

    @field:SerializedName("fuelConsumption")
    val fuelConsumption: Double? = null,

    @field:SerializedName("fuelAmount")
    val fuelAmount: String? = null,


    @field:SerializedName("customerRefill")
    val customerRefill: String? = null,

    @field:SerializedName("drainAmount")
    val drainAmount: String? = null,

    @field:SerializedName("driverId")
    val driverId: Any? = null,

    @field:SerializedName("registrationNo")
    val registrationNo: String? = null,

    @field:SerializedName("chassisNo")
    val chassisNo: String? = null,

    @field:SerializedName("totalEngineInHrs")
    val totalEngineInHrs: Double? = null,

    @field:SerializedName("driverName")
    val driverName: String? = null,

    @field:SerializedName("longitude")
    val longitude: Double? = null,

    @field:SerializedName("approxRefill")
    val approxRefill: Int? = null,

    @field:SerializedName("batteryCutOffLtrs")
    val batteryCutOffLtrs: Int? = null,

    @field:SerializedName("distance")
    val distance: Double? = null,

    @field:SerializedName("fuelConsumed")
    val fuelConsumed: Double? = null,

    @field:SerializedName("fuelEfficiency")
    val fuelEfficiency: Double? = null,

    @field:SerializedName("fuelEfficiencyLpHr")
    val fuelEfficiencyLpHr: Double? = null,

    @field:SerializedName("productSegment")
    val productSegment: String? = null

): ClusterItem {
    // Both coordinates are force-unwrapped, so a record without latitude or longitude throws
    // NullPointerException as soon as its position is requested.
    override fun getPosition(): LatLng {
        return LatLng(latitude!!, longitude!!);
    }
    override fun getTitle(): String? {
        return driverName
    }

    // Returns the same value as getTitle, so the snippet is null whenever driverName is null.
    override fun getSnippet(): String? {
        return driverName
    }
}
