/*
 * Request body that wraps a single quickActionableId inside request.requestData, as the JSON
 * sample above shows.
 */
package `in`.here.volvo.android.modelServer

/*{
	"request": {
		"requestData": {
			"quickActionableId": ""
		}
	}
}*/
data class PojoQuickAction(val request : Request) {
data class Request (

    val requestData : RequestData
){
    data class RequestData (

        val quickActionableId : String
    )
}
}
