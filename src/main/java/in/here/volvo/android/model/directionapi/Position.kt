/*
 * Latitude and longitude pair with the same shape as OriginalPosition, kept as its own type.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class Position(
		@SerializedName("latitude") var latitude: Double? = null,
		@SerializedName("longitude") var longitude: Double? = null
)
