/*
 * Draws clustered FleetModel trucks on a GoogleMap using one inflated marker layout. For each
 * single truck, the renderer fills that shared view with an optional vehicle number and a vehicle
 * drawable, then turns it into a bitmap and rotates it by the heading. Groups of three or more
 * render as clusters that show their exact count, and updates to those clusters leave their
 * existing icons unchanged. Because the shared view is rewritten right before each snapshot, the
 * bitmap reflects only the truck currently being rendered.
 */
package `in`.here.volvo.android.utils.vecvgmaputils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.utils.VECVImageUtils

class TruckMarkerRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<FleetModel>, pageName: String) : DefaultClusterRenderer<FleetModel>(context, map, clusterManager) {
    private val iconGenerator: IconGenerator
    private var mContext: Context? = null
    var mGMap: GoogleMap?
    var markerView: View? = null
    /**
     * When true, rendered markers show the vehicle number above the icon. When false, the label is
     * hidden.
     */
    var tag_status = false
    var pageName: String = pageName
    private val MARKER_DIMENSION = 32
    private var markerImageView: ImageView? = null

    override fun getClusterText(bucket: Int): String {
        return "" + bucket
    }

    override fun getBucket(cluster: Cluster<FleetModel>): Int {
        return cluster.size
    }

    fun getClusterTextAppearance(clusterSize: Int): Int {
        return R.style.amu_ClusterIcon_TextAppearance
    }

    /**
     * Builds a centered text view with the amu_text id, sized to the background's intrinsic width
     * and height, and sets it as the generator's content over that background.
     */
    private fun setupIconGen(iconGen: IconGenerator, background: Drawable, context: Context) {
        val textView = TextView(context)
        textView.setTextAppearance(context, R.style.TextView_Black_Small_MontserratBold)
        textView.id = R.id.amu_text
        textView.gravity = Gravity.CENTER
        textView.layoutParams = FrameLayout.LayoutParams(background.intrinsicWidth, background.intrinsicHeight)
        iconGen.setContentView(textView)
        iconGen.setBackground(background)
    }

    /**
     * Leaving this empty keeps a cluster marker's existing icon when its contents change.
     */
    override fun onClusterUpdated(cluster: Cluster<FleetModel>, marker: Marker) {
    }


    override fun onBeforeClusterItemRendered(fleetModel: FleetModel, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(fleetModel, markerOptions)

        if (tag_status) {
            Log.e("TAGGY - ", "YES")
            val tv_vehiclename: AppCompatTextView = markerView?.findViewById<AppCompatTextView>(R.id.tv_vehiclename)!!
            tv_vehiclename.visibility = View.VISIBLE
            markerView?.findViewById<AppCompatTextView>(R.id.tv_vehiclename)!!.text = fleetModel.vehicleNo
        } else {
            markerView?.findViewById<AppCompatTextView>(R.id.tv_vehiclename)!!.visibility = View.GONE
        }


        // vertical and movingStatus must be non-null, or the !! throws. The drawable depends on
        // them, on fuelType and on pageName.
        markerView?.findViewById<ImageView>(R.id.iv_marker)!!.setImageDrawable(
                ContextCompat.getDrawable(mContext!!, VECVImageUtils
                        .getVerticalVehicleSmallDrawableForMarker(fleetModel.vertical!!,
                                fleetModel.movingStatus!!, fleetModel.fuelType, pageName)

                )
        )

        // viewToBitmap runs first as an argument, so ll_marker has already been measured and laid
        // out when its width and height are read. A zero size from it makes createScaledBitmap
        // throw.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(viewToBitmap(markerView!!),
                        markerView!!.findViewById<LinearLayout>(R.id.ll_marker).width,
                        markerView!!.findViewById<LinearLayout>(R.id.ll_marker).height
                        , false)))

        // The marker is turned 90 degrees less than the heading. For example, heading 90 gives
        // rotation 0 and heading 0 gives -90.
        markerOptions.rotation((fleetModel.heading.toFloat() - 90f).toFloat())


    }

    /**
     * UNSPECIFIED specs let the view take its natural size. It is then laid out at the origin and
     * drawn into a bitmap of exactly that size.
     */
    fun viewToBitmap(view: View): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(view.measuredWidth,
                view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    /**
     * A cluster of one or two trucks is drawn as individual markers.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<FleetModel>): Boolean {
        return cluster.size > 2
    }

    /**
     * Runs after the property initializers. It assigns the map, context and icon generator and
     * inflates the single shared marker view with no parent.
     */
    init {
        mGMap = map
        mContext = context
        iconGenerator = IconGenerator(context)
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        markerView = inflater.inflate(R.layout.layout_custom_fleet_marker, null)
    }
}
