/*
 * Describes one place suggestion and is Serializable, so it can be passed wherever Java
 * serialization is used.
 */
package `in`.here.volvo.android.trackfleet.model

import java.io.Serializable

data class PlacesSuggestionModel(
        val placeId: String,
        val primaryName: String,
        var fullName: String,
        var latLng: ArrayList<Double> = arrayListOf()
) : Serializable {
    /**
     * JvmName gives these functions different JVM names so they don't clash with the getters
     * generated for the properties.
     */
    @JvmName("fullNameFn") fun getFullName() = fullName
    @JvmName("latLngFn") fun getLatLng() = latLng
}
