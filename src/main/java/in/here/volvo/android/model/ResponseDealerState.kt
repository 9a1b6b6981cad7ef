/*
 * Wraps dealerStates, a mutable string list, with a message, status flag and statusCode.
 */
package `in`.here.volvo.android.model

data class ResponseDealerState(
	val message: String,
	val responseObject: ResponseObject,
	val status: Boolean,
	val statusCode: String
) {
	data class ResponseObject(
		val dealerStates: ArrayList<String>
	)
}
