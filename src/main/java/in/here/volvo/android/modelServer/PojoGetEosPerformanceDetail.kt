/*
 * Nests vehicle type, model number, chassis number and a date range under request then
 * requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetEosPerformanceDetail(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * Dates are plain Strings, so their format and order go unchecked.
         */
        data class RequestData(
            val vehicleType: String,
            val startDate: String,
            val endDate: String,
            val modelNo: String,
            val chassisNo: String
        )
    }
}
