/*
 * Holds one vehicle's charging record, parsed by Gson from the keys in SerializedName. It also
 * serves as a map marker item for the maps clustering library, which places and labels it through
 * the three overrides.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem

data class SummaryModel(
    @SerializedName("chassisNo") val chassisNo: String,
    @SerializedName("regNo") val regNo: String,
    @SerializedName("startSoc") val startSoc: Int,
    @SerializedName("endSoc") val endSoc: Int,
    @SerializedName("diffSoc") val diffSoc: Int,
    @SerializedName("odometer") val odometer: Int,
    @SerializedName("powerDrawn") val powerDrawn: Int,
    @SerializedName("socStartTime") val socStartTime: String,
    @SerializedName("socEndTime") val socEndTime: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("chargeTime") val chargeTime: Int
) : ClusterItem {

    /**
     * Builds a new LatLng from the parsed coordinates on each call.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * The title and the snippet both return regNo, so a marker shows only the registration number.
     */
    override fun getTitle(): String {
        return this.regNo
    }

    /**
     * Returns the same value as getTitle.
     */
    override fun getSnippet(): String {
        return this.regNo
    }
}
