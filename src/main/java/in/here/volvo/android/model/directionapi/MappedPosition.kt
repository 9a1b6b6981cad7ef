/*
 * Gson model of a coordinate pair; latitude and longitude stay null when not given.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class MappedPosition(

    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
