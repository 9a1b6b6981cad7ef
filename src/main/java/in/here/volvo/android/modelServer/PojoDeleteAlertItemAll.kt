package `in`.here.volvo.android.modelServer

//request pojo for delete all alert items of a kpi
data class PojoDeleteAlertItemAll(val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * Holds a single kpiId rather than a list of alert ids.
         */
        data class RequestData(val kpiId: String)
    }
}
