/*
 * Nests dashboard query parameters three levels deep: an outer request wraps a request object that
 * holds the data.
 */
package `in`.here.volvo.android.model

data class FleetDashboardDetailRequest(val request: FleetDashbardRequest) {
    data class FleetDashbardRequest(val requestData: FleetDashboardRequestData) {
        /**
         * Dates and value are plain strings, and nothing here checks their format.
         */
        data class FleetDashboardRequestData(val fleet: Int, val type: Int, val customerId: String,
                                             val value: String, val startDate: String, val endDate: String,
                                             val performanceType: Int, val chartType: Int)
    }
}
