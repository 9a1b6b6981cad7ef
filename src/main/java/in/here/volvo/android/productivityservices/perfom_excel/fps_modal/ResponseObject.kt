/*
 * Wraps one paged response: pageable holds page metadata and content holds the items. Either may
 * be null when absent.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("pageable")
	val pageable: Pageable? = null,

	@field:SerializedName("content")
	val content: List<ContentItem>? = null
)
