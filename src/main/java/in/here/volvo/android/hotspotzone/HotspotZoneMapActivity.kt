/*
 * Shows one hotspot zone event, passed in as JSON in the launching intent, as a single coloured
 * marker on a Google map, with a detail card filled from the same event. onCreate parses the event
 * and the tab type, sets up the header, role-based visibility and the notification badge, then
 * either calls initialize or requests permissions; the permission result also ends in initialize.
 * initialize asks the map fragment for the map asynchronously, and onMapReady stores it in map,
 * wires the map-type chooser, builds the marker icon for the tab type, places the marker with an
 * Info tag and calls renderWindowText to fill the card. The tab type decides whether the card
 * shows fuel level with a stored location, or stoppage/idling duration with a reverse-geocoded
 * address. MyInfoWindowAdapter repeats the card-filling logic but writes into its own inflated
 * view instead of the activity layout.
 */
package `in`.here.volvo.android.hotspotzone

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
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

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

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

class HotspotZoneMapActivity : BaseLocaleActivity(), OnMapReadyCallback {

    /**
     * Null until onMapReady runs; setMapTypeAndDetails checks it, so map-type clicks before the
     * map is ready do nothing.
     */
    private var map: GoogleMap? = null
    /**
     * Read from the "tabType" extra; 1, 2 and 3 pick the red, blue or green marker icon, and 3
     * also switches the card to its fuel level and stored location layout.
     */
    var tabType: Int = 0
    /**
     * Parsed from the "hotspotZoneEventData" JSON extra; onMapReady and renderWindowText read its
     * coordinates and fields with non-null assertions, so the extra must be present with latitude
     * and longitude set.
     */
    var hotspotzoneEventInfo: HotspotZoneEventData? = null
    private var isInfoWindowOpen = false
    private var mapFragment: SupportMapFragment? = null
    var mPref: SharedPreferenceUtils? = null

    /**
     * Notification badge text taken from MyConstants.getNotiCount in onCreate.
     */
    var count: String = ""

    /**
     * The detail card in the activity layout; shown once the marker is placed, then toggled by
     * marker taps and hidden by the arrow in the card.
     */
    var cardInfo: CardView? = null
    /**
     * Matched in onRequestPermissionsResult to tell this activity's own permission request apart
     * from any other.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private val RUNTIME_PERMISSIONS =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /**
     * Builds the screen in a fixed order: the event must be parsed into hotspotzoneEventInfo
     * before the map is requested, because onMapReady reads it straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotspot_zone_map)
        mPref = SharedPreferenceUtils(this)

        findViewById<AppCompatTextView>(R.id.tvHeader).text =
            resources.getString(R.string.hotspot_zone).toString().uppercase(Locale.getDefault())
        val tabIntent = intent.getIntExtra("tabType", 0)
        tabType = intent.getIntExtra("tabType", 0)

        // The extra is read once to test for null and once more to parse; Gson maps the JSON
        // fields onto HotspotZoneEventData through the TypeToken type.
        if (intent.getStringExtra("hotspotZoneEventData") != null) {
            val eventInfo = intent.getStringExtra("hotspotZoneEventData")
            val listType: Type = object : TypeToken<HotspotZoneEventData>() {}.type
            hotspotzoneEventInfo = Gson().fromJson(eventInfo, listType)
        }
        cardInfo = findViewById(R.id.cardPopup)
        // Calls onBackPressed and then finish, so the activity closes even if the back handling
        // does not finish it.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
            finish()
        }
        // The stored role name is decrypted and compared with the literal strings below; any other
        // value, including an empty stored one, leaves both views visible.
        var Role = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.ROLENAME, ""))
        if (Role == "It") {
            findViewById<RelativeLayout>(R.id.rlredHot).visibility = View.GONE
        }
        if (Role == "Pd") {
            findViewById<FrameLayout>(R.id.ll_frmHotspot).visibility = View.GONE
        }

        // The count is fetched once here, so the badge does not change while this screen stays
        // open.
        count = MyConstants.getNotiCount()
        findViewById<TextView>(R.id.txt_noti_countHot).text = count

        // Opens BellIconInitActivity with a "countvalue" extra of 1.
        findViewById<FrameLayout>(R.id.ll_frmHotspot).setOnClickListener {
            startActivity(Intent(this, BellIconInitActivity::class.java).putExtra("countvalue", 1))
        }



        // Below Android M, hasPermissions always returns true, so the map starts at once;
        // otherwise the map waits until onRequestPermissionsResult calls initialize.
        if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
            initialize()
        } else {
            ActivityCompat.requestPermissions(this, RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS)
        }
    }

    /**
     * Finds the SupportMapFragment in the layout and registers this activity as its callback; the
     * map itself arrives later in onMapReady. If the fragment is missing, nothing further happens.
     */
    private fun initialize() {
        mapFragment =
            this.supportFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
        if (mapFragment != null) {
            mapFragment!!.getMapAsync(this)
        }
    }

