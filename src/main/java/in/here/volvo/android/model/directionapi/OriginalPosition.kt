/*
 * Coordinate pair read by Gson; both values stay null when the JSON omits them.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class OriginalPosition(
		@SerializedName("latitude") var latitude: Double? = null,
		@SerializedName("longitude") var longitude: Double? = null
)
