/*
 * Gson-mapped request body that nests a chassis number and date range under "request" and
 * "requestData", producing three-level JSON.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class EletChartListRequest(

	@field:SerializedName("request")
	var request: Request? = null
) {
	data class Request(

		@field:SerializedName("requestData")
		var requestData: RequestData? = null
	) {
		/**
		 * Every field defaults to null, and under Gson's default settings null fields are left out
		 * of the serialized JSON.
		 */
		data class RequestData(

			@field:SerializedName("chassisNo")
			var chassisNo: String? = null,

			@field:SerializedName("endDate")
			var endDate: String? = null,

			@field:SerializedName("startDate")
			var startDate: String? = null
		)
	}
}
