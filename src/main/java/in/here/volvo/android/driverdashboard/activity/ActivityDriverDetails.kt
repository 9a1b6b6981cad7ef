/*
 * Shows a map on which the driver picks a destination, then draws a route from the stored current
 * position to it and fills a bottom sheet with distance, travel time and turn list. onCreate reads
 * the stored position and address from preferences and either sets up the map or first asks for
 * permissions; onMapReady keeps the map and centres it. Tapping the end field opens a search
 * screen, and its result in onActivityResult stores the destination and calls createRoute, which
 * places markers and asks for directions. The directions callback goes to rawRouteOnMap, which
 * must set m_route before openBottomDilog and focusRouteOnMap read it, and then draws the
 * polyline.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.adapter.RouteDetailAdapter
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.directionapi.DirectionData
import `in`.here.volvo.android.model.directionapi.Route
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DirectionAPICallback
import `in`.here.volvo.android.utils.LocationUtil
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils

class ActivityDriverDetails : VECVBaseLocaleActivity(), View.OnClickListener,
    OnMapReadyCallback {
    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to tell this activity's permission
         * prompt apart from others passed to super.
         */
        private const val REQUEST_CODE_ASK_PERMISSIONS = 1
        private val RUNTIME_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
        )

        /**
         * Returns false at the first permission not granted and true only when every permission is
         * granted. Below API 23 it returns true without checking, because permissions are granted
         * at install time there.
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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


    }


    var currentLat:String =""
    var currentLngi:String =""
    var currentadress:String =""

    val RC_LOCATION = 3001
    var mPref: SharedPreferenceUtils? = null
    private var mapFragment: SupportMapFragment? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Set in onActivityResult only after both stored coordinates parse; route creation is skipped
     * otherwise.
     */
    private var currentPosLat: Double = 0.toDouble()
    private var currentPosLong: Double = 0.toDouble()
    /**
     * Kept so that addPolyLine can remove the previous route line before drawing a new one.
     */
    private var polylineFinal: Polyline? = null
    var dealerlat: String = ""
    var dealerlongi: String = ""
    var loc: String = ""
    var mapRoutes = ArrayList<Route>()
    /**
     * Set by rawRouteOnMap; reading it in openBottomDilog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var m_route: Route


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_details)
        homestatus()
        // Keeps the display awake while this screen is shown, since it is used during driving.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mPref = SharedPreferenceUtils(this)

        // An empty string is the default when nothing is stored, which later makes
        // onActivityResult return before drawing a route.
        currentLat = mPref!!.getString(MyConstants.LATITUDE,"")
        currentLngi = mPref!!.getString(MyConstants.LONGITUDE,"")
        currentadress = mPref!!.getString(MyConstants.CURRENTADRESS,"")

        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            setVehicleListEmpty(intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false))
        }
     findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        getAddress(currentLat, currentLngi)


        // The map is set up here only when all permissions are already granted; otherwise
        // onRequestPermissionsResult sets it up after the prompt.
        if (hasPermissions(this, *RUNTIME_PERMISSIONS)) {
            setupMapFragmentView()
        } else {
            ActivityCompat.requestPermissions(
                this,
                RUNTIME_PERMISSIONS,
                REQUEST_CODE_ASK_PERMISSIONS
            )
        }

        findViewById<AppCompatEditText>(R.id.starting_point_et).setText(currentadress)
        findViewById<AppCompatTextView>(R.id.end_point_et).setOnClickListener {
            val pickIntent = Intent( this@ActivityDriverDetails,ActivitySearchLocation::class.java)
            // The picked place comes back through onActivityResult under RC_LOCATION.
            startActivityForResult(pickIntent, RC_LOCATION)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        setupDriverBottomNavigationControls(this, intent)
        setBottomView()
        viewInitialization()
    }

    private fun viewInitialization() {
        findViewById<AppCompatTextView>(R.id.tvHeader).setText(resources.getString(R.string.txt_pilot_route))
        // Placeholder "(-- km)" stays until openBottomDilog writes the real distance.
        findViewById<AppCompatTextView>(R.id.tvDistance).setText("(--" + " " + resources.getString(R.string.txt_km2) + ")")
        findViewById<Button>(R.id.viewAllRouteListBtn).setOnClickListener(this)

        val bottomSheetBehavior =  BottomSheetBehavior.from(findViewById<NestedScrollView>(R.id.bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        // One toast is shown for each denied permission, and the map is set up afterwards whether
        // or not everything was granted.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // When the rationale should not be shown, the user can no longer be asked
                    // again, so the message also points to the app settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                        Toast.makeText(
                            this,
                            getString(R.string.required_permission) + " " + permissions[index] + " "
                                    + getString(R.string.not_granted) + ". "
                                    + getString(R.string.please_goTo_settings_andTurn_onForApp),
                                Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.required_permission) + " " + permissions[index] + " "
                                    + getString(R.string.not_granted),
                                Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            setupMapFragmentView()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
    private fun setupMapFragmentView() {
        // The cast is nullable, so a missing fragment leaves mapFragment null and getMapAsync is
        // skipped.
        mapFragment = supportFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    //region <------------Animate and center camera on maps---------->
    private fun animateCamera(latLng: LatLng, zoomLevel: Double) {
        // Jumps straight to the position with no animation; the Double zoom is narrowed to Float
        // for the Maps API.
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel.toFloat()))
    }
    private fun moveToPosition(lat: String, longi: String) {
        if (lat.isNotEmpty() && longi.isNotEmpty()) {
            val options = MarkerOptions().position(LatLng(lat.toDouble(), longi.toDouble())).title("")
            animateCamera(options.position, 3.0)
        }
    }
    private fun moveToCenter() {
        if (mGoogleMap != null) {
            // Centres on a fixed coordinate at the same wide zoom, only once the map exists.
            val options = MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")
            animateCamera(options.position, 3.0)
        }
    }

    //endregion

    override fun onMapReady(googleMap: GoogleMap) {
        // Until this runs, mGoogleMap is null and every map call in the class that uses a safe
        // call does nothing.
        mGoogleMap = googleMap
        moveToCenter()
        mGoogleMap?.uiSettings?.isCompassEnabled = false
        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
    }

    fun createRoute() {
        val waypoints: ArrayList<LatLng> = ArrayList<LatLng>()
        // Clears earlier markers and polylines so that only the new route is shown.
        mGoogleMap?.clear()
        val startPosition = LatLng(currentLat.toDouble(), currentLngi.toDouble())
        val finalPosition = LatLng(dealerlat.toDouble(), dealerlongi.toDouble())
        try {
            // Start marker: a blue drawable resized to 80 by 80 px; a failure is only logged, so
            // route lookup still goes on.
            val options = MarkerOptions()
                .position(LatLng(currentLat.toDouble(), currentLngi.toDouble()))
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CommonMethods.resizeBitmap(
                            this,
                            VECVImageUtils.getMarkerDrawable("blue"),
                            80,
                            80
                        )
                    )
                )
                .draggable(false)
            mGoogleMap?.addMarker(options)
        } catch (e: java.lang.Exception) {
            Log.e("HERE", e.message!!)
        }

        /* final Place */
        try {
            // Destination marker, built the same way but green.
            val options = MarkerOptions()
                .position(LatLng(dealerlat.toDouble(), dealerlongi.toDouble()))
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CommonMethods.resizeBitmap(
                            this,
                            VECVImageUtils.getMarkerDrawable("green"),
                            80,
                            80
                        )
                    )
                )
                .draggable(false)
            mGoogleMap?.addMarker(options)
        } catch (e: java.lang.Exception) {
            Log.e("HERE", e.message!!)
        }
        // Directions are requested from start to destination in this order.
        waypoints.add(startPosition)
        waypoints.add(finalPosition)
        LocationUtil.getDirectionData(this, waypoints, object :
            DirectionAPICallback {
            override fun returnDirectionData(directionData: DirectionData) {
                try {
                    // Any exception while drawing, for example when the route list is empty and
                    // data[0] fails, is turned into a toast that includes the service's details
                    // text.
                    rawRouteOnMap(directionData.route)
                } catch (e: Exception) {

                    Toast.makeText(
                        this@ActivityDriverDetails,
                        getString(R.string.error_route_calculation).toString() + " " + directionData.details,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_LOCATION) {
            if (data != null) {
                // Keys must match the extras the search screen puts in its result.
                loc = data.getStringExtra("breakLoc").toString()
                dealerlat = data.getStringExtra("breakLat").toString()
                dealerlongi = data.getStringExtra("brealLongi").toString()


                // The label is shown first, so it stays even if the lines below return early.
                findViewById<AppCompatTextView>(R.id.end_point_et).text = loc
                // Returns without drawing when either stored coordinate is not a number, for
                // example when preferences held an empty string.
                currentPosLat = currentLat.toDoubleOrNull() ?: return
              currentPosLong = currentLngi.toDoubleOrNull() ?: return

                createRoute()

            }
        }
    }
    override fun onClick(v: View?) {

        when (v?.id){

        }
    }

    fun openBottomDilog(){
        // Travel time is in seconds and distance in meters: 1530 s gives 25.5 min and 12345 m
        // gives "(12.3 km)"; %.1f uses the default locale, so the decimal mark may be a comma.
        val summary = m_route.summary
        val travelTimeInSeconds = summary?.travelTime
        val travelTimeInMinutes = travelTimeInSeconds!!.toDouble() / 60

        val summary2 = m_route.summary
        val distance = summary2?.distance
        val distanceInKiloMeters = distance!!.toDouble() / 1000

        findViewById<AppCompatTextView>(R.id.tvDistance).setText("(${String.format("%.1f", distanceInKiloMeters)} ${resources.getString(
            R.string.txt_km2)})")

        findViewById<AppCompatTextView>(R.id.tvTime).setText("${String.format("%.1f", travelTimeInMinutes)} min")

        //For Getting Turn By Turn Information During Navigation
        val maneuvers = m_route.leg[0].maneuver
        findViewById<RecyclerView>(R.id.routeDetailListRv).setAdapter(RouteDetailAdapter(this,maneuvers,currentadress,loc))
        val sizeManeuvers = maneuvers.size
        for (i in 0 until sizeManeuvers) {
            val maneuver = maneuvers.get(i)
            Log.d("waypoints", "turn=" + i + " " + maneuver.action)
            Log.d("waypoints", "distanceToNextManeuver=" + i + " " + maneuver.length)
            Log.d("waypoints", "roadName=" + i + " " + maneuver.roadName)
        }
        findViewById<AppCompatButton>(R.id.tvStartNavigation).setOnClickListener(View.OnClickListener {

            // Navigation opens with the destination strings as picked, not with any point of the
            // computed route.
            CommonMethods.openGMAPNavigation(this@ActivityDriverDetails, dealerlat, dealerlongi)
        })
    }


    fun focusRouteOnMap(route: Route) {
        // Does nothing when no bounds can be made or the map is not ready yet.
        val bounds: LatLngBounds? = CommonMethods.calculateBounds(route)
        if (bounds != null && mGoogleMap != null) {
            // Posted with a one second delay on the main thread; a bounds update with padding
            // needs the map view to already have a size, and 200 px of padding keeps the route
            // away from the edges.
            Handler(Looper.getMainLooper()).postDelayed({
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        200
                    )
                )
            }, 1000)
        }
    }

    fun rawRouteOnMap(data: List<Route>) {
        // Only the first returned route is used, and it is stored before openBottomDilog and
        // focusRouteOnMap read m_route.
        m_route = data[0]
        val lineData: MutableList<LatLng> = java.util.ArrayList<LatLng>()
       openBottomDilog()
       focusRouteOnMap(m_route)
        val shapeSize = m_route.shape.size
        for (i in 0 until shapeSize) {
            val shape = m_route.shape[i]
            // Each shape entry is a "lat,lng" string, so "12.97,77.59" becomes LatLng(12.97,
            // 77.59); an entry without a comma throws at shapes[1].
            val shapes = shape.split(",").toTypedArray()
            lineData.add(LatLng(shapes[0].toDouble(), shapes[1].toDouble()))
        }
        addPolyLine(lineData)


    }

    fun addPolyLine(paths: List<LatLng>) {
        // this is added to make sure old routes are removed
        if (polylineFinal != null) {
            // Removing the old line keeps only one route polyline on the map when a route is drawn
            // more than once.
            polylineFinal!!.remove()
        }
        val po = PolylineOptions()
        for (p in paths) {
            po.add(p)
        }
        Log.d("pathssize", paths.size.toString())
        po.color(Color.BLUE)
        // Geodesic segments follow the earth's curve between shape points, drawn in blue.
        po.geodesic(true)
        // The new line is stored for removal on the next call; without a map it stays null.
        polylineFinal = mGoogleMap?.addPolyline(po)
    }

    fun createMarkerImage(context: Context, resourceId: Int): Bitmap? {
        var mutableBitmap: Bitmap? = null
        var bitmap: Bitmap? = null
        var canvas: Canvas? = null
        try {
            val resources: Resources = context.getResources()
            val scale: Float = resources.getDisplayMetrics().density
            // Resource bitmaps are decoded immutable, so a mutable copy is made and then scaled to
            // a fixed 50 by 70 px, ignoring the original aspect ratio.
            mutableBitmap = BitmapFactory.decodeResource(resources, resourceId)
            val config = mutableBitmap.config ?: Bitmap.Config.ARGB_8888
            // resource bitmaps are imuttable,
            // so we need to convert it to mutable one
            val editedBitmap = mutableBitmap.copy(config, true)
            mutableBitmap = Bitmap.createScaledBitmap(editedBitmap, 50, 70, false)

            // The base is a 120 by 120 px transparent square (radius 60); the icon is centred on x
            // = 60 and starts 30 px from the top, so a 50 by 70 icon lands at left 35, right 85,
            // bottom 100.
            bitmap = createTransparentBitmapCircle(60)
            canvas = Canvas(bitmap)
            val centreSpace = 30
            canvas.drawBitmap(mutableBitmap, null, Rect(
                60 - mutableBitmap.width / 2,
                centreSpace,
                60 - mutableBitmap.width / 2 + mutableBitmap.width,
                mutableBitmap.height + centreSpace
            ), null)
            // new antialised Paint
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // text color
            paint.setColor(Color.BLACK)
            // text size in pixels
            paint.setTextSize(4 * scale)
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            // Any failure while decoding or drawing returns null instead of a partial image.
            bitmap = null
        }
        return bitmap
    }

    fun createTransparentBitmapCircle(r: Int): Bitmap {
        // Returns a 2r by 2r ARGB_8888 bitmap; the circle is painted in a fully transparent
        // colour, so every pixel stays transparent.
        val output = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.color = 0x00000000
        paint.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return output
    }

    override fun setBottomView() {
        // Every tab is tinted blue_grey with darkblue text except the navigation tab, which gets
        // colorPrimaryDark to mark it as the current screen.
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<ImageView>(R.id.ivHome).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)
        findViewById<ImageView>(R.id.ivnavi).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.blue_grey
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))
        // The navigation tab is disabled so a tap on the current screen's tab is not delivered.
        findViewById<LinearLayout>(R.id.navigation_driver_location).isEnabled = false
    }



}
