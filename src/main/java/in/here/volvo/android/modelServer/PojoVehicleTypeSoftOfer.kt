/*
 * Request body wrapping a single codeId under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoVehicleTypeSoftOfer(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val codeId: String)
    }
}
