/*
 * Carries vehicle-usage query filters, nested as request, then requestData.
 */
package `in`.here.volvo.android.modelServer

/**
 * Not a data class, so equality compares references, not contents.
 */
class PojoFleetMonitoringDbVehicleUsage (
    val request: Request,
) {

    data class Request(
        val requestData: RequestData
    ){

        /**
         * Every field is var, so filters can change after construction.
         */
        data class RequestData(
            var clusterId: Int,
            var driverIdOrChassisNo : String,
            var insightLevel : String,
            var timeFrame: String,
            var vehicalType: String,
            var startDate: String,
            var endDate : String
        )
    }


}
