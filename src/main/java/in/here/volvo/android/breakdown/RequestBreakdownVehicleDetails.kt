/*
 * Nests a chassis number inside request and requestData objects; the defaults build each level, so
 * only chassisNo starts null.
 */
package `in`.here.volvo.android.breakdown

data class RequestBreakdownVehicleDetails(
    val request: Request? = Request()
) {
    data class Request(
        val requestData: RequestData? = RequestData()
    ) {
        data class RequestData(
            val chassisNo: String? = null
        )
    }
}
