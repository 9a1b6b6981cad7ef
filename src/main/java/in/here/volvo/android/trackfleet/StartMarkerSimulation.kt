/*
 * Animates the playback car along a route. PositionSimulator calls onPositionUpdated for each step
 * with the coordinate, the progress and a point index. The update moves and rotates carMarker,
 * advances the progress bar and mapPolyUtil, and shows the route record at that index. State is
 * shared through the activity: lastCoordinate and lastAngle carry the heading between calls, while
 * the static actualPolyLine and realRouteList must be indexed in step with the simulated points.
 * When the index reaches the last polyline point, playback pauses.
 */
package `in`.here.volvo.android.trackfleet

import android.util.Log
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps.PositionSimulator
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod

import kotlin.math.roundToInt

class StartMarkerSimulation(interval: Int, private val mActivity: ActivityFullTrackRoutePlayback, private val googleMap: GoogleMap, realRouteLatLngList: List<LatLng>) : PositionSimulator(realRouteLatLngList, interval) {

    override fun onPositionUpdated(coordinate: LatLng?, progress: Float, index: Int) {
        try {
            if (mActivity.carMarker != null) {
                mActivity.carMarker!!.position = coordinate!!
            }
            // Stays 0 on the first update, when no previous coordinate exists, so the icon starts
            // unrotated relative to the map.
            var angle = 0f
            if (mActivity.lastCoordinate != null) {
                // Turn the marker a tenth of the way toward the new heading, relative to the map bearing
                val heading = SphericalUtil.computeHeading(mActivity.lastCoordinate!!, coordinate)
                val alphaInDegree = mActivity.lastAngle!! % FULL_ANGLE
                val mapHeading = googleMap.cameraPosition.bearing.toDouble()
                val delta = (heading - mapHeading - alphaInDegree) % FULL_ANGLE
                // Kotlin's % keeps the sign of the dividend, so delta lies strictly between minus
                // and plus one full turn. This line folds it into -180..180 so the icon turns the
                // short way; with a full turn of 360 degrees, a delta of -250 becomes 110.
                val dist = if (delta > 180) delta - FULL_ANGLE else if (delta < -180) delta + FULL_ANGLE else delta
                angle = (alphaInDegree + dist / CAR_ICON_HEADING_SENSITIVITY).toFloat()
            }
            if (mActivity.carMarker != null) {
                var bm = mActivity.carImage(mActivity, angle, googleMap.cameraPosition.bearing)
                mActivity.carMarker!!.setIcon(bm)
            }
            // Saved for the next call, which measures the heading from this point and turns the
            // icon from this angle.
            mActivity.lastCoordinate = coordinate
            mActivity.lastAngle = angle
            if (mActivity.progressView != null)
                // Converts the progress fraction to a whole percentage, so 0.456 becomes 46.
                mActivity.progressView!!.progress = (progress * 100).roundToInt()
            Log.d("listSize", "size=" + index)
            if (mActivity.mapPolyUtil != null) {
                mActivity.mapPolyUtil!!.update(index)
            }
            // On the final polyline point, the simulator is paused and the play button's
            // background is changed to signal that playback has ended.
            if (index == ActivityFullTrackRoutePlayback.actualPolyLine!!.points.size - 1) {
                mActivity.positionSimulator!!.pause()
                mActivity.findViewById<Button>(R.id.play).setBackgroundResource(R.drawable.pause_icon)
            }
            // The timestamp, ignition status and coordinates come from the realRouteList record at
            // the same index as the simulated point. An index beyond that list throws, and the
            // catch below skips the rest of the update.
            mActivity.findViewById<TextView>(R.id.tvDateAndTime).text = AppHelperMethod.formatRoutePlaybackDate(ActivityFullTrackRoutePlayback.realRouteList!![index].positionDateTime)
            mActivity.findViewById<TextView>(R.id.tvIgnStatus).text = ActivityFullTrackRoutePlayback.realRouteList!![index].vehicleStatus
            mActivity.findViewById<TextView>(R.id.tvCoordinates).text = "Lat ".plus(ActivityFullTrackRoutePlayback.realRouteList!![index].latitude).plus(" Long ").plus(ActivityFullTrackRoutePlayback.realRouteList!![index].longitude)
        } catch (ex: Exception) {
        }
    }
}
