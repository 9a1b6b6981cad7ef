/*
 * Nested wrappers that give the request body the shape {request: {requestData: {searchValue,
 * serviceOwner}}}, with both search fields required.
 */
package `in`.here.volvo.android.marketplace.model

data class SearchServiceSolutionsRequest(
	val request: Request
) {
	data class Request (
		val requestData: RequestData
	) {
		data class RequestData (
			var searchValue: String,
			var serviceOwner: String
		)
	}
}
