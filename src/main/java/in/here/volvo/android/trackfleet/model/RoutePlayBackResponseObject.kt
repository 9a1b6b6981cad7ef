/*
 * Groups two lists of playback points, one plain and one real-time, with idling and stoppage
 * threshold strings and trip totals stored as doubles.
 */
package `in`.here.volvo.android.trackfleet.model

data class RoutePlayBackResponseObject(
    val routePlaybackResponses: List<RoutePlaybackResponseData>,
    val realTimeRoutePlayBackResponses: List<RoutePlaybackResponseData>,
    val idlingThresholds: List<String>,
    val stoppageThresholds: List<String>,
    val fuelEfficiency: Double,
    val timeSpentInMoving: Double,
    val ignitionTime: Double,
    val totalDistanceTravelled: Double,
    val totalFuelConsumed: Double
)
