/*
 * Builds the nested request, requestData, shareId body that names the shared location to delete.
 */
package `in`.here.volvo.android.trackfleet.model

data class PojoDeleteLocationBody(
        val request: Request
){
    data class Request(
            val requestData: RequestData
    ){
        data class RequestData(
                val shareId: String
        )
    }
}
