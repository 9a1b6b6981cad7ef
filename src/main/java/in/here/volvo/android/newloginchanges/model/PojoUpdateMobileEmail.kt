/*
 * Request body carrying a customerId with an emailId and mobileNo, nested under
 * request.requestData in the same three-level shape as the other request models.
 */
package `in`.here.volvo.android.newloginchanges.model

data class PojoUpdateMobileEmail(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val customerId: String,
            val emailId: String,
            val mobileNo: String
        )
    }
}
