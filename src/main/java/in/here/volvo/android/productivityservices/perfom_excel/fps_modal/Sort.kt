/*
 * Holds three nullable flags that Gson fills from the JSON keys unsorted, sorted and empty.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal

import com.google.gson.annotations.SerializedName

data class Sort(

	@field:SerializedName("unsorted")
	val unsorted: Boolean? = null,

	@field:SerializedName("sorted")
	val sorted: Boolean? = null,

	@field:SerializedName("empty")
	val empty: Boolean? = null
)
