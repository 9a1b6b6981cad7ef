/*
 * Nests six required, non-null marketplace query values under request and then requestData.
 */
package `in`.here.volvo.android.model

data class RequestMarketPlace(
        val request: MarketRequest
){
    data class MarketRequest(
            val requestData: MarketRequestData
    ){
        /**
         * typeOfService and application accept elements of any type, and paged is held as a
         * String, not a number.
         */
        data class MarketRequestData(
                val sortBy: String,
                val typeOfService: List<Any>,
                val application: List<Any>,
                val paged: String,
                val solutionProvider: String,
                val solutionID: String
        )
    }
}
