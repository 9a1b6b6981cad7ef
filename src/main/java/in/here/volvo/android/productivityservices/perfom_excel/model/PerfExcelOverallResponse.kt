/*
 * Top-level Gson envelope with a status flag, a status code string and the responseObject payload,
 * each null when absent.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.model

import com.google.gson.annotations.SerializedName

data class PerfExcelOverallResponse(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
