/*
 * Moves the playback car marker along a route each time the PositionSimulator base reports a new
 * point. It writes the marker, heading, progress bar and polyline state back into the
 * ActivityTrackRoutePlayback it holds. lastCoordinate and lastAngle on that activity carry the
 * heading state from one update to the next. Each update turns the icon a tenth of the way toward
 * the new travel heading, so turns are spread over several updates. Playback pauses when the
 * reported index reaches the last point of the activity's shared polyline.
 */
package `in`.here.volvo.android.trackfleet

import android.util.Log
import android.widget.Button
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps.PositionSimulator
import kotlin.math.roundToInt

class RoutePlaybackPositionSimulator internal constructor(
    speed: Int,
    private val playback: ActivityTrackRoutePlayback,
    private val map: GoogleMap,
    list: List<LatLng>
) : PositionSimulator(list, speed) {

    override fun onPositionUpdated(coordinate: LatLng?, progress: Float, index: Int) {
        if (playback.carMarker != null)
            playback.carMarker!!.position = coordinate!!

        // Stays 0 on the first update, when there is no previous coordinate to take a heading
        // from.
        var glide = 0f

        if (playback.lastCoordinate != null) {
            // turn the car icon gradually towards the new heading, relative to the camera bearing
            val bearing = SphericalUtil.computeHeading(playback.lastCoordinate!!, coordinate)
            val currRotation = playback.lastAngle!! % FULL_ANGLE
            // Wraps the turn into -180..180 so the icon takes the short way round. Example:
            // bearing 90, camera 0, current 350 gives -260 % 360 = -260; adding 360 gives 100.
            var delta = (bearing - map.cameraPosition.bearing - currRotation) % FULL_ANGLE
            if (delta > FULL_ANGLE / 2)
                delta -= FULL_ANGLE
            else if (delta < -FULL_ANGLE / 2)
                delta += FULL_ANGLE

            // Moves only delta / 10. In the example above, 350 + 100 / 10 = 360.
            glide = (currRotation.toDouble() + delta / CAR_ICON_HEADING_SENSITIVITY).toFloat()
        }

        playback.carMarker!!.setIcon(playback.carImage(playback, glide, map.cameraPosition.bearing))
        playback.lastCoordinate = coordinate
        // Stored so that the next update measures its turn from the angle actually drawn.
        playback.lastAngle = glide

        if (playback.progressView != null)
            // Scales progress by 100 and rounds it, so 0.456 becomes 46.
            playback.progressView!!.setProgress((progress * 100).roundToInt())

        Log.d("listSize", "size=$index")
        if (playback.mapPolyUtil != null)
            playback.mapPolyUtil!!.update(index)
        // actualPolyLine is read from the activity class rather than an instance. Reaching its
        // last index pauses the simulator and swaps the play button's background.
        if (index == ActivityTrackRoutePlayback.actualPolyLine!!.points.size - 1) {
            playback.positionSimulator!!.pause()
            playback.findViewById<Button>(R.id.play).setBackgroundResource(R.drawable.pause_icon)
        }
    }

}
