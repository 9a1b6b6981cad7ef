package `in`.here.volvo.android.modelServer

//request pojo for delete fleet managers
data class PojoDeleteManagers(val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * Holds exactly one personId, so one instance names one manager.
         */
        data class RequestData(val personId: String)
    }

}
