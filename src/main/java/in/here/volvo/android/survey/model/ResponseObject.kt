/*
 * Holds a survey status flag and paging counts as Gson reads them from JSON; each field is
 * nullable, so a missing key stays null.
 */
package `in`.here.volvo.android.survey.model

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("surveyStatus")
	val surveyStatus: Boolean? = null,
	@field:SerializedName("pageNo")
	val pageNo: Int? = null,
	@field:SerializedName("totalPageSize")
	val totalPageSize: Int? = null,
	@field:SerializedName("totalElements")
	val totalElements: Int? = null
)
