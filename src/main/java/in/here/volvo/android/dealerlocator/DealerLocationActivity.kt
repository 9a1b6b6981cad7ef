/*
 * Shows a driving route from a start point to a dealer on a Google map, with a searchable start
 * address and route summary. Start coordinates and address come from intent extras or shared
 * preferences, and the dealer's come from extras or fixed defaults. Once the map fragment delivers
 * the map, onMapReady wires the map-type buttons and calls createRoute, which adds two markers and
 * requests directions; the callback rawRouteOnMap stores the first route in m_route, fills time,
 * distance and maneuvers through setDAta, frames the camera and draws one polyline. Picking a
 * typed suggestion clears the map and rebuilds the route from that place, while mPlacesList is
 * shared with the suggestion adapter.
 */
package `in`.here.volvo.android.dealerlocator

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.driverdashboard.adapter.RouteDetailAdapter
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.directionapi.DirectionData
import `in`.here.volvo.android.model.directionapi.Route
import `in`.here.volvo.android.trackfleet.model.PlacesSuggestionModel
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DirectionAPICallback
import `in`.here.volvo.android.utils.LocationUtil
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode
import `in`.here.volvo.android.utils.vecvheremaputils.HereMapPlacesAutoSuggest
import `in`.here.volvo.android.utils.vecvheremaputils.PlacesSuggestionsResultObserver
import `in`.here.volvo.android.utils.vecvheremaputils.models.PlacesResults
import kotlinx.android.synthetic.main.activity_dealer_location.*

