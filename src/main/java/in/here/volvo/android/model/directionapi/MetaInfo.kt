/*
 * Holds response metadata read by Gson, each field bound to the JSON key of the same name.
 */
package `in`.here.volvo.android.model.directionapi

import com.google.gson.annotations.SerializedName

data class MetaInfo(
		@SerializedName("timestamp") var timestamp: String? = null,
		@SerializedName("mapVersion") var mapVersion: String? = null,
		@SerializedName("moduleVersion") var moduleVersion: String? = null,
		@SerializedName("interfaceVersion") var interfaceVersion: String? = null,
		@SerializedName("availableMapVersion") var availableMapVersion: ArrayList<String> = arrayListOf()
)
