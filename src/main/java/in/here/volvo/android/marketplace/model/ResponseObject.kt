/*
 * A paged response envelope: a survey flag, page number, total pages and total elements around one
 * ServiceSolutionDetails payload. Every field is nullable, so a missing key is left null.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("surveyStatus")
	val surveyStatus: Boolean? = null,

	@field:SerializedName("pageNo")
	val pageNo: Int? = null,

	@field:SerializedName("serviceSolutionDetails")
	val serviceSolutionDetails: ServiceSolutionDetails? = null,

	@field:SerializedName("totalPageSize")
	val totalPageSize: Int? = null,

	@field:SerializedName("totalElements")
	val totalElements: Int? = null
)
