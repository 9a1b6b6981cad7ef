/*
 * Gson model for one point of interest found in POIOptions.poiPointList and in the
 * poiDetailsResponse maps. It is Serializable so it can travel inside a POIOptions.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Coordinates arrive as strings in lat and lng, while distance is a Double. The unannotated
 * location and keyName default to empty strings rather than null.
 */
data class POIPoint(

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("dealerCode")
    var dealerCode: String? = null,
    @SerializedName("mobileNo")
    var mobileNo: String? = null,
    @SerializedName("distance")
    var distance: Double? = null,

    @SerializedName("lat")
    var lat: String? = null,

    @SerializedName("lng")
    var lng: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("chassisNo")
    var chassisNo: String? = null,
    @SerializedName("regNo")
    var regNo: String? = null,
    @SerializedName("address")
    var address: String? = null,
    var location: String? = "",
    var keyName: String? = "",
):Serializable
