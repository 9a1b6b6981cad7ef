package `in`.here.volvo.android.modelServer

/**
 * Body of the sign-up check: the number entered and what it is (MOBILE, or a registration or
 * chassis number).
 */
data class PojoMobileRegisterValidOrNot(val request: Request) {
    data class Request(val requestData: RequestData) {
        data class RequestData(val registerNumber: String, val registerType: String)
    }
}
