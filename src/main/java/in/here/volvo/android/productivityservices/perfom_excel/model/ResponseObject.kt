/*
 * Wraps the overall fleet score details, which stay null when the JSON omits that key.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.model

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("overAllFleetScoreDetails")
	val overAllFleetScoreDetails: OverAllFleetScoreDetails? = null
)
