/*
 * Holds a route's travel mode as mapped by Gson, with its two list fields starting out empty.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class Mode(
		@SerializedName("type") var type: String? = null,
		@SerializedName("transportModes") var transportModes: ArrayList<String> = arrayListOf(),
		@SerializedName("trafficMode") var trafficMode: String? = null,
		@SerializedName("feature") var feature: ArrayList<String> = arrayListOf()
)
