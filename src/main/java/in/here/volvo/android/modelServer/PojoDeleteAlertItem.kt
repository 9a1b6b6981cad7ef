package `in`.here.volvo.android.modelServer

import java.util.ArrayList

//request pojo for delete single alertItem
data class PojoDeleteAlertItem  (val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * The list is held by reference, not copied; an empty list is accepted.
         */
        data class RequestData(val alertIdList: ArrayList<String>)
    }
}
