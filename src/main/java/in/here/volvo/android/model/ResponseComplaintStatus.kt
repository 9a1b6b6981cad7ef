/*
 * Nested data classes that model a complaint status reply, whose responseObject carries a list of
 * results.
 */
package `in`.here.volvo.android.model

data class ResponseComplaintStatus(
	val message: String,
	val responseObject: ResponseObject,
	val status: Boolean,
	val statusCode: String
) {
	data class ResponseObject(
		val result: List<Result>
	) {
		/**
		 * Each result keeps its closing and creation dates as raw strings rather than parsed date
		 * types.
		 */
		data class Result(
			val compClosDate: String,
			val complaintRemarks: String,
			val createdOn: String,
			val remarks: String,
			val status: String
		)
	}
}
