/*
 * Holds a route summary that Gson reads, with each property bound to its JSON key; the capitalised
 * Type property reads the _type key.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key gives null, or an empty list for flags.
 */
data class Summary(
    @SerializedName("distance") var distance: Long? = null,
    @SerializedName("trafficTime") var trafficTime: Long? = null,
    @SerializedName("baseTime") var baseTime: Long? = null,
    @SerializedName("flags") var flags: ArrayList<String> = arrayListOf(),
    @SerializedName("text") var text: String? = null,
    @SerializedName("travelTime") var travelTime: Long? = null,
    @SerializedName("_type") var Type: String? = null
)
