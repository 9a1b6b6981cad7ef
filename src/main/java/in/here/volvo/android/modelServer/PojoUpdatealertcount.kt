/*
 * Nested data classes wrap a single alert count, held as a String.
 */
package `in`.here.volvo.android.modelServer

data class PojoUpdatealertcount(
		val request: Request
) {
	data class Request(
			val requestData: RequestData
	) {
		data class RequestData(
				val count: String
		)
	}
}
