/*
 * Shows the info window again on each move of a dragged route-playback marker. The start and end
 * of a drag are ignored.
 */
package `in`.here.volvo.android.trackfleet

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class RoutePlaybackMarkerDragListener internal constructor() : GoogleMap.OnMarkerDragListener {

    override fun onMarkerDragStart(marker: Marker) {

    }

    override fun onMarkerDrag(marker: Marker) {
        marker.position = marker.position
        marker.showInfoWindow()
    }

    override fun onMarkerDragEnd(marker: Marker) {

    }
}
