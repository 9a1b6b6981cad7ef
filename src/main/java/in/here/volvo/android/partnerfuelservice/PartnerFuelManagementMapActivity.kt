/*
 * Plots fuel-fill and fuel-drain reports on a Google Map, groups nearby markers with a
 * ClusterManager, and opens a popup with report details when a marker or cluster is tapped. The
 * reports arrive as a JSON array string in the launching intent. Control runs from onCreate
 * through initialize, which requests the map asynchronously. onMapReady then sets the camera, the
 * map-type chooser and the clusterer, and 200 ms later calls showMap, which parses the reports,
 * adds them to the clusterer and fits the camera to them. One PopupWindow field holds whichever
 * bubble is open, and each new bubble replaces it.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat

import org.json.JSONArray
import `in`.here.volvo.android.utils.clusterBubbleBack

/**
 * Activity that owns the map, the clusterer and a single detail popup. It also draws the screen
 * header, notification count and bottom navigation inherited from VECVBaseLocaleActivity. Report
 * data is read only from the intent extras "fuel_mng_data" and "tab_index".
 */
@Suppress("DEPRECATION", "PrivatePropertyName")
class PartnerFuelManagementMapActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {


    var selectedViewObject: Marker? = null
    /**
     * Stays null until onMapReady assigns it, so the methods that use it before the map exists
     * check for null first.
     */
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Holds the popup currently on screen, or the last one shown. showOverlayDialog overwrites it,
     * so only the newest popup can be dismissed through this field.
     */
    var overlayDialog: PopupWindow? = null
    /**
     * Gets the position of each report that has both a latitude and a longitude. setMapBounds fits
     * the camera to these points, so reports with a missing coordinate are left out of the camera
     * fit.
     */
    var geoCoordinatesList: ArrayList<LatLng> = ArrayList()
    /**
     * Assigned in setUpClusterer from onMapReady. Any code that can run before the map is ready
     * must check isInitialized first, as resetValue does.
     */
    private lateinit var clusterManager: ClusterManager<Reports>
    lateinit var llManager: LinearLayoutManager
    var totalCount: Int = 0
    var enroll: Boolean = false

    //Header Notification Count
    var countvalue: Int = 0

    // tab index passed in the intent; 0 hides the fuel volume rows
    var getFuelType: Int = 2

    /**
     * Builds the layout, header and bottom navigation first, because later steps look up views by
     * id. The tab index is read before the map is requested, since setInfoBubbleData checks it
     * only after the map callback has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_management_map)

        //Notification Count
        enroll =
            SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // count is a property initialised when the instance is constructed, which happens before
        // onCreate, so assigning it here is valid even though it is declared further down.
        count = MyConstants.notiCount
        findViewById<AppCompatTextView>(R.id.tvHeader).text =
            resources.getString(R.string.part_fuel_service_expended).toUpperCase()
        findViewById<TextView>(R.id.txt_noti_count).text = count
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()

        viewInitialization()
        // If the extra is missing, the default of 2 keeps the volume rows visible.
        getFuelType = intent.getIntExtra("tab_index", 2)
        initialize()

        // Collapsing the map closes this screen. The back icon instead goes through onBackPressed,
        // so any back handling in the base class still runs.
        findViewById<CardView>(R.id.ivCollapseMap).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Returns the screen to an empty map. It closes the popup, removes every clustered item and
     * re-renders, removes all map overlays, and empties the coordinate list used for bounds.
     */
    fun resetValue() {
        hideOverLayDialog()
        // clusterManager is lateinit and exists only after onMapReady. Without this check, a call
        // made before the map is ready would throw.
        if (this::clusterManager.isInitialized) {
            clusterManager.clearItems()
            clusterManager.cluster()
        }
        if (map != null) {
            map!!.clear()
        }
        geoCoordinatesList.clear()
        geoCoordinatesList.clear()
    }

