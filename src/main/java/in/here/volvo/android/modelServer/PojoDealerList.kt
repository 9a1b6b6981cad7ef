package `in`.here.volvo.android.modelServer

//requst pojo for get dealer list
data class PojoDealerList      (val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * city and type must be non-null, but empty strings are not rejected here.
         */
        data class RequestData(val city: String, val type: String)
    }
}
