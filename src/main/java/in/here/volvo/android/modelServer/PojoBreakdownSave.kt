/*
 * Nested data classes form one payload: the outer object holds a request, the request holds
 * request data, and that holds the breakdown service details. Every property is non-nullable with
 * no default, so callers must supply all twenty-one details when constructing it.
 */
package `in`.here.volvo.android.modelServer

data class PojoBreakdownSave(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val breakdownServiceDetails: BreakdownServiceDetails
        ) {
            /**
             * Only isKamUser is Boolean; coordinates and odometer are strings, so numeric values
             * must be converted to text before building.
             */
            data class BreakdownServiceDetails(
                val breakDownLat: String,
                val breakDownLng: String,
                val breakDownLoc: String,
                val cityName: String,
                val comments: String,
                val description: String,
                val driverContactNo: String,
                val driverName: String,
                val isKamUser: Boolean,
                val issues: String,
                val link: String,
                val natureOfProblem: String,
                val odometer: String,
                val reportedBy: String,
                val reporterMobile: String,
                val language: String,
                val stateName: String,
                val tollFreeNoSource: String,
                val vehicleChassisNo: String,
                val vehicleRegistrationNumber: String,
                val vehicleTagging: String
            )
        }
    }
}
