/*
 * Plays the realTimeRoutePlayBackResponses points instead of routePlaybackResponses, shows the
 * point info panel, and animates with StartMarkerSimulation. The hooks run inside the base flow,
 * so the request, drawing and play button work as in the base screen.
 */
package `in`.here.volvo.android.trackfleet

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps.PositionSimulator
import `in`.here.volvo.android.trackfleet.model.RoutePlayBackResponseObject
import `in`.here.volvo.android.trackfleet.model.RoutePlaybackResponseData

/**
 * Route playback over the vehicle's real-time points, showing at each point its time, ignition
 * status and coordinates.
 */
class ActivityFullTrackRoutePlayback : ActivityTrackRoutePlayback() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.llPointInfo).visibility = View.VISIBLE
    }

    override fun routeOf(response: RoutePlayBackResponseObject): List<RoutePlaybackResponseData> =
        response.realTimeRoutePlayBackResponses

    override fun onRouteDrawn(polyline: Polyline?, route: List<RoutePlaybackResponseData>) {
        // super is not called, so the base class's actualPolyLine is left as it was; the line and
        // the points go to this class's companion fields.
        actualPolyLine = polyline
        realRouteList = route
    }

    /**
     * By the time this runs, routePoints holds at least two points, because playOrPause checks
     * that first.
     */
    override fun createSimulator(googleMap: GoogleMap): PositionSimulator =
        StartMarkerSimulation(SIMULATOR_SPEED, this, googleMap, routePoints)

    companion object {
        private const val SIMULATOR_SPEED = 200
        var actualPolyLine: Polyline? = null
        var realRouteList: List<RoutePlaybackResponseData>? = null
    }
}
