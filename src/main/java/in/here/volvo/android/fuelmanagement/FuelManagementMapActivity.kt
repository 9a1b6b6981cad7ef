/*
 * Shows vehicle events on a Google map as clustered markers: fuel refills and drains, AdBlue
 * events, hotspot-zone stays or EV charging sessions. Tapping a marker opens a popup for it, and
 * tapping a cluster opens a popup that pages through its items. The mode comes from intent extras,
 * checked in the order hotspot, EV charge, AdBlue, fuel. onCreate reads these flags and requests
 * the map; onMapReady centres the camera, builds the one ClusterManager and renderer for that
 * mode, and 200 ms later parses the JSON extra into model objects. Each parsed item becomes a
 * cluster item and, when it has a position, a point in geoCoordinatesList, and the camera is then
 * fitted to those points. All popups go through the single overlayDialog field, and most methods
 * wrap their body in a try/catch that discards exceptions, so a failing step leaves the screen
 * partly filled.
 */
package `in`.here.volvo.android.fuelmanagement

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
import android.graphics.Typeface
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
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
import com.google.gson.reflect.TypeToken
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel
import `in`.here.volvo.android.fuelmanagement.model.AdblueViews
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode

import java.text.SimpleDateFormat
import java.util.ArrayList

import org.json.JSONArray
import `in`.here.volvo.android.utils.clusterBubbleBack
import `in`.here.volvo.android.utils.clusterBubbleNext

/**
 * The activity is its own OnMapReadyCallback: initialize passes this to getMapAsync, and no map
 * work, marker or popup can happen before onMapReady stores the map.
 */
class FuelManagementMapActivity : VECVBaseLocaleActivity(), OnMapReadyCallback{