    /**
     * Reads the "fuel_mng_data" extra as a JSON array, converts each object to a Reports with
     * Gson, and passes the list to setFuelFillData. Any exception, such as text that is not a JSON
     * array or an object Gson cannot map, ends in the empty catch, and nothing is plotted.
     */
    private fun ApiToGetFuelFillData() {
        try {

            var gson = Gson()
            var alertsUserBufferReport: java.util.ArrayList<Reports> = java.util.ArrayList()

            var data = intent.getStringExtra("fuel_mng_data")
            Log.e("jcbsdjkcbksdvcd", Gson().toJson(data).toString())
            // The loop runs from 0 to length - 1, so an empty array "[]" runs zero times and
            // produces an empty list. setFuelFillData then does nothing.
            val eventsArray = JSONArray(data)
            for (index in 0..(eventsArray.length() - 1)) {
                val item = eventsArray.getJSONObject(index)
                var evnt = gson.fromJson(item.toString(), Reports::class.java)
                alertsUserBufferReport.add(evnt)
            }
            Log.e("jcbsdjkcbksdvcd", Gson().toJson(alertsUserBufferReport).toString())

            setFuelFillData(alertsUserBufferReport)
        } catch (_: java.lang.Exception) {

        }


    }

    /**
     * Does nothing for a null or empty list. Otherwise it records coordinates, hands each report
     * to the clusterer, renders once, and then schedules the camera fit. clusterManager must
     * already be initialised, which the 200 ms delay in onMapReady ensures.
     */
    private fun setFuelFillData(fuelfillList: List<Reports>?) {
        if (fuelfillList != null && fuelfillList.isNotEmpty()) {
            for (index in fuelfillList.indices) {
                val fuelfillTimeFormater = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // A coordinate is recorded only when both latitude and longitude are non-null. A
                // report missing one is still passed to the clusterer below.
                if (fuelfillList[index].latitude != null) {
                    if (fuelfillList[index].longitude != null) {
                        geoCoordinatesList.add(
                            LatLng(
                                fuelfillList[index].latitude!!,
                                fuelfillList[index].longitude!!
                            )
                        )
                    }
                }
                // Every report is added to the clusterer whether or not it has coordinates. The
                // clusterer places each item by its position.
                setMapMarkers(fuelfillList[index])
            }
            // Rendering once after all items are added avoids reclustering after each insert.
            clusterManager.cluster()
            setMapBounds()
        }
    }

