/*
 * Holds a mobile number and role name, nested as request, then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoInvitedList(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(
            val mobileNo: String,
            val roleName: String
        )
    }
}