    /**
     * Null until onMapReady. Most callers use ?. or a null check, while the map-type listeners use
     * !! because they are attached from onMapReady after the map is stored.
     */
    private var mGoogleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Holds the one popup currently on screen. showOverlayDialog replaces it; hideOverLayDialog,
     * onPause, the close buttons and the cluster-tap handlers dismiss it.
     */
    var overlayDialog: PopupWindow? = null
    var selectedViewObject: Marker? = null
    var totalCount: Int = 0
    /**
     * Positions of every item loaded so far that has coordinates; setMapBounds fits the camera to
     * all of them and resetValue empties the list.
     */
    var geoCoordinatesList = ArrayList<LatLng>()
    lateinit var llManager: LinearLayoutManager
    /**
     * Only the cluster manager for the active mode is created in onMapReady; the other three stay
     * null for the life of the screen.
     */
    private var clusterManager: ClusterManager<FuelTheftViewsItem>? = null
    private var clusterManagerHotSpot: ClusterManager<HotspotZoneEventData>? = null
    private var clusterManagerEVChargeGraphActivity: ClusterManager<SummaryModel>? = null
    private var clusterManagerAdBlue: ClusterManager<AdblueViews>? = null
    private val markers = ArrayList<Marker>()
    /**
     * Set from whether the hotSpotZone extra is present, whatever its value; it takes precedence
     * over every other mode.
     */
    private var isHotSpotZone = false
    /**
     * Set from whether the isEVSummaryData extra is present; it is checked after the hotspot flag
     * and before AdBlue.
     */
    private var isEvCharge = false
    /**
     * Comes from the tab_index extra, default 2. A value of 0 hides the consumption-by-CLT and
     * customer-log rows in refill bubbles.
     */
    var getFuelType:Int = 2
    /**
     * A string flag: only the exact value "yes" selects AdBlue mode, and it is consulted only when
     * neither the hotspot nor the EV flag is set.
     */
    var isFromAdBlue:String = "no"
    /**
     * Request code matched in onRequestPermissionsResult to pick out this screen's own permission
     * request.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Assigned in onCreate from the "fragment" extra; the hotspot renderer compares it with
     * "IdlingFragment" to pick the marker colour.
     */
    private lateinit var checkFragment : String
    var enroll = false
    var countvalue: Int = 0
    var count = ""
    /**
     * Reads the flags and settings, sets up the header, badge and navigation, then starts the
     * asynchronous map load. No data is parsed here; that waits for onMapReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try{
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_fuel_management_map)
            // Enrollment flag from shared preferences, false when the key has never been stored.
            enroll =SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS,false)
            // Notification count from MyConstants, shown unchanged in the badge text view.
            count = MyConstants.notiCount
            val tvCountTxt = findViewById<TextView>(R.id.txt_noti_count)
            tvCountTxt.text =  count
            // Bottom navigation is wired first; setBottomView, overridden further down, then
            // highlights this screen's tab.
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
            setBottomView()
            // Attaches the bell-icon listener that opens the notification screen.
            viewInitialization()
            // Without a tab_index extra the fuel type stays at 2, which keeps the consumption rows
            // available.
            getFuelType = intent.getIntExtra("tab_index",2)
            isHotSpotZone = intent.hasExtra("hotSpotZone")
            isEvCharge = intent.hasExtra("isEVSummaryData")
            if(intent.hasExtra("isFromAdBlue")){
                // getStringExtra can return null, and toString then gives the text "null", which
                // is not "yes"; only an explicit "yes" turns on AdBlue mode.
                isFromAdBlue = intent.getStringExtra("isFromAdBlue").toString()
            }

            // The header follows the same precedence as onMapReady: hotspot first, then EV charge,
            // then the fuel/AdBlue title; the resource strings are upper-cased.
            if(isHotSpotZone){
                findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.hotspot_zone).toUpperCase()
            }else if (isEvCharge){
                findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.vehicle_charge_summary).toUpperCase()
            }else {
                if(isFromAdBlue=="yes"){
                    findViewById<AppCompatTextView>(R.id.tvHeader).text = "Fuel REFILL & DRAIN"
                }else{
                    findViewById<AppCompatTextView>(R.id.tvHeader).text = "Fuel REFILL & DRAIN"
                }
            }
            // The "fragment" extra is required. Casting a null extra to String throws, and since
            // all of onCreate shares one try, initialize and both back listeners below would then
            // never be set.
            checkFragment = intent.getStringExtra("fragment") as String
            // Starts the map request; everything that touches markers runs later, from onMapReady.
            initialize()
            // The collapse card sets both adBlueMap and fuelMap in MyConstants before going back,
            // while the back arrow below sets only adBlueMap.
            findViewById<CardView>(R.id.ivCollapseMap).setOnClickListener {
                MyConstants.adBlueMap = true
                MyConstants.fuelMap = true
                onBackPressed()
            }
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                MyConstants.adBlueMap = true
                onBackPressed()
            }
        }catch (e: Exception){

        }


    }

    /**
     * Returns the map to an empty state. It closes the popup and clears the hotspot, AdBlue or
     * fuel cluster manager, chosen by the mode flags, calling cluster() so their markers go. It
     * then clears the map's own overlays and the bounds list, so a later load fits only its new
     * points.
     */
    fun resetValue() {
        try {
            hideOverLayDialog()
            if(isHotSpotZone){
                clusterManagerHotSpot?.apply {
                    this.clearItems()
                    this.cluster()
                }
            }   else if (isFromAdBlue == "yes") {
                    clusterManagerAdBlue?.apply {
                        this.clearItems()
                        this.cluster()
                    }
                }else{
                    clusterManager?.apply {
                        this.clearItems()
                        this.cluster()
                    }
                }
            mGoogleMap?.clear()
            geoCoordinatesList.clear()
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the "fuel_mng_data" JSON array from the intent and builds either AdblueViews or
     * FuelTheftViewsItem objects, depending on isFromAdBlue, then hands the list to the matching
     * setter, which adds markers and fits the camera.
     */
    private fun ApiToGetFuelFillData() {
        try {
            val gson = Gson()
            val response = intent.getStringExtra("fuel_mng_data")
            // Text that is not a JSON array makes JSONArray throw; the catch then leaves the map
            // with no markers.
            val jsonArray = JSONArray(response)
            if (isFromAdBlue == "yes") {
                val list = ArrayList<AdblueViews>()
                var i: Int = 0
                // The loop runs only when the array has elements and walks the indices from 0 up
                // to length − 1, breaking after the last one; with 3 elements it reads 0, 1 and 2
                // and stops.
                if (jsonArray.length() - 1 >= 0) while (true) {
                    // Each element is turned back into text and parsed by Gson into the model
                    // class, so field mapping follows Gson's rules for that class.
                    list.add(
                        gson.fromJson(
                            jsonArray.getJSONObject(i).toString(),
                            AdblueViews::class.java
                        )
                    )
                    if (i == jsonArray.length() - 1) break
                    i++
                }
                // The AdBlue list is passed on even when it is empty; the setter ignores an empty
                // list.
                setFuelFillDataAdBlue(list)
            } else {
                val array = ArrayList<FuelTheftViewsItem>()
                var i: Int = 0
                if (jsonArray.length() - 1 >= 0) while (true) {
                    array.add(
                        gson.fromJson(
                            jsonArray.getJSONObject(i).toString(),
                            FuelTheftViewsItem::class.java
                        )
                    )
                    if (i == jsonArray.length() - 1) break
                    i++
                }
                setFuelFillData(array)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hotspot data uses the same extra but is parsed in one step with a TypeToken for
     * List<HotspotZoneEventData>. A null result goes to the setter, which ignores null and empty
     * lists.
     */
    private fun ApiToGetFuelFillDataHotSpot() {
        try {
            val response = intent.getStringExtra("fuel_mng_data")
            val result: List<HotspotZoneEventData>? = Gson().fromJson(response, object : TypeToken<List<HotspotZoneEventData>>() {}.type)
            setFuelFillDataHotSpot(result)
        } catch (e: Exception) {
        }
    }
    /**
     * Adds the position of each fuel item to geoCoordinatesList only when both coordinates are
     * present, but passes every item to setMapMarkers. The camera is fitted once after the loop,
     * so only located items shape the view.
     */
    private fun setFuelFillData(array: List<FuelTheftViewsItem>?) {
        try {
            if (!array.isNullOrEmpty()) {
                val len = array.size
                for (i in 0 until len) {
                    if(array[i].latitude != null && array[i].longitude != null){
                        geoCoordinatesList.add(
                            LatLng(
                                array[i].latitude!!,
                                array[i].longitude!!
                            )
                        )
                    }
                    setMapMarkers(array[i])
                }
                // Called once after all items are added, so the bounds cover the whole list rather
                // than being recomputed for each item.
                setMapBounds()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Hotspot items are added to the bounds list without a null check on their coordinates, then
     * each one becomes a cluster item; the camera is fitted once at the end.
     */
    private fun setFuelFillDataHotSpot(array: List<HotspotZoneEventData>?) {
        try {
            if (!array.isNullOrEmpty()) {
                val len = array.size
                for (i in 0 until len) {
                    geoCoordinatesList.add(
                        LatLng(
                            array[i].latitude,
                            array[i].longitude
                        )
                    )
                    setMapMarkersHotSpot(array[i])
                }
                setMapBounds()
            }
        } catch (e: Exception) {

        }
    }
    /**
     * Fits the camera to every point in geoCoordinatesList with 200 px padding.
     * CommonMethods.calculateBounds builds the box; a null box or a missing map leaves the camera
     * where moveToCenter put it.
     */
    private fun setMapBounds() {
        try {
            val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
            if (bounds != null) {
                if (mGoogleMap != null) {
                    val mHandler = Handler(Looper.getMainLooper())
                    // The camera move runs 1000 ms later on the main looper, and the lambda reads
                    // mGoogleMap again at that moment.
                    mHandler.postDelayed({
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                200
                            )
                        )
                    }, 1000)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Same rule as the fuel setter: only items with both coordinates feed the bounds, every item
     * is handed to the AdBlue cluster manager, and the camera is fitted once at the end.
     */
    private fun setFuelFillDataAdBlue(array: List<AdblueViews>?) {
        try {
            if (!array.isNullOrEmpty()) {

                val len = array.size
                for (i in 0 until len) {
                    if(array[i].latitude != null && array[i].longitude != null){
                        geoCoordinatesList.add(
                                LatLng(
                                        array[i].latitude!!,
                                        array[i].longitude!!
                                )
                        )
                    }
                    setMapMarkersAdBlue(array[i])
                }
                setMapBounds()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Adds a fuel item to the fuel cluster manager; its marker is then drawn by
     * CustomMarkerRenderer.
     */
    private fun setMapMarkers(fuelTheftViewsItem: FuelTheftViewsItem) {
        try {
            val info = Info(fuelTheftViewsItem)
            // Needs clusterManager to exist already. onMapReady creates it right away and runs the
            // load only after a 200 ms delay, which keeps this order.
            clusterManager!!.addItem(fuelTheftViewsItem)
        } catch (e: Exception) {

        }
    }

    /**
     * Adds one hotspot item to the hotspot cluster manager, which onMapReady created before
     * posting the load.
     */
    private fun setMapMarkersHotSpot(fuelTheftViewsItem: HotspotZoneEventData) {
        try {
            clusterManagerHotSpot!!.addItem(fuelTheftViewsItem)
        } catch (e: Exception) {

        }
    }

    /**
     * Adds one EV session to the EV cluster manager; setEvCharge calls it only for items with
     * non-zero coordinates.
     */
    private fun setMapMarkersEV(fuelTheftViewsItem: SummaryModel) {
        try {
            clusterManagerEVChargeGraphActivity!!.addItem(fuelTheftViewsItem)
        } catch (e: Exception) {

        }
    }

    /**
     * Adds one AdBlue item to the AdBlue cluster manager; its icon comes from
     * CustomMarkerRendererAdBlue.
     */
    private fun setMapMarkersAdBlue(fuelTheftViewsItem: AdblueViews) {
        try {
            val info = InfoAdBlue(fuelTheftViewsItem)
            clusterManagerAdBlue!!.addItem(fuelTheftViewsItem)
        } catch (e: Exception) {

        }
    }

    class InfoAdBlue(
        var fuelTheftViewsItem: AdblueViews
    )

    class Info(
        var fuelTheftViewsItem: FuelTheftViewsItem
    )

    /**
     * Finds the SupportMapFragment declared in the layout and asks it for the map asynchronously,
     * with this activity as the callback. If the fragment is not found, onMapReady never runs and
     * nothing loads.
     */
    private fun initialize() {
        try {
            mapFragment = supportFragmentManager
                .findFragmentById(R.id.mapfragment2) as SupportMapFragment?
            if (mapFragment != null) {
                mapFragment!!.getMapAsync(this)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Jumps the camera with moveCamera, without animation, to the given point and zoom level.
     */
    private fun animateCamera(mLatLng: LatLng, zoomLevel: Float) {
        try {
            mGoogleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    mLatLng, zoomLevel
                )
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Start view before any data arrives: a fixed coordinate at zoom 7. The MarkerOptions only
     * carries the position to animateCamera and is never added to the map.
     */
    private fun moveToCenter() {
        try {
            if(mGoogleMap!=null) {
                val options = MarkerOptions()
                options.position(LatLng(20.593683, 78.962883)).title("")
                animateCamera(options.position, 7f)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Stores the map, sets the start camera, marks Normal as the chosen map type and wires the
     * type picker, then branches on the mode in the same order as onCreate. Each branch builds its
     * cluster manager right away and posts the data load 200 ms later, so the manager exists
     * before any item is added.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            moveToCenter()
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            showMapType()
            if (isHotSpotZone) {
                // Handler() with no looper argument binds to the current thread's looper.
                // onMapReady runs on the main thread, so the delayed load runs there too.
                val handler = Handler()
                handler.postDelayed({
                    showMapHotSpot()
                }, 200)
                setUpClustererHotSpot(googleMap)
            } else if (isEvCharge) {
                val handler = Handler()
                handler.postDelayed({
                    showMapEvCharge()
                }, 200)
                setUpClustererEV(googleMap)
            } else {
                // Fuel and AdBlue share showMap, which decides which model to parse from the same
                // isFromAdBlue flag.
                if(isFromAdBlue=="yes") {
                    val handler = Handler()
                    handler.postDelayed({
                        showMap()
                    }, 200)
                    setUpClustererAdBlue(googleMap)
                }else{
                    val handler = Handler()
                    handler.postDelayed({
                        showMap()
                    }, 200)
                    setUpClusterer(googleMap)
                }
                }
            // The compass and the map toolbar are turned off in every mode.
            mGoogleMap?.uiSettings?.isCompassEnabled = false
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        } catch (e: Exception) {

        }
    }

    /**
     * Builds the fuel cluster manager with CustomMarkerRenderer. A cluster tap opens the paged
     * bubble for the cluster's items, and a single-marker tap opens the small bubble. Both
     * listeners return true, which marks the tap as handled by the manager.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {

        try {
            clusterManager = ClusterManager(this, googleMap)
            clusterManager!!.setRenderer(
                CustomMarkerRenderer(
                    this,
                    mGoogleMap,
                    clusterManager
                )
            )
            clusterManager!!.setOnClusterClickListener { item ->
                refreshViewCluster(mGoogleMap, this, item.items)
                return@setOnClusterClickListener true
            }
            clusterManager!!.setOnClusterItemClickListener { item ->
                refreshViewSmall(mGoogleMap, this, item)
                return@setOnClusterItemClickListener true
            }

            // The map passes camera-idle and marker-click events to the manager; this is how the
            // manager follows camera changes and sends taps to the two listeners above. These
            // setters replace any earlier listener on the map.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        } catch (e: Exception) {

        }

    }

    /**
     * Hotspot counterpart of setUpClusterer: CustomMarkerRendererHotSpot draws the markers, and
     * taps open the hotspot bubbles.
     */
    private fun setUpClustererHotSpot(googleMap: GoogleMap) {

        try {
            clusterManagerHotSpot = ClusterManager(this, googleMap)
            clusterManagerHotSpot!!.setRenderer(
                CustomMarkerRendererHotSpot(
                    this,
                    mGoogleMap,
                    clusterManagerHotSpot
                )
            )
            clusterManagerHotSpot!!.setOnClusterClickListener { item ->
                refreshViewClusterHotSpot(mGoogleMap, this, item.items)
                return@setOnClusterClickListener true
            }
            clusterManagerHotSpot!!.setOnClusterItemClickListener { item ->
                refreshViewSmallHotSpot(mGoogleMap, this, item)
                return@setOnClusterItemClickListener true
            }

            // The hotspot manager takes over the map's camera-idle and marker-click events, in the
            // same way as the fuel manager.
            googleMap.setOnCameraIdleListener(clusterManagerHotSpot)
            googleMap.setOnMarkerClickListener(clusterManagerHotSpot)
        } catch (e: Exception) {

        }

    }

    /**
     * EV counterpart: taps open bubbles with charge-session details drawn by the EV bubble
     * builders.
     */
    private fun setUpClustererEV(googleMap: GoogleMap) {

        try {
            clusterManagerEVChargeGraphActivity = ClusterManager(this, googleMap)
            clusterManagerEVChargeGraphActivity!!.setRenderer(
                CustomMarkerRendererEV(
                    this,
                    mGoogleMap,
                    clusterManagerEVChargeGraphActivity
                )
            )
            clusterManagerEVChargeGraphActivity!!.setOnClusterClickListener { item ->
                refreshViewClusterEV(mGoogleMap, this, item.items)
                return@setOnClusterClickListener true
            }
            clusterManagerEVChargeGraphActivity!!.setOnClusterItemClickListener { item ->
                refreshViewSmallEV(mGoogleMap, this, item)
                return@setOnClusterItemClickListener true
            }

            googleMap.setOnCameraIdleListener(clusterManagerEVChargeGraphActivity)
            googleMap.setOnMarkerClickListener(clusterManagerEVChargeGraphActivity)
        } catch (e: Exception) {

        }

    }

    /**
     * AdBlue counterpart: taps open the AdBlue small bubble or the AdBlue paged bubble.
     */
    private fun setUpClustererAdBlue(googleMap: GoogleMap) {

        try {
            clusterManagerAdBlue = ClusterManager(this, googleMap)
            clusterManagerAdBlue!!.setRenderer(
                    CustomMarkerRendererAdBlue(
                            this,
                            mGoogleMap,
                            clusterManagerAdBlue
                    )
            )
            clusterManagerAdBlue!!.setOnClusterClickListener { item ->
                refreshViewClusterAdBlue(mGoogleMap, this, item.items)
                return@setOnClusterClickListener true
            }
            clusterManagerAdBlue!!.setOnClusterItemClickListener { item ->
                refreshViewSmallAdBlue(mGoogleMap, this, item)
                return@setOnClusterItemClickListener true
            }

            googleMap.setOnCameraIdleListener(clusterManagerAdBlue)
            googleMap.setOnMarkerClickListener(clusterManagerAdBlue)
        } catch (e: Exception) {

        }

    }

    /**
     * Wires the map-type picker. The floating button toggles the option list. Each option sets
     * traffic and map type, turns all four labels black, colours the chosen one and hides the
     * list. Traffic is the normal map with the traffic layer on, and Satellite uses the hybrid
     * type.
     */
    private fun showMapType() {
        try {
            findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
                val linearLayout = findViewById<LinearLayout>(R.id.ll_map_type)
                if (linearLayout.visibility == View.VISIBLE) {
                    linearLayout.visibility = View.GONE
                } else {
                    linearLayout.visibility = View.VISIBLE
                }
            }
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
                // mGoogleMap is set by now, because showMapType is only called from onMapReady
                // after the map is stored.
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                resetChooseMapText()
                findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
                resetChooseMapText()
                findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = true
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Turns all four map-type labels back to black, so that only the label coloured right
     * afterwards stands out.
     */
    private fun resetChooseMapText() {
        try {
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {
        }
    }

    /**
     * Handles only REQUEST_CODE_ASK_PERMISSIONS. It walks the results in step with the permission
     * names and asks for the rationale flag of each denied entry; any other request code goes to
     * the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                // grantResults is indexed with the indices of permissions, so both arrays are
                // taken to have the same length.
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Draws text onto a 76×76 white disc of radius 38, using bold theme_blue text at 16 × density
     * pixels (32 px at density 2). The baseline sits at 76 − 20 = 56. Any failure returns null
     * instead of a bitmap.
     */
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val res = context.resources
            val scale = res.displayMetrics.density
            bitmap = createWhiteBItmapCircle(38)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = res.getColor(R.color.theme_blue)
            paint.textSize = 16 * scale
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Centres the text horizontally using integer division: text that measures 30 px wide
            // gives x = 38 − 15 = 23.
            val x = (38 - bounds.width() / 2).toFloat()
            val y = 38 * 2 - 20.toFloat()
            canvas.drawText(text, x, y, paint)
        } catch (e: Exception) {
            bitmap = null
        }
        return bitmap
    }

    /**
     * Returns a 2r×2r ARGB bitmap with a white filled circle of radius r centred in it; the
     * corners outside the circle stay transparent.
     */
    fun createWhiteBItmapCircle(r: Int): Bitmap {
        val w = 2 * r
        val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = ContextCompat.getColor(this, R.color.white)
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return output
    }

    /**
     * Builds a 60×60 transparent bitmap and draws the resource into it. The resource is first
     * copied as a mutable bitmap (ARGB_8888 when the source reports no config) and scaled to
     * 30×30. Decode or draw failures return null.
     */
    fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val res = context.resources
            val scale = res.displayMetrics.density
            val src = BitmapFactory.decodeResource(res, resourceId)
            val bmConfig = src.config
            val bmResult = Bitmap.createScaledBitmap(
                src.copy(
                    bmConfig ?: Bitmap.Config.ARGB_8888,
                    true
                ), 30, 30, false
            )
            bitmap = createTransparentBitmapCircle(30)
            val canvas = Canvas(bitmap)
            // Target rectangle: left 30 − 30/2 = 15, right 15 + 30 = 45, top 10, bottom 10 + 30 =
            // 40. The image is centred horizontally and sits 10 px below the top edge.
            canvas.drawBitmap(
                bmResult, null, Rect(
                    30 - bmResult.width / 2, 10, 30 - bmResult.width / 2
                            + bmResult.width, 10 + bmResult.height
                ), null
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scale
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            bitmap = null
        }
        return bitmap
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, and drawing a transparent circle over it
     * changes nothing, so the result is a blank 2r×2r canvas.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val w = 2 * r
        val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = Color.TRANSPARENT
        val paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return output
    }

    /**
     * Renderer for fuel items. Single markers get a gas-station icon chosen by event type; three
     * or more nearby items are grouped into a cluster labelled with its exact size.
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<FuelTheftViewsItem>?
    ) :
        DefaultClusterRenderer<FuelTheftViewsItem>(context, map, clusterManager) {
        private var mContext: Context = context
        /**
         * Event type 1 gets the green station icon, 3 the sensor icon, and any other value the red
         * icon. If the drawable cannot be loaded, icon!! throws, the catch skips the icon call and
         * the marker keeps its default look.
         */
        override fun onBeforeClusterItemRendered(item: FuelTheftViewsItem, markerOptions: MarkerOptions) {
            try {
                var icon: Bitmap? = null
                if (item.eventType == 1) {
                    icon = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_gas_station_green
                    )?.toBitmap()
                }
                else if (item.eventType == 3) {
                    icon = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_gas_station_sensor
                    )?.toBitmap()
                }
                else {
                    icon = ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_gas_station_red
                    )?.toBitmap()
                }
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon!!))

            } catch (e: Exception) {

            }
        }

        /**
         * Same disc-and-text drawing as the activity's createClusterViewImage, but the text is
         * dark_blue and the white circle comes from this renderer's own helper.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val res = context.resources
                val scale = res.displayMetrics.density
                bitmap = createWhiteBItmapCircle(38)
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = ContextCompat.getColor(context, R.color.dark_blue)
                paint.textSize = 16 * scale
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                val x = (38 - bounds.width() / 2).toFloat()
                val y = 38 * 2 - 20.toFloat()
                canvas.drawText(text, x, y, paint)
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Same white circle as the activity's helper, with the colour taken from the renderer's
         * stored context.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val w = 2 * r
            val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val color = ContextCompat.getColor(mContext, R.color.white)
            val paint = Paint()
            paint.color = color
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return output
        }

        /**
         * One or two nearby items are drawn as separate markers; from three items upwards they
         * merge into a cluster.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<FuelTheftViewsItem>): Boolean {
            return cluster.size > 2
        }
        /**
         * getBucket returns the exact size, so the cluster label is the exact count, such as 57,
         * rather than a rounded bucket.
         */
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }
        override fun getBucket(cluster: Cluster<FuelTheftViewsItem>): Int {
            return cluster.size
        }
    }

    /**
     * Renderer for hotspot events. Single markers are coloured circles built from a drawable, and
     * clusters follow the same size-above-two rule as the fuel renderer.
     */
    inner class CustomMarkerRendererHotSpot(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<HotspotZoneEventData>?
    ) :
        DefaultClusterRenderer<HotspotZoneEventData>(context, map, clusterManager) {
        private var mContext: Context = context
        override fun onBeforeClusterItemRendered(item: HotspotZoneEventData, markerOptions: MarkerOptions) {
            try {
                // Idling lists get the blue circle and any other source fragment the red one; both
                // are built at 60×60 by this renderer's createCircleImage.
                val icon: Bitmap? = if(checkFragment == "IdlingFragment") createCircleImage(this@FuelManagementMapActivity,R.drawable.blue_circle) else createCircleImage(this@FuelManagementMapActivity,R.drawable.red_circle_img)
                // A null image is passed on as a null icon rather than skipping the icon call.
                markerOptions.icon(if (icon != null) BitmapDescriptorFactory.fromBitmap(icon) else null)

            } catch (e: Exception) {

            }
        }

        /**
         * Draws white text, 14 × density pixels, on a theme_blue disc of radius 30 (60×60), with
         * the baseline at 60 − 20 = 40.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val res = context.resources
                val scale = res.displayMetrics.density
                bitmap = createWhiteBItmapCircle(30)
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                paint.textSize = 14 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                val x = (30 - bounds.width() / 2).toFloat()
                val y = 30 * 2 - 20.toFloat()
                canvas.drawText(text, x, y, paint)
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Fills a radius-r circle with theme_blue using plain FILL, so the disc behind the cluster
         * text is blue.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val w = 2 * r
            val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val color = ContextCompat.getColor(this@FuelManagementMapActivity, R.color.theme_blue)
            val paint = Paint()
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return output
        }
        /**
         * Same construction as the activity's createCircleImage: a 30×30 copy of the resource
         * placed at (15,10) on a blank 60×60 bitmap.
         */
        fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val res = context.resources
                val scale = res.displayMetrics.density
                val src = BitmapFactory.decodeResource(res, resourceId)
                val bmConfig = src.config
                val bmResult = Bitmap.createScaledBitmap(
                    src.copy(
                        bmConfig ?: Bitmap.Config.ARGB_8888,
                        true
                    ), 30, 30, false
                )
                bitmap = createTransparentBitmapCircle(30)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(
                    bmResult, null, Rect(
                        30 - bmResult.width / 2, 10, 30 - bmResult.width / 2
                                + bmResult.width, 10 + bmResult.height
                    ), null
                )
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                paint.textSize = 4 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Returns a blank, fully transparent 2r×2r bitmap that serves as the canvas for
         * createCircleImage.
         */
        fun createTransparentBitmapCircle(r: Int): Bitmap {
            val w = 2 * r
            val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val color = Color.TRANSPARENT
            val paint = Paint()
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return output
        }

        /**
         * Hotspot clusters form only from three items upwards.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<HotspotZoneEventData>): Boolean {
            return cluster.size > 2
        }
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }
        override fun getBucket(cluster: Cluster<HotspotZoneEventData>): Int {
            return cluster.size
        }
    }

    /**
     * Renderer for EV charging sessions. Every single marker uses the same charge icon, and
     * clusters again need more than two items.
     */
    inner class CustomMarkerRendererEV(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<SummaryModel>?
    ) :
        DefaultClusterRenderer<SummaryModel>(context, map, clusterManager) {
        private var mContext: Context = context
        override fun onBeforeClusterItemRendered(item: SummaryModel, markerOptions: MarkerOptions) {
            try {
                // Decodes the charge icon and halves both sides with integer division: 96×96
                // becomes 48×48 and a side of 95 becomes 47.
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_map_ev_charge)
                val bitmapResized  = Bitmap.createScaledBitmap(bitmap, bitmap.width/2, bitmap.height/2, false)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapResized!!))

            } catch (e: Exception) {

            }
        }

        /**
         * Dark-blue bold text on a 76×76 white disc, the same geometry as the fuel renderer's
         * helper.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val res = context.resources
                val scale = res.displayMetrics.density
                bitmap = createWhiteBItmapCircle(38)
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = ContextCompat.getColor(context,R.color.dark_blue)
                paint.textSize = 16 * scale
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                val x = (38 - bounds.width() / 2).toFloat()
                val y = 38 * 2 - 20.toFloat()
                canvas.drawText(text, x, y, paint)
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val w = 2 * r
            val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val color = ContextCompat.getColor(this@FuelManagementMapActivity, R.color.white)
            val paint = Paint()
            paint.color = color
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return output
        }

        /**
         * EV sessions group only when three or more are close together.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<SummaryModel>): Boolean {
            return cluster.size > 2
        }
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }
        override fun getBucket(cluster: Cluster<SummaryModel>): Int {
            return cluster.size
        }
    }

    /**
     * Renderer for AdBlue items. It mirrors the fuel renderer but uses a different icon for event
     * type 1.
     */
    inner class CustomMarkerRendererAdBlue(
            context: Context,
            map: GoogleMap?,
            clusterManager: ClusterManager<AdblueViews>?
    ) :
            DefaultClusterRenderer<AdblueViews>(context, map, clusterManager) {
        private var mContext: Context = context
        /**
         * Type 1 uses def_icon, 3 the sensor icon, and any other type the red station icon. A
         * missing drawable leaves the default marker.
         */
        override fun onBeforeClusterItemRendered(item: AdblueViews, markerOptions: MarkerOptions) {
            try {
                var icon: Bitmap? = null
                if (item.eventType == 1) {
                    icon = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.def_icon
                    )?.toBitmap()
                }
                else if (item.eventType == 3) {
                    icon = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_gas_station_sensor
                    )?.toBitmap()
                }
                else {
                    icon = ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_gas_station_red
                    )?.toBitmap()
                }
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon!!))

            } catch (e: Exception) {

            }
        }

        /**
         * White filled circle helper with the colour taken from the stored context.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val w = 2 * r
            val output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val color = ContextCompat.getColor(mContext, R.color.white)
            val paint = Paint()
            paint.color = color
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return output
        }

        /**
         * AdBlue items group only from three upwards.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<AdblueViews>): Boolean {
            return cluster.size > 2
        }
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }
        override fun getBucket(cluster: Cluster<AdblueViews>): Int {
            return cluster.size
        }
    }

    /**
     * Closes any open popup first, then shows the small fuel bubble when a tapped item was
     * supplied.
     */
    private fun refreshViewSmall(
        map: GoogleMap?,
        context: Context,
        selected: FuelTheftViewsItem?
    ) {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {

        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubble(context, selected))
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Same sequence for AdBlue: close the open popup, then show the AdBlue small bubble for the
     * tapped item.
     */
    private fun refreshViewSmallAdBlue(
            map: GoogleMap?,
            context: Context,
            selected: AdblueViews?
    ) {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {

        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubbleAdBlue(context, selected))
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Same sequence for hotspot events, using the hotspot small bubble.
     */
    private fun refreshViewSmallHotSpot(
        map: GoogleMap?,
        context: Context,
        selected: HotspotZoneEventData?
    ) {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {

        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubbleHotSpot(context, selected))
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Same sequence for EV sessions; declared internal, unlike its siblings.
     */
    internal fun refreshViewSmallEV(
        map: GoogleMap?,
        context: Context,
        selected: SummaryModel?
    ) {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {

        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubbleEV(context, selected))
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Inflates the EV bubble and fills registration, the three state-of-charge values, address and
     * charge time. The layout is returned even if filling stops part way, so the popup can appear
     * partly filled.
     */
    private fun createSmallInfoBubbleEV(context: Context, info: SummaryModel): View? {

        val layout = LayoutInflater.from(context).inflate(R.layout.ev_info_bubble, null)
        try {
            val close = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            val tvRegisterNo = layout.findViewById<TextView>(R.id.tvRegisterNo)
            val tvStartSoc = layout.findViewById<TextView>(R.id.tvStartSoc)
            val tvEndSoc = layout.findViewById<TextView>(R.id.tvEndSoc)
            val tvDiffSoc = layout.findViewById<TextView>(R.id.tvDifSoc)
            val tvLocation = layout.findViewById<TextView>(R.id.addressTextView)
            val tvChargeTime = layout.findViewById<TextView>(R.id.tvChargeTime)
            // Close goes through refreshViewCluster. The popup is showing at that moment, so the
            // call dismisses it and returns before the null list is read.
            close.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            tvRegisterNo.text = info.regNo
            tvStartSoc.text = info.startSoc.toString()
            tvEndSoc.text = info.endSoc.toString()
            tvDiffSoc.text = info.diffSoc.toString()
            // Reverse geocoding runs only when both coordinates are non-zero; otherwise "-" is
            // shown. The observer writes the address into the view whenever the result is
            // delivered.
            if(info.latitude!=0.0 && info.longitude!=0.0) {
                GMapRevGeocode.getAddressByLatLngHMap(
                    info.latitude,
                    info.longitude,
                    resources.getString(R.string.here_maps_key),
                    object : AddressResultObserver {
                        override fun onResult(address: String?) {
                            tvLocation.text = address
                        }
                    })
            }
            else
            {tvLocation.text ="-"}
            // chargeTime is split into hours and minutes and printed as HH:MM:00, with a leading
            // zero for single digits. An integer 125 gives 02:05:00, and 600 gives 10:00:00.
            var hour = info.chargeTime/60
            var minute = info.chargeTime % 60
            tvChargeTime.text = "${if (hour.toString().length == 1) "0$hour" else "$hour"}:${if (minute.toString().length == 1) "0$minute" else "$minute"}:00"
        } catch (e: Exception) {

        }

        return layout
    }

    /**
     * Fills the hotspot bubble: registration (or chassis number), driver, start and end times,
     * address and the total stay. Labels carry a " : " prefix.
     */
    private fun createSmallInfoBubbleHotSpot(context: Context, info: HotspotZoneEventData): View? {

        val layout = LayoutInflater.from(context).inflate(R.layout.hotspotzone_info_bubble, null)
        try {
            val linearLayout = layout.findViewById<LinearLayout>(R.id.driverLayout)
            val linearLayoutSI = layout.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val linearLayoutIO = layout.findViewById<LinearLayout>(R.id.idlingOccuredLayout)
            val registrationNoTextView = layout.findViewById<TextView>(R.id.registrationNoTextView)
            val driverNameTextView = layout.findViewById<TextView>(R.id.driverNameTextView)
            val startTimeTextView = layout.findViewById<TextView>(R.id.startTimeTextView)
            val endTimeTextView = layout.findViewById<TextView>(R.id.endTimeTextView)
            val totalTimeTextView = layout.findViewById<TextView>(R.id.totalTimeTextView)
            val dateTimeTextView = layout.findViewById<TextView>(R.id.dateTimeTextView)
            val tvRefillDrain = layout.findViewById<TextView>(R.id.tvRefillDrain)
            val addressTextView = layout.findViewById<TextView>(R.id.addressTextView)
            // Shows the stoppage/idling block and hides the idling-occurred block, the opposite of
            // the fuel bubble.
            linearLayoutSI.visibility = View.VISIBLE
            linearLayoutIO.visibility = View.GONE
            // Registration falls back to the chassis number when it is null or empty. The driver
            // row is hidden when there is no pilot name.
            if(!info.registrationNo.isNullOrEmpty())
                registrationNoTextView.text = " : "+info.registrationNo else registrationNoTextView.text = " : "+info.chassisNo
            if(!info.pilotName.isNullOrEmpty()) {
                linearLayout.visibility = View.VISIBLE
                driverNameTextView.text = " : "+info.pilotName
            }else
                linearLayout.visibility = View.GONE

            // Timestamps arrive as 24-hour yyyy-MM-dd HH:mm:ss text and are shown with the full
            // month name and a 12-hour clock with AM/PM. Text that does not parse throws, and the
            // catch leaves the later fields unfilled.
            val inputSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            if(info.startEventDateTime!=null && info.startEventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")
                var date = inputSDF.parse(info.startEventDateTime)
                startTimeTextView.text = " : "+outputSDF.format(date)
            }
            else
            {startTimeTextView.text = " : --"}

            if(info.endEventDateTime!=null && info.endEventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")
                var date1 = inputSDF.parse(info.endEventDateTime)
                endTimeTextView.text = " : "+outputSDF.format(date1)
            }
            else
            {endTimeTextView.text = " : --"}

            // The address is filled only when duration is present: from the location text if it is
            // non-empty, otherwise by reverse geocoding. The duration in minutes then becomes
            // hours with two decimals, duration / 60.0.
            val result = if(info.duration != null) {

                if(info.location.isNotEmpty()) {
                    addressTextView.text=info.location
                } else {
                    GMapRevGeocode.getAddressByLatLngHMap(
                            info.latitude,
                            info.longitude,
                            getString(R.string.here_maps_key),
                            object : AddressResultObserver {
                                override fun onResult(address: String?) {
                                    addressTextView.text = address
                                }
                            })

                }
                "%.2f".format(info.duration / 60.0)
            } else "-"

            // The two decimals are read as hundredths of an hour and turned into minutes. Duration
            // 125 gives "2.08", then 08 × 60 / 100 = 4.8, which %.0f rounds to 5, giving 2 hours 5
            // minutes.
            val sResult = result.split(".")
            val sHrs = sResult[0]
            val minutesLong = sResult[1].toDouble() * 60 / 100
            val sMnts = if (minutesLong != 0.0) String.format("%.0f", minutesLong).toString() else "0"
            // Hour counts of 0 and 1 use the singular hour string; every other count uses the
            // plural. Both unit strings are lower-cased.
            if (sHrs == "0" || sHrs == "1") {
                var sHrsTxt = resources.getString(R.string.txt_hr).toString().toLowerCase()
                var sMntsTxt = resources.getString(R.string.txt_min).toString().toLowerCase()
                totalTimeTextView.text = " : " + sHrs + sHrsTxt + " " + sMnts + sMntsTxt
            } else {
                var sHrsTxt = resources.getString(R.string.txt_hrs).toString().toLowerCase()
                var sMntsTxt = resources.getString(R.string.txt_min).toString().toLowerCase()
                totalTimeTextView.text =  " : " + sHrs + sHrsTxt + " " + sMnts + sMntsTxt
            }
        } catch (e: Exception) {

        }

        return layout
    }

    /**
     * Fills the fuel bubble for one event. It sets registration, driver, odometer, time, address
     * and amount, shows or hides the trip and consumption rows by event type, and finally sets the
     * coloured title.
     */
    private fun createSmallInfoBubble(
        context: Context,
        info: FuelTheftViewsItem
    ): View? {

        val layout =
            LayoutInflater.from(context).inflate(R.layout.fuelmanagement_info_bubble, null)
        try {
            val linearLayout = layout.findViewById<LinearLayout>(R.id.driverLayout)
            val linearLayoutVO = layout.findViewById<LinearLayout>(R.id.vehOdometerLayout)
            val linearLayoutFC = layout.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
            val linearLayoutSI = layout.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val linearLayoutIO = layout.findViewById<LinearLayout>(R.id.idlingOccuredLayout)
            val registrationNoTextView = layout.findViewById<TextView>(R.id.registrationNoTextView)
            val driverNameTextView = layout.findViewById<TextView>(R.id.driverNameTextView)
            val dateTimeTextView = layout.findViewById<TextView>(R.id.dateTimeTextView)
            val tvFuelConsumedByCLT = layout.findViewById<TextView>(R.id.tvFuelConsumedByCLT)
            val addressTextView = layout.findViewById<TextView>(R.id.addressTextView)
            val tvClose = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            val fuelRefillDrain = layout.findViewById<TextView>(R.id.tv_fuel_title)
            val refillDrainColor = layout.findViewById<ImageView>(R.id.imageColorCode)
            val tvRefillDrain = layout.findViewById<TextView>(R.id.tvRefillDrain)
            val tvDistance = layout.findViewById<TextView>(R.id.tvDistance)
            val fuelEfficiencyKmLLayout = layout.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout)
            val fuelDistanceLayout = layout.findViewById<LinearLayout>(R.id.fuelDistanceLayout)
            val fuelConsumptionLayout = layout.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1)
            val fuelLEfficiency = layout.findViewById<LinearLayout>(R.id.fuelLEfficiency)
            val tvKmFuelEfficiency = layout.findViewById<TextView>(R.id.tvKmFuelEfficiency)
            val tvFuelDistance = layout.findViewById<TextView>(R.id.tvFuelDistance)
            val tvFuelConsumption = layout.findViewById<TextView>(R.id.tvFuelConsumption)
            val tvFuelEfficiencyLPHr = layout.findViewById<TextView>(R.id.tv_fuel_effiency_liter)
            val layoutCustomerLog: LinearLayout = layout.findViewById(R.id.customerLogLayout)
            val textViewCustomerLog: TextView = layout.findViewById(R.id.tvCustomerLog)

            // Shows the idling-occurred block and hides the stoppage block, the opposite of the
            // hotspot bubble.
            linearLayoutSI.visibility = View.GONE
            linearLayoutIO.visibility = View.VISIBLE
            // Close goes through refreshViewCluster, which dismisses the showing popup and returns
            // before the null list is read.
            tvClose.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            if(!info.registrationNo.isNullOrEmpty()){
                registrationNoTextView.text = " : "+ info.registrationNo
            }
            else {
                registrationNoTextView.text = " : "+ info.chassisNo
            }
            if(!info.driverName.isNullOrEmpty()) {
                linearLayout.visibility = View.VISIBLE
                driverNameTextView.text = " : "+ info.driverName
            }else
                linearLayout.visibility = View.GONE
            // The odometer uses AppHelperMethod's comma formatting plus " Km"; the row is hidden
            // when there is no value.
            if(info.odometer != null) {
                linearLayoutVO.visibility = View.VISIBLE
                tvDistance.text = AppHelperMethod.roundNumberWithCommaFormat(info.odometer).toString()+" Km"
            }else
                linearLayoutVO.visibility = View.GONE

            // Same 24-hour input pattern as the hotspot bubble, but the output uses the short
            // month name.
            val inputSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if(info.eventDateTime!=null && info.eventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                var date = inputSDF.parse(info.eventDateTime)
                dateTimeTextView.text = " : "+outputSDF.format(date)
            }
            else
            {dateTimeTextView.text = " : --"}
            // The address is written only when present; otherwise the text from the layout
            // remains.
            if(info.address != null) {
                addressTextView.text = info.address
            }

            // Type 1 is a refill and fills the amount and the trip rows; every other type goes
            // through the drain branch.
            when(info.eventType)
            {
                1->{

                    // Amounts that already end in L after trimming are shown as they are, and
                    // others get " L" appended, so "40" and "40 L" both read 40 L. A null amount
                    // throws at !! and stops the filling.
                    if((info.fuelAmount!!.trim()).endsWith("L")){
                        tvRefillDrain.text = " : "+info.fuelAmount
                    } else{
                        tvRefillDrain.text = " : "+info.fuelAmount+" L"
                    } // Fuel refill

                    // The consumption-by-CLT row needs a value and a fuel type other than 0; the
                    // customer-log row below follows the same rule.
                    if (info.fuelConsumption != null && getFuelType!=0){
                        linearLayoutFC.visibility = View.VISIBLE
                        val fuelConsumed = AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption)
                        tvFuelConsumedByCLT.text = fuelConsumed.toString()+" L"
                    }else{
                        linearLayoutFC.visibility = View.GONE
                    }

                    if (info.customerRefill != null && getFuelType!=0){
                        layoutCustomerLog.visibility = View.VISIBLE
                        val fuelConsumed = info.customerRefill.toString()
                        textViewCustomerLog.text = "$fuelConsumed L"
                    }else{
                        layoutCustomerLog.visibility = View.GONE
                    }

                    // The three trip rows are always made visible for refills; the sensor-error
                    // path hides them.
                    fuelEfficiencyKmLLayout.visibility = View.VISIBLE
                    fuelConsumptionLayout.visibility = View.VISIBLE
                    fuelDistanceLayout.visibility = View.VISIBLE

                    // Efficiency of 0 prints 0.00 Km/L and a missing value prints "-". Any other
                    // value is shown with up to two decimals, so 3.456 becomes 3.46.
                    if(info.fuelEfficiency != null){
                        if (info.fuelEfficiency != 0.0 && info.fuelEfficiency != 0.0) {
                            val avgFuel = roundOffTwoDecimalPlaces(info.fuelEfficiency)
                            tvKmFuelEfficiency.text = "$avgFuel Km/L"
                        }
                        else{
                            tvKmFuelEfficiency.text = "${"0.00"} Km/L"
                        }
                    }else{
                        tvKmFuelEfficiency.text = "-"
                    }

                    // Distance is rounded to a whole number with rint: 12.5 becomes 12 and 13.5
                    // becomes 14.
                    if(info.distance != null) {
                       val km = info.distance?.let { roundDoubleToInteger(it).toString() }+" Km"
                        tvFuelDistance.text = km
                    }
                    else
                    {
                        tvFuelDistance.text ="-"
                    }

                    // Fuel used is shown with at most one decimal: 12.34 becomes 12.3 L.
                    if(info.fuelConsumed != null) {
                        val fuelConsumed =roundToOneDecimalPlace(info.fuelConsumed?:0.0).toString()+" L"
                        tvFuelConsumption.text = fuelConsumed
                    }
                    else
                    {
                        tvFuelConsumption.text ="-"
                    }

                    // The L/Hr row appears only for the TIPP product segment, compared ignoring
                    // case. A value of 0 prints 0.00 L/Hr and a missing value prints "-".
                    if (info.productSegment.equals("TIPP", true)) {
                        fuelLEfficiency.visibility = View.VISIBLE
                        if (info.fuelEfficiencyLpHr != null) {
                            val fuelLpHr = when (info.fuelEfficiencyLpHr != 0.0 && info.fuelEfficiencyLpHr != 0.0) {
                                true -> {
                                    val fuelLp = roundOffTwoDecimalPlaces(info.fuelEfficiencyLpHr)
                                    "$fuelLp L/Hr"
                                }

                                false -> {
                                    "${"0.00"} L/Hr"
                                }
                            }
                            tvFuelEfficiencyLPHr.text = fuelLpHr
                        } else {
                            tvFuelEfficiencyLPHr.text = "-"
                        }
                    } else {
                        fuelLEfficiency.visibility = View.GONE
                    }
                }

                else->{
                    // Sensor errors hide the four trip rows. The drain block right after this one
                    // also runs for them and sets the final amount text.
                    if (info.eventType == 3) { // Sensor Error
                        fuelEfficiencyKmLLayout.visibility = View.GONE
                        fuelConsumptionLayout.visibility = View.GONE
                        fuelDistanceLayout.visibility = View.GONE
                        fuelLEfficiency.visibility = View.GONE
                        if ((info.drainAmount!!.trim()).endsWith("L")) {
                            tvRefillDrain.text = " : "+info.drainAmount }
                        else
                        {tvRefillDrain.text = " : "+info.drainAmount}
                    }

                    // Fuel drain
                    if ((info.drainAmount!!.trim()).endsWith("L")) {
                        // Drain amounts get " L" appended unless they already end in L; a null
                        // drain amount throws and stops the filling.
                        tvRefillDrain.text = " : "+ info.drainAmount }
                    else
                    {tvRefillDrain.text = " : "+info.drainAmount +" L"}

                    // The customer-log and consumption-by-CLT rows are hidden for every event
                    // other than a refill.
                    layoutCustomerLog.visibility = View.GONE
                    linearLayoutFC.visibility = View.GONE
                }


            }
           // Title and colour dot follow the event type: 1 is green Fuel Refill, 3 the sensor icon
           // with Sensor Error, and anything else red Fuel Drain. This step comes last, so an
           // exception earlier also leaves the title unset.
           if(info.eventType == 1){
               refillDrainColor.setImageResource(R.drawable.ic_ellipse_green)
               fuelRefillDrain.text = "Fuel Refill"
           }else if (info.eventType == 3){
               refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
               fuelRefillDrain.text = "Sensor Error"
           }
           else{
               refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
               fuelRefillDrain.text = "Fuel Drain"
           }
        } catch (e: Exception) {

        }

        return layout
    }

    /**
     * Fills the AdBlue bubble. Unlike the fuel bubble, missing values show "-" and labels have no
     * " : " prefix. Engine hours are rounded to an integer and shown in the tvFuelConsumedByCLT
     * view.
     */
    private fun createSmallInfoBubbleAdBlue(
        context: Context,
        info: AdblueViews
    ): View? {

        val layout =
                LayoutInflater.from(context).inflate(R.layout.fuelmanagement_info_adblue_bubble, null)
        try {
            val tvClose = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            val regNo = info.regNo
            if(!regNo.isNullOrEmpty()) {
                var regNo = info.regNo.toString()
                layout.findViewById<TextView>(R.id.registrationNoTextView).text = regNo.toString()
            }else{
                layout.findViewById<TextView>(R.id.registrationNoTextView).text = info.chassisNo.toString()
            }
            if(!info.pilotName.isNullOrEmpty()) {
                layout.findViewById<TextView>(R.id.driverNameTextView).text = info.pilotName.toString()
            }else{
                layout.findViewById<TextView>(R.id.driverNameTextView).text =  "-"
            }
            if(info.odometer != null) {
                layout.findViewById<TextView>(R.id.tvDistance).text = AppHelperMethod.roundNumberWithCommaFormat(info.odometer).toString() +" Km"
            }else{
                layout.findViewById<TextView>(R.id.tvDistance).text =  "-"
            }
            // Uses the same date patterns as the fuel bubble; the result goes into
            // startTimeTextView.
            val inputSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if(info.eventDateTime!=null && info.eventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                var date = inputSDF.parse(info.eventDateTime)
                layout.findViewById<TextView>(R.id.startTimeTextView).text = outputSDF.format(date).toString()
            }
            else
            {layout.findViewById<TextView>(R.id.startTimeTextView).text = "--"}
            if(info.address != null) {
                layout.findViewById<TextView>(R.id.addressTextView).text = info.address.toString()
            }else{
                layout.findViewById<TextView>(R.id.addressTextView).text = "-"
            }
            if(info.engineHours != null){
                val engineHours = roundDoubleToInteger(info.engineHours ?:0.0).toString()
                layout.findViewById<TextView>(R.id.tvFuelConsumedByCLT).text = engineHours
            }else{
                layout.findViewById<TextView>(R.id.tvFuelConsumedByCLT).text = "-"
            }

            // Close dismisses the popup directly instead of going through a refresh method.
            tvClose.setOnClickListener {
                overlayDialog?.dismiss()
            }

        } catch (e: Exception) {

        }

        return layout
    }

    /**
     * The popup is dismissed every time the activity pauses, so none stays open after the screen
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        try {
            hideOverLayDialog()
        } catch (e: Exception) {
        }
    }


    /**
     * Dismisses only when a popup exists and is showing; the reference itself is kept.
     */
    internal fun hideOverLayDialog() {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Each call creates a new focusable PopupWindow, full width and as tall as its content, shown
     * with Gravity.CENTER. The previous reference is overwritten, so callers close the old popup
     * first.
     */
    internal fun showOverlayDialog(popupView: View?) {
        try {
            overlayDialog = PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true
            )
            overlayDialog?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
            overlayDialog?.isTouchable = true
            popupView?.isClickable = true
        } catch (e: Exception) {

        }

    }

    /**
     * A cluster tap while a popup is showing only closes it and returns. Otherwise the cluster's
     * items are copied, skipping nulls, into a list for the paged bubble. The close buttons pass
     * null and depend on the popup being shown, so the method returns before the list is read.
     */
    private fun refreshViewCluster(
        map: GoogleMap?,
        context: Context,
        selected: Collection<FuelTheftViewsItem>?
    ) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val list = ArrayList<FuelTheftViewsItem>()
            var len = selected!!.size
            for (i in 0 until len) {
                if (selected.elementAt(i) != null) list.add(selected.elementAt(i))
            }
            showOverlayDialog(createClusterInfoBubble(this, list))
        } catch (e: Exception) {

        }
    }

    /**
     * AdBlue version: the same close-or-open rule, building the AdBlue paged bubble.
     */
    private fun refreshViewClusterAdBlue(
            map: GoogleMap?,
            context: Context,
            selected: Collection<AdblueViews>?
    ) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val list = ArrayList<AdblueViews>()
            var len = selected!!.size
            for (i in 0 until len) {
                if (selected.elementAt(i) != null) list.add(selected.elementAt(i))
            }
            showOverlayDialog(createClusterInfoBubbleAdBlue(this, list))
        } catch (e: Exception) {

        }
    }

    /**
     * Hotspot version: the same close-or-open rule, building the hotspot paged bubble.
     */
    private fun refreshViewClusterHotSpot(
        map: GoogleMap?,
        context: Context,
        selected: Collection<HotspotZoneEventData>?
    ) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val list = ArrayList<HotspotZoneEventData>()
            var len = selected!!.size
            for (i in 0 until len) {
                if (selected.elementAt(i) != null) list.add(selected.elementAt(i))
            }
            showOverlayDialog(createClusterInfoBubbleHotSpot(this, list))
        } catch (e: Exception) {

        }
    }

