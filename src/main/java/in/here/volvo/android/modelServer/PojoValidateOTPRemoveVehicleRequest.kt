/*
 * Request body carrying a mobile number and its OTP, nested under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoValidateOTPRemoveVehicleRequest(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val mobileNo: String,
                               val otp: String)
    }
}
