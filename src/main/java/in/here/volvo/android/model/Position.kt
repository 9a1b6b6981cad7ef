/*
 * Gson fills lng and lat from their JSON keys; either stays null when that key is absent.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class Position (

	@SerializedName("lng") val lng : Double? = null,
	@SerializedName("lat") val lat : Double? = null
)
