/*
 * Models the request body as three nested wrappers that follow the JSON shape in the block comment
 * below: request holds requestData, which holds value and filterType.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi

data class ImobilizeVehiclesRequestModel( val request: Request ) {
    data class Request( val requestData: RequestData ) {
        data class RequestData(
            val value: String,
            val filterType: String
        )
    }
}

/*
{
    "request": {
        "requestData": {
            "value": "",
            "filterType": ""
        }
    }
}
*/
