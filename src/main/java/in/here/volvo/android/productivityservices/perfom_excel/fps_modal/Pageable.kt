/*
 * Carries paging metadata for a list response: the page number, page size, element counts and a
 * Sort value. Any of these may be null.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal

import com.google.gson.annotations.SerializedName

data class Pageable(

	@field:SerializedName("pageNumber")
	val pageNumber: Int? = null,

	@field:SerializedName("numberOfElements")
	val numberOfElements: Int? = null,

	@field:SerializedName("pageSize")
	val pageSize: Int? = null,

	@field:SerializedName("sort")
	val sort: Sort? = null,

	@field:SerializedName("totalElements")
	val totalElements: Int? = null
)
