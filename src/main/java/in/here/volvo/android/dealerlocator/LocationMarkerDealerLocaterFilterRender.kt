/*
 * Draws workshop and showroom items of ResponseWorkshopShowroomList on a Google Map using the
 * maps-utils clustering library. The ClusterManager passed in calls these overrides while it
 * renders. Groups of three or more items become one cluster marker labelled with its exact item
 * count. Items drawn on their own get the mbrr drawable as their icon.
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
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList

class LocationMarkerDealerLocaterFilterRender(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ResponseWorkshopShowroomList.MyItem>,
    pageName: String
) :
    DefaultClusterRenderer<ResponseWorkshopShowroomList.MyItem>(context, map, clusterManager) {

    var pageName: String

    private var iconGenerator: IconGenerator
    private var mContext: Context? = null
    var mGMap: GoogleMap? = null

    var markerView: View? = null

    /**
     * Inflates layout_custom_marker_mbr once, with no parent. The same view instance is then
     * reused for every item this renderer draws. The inflater is taken from the context's system
     * service.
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
     * Returns the exact size instead of a grouped range, so getClusterText prints the real count.
     * For example, a cluster of 7 items is labelled "7".
     */
    override fun getBucket(cluster: Cluster<ResponseWorkshopShowroomList.MyItem>): Int {
        return cluster.size
    }

    /**
     * Needs more than two items. Two nearby items are still drawn as two separate markers, while
     * three collapse into one cluster marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ResponseWorkshopShowroomList.MyItem>): Boolean {
        return cluster.size > 2
    }

    override fun onBeforeClusterItemRendered(
        fleetModel: ResponseWorkshopShowroomList.MyItem,
        markerOptions: MarkerOptions
    ) {
        // Lets the base renderer apply its defaults first, so the icon set afterwards is the one
        // that takes effect.
        super.onBeforeClusterItemRendered(fleetModel, markerOptions)
        try {
            // Hides the name text in the shared marker view before the item's icon is chosen.
            val tv_vehicle_error_markar = markerView?.findViewById<AppCompatTextView>(R.id.txt_vehicle_name_markar)
            tv_vehicle_error_markar!!.visibility = View.GONE
            // Every single item uses this same drawable; no field of fleetModel is read.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mbrr))
        } catch (e: Exception) {
        }
    }


}
