/*
 * Lets the user pick a place through the Places autocomplete screen, turns that place's name into
 * coordinates with Geocoder, marks it on a map and hands the result back to the screen that
 * started this one. onCreate sets up the header, permissions, the Places SDK and all click
 * handlers. The map arrives later through onMapReady, and every map call first checks that the
 * lateinit map has been assigned. A chosen place comes back through onActivityResult, which stores
 * its name in straddress and calls getLocationFromAddress to fill breakLat and brealLongi and drop
 * a marker. Done then copies these three values into the launching intent and finishes with
 * RESULT_OK.
 */
package `in`.here.volvo.android.breakdown.eosbreakdownstatus

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.floatingactionbutton.FloatingActionButton

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils

import java.io.IOException

/**
 * Implementing OnMapReadyCallback lets initialize pass this activity to getMapAsync, so onMapReady
 * receives the map.
 */
class ActivitySearchGooglePlacsNew : VECVBaseLocaleActivity(), OnMapReadyCallback {
    var activity: Activity? = null
    /**
     * Assigned only in onMapReady. Until then every use is guarded by this::map.isInitialized, so
     * map-type taps or an early geocode result leave the map alone instead of throwing.
     */
    private lateinit var map: GoogleMap
    /**
     * onRequestPermissionsResult matches this code to tell this screen's request apart from
     * others, which it passes to super.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private var mapFragment: SupportMapFragment? = null
    /**
     * hasPermissions needs every entry here granted. If either one is missing, both are requested
     * together.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var mPref: SharedPreferenceUtils? = null
    /**
     * Name of the chosen place. Empty means nothing is selected, and then Done shows a prompt
     * instead of returning.
     */
    var straddress = ""
    /**
     * Latitude and longitude as text. They are written only when geocoding finds a match, and they
     * keep their last values when the search is cleared.
     */
    var breakLat = ""
    var brealLongi = ""
    var count=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_google_placs_new)
        try {
            homestatus()
            // The header falls back to search_from_map both when the extra is absent and when it
            // is present but null.
            if (intent.hasExtra("HEADER_VALUE")) {
                val headerValue = intent.getStringExtra("HEADER_VALUE")
                findViewById<AppCompatTextView>(R.id.tvUserName).text =
                    headerValue ?: resources.getString(R.string.search_from_map)
            } else {
                findViewById<AppCompatTextView>(R.id.tvUserName).text =
                    resources.getString(R.string.search_from_map)
            }
            count= MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).text = count.toString()
            findViewById<AppCompatImageView>(R.id.ivMenu).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)

            mPref = SharedPreferenceUtils(this)
            setupBottomNavigationControls(
                this.findViewById(R.id.bottomView),
                this@ActivitySearchGooglePlacsNew,
                this.intent
            )
            setBottomView()

            activity = this
            // An address passed in pre-fills straddress, so Done can return it before any new
            // pick. The coordinates stay empty unless a later search succeeds.
            if (intent.hasExtra("adrees")) {
                straddress = intent.getStringExtra("adrees").toString()
            }

            // If the permissions are already granted, the map loads now; otherwise loading waits
            // for onRequestPermissionsResult.
            if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS
                )
            }

            // The stored role is decrypted and compared with two literal values, and each match
            // hides a different layout. Any other value leaves both layouts visible.
            val role=mPref?.getString("rolename", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }
            if(role=="It"){
                findViewById<RelativeLayout>(R.id.rlred).visibility=View.GONE
            }else   if(role=="Pd"){
                findViewById<FrameLayout>(R.id.ll_frmae).visibility=View.GONE
            }

            // Places must be initialized before the autocomplete intent is built. The check skips
            // setup when the SDK is already initialized in this process.
            if(!Places.isInitialized()){
                Places.initialize(applicationContext,resources.getString(R.string.google_maps_key))
            }
            // Only ID and NAME are requested, so the returned place carries no coordinates. They
            // are found afterwards by geocoding the name.
            val fields = listOf(Place.Field.ID, Place.Field.NAME)
            // Set up the click listener for the location selection
            findViewById<RelativeLayout>(R.id.rlLocationn).setOnClickListener {
                try{
                    val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(this)
                    // onActivityResult does not check request code 1. It treats any OK result that
                    // carries data as an autocomplete result.
                    startActivityForResult(intent, 1)
                }catch (ex:Exception){

                }

            }

            findViewById<AppCompatTextView>(R.id.tvDone).setOnClickListener {
                try {
                    if (straddress.isNotEmpty()) {
                        // intent here is the activity's launching intent, not a new one. The
                        // caller gets back its own extras plus these three.
                        intent.putExtra("breakLat", breakLat)
                        intent.putExtra("brealLongi", brealLongi)
                        intent.putExtra("breakLoc", straddress)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        CommonMethods.openToastMessagePopup(this, "Please Select Address to Proceed.")
                    }
                }catch (ex:Exception){}

            }

            findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
                onBackPressed()
            }

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                try {
                    val intent = Intent(this, BellIconInitActivity::class.java)
                    intent.putExtra("countvalue", "")
                    startActivity(intent)
                }catch (ex:Exception){

                }

            }

            findViewById<AppCompatImageView>(R.id.ivcross).setOnClickListener {
                try{
                    // Clearing straddress makes Done refuse to return until another place is
                    // picked. The hint text and steel colour restore the empty-field look.
                    straddress = ""
                    findViewById<AppCompatTextView>(R.id.edsearchloc).text = resources.getString(R.string.search_location)
                    findViewById<AppCompatTextView>(R.id.edsearchloc).setTextColor(resources.getColor(R.color.view_steel))
                }catch (ex:Exception){}

            }

            findViewById<FloatingActionButton>(R.id.fab_map_layer).setOnClickListener {
                try{
                    // Each tap toggles the map-type panel between visible and gone.
                    findViewById<LinearLayout>(R.id.ll_map_type).visibility = if(findViewById<LinearLayout>(R.id.ll_map_type).visibility== View.VISIBLE) View.GONE else View.VISIBLE

                }catch (ex:Exception){}
            }

            // Normal is highlighted at start because a new map uses the normal type by default.
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
                try{
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL,findViewById<AppCompatTextView>(R.id.tvNormalMap),false)
                }catch (ex:Exception){

                }
            }

            // Satellite uses the hybrid type with the traffic layer on. Traffic uses the normal
            // type with the layer on, while Normal and Terrain turn it off.
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
                try{
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_HYBRID,findViewById<AppCompatTextView>(R.id.tvSatelliteMap),true)
                }catch (ex:Exception){
                }
            }

            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
                try{
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_TERRAIN,findViewById<AppCompatTextView>(R.id.tvTerrainMap),false)
                }catch (ex:Exception){

                }
            }

            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
                try {
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL,findViewById<AppCompatTextView>(R.id.tvTrafficMap),true)
                }catch (ex:Exception){

                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Sets the map type and the traffic flag. It then resets all four labels to black, highlights
     * the tapped one and closes the panel. Before the map exists, nothing changes, not even the
     * highlight.
     */
    private fun setMapTypeAndDetails(mapType: Int,tvType:AppCompatTextView,trafficStatus:Boolean) {
        if(this::map.isInitialized) {
            map.mapType = mapType
            map.isTrafficEnabled = trafficStatus
            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility=View.GONE
        }
    }

    private fun resetChooseMapText() {
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }

    private fun initialize() {
        // The as? cast yields null if the fragment is missing or of another type. In that case
        // getMapAsync is skipped and onMapReady never runs.
        mapFragment = supportFragmentManager.findFragmentById(R.id.ivmap) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        // Below API 23 permissions are granted at install, so the method returns true. A null
        // array also counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            permissions.all { ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        } else true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // Shows a toast for each denied permission only when
            // shouldShowRequestPermissionRationale returns true for it. Other denials pass
            // silently.
            permissions.forEachIndexed { i, permission ->
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                ) {
                    Toast.makeText(
                        this,
                        "${getString(R.string.required_permission)} $permission ${getString(R.string.not_granted)}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // The map is loaded whether or not the permissions were granted.
            initialize()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Retrieve the place from the intent
                val place = Autocomplete.getPlaceFromIntent(data)

                // Use the place data
                place?.let {
                    // Update UI with the obtained place name
                    findViewById<ConstraintLayout>(R.id.llmap).visibility=View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvDone).isEnabled=true
                    activity?.let { hideKeyboard(it) }
                    findViewById<AppCompatTextView>(R.id.edsearchloc).text = place.name
                    findViewById<AppCompatTextView>(R.id.edsearchloc).setTextColor(resources.getColor(R.color.black))
                    // The progress shown here is hidden by getLocationFromAddress, both on success
                    // and in its finally block, so it closes on every outcome.
                    ProgressDialogUtils.getInstance().showProgress(this,false)
                    // A null place name becomes an empty string, which keeps Done blocked as if
                    // nothing had been chosen.
                    straddress = place.name?.toString().orEmpty()

                    getLocationFromAddress(straddress)
                }
            } catch (e: Exception) {
                Toast.makeText(this, "An error occurred while processing the location.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Clears any earlier marker, asks Geocoder for up to five matches and uses only the first.
     * From that match it stores the city and state in preferences, sets breakLat and brealLongi,
     * adds a red marker and moves the camera there. It returns that LatLng, or null when nothing
     * matched or an error was caught, and each failure shows its own toast.
     */
    private fun getLocationFromAddress(strAddress: String): LatLng? {
        if(this::map.isInitialized)
            map.clear()

        val geocoder = Geocoder(this)
        var location: LatLng? = null

        try {
            // getFromLocationName runs synchronously on the calling thread, here the UI thread,
            // while the progress dialog is shown.
            val addressList = geocoder.getFromLocationName(strAddress, 5) as List<Address>

            if (addressList.isNotEmpty()) {
                val address: Address = addressList[0]
                mPref?.putString(MyConstants.CITY, address.locality)
                mPref?.putString(MyConstants.STATE, address.adminArea)
                // Example: a match at 28.61, 77.20 gives breakLat "28.61" and brealLongi "77.2",
                // because Double.toString drops the trailing zero.
                breakLat = address.latitude.toString()
                brealLongi = address.longitude.toString()
                location = LatLng(address.latitude, address.longitude)
                ProgressDialogUtils.getInstance().hideProgress()
                val newIcon = BitmapDescriptorFactory.fromBitmap(
                    CommonMethods.resizeBitmap(this, VECVImageUtils.getMarkerDrawable("red"), 100, 100)
                )

                val markerOptions = MarkerOptions().position(location).title("").icon(newIcon)
                if(this::map.isInitialized)
                    map.addMarker(markerOptions)
                animateCamera(location)
            } else {
                // Handle the case where no address is found
                Toast.makeText(this, "No address found.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IndexOutOfBoundsException) {
            Toast.makeText(this, resources.getString(R.string.response_failed), Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            // Handle I/O errors such as network issues
            Toast.makeText(this, "Geocoding failed due to an I/O error.", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Catch any other unexpected errors
            Toast.makeText(this, "An unexpected error occurred.", Toast.LENGTH_SHORT).show()
        } finally {
            // Hides the dialog again on every path. This covers errors and the no-match case,
            // where the hide inside the success branch was never reached.
            ProgressDialogUtils.getInstance().hideProgress()
        }

        return location
    }

    /**
     * Stores the map for later guarded use and turns off the compass and the map toolbar. The
     * inner try keeps map assigned even if these settings calls fail.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {

                map = googleMap
                try {
                    googleMap.uiSettings.isCompassEnabled = false
                    googleMap.uiSettings.isMapToolbarEnabled = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }


        } catch (ex: Exception) {

        }

    }



    /**
     * moveCamera jumps straight to the point at zoom level 12, without animation. It does nothing
     * before onMapReady.
     */
    private fun animateCamera(latLng: LatLng) {
        if(this::map.isInitialized)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f))
    }

    /**
     * Overrides the base hook with an empty body, so the setBottomView call in onCreate does
     * nothing on this screen.
     */
    override fun setBottomView() {}
}
