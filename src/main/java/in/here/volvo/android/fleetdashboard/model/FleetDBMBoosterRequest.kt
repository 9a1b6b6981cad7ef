/*
 * Request body with the same two-level nesting as FleetDBDetailRequest, adding a filterType string
 * beside type, value and the date range.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class FleetDBMBoosterRequest(val request: FleetMBoosterRequest) {
    data class FleetMBoosterRequest(val requestData: FleetDBMBoosterRequestdata){
        /**
         * Both dates are plain strings, so nothing here checks their format or that startDate
         * comes before endDate.
         */
        data class FleetDBMBoosterRequestdata(val type:Int,
                                              val value:String,
                                              val startDate:String,
                                              val endDate:String,
                                              val filterType:String)
    }

}
