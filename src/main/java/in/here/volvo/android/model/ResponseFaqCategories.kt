/*
 * Models a response that lists FAQ category options, each pairing a keyCode with its codeValue,
 * inside a message, status and statusCode envelope.
 */
package `in`.here.volvo.android.model

data class ResponseFaqCategories(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val options: ArrayList<Option>
    ) {
        data class Option(
            val codeValue: String,
            val keyCode: String
        )
    }
}
