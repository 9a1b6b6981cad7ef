/*
 * Carries a mobile number plus a person id and role name, nested as request, requestData and
 * tokenDetails.
 */
package `in`.here.volvo.android.modelServer

data class pojoDashBoardCommon(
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
             * Keeps the identity fields in their own nested type, separate from the mobile number.
             */
            data class TokenDetails(
                val personId: String,
                val roleName: String
            )
        }
    }
}
