/*
 * Shows one fuel event, passed in as JSON under the "fuel_mng_data" extra, both as a text detail
 * panel and as a single marker on a Google map. onCreate fills the panel at once through
 * viewInitialization, then requests the map. onMapReady builds the ClusterManager and its
 * renderer, and only after a short delay does showMap parse the same JSON again and add the
 * marker, so clusterManager is set before an item is added. Tapping a marker or cluster opens a
 * PopupWindow bubble held in overlayDialog, and each new bubble replaces the last. For refill
 * events a dialog posts a customer log entry to the server, and onBackPressed reports whether that
 * succeeded through the result intent.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseSuccess
import `in`.here.volvo.android.partnerfuelservice.graph.PartnerFuelWithFilterActivity
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject
import `in`.here.volvo.android.utils.clusterBubbleBack

/**
 * Implements OnMapReadyCallback so initialize can pass this activity to getMapAsync; all
 * map-dependent setup starts in onMapReady.
 */
class PartnerFuelManagementDetailActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {
    /**
     * Passed unchanged to the notification screen opened from the bell icon; nothing in this file
     * changes it from 0.
     */
    var countvalue: Int = 0
    /**
     * Request code matched in onRequestPermissionsResult; results for any other code go to the
     * superclass.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS: Int = 1
    /**
     * Set only after the server accepts a customer log entry, and handed back to the caller by
     * onBackPressed.
     */
    var isCustmerLogUpdated: Boolean = false

    /**
     * Permission list that hasPermissions can check.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Null until onMapReady; map calls use ?. so they do nothing before then.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Created in setUpClusterer from onMapReady. resetValue checks isInitialized first, while
     * setFuelFillData relies on running after onMapReady.
     */
    private lateinit var clusterManager: ClusterManager<Reports>
    lateinit var llManager: LinearLayoutManager
    /**
     * Sent as the authorization header in postDataToServer; empty if preferences hold no token.
     */
    var token: String = ""
    var deviceId: String = ""
    /**
     * The popup currently or last shown. showOverlayDialog overwrites it, so an older window has
     * to be dismissed before a new one is shown, or it can no longer be reached through this
     * field.
     */
    var overlayDialog: PopupWindow? = null
    var totalCount: Int = 0
    var enroll: Boolean = false
    var count: String = ""
    var selectedViewObject: Marker? = null
    var item: Reports? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Points passed to CommonMethods.calculateBounds for the camera fit; resetValue empties it.
     */
    var geoCoordinatesList: ArrayList<LatLng> = arrayListOf()
    /**
     * Copied from the incoming intent and passed on unchanged to the graph screen.
     */
    var startDate: String = ""
    var endDate: String = ""
    /**
     * Pattern the subscription start date is read with before posting; formatTo is the compact
     * pattern sent to the server, with the same fields run together as "yyyyMMddHHmmss".
     */
    val formatFrom: String = "yyyy-MM-dd HH:mm:ss"
    val formatTo: String = "yyyyMMddHHmmss"

    /**
     * Order matters: setContentView must come before every findViewById, and token and deviceId
     * must be loaded before any post can be made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partnet_fuel_management_detail)
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        count = MyConstants.getNotiCount()
        findViewById<AppCompatTextView>(R.id.tvHeader).text = "PARTNER FUEL SERVICES"
        findViewById<TextView>(R.id.txt_noti_count).text = count
        mPref = SharedPreferenceUtils(this)
        // mPref is assigned on the line above, so the !! here does not throw.
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        // A caller that passes startDate must also pass endDate, since both are read with !!.
        if (intent.hasExtra("startDate")) {
            startDate = intent.getStringExtra("startDate")!!
            endDate = intent.getStringExtra("endDate")!!
        }
        if (intent.hasExtra("FromGraph")) {
            findViewById<LinearLayout>(R.id.viewOnGraphLayoutPart).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.viewOnGraphLayoutPart).visibility = View.GONE
        }
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent);
        setBottomView()
        // viewInitialization fills the text panel straight away; the map marker waits for
        // onMapReady, which initialize starts.
        viewInitialization()
        initialize()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
           onBackPressed()
        }
    }

    /**
     * Returns the screen to an empty map. It closes the bubble, removes the clustered items and
     * re-renders so old markers disappear, then clears remaining map drawings and the bounds list.
     * The isInitialized check lets it run before onMapReady without throwing.
     */
    fun resetValue() {
        hideOverLayDialog()
        if (::clusterManager.isInitialized) {
            clusterManager.clearItems()
            clusterManager.cluster()
        }
        mGoogleMap?.clear()
        geoCoordinatesList.clear()
    }

