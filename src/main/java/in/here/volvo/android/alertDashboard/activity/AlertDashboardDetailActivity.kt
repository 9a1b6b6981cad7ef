/*
 * Shows the details of one alert handed over in the launching Intent: the vehicle number, pilot,
 * time, alert subtype, a reverse-geocoded address and a map marker at the alert position. onCreate
 * inflates the layout, then viewInitialization copies the extras into the string fields, fills the
 * text views, requests the map and wires the click handlers. onMapReady later reads lat, lng and
 * selectedalertType from those fields to place the marker. When selectedalertType contains "mobi",
 * both the labels and the marker icon switch to an immobilizer variant. The map-type chips route
 * through setMapTypeAndDetails, which needs mMap to have been assigned in onMapReady first.
 */
package `in`.here.volvo.android.alertDashboard.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode

class AlertDashboardDetailActivity : VECVBaseLocaleActivity(),
    OnMapReadyCallback, View.OnClickListener {
    /**
     * Assigned in viewInitialization before any preference is read.
     */
    lateinit var mPref: SharedPreferenceUtils
    var token: String = ""
    var deviceId: String = ""
    /**
     * Assigned only in onMapReady; touching it earlier throws
     * UninitializedPropertyAccessException, which the callers catch, so map-type taps do nothing
     * until the map is ready.
     */
    private lateinit var mMap: GoogleMap
    /**
     * These start empty and viewInitialization fills them from the Intent extras; the display code
     * tests isEmpty() to choose between the value and a dash.
     */
    var alertTime: String = ""
    var regNo: String = ""
    var chassyNo: String = ""
    var pilotName: String = ""
    var alertType: String = ""
    /**
     * Only tested for the substring "mobi", which switches the labels in viewInitialization and
     * the marker icon in onMapReady.
     */
    var selectedalertType: String = ""
    var count: String = ""
    var lat: String = ""
    var lng: String = ""
    /**
     * Stays 0 unless the Intent carries "countvalue"; the bell icon passes it on to
     * BellIconInitActivity.
     */
    var countvalue:Int=0
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Any exception during setup is swallowed with no log, so a failure leaves the screen only
        // partly built.
        try{
        setContentView(R.layout.activity_alert_dashboard_detail)
        viewInitialization()
        val bottomview = findViewById<View>(R.id.bottomView)
        setupBottomNavigationControls(bottomview, this, intent)
        // Runs after setupBottomNavigationControls, so its colours and the disabled state are
        // applied last.
        setBottomView()
    }catch(e:Exception){}
    }

    /**
     * The order matters here: the fields must be filled before the immobilizer branch and the
     * geocode call read them, and the map chips only work once onMapReady has assigned mMap.
     */
    private fun viewInitialization() {
        try {
            // If the layout has no SupportMapFragment with this id, the cast throws, the error is
            // only printed, and onMapReady never runs.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        count = MyConstants.getNotiCount()
        findViewById<AppCompatTextView>(R.id.tvHeader).text=getString(R.string.tv_alert_dash)
        findViewById<TextView>(R.id.txt_noti_count).text = count
        if (intent.hasExtra("countvalue")) {
            countvalue=intent.getIntExtra("countvalue",0)

        }
        mPref = SharedPreferenceUtils(this)
        token = mPref.getString("token", "")
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))

        try {
            findViewById<AppCompatTextView>(R.id.tvEventTypeStatus1).text=intent.getStringExtra("alertType")
            // Both extras are required together; if only one is present neither field is set and
            // the vehicle row shows an empty chassis number.
            if (intent.hasExtra("regNo") && intent.hasExtra("chassisNo")) {
                chassyNo=intent.getStringExtra("chassisNo").toString()
                regNo=intent.getStringExtra("regNo").toString()
            }
            if(intent.getStringExtra("alertTime").toString().isNotEmpty()) {
                alertTime = intent.getStringExtra("alertTime").toString()
                findViewById<TextView>(R.id.tvDateAndTime1).text = alertTime
            }
            else{
                findViewById<TextView>(R.id.tvDateAndTime1).text="-"
            }
            if (intent.hasExtra("pilotName")) {
                pilotName = intent.getStringExtra("pilotName").toString()
            }

            // A missing subtype becomes an empty string rather than null, so the alert-type row is
            // blank.
            alertType= intent.getStringExtra("alertSubType").orEmpty()
            lat=intent.getStringExtra("lat").toString()
            lng=intent.getStringExtra("longi").toString()
            // The registration number is preferred and the chassis number is the fallback, e.g.
            // regNo "" and chassyNo "X1" shows "X1".
            if(regNo.isEmpty()){
                findViewById<TextView>(R.id.tvVehRegNum1).text = chassyNo
            }
            else{
                findViewById<TextView>(R.id.tvVehRegNum1).text = regNo
            }

            if(pilotName.isEmpty()){
                findViewById<TextView>(R.id.tvPilotName1).text = "-"
            }
            else{
                findViewById<TextView>(R.id.tvPilotName1).text = pilotName
            }
            findViewById<TextView>(R.id.tvAlertTypeText).text = alertType
            if (intent.hasExtra("selectedAlertType")){
                selectedalertType=intent.getStringExtra("selectedAlertType").toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The immobilizer branch reuses the same rows with new meanings: the date row now shows
        // the odometer, the alert-type row shows the alert time, and the pilot row shows the
        // subtype. It overwrites the values written above.
        if (selectedalertType.contains("mobi")) {
            try {
                findViewById<LinearLayout>(R.id.laygenratedBy).visibility=View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvHeader).text="VEHILCE IMMOBILIZER"
                findViewById<TextView>(R.id.tvDateAndTimeDes).text="Odometer (Km)"
                findViewById<TextView>(R.id.tvAlertTypeTextDes).text="Alert Generation Time"
                findViewById<TextView>(R.id.tv_genratedBy).text="-"
                if(intent.getStringExtra("odo").toString().isNotEmpty()) {
                    // The odometer is shown as a whole number of kilometres, e.g. "12345.6"
                    // becomes 12345.6, then 12345, then "12345", with toInt truncating toward
                    // zero. Text that is not numeric throws NumberFormatException, caught below,
                    // which skips the relabelling that follows.
                    findViewById<TextView>(R.id.tvDateAndTime1).text=intent.getStringExtra("odo").toString().toDouble().toInt().toString()
                }
                else{
                    findViewById<TextView>(R.id.tvDateAndTime1).text="-"
                }
                if(intent.getStringExtra("alertTime").toString().isNotEmpty()) {
                    alertTime = intent.getStringExtra("alertTime").toString()
                    findViewById<TextView>(R.id.tvAlertTypeText).text = alertTime
                }
                else{
                    findViewById<TextView>(R.id.tvAlertTypeText).text = "-"
                }
                findViewById<TextView>(R.id.tvPilotNameDes).text="Alert Type "
                findViewById<TextView>(R.id.tvPilotName1).text = alertType
                findViewById<AppCompatTextView>(R.id.tvEventTypeStatus1).text="Smart Solutions: Vehicle Immobilizer"

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<AppCompatTextView>(R.id.tvNormalMapA).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvSatelliteMapA).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvTerrainMapA).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvTrafficMapA).setOnClickListener(this)

        // Highlights the Normal chip at start, to match the map's default normal type.
        findViewById<AppCompatTextView>(R.id.tvNormalMapA).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        try {
            // A dash is shown unless both coordinates are non-empty. A coordinate that does not
            // parse as a double throws, and the exception is caught below, so the location keeps
            // its layout text.
            if(lat.isNotEmpty()) {
                if(lng.isNotEmpty()) {
                    // The address arrives later through the observer callback and is written into
                    // tvLocation1 then, not during this call.
                    GMapRevGeocode.getAddressByLatLngHMap(
                        lat.toDouble(),
                        lng.toDouble(), resources.getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                findViewById<TextView>(R.id.tvLocation1).text =
                                    "" + AppHelperMethod.checkNullThenDashSingle(address)

                            }

                        }
                    )
                }
                else{
                    findViewById<TextView>(R.id.tvLocation1).text=" - "
                }
            }
            else{
                findViewById<TextView>(R.id.tvLocation1).text=" - "
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        click()

    }
    /**
     * Each chip picks a map type. Satellite uses MAP_TYPE_HYBRID, which shows imagery with roads
     * and labels, and Traffic keeps the normal type but turns the traffic layer on. A null view
     * matches no branch.
     */
    override fun onClick(view: View?) {
        try {
            val tvType: AppCompatTextView
            when (view?.id) {
                R.id.tvNormalMapA -> {
                    tvType =
                        findViewById(R.id.tvNormalMapA)
                    setMapTypeAndDetails(
                        GoogleMap.MAP_TYPE_NORMAL,
                        tvType,
                        false
                    )
                }
                R.id.tvSatelliteMapA -> {
                    tvType =
                        findViewById(R.id.tvSatelliteMapA)
                    setMapTypeAndDetails(
                        GoogleMap.MAP_TYPE_HYBRID,
                        tvType,
                        false
                    )
                }
                R.id.tvTerrainMapA -> {
                    tvType =
                        findViewById(R.id.tvTerrainMapA)
                    setMapTypeAndDetails(
                        GoogleMap.MAP_TYPE_TERRAIN,
                        tvType,
                        false
                    )
                }
                R.id.tvTrafficMapA -> {
                    tvType =
                        findViewById(R.id.tvTrafficMapA)
                    setMapTypeAndDetails(
                        GoogleMap.MAP_TYPE_NORMAL,
                        tvType,
                        true
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * First the map type and traffic layer are set, then every chip is reset to black, then the
     * chosen chip is highlighted and the panel is hidden. If the reset ran after the highlight, it
     * would undo it. If mMap is not yet assigned, the first line throws, and nothing else changes:
     * the panel stays open and the colours stay as they were.
     */
    private fun setMapTypeAndDetails(mapType: Int, tvType: AppCompatTextView, trafficStatus: Boolean) {
        try {
            mMap.mapType = mapType
            mMap.isTrafficEnabled = trafficStatus
            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_typeA).visibility = View.GONE
        } catch (e: Exception) {
        }
    }
    /**
     * Called by setMapTypeAndDetails, so that only one chip keeps the highlight colour.
     */
    private fun resetChooseMapText() {
        try {
            findViewById<AppCompatTextView>(R.id.tvNormalMapA).setTextColor(
                resources
                    .getColor(R.color.black)
            )
            findViewById<AppCompatTextView>(R.id.tvSatelliteMapA).setTextColor(
                resources
                    .getColor(R.color.black)
            )
            findViewById<AppCompatTextView>(R.id.tvTerrainMapA).setTextColor(
                resources
                    .getColor(R.color.black)
            )
            findViewById<AppCompatTextView>(R.id.tvTrafficMapA).setTextColor(
                resources
                    .getColor(R.color.black)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the back arrow, the bell icon and the layer button; the four map-type chips are wired
     * separately in viewInitialization.
     */
    private fun click(){
        try{
            findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener {
                onBackPressed()
            })

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener(View.OnClickListener {
                // Forwards the count read from the launching Intent, so the next screen receives
                // the same value, 0 if none was passed.
                startActivity(Intent(this,BellIconInitActivity::class.java).putExtra("countvalue",countvalue))
            })

            findViewById<FloatingActionButton>(R.id.fab_map_layerA).setOnClickListener(View.OnClickListener {
                // Works as a toggle: a visible panel is hidden, and a gone or invisible panel is
                // shown.
                if(findViewById<LinearLayout>(R.id.ll_map_typeA).visibility==View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.ll_map_typeA).visibility = View.GONE
                }
                else{
                    findViewById<LinearLayout>(R.id.ll_map_typeA).visibility = View.VISIBLE
                }
            })
        }catch (e: Exception) {
        }
    }
    /**
     * Overrides the bottom bar styling for this screen. The fleet-tracking, uptime and home tabs
     * get grey icons and dark blue text, the our-services tab is tinted colorPrimaryDark, and
     * ll_fleet_refil is disabled.
     */
    override fun setBottomView() {
        try {
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            // Disabling the LinearLayout stops it from taking clicks, but its child views keep
            // their own enabled state.
            findViewById<LinearLayout>(R.id.ll_fleet_refil).isEnabled = false


        } catch (e: Exception) {

        }
    }
    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Here the alert location gets a marker and the camera is moved to it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigning mMap here is what lets the map-type chips work from now on.
        try {
            mMap = googleMap
            // The map toolbar and compass are switched off, so only the screen's own layer panel
            // controls the map.
            mMap.uiSettings.setMapToolbarEnabled(false)

            mMap.uiSettings.isCompassEnabled = false
            // Both branches need non-empty lat and lng and zoom to level 7; they differ only in
            // the icon, truck_lock for the immobilizer case. With either coordinate empty, no
            // marker is added and the camera stays where it is. A parse failure throws, and the
            // exception is caught below.
            if (selectedalertType.contains("mobi")) {
                if(lat.isNotEmpty()) {
                    if(lng.isNotEmpty()) {
                        val alertLocation = LatLng(
                            lat.toDouble(),
                            lng.toDouble()
                        )
                        mMap.addMarker(
                            MarkerOptions().position(
                                alertLocation
                            ).icon(BitmapDescriptorFactory.fromResource(R.drawable.truck_lock))
                        )
                        mMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                alertLocation,
                                7f
                            )
                        )
                    }
                }
            }
            else{
                // Add a marker at the alert location and move the camera
                if(lat.isNotEmpty()) {
                    if(lng.isNotEmpty()) {
                        val alertLocation = LatLng(
                            lat.toDouble(),
                            lng.toDouble()
                        )
                        mMap.addMarker(
                            MarkerOptions().position(
                                alertLocation
                            ).icon(BitmapDescriptorFactory.fromResource(R.drawable.alert_dashboard_location))
                        )
                        mMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                alertLocation,
                                7f
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
