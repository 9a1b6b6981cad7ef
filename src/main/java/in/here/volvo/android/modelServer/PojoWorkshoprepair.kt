/*
 * Carries a date range, vehicle type and filter fields nested under request then requestData; four
 * of them are var and can change after construction.
 */
package `in`.here.volvo.android.modelServer

data class PojoWorkshoprepair(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var showFor: Boolean,
            val vehicleType: String,
            var searchValue: String,
            val startDate: String,
            val endDate: String,
            var type: String,
            var serviceType: String
        )
    }
}
