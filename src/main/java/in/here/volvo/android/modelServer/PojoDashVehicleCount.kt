/*
 * Nests a mobile number and a TokenDetails pair under request.requestData, so customerId and
 * roleName sit three levels deep.
 */
package `in`.here.volvo.android.modelServer

data class PojoDashVehicleCount(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        data class RequestData(
                val mobileNo: String,
                val tokenDetails: TokenDetails
        ) {
            /**
             * Both fields are non-null Kotlin strings and must be given at construction.
             */
            data class TokenDetails(
                    val customerId: String,
                    val roleName: String
            )
        }
    }
}
