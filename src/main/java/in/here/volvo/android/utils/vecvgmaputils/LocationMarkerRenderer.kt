/*
 * Draws clustered MyItem markers on a GoogleMap. Each single item gets a fixed drawable icon
 * chosen by the current pageName, and groups of three or more are drawn as numbered clusters by
 * the base renderer.
 */
package `in`.here.volvo.android.utils.vecvgmaputils

import android.content.Context
import android.util.Log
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
import `in`.here.volvo.android.alertDashboard.model.MyItem

class LocationMarkerRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MyItem>,
    pageName: String
) : DefaultClusterRenderer<MyItem>(context, map, clusterManager) {
    private val iconGenerator = IconGenerator(context)
    private var mContext: Context? = null
    var mGMap: GoogleMap? = map
    var markerView: View? = null
    var pageName: String = pageName


    /**
     * Changes pageName for items rendered after this call. Markers already on the map keep their
     * icon.
     */
    fun gettype(pName: String) {

        pageName = pName
    }


    init {

        mContext = context
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The marker layout is inflated once with no parent, and that one view is shared by every
        // render.
        markerView = inflater.inflate(R.layout.layout_custom_fleet_marker, null)

    }


    override fun getClusterText(bucket: Int): String {
        return "" + bucket
    }

    /**
     * The bucket is the exact cluster size, so the cluster label shows the precise count. Each
     * call also writes a log line.
     */
    override fun getBucket(cluster: Cluster<MyItem>): Int {
        Log.e("bucket size", cluster.size.toString())
        return cluster.size
    }

    /**
     * A cluster of one or two items is drawn as separate markers, and a cluster of three or more
     * is drawn as a cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MyItem>): Boolean {
        return cluster.size > 2
    }




    override fun onBeforeClusterItemRendered(fleetModel: MyItem, markerOptions: MarkerOptions) {

        super.onBeforeClusterItemRendered(fleetModel, markerOptions)


        val tv_vehiclename: AppCompatTextView = markerView?.findViewById<AppCompatTextView>(R.id.tv_vehiclename)!!
        tv_vehiclename.visibility = View.GONE

        // The lock icon is used only on an exact match with "Vehicle Immobilizer"; every other
        // page name gets the alert location icon.
        if(pageName =="Vehicle Immobilizer"){
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_lock))
        }else{
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.alert_dashboard_location))
        }


    }


}
