/*
 * Status-wrapped response whose payload lists fert code entries.
 */
package `in`.here.volvo.android.model

data class GetFertCodeResponse(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val fertData: List<FertData>
    ) {
        /**
         * Each entry holds one code string.
         */
        data class FertData(
            val fertCode: String
        )
    }
}
