package `in`.here.volvo.android.modelServer

//request pojo for get driver details by chassis number
data class PojoDriverDetailsByChasis(val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * chassisNo must be non-null, but an empty string still passes construction.
         */
        data class RequestData(val chassisNo: String)
    }
}
