/*
 * Bundles route playback points with idling and stoppage threshold lists and trip totals such as
 * distance, fuel and ignition time.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import `in`.here.volvo.android.trackfleet.model.RoutePlayBackModel

import java.io.Serializable
import java.util.ArrayList

/**
 * Lists default to empty and totals to 0.0, so an unset field reads as an empty track or zero
 * rather than null.
 */
data class RoutePlayBackResponseObject(
        val routePlaybackResponses: ArrayList<RoutePlayBackModel> = arrayListOf(),
        val realTimeRoutePlayBackResponses: ArrayList<RoutePlayBackModel> = arrayListOf(),
        val idlingThresholds: ArrayList<String> = arrayListOf(),
        val stoppageThresholds: ArrayList<String> = arrayListOf(),
        val fuelEfficiency: Double = 0.0,
        val timeSpentInMoving: Double = 0.0,
        val ignitionTime: Double = 0.0,
        val totalDistanceTravelled: Double = 0.0,
        val totalFuelConsumed: Double = 0.0
) : Serializable {

}
