/*
 * Adapts a position, title and snippet to the ClusterItem interface so a maps-utils ClusterManager
 * can group these points. Each getter returns its constructor value unchanged.
 */
package `in`.here.volvo.android.utils

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class CustomClusterItem(
    val pointPosition: LatLng,
    val markerTitle: String,
    val markerSnippet: String
) : ClusterItem {

    override fun getPosition(): LatLng {
        return pointPosition
    }

    override fun getTitle(): String {
        return markerTitle
    }

    override fun getSnippet(): String? {
        return markerSnippet
    }
}