    /**
     * Fits the camera to all recorded coordinates when CommonMethods.calculateBounds returns a
     * non-null value and the map exists. The move happens 1000 ms later on the main looper, not at
     * once.
     */
    fun setMapBounds() {
        var bound = CommonMethods.calculateBounds(geoCoordinatesList)
        if (bound != null) {
            if (map != null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // 200 is the padding in pixels between the bounded points and the map
                        // edges.
                        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, 200))
                    }, 1000
                )
            }
        }
    }


    /**
     * Adds one report to the clusterer. The marker does not appear until clusterManager.cluster()
     * runs.
     */
    @SuppressLint("SimpleDateFormat")
    private fun setMapMarkers(fuelTheftViewsItem: Reports) {
        Info(fuelTheftViewsItem)
        clusterManager.addItem(fuelTheftViewsItem)

    }


    /**
     * getMapAsync delivers the map later through onMapReady. Nothing that needs map or
     * clusterManager can run until then.
     */
    private fun initialize() {
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapfragment2) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    private fun animateCamera(latLng: LatLng, zoom: Float) {
        if (map != null) {
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

    /**
     * Starts the camera at a fixed coordinate and zoom 7 before any report is loaded. Only the
     * position of the MarkerOptions is used; no marker is added to the map.
     */
    private fun moveToCenter() {
        if (map != null) {
            val markerOptions = MarkerOptions()
                .position(LatLng(20.593683, 78.962883))
                .title("")
            val markerOptionPosition = markerOptions.position
            val currentZoomLevel = 7f
            animateCamera(markerOptionPosition, currentZoomLevel)
        }
    }

    /**
     * Stores the map and sets the initial camera. It marks Normal as the selected map type and
     * attaches the chooser listeners, which use map!! and so are safe only now. It turns off the
     * compass and toolbar and builds the clusterer.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        moveToCenter()
        val tvNormalMapClick = findViewById<AppCompatTextView>(R.id.tvNormalMap)
        tvNormalMapClick.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        showMapType()

        // The posted showMap runs at least 200 ms later, after setUpClusterer below has finished
        // in this same call. That order is what lets setFuelFillData use clusterManager.
        val handler = Handler()
        handler.postDelayed({
            showMap()
        }, 200)

        map!!.uiSettings.isCompassEnabled = false
        map!!.uiSettings.isMapToolbarEnabled = false
        setUpClusterer(googleMap)
    }

    /**
     * Creates the clusterer with the custom renderer and routes the map's camera-idle and
     * marker-click events to it. Tapping a cluster opens the paged bubble; tapping a single item
     * opens the small bubble.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        clusterManager = ClusterManager(this, googleMap)
        clusterManager.renderer = CustomMarkerRenderer(this, map, clusterManager)
        // refreshViewCluster toggles: if a popup is already showing, this tap only closes it, and
        // a second tap opens the cluster bubble.
        clusterManager.setOnClusterClickListener { cluster ->
            refreshViewCluster(
                googleMap,
                this@PartnerFuelManagementMapActivity,
                cluster!!.items
            )
            // Returning true tells the clusterer the tap was handled, so the map's default
            // marker-click behaviour is skipped.
            true
        }
        clusterManager.setOnClusterItemClickListener { item ->
            refreshViewSmall(
                this@PartnerFuelManagementMapActivity.map,
                this@PartnerFuelManagementMapActivity,
                item
            )
            true
        }
        // The camera-idle listener lets the clusterer regroup markers after each zoom or pan. The
        // marker-click listener lets it dispatch taps to the two listeners above.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
    }

    /**
     * The floating button toggles the chooser panel. Each option sets the map type, repaints all
     * option labels black, highlights the chosen one, and hides the panel.
     */
    private fun showMapType() {
        findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
            }
        }
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            map!!.isTrafficEnabled = false
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
            map!!.isTrafficEnabled = false
            map!!.mapType = GoogleMap.MAP_TYPE_HYBRID
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            map!!.isTrafficEnabled = false
            map!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            // Traffic is not a separate map type: it is the normal map with the traffic layer on.
            // The other three options turn that layer off.
            map!!.isTrafficEnabled = true
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }

    }

    /**
     * Paints all four chooser labels black so that exactly one label, the one the caller colours
     * next, appears selected.
     */
    private fun resetChooseMapText() {
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }

    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    private val RUNTIME_PERMISSIONS = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Returns true below API 23 or when the array is null. Otherwise it returns false at the first
     * permission that is not granted; for example, if fine location is granted but storage is not,
     * it returns false on the second entry.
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

    var count: String = ""
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1 is handled here, by walking each permission with its matching
        // result. All other codes go to the superclass.
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this@PartnerFuelManagementMapActivity,
                                permissions[index]
                            )
                        ) {

                        }
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Draws the given text on a white circle bitmap; returns null if drawing fails.
     */
    fun createClusterViewImage(
        mContext: Context,
        text: String
    ): Bitmap? {
        var icon: Bitmap? = null
        try {
            val resources = mContext.resources
            val scale = resources.displayMetrics.density

            val bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)

            var textValue = text

            var bitmap: Bitmap
            // A radius of 38 gives a 76×76 px white disc, so 38 is the horizontal centre and 76 -
            // 20 = 56 is the text baseline.
            icon = createWhiteBItmapCircle(38)
            bitmap = icon
            var canvas = Canvas(bitmap)
            bluePaint.color = resources.getColor(R.color.theme_blue)
            bluePaint.textSize = 16 * scale
            bluePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            bluePaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

            // draw text to the Canvas center
            val bounds = Rect()
            bluePaint.getTextBounds(textValue, 0, textValue.length, bounds)
            // Centres the text horizontally. For example, text 20 px wide starts at 38 - 10 = 28.
            val textX: Int = (38 - bounds.width() / 2)
            canvas.drawText(
                textValue,
                textX.toFloat(),
                76F - 20,
                bluePaint
            )

        } catch (e: Exception) {
            icon = null
        }
        return icon
    }

    /**
     * Returns a new diameter-square ARGB_8888 bitmap holding a filled white circle that touches
     * all four edges. For example, radius 38 gives 76×76.
     */
    fun createWhiteBItmapCircle(radius: Int): Bitmap {
        val diameter = radius * 2
        var bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        var canvas = Canvas(bitmap)
        var paint = Paint()
        paint.color = ContextCompat.getColor(this, R.color.white)
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)

        return bitmap
    }

    /**
     * Draws a drawable resource, scaled to 30×30, inside a transparent 60×60 bitmap. It returns
     * null if decoding or drawing throws; for example, a resource that BitmapFactory cannot decode
     * makes imageBitmap2!! fail.
     */
    fun createCircleImage(
        mContext: Context,
        resourceId: Int
    ): Bitmap? {
        var icon: Bitmap? = null
        try {
            val resources = mContext.resources
            val scale = resources.displayMetrics.density

            val bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val imageBitmap = BitmapFactory.decodeResource(mContext.resources, resourceId)
            val imageBitmap2 = imageBitmap?.copy(imageBitmap.config ?: Bitmap.Config.ARGB_8888, true)
            // The bitmap is copied as mutable before scaling. The scale ignores aspect ratio, so
            // every source becomes exactly 30×30.
            val imageBitmapResized = Bitmap.createScaledBitmap(imageBitmap2!!, 30, 30, false)

            val bitmap: Bitmap
            icon = createTransparentBitmapCircle(30)
            bitmap = icon
            val canvas = Canvas(bitmap)
            // Centres the image horizontally: 30 - 15 = 15, so it fills the rectangle (15, 10) to
            // (45, 40) on the 60 px canvas.
            val c = 30 - imageBitmapResized.width / 2
            canvas.drawBitmap(
                imageBitmapResized, null,
                Rect(
                    c, 10,
                    c + imageBitmapResized.width,
                    imageBitmapResized.height + 10
                ), null
            )
            bluePaint.color = Color.BLACK
            bluePaint.textSize = 4 * scale
            bluePaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            icon = null
        }

        return icon
    }

    /**
     * Returns a diameter-square ARGB_8888 bitmap. Because the paint is transparent, the circle
     * adds no visible pixels and the bitmap stays fully clear.
     */
    fun createTransparentBitmapCircle(radius: Int): Bitmap {
        val diameter = radius * 2
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)

        return bitmap
    }

    @SuppressLint("InflateParams")
    private fun refreshViewSmall(
        mGoogleMap: GoogleMap?, context: Context,
        selected: Reports?
    ) {
        // Closes any open popup before showing the single-report bubble. A null report only closes
        // the popup, and errors from either step are ignored.
        try {
            hideOverLayDialog()
        } catch (_: Exception) {
        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubble(context, selected))
            } catch (_: Exception) {
            }

        }
    }

    /**
     * Inflates the single-report layout and fills it from one report. Any exception stops filling,
     * and the view is returned with the remaining fields left as the layout defines them.
     */
    @SuppressLint("InflateParams")
    private fun createSmallInfoBubble(
        context: Context,
        info: Reports
    ): View {
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_partnerfuelservice_map, null)
        val vehOdometerLayout =
            v.findViewById<View>(R.id.vehOdometerLayout) as LinearLayout

        val vehicleNumbervalue =
            v.findViewById<View>(R.id.vehicleNumberValuePart) as TextView
        val tvFromDate =
            v.findViewById<View>(R.id.tvFromDatePart) as TextView
        val tvToDate = v.findViewById<View>(R.id.tvToDatePart) as TextView
        val tvVolume = v.findViewById<View>(R.id.tvVolumePartner) as TextView
        val txtHistoryDetail =
            v.findViewById<View>(R.id.txtHistoryDetailPart) as TextView
        val txtAddressInfo = v.findViewById<View>(R.id.txtAddressInfoPart) as LinearLayout
        val ivEventTypeIndi =
            v.findViewById<View>(R.id.ivEventTypeIndi) as ImageView
        val tvEventTypeStatus =
            v.findViewById<View>(R.id.tvEventTypeStatus) as TextView
        val tvvehicle_odometer =
            v.findViewById<View>(R.id.vehicle_odometerPart) as TextView

        val customerlogLayoutPart = v.findViewById<LinearLayout>(R.id.customerLogLayout)
        val tvcustomerlogPart =
            v.findViewById<View>(R.id.tvCustomerLog) as TextView
        // Tapping the address while this bubble is open reaches refreshViewCluster with a popup
        // showing, so the tap only dismisses it.
        txtAddressInfo.setOnClickListener {
            refreshViewCluster(map, context, null)
        }
        try {
            // Shows the registration number when it is non-empty, and otherwise the chassis
            // number, even if that is null.
            if (info.registrationNo != null && info.registrationNo!!.isNotEmpty()) {
                vehicleNumbervalue.text = " : " + info.registrationNo
            } else {
                vehicleNumbervalue.text = " : " + info.chassisNo
            }
            if (info.odometer != null) {
                vehOdometerLayout.visibility = View.VISIBLE
                tvvehicle_odometer.text = (AppHelperMethod.roundNumberWithCommaFormat(info.odometer!!.toDouble())
                        + " Km")
            } else {
                vehOdometerLayout.visibility = View.GONE
            }

            if (info.address != null) {
                txtHistoryDetail.text = info.address
            }

            if (info.eventStartDateTime != null) {
                tvFromDate.text = ": " + getDateFromTimestamp1(info.eventStartDateTime!!).toString()
            }
            if (info.eventEndDateTime != null) {
                tvToDate.text = ": " + getDateFromTimestamp1(info.eventEndDateTime!!).toString()
            }

            // Adds a litre suffix only when the text lacks one. For example, 40 becomes " : 40 L",
            // while "40 L" is shown unchanged.
            if (info.fuelVolumeLtrs == null) {
                tvVolume.text = " : --"
            } else if (info.fuelVolumeLtrs.toString().trim().endsWith("L")) {
                tvVolume.text = " : " + info.fuelVolumeLtrs.toString()
            } else {
                tvVolume.text = " : " + info.fuelVolumeLtrs.toString() + " L"
            }

            // The match is exact and case-sensitive. Only "Fuel fill" gets the green refill style,
            // and every other value, including null, is shown as a red drain.
            if (info.eventType != null && info.eventType.equals("Fuel fill")) {
                ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatus.text = "Fuel Refill"
                if (info.fuelVolumeLtrs != null) {
                    customerlogLayoutPart.visibility = View.VISIBLE
                    tvcustomerlogPart.text = info.fuelVolumeLtrs.toString() + " L"

                } else {
                    customerlogLayoutPart.visibility = View.GONE
                }
            } else {
                ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatus.text = "Fuel Drain"
            }
        } catch (e: java.lang.Exception) {

        }


        return v
    }

    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    /**
     * Safe to call at any time: it does nothing when no popup was created or the popup is already
     * hidden.
     */
    internal fun hideOverLayDialog() {
        overlayDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Shows the view in a focusable popup that is full width and as tall as its content, centred
     * on screen. Only when isCancleable is true do outside taps dismiss it; every caller here uses
     * the default false.
     */
    @SuppressLint("InflateParams")
    internal fun showOverlayDialog(popupView: View?, isCancleable: Boolean = false) {
        overlayDialog = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        overlayDialog!!.showAtLocation(popupView, Gravity.CENTER, 0, 0)
        overlayDialog!!.isTouchable = true
        if (isCancleable) {
            overlayDialog!!.setBackgroundDrawable(BitmapDrawable())
            overlayDialog!!.isOutsideTouchable = true
        }
        popupView?.isClickable = true
    }

    class Info(var fuelTheftViewsItem: Reports)


    //////////  Cluster Related Functions

    @SuppressLint("InflateParams")
    private fun refreshViewCluster(
        mGoogleMap: GoogleMap?,
        context: Context,
        selected: Collection<Reports>?
    ) {
        /**
         * Acts as a toggle: if a popup is showing, it only dismisses it and returns. Callers that
         * pass null rely on this branch to close the bubble; if no popup is showing, a null
         * collection throws and the empty catch swallows it.
         */
        try {
            if (overlayDialog != null && overlayDialog!!.isShowing) {
                overlayDialog!!.dismiss()
                return
            }
            val list = ArrayList<Reports>()
            // Copies the cluster items into an ArrayList so that the bubble can page through them
            // by index.
            for (index in selected!!.indices) {
                if (selected.elementAt(index) != null) {
                    list.add(selected.elementAt(index))
                }
            }
            showOverlayDialog(createClusterInfoBubble(this, list))

        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Builds a bubble that pages through the cluster's reports one at a time. The view is reused
     * across pages, and index, captured by both button listeners, tracks the current page from 0
     * to size - 1.
     */
    @SuppressLint("InflateParams")
    private fun createClusterInfoBubble(
        context: Context,
        info: ArrayList<Reports>
    ): View {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.partner_fuelmanagement_cluster_bubble_map, null)

        val tvCurrentItemPostit =
            v.findViewById<View>(R.id.tvCurrentItemPostionPart) as TextView
        val tvTotalClusterItemPart =
            v.findViewById<View>(R.id.tvTotalClusterItemValuePart) as TextView
        val cancelBtn = v.findViewById<LinearLayout>(R.id.crossImgPart)
        val backBtn = v.findViewById<Button>(R.id.backBtnPart)
        val nextBtn = v.findViewById<Button>(R.id.nextBtnPart)
        val ivEventTypeIndi =
            v.findViewById<View>(R.id.ivEventTypeIndiPart) as ImageView
        val tvEventTypeStatus =
            v.findViewById<View>(R.id.tvEventTypeStatusPart) as TextView
        // Shared by the back and next listeners. Its value plus one is shown as the page number.
        var index: Int = 0
        cancelBtn.setOnClickListener {
            refreshViewCluster(
                map,
                context,
                null
            )
        }
        tvCurrentItemPostit.text = (index + 1).toString()
        tvTotalClusterItemPart.text = "" + info.count()
        setInfoBubbleData(
            v,
            info,
            index
        )
        // Back starts disabled because the first page is shown. For example, with 3 items the
        // label reads 1 of 3.
        backBtn.alpha = 0.5f
        backBtn.isClickable = false
        if (info[index].eventType != null && info[index].eventType.equals("Fuel fill")) {
            ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_green)
            tvEventTypeStatus.text = "Fuel Refill"
        } else {
            ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_red)
            tvEventTypeStatus.text = "Fuel Drain"
        }

        // Steps back one page and disables itself on reaching page 0. It re-enables next and
        // refreshes the fields and the event marker for the new index.
        backBtn.setOnClickListener {
            if (index == 0) {
                backBtn.alpha = 0.5f
                backBtn.isClickable = false
            } else {
                index--

                if (index == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                }
                nextBtn.alpha = 1f
                nextBtn.isClickable = true
                tvCurrentItemPostit.text = (index + 1).toString()
                setInfoBubbleData(
                    v,
                    info,
                    index
                )
            }
            if (info[index].eventType != null && info[index].eventType.equals("Fuel fill")) {
                ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatus.text = "Fuel Refill"
            } else {
                ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatus.text = "Fuel Drain"
            }
        }
        // Steps forward one page, disables itself on the last index and enables back. With 3
        // items, two taps move from 1 of 3 to 3 of 3, and next is then dimmed.
        nextBtn.setOnClickListener {
            index++
            if (index == info.size - 1) {
                nextBtn.alpha = 0.5f
                nextBtn.isClickable = false
            }
            backBtn.alpha = 1f
            backBtn.isClickable = true
            tvCurrentItemPostit.text = (index + 1).toString()
            setInfoBubbleData(
                v,
                info,
                index
            )
            if (info[index].eventType != null && info[index].eventType.equals("Fuel fill")) {
                ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatus.text = "Fuel Refill"
            } else {
                ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatus.text = "Fuel Drain"
            }
        }
        return v
    }

    /**
     * Writes the report at pos into the cluster bubble view, showing or hiding the driver,
     * odometer and volume rows. Any exception stops the remaining updates and leaves those fields
     * with their previous page's values.
     */
    private fun setInfoBubbleData(
        v: View,
        info: ArrayList<Reports>,
        pos: Int
    ) {
        val driverLayout = v.findViewById<View>(R.id.driverLayout) as LinearLayout
        val vehOdometerLayout =
            v.findViewById<View>(R.id.vehOdometerLayout) as LinearLayout
        val vehicleNumberValuePart =
            v.findViewById<TextView>(R.id.vehicleNumberValuePart)
        val tvDriverNamePart = v.findViewById<TextView>(R.id.tvDriverNamePart)
        val tvFromDatePart = v.findViewById<TextView>(R.id.tvStartDatePart)
        val turnValue = v.findViewById<TextView>(R.id.turnValue)
        val txtHistoryDetailPart =
            v.findViewById<TextView>(R.id.txtHistoryDetailPart)
        val vehicle_odometerPart =
            v.findViewById<TextView>(R.id.vehicle_odometerPart)
        val fuelConsumptionLayoutPart =
            v.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
        val fuelConsumptionValuePart =
            v.findViewById<TextView>(R.id.fuelConsumptionValuePart)
        val customerlogLayoutPart =
            v.findViewById<LinearLayout>(R.id.customerLogLayout)
        val tvcustomerlogPart =
            v.findViewById<View>(R.id.tvCustomerLog) as TextView

        try {
            if (info[pos].registrationNo != null && info[pos].registrationNo!!.isNotEmpty()) {
                vehicleNumberValuePart.text = " : " + info[pos].registrationNo
            } else {
                vehicleNumberValuePart.text = " : " + info[pos].chassisNo
            }


            // The driver row is shown only when a non-empty driver name exists.
            if (info[pos].driverName != null && info[pos].driverName!!.isNotEmpty()) {
                driverLayout.visibility = View.VISIBLE
                tvDriverNamePart.text = " : " + info[pos].driverName
            } else {
                driverLayout.visibility = View.GONE
            }
            if (info[pos].odometer != null) {
                vehOdometerLayout.visibility = View.VISIBLE
                vehicle_odometerPart.text =
                    (AppHelperMethod.roundNumberWithCommaFormat(info[pos].odometer!!.toDouble()) + " Km")
            } else {
                vehOdometerLayout.visibility = View.GONE
            }

            // Converts a start time stored as "yyyy-MM-dd HH:mm:ss" into the "MMM dd, yyyy hh:mm
            // aa" display form. A null or empty value shows " : --".
            val fuelfillTimeFormater = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val fuelfillLocalFormater = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (info[pos].eventStartDateTime != null) {
                if (info[pos].eventStartDateTime!!.length > 0) {
                    tvFromDatePart.text =
                        " : " + fuelfillLocalFormater.format(fuelfillTimeFormater.parse(info[pos].eventStartDateTime))
                } else {
                    tvFromDatePart.text =  " : --"
                }

            } else {
                tvFromDatePart.text = " : --"
            }
            if (info[pos].address != null) {
                txtHistoryDetailPart.text = info[pos].address
            }

            // Three cases: "Fuel fill" shows the volume with a litre suffix and may show both
            // volume rows. An empty event type shows the volume with no added suffix. Any other
            // type adds the suffix. The last two cases always hide both rows.
            if (info[pos].eventType != null && info[pos].eventType.equals("Fuel fill")) {
                if (info[pos].fuelVolumeLtrs == null) {
                    turnValue.text = " : --"
                } else if (info[pos].fuelVolumeLtrs.toString().trim().endsWith("L")) {
                    turnValue.text = " : " + info[pos].fuelVolumeLtrs.toString()
                } else {
                    turnValue.text = " : " + info[pos].fuelVolumeLtrs.toString()+ " L"
                }
                // Both rows appear only for a non-null volume when the tab index is not 0.
                if (info[pos].fuelVolumeLtrs != null && getFuelType != 0) {
                    fuelConsumptionLayoutPart.visibility = View.VISIBLE
                    fuelConsumptionValuePart.text =
                        AppHelperMethod.roundNumberWithCommaFormat(info[pos].fuelVolumeLtrs!!.toDouble()) + " L"
                } else {
                    fuelConsumptionLayoutPart.visibility = View.GONE
                }
                if (info[pos].fuelVolumeLtrs != null && getFuelType != 0) {
                    customerlogLayoutPart.visibility = View.VISIBLE
                    tvcustomerlogPart.text = info[pos].fuelVolumeLtrs.toString() + " L"
                } else {
                    customerlogLayoutPart.visibility = View.GONE
                }
            }else if(info[pos].eventType != null && info[pos].eventType.equals("")) {
                // In this case and the next, fuelVolumeLtrs!! throws on a null volume, and that
                // ends the update in the catch.
                if (info[pos].fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    turnValue.text = " : " + info[pos].fuelVolumeLtrs.toString()
                } else {
                    turnValue.text = " : " + info[pos].fuelVolumeLtrs
                }
                customerlogLayoutPart.visibility = View.GONE
                fuelConsumptionLayoutPart.visibility = View.GONE
            } else {
                if (info[pos].fuelVolumeLtrs!!.toString().trim().endsWith("L")) {
                    turnValue.text = " : " + info[pos].fuelVolumeLtrs.toString()
                } else {
                    turnValue.text = " : " + info[pos].fuelVolumeLtrs.toString()+ " L"
                }
                customerlogLayoutPart.visibility = View.GONE
                fuelConsumptionLayoutPart.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Picks the marker icon of each report by its event type.
     */

    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?, clusterManager: ClusterManager<Reports>?
    ) : DefaultClusterRenderer<Reports>(context, map, clusterManager) {

        /**
         * Held as the constructor's context, which the icon lookups below use.
         */
        private val mContext: Context? = context

        /**
         * Chooses a marker icon for each single item before it is drawn: green for "Fuel fill",
         * the sensor icon for an empty event type, and red for everything else, including null.
         * Each drawable is converted to a bitmap at its intrinsic size.
         */
        override fun onBeforeClusterItemRendered(
            item: Reports,
            markerOptions: MarkerOptions
        ) {

            if (item!!.eventType != null && item!!.eventType.equals("Fuel fill") ) {
                val dr = ContextCompat.getDrawable(mContext!!, R.drawable.ic_gas_station_green)
                var mBitmaps: Bitmap? = dr?.toBitmap()
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mBitmaps!!))

            } else if (item!!.eventType != null &&   item!!.eventType.equals("")){
                val dr = ContextCompat.getDrawable(mContext!!, R.drawable.ic_gas_station_sensor)
                var mBitmaps: Bitmap? = dr?.toBitmap()
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(mBitmaps!!)
                )
            }else {
                val dr = ContextCompat.getDrawable(mContext!!, R.drawable.ic_gas_station_red)
                var mBitmaps: Bitmap? = dr?.toBitmap()
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mBitmaps!!))
            }
        }

        /**
         * Same centred-text disc as the activity's version, but drawn in dark_blue using this
         * renderer's white-circle helper.
         */
        @SuppressLint("ResourceAsColor")
        fun createClusterViewImage(
            mContext: Context,
            text: String
        ): Bitmap? {
            var icon: Bitmap? = null

            try {
                val resources = mContext.resources
                val scale = resources.displayMetrics.density

                val bluePaint = Paint(Paint.ANTI_ALIAS_FLAG)

                var textValue = text

                var bitmap: Bitmap
                icon = createWhiteBItmapCircle(38)
                bitmap = icon!!
                var canvas = Canvas(bitmap)
                bluePaint.color = ContextCompat.getColor(mContext, R.color.dark_blue)
                bluePaint.textSize = 16 * scale
                bluePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                bluePaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                // draw text to the Canvas center
                val bounds = Rect()
                bluePaint.getTextBounds(textValue, 0, textValue.length, bounds)
                // A 76 px disc centres text at 38 - width / 2. For example, text 30 px wide starts
                // at x = 23.
                val textX: Int = (38 - bounds.width() / 2)
                canvas.drawText(
                    textValue,
                    textX.toFloat(),
                    76F - 20,
                    bluePaint
                )

            } catch (e: Exception) {
                icon = null
            }
            return icon
        }

        fun createWhiteBItmapCircle(radius: Int): Bitmap {
            val diameter = radius * 2
             var bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
             var canvas = Canvas(bitmap)
             var paint = Paint()
            paint.color = ContextCompat.getColor(mContext!!, R.color.white)
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)

            return bitmap
        }

        /**
         * Only groups of three or more items are drawn as a cluster icon. A group of one or two is
         * drawn as separate item markers, which use the cluster-item click listener.
         */
        override fun shouldRenderAsCluster(Cluster: Cluster<Reports>): Boolean {
            return Cluster.size > 2
        }
    }

    /**
     * The bell icon opens the alerts screen and passes the countvalue field as the extra
     * "countvalue".
     */
    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, UserAlertsActivity::class.java)
                .putExtra("countvalue", countvalue)
            startActivity(intent)
        }

    }

    /**
     * The map container is made visible before the data load, so markers are added to a map that
     * is already on screen.
     */
    fun showMap() {
        findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE
        ApiToGetFuelFillData()
    }

    /**
     * Marks fuel management as the active bottom tab in the primary colour, and shows the other
     * tabs in dark blue or blue-grey.
     */
    override fun setBottomView() {
        findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
        findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
        findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
        findViewById<ImageView>(R.id.ivFleetManagementMenu).setImageResource(R.drawable.ic_fuel_management_red)
        findViewById<AppCompatTextView>(R.id.tvFleetManagementMenu).setTextColor(resources.getColor(R.color.colorPrimary))

        findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Static entry point for the cluster bubble's back action. It updates the page through
     * clusterBubbleBack and then sets the event icon and label the same way
     * createClusterInfoBubble does.
     */
    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, activity: PartnerFuelManagementMapActivity, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The cast is unchecked. items must hold Reports, or reading list[i].eventType below
            // throws a ClassCastException.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<Reports>
            // clusterBubbleBack returns the index used to choose the report whose event type sets
            // the icon. setInfoBubbleData is passed as the callback to refresh the fields for that
            // index.
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { activity.setInfoBubbleData(container, list, it) }
            val refill = list[i].eventType != null && list[i].eventType.equals("Fuel fill")
            icon.setImageResource(if (refill) R.drawable.ic_ellipse_green else R.drawable.ic_ellipse_red)
            valueView.text = if (refill) "Fuel Refill" else "Fuel Drain"
        }
    }
}