    /**
     * Called from onMapReady, so these listeners are only attached once a map exists. The floating
     * button toggles the map-type panel, and the normal option starts highlighted as the default.
     */
    private fun initMapClick() {
        findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE)
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            else
                findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
        }
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            // The numbers are GoogleMap map type constants: 1 is MAP_TYPE_NORMAL, 4 is
            // MAP_TYPE_HYBRID and 3 is MAP_TYPE_TERRAIN. The last flag turns the traffic layer on
            // or off, so the traffic option is normal type with traffic enabled.
            setMapTypeAndDetails(1, findViewById<AppCompatTextView>(R.id.tvNormalMap), false)
        }
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
            setMapTypeAndDetails(4, findViewById<AppCompatTextView>(R.id.tvSatelliteMap), true)
        }
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            setMapTypeAndDetails(3, findViewById<AppCompatTextView>(R.id.tvTerrainMap), false)
        }
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            setMapTypeAndDetails(1, findViewById<AppCompatTextView>(R.id.tvTrafficMap), true)
        }
    }

    /**
     * Applies the type and traffic flag, clears every option back to black, highlights the chosen
     * one, then closes the panel. Resetting has to come before highlighting, or the chosen option
     * would be turned black again.
     */
    private fun setMapTypeAndDetails(mapType: Int, tvType: AppCompatTextView, trafficStatus: Boolean) {
        if (map != null) {
            map?.mapType = mapType
            map?.isTrafficEnabled = trafficStatus
            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
    }

    /**
     * Sets all four map-type labels to black so that only one label stays highlighted after
     * setMapTypeAndDetails.
     */
    private fun resetChooseMapText() {
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Entry point once the map is ready. It places exactly one marker, centres the camera on it at
     * zoom 10, tags it with the event and fills the card right away, so the card is visible
     * without a tap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        initMapClick()
        // Any tabType outside 1 to 3, or a failed decode inside createCircleImage, yields null,
        // and the non-null assertion on the next line then throws.
        val bitmap: Bitmap? = when (tabType) {
            1 -> {
                createCircleImage(this, R.drawable.red_circle_img)
            }
            2 -> {
                createCircleImage(this, R.drawable.blue_circle)
            }
            3 -> {
                createCircleImage(this, R.drawable.green_circle)
            }
            else -> {
                null
            }
        }
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap!!)
        // Position comes from the event's latitude and longitude; the camera is moved before the
        // marker is added.
        var markerOptions = MarkerOptions().position(LatLng(hotspotzoneEventInfo!!.latitude!!, hotspotzoneEventInfo!!.longitude!!)).icon(bitmapDescriptor)
        animateCamera(markerOptions.position, 10f)
        val marker = map?.addMarker(markerOptions)
        // The Info tag is what both renderWindowText versions read back with a cast, so it has to
        // be set before renderWindowText is called.
        marker?.tag = Info(hotspotzoneEventInfo!!)
        cardInfo?.visibility = View.VISIBLE
        if (marker != null) {
            renderWindowText(marker)
        }

        // Each marker tap flips the card between visible and gone. Returning true consumes the
        // tap, so the map's default behaviour of showing an info window and moving the camera does
        // not happen.
        map?.setOnMarkerClickListener { m ->
            if (cardInfo != null) {
                cardInfo!!.visibility =
                    if (cardInfo!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            return@setOnMarkerClickListener true
        }
        map?.uiSettings?.isCompassEnabled = false
        map?.uiSettings?.isMapToolbarEnabled = false
    }

    /**
     * Moves the camera instantly with moveCamera rather than animating it.
     */
    private fun animateCamera(location: LatLng, zoomLevel: Float) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel))
    }

    /**
     * Returns false as soon as one permission is not granted. A null array or an SDK below M
     * counts as granted, and an empty array also returns true.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (x in permissions.indices) {
                    // A result other than 0, that is not PERMISSION_GRANTED, shows a toast naming
                    // the permission, but only when the system says a rationale should be shown.
                    if (grantResults[x] != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[x])) {
                            Toast.makeText(this, getString(R.string.required_permission) + " " + permissions[x] + " " + getString(R.string.not_granted), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // Called whatever the grant results are, so the map loads even if permissions were
                // denied.
                initialize()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Builds the marker icon: the drawable is decoded, copied as mutable, scaled to 30 by 30 and
     * drawn onto a transparent 60 by 60 bitmap from createTransparentBitmapCircle. Any exception,
     * such as a failed decode, returns null.
     */
    fun createCircleImage(context: Context, drawableId: Int): Bitmap? {
        return try {
            val resources: Resources = context.resources
            val scale: Float = resources.displayMetrics.density

            // Get the original bitmap
            val bitmap = BitmapFactory.decodeResource(resources, drawableId)

            // Scale the original image
            val convertBitmap: Bitmap =
                bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
            val resizeBitmap = Bitmap.createScaledBitmap(
                convertBitmap,
                30,
                30,
                false
            )

            // Transparent base image
            val nullImage = createTransparentBitmapCircle(30)

            // Draw image
            val canvas = Canvas(nullImage)
            // The rectangle centres the 30-pixel image horizontally and shifts it down 10 pixels:
            // left is 30 - 15 = 15, right is 45, top is 10 and bottom is 40 within the 60 by 60
            // canvas.
            canvas.drawBitmap(
                resizeBitmap,
                null,
                Rect(
                    30 - resizeBitmap.width / 2,
                    10,
                    30 - resizeBitmap.width / 2 + resizeBitmap.width,
                    resizeBitmap.height + 10
                ),
                null
            ) // Image

            // Text paint; no text is drawn with it
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scale
            paint.setShadowLayer(
                1f, 0f, 1f,
                Color.DKGRAY
            )
            // Only the composed bitmap is returned; the scale and paint settings above do not
            // change it.
            nullImage
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Returns an r*2 by r*2 ARGB_8888 bitmap. Filling a circle with a transparent colour leaves
     * its pixels transparent, so the whole bitmap is transparent; with r = 30 this gives the 60 by
     * 60 base used for the marker icon.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            r.toFloat(),
            r.toFloat(),
            r.toFloat(),
            paint
        ) // this creates a circle in the center of the bitmap
        return bitmap
    }

    /**
     * Wrapper stored as the marker tag so that render code can get the event back from a Marker.
     */
    class Info(var eventInfo: HotspotZoneEventData)

    /**
     * Fills the activity's card from the event in the marker's tag. Its steps run in a fixed order
     * inside one try block, so an exception such as a date parse failure stops every later field
     * from being set and only logs the message.
     */
    private fun renderWindowText(marker: Marker) {

        val info = marker.tag as Info

        val driverLayout : LinearLayout = findViewById(R.id.driverLayout)
        var stoppageIdlingLayout = findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        var fuelLevelLayout = findViewById<LinearLayout>(R.id.fuelLevelLayout)
        var tvPetName = findViewById<TextView>(R.id.tvPetName)
        var valueDName = findViewById<TextView>(R.id.valueDName)
        var fromDateValue = findViewById<TextView>(R.id.startEventValue)
        var endEventValue = findViewById<TextView>(R.id.endEventValue)
        var tvDuration = findViewById<TextView>(R.id.valueStoppageIdling)
        var tvDate = findViewById<TextView>(R.id.valueStoppageIdlingTime)
        var levelValue = findViewById<TextView>(R.id.valueFl)
        var tvLOcation = findViewById<TextView>(R.id.valueLocation)

        //text arrow
        findViewById<LinearLayout>(R.id.arrowLayoutHoMap).setOnClickListener {
           if (cardInfo != null) {
               cardInfo!!.visibility = View.GONE
            }

        }

        /**
         * Tab 3 shows the fuel level row; every other tab shows the stoppage/idling row.
         */
        if (tabType == 3) {
            fuelLevelLayout.visibility = View.VISIBLE
            stoppageIdlingLayout.visibility = View.GONE
        } else {
            fuelLevelLayout.visibility = View.GONE
            stoppageIdlingLayout.visibility = View.VISIBLE
        }

        try {
            // Title
            val pilotName = info.eventInfo.registrationNo

            // The title uses the registration number and falls back to the chassis number when the
            // registration number is null or empty.
            if (!pilotName.isNullOrEmpty())
                tvPetName.text = " : " + info.eventInfo.registrationNo
            else
                tvPetName.text = " : " + info.eventInfo.chassisNo

            val driverName = info.eventInfo.pilotName
            if (driverName.isNullOrEmpty()) {
                driverLayout.visibility = View.GONE
            }
            else
            {
                driverLayout.visibility = View.VISIBLE
                valueDName.text = " : " + info.eventInfo.pilotName
            }

            // Both formats use the default locale. Input is a 24-hour timestamp such as yyyy-MM-dd
            // HH:mm:ss, and output shows the full month name, day, year and 12-hour time with an
            // AM/PM marker. A string that does not match throws ParseException, which the outer
            // catch takes.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outputFormat = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

            val eStartDate = info.eventInfo.startEventDateTime
            // A null or empty timestamp shows " : --" instead of being parsed.
            if (eStartDate != null && eStartDate.length > 0) {
                val convertDate = inputFormat.parse(eStartDate)
                var dateStr = outputFormat.format(convertDate)
                fromDateValue.text = " : " + dateStr
            }
            else
                fromDateValue.text = " : --"

            val eEndDate = info.eventInfo.endEventDateTime
            if (eEndDate != null && eEndDate.length > 0) {
                val convertDate = inputFormat.parse(eEndDate)
                var dateStr = outputFormat.format(convertDate)
                endEventValue.text = " : " + dateStr
            }
            else
                endEventValue.text = " : --"

            // calculate hours and minutes
            info.eventInfo.duration
            val duration = info.eventInfo.duration
            // Divides duration by 60 to get hours and formats to two decimals with Locale.US, so
            // the separator is always a dot and the split gives two parts. For example, 90 gives
            // "1.50", so hour "1" and fraction "50"; 125 gives "2.08".
            val hourMinute = String.format(Locale.US, "%.2f", duration.toDouble()/60).split(".")
            val iDurationHour = hourMinute[0]
            // Turns hundredths of an hour back into minutes: 50 * 60 / 100 = 30, and 8 * 60 / 100
            // = 4.8, which the "%.0f" below rounds to "5". So 125 shows as 2 hours 5 minutes.
            val iDurationDecimalMin = (hourMinute[1].toDouble() * 60) / 100
            var iDurationMin = ""
            if (iDurationDecimalMin != 0.0){
                iDurationMin = (String.format("%.0f", iDurationDecimalMin)) + ""
            }else{
                iDurationMin = "0"
            }
            // An hour part of "0" or "1" uses the singular hour string, and other values use the
            // plural string; both are lowercased in the default locale.
            if (iDurationHour.equals("0") || iDurationHour.equals("1")) {
                var mHrs = getString(R.string.txt_hr).toString().lowercase(Locale.getDefault())
                var mMin = getString(R.string.txt_min).toString().lowercase(Locale.getDefault())
                tvDuration.text = " : " + iDurationHour + mHrs + " " + iDurationMin + mMin
            } else {
                var mHrs = getString(R.string.txt_hrs).toString().lowercase(Locale.getDefault())
                var mMin = getString(R.string.txt_min).toString().lowercase(Locale.getDefault())
                tvDuration.text = " : " + iDurationHour + mHrs + " " + iDurationMin + mMin
            }


            // The idling time row shows the event start timestamp again, formatted the same way.
            val eStartDateI = info.eventInfo.startEventDateTime
            if (eStartDateI != null && eStartDateI.length > 0) {
                val convertDate = inputFormat.parse(eStartDateI)
                var dateStr = outputFormat.format(convertDate)
                tvDate.text = " : " + dateStr
            }
            else
                tvDate.text = " : --"

            // The volume is formatted with no decimals and followed by the litre unit string. It
            // is set on every tab, but its row is only visible on tab 3.
            val volume = info.eventInfo.volume
            val formatedVolume = String.format("%.0f", volume)
            levelValue.text = " : " +  formatedVolume +" "+ getString(R.string.unit_litre)

            // Tab 3 uses the location text stored in the event and leaves the view unchanged when
            // it is null; other tabs look up an address from the coordinates.
            if (tabType == 3) {
                val location = info.eventInfo.location

                if (location != null) {
                    tvLOcation.text = location
                }
            }
            else {
                val lat = info.eventInfo.latitude
                val lon = info.eventInfo.longitude
                // The address arrives through the observer callback rather than as a return value,
                // so the text view is updated later, and an empty result shows "--". The non-null
                // assertions throw into the catch when a coordinate is missing.
                GMapRevGeocode.getAddressByLatLngHMap(lat!!, lon!!,getString(R.string.here_maps_key),object :
                    AddressResultObserver {

                    override fun onAddressReceived(addressString: String) {
                        if(addressString.isEmpty())tvLOcation.text = "--"
                        else tvLOcation.text = addressString
                    }
                })
            }
        }catch (e: Exception){
            Log.e("TAG", "renderWindowText:catch " + e.message)
        }

    }

    /**
     * Info window adapter that fills one layout, inflated once in init, for every marker it is
     * asked about. Its tabType is a constructor parameter and hides the activity's field of the
     * same name, and strings come from mContext rather than the activity.
     */
    inner class MyInfoWindowAdapter(private val mContext: Context, var tabType: Int) : GoogleMap.InfoWindowAdapter {

        private  val view: View

        init {
            view = this@HotspotZoneMapActivity.layoutInflater.inflate(R.layout.hotspotzone_info_bubble_with_space, null)
        }

        /**
         * Returning a non-null view here means the map uses this as the whole info window, so
         * getInfoContents is not consulted.
         */
        override fun getInfoWindow(marker: Marker): View? {
            renderWindowText(marker, view)
            return view
        }

        override fun getInfoContents(marker: Marker): View? {
            renderWindowText(marker, view)
            return view
        }

        /**
         * Same steps and order as the activity's renderWindowText, but the views are looked up in
         * the passed view; the duration, date and location rules match those described there.
         */
        private fun renderWindowText(marker: Marker, view: View) {

            // Throws ClassCastException if the marker's tag is not an Info, which onMapReady sets
            // on the marker it creates.
            val info = marker.tag as Info

            var driverLayout : LinearLayout = view.findViewById(R.id.driverLayout)
            var stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            var fuelLevelLayout = view.findViewById<LinearLayout>(R.id.fuelLevelLayout)
            var tvPetName = view.findViewById<TextView>(R.id.tvPetName)
            var valueDName = view.findViewById<TextView>(R.id.valueDName)
            var fromDateValue = view.findViewById<TextView>(R.id.startEventValue)
            var endEventValue = view.findViewById<TextView>(R.id.endEventValue)
            var tvDuration = view.findViewById<TextView>(R.id.valueStoppageIdling)
            var tvDate = view.findViewById<TextView>(R.id.valueStoppageIdlingTime)
            var levelValue = view.findViewById<TextView>(R.id.valueFl)
            var tvLOcation = view.findViewById<TextView>(R.id.valueLocation)

            if (tabType == 3) {
                fuelLevelLayout.visibility = View.VISIBLE
                stoppageIdlingLayout.visibility = View.GONE
            } else {
                fuelLevelLayout.visibility = View.GONE
                stoppageIdlingLayout.visibility = View.VISIBLE
            }

            try {
                // Title
                val pilotName = info.eventInfo.registrationNo

                if (!pilotName.isNullOrEmpty())
                    tvPetName.text = " : " + info.eventInfo.registrationNo
                else
                    tvPetName.text = " : " + info.eventInfo.chassisNo

                val driverName = info.eventInfo.pilotName
                if (driverName.isNullOrEmpty()) {
                    driverLayout.visibility = View.GONE
                }
                else
                {
                    driverLayout.visibility = View.VISIBLE
                    valueDName.text = " : " + info.eventInfo.pilotName
                }

                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val outputFormat = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

                val eStartDate = info.eventInfo.startEventDateTime
                if (eStartDate != null && eStartDate.length > 0) {
                    val convertDate = inputFormat.parse(eStartDate)
                    var dateStr = outputFormat.format(convertDate)
                    fromDateValue.text = " : " + dateStr
                }
                else
                    fromDateValue.text = " : --"

                val eEndDate = info.eventInfo.endEventDateTime
                if (eEndDate != null && eEndDate.length > 0) {
                    val convertDate = inputFormat.parse(eEndDate)
                    var dateStr = outputFormat.format(convertDate)
                    endEventValue.text = " : " + dateStr
                }
                else
                    endEventValue.text = " : --"

                // calculate hours and minutes
                info.eventInfo.duration
                val duration = info.eventInfo.duration
                val hourMinute = String.format(Locale.US, "%.2f", duration.toDouble()/60).split(".")
                val iDurationHour = hourMinute[0]
                val iDurationDecimalMin = (hourMinute[1].toDouble() * 60) / 100
                var iDurationMin = ""
                if (iDurationDecimalMin != 0.0){
                    iDurationMin = (String.format("%.0f", iDurationDecimalMin)) + ""
                }else{
                    iDurationMin = "0"
                }
                if (iDurationHour.equals("0") || iDurationHour.equals("1")) {
                    var mHrs = mContext.getString(R.string.txt_hr).toString().lowercase(Locale.getDefault())
                    var mMin = mContext.getString(R.string.txt_min).toString().lowercase(Locale.getDefault())
                    tvDuration.text = " : " + iDurationHour + mHrs + " " + iDurationMin + mMin
                } else {
                    var mHrs = mContext.getString(R.string.txt_hrs).toString().lowercase(Locale.getDefault())
                    var mMin = mContext.getString(R.string.txt_min).toString().lowercase(Locale.getDefault())
                    tvDuration.text = " : " + iDurationHour + mHrs + " " + iDurationMin + mMin
                }


                val eStartDateI = info.eventInfo.startEventDateTime
                if (eStartDateI != null && eStartDateI.length > 0) {
                    val convertDate = inputFormat.parse(eStartDateI)
                    var dateStr = outputFormat.format(convertDate)
                    tvDate.text = " : " + dateStr
                }
                else
                    tvDate.text = " : --"

                val volume = info.eventInfo.volume
                val formatedVolume = String.format("%.0f", volume)
                levelValue.text = " : " +  formatedVolume +" "+mContext.getString(R.string.unit_litre)

                if (tabType == 3) {
                    val location = info.eventInfo.location

                    if (location != null) {
                        tvLOcation.text = location
                    }
                }
                else {
                    val lat = info.eventInfo.latitude
                    val lon = info.eventInfo.longitude
                    // The reverse-geocode callback writes into this adapter's single reused view
                    // whenever the address arrives.
                    GMapRevGeocode.getAddressByLatLngHMap(lat!!, lon!!,mContext.getString(R.string.here_maps_key),object :
                        AddressResultObserver {

                        override fun onAddressReceived(addressString: String) {
                            if(addressString.isEmpty())tvLOcation.text = "--"
                            else tvLOcation.text = addressString
                        }
                    })
                }
            }catch (e: Exception){
                Log.e("TAG", "renderWindowText:catch " + e.message)
            }
        }
    }
}
