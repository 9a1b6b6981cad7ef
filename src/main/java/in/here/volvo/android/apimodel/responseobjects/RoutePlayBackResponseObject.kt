package `in`.here.volvo.android.apimodel.responseobjects

import `in`.here.volvo.android.trackfleet.model.RoutePlayBackModel

import java.io.Serializable
import java.util.ArrayList

data class RoutePlayBackResponseObject(
        val routePlaybackResponses: ArrayList<RoutePlayBackModel> = arrayListOf(),
        val realTimeRoutePlayBackResponses: ArrayList<RoutePlayBackModel> = arrayListOf(),
        val idlingThresholds: ArrayList<String> = arrayListOf(),
        val stoppageThresholds: ArrayList<String> = arrayListOf(),
        val fuelEfficiency: Double,
        val timeSpentInMoving: Double,
        val ignitionTime: Double,
        val totalDistanceTravelled: Double,
        val totalFuelConsumed: Double
) : Serializable {

}
