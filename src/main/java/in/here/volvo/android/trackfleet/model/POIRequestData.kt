/*
 * Holds the parameters of a points-of-interest query, which Gson writes under the annotated JSON
 * keys; codeId has a preset default, filterType starts empty, and lat, lng and radius stay null
 * until set.
 */
package `in`.here.volvo.android.trackfleet.model

import com.google.gson.annotations.SerializedName

data class POIRequestData(
        @SerializedName("codeId")
        var codeId: String? = "POI_IN_TRACK",
        @SerializedName("lat")
        var lat: Double? = null,
        @SerializedName("lng")
        var lng: Double? = null,
        @SerializedName("radius")
        var radius: Int? = null,
        @SerializedName("filterType")
        var filterType: ArrayList<String> = arrayListOf()
)
