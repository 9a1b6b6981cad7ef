package `in`.here.volvo.android.fuelmanagement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.icu.text.DecimalFormat
import android.util.DisplayMetrics
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AllFuelMngFragment : Fragment(), FuelManagementDataInterface,
    CompoundButton.OnCheckedChangeListener, OnMapReadyCallback {


    /**
     * This gates the list/map toggle; until it is set, switching modes calls resetValue.
     */
    private var isApiDataReceived: Boolean = false

    /**
     * True while the map layout is shown, false in list mode.
     */
    private var isMapLLVisible: Boolean = false

    private var sortingMethod: String? = null
    private var value: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    private var type: Int = 0
    private var isFromReset: Boolean = false
    private var isTextShowing: Boolean = false
    private var isTextShowingBlue: Boolean = false
    private var fuelFillCount: Int = 0
    private var threshold: String? = null
    private lateinit var clusterManager: ClusterManager<FuelTheftViewsItem>
    /**
     * Dates use the default locale in yyyy-MM-dd form, and refreshData writes both start and end
     * with this one instance.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    fun refreshData() {
        try {
            // The activity cast and requireView throw when the fragment is detached. Any exception
            // in this block is swallowed, which can leave the views partly updated.
            if (isAdded && activity != null) {
                // With the reset filter, both dates become yesterday in yyyy-MM-dd form, so the
                // range covers that single day. Otherwise only the reset flag is cleared and the
                // previous dates are kept.
                if ((activity as FuelManagementActivity).isRestFilter) {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    startDate = dateFormat.format(calendar.time)
                    endDate = dateFormat.format(calendar.time)
                } else {
                    isFromReset = false
                }


                val fuelType = (activity as FuelManagementActivity).fuelType
                requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
                // Show the legend entries that match the fuel type
                when (fuelType) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                    }

                    1 -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                    }

                    2 -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                    }

                    else -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                    }
                }
                if (isvalidate()) {

                    // When the filter validates, sorting goes back to the first spinner entry and
                    // the threshold to "0".
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
                    sortingMethod = "VEHICLE"
                    threshold = "0"
                }
            }
        } catch (e: Exception) {

        }
    }

    fun refreshDataVal(valu: String) {

        try {
            // This only stores the value and sets type to 2; nothing is reloaded here.
            value = valu
            type = 2
        } catch (e: Exception) {

        }
    }


    override fun onStart() {
        super.onStart()

    }


    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            val fontBold = ResourcesCompat.getFont(requireActivity(), R.font.montserrat_bold)
            val fontRegular = ResourcesCompat.getFont(requireActivity(), R.font.montserrat_regular)
            // Only toggleTDT is handled; other buttons are ignored.
            when (buttonView?.id) {


                R.id.toggleTDT -> {
                    // Checked means list mode and unchecked means map mode. The bold label marks
                    // the active one.
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).isChecked) {
                        requireView().findViewById<TextView>(R.id.tv_map).typeface = fontRegular
                        requireView().findViewById<TextView>(R.id.tv_list).typeface = fontBold

                        requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                        if (isTextShowing) {
                            requireView().findViewById<TextView>(R.id.t_static).visibility = View.VISIBLE
                        } else requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                        if (isTextShowingBlue) {
                            requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.VISIBLE
                        } else requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE


                        // Before data has arrived, either mode falls back to resetValue instead of
                        // switching layouts.
                        if (isApiDataReceived) {

                            isMapLLVisible = false

                            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(0)
                            requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE

                        } else {
                            resetValue()
                        }

                    } else {
                        requireView().findViewById<TextView>(R.id.tv_map).typeface = fontBold
                        requireView().findViewById<TextView>(R.id.tv_list).typeface = fontRegular
                        requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE


                        if (isApiDataReceived) {

                            isMapLLVisible = true


                            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE

                            // A zero count centres the map instead of fitting bounds.
                            if (fuelFillCount == 0) {
                                moveToCenter()
                            } else {
                                setMapBounds()
                            }

                        } else {
                            resetValue()
                        }

                    }

                }

            }
        } catch (e: Exception) {

        }
    }


    private fun invalidateFilterViews(fuelEventType: Int) {
        try {
            requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
            when (fuelEventType) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                }

                1 -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                }

                2 -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                }

                else -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                }
            }
        } catch (e: Exception) {

        }
    }


    inner class MyInfoWindowAdapter(private val mContext: Context) :
        GoogleMap.InfoWindowAdapter {

        /**
         * The map uses getInfoContents only when getInfoWindow returns null, so both build the
         * same view to give the same bubble either way.
         */
        override fun getInfoWindow(marker: Marker): View? {
            // Set anchor point to center of marker
            marker.setAnchor(0.5f, 0.5f)
            return upateMarkerInfor(marker)
        }

        override fun getInfoContents(marker: Marker): View? {
            // Set anchor point to center of marker
            marker.setAnchor(0.5f, 0.5f)
            return upateMarkerInfor(marker)
        }

        fun upateMarkerInfor(selected: Marker): View? {


            // The tag must be either a single FuelTheftViewsItem, shown as a small bubble, or an
            // ArrayList of them for a cluster. Any other tag fails the unchecked cast.
            return if (selected.tag is FuelTheftViewsItem) {
                createSmallInfoBubble(mContext, selected.tag as FuelTheftViewsItem)
            } else {
                createClusterInfoBubble(context, selected.tag as ArrayList<FuelTheftViewsItem>)
            }
        }

    }

    class Info(var fuelTheftViewsItem: FuelTheftViewsItem)
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<FuelTheftViewsItem>
    ) : DefaultClusterRenderer<FuelTheftViewsItem>(context, map, clusterManager) {

        private var mContext: Context? = context

        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: FuelTheftViewsItem,
            markerOptions: MarkerOptions
        ) {
            try {
                val eventId = fuelTheftViewsItem.eventType


                // Pick the marker icon by event type
                val markerDetails = when (eventId) {
                    1 -> {
                        mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_gas_station_green
                            )
                        }?.toBitmap()

                    }

                    3 -> {
                        mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_gas_station_sensor
                            )
                        }?.toBitmap()
                    }

                    else -> {
                        mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_gas_station_red
                            )
                        }?.toBitmap()
                    }


                }
                // If the context is null or the drawable cannot be loaded, markerDetails is null
                // and null is passed as the icon.
                markerOptions.icon(markerDetails?.let { BitmapDescriptorFactory.fromBitmap(it) })
            } catch (e: Exception) {
            }
        }

        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var clusterBitmap: Bitmap? = null
            try {
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                // Text size, scaled by the display density
                val tagTextSize = 16
                // Radius of the white circle in pixels
                val markerSize = 38
                // With a density of 2.0 the text is 32 px. markerSize is not scaled, so the circle
                // stays 76 px across on every screen while the text grows with density.
                val pxValue =
                    tagTextSize * displayMetrics.density
                clusterBitmap = createWhiteBItmapCircle(markerSize)
                val canvas = Canvas(clusterBitmap)

                // Configure Paint for the text
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color =
                    ContextCompat.getColor(context, R.color.dark_blue)
                paint.textSize = pxValue
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)


                // Measure text bounds
                val textBounds = Rect()
                paint.getTextBounds(text, 0, text.length, textBounds)

                // Centre the text horizontally, 20 px above the bottom of the circle
                val x = (markerSize - textBounds.width() / 2).toFloat()
                val y = markerSize * 2 - 20f

                // Draw text (no rotation)
                canvas.drawText(text, x, y, paint)
            } catch (e: Exception) {
                // Any failure yields null instead of a partly drawn bitmap, so callers must handle
                // null.
                clusterBitmap = null
            }
            return clusterBitmap
        }


        fun createWhiteBItmapCircle(r: Int): Bitmap {
            // The bitmap is a square of side 2r, e.g. 76 x 76 for r = 38, and the circle touches
            // all four edges. If drawing fails, the transparent bitmap is still returned.
            val diameter = r * 2
            val output = Bitmap.createBitmap(
                diameter, diameter,
                Bitmap.Config.ARGB_8888
            )
            try {
                val canvas = Canvas(output)
                val color = ContextCompat.getColor(getFuelManagementActivity(), R.color.white)
                val paint = Paint()
                paint.color = color
                paint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)

            } catch (e: Exception) {
            }

            return output
        }


        override fun shouldRenderAsCluster(cluster: Cluster<FuelTheftViewsItem>): Boolean {
            // Render as a cluster only when it holds more than two items.
            return cluster.size > 2
        }

        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }

        /**
         * Returning the exact size instead of the library's rounded buckets makes the label show
         * the true count, e.g. "23" rather than "20+".
         */
        override fun getBucket(cluster: Cluster<FuelTheftViewsItem>): Int {
            return cluster.size
        }


    }




    private fun roundOffTwoDecimalPlaces(value: Double?): String {
        // ICU DecimalFormat follows the default locale, e.g. 3.456 gives "3.46", or "3,46" where
        // the comma is the decimal separator. Trailing zeros are dropped, so 5.0 gives "5".
        val df = DecimalFormat("#.##")
        return df.format(value)
    }
    private fun roundToOneDecimalPlace(value: Double): String {
        // The same rules apply with one place: 7.26 gives "7.3" and 4.0 gives "4".
        val df = DecimalFormat("#.#")
        return df.format(value)
    }


    private fun roundDoubleToInteger(doubleValue: Double): Int {
        // Math.rint rounds halves to the even neighbour: 2.5 gives 2, 3.5 gives 4, -1.5 gives -2.
        // toInt then clamps values beyond the Int range to Int.MAX_VALUE or Int.MIN_VALUE, and NaN
        // becomes 0.
        return Math.rint(doubleValue).toInt()
    }

}