    /**
     * EV version: the same close-or-open rule, building the EV paged bubble; declared internal.
     */
    internal fun refreshViewClusterEV(
        map: GoogleMap?,
        context: Context,
        selected: Collection<SummaryModel>?
    ) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val list = ArrayList<SummaryModel>()
            var len = selected!!.size
            for (i in 0 until len) {
                if (selected.elementAt(i) != null) list.add(selected.elementAt(i))
            }
            showOverlayDialog(createClusterInfoBubbleEV(this, list))
        } catch (e: Exception) {

        }
    }

    /**
     * Shows one cluster item at a time in a single inflated layout. pos lives in this method and
     * is captured by both button listeners, which move it and refill the fields through
     * setInfoBubbleDataEV. The counter shows pos + 1 out of the total.
     */
    private fun createClusterInfoBubbleEV(context: Context, info: ArrayList<SummaryModel>): View? {

        val layout = LayoutInflater.from(context).inflate(R.layout.ev_cluster_bubble, null)
        try {
            val tvCurrentPosition = layout.findViewById<TextView>(R.id.tvCurrentItemPostion)
            val tvTotalClusterValue = layout.findViewById<TextView>(R.id.tvTotalClusterItemValue)
            val close = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            var pos = 0
            val backBtn = layout.findViewById<Button>(R.id.backBtn)
            val nextBtn = layout.findViewById<Button>(R.id.nextBtn)
            close.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            tvCurrentPosition.text = "${pos + 1}"
            tvTotalClusterValue.text = "" + info.size
            setInfoBubbleDataEV(layout, info, pos)
            // Paging starts at the first item, so Back starts at half alpha and not clickable.
            backBtn.alpha = 0.5f
            backBtn.isClickable = false
            // Back at index 0 just keeps itself disabled. Otherwise it steps back, disables itself
            // on reaching 0, and turns Next back on.
            backBtn.setOnClickListener {
                if (pos == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                } else {
                    pos--
                    if (pos == 0) {
                        backBtn.alpha = 0.5f
                        backBtn.isClickable = false
                    }
                    nextBtn.alpha = 1f
                    nextBtn.isClickable = true
                    tvCurrentPosition.text = "${pos + 1}"
                    setInfoBubbleDataEV(layout, info, pos)
                }
            }

            // Next increments first, then dims itself on reaching the last index. Clusters hold at
            // least three items, because shouldRenderAsCluster needs more than two, so Next starts
            // enabled: with 3 items two presses reach 3 of 3.
            nextBtn.setOnClickListener {
                pos++
                if (pos != info.size - 1) {

                } else {
                    nextBtn.alpha = 0.5f
                    nextBtn.isClickable = false
                }
                backBtn.alpha = 1f
                backBtn.isClickable = true
                tvCurrentPosition.text = "${pos + 1}"
                setInfoBubbleDataEV(layout, info, pos)
            }


        } catch (e: Exception) {

        }
        return layout
    }

    /**
     * Fills the EV fields for list[pos] using the same rules as the single EV bubble, including
     * geocoding only for non-zero coordinates and the HH:MM:00 charge time.
     */
    private fun setInfoBubbleDataEV(layout: View, list: ArrayList<SummaryModel>, pos: Int) {
        try {
            val model = list[pos]
            val tvRegisterNo = layout.findViewById<TextView>(R.id.tvRegisterNo)
            val tvStartSoc = layout.findViewById<TextView>(R.id.tvStartSoc)
            val tvEndSoc = layout.findViewById<TextView>(R.id.tvEndSoc)
            val tvDiffSoc = layout.findViewById<TextView>(R.id.tvDifSoc)
            val tvLocation = layout.findViewById<TextView>(R.id.addressTextView)
            val tvChargeTime = layout.findViewById<TextView>(R.id.tvChargeTime)
            tvRegisterNo.text = model.regNo
            tvStartSoc.text = model.startSoc.toString()
            tvEndSoc.text = model.endSoc.toString()
            tvDiffSoc.text = model.diffSoc.toString()
            if(model.latitude!=0.0 && model.longitude!=0.0) {
                GMapRevGeocode.getAddressByLatLngHMap(
                    model.latitude,
                    model.longitude,
                    resources.getString(R.string.here_maps_key),
                    object : AddressResultObserver {
                        override fun onResult(address: String?) {
                            tvLocation.text = address
                        }
                    })
            }
            else
            {tvLocation.text ="-"}
            // An integer 90 gives hour 1 and minute 30, shown as 01:30:00.
            var hour = model.chargeTime/60
            var minute = model.chargeTime % 60
            tvChargeTime.text = "${if (hour.toString().length == 1) "0$hour" else "$hour"}:${if (minute.toString().length == 1) "0$minute" else "$minute"}:00"
        } catch (e: Exception) {

        }
    }

    /**
     * Paged hotspot bubble. It works like the EV one, with the stoppage block shown and pages
     * filled by setInfoBubbleDataHotSpot.
     */
    private fun createClusterInfoBubbleHotSpot(context: Context, info: ArrayList<HotspotZoneEventData>): View? {

        val layout = LayoutInflater.from(context).inflate(R.layout.hotspotzone_cluster_bubble, null)
        try {
            val linearLayoutSI = layout.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val linearLayoutIO = layout.findViewById<LinearLayout>(R.id.idlingOccuredLayout)
            val tvCurrentPosition = layout.findViewById<TextView>(R.id.tvCurrentItemPostion)
            val tvTotalClusterValue = layout.findViewById<TextView>(R.id.tvTotalClusterItemValue)
            val close = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            var pos = 0
            val backBtn = layout.findViewById<Button>(R.id.backBtn)
            val nextBtn = layout.findViewById<Button>(R.id.nextBtn)
            close.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            linearLayoutIO.visibility = View.GONE
            linearLayoutSI.visibility = View.VISIBLE
            tvCurrentPosition.text = "${pos + 1}"
            tvTotalClusterValue.text = "" + info.size
            setInfoBubbleDataHotSpot(layout, info, pos)
            backBtn.alpha = 0.5f
            backBtn.isClickable = false
            backBtn.setOnClickListener {
                if (pos == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                } else {
                    pos--
                    if (pos == 0) {
                        backBtn.alpha = 0.5f
                        backBtn.isClickable = false
                    }
                    nextBtn.alpha = 1f
                    nextBtn.isClickable = true
                    tvCurrentPosition.text = "${pos + 1}"
                    setInfoBubbleDataHotSpot(layout, info, pos)
                }
            }

            nextBtn.setOnClickListener {
                pos++
                if (pos != info.size - 1) {

                } else {
                    nextBtn.alpha = 0.5f
                    nextBtn.isClickable = false
                }
                backBtn.alpha = 1f
                backBtn.isClickable = true
                tvCurrentPosition.text = "${pos + 1}"
                setInfoBubbleDataHotSpot(layout, info, pos)
            }


        } catch (e: Exception) {

        }
        return layout
    }

    /**
     * Paged fuel bubble. Besides the counter and buttons it keeps the title and colour dot in step
     * with the current page, because setInfoBubbleData does not set them.
     */
    private fun createClusterInfoBubble(context: Context, info: ArrayList<FuelTheftViewsItem>): View? {

        val layout = LayoutInflater.from(context).inflate(R.layout.fuelmanagement_cluster_bubble, null)
        try {
            val linearLayoutSI = layout.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val linearLayoutIO = layout.findViewById<LinearLayout>(R.id.idlingOccuredLayout)
            val tvCurrentPosition = layout.findViewById<TextView>(R.id.tvCurrentItemPostion)
            val tvTotalClusterValue = layout.findViewById<TextView>(R.id.tvTotalClusterItemValue)
            val close = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            var pos = 0
            val backBtn = layout.findViewById<Button>(R.id.backBtn)
            val nextBtn = layout.findViewById<Button>(R.id.nextBtn)
            val refillDrainColor = layout.findViewById<ImageView>(R.id.imageColorCode)
            val fuelRefillDrain = layout.findViewById<TextView>(R.id.tv_fuel_title)
            val tvDistance = layout.findViewById<TextView>(R.id.tvDistance)
            val fuelEfficiencyKmLLayout = layout.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout)
            val fuelDistanceLayout = layout.findViewById<LinearLayout>(R.id.fuelDistanceLayout)
            val fuelConsumptionLayout = layout.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1)
            val fuelLEfficiency = layout.findViewById<LinearLayout>(R.id.fuelLEfficiency)
            val tvKmFuelEfficiency = layout.findViewById<TextView>(R.id.tvKmFuelEfficiency)
            val tvFuelDistance = layout.findViewById<TextView>(R.id.tvFuelDistance)
            val tvFuelConsumption = layout.findViewById<TextView>(R.id.tvFuelConsumption)
            val tvFuelEfficiencyLPHr = layout.findViewById<TextView>(R.id.tv_fuel_effiency_liter)

            close.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            // Same block visibility as the small fuel bubble: the idling-occurred block shown, the
            // stoppage block hidden.
            linearLayoutIO.visibility = View.VISIBLE
            linearLayoutSI.visibility = View.GONE
            tvCurrentPosition.text = "${pos + 1}"
            tvTotalClusterValue.text = "" + info.size
            setInfoBubbleData(layout, info, pos)

            backBtn.alpha = 0.5f
            backBtn.isClickable = false
            // The first page's title and colour are set here, and both button listeners repeat
            // this step after each refill.
            var item = info[pos]
            if(item.eventType == 1){
                refillDrainColor.setImageResource(R.drawable.ic_ellipse_green)
                fuelRefillDrain.text = "Fuel Refill"
            }else if (item.eventType == 3){
                refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
                fuelRefillDrain.text = "Sensor Error"
            }
            else{
                refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
                fuelRefillDrain.text = "Fuel Drain"
            }

            backBtn.setOnClickListener {
                if (pos == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                } else {
                    pos--
                    if (pos == 0) {
                        backBtn.alpha = 0.5f
                        backBtn.isClickable = false
                    }
                    nextBtn.alpha = 1f
                    nextBtn.isClickable = true
                    tvCurrentPosition.text = "${pos + 1}"
                    setInfoBubbleData(layout, info, pos)
                }
                // Runs even when Back was pressed at index 0, so the first item's title is simply
                // set again.
                var item = info[pos]
                if(item.eventType == 1){
                    refillDrainColor.setImageResource(R.drawable.ic_ellipse_green)
                    fuelRefillDrain.text = "Fuel Refill"
                }else if (item.eventType == 3){
                    refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
                    fuelRefillDrain.text = "Sensor Error"
                }
                else{
                    refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
                    fuelRefillDrain.text = "Fuel Drain"
                }
            }

            nextBtn.setOnClickListener {
                pos++
                if (pos != info.size - 1) {

                } else {
                    nextBtn.alpha = 0.5f
                    nextBtn.isClickable = false
                }
                backBtn.alpha = 1f
                backBtn.isClickable = true
                tvCurrentPosition.text = "${pos + 1}"
                setInfoBubbleData(layout, info, pos)
                // Reads info[pos] after the increment, so it shows the same item that
                // setInfoBubbleData just filled.
                var item = info[pos]
                if(item.eventType == 1){
                    refillDrainColor.setImageResource(R.drawable.ic_ellipse_green)
                    fuelRefillDrain.text = "Fuel Refill"
                }else if (item.eventType == 3){
                    refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
                    fuelRefillDrain.text = "Sensor Error"
                }
                else{
                    refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
                    fuelRefillDrain.text = "Fuel Drain"
                }
            }


        } catch (e: Exception) {

        }
        return layout
    }

    /**
     * Paged AdBlue bubble. Type 1 shows the AdBlue icon with "AdBlue Refill", and close goes
     * through refreshViewClusterAdBlue, which dismisses the showing popup.
     */
    private fun createClusterInfoBubbleAdBlue(context: Context, info: ArrayList<AdblueViews>): View? {

        val layout = LayoutInflater.from(context).inflate(R.layout.adblue_info_cluster_bubble, null)
        try {
            val tvCurrentPosition = layout.findViewById<TextView>(R.id.tvCurrentItemPostion)
            val tvTotalClusterValue = layout.findViewById<TextView>(R.id.tvTotalClusterItemValue)
            val close = layout.findViewById<LinearLayout>(R.id.tvCloseViewPager)
            var pos = 0
            val backBtn = layout.findViewById<Button>(R.id.backBtn)
            val nextBtn = layout.findViewById<Button>(R.id.nextBtn)
            val refillDrainColor = layout.findViewById<ImageView>(R.id.imageColorCode)
            val fuelRefillDrain = layout.findViewById<TextView>(R.id.tv_fuel_title)
            close.setOnClickListener {
                refreshViewClusterAdBlue(mGoogleMap, context, null)
            }
            tvCurrentPosition.text = "${pos + 1}"
            tvTotalClusterValue.text = "" + info.size
            setInfoBubbleDataAdBLue(layout, info, pos)

            backBtn.alpha = 0.5f
            backBtn.isClickable = false
            // Sets the first page's title and icon; the button listeners repeat this after every
            // move.
            var item = info[pos]
            if(item.eventType == 1){
                refillDrainColor.setImageResource(R.drawable.ic_adblue_2x)
                fuelRefillDrain.text = "AdBlue Refill"
            }else if (item.eventType == 3){
                refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
                fuelRefillDrain.text = "Sensor Error"
            }
            else{
                refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
                fuelRefillDrain.text = "Fuel Drain"
            }

            backBtn.setOnClickListener {
                if (pos == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                } else {
                    pos--
                    if (pos == 0) {
                        backBtn.alpha = 0.5f
                        backBtn.isClickable = false
                    }
                    nextBtn.alpha = 1f
                    nextBtn.isClickable = true
                    tvCurrentPosition.text = "${pos + 1}"
                    setInfoBubbleDataAdBLue(layout, info, pos)
                }
                var item = info[pos]
                if(item.eventType == 1){
                    refillDrainColor.setImageResource(R.drawable.ic_adblue_2x)
                    fuelRefillDrain.text = "AdBlue Refill"
                }else if (item.eventType == 3){
                    refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
                    fuelRefillDrain.text = "Sensor Error"
                }
                else{
                    refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
                    fuelRefillDrain.text = "Fuel Drain"
                }
            }

            nextBtn.setOnClickListener {
                pos++
                if (pos != info.size - 1) {

                } else {
                    nextBtn.alpha = 0.5f
                    nextBtn.isClickable = false
                }
                backBtn.alpha = 1f
                backBtn.isClickable = true
                tvCurrentPosition.text = "${pos + 1}"
                setInfoBubbleDataAdBLue(layout, info, pos)
                var item = info[pos]
                if(item.eventType == 1){
                    refillDrainColor.setImageResource(R.drawable.ic_adblue_2x)
                    fuelRefillDrain.text = "AdBlue Refill"
                }else if (item.eventType == 3){
                    refillDrainColor.setImageResource(R.drawable.ic_sensor_circle)
                    fuelRefillDrain.text = "Sensor Error"
                }
                else{
                    refillDrainColor.setImageResource(R.drawable.ic_ellipse_red)
                    fuelRefillDrain.text = "Fuel Drain"
                }
            }


        } catch (e: Exception) {

        }
        return layout
    }

    /**
     * Fills the fuel fields of the cluster bubble for info[pos]. Refills return straight out of
     * the when and keep their consumption and customer-log rows; every other type reaches the two
     * lines at the end that hide those rows.
     */
    private fun setInfoBubbleData(layout: View, info: ArrayList<FuelTheftViewsItem>, pos: Int) {
        try {
            var item = info[pos]
            val linearLayout = layout.findViewById<LinearLayout>(R.id.driverLayout)
            val linearLayoutVO = layout.findViewById<LinearLayout>(R.id.vehOdometerLayout)
            val creg = layout.findViewById<TextView>(R.id.registrationNoTextView)
            val cDriver = layout.findViewById<TextView>(R.id.driverNameTextView)
            val dateTime = layout.findViewById<TextView>(R.id.dateTimeTextView)
            val address = layout.findViewById<TextView>(R.id.addressTextView)
            val odoMeterTextView = layout.findViewById<TextView>(R.id.tvDistance)
            val tvFuelConsumedByCLT = layout.findViewById<TextView>(R.id.tvFuelConsumedByCLT)
            val linearLayoutFC = layout.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
            val tvRefillDrain = layout.findViewById<TextView>(R.id.tvRefillDrain)
            val tvKmFuelEfficiency = layout.findViewById<TextView>(R.id.tvKmFuelEfficiency)
            val tvFuelDistance = layout.findViewById<TextView>(R.id.tvFuelDistance)
            val tvFuelConsumption = layout.findViewById<TextView>(R.id.tvFuelConsumption)
            val tvFuelEfficiencyLPHr = layout.findViewById<TextView>(R.id.tv_fuel_effiency_liter)
            val layoutCustomerLog: LinearLayout = layout.findViewById(R.id.customerLogLayout)
            val textViewCustomerLog: TextView = layout.findViewById(R.id.tvCustomerLog)

            val fuelEfficiencyKmLLayout =
                layout.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout)
            val fuelDistanceLayout = layout.findViewById<LinearLayout>(R.id.fuelDistanceLayout)
            val fuelConsumptionLayout1 = layout.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1)
            val fuelLEfficiency = layout.findViewById<LinearLayout>(R.id.fuelLEfficiency)

            // Registration falls back to the chassis number, and the driver and odometer rows are
            // hidden when their values are missing.
            if(!item.registrationNo.isNullOrEmpty()){
                creg.text = " : "+ item.registrationNo
            } else{
                creg.text = " : "+ item.chassisNo
            }
            if(!item.driverName.isNullOrEmpty()) {
                linearLayout.visibility = View.VISIBLE
                cDriver.text = " : " + item.driverName
            } else{
                linearLayout.visibility = View.GONE
            }
            if(item.odometer != null) {
                linearLayoutVO.visibility = View.VISIBLE
                odoMeterTextView.text =AppHelperMethod.roundNumberWithCommaFormat(item.odometer).toString() +" Km"
            } else{
                linearLayoutVO.visibility = View.GONE
            }
            val inputSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if(item.eventDateTime!=null && item.eventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                var date = inputSDF.parse(item.eventDateTime)
                dateTime.text = " : "+outputSDF.format(date)
            }
            else
            {dateTime.text = " : --"}
            // When the item has no address, the previous page's address stays on screen because
            // the view is shared across pages.
            if (item.address != null) {
                address.text = item.address
            }

            // Only type 1 sets the trip rows visible and fills them; type 3 hides them; other
            // types leave them as they were.
            when (item.eventType) {
                1 -> {
                    if ((item.fuelAmount!!.trim()).endsWith("L")) {
                        tvRefillDrain.text = " : " + item.fuelAmount
                    } else {
                        tvRefillDrain.text = " : " + item.fuelAmount + " L"
                    }
                    // Fuel refill

                    if (item.fuelConsumption != null && getFuelType!=0) {
                        linearLayoutFC.visibility = View.VISIBLE
                        val fuelConsumed =
                            AppHelperMethod.roundNumberWithCommaFormat(item.fuelConsumption)
                        tvFuelConsumedByCLT.text = fuelConsumed.toString() + " L"
                    } else {
                        linearLayoutFC.visibility = View.GONE
                    }

                    if (item.customerRefill != null && getFuelType!=0) {
                        layoutCustomerLog.visibility = View.VISIBLE
                        val fuelConsumed = item.customerRefill.toString()
                        textViewCustomerLog.text = "$fuelConsumed L"
                    } else {
                        layoutCustomerLog.visibility = View.GONE
                    }

                    fuelEfficiencyKmLLayout.visibility = View.VISIBLE
                    fuelConsumptionLayout1.visibility = View.VISIBLE
                    fuelDistanceLayout.visibility = View.VISIBLE

                    if (item.fuelEfficiency != null) {
                        if (item.fuelEfficiency != 0.0 && item.fuelEfficiency != 0.0) {
                            val avgFuel = roundOffTwoDecimalPlaces(item.fuelEfficiency)
                            tvKmFuelEfficiency.text = "$avgFuel Km/L"
                        } else {
                            tvKmFuelEfficiency.text = "${"0.00"} Km/L"
                        }
                    } else {
                        tvKmFuelEfficiency.text = "-"
                    }

                    if (item.distance != null) {
                        val km = item.distance?.let { roundDoubleToInteger(it).toString() } + " Km"
                        tvFuelDistance.text = km
                    } else {
                        tvFuelDistance.text = "-"
                    }
                    if (item.fuelConsumed != null) {
                        val fuelConsumed =
                            roundToOneDecimalPlace(item.fuelConsumed ?: 0.0).toString() + " L"
                        tvFuelConsumption.text = fuelConsumed
                    } else {
                        tvFuelConsumption.text = "-"
                    }
                    if (item.productSegment.equals("TIPP", true)) {
                        fuelLEfficiency.visibility = View.VISIBLE
                        if (item.fuelEfficiencyLpHr != null) {
                            val fuelLpHr = when (item.fuelEfficiencyLpHr != 0.0 && item.fuelEfficiencyLpHr != 0.0) {
                                true -> {
                                    val fuelLp =
                                        roundOffTwoDecimalPlaces(item.fuelEfficiencyLpHr)
                                    "$fuelLp L/Hr"
                                }

                                false -> {
                                    "${"0.00"} L/Hr"
                                }
                            }
                            tvFuelEfficiencyLPHr.text = fuelLpHr
                        } else {
                            tvFuelEfficiencyLPHr.text = "-"
                        }

                    } else {
                        fuelLEfficiency.visibility = View.GONE
                    }
                    // The early return skips the two hiding lines after the when, which are meant
                    // for non-refill pages.
                    return
                }

                // Sensor errors hide the four trip rows and show the drain amount unchanged,
                // without adding L in either branch.
                3 -> { // sensor error
                    fuelEfficiencyKmLLayout.visibility = View.GONE
                    fuelDistanceLayout.visibility = View.GONE
                    fuelConsumptionLayout1.visibility = View.GONE
                    fuelLEfficiency.visibility = View.GONE
                    if ((item.drainAmount!!.trim()).endsWith("L")) {
                        tvRefillDrain.text = " : " + item.drainAmount
                    } else {
                        tvRefillDrain.text = " : " + item.drainAmount
                    }
                }

                else -> { // Fuel drain
                    // Drain amounts get " L" unless they already end in L. The trip rows are not
                    // touched here, so they keep whatever visibility the previously shown page
                    // gave them.
                    if ((item.drainAmount!!.trim()).endsWith("L")) {
                        tvRefillDrain.text = " : " + item.drainAmount
                    } else {
                        tvRefillDrain.text = " : " + item.drainAmount + " L"
                    }
                }
            }
            // Reached by every non-refill type, so rows a previous refill page showed are hidden
            // again.
            layoutCustomerLog.visibility = View.GONE
            linearLayoutFC.visibility = View.GONE
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the hotspot fields for info[pos] with the same rules as the small hotspot bubble.
     */
    private fun setInfoBubbleDataHotSpot(layout: View, info: ArrayList<HotspotZoneEventData>, pos: Int) {
        try {
            var item = info[pos]
            val linearLayout = layout.findViewById<LinearLayout>(R.id.driverLayout)
            val creg = layout.findViewById<TextView>(R.id.registrationNoTextView)
            val cDriver = layout.findViewById<TextView>(R.id.driverNameTextView)
            val startTimeTextView = layout.findViewById<TextView>(R.id.startTimeTextView)
            val endTimeTextView = layout.findViewById<TextView>(R.id.endTimeTextView)
            val totalTimeTextView = layout.findViewById<TextView>(R.id.totalTimeTextView)
            val dateTimeTextView = layout.findViewById<TextView>(R.id.dateTimeTextView)
            val tvRefillDrain = layout.findViewById<TextView>(R.id.tvRefillDrain)
            val addressTextView = layout.findViewById<TextView>(R.id.addressTextView)
            if(!item.registrationNo.isNullOrEmpty())
                creg.text = " : "+item.registrationNo else creg.text = " : "+item.chassisNo
            if(!item.pilotName.isNullOrEmpty()) {
                linearLayout.visibility = View.VISIBLE
                cDriver.text = " : "+item.pilotName
            }else
                linearLayout.visibility = View.GONE

            val inputSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if(item.startEventDateTime != null && item.startEventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")
                var date = inputSDF.parse(item.startEventDateTime)
                startTimeTextView.text = " : "+outputSDF.format(date)
            }
            else
            {startTimeTextView.text = " : --"}

            if(item.endEventDateTime != null && item.endEventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")
                var date1 = inputSDF.parse(item.endEventDateTime)
                endTimeTextView.text = " : "+outputSDF.format(date1)
            }
            else
            {endTimeTextView.text =" : --"}

            // As in the small bubble, the address is filled only when duration exists, from the
            // location text or else by reverse geocoding.
            val result = if(item.duration != null) {
                if(item.location.isNotEmpty()) {
                    addressTextView.text=item.location
                } else {

                    GMapRevGeocode.getAddressByLatLngHMap(
                            item.latitude,
                            item.longitude,
                            getString(R.string.here_maps_key),
                            object : AddressResultObserver {
                                override fun onResult(address: String?) {
                                    addressTextView.text = address
                                }
                            })

                }
                "%.2f".format(item.duration / 60.0)
            } else "-"

            // Another case: duration 45 gives "0.75", then 75 × 60 / 100 = 45, shown with the
            // singular hour string as 0 hours 45 minutes.
            val sResult = result.split(".")
            val sHrs = sResult[0]
            val minutesLong = sResult[1].toDouble() * 60 / 100
            val sMnts = if (minutesLong != 0.0) String.format("%.0f", minutesLong).toString() else "0"
            if (sHrs == "0" || sHrs == "1") {
                var sHrsTxt = resources.getString(R.string.txt_hr).toString().toLowerCase()
                var sMntsTxt = resources.getString(R.string.txt_min).toString().toLowerCase()
                totalTimeTextView.text = " : " + sHrs + sHrsTxt + " " + sMnts + sMntsTxt
            } else {
                var sHrsTxt = resources.getString(R.string.txt_hrs).toString().toLowerCase()
                var sMntsTxt = resources.getString(R.string.txt_min).toString().toLowerCase()
                totalTimeTextView.text =  " : " + sHrs + sHrsTxt + " " + sMnts + sMntsTxt
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fills the AdBlue fields for info[pos] with the same "-" defaults and rint-rounded engine
     * hours as the single AdBlue bubble.
     */
    private fun setInfoBubbleDataAdBLue(layout: View, info: ArrayList<AdblueViews>, pos: Int) {
        try {
            var item = info[pos]
            val regNo = item.regNo
            if (!regNo.isNullOrEmpty()) {
                var regNo = item.regNo.toString()
                layout.findViewById<TextView>(R.id.registrationNoTextView).text = regNo.toString()
            } else {
                layout.findViewById<TextView>(R.id.registrationNoTextView).text = item.chassisNo.toString()
            }
            if (!item.pilotName.isNullOrEmpty()) {
                layout.findViewById<TextView>(R.id.driverNameTextView).text = item.pilotName.toString()
            } else {
                layout.findViewById<TextView>(R.id.driverNameTextView).text = "-"
            }
            if (item.odometer != null) {
                layout.findViewById<TextView>(R.id.tvDistance).text = AppHelperMethod.roundNumberWithCommaFormat(item.odometer).toString() + " Km"
            } else {
                layout.findViewById<TextView>(R.id.tvDistance).text = "-"
            }
            val inputSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if (item.eventDateTime != null && item.eventDateTime!!.isNotEmpty()) {
                val outputSDF = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                var date = inputSDF.parse(item.eventDateTime)
                layout.findViewById<TextView>(R.id.startTimeTextView).text = outputSDF.format(date).toString()
            } else {
                layout.findViewById<TextView>(R.id.startTimeTextView).text = "--"
            }
            if (item.address != null) {
                layout.findViewById<TextView>(R.id.addressTextView).text = item.address.toString()
            } else {
                layout.findViewById<TextView>(R.id.addressTextView).text = "-"
            }
            if (item.engineHours != null) {
                val engineHours = roundDoubleToInteger(item.engineHours ?: 0.0).toString()
                layout.findViewById<TextView>(R.id.tvFuelConsumedByCLT).text = engineHours
            } else {
                layout.findViewById<TextView>(R.id.tvFuelConsumedByCLT).text = "-"
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Makes the map container visible and loads the fuel or AdBlue data from the intent;
     * onMapReady posts it 200 ms after creating the cluster manager.
     */
    fun showMap(){
      try{
          findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE
          ApiToGetFuelFillData()
      }catch (e: Exception){

      }
    }

    /**
     * Shows the map container and loads hotspot data from the same "fuel_mng_data" extra.
     */
    private fun showMapHotSpot(){
        try{
            findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE
            ApiToGetFuelFillDataHotSpot()
        }catch (e: Exception){

        }
    }

    /**
     * Shows the map container and loads EV sessions from the "ev_mng_data" extra.
     */
    private fun showMapEvCharge(){
        try{
            findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE
            apiToGetEvCharge()
        }catch (e: Exception){

        }
    }

    /**
     * Parses the EV extra in one step as List<SummaryModel>; any parsing failure ends in the catch
     * with no markers.
     */
    private fun apiToGetEvCharge() {
        try {
            val response= intent.getStringExtra("ev_mng_data")
            val result: List<SummaryModel> = Gson().fromJson(response, object : TypeToken<List<SummaryModel>>() {}.type)
            setEvCharge(result)
        } catch (e: Exception) {
        }
    }

    /**
     * Sessions lying exactly on zero latitude or zero longitude are skipped for both the marker
     * and the bounds; the rest become cluster items, and the camera is fitted only if the map
     * exists.
     */
    private fun setEvCharge(array: List<SummaryModel>) {
        try {
            if (array.isNotEmpty()) {
                for (item in array) {
                    if (item.latitude != 0.0 && item.longitude != 0.0) {
                        val latLng = LatLng(item.latitude, item.longitude)
                        geoCoordinatesList.add(latLng)
                        setMapMarkersEV(item)
                    }
                }
                if (mGoogleMap != null){
                    setMapBounds()
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * The bell icon opens BellIconInitActivity and passes countvalue as the "countvalue" extra.
     */
    private fun viewInitialization() {
        try{
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent=Intent (this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }
        }catch (e: Exception){

        }
    }

    /**
     * Marks this screen in the bottom bar. It greys the home icon, shows the bar variant that
     * includes home, and tints the Our Services icon and label with colorPrimaryDark.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(this.resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility=View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(this.resources.getColor(R.color.colorPrimaryDark))

        } catch (e: Exception) {
        }
    }

    /**
     * ICU DecimalFormat with #.## keeps up to two decimals and drops trailing zeros: 3.456 gives
     * 3.46 and 3.0 gives 3.
     */
    private fun roundOffTwoDecimalPlaces(value: Double?): String {
        val df = DecimalFormat("#.##")
        return df.format(value)
    }

    /**
     * #.# keeps at most one decimal: 12.34 gives 12.3 and 5.0 gives 5.
     */
    private fun roundToOneDecimalPlace(value: Double): String {
        val df = DecimalFormat("#.#")
        return df.format(value)
    }

    /**
     * Math.rint rounds halves to the even neighbour: 2.5 gives 2, 3.5 gives 4 and 2.6 gives 3.
     */
    private fun roundDoubleToInteger(doubleValue: Double): Int {
        return Math.rint(doubleValue).toInt()
    }

    /**
     * Static entry points that page the fuel cluster bubble through a shared Ref.IntRef counter
     * instead of a captured local, then set the title and colour for the new page.
     */
    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, activity: FuelManagementMapActivity, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The cast is unchecked: items must hold FuelTheftViewsItem objects, or reading
            // list[i] below fails with a ClassCastException.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<FuelTheftViewsItem>
            // The lambda refills the bubble through setInfoBubbleData for the index it receives,
            // and the index returned by clusterBubbleBack picks the item whose event type sets the
            // title.
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { activity.setInfoBubbleData(container, list, it) }
            // Same mapping as the bubble builders: 1 is green Fuel Refill, 3 the sensor icon with
            // Sensor Error, and anything else red Fuel Drain.
            when (list[i].eventType) {
                1 -> { icon.setImageResource(R.drawable.ic_ellipse_green); valueView.text = "Fuel Refill" }
                3 -> { icon.setImageResource(R.drawable.ic_sensor_circle); valueView.text = "Sensor Error" }
                else -> { icon.setImageResource(R.drawable.ic_ellipse_red); valueView.text = "Fuel Drain" }
            }
        }
        /** Next button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleSecondClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, activity: FuelManagementMapActivity, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // Same unchecked cast as in handleClick; the list must hold only FuelTheftViewsItem
            // objects.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<FuelTheftViewsItem>
            // list.size is passed so clusterBubbleNext receives the page count, and the index it
            // returns picks the item whose event type sets the icon and title below.
            val i = clusterBubbleNext(counter, firstButton, secondButton, label, list.size) { activity.setInfoBubbleData(container, list, it) }
            // Applies the same event-type mapping to the page that Next moved to.
            when (list[i].eventType) {
                1 -> { icon.setImageResource(R.drawable.ic_ellipse_green); valueView.text = "Fuel Refill" }
                3 -> { icon.setImageResource(R.drawable.ic_sensor_circle); valueView.text = "Sensor Error" }
                else -> { icon.setImageResource(R.drawable.ic_ellipse_red); valueView.text = "Fuel Drain" }
            }
        }
    }
}
