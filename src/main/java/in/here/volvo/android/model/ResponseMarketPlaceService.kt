/*
 * Model of a marketplace service-list response whose two optional sections share one nested list
 * type of DataService entries.
 */
package `in`.here.volvo.android.model

data class ResponseMarketPlaceService(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val serviceSolutionDetails: ServiceSolutionDetails? = null,
        val serviceProviderDetails: ServiceSolutionDetails? = null
    ) {
        /**
         * Both fields above resolve to this nested class, not the package-level
         * ServiceSolutionDetails.
         */
        data class ServiceSolutionDetails(
            val data: ArrayList<DataService>
        ) {
            /**
             * Only id may be null.
             */
            data class DataService(
                val service_name: String,
                val service_provider_name: String,
                val service_provider: String,
                val id: Int? = null
            )
        }
    }
}
