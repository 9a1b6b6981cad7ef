/*
 * Request body for editing a request that carries requestType and requestDescription inside
 * workFlowHeader, nested under request.requestData.
 */
package `in`.here.volvo.android.modelServer

/*
{
    "request": {
        "requestData": {
            "workFlowHeader": {
                "requestType": "",
                "requestDescription": ""
            }
        }
    }
}
*/
data class PojoRequestEdit(val request : Request){
data class Request (

        val requestData : RequestData
){
    data class RequestData (

            val workFlowHeader : WorkFlowHeader
    ){
        /**
         * Both fields are non-null Strings, so each must be given when the header is built.
         */
        data class WorkFlowHeader (

                val requestDescription : String,
                val requestType : String
        )
    }
}
}
