/*
 * Immutable response model whose payload nests a list of options, each pairing a keyCode with its
 * codeValue.
 */
package `in`.here.volvo.android.model

data class ResponseVehicleTypSoftOffer(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val options: List<Option>
    ) {
        /**
         * Holds both values as plain strings with no checks on them.
         */
        data class Option(
            val codeValue: String,
            val keyCode: String
        )
    }
}
