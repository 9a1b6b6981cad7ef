/*
 * Moves the car marker of a VehiclePlaybackAndTrackFragment along a route as a PositionSimulator
 * reports each step, turning its icon, keeping the camera on it, and advancing the seek bar, the
 * travelled line and the status card. It reads and writes the fragment's lastCoordinate and
 * lastAngle, so the turn is smoothed from one step to the next. On the last index of the shared
 * actualPolyLine it pauses the fragment's positionSimulator and restores the play icon.
 */
package `in`.here.volvo.android.trackfleet.fragments

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps.PositionSimulator
import kotlin.math.roundToInt

class StartMarkerSimulation(
        movementDuration: Int,
        private val fragment: VehiclePlaybackAndTrackFragment,
        private val map: GoogleMap,
        result: List<LatLng>
) : PositionSimulator(result, movementDuration) {
    override fun onPositionUpdated(
            lastCoordinate: LatLng?,
            totalProgressPercentage: Float,
            currentIndex: Int
    ) {

        fragment.updateStatusCardInfo(currentIndex)
        if (null != fragment.carMarker) {
            fragment.carMarker!!.position = lastCoordinate!!
        }
        var newAngle = 0f
        // The first step has no previous coordinate, so no heading is computed and the angle stays
        // 0.
        if (null != fragment.lastCoordinate) {
            val heading = SphericalUtil.computeHeading(fragment.lastCoordinate, lastCoordinate)
            // Turn the marker a tenth of the shortest way from the previous angle towards the new heading
            val fromAngle = (fragment.lastAngle!! % FULL_ANGLE).toDouble()
            var delta = (heading - map.cameraPosition.bearing - fromAngle) % FULL_ANGLE
            // Wraps delta into -180 to 180 so the turn takes the short way: from 350 towards
            // heading 10 at bearing 0, delta is -340, becomes 20, and the new angle is 350 + 2 =
            // 352.
            if (delta > 180.0) {
                delta -= FULL_ANGLE
            } else if (delta < -180.0) {
                delta += FULL_ANGLE
            }
            newAngle = (fromAngle + delta / 10).toFloat()
        }
        if (null != fragment.carMarker) {
            fragment.carMarker!!.setIcon(
                    fragment.carImage(
                            newAngle,
                            map.cameraPosition.bearing,
                            currentIndex
                    )
            )
        }
        if (null != fragment.carMarker) {
            fragment.carMarker!!.zIndex = 1F
        }
        fragment.animateCamera(
                LatLng(lastCoordinate!!.latitude, lastCoordinate.longitude),
                map.cameraPosition.zoom
        )

        fragment.lastCoordinate = lastCoordinate
        fragment.lastAngle = newAngle

        if (null != fragment.progressView) {
            // Progress from 0 to 1 maps onto the 0 to 100 seek bar, so 0.456 becomes 46.
            fragment.progressView!!.progress = (totalProgressPercentage * 100).roundToInt()
        }

        if (null != fragment.mapPolyUtil)
            fragment.mapPolyUtil!!.update(currentIndex)

        if (currentIndex == VehiclePlaybackAndTrackFragment.actualPolyLine!!.points.size - 1) {
            fragment.positionSimulator!!.pause()
            fragment.requireView()
                    .findViewById<AppCompatImageView>(R.id.iv_play_pause)
                    .setImageDrawable(
                            fragment.resources.getDrawable(R.drawable.ic_play_circular)
                    )
        }
    }
}
