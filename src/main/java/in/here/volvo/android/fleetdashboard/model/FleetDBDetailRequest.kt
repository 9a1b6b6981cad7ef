/*
 * Request body that nests two levels deep, request then requestData, carrying an integer type, a
 * value string and start and end dates.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class FleetDBDetailRequest(val request: FleetDBRequest) {

    data class FleetDBRequest(val requestData: FleetDBRequestData) {

        data class FleetDBRequestData(val type:Int,
                                      val value:String,
                                      val startDate:String,
                                      val endDate:String)
    }
}
