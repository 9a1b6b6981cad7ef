/*
 * Holds one report that Gson parses from JSON; each field stays null when its key is absent.
 */
package `in`.here.volvo.android.partnerfuelservice.model.aa

import com.google.gson.annotations.SerializedName

data class Reports(

	@field:SerializedName("conditionId")
	val conditionId: Int? = null,

	@field:SerializedName("moduleName")
	val moduleName: String? = null,

	@field:SerializedName("text")
	val text: String? = null
)
