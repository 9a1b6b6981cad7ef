/*
 * Draws ResponseDealerLocators items on a Google Map through a maps-utils clustering renderer that
 * the given ClusterManager drives. Nearby dealers merge into a cluster marker once three or more
 * overlap, and the marker shows the exact count. Items drawn singly are given the mbrr drawable as
 * their icon.
 */
package `in`.here.volvo.android.dealerlocator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseDealerLocators

class LocationMarkerDealerLocatorRender(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ResponseDealerLocators.MyItem>?,
    pageName: String
) :
    DefaultClusterRenderer<ResponseDealerLocators.MyItem>(context, map, clusterManager) {

    var pageName: String

    private var iconGenerator: IconGenerator
    private var mContext: Context? = null
    var mGMap: GoogleMap? = null

    var markerView: View? = null

    /**
     * Inflates the custom marker layout a single time, without a parent. Every later item rendered
     * by this instance reuses that one view.
     */
    init {
        this.pageName = pageName
        mGMap = map
        iconGenerator = IconGenerator(context)
        mContext = context
        val inflater =
            mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        markerView = inflater.inflate(R.layout.layout_custom_marker_mbr, null)
    }

    override fun getClusterText(bucket: Int): String {
        return bucket.toString()
    }

    /**
     * Uses the raw cluster size as the bucket, so the label below is the true count. For example,
     * 12 dealers show "12" rather than a rounded range.
     */
    override fun getBucket(cluster: Cluster<ResponseDealerLocators.MyItem>): Int {
        return cluster.size
    }

    /**
     * Three is the smallest cluster. A pair of close dealers stays as two individual markers.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ResponseDealerLocators.MyItem>): Boolean {
        return cluster.size > 2
    }

    override fun onBeforeClusterItemRendered(
        fleetModel: ResponseDealerLocators.MyItem,
        markerOptions: MarkerOptions
    ) {
        // Runs the base setup first, so the icon assigned below replaces any default.
        super.onBeforeClusterItemRendered(fleetModel, markerOptions)
        try {
            // Hides the name text view inside the shared marker view.
            val tv_vehicle_error_markar = markerView?.findViewById<AppCompatTextView>(R.id.txt_vehicle_name_markar)
            tv_vehicle_error_markar!!.visibility = View.GONE
            // Gives every individual dealer the same icon, whatever the item holds.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mbrr))
        } catch (e: Exception) {
        }
    }


}
