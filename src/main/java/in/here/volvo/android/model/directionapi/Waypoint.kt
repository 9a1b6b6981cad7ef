/*
 * Holds one waypoint from a directions response, pairing its mapped and original positions with
 * road-matching details such as link, side of street and shape index.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

/**
 * The two position properties start as new empty objects rather than null, so they are null only
 * when the JSON gives null.
 */
data class Waypoint(
    @SerializedName("linkId") var linkId: String? = null,
    @SerializedName("mappedPosition") var mappedPosition: MappedPosition? = MappedPosition(),
    @SerializedName("originalPosition") var originalPosition: OriginalPosition? = OriginalPosition(),
    @SerializedName("type") var type: String? = null,
    @SerializedName("spot") var spot: Double? = null,
    @SerializedName("sideOfStreet") var sideOfStreet: String? = null,
    @SerializedName("mappedRoadName") var mappedRoadName: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("shapeIndex") var shapeIndex: Int? = null,
    @SerializedName("source") var source: String? = null
)
