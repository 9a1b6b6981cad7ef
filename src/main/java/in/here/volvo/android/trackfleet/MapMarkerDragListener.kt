/*
 * While a map marker is being dragged, reassigns the marker its own current position and keeps its
 * info window shown; drag start and drag end do nothing.
 */
package `in`.here.volvo.android.trackfleet

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MapMarkerDragListener : GoogleMap.OnMarkerDragListener {
    override fun onMarkerDragStart(marker: Marker) {}

    override fun onMarkerDrag(marker: Marker) {
        marker.position = marker.position
        marker.showInfoWindow()
    }

    override fun onMarkerDragEnd(marker: Marker) {}
}