class DealerLocationActivity : VECVBaseLocaleActivity(), PlacesSuggestionAdapterDealor.ClickListener, OnMapReadyCallback {
    companion object {
        private val REQUEST_CODE_ASK_PERMISSIONS = 1
        /**
         * Only ACCESS_FINE_LOCATION here is a runtime permission; the other three are granted at
         * install, so they pass the check without a prompt.
         */
        private val RUNTIME_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        /**
         * Below API 23 (M) permissions are granted at install, so the result is true. From API 23
         * every listed permission must be granted, and an empty list also gives true because all
         * on an empty array is true.
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> permissions.all {
                ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            else -> true
        }
    }

    var dealeraddress:String = ""
    var dealerlat: String=""
    var dealerlongi: String=""
    var currentLat: String=""
    var currentLngi: String=""
    var currentadress:String=""
    var mPref: SharedPreferenceUtils?=null
    var mapRoutes = java.util.ArrayList<Route>()
    var count:String=""
    private var mapFragment: SupportMapFragment? = null
    private var map: GoogleMap? = null
    // The adapter holds this same list instance, so it must be changed in place with clear and add
    // followed by notifyDataSetChanged, never reassigned.
    val mPlacesList: ArrayList<PlacesSuggestionModel> = ArrayList()
    var mAdapter: PlacesSuggestionAdapterDealor? = null
    private var mPolylines = ArrayList<Polyline>()
    // The single route line currently on the map; addPolyLine removes it before adding the next
    // one so routes do not pile up.
    private var polylineFinal: Polyline? = null
    // Stays null until a suggestion is tapped; getPlaceLatLang does nothing while it is null.
    var mSelectedPlacesSuggestionModel: PlacesSuggestionModel? = null

    var startLatitude: String = "0.0"
    var startLongitude: String = "0.0"
    // Latest route from the directions callback; setDAta reads its summary and first leg.
    private var m_route: Route?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_dealer_location)

            homestatus()

            if(intent.hasExtra("HEADER_VALUE")){
                tvUserName.setText(""+intent.getStringExtra("HEADER_VALUE"))
            }else{
                tvUserName.setText(resources.getString(R.string.dealer_locator))
            }

            // The badge count is copied from a shared constant at creation and is not refreshed
            // while this screen is open.
            count=MyConstants.notiCount
            txt_noti_count.setText(count)

            ivMenu.visibility=View.VISIBLE
            ivMenu.setImageResource(R.drawable.whiteback)

            val view = findViewById<View>(R.id.bottomView)
            setupBottomNavigationControls(view, this, intent)

            setBottomView()

            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mPref = SharedPreferenceUtils(this)

            // Intent extras take precedence over the saved location, so a caller can route from
            // any point; without extras the stored last location is used.
            currentLat= if(intent.hasExtra("srclat")){
                intent.getStringExtra("srclat")!!
            }else{
                mPref?.getString(MyConstants.LATITUDE, "")!!
            }
            currentLngi = if(intent.hasExtra("srclng")){
                intent.getStringExtra("srclng")!!
            }else{
                mPref?.getString(MyConstants.LONGITUDE, "")!!
            }

            currentadress= if(intent.hasExtra("srcaddress")){
                intent.getStringExtra("srcaddress")!!
            }else{
                mPref?.getString(MyConstants.CURRENTADRESS, "")!!
            }

            // Without extras the dealer address shows "NA" and the coordinates "0.0" still parse,
            // so a route is still requested toward 0.0, 0.0.
            dealeraddress= if(intent.hasExtra("dealeraddress")){
                intent.getStringExtra("dealeraddress")!!
            }else{
                "NA"
            }

            dealerlat= if(intent.hasExtra("dealerlat")){
                intent.getStringExtra("dealerlat")!!
            }else{
                "0.0"
            }

            dealerlongi= if(intent.hasExtra("dealerlongi")){
                intent.getStringExtra("dealerlongi")!!
            }else{
                "0.0"
            }

            // If permissions are missing, the map is set up later in onRequestPermissionsResult,
            // which does so whether or not they were granted.
            if (hasPermissions(this, *RUNTIME_PERMISSIONS)) {
                setupMapFragmentView()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS
                )
            }
            if (currentadress.length == 0) {
                try {
                    GMapRevGeocode.getAddressByLatLngHMap(
                        currentLat.toDouble(),
                        currentLngi.toDouble(),
                        getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                starting_point_et.setText(address)
                            }
                        })
                } catch (e: Exception) {
                }
            } else {
                starting_point_et.setText(currentadress)
            }

            end_point_et.setText(dealeraddress)

            ivMenu.setOnClickListener{
                onBackPressed()
            }

            ivNoti1.setOnClickListener{
                val i=Intent(this, BellIconInitActivity::class.java)
                i.putExtra("countvalue", "")
                startActivity(i)
            }

            // The selection passed here is still null, and the list is empty until the first
            // suggestions arrive.
            mAdapter = PlacesSuggestionAdapterDealor(
                this@DealerLocationActivity,
                mPlacesList,
                mSelectedPlacesSuggestionModel,
                this@DealerLocationActivity
            )

            rvAddressLocator!!.adapter = mAdapter

            starting_point_et.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Only queries of 3 to 9 characters fetch suggestions, 100 ms after the edit. Each
                // qualifying edit posts its own request, and earlier posts are not cancelled.
                // Other lengths empty the backing list and refresh the adapter.
                override fun afterTextChanged(s: Editable?) {
                    // Text set from code, as in the current-location button or a picked
                    // suggestion, also reaches this watcher, so a 3 to 9 character address fetches
                    // suggestions again.
                    if (s != null && s.isNotEmpty() && s.toString().length > 0) {
                        if (3 <= s.toString().length && s.toString().length < 10) {
                            // Typing "abcd" posts two requests, for "abc" and "abcd"; whichever
                            // reply arrives last fills the list.
                            val handler = Handler()
                            handler.postDelayed({
                                getPlacesSuggestion(s.toString())
                            }, 100)
                        } else {
                            mPlacesList.clear()
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        mPlacesList.clear()
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            })

            // Hands off to external navigation toward the dealer coordinates only; the chosen
            // start point is not passed.
            tvStart.setOnClickListener{
                CommonMethods.openGMAPNavigation(this, dealerlat, dealerlongi)
            }

            // Resets to the start values read in onCreate, not a fresh location fix, and clears
            // markers and line first because createRoute adds to the map without clearing.
            rltvCurrentLocation.setOnClickListener{
                try{
                    map?.clear()
                    starting_point_et.setText(currentadress)
                    createRoute(currentLat,currentLngi)
                }catch (e:Exception){

                }
            }

            tvExit.setOnClickListener {
                finish()
            }
        } catch (e: Exception) {
        }
    }

    // Runs from onMapReady, after map is set; the handlers still go through setMapTypeAndDetails,
    // which does nothing while map is null.
    private fun initClickEvent() {
        try {
            fab_map_layer.setOnClickListener {
                if(ll_map_type.visibility==View.VISIBLE){
                    ll_map_type.visibility=View.GONE
                }else{
                    ll_map_type.visibility=View.VISIBLE
                }
            }

            // Normal is highlighted at start to match the default map type.
            tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))

            tvNormalMap.setOnClickListener {
                setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL,tvNormalMap,false)
            }

            tvSatelliteMap.setOnClickListener {
                // Satellite uses the hybrid type with traffic on, and the traffic option below
                // uses the normal type with traffic on, so two options turn traffic on and two
                // turn it off.
                setMapTypeAndDetails(GoogleMap.MAP_TYPE_HYBRID,tvSatelliteMap,true)
            }

            tvTerrainMap.setOnClickListener {
                setMapTypeAndDetails(GoogleMap.MAP_TYPE_TERRAIN,tvTerrainMap,false)
            }

            tvTrafficMap.setOnClickListener {
                setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL,tvTrafficMap,true)
            }
        } catch (e: Exception) {
        }
    }

    // Applies the type and traffic flag, then highlights only the chosen label and hides the
    // picker; with no map nothing changes, the picker included.
    private fun setMapTypeAndDetails(mapType: Int, tvType:AppCompatTextView, trafficStatus:Boolean){
        try {
            if (map != null) {
                map?.mapType = mapType
                map?.isTrafficEnabled = trafficStatus
                resetChooseMapText()
                tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                ll_map_type.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }
    private fun resetChooseMapText() {
        try {
            tvNormalMap.setTextColor(resources.getColor(R.color.black))
            tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
            tvTerrainMap.setTextColor(resources.getColor(R.color.black))
            tvTrafficMap.setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {
        }
    }

    // Shows one long toast per denied permission. When the system would not show a rationale, the
    // message also tells the user to turn the permission on in settings.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                            Toast.makeText(
                                this,
                                getString(R.string.required_permission) + " " + permissions[index] + " " + getString(
                                    R.string.not_granted
                                ) + ". " + getString(R.string.please_goTo_settings_andTurn_onForApp),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                this,
                                getString(R.string.required_permission) + " " + permissions[index] + " " + getString(
                                    R.string.not_granted
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // The map is set up even after a denial; the shown map code never enables the
                // location layer.
                setupMapFragmentView()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }

    }

    // getMapAsync calls onMapReady once the map is ready; a missing fragment means the map is
    // never delivered and no route is drawn.
    private fun setupMapFragmentView() {
        try {
            mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            if (mapFragment != null) {
                mapFragment?.getMapAsync(this)
            }
        } catch (e: Exception) {
        }
    }

    // Jumps the camera with moveCamera, without animation; the Double zoom is narrowed to Float.
    private fun animateCamera(latlng: LatLng, zoom: Double) {
        try {
            if (map != null) {
                map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom.toFloat()))
            }
        } catch (e: Exception) {
        }
    }

    // The MarkerOptions only turns the strings into a LatLng and is never added to the map; both
    // strings must be non-empty and parseable, or nothing moves.
    private fun moveToPosition(lat: String?, longi: String?) {
        try {
            if (!lat.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                val options = MarkerOptions().position(
                    LatLng(
                        lat?.toDouble()!!,
                        longi?.toDouble()!!
                    )
                ).title("")
                val latLng = options.position
                animateCamera(latLng, 3.0)
            }
        } catch (e: Exception) {
        }
    }

    // Same jump as moveToPosition with fixed coordinates, guarded by the map check instead of
    // string checks.
    private fun moveToCenter() {
        try {
            if (map != null) {
                val options = MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")
                val latLng = options.position
                animateCamera(latLng, 3.0)
            }
        } catch (e: Exception) {
        }
    }

    // Order matters: map must be stored before initClickEvent and createRoute, which both read it.
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            map = googleMap
            initClickEvent()
            moveToPosition("20.5937", "78.9629")
            // Map taps are consumed and do nothing.
            map?.setOnMapClickListener {
            }
            // The route check below runs after createRoute has added its markers, so if a route is
            // already stored, clearing the map also removes them.
            createRoute(currentLat,currentLngi)
            if (map != null && m_route != null) {
                map?.clear()
                m_route = null
            }
            if (map != null) {
                // Compass and map toolbar are switched off whenever the map is present.
                map?.uiSettings?.isCompassEnabled = false
                map?.uiSettings?.setMapToolbarEnabled(false)
            }
        } catch (e: Exception) {
        }
    }

    // Both ends are parsed first, so a bad start or dealer string aborts before any marker or
    // request. Each marker has its own try, so an icon failure drops only that marker: red 80x80
    // at the start, blue 80x80 at the dealer. The map is not cleared here; callers clear it first.
    fun createRoute(lattitude:String, longitude:String){
        try{
            val origin = LatLng(lattitude.toDouble(), longitude.toDouble())
            val destination = LatLng(dealerlat.toDouble(), dealerlongi.toDouble())

            try{
                val markerOptions = MarkerOptions()
                    .position(LatLng(lattitude.toDouble(), longitude.toDouble()))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            CommonMethods.resizeBitmap(
                                this, VECVImageUtils.getMarkerDrawable("red"), 80, 80
                            )
                        )
                    ).draggable(false)

                if (map != null) {
                    map?.addMarker(markerOptions)
                }
            }catch (e:Exception){

            }

            try{
                val markerOptions = MarkerOptions()
                    .position(LatLng(dealerlat.toDouble(), dealerlongi.toDouble()))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            CommonMethods.resizeBitmap(
                                this, VECVImageUtils.getMarkerDrawable("blue"), 80, 80
                            )
                        )
                    ).draggable(false)
                if (map != null) {
                    map?.addMarker(markerOptions)
                }
            }catch (e:Exception){

            }

            val wayPoints = ArrayList<LatLng>()
            wayPoints.add(origin)
            wayPoints.add(destination)

            // Waypoints go origin then destination. rawRouteOnMap rethrows its errors, so a reply
            // with no routes or a bad shape point ends in the error toast with the reply's
            // details.
            LocationUtil.getDirectionData(this, wayPoints,
                object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {
                        try {
                            rawRouteOnMap(directionData.getRoute())
                        } catch (e: Exception) {
                            Toast.makeText(
                                this@DealerLocationActivity,
                                getString(R.string.error_route_calculation) + " "
                                        + directionData.getDetails(), Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                })

        }catch (e: java.lang.Exception){
        }
    }

    // The division by 60 turns travelTime into minutes, and under 60 minutes only minutes are
    // shown. For example 3000 gives 50 min, while 5400 gives 90, shown as 1 Hrs 30 min. Distance
    // is divided by 1000 and shown to one decimal, so 12345 becomes 12.3 in the default locale's
    // format. The detail list uses the first leg's maneuvers with both addresses. An exception,
    // such as a missing summary, stops the remaining steps.
    fun setDAta(){
        try{
            val finaltime = m_route?.getSummary()?.travelTime
            val lowtime = finaltime!!.toDouble()
            val hourvalue = 60

            val mutable = lowtime.div(hourvalue)
            if (mutable < 60) {
                tvTimeLocator.text = "" + mutable.toInt() + " min"
            }else {
                tvTimeLocator.text = "" + (mutable / hourvalue).toInt() + " Hrs " + (mutable % hourvalue).toInt() + " min"
            }

            val distance = m_route?.getSummary()?.distance
            val value: Double = distance?.toDouble()!!.div(1000)
            tvDistanceLocator.text=" "+String.format("%.1f",value)+" "+resources.getString(R.string.txt_km2)

            val leg = m_route!!.getLeg()!![0].maneuver

            routeDetailListRv.adapter =  RouteDetailAdapter(this, leg, currentadress, dealeraddress)

            val legList = ArrayList<Waypoint>()
            leg.forEachIndexed { index, it ->
                legList.add(Waypoint(""+it.action, ""+it.roadName, ""+it.length))
            }

            // Set again on each route; like tvStart it navigates to the dealer coordinates only.
            tvStartNavigation.setOnClickListener {
                CommonMethods.openGMAPNavigation(this, dealerlat, dealerlongi)
            }
        }catch (e:java.lang.Exception){
        }
    }
    // Frames the route with 200 px padding. The move runs one second later on the main thread,
    // outside this try, so an error there is not caught here.
    private fun focusRouteOnMap(route: Route) {
        try {
            val mapBounds = CommonMethods.calculateBounds(route)
            if (mapBounds != null) {
                if (map != null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 200))
                    }, 1000)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    // Only the first route is drawn. An empty list throws at get(0), and the error is passed on to
    // the caller. Each shape point is a "lat,lng" string split on the comma.
    fun rawRouteOnMap(data: List<Route>){
        try{
            m_route = data.get(0)
            val mpoints = ArrayList<LatLng>()
            val route: Route? = m_route
            if (route != null) {
                // Summary and camera are updated before the shape is parsed, so a bad point still
                // leaves the text filled while the line is not drawn. A point "10.5,20.25" becomes
                // LatLng(10.5, 20.25).
                setDAta()
                focusRouteOnMap(route)
                for (j in route.getShape().indices) {
                    val latlt = route.getShape()[j]
                    val latlet: List<String> = latlt.split(",")
                    mpoints.add(LatLng(latlet.get(0).toDouble(), latlet.get(1).toDouble()))
                }
            }
            addPolyLine(mpoints)
        }catch (e:java.lang.Exception){
            // Rethrowing lets returnDirectionData show the route error toast.
            throw e
        }
    }
    // An empty path list still replaces the old line, with one that has no points. Geodesic draws
    // each segment as a great-circle arc.
    fun addPolyLine(paths: List<LatLng>) {
        try {
            if (polylineFinal != null) {
                polylineFinal!!.remove()
            }
            val polyLineOptions = PolylineOptions()
            for (i in paths) {
                polyLineOptions.add(i)
            }
            polyLineOptions.color(Color.BLUE)
            polyLineOptions.geodesic(true)
            polylineFinal = map?.addPolyline(polyLineOptions)
        } catch (e: java.lang.Exception) {
        }
    }

    // Suggestions are biased by the saved location, with fixed fallback coordinates when none is
    // stored.
    fun getPlacesSuggestion(searchKey: String) {
        try {
            HereMapPlacesAutoSuggest.getSuggestionsWithContext(this,
                vecvSharedPrefManager.getString(MyConstants.LATITUDE,"20.5937"),
                vecvSharedPrefManager.getString(MyConstants.LONGITUDE,"78.9629"),
                searchKey,
                10,
                object : PlacesSuggestionsResultObserver() {
                    // Each reply replaces the whole list. The full name is title plus vicinity
                    // when present, so "Station Road" with "Sector 5" becomes "Station Road,
                    // Sector 5". The list is hidden when no results come back.
                    override fun onSuggesstionsReceived(placesList: ArrayList<PlacesResults>) {
                        mPlacesList.clear()
                        for (placesResults in placesList) {
                            var fullName = placesResults.getTitle()
                            if (!placesResults.getVicinity().isNullOrEmpty()) {
                                fullName += ", " + placesResults.getVicinity()
                            }
                            mPlacesList.add(
                                PlacesSuggestionModel(
                                    placesResults.getId(),
                                    "" + placesResults.getTitle(),
                                    "" + fullName,
                                    placesResults.getPosition()
                                )
                            )
                        }
                        val view = findViewById<RecyclerView>(R.id.rvAddressLocator)
                        view.visibility = if (mPlacesList.size <= 0) View.GONE else View.VISIBLE
                        mAdapter!!.notifyDataSetChanged()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPlaceLatLang(itemModel: PlacesSuggestionModel) {
        try {
            if (mSelectedPlacesSuggestionModel != null) {
                starting_point_et.setText(itemModel.getFullName())
                startLatitude = itemModel.getLatLng()[0].toDouble().toString()
                startLongitude = itemModel.getLatLng()[1].toDouble().toString()
                createRoute(startLatitude, startLongitude)
            }
        } catch (e: Exception) {
        }
    }

    // The map is cleared first so the old markers and line go before createRoute draws new ones,
    // and the list is emptied and hidden so the picked item closes the suggestions.
    override fun onPlaceSelected(itemModel: PlacesSuggestionModel) {
        try {
            map?.clear()
            mPlacesList.clear()
            rvAddressLocator.visibility=View.GONE
            mSelectedPlacesSuggestionModel = itemModel
            // The adapter receives the selection before the refresh, so it can mark the chosen
            // item.
            mAdapter!!.setMSelectedPlaceModel(mSelectedPlacesSuggestionModel!!)
            mAdapter!!.notifyDataSetChanged()
            getPlaceLatLang(mSelectedPlacesSuggestionModel!!)
        } catch (e: Exception) {
        }
    }

    // Empty here, so the call in onCreate changes nothing on this screen.
    override fun setBottomView() {
    }
}
