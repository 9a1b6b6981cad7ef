/*
 * Gson wrapper holding one Reports object, null if its key is absent.
 */
package `in`.here.volvo.android.partnerfuelservice.model.aa

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("reports")
	val reports: Reports? = null
)
