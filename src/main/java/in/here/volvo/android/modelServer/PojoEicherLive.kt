/*
 * Carries an alert type, a start and end date-time window and a status, nested as request, then
 * requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoEicherLive (
        val request: Request
){
    data class Request(
            val requestData : RequestData
    ){

        data class RequestData(
                val alertType : String,
                val startDateTime: String,
                val endDateTime: String,
                val status : String
        )
    }

}