    /**
     * Parses the event JSON a second time, this time for the map. With a missing extra or
     * malformed JSON the null or the parse exception is swallowed here, and nothing appears on the
     * map.
     */
    private fun getFuelFillData() {
        try {
            var fuelTheftViewsItem: Reports? = null
            fuelTheftViewsItem = Gson().fromJson(
                intent.getStringExtra("fuel_mng_data"),
                Reports::class.java
            )
            setFuelFillData(fuelTheftViewsItem!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Adds the event's point and marker, then schedules the camera fit. Both coordinates must be
     * present for a point to join geoCoordinatesList, but the item is handed to the clusterer
     * either way.
     */
    private fun setFuelFillData(fuelTheftViewsItem: Reports?) {
        try {
            if (fuelTheftViewsItem != null) {
                if (fuelTheftViewsItem!!.latitude != null && fuelTheftViewsItem!!.longitude != null) {
                    geoCoordinatesList.add(
                        LatLng(
                            fuelTheftViewsItem.latitude!!,
                            fuelTheftViewsItem.longitude!!
                        )
                    )
                }
                setMapMarkers(fuelTheftViewsItem)
                // If calculateBounds gives null, the camera stays at the fixed view set by
                // moveToCenter.
                val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
                if (bounds != null && mGoogleMap != null) {
                    val mainHandler = Handler(Looper.getMainLooper())

                    // Using a Handler to post a delayed action on the main thread
                    val delayInMillis = 2000L // 2 seconds in milliseconds
                    // The fit runs two seconds after showMap; 200 is the padding in pixels between
                    // the bounds and the map edge.
                    mainHandler.postDelayed({
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                200
                            )
                        )
                    }, delayInMillis)

                }
                // Without this call the ClusterManager would not draw the newly added item until
                // the next camera idle.
                clusterManager.cluster()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Fills the text panel and wires its buttons. The event type match is case-sensitive, so only
     * exactly "Fuel fill" counts as a refill and shows the edit icon; any other value, null
     * included, reads as a drain. A null item gets past the click-listener setup, then throws at
     * the first !! and the rest of the panel keeps its layout defaults.
     */
    private fun setFuelFillDataforView(fuelTheftViewsItem: Reports?) {
        try {
            // The listener serialises the item back to JSON, so the graph screen receives the same
            // data under the same key.
            findViewById<LinearLayout>(R.id.viewOnGraphLayoutPart).setOnClickListener {
                val fuelData = Gson().toJson(fuelTheftViewsItem)
                startActivity(
                    Intent(this, PartnerFuelWithFilterActivity::class.java)
                        .putExtra("isFromViewOnGraph", "Yes")
                        .putExtra("startDate", startDate)
                        .putExtra("endDate", endDate)
                        .putExtra("chasisNo", fuelTheftViewsItem?.chassisNo)
                        .putExtra("fuel_mng_data", fuelData)
                )
            }
            if (fuelTheftViewsItem!!.eventType != null && fuelTheftViewsItem!!.eventType.equals(
                    "Fuel fill",
                    false
                )
            ) {
                findViewById<ImageView>(R.id.ivEventTypeIndi1Part).setImageResource(R.drawable.ic_ellipse_green)
                findViewById<TextView>(R.id.tvEventTypeStatus1Part).text = "Fuel Refill"
                findViewById<ImageView>(R.id.ivEditCustLogPart).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivEventTypeIndi1Part).setImageResource(R.drawable.ic_ellipse_red)
                findViewById<TextView>(R.id.tvEventTypeStatus1Part).text = "Fuel Drain"
                findViewById<ImageView>(R.id.ivEditCustLogPart).visibility = View.GONE
            }
            // Falls back to the chassis number when the registration is null or empty; a null
            // chassis number shows as "null" through the string template.
            if (!fuelTheftViewsItem!!.registrationNo.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvVehRegNum1Part).text = "${fuelTheftViewsItem.registrationNo}"
            } else {
                findViewById<TextView>(R.id.tvVehRegNum1Part).text = "${fuelTheftViewsItem.chassisNo}"
            }
            findViewById<TextView>(R.id.tvLocstionPart).text =
                AppHelperMethod.checkNullThenDashSingle(fuelTheftViewsItem.address)
            if (fuelTheftViewsItem!!.fuelVolumeLtrs != null) {
                // A volume text ending in "L" is used as is. Otherwise a trailing ".0" is removed
                // and " L" appended, so 40.0 is shown as "40 L".
                if (fuelTheftViewsItem.fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    findViewById<TextView>(R.id.tvCustLog1Part).text = "${fuelTheftViewsItem!!.fuelVolumeLtrs}"
                } else {
                    var value: String = "${fuelTheftViewsItem!!.fuelVolumeLtrs}"
                    if (value.endsWith(".0")) {
                        value = value.removeSuffix(".0")
                    }
                    findViewById<TextView>(R.id.tvCustLog1Part).text = "$value L"
                }
            } else {
                findViewById<TextView>(R.id.tvCustLog1Part).text = "-"
            }

            // Unlike tvCustLog1Part, this field shows the raw value with no unit, so 40.0 stays
            // "40.0".
            if (fuelTheftViewsItem!!.fuelVolumeLtrs != null) {
                findViewById<TextView>(R.id.tvVolumepart).text = "" + fuelTheftViewsItem!!.fuelVolumeLtrs
            } else {
                findViewById<TextView>(R.id.tvVolumepart).text = "-"
            }
            // Start and end times here are epoch milliseconds held as text and turned into
            // readable form by getDateFromTimesta; empty or null values show "-".
            if (fuelTheftViewsItem!!.eventStartDateTime != null) {
                if (fuelTheftViewsItem.eventStartDateTime!!.length > 0) {
                    findViewById<TextView>(R.id.tvDateAndTimePart).text =
                        getDateFromTimesta(fuelTheftViewsItem.eventStartDateTime!!)
                } else {
                    findViewById<TextView>(R.id.tvDateAndTimePart).text = "-"
                }
            } else {
                findViewById<TextView>(R.id.tvDateAndTimePart).text = "-"
            }
            if (fuelTheftViewsItem!!.eventEndDateTime != null) {
                if (fuelTheftViewsItem.eventEndDateTime!!.length > 0) {
                    findViewById<TextView>(R.id.tvDateAndTimePart2).text =
                        getDateFromTimesta(fuelTheftViewsItem.eventEndDateTime!!)
                } else {
                    findViewById<TextView>(R.id.tvDateAndTimePart2).text = "-"
                }
            } else {
                findViewById<TextView>(R.id.tvDateAndTimePart2).text = "-"
            }
            // No space goes before the unit, so 1200 shows "1200Km".
            if (fuelTheftViewsItem!!.odometer != null) {
                findViewById<TextView>(R.id.tvVehOdometer1Part).text = "" + fuelTheftViewsItem!!.odometer + "Km"
            } else {
                findViewById<TextView>(R.id.tvVehOdometer1Part).text = "-"
            }
            // Registered for every event type, though the icon is hidden for drains.
            findViewById<ImageView>(R.id.ivEditCustLogPart).setOnClickListener {
                custLogDialog(fuelTheftViewsItem)
            }
            // The match is exact and case-sensitive; a null or any other partner value picks the
            // second logo.
            if (fuelTheftViewsItem!!.partner.equals("omnicomm", false)) {
                findViewById<ImageView>(R.id.imgrsc).setImageResource(R.drawable.omnicomm_logo);
            } else {
                findViewById<ImageView>(R.id.imgrsc).setImageResource(R.drawable.ops_logo);

            }

        } catch (e: Exception) {

        }

    }

    /**
     * Wraps one Reports item; setMapMarkers constructs it but keeps no reference.
     */
    class Info(var fuelTheftViewsItem: Reports)


    /**
     * Only adds the item to the ClusterManager; it is drawn on the next cluster() call.
     */
    private fun setMapMarkers(fuelTheftViewsItem: Reports) {
        Info(fuelTheftViewsItem)
        clusterManager!!.addItem(fuelTheftViewsItem)
    }

    /**
     * Map setup is asynchronous: getMapAsync calls onMapReady later on the main thread. If the
     * fragment is not found, onMapReady never runs and no marker is shown.
     */
    private fun initialize() {

        val supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.mapfragmentPartner) as SupportMapFragment?
        supportMapFragment?.getMapAsync(this)
    }

    /**
     * Despite its name this jumps without animation, through moveCamera.
     */
    private fun animateCamera(location: LatLng, zoomLevel: Float) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel))
    }

    /**
     * Gives the map a fixed starting view at zoom 7 before the event marker and its bounds exist.
     * The MarkerOptions is used only for its position and is never added to the map.
     */
    private fun moveToCenter() {
        if (mGoogleMap != null) {
            val startMarker2 =
                MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")
            animateCamera(startMarker2.position, 7.0f)
        }

    }

    /**
     * Order matters: the clusterer must exist before showMap adds the item, so showMap is posted
     * 100 ms later instead of being called directly. The normal map label is highlighted as the
     * default choice.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap;
        moveToCenter();
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark));
        showMapType();
        setUpClusterer(googleMap)
        // Handler() with no argument binds to the current thread's Looper, which in this callback
        // is the main thread.
        Handler().postDelayed({ showMap() }, 100)
        mGoogleMap?.apply {
            uiSettings.isCompassEnabled = false
            uiSettings.isMapToolbarEnabled = false
        }
    }


    /**
     * Draws each item as a green or red gas station icon by event type, and labels each cluster
     * with its exact item count.
     */
    inner class CustomMarkerRenderer(
        private val context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<Reports>
    ) :
        DefaultClusterRenderer<Reports>(
            context,
            map,
            clusterManager
        ) {
        /**
         * Any eventType other than exactly "Fuel fill", null included, gets the red icon. If the
         * drawable cannot be loaded, bitmap stays null and the !! throws during rendering.
         */
        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: Reports,
            markerOptions: MarkerOptions
        ) {
            var bitmap: Bitmap? = null
            if (fuelTheftViewsItem.eventType != null && fuelTheftViewsItem.eventType.equals(
                    "Fuel fill",
                    false
                )
            ) {
                bitmap = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_gas_station_green
                )?.toBitmap()
            } else {
                bitmap = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_gas_station_red
                )?.toBitmap()
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap!!))

        }

        /**
         * Draws text on a 60 by 60 pixel filled circle: w is the radius, so the bitmap side is 2 ×
         * 30. The text is centred on x = 30 with its baseline at y = 40, and its size scales with
         * density, e.g. 14 × 2.0 = 28 px on a density-2 screen. Any exception returns null.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val r = context.resources
                val scale = r.displayMetrics.density
                var w = 30
                bitmap = createWhiteBItmapCircle(w)
                val canvas = Canvas(bitmap!!)
                val mPaint: Paint
                mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mPaint.color = Color.WHITE
                mPaint.textSize = scale * 14
                mPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val bounds = Rect()
                mPaint.getTextBounds(text, 0, text.length, bounds)
                // Example: a label 20 px wide starts at x = 30 − 10 = 20, which centres it on the
                // circle.
                val x = 30 - bounds.width() / 2
                val y = 60 - 20
                canvas.drawText(text, x.toFloat(), y.toFloat(), mPaint)
            } catch (e: Exception) {
                bitmap = null
            }

            return bitmap
        }

        /**
         * Returns a square bitmap of side 2 × r with a theme-blue circle of radius r touching all
         * four edges; the corners stay transparent.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val width = r * 2
            var bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            val paint = Paint()
            paint.color = ContextCompat.getColor(context, R.color.theme_blue)
            paint.style = Paint.Style.FILL
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return bitmap
        }

        /**
         * Scales a drawable resource to 30 by 30 and places it on a clear 60 by 60 bitmap,
         * returning null if decoding or drawing fails.
         */
        fun createCircleImage(context: Context, resource: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val r = context.resources
                val scale = r.displayMetrics.density
                var w = 30
                val srcBitmap = BitmapFactory.decodeResource(r, resource)
                val config = srcBitmap.config
                // A mutable copy is made; when the decoded bitmap reports no config, ARGB_8888 is
                // used.
                val bmp = srcBitmap.copy(config ?: Bitmap.Config.ARGB_8888, true)
                var bitmap1 = Bitmap.createScaledBitmap(bmp, 30, 30, false)
                bitmap = createTransparentBitmapCircle(w)
                val canvas = Canvas(bitmap!!)
                // The destination rect is 30 px wide: left = 30 − 15 = 15, right = 45, top 10,
                // bottom 40, so the icon is centred horizontally and sits 10 px below the top.
                canvas.drawBitmap(
                    bitmap1,
                    null,
                    Rect(
                        30 - bitmap1.width / 2,
                        10,
                        30 - bitmap1.width / 2 + bitmap1.width,
                        bitmap1.height + 10
                    ),
                    null
                )
                val mPaint: Paint
                mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mPaint.color = Color.BLACK
                mPaint.textSize = scale * 4
                mPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            } catch (e: Exception) {
                bitmap = null
            }

            return bitmap
        }

        /**
         * Painting with a fully transparent colour leaves the pixels unchanged, so the result is a
         * clear square of side 2 × r used as a drawing surface.
         */
        fun createTransparentBitmapCircle(r: Int): Bitmap {
            val width = r * 2
            val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return bitmap
        }

        // Only groups of more than two items are drawn as a cluster
        override fun shouldRenderAsCluster(cluster: Cluster<Reports>): Boolean {
            return cluster.size > 2
        }

        /**
         * Because getBucket returns the exact size, a cluster of 7 items is labelled "7".
         */
        override fun getClusterText(bucket: Int): String {
            return bucket.toString() + ""
        }

        override fun getBucket(cluster: Cluster<Reports>): Int {
            return cluster.size
        }
    }

    /**
     * Builds the ClusterManager and routes the map's camera-idle and marker-click events through
     * it, so clustering updates on zoom and taps reach the listeners below. Both listeners return
     * true, which consumes the tap so the map skips its default marker-click behaviour.
     */
    private fun setUpClusterer(mGoogleMap: GoogleMap) {
        clusterManager = ClusterManager(
            this,
            mGoogleMap
        )

        // The renderer gets this.mGoogleMap, which onMapReady has already set to the same map as
        // the parameter.
        clusterManager!!.setRenderer(
            CustomMarkerRenderer(
                this,
                this.mGoogleMap,
                clusterManager
            )
        )
        // A cluster tap copies its items into a bubble with Back and Next paging; a tap while a
        // bubble is open closes it instead, through refreshViewCluster.
        clusterManager!!.setOnClusterClickListener(
            ClusterManager.OnClusterClickListener<Reports> { vehicleItemCluster ->
                refreshViewCluster(mGoogleMap, this@PartnerFuelManagementDetailActivity, vehicleItemCluster.items)
                true
            })
        // A single-marker tap closes any open bubble and shows a new one for that item.
        clusterManager!!.setOnClusterItemClickListener { vehicleItem ->
            refreshViewSmall(mGoogleMap, this@PartnerFuelManagementDetailActivity, vehicleItem)
            true
        }

        mGoogleMap.setOnCameraIdleListener(clusterManager)
        mGoogleMap.setOnMarkerClickListener(clusterManager)

    }

    /**
     * Wires the map-type chooser. The header toggles the option list, and each option sets the map
     * type and traffic, highlights only itself, then closes the list.
     */
    private fun showMapType() {

        findViewById<LinearLayout>(R.id.ll_choose_map).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
            }
        }

        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            mGoogleMap?.isTrafficEnabled = false
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
            // The satellite option uses the hybrid type, which is satellite imagery with road
            // labels.
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            mGoogleMap?.isTrafficEnabled = false
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            mGoogleMap?.isTrafficEnabled = false
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        // Traffic is the normal map type with the traffic layer on; the other three options turn
        // traffic off.
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            mGoogleMap?.isTrafficEnabled = true
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
    }

    /**
     * Resets all four labels to black so that only the option chosen next is highlighted.
     */
    private fun resetChooseMapText() {
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }


    /**
     * Returns true below Android M or when permissions is null, since runtime checks do not apply
     * there; otherwise it returns false as soon as one permission is not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Grant results line up by index with permissions; only results for
     * REQUEST_CODE_ASK_PERMISSIONS are looked at here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permissions[index]
                        )
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Replaces any open bubble with one for a single item; a null item just closes the bubble.
     * Failures while closing or building are swallowed, so a tap does not crash the screen.
     */
    private fun refreshViewSmall(
        googleMap: GoogleMap?,
        context: Context, fuelTheftViewsItem: Reports?
    ) {
        Log.d("map1", "4 " + fuelTheftViewsItem)
        try {
            hideOverLayDialog()

        } catch (e: Exception) {
        }
        fuelTheftViewsItem?.let {
            try {
                showOverlayDialog(createSmallInfoBubble(context, fuelTheftViewsItem))
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Inflates the single-item bubble. Each optional row is hidden when its value is missing, and
     * an exception stops the filling, leaving later fields at their layout defaults. The match on
     * "Fuel fill" is case-sensitive, and an empty eventType is treated as a sensor error.
     */
    private fun createSmallInfoBubble(context: Context, info: Reports): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fuelmanagement_info_bubble, null)
        val driverLayout = view.findViewById<LinearLayout>(R.id.driverLayout)
        val vehOdometerLayout = view.findViewById<LinearLayout>(R.id.vehOdometerLayout)
        val fuelConsumptionLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
        val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val infoboxDetails = view.findViewById<LinearLayout>(R.id.infoboxDetails)
        val tvTripId = view.findViewById<TextView>(R.id.tvTripId)
        val driverName = view.findViewById<TextView>(R.id.driverName)
        val tvVehOdometerValue = view.findViewById<TextView>(R.id.tvVehOdometerValue)
        val tvFuelConsumptionValue = view.findViewById<TextView>(R.id.tvFuelConsumptionValue)
        val tvEventTypeStatus = view.findViewById<TextView>(R.id.tvEventTypeStatus)
        val hideDetails = view.findViewById<LinearLayout>(R.id.hideDetails)
        val iv_stoppages = view.findViewById<ImageView>(R.id.iv_stoppages)
        val tv_stoppages = view.findViewById<TextView>(R.id.tv_stoppages)
        val tvPrimaryKilometer = view.findViewById<TextView>(R.id.tvPrimaryKilometer)
        val tvFuelVolume = view.findViewById<TextView>(R.id.tvFuelVolume)

        stoppageIdlingLayout!!.visibility = View.GONE
        infoboxDetails!!.visibility = View.VISIBLE
        // Calls refreshViewCluster with null; since this bubble is showing, that dismisses it and
        // returns before the null list is used.
        hideDetails.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        try {

            // Shows the registration number if non-empty, else the chassis number, each after " :
            // ".
            if (!info!!.registrationNo.isNullOrEmpty()) {
                tvTripId!!.text = " : " + info!!.registrationNo
            } else {
                tvTripId!!.text = " : " + info!!.chassisNo
            }


            if (info!!.driverName != null && !TextUtils.isEmpty(info!!.driverName!!)) {
                driverLayout!!.visibility = View.VISIBLE
                driverName!!.text = " : " + info!!.driverName
            } else {
                driverLayout!!.visibility = View.GONE
            }

            if (info!!.odometer != null) {
                vehOdometerLayout!!.visibility = View.VISIBLE
                tvPrimaryKilometer!!.text = "" + AppHelperMethod.roundNumberWithCommaFormat(
                    info!!.odometer!!.toDouble()
                ) + " Km"
            } else {
                vehOdometerLayout!!.visibility = View.GONE
            }
            // This row always appends " L", unlike tvFuelConsumptionValue below, so 40.0 shows
            // "40.0 L".
            if (info!!.fuelVolumeLtrs != null) {
                fuelConsumptionLayout!!.visibility = View.VISIBLE

                tvFuelVolume.text = "${info!!.fuelVolumeLtrs} L"
            } else {

                fuelConsumptionLayout!!.visibility = View.GONE
            }


            // Same pattern as the cluster bubble. A parse failure here also shows "--", and address,
            // volume and status still follow.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // These formats use the default locale, so month names and the AM/PM marker follow the
            // device language; a time of 14:05 prints as 02:05 PM.
            val outputFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (info!!.subscriptionStartDate != null && info!!.subscriptionStartDate!!.length > 0) {
                tvVehOdometerValue!!.text = " : " + try { outputFormat.format(
                    inputFormat.parse(
                        info!!.subscriptionStartDate!!
                    )
                ) } catch (e: Exception) { "--" }
            } else {
                tvVehOdometerValue!!.text = " : --"
            }

            // A null address leaves the layout's default text, whereas setInfoBubbleData blanks
            // it.
            if (info!!.address != null) {
                tvEventTypeStatus!!.text = info!!.address
            }

            // A volume that already ends in "L" is shown as is; otherwise " L" is appended. A null
            // volume shows "-", and the status label below still follows.
            if (info!!.fuelVolumeLtrs == null) {
                tvFuelConsumptionValue.text = "-"
            } else if (info!!.eventType != null && (info!!.eventType.equals("Fuel fill"))) {
                if (info!!.fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    tvFuelConsumptionValue.text = "${info!!.fuelVolumeLtrs}"
                } else {
                    tvFuelConsumptionValue.text = "${info!!.fuelVolumeLtrs} L"
                }
            } else if (info!!.eventType != null && (info!!.eventType.equals(""))) {
                // For an empty event type only a trailing space is added, so 40.0 shows "40.0 "
                // with no unit.
                var value: String = "${info!!.fuelVolumeLtrs}"

                if (value.trim().endsWith("L")) {
                    tvFuelConsumptionValue.text = "${info!!.fuelVolumeLtrs}"
                } else {
                    tvFuelConsumptionValue.text = "${info!!.fuelVolumeLtrs} "
                }
            } else {
                if (info!!.fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    tvFuelConsumptionValue.text = "${info!!.fuelVolumeLtrs}"
                } else {
                    tvFuelConsumptionValue.text = "${info!!.fuelVolumeLtrs} L"
                }
            }

            // Exactly "Fuel fill" gets the green icon, an empty string the sensor icon, and
            // anything else, null included, the red one.
            if (info!!.eventType != null && (info!!.eventType.equals("Fuel fill"))) {
                iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_green)
                tv_stoppages!!.text = "Fuel Refill"
            } else if (info!!.eventType != null && (info!!.eventType.equals(""))) {
                iv_stoppages!!.setImageResource(R.drawable.ic_sensor_circle)
                tv_stoppages!!.text = "Sensor Error"
            } else {
                iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_red)
                tv_stoppages!!.text = "Fuel Drain"
            }
        } catch (e: Exception) {

        }

        return view
    }

    /**
     * Closes the bubble so the PopupWindow does not outlive the visible activity window.
     */
    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    /**
     * Does nothing when no popup was ever created or it is already closed.
     */
    internal fun hideOverLayDialog() {
        if (overlayDialog != null) {
            if (overlayDialog!!.isShowing) {
                overlayDialog!!.dismiss()
            }
        }
    }

    /**
     * Creates a new popup on each call and keeps only the latest in overlayDialog. With focusable
     * set to true the popup takes input; it spans the full width at content height and is centred
     * in the window of newView.
     */
    internal fun showOverlayDialog(newView: View?) {
        overlayDialog = PopupWindow(
            newView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        overlayDialog?.showAtLocation(newView, Gravity.CENTER, 0, 0)
        overlayDialog?.isTouchable = true
        newView?.isClickable = true
    }

    /**
     * Works as a toggle: if a bubble is open it is closed and nothing else happens. Otherwise the
     * items are copied into a list and shown as a paged bubble; a null collection throws on !!
     * inside the try, so nothing is shown.
     */
    private fun refreshViewCluster(
        googleMap: GoogleMap?,
        context: Context,
        vehicleItemCluster: Collection<Reports>?
    ) {

        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
        } catch (e: Exception) {
        }

        try {

            val tottalList = ArrayList<Reports>()
            for (item in vehicleItemCluster!!) {
                tottalList.add(item)
            }
            val newPopupDialogView = createClusterInfoBubble(this, tottalList)
            showOverlayDialog(newPopupDialogView)
        } catch (e: Exception) {
        }

    }

    /**
     * Builds a paged bubble over the given list. postion is captured by both button listeners, so
     * each bubble keeps its own index, starting at 0 with Back dimmed. With 3 items the header
     * reads 1 of 3; Next moves to 2 and then 3, where Next dims, and Back returns to 2 and
     * re-enables Next.
     */
    private fun createClusterInfoBubble(
        context: Context,
        info: ArrayList<Reports>
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fuelmanagement_cluster_bubble, null)
        val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val infoboxDetails = view.findViewById<LinearLayout>(R.id.infoboxDetails)
        val tvCurrentItemPostion = view.findViewById<TextView>(R.id.tvCurrentItemPostion)
        val tvTotalClusterItemValue = view.findViewById<TextView>(R.id.tvTotalClusterItemValue)
        val hideDetails = view.findViewById<LinearLayout>(R.id.hideDetails)
        val backBtn = view.findViewById<Button>(R.id.backBtn)
        val nextBtn = view.findViewById<Button>(R.id.nextBtn)
        val iv_stoppages = view.findViewById<ImageView>(R.id.iv_stoppages)
        val tv_stoppages = view.findViewById<TextView>(R.id.tv_stoppages)
        val tvPrimaryKilometer = view.findViewById<TextView>(R.id.tvPrimaryKilometer)

        hideDetails.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        var postion = 0
        infoboxDetails!!.visibility = View.VISIBLE
        stoppageIdlingLayout!!.visibility = View.GONE
        // Shown 1-based while postion is 0-based.
        tvCurrentItemPostion.text = "" + (postion + 1)
        tvTotalClusterItemValue.text = "" + info!!.size
        setInfoBubbleData(view, info, postion)
        backBtn.alpha = .5f
        backBtn.isClickable = false
        // The first item's icon uses only refill or drain; the sensor icon appears only when Next
        // reaches an item with an empty event type.
        if (info.get(postion).eventType != null && (info.get(postion).eventType.equals("Fuel fill"))) {
            iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_green)
            tv_stoppages!!.text = "Fuel Refill"
        } else {
            iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_red)
            tv_stoppages!!.text = "Fuel Drain"
        }
        // setOnClickListener makes the button clickable again, undoing isClickable = false above,
        // so the postion == 0 branch is what keeps Back from moving below the first item.
        backBtn.setOnClickListener {
            if (postion == 0) {
                backBtn.alpha = .5f
                backBtn.isClickable = false
            } else {
                postion--
                if (postion == 0) {
                    backBtn.alpha = .5f
                    backBtn.isClickable = false
                }
                nextBtn.alpha = 1.0f
                nextBtn.isClickable = true

                tvCurrentItemPostion.text = "" + (postion + 1)
                setInfoBubbleData(view, info, postion)
            }


            // After Back the icon shows only refill or drain.
            if (info.get(postion).eventType != null && (info.get(postion).eventType.equals("Fuel fill"))) {
                iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_green)
                tv_stoppages!!.text = "Fuel Refill"
            } else {
                iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_red)
                tv_stoppages!!.text = "Fuel Drain"
            }
        }

        // Next is disabled once the last index is reached, e.g. postion 2 in a 3-item list.
        nextBtn.setOnClickListener {
            postion++
            if (postion == info.size - 1) {
                nextBtn.alpha = .5f
                nextBtn.isClickable = false
            }
            backBtn.alpha = 1.0f
            backBtn.isClickable = true
            tvCurrentItemPostion.text = "" + (postion + 1)
            setInfoBubbleData(view, info, postion)
            if (info.get(postion).eventType != null && (info.get(postion).eventType.equals("Fuel fill"))) {
                iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_green)
                tv_stoppages!!.text = "Fuel Refill"
            } else if (info.get(postion).eventType != null && (info.get(postion).eventType.equals(""))) {
                iv_stoppages!!.setImageResource(R.drawable.ic_sensor_circle)
                tv_stoppages!!.text = "Sensor Error"
            } else {
                iv_stoppages!!.setImageResource(R.drawable.ic_ellipse_red)
                tv_stoppages!!.text = "Fuel Drain"
            }
        }
        return view
    }

    /**
     * Fills the shared bubble view for the item at postion. An unparsable date shows "--", a null
     * volume "-" and a null address nothing, so no field keeps the previous item's text.
     */
    private fun setInfoBubbleData(
        view: View,
        info: ArrayList<Reports>,
        postion: Int
    ) {
        val driverLayout = view.findViewById<LinearLayout>(R.id.driverLayout)
        val vehOdometerLayout = view.findViewById<LinearLayout>(R.id.vehOdometerLayout)
        val tvTripId = view.findViewById<TextView>(R.id.tvTripId)
        val driverName = view.findViewById<TextView>(R.id.driverName)
        val tvVehOdometerValue = view.findViewById<TextView>(R.id.tvVehOdometerValue)
        val tvFuelConsumptionValue = view.findViewById<TextView>(R.id.tvFuelConsumptionValue)
        val tvEventTypeStatus = view.findViewById<TextView>(R.id.tvEventTypeStatus)
        val tvPrimaryKilometer = view.findViewById<TextView>(R.id.tvPrimaryKilometer)
        try {

            // Every field is looked up in view on each call because the same view is reused as the
            // user pages.
            if (!info!!.get(postion).registrationNo.isNullOrEmpty()) {
                tvTripId!!.text = " : " + info!!.get(postion).registrationNo
            } else {
                tvTripId!!.text = " : " + info!!.get(postion).chassisNo
            }


            // Uses isNullOrEmpty, so both null and "" hide the driver row.
            if (!info!!.get(postion).driverName.isNullOrEmpty()) {
                driverLayout!!.visibility = View.VISIBLE
                driverName!!.text = " : " + info!!.get(postion).driverName
            } else {
                driverLayout!!.visibility = View.GONE
            }


            if (info!!.get(postion).odometer != null) {
                vehOdometerLayout!!.visibility = View.VISIBLE
                tvPrimaryKilometer!!.text = "" + AppHelperMethod.roundNumberWithCommaFormat(
                    info!!.get(
                        postion
                    ).odometer!!.toDouble()
                ) + " Km"
            } else {
                vehOdometerLayout!!.visibility = View.GONE
            }

            // subscriptionStartDate must match "yyyy-MM-dd HH:mm". Text that does not match
            // shows "--", like a missing date, and the address and volume below still follow.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // Both formats use the default locale, so a time of 09:30 prints as 09:30 AM in the
            // device's language.
            val outputFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

            if (info!!.get(postion).subscriptionStartDate != null && info!!.get(
                    postion
                ).subscriptionStartDate!!.length > 0
            ) {
                tvVehOdometerValue!!.text =
                    " : " + try { outputFormat.format(inputFormat.parse(info!!.get(postion).subscriptionStartDate!!)) } catch (e: Exception) { "--" }
            } else {
                tvVehOdometerValue!!.text = " : --"
            }

            if (info!!.get(postion).address != null) {
                tvEventTypeStatus!!.text = info!!.get(postion).address
            } else {
                tvEventTypeStatus!!.text = ""
            }
            // Volume is handled as in the small bubble: a refill of 40.0 shows "40.0 L", an empty
            // event type shows "40.0 ", and a value already ending in "L" is shown unchanged.
            if (info!!.get(postion).fuelVolumeLtrs == null) {
                tvFuelConsumptionValue.text = "-"
            } else if (info!!.get(postion).eventType != null && (info!!.get(postion).eventType.equals("Fuel fill"))) {

                if (info!!.get(postion).fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    tvFuelConsumptionValue.text = "${info!!.get(postion).fuelVolumeLtrs}"
                } else {
                    tvFuelConsumptionValue.text = "${info!!.get(postion).fuelVolumeLtrs} L"
                }
            } else if (info!!.get(postion).eventType != null && (info!!.get(postion).eventType.equals(
                    ""
                ))
            ) {

                if (info!!.get(postion).fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    tvFuelConsumptionValue.text = "${info!!.get(postion).fuelVolumeLtrs}"
                } else {
                    tvFuelConsumptionValue.text = "${info!!.get(postion).fuelVolumeLtrs} "
                }
            } else {
                if (info!!.get(postion).fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    tvFuelConsumptionValue.text = "${info!!.get(postion).fuelVolumeLtrs}"
                } else {
                    tvFuelConsumptionValue.text = "${info!!.get(postion).fuelVolumeLtrs} L"
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Opens a full-screen dialog that cannot be cancelled, where the user enters a refill figure;
     * only the close icon or a successful post dismisses it. Empty input shows a toast and sends
     * nothing. The body carries the chassis number, the entered text, and eventDateTime only when
     * the subscription start date converts to non-empty text.
     */
    private fun custLogDialog(info: Reports?) {
        val dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.fuelmanagement_cust_log_layout)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        val etCustLog: EditText = dialog.findViewById(R.id.etCustLog)
        val tvUpdateCustLog: AppCompatTextView = dialog.findViewById(R.id.tvUpdateCustLog)

        tvUpdateCustLog.setOnClickListener {
            val edtCountries = etCustLog!!.text.toString()
            if (!TextUtils.isEmpty(edtCountries)) {
                val json = JSONObject()
                // A null chassis number is sent as the text "null" through the template.
                json.put("chassisNo", "${info!!.chassisNo}")
                if (info!!.subscriptionStartDate != null && !TextUtils.isEmpty(
                        AppHelperMethod.dateFormatConvertor(
                            info!!.subscriptionStartDate,
                            formatFrom,
                            formatTo
                        )
                    )
                ) {
                    // The date is converted twice, once for the check above and once for the value
                    // sent.
                    json.put(
                        "eventDateTime",
                        AppHelperMethod.dateFormatConvertor(
                            info!!.subscriptionStartDate,
                            formatFrom,
                            formatTo
                        )
                    )
                }
                if (!TextUtils.isEmpty(edtCountries)) {
                    json.put("customerRefill", edtCountries)
                } else {
                    Toast.makeText(this, "Field can't be empty!!", Toast.LENGTH_SHORT).show()
                }


                // The dialog is passed along so that postDataToServer can close it only on
                // success.
                prepareDataForCustomerLog(dialog, json, info, edtCountries)
            } else {
                Toast.makeText(this, "Field can't be empty", Toast.LENGTH_SHORT).show()
            }
        }
        val ivClose: AppCompatImageView = dialog.findViewById(R.id.ivClose)
        ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Wraps the fields as {"request":{"requestData":{...}}}, the envelope the update endpoint
     * receives, and posts it. ss is the entered text, kept for the label update on success.
     */
    @Throws(JSONException::class)
    fun prepareDataForCustomerLog(
        dialog: Dialog,
        jsonObject: JSONObject,
        item: Reports?,
        ss: String
    ) {
        val requestDataJson = JSONObject()
        requestDataJson.put("requestData", jsonObject)
        val finalJson = JSONObject()
        finalJson.put("request", requestDataJson)
        postDataToServer(
            dialog,
            finalJson,
            "https://fleet-services.example/cepauthmgr/secure/eletl/fuel/theft/customer/refill/update",
            item,
            ss
        )
    }

    /**
     * Posts the JSON with the auth token, the device id and fixed headers. The request runs on the
     * io scheduler and results arrive on the main thread, so the callbacks can update views. A
     * true status sets the flag, updates the label and closes the dialog; a false status keeps the
     * dialog open and shows the server message; an error shows "Failed". The progress indicator is
     * hidden on every path.
     */
    fun postDataToServer(
        dialog: Dialog,
        jsonObject: JSONObject,
        url: String?,
        item: Reports?,
        ss: String
    ) {
        val headersInput: HashMap<String, String?> = HashMap()
        // An empty token or device id is still sent, as an empty header value.
        headersInput.put("authorization", token)
        headersInput.put("deviceId", deviceId)
        headersInput.put("secret-key", "YOUR_SECRET_KEY")
        headersInput.put("Content-Type", "application/json")

        ProgressDialogUtils.getInstance().showProgress(this, false)


        Rx2AndroidNetworking.post(url).addHeaders(headersInput)
            .addJSONObjectBody(jsonObject).build()
            .getObjectObservable(ResponseSuccess::class.java)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ProgressDialogUtils.getInstance().hideProgress()
                // status is compared with true, so a null status counts as failure.
                if (it.status == true) {
                    isCustmerLogUpdated = true
                    // An entry of "25" shows as "25 L".
                    findViewById<TextView>(R.id.tvCustLog1).text = ss + " L"
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                    dialog.dismiss()
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
            })


    }

    /**
     * Reveals the map container, then adds the event marker; onMapReady posts it 100 ms after
     * setting up the clusterer.
     */
    fun showMap() {

        findViewById<RelativeLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE
        getFuelFillData()

    }

    /**
     * Always finishes with MyConstants.CUSTOMER_LOG_UDATE_REQUEST as the result code and puts the
     * update flag in the data, so the caller can refresh when it is true.
     */
    override fun onBackPressed() {
        var intent = Intent()
        intent.putExtra("isCustmerLogUpdated", isCustmerLogUpdated)
        setResult(MyConstants.CUSTOMER_LOG_UDATE_REQUEST, intent)
        finish()
    }

    /**
     * Wires the bell icon and fills the text panel from the event JSON. A missing or malformed
     * extra throws inside the try, leaving the panel at its layout defaults.
     */
    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", countvalue)
            )
        }
        try {
            var fuelFillData: Reports? = null
            fuelFillData = Gson().fromJson(
                intent.getStringExtra("fuel_mng_data"),
                Reports::class.java
            )
            setFuelFillDataforView(fuelFillData!!)
        } catch (e: Exception) {
        }

    }

    /**
     * Marks the services tab as current in the bottom bar by tinting its icon and label, and shows
     * the home icon in grey.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )

        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }

    /**
     * Reads timestamp as epoch milliseconds and formats it in the default time zone and locale as
     * "MMM dd, yyyy hh:mm aa". Non-numeric text makes toLong throw and "" is returned, so the
     * caller's field ends up blank rather than "-".
     */
    fun getDateFromTimesta(timestamp: String): String {
        try {
            val finalDate: String
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp.toLong())
            var format: SimpleDateFormat = SimpleDateFormat(
                "MMM dd, yyyy hh:mm aa"
            )

            finalDate = format.format(calendar.getTime())
            return finalDate
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Holds a static entry point for the cluster bubble's Back action.
     */
    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, activity: PartnerFuelManagementDetailActivity, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The cast is unchecked; a list of anything other than Reports fails with
            // ClassCastException when list[i] is read.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<Reports>
            // clusterBubbleBack returns the index to show, and the lambda refills container for
            // that index through setInfoBubbleData, which the companion can call even though it is
            // private.
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { activity.setInfoBubbleData(container, list, it) }
            // Uses the same case-sensitive match as the bubble listeners: only exactly "Fuel fill"
            // is a refill, and null or any other value shows as a drain.
            val refill = list[i].eventType != null && list[i].eventType.equals("Fuel fill")
            icon.setImageResource(if (refill) R.drawable.ic_ellipse_green else R.drawable.ic_ellipse_red)
            valueView.text = if (refill) "Fuel Refill" else "Fuel Drain"
        }
    }
}
