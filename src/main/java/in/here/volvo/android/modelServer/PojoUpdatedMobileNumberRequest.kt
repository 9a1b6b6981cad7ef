/*
 * Request body carrying the old and new mobile numbers and a list of chassis numbers, nested under
 * request and requestData.
 */
package `in`.here.volvo.android.modelServer

import java.util.ArrayList

data class PojoUpdatedMobileNumberRequest(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val newMobileNo: String,
                               val oldMobileNo: String,
                               val chassisNoList: ArrayList<String>)
    }
}
