/*
 * Shows one vehicle immobilizer event, passed in as JSON in the "summary_data" intent extra, as
 * text fields and as a marker on a Google map. onCreate reads preferences, sets the header and
 * notification count, and wires the bottom navigation. It then requests the map asynchronously,
 * fills the text fields through showMap and getFuelFillData, and installs the map-type menu
 * handlers. The JSON is parsed twice: once for the text fields and again in onMapReady for the
 * marker position. The map-type handlers need mMap, which exists only after onMapReady, so until
 * then a choice changes only the label colours.
 */
package `in`.here.volvo.android.vehicleImmobilizer.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.Res.VehicleImmobilizerResponse

import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Implements OnMapReadyCallback so that onMapReady receives the map requested from the mapDetail
 * fragment in onCreate.
 */
class SummryDetailActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {
    var enroll = false

    /**
     * Nothing in this class changes countvalue, so it stays 0 when viewInitialization sends it as
     * the "countvalue" extra.
     */
    var countvalue = 0
    /**
     * Assigned only in onMapReady, which runs after onCreate returns. Code that touches it must
     * check isInitialized first, as setMapTypeAndDetails does.
     */
    private lateinit var mMap: GoogleMap
    lateinit var llManager: LinearLayoutManager
    /**
     * Set in onCreate before its first use, which is why the later !! dereferences on it do not
     * fail.
     */
    var mPref: SharedPreferenceUtils? = null
    var totalCount = 0
    var token = ""
    var deviceId = ""
    var startDate = ""
    var endDate = ""
    /**
     * The only request code that onRequestPermissionsResult handles itself; any other code goes to
     * super.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Copied once from MyConstants.notiCount when the activity is created, so the badge text is
     * not updated while the screen stays open.
     */
    var count = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary_detail)
        val context: Context = this
        // Reads the enrollment flag with a default of false when the key is absent.
        enroll = SharedPreferenceUtils(context).getBoolean(MyConstants.ENROLLSTATUS, false)
        count = MyConstants.notiCount

        findViewById<AppCompatTextView>(R.id.tvHeader).text = "VEHICLE IMMOBILIZER"
        findViewById<TextView>(R.id.txt_noti_count).text = count

        mPref = SharedPreferenceUtils(context)
        // Missing token or device id preferences come back as empty strings rather than null.
        token = mPref!!.getString("token", "")
        deviceId = mPref!!.getString("deviceid", "")
        // The bottom navigation is set up first, then setBottomView applies this screen's
        // highlight on top of it.
        setupBottomNavigationControls(findViewById(R.id.bottomView), context, intent)
        setBottomView()
        (supportFragmentManager.findFragmentById(R.id.mapDetail) as SupportMapFragment?)!!.getMapAsync(
            this
        )
        // The click handlers and text fields are set here, so they do not wait for onMapReady;
        // only the marker and camera depend on the map.
        viewInitialization()
        showMap()
        showMapType()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

    }



    /**
     * Any exception while parsing or binding is caught and ignored, leaving the fields that were
     * already set and the rest at their layout defaults. A missing extra makes Gson return null,
     * and assigning that to the non-null response throws, which this catch also absorbs.
     */
    private fun getFuelFillData() {
        try {
            val response: VehicleImmobilizerResponse = Gson().fromJson(intent.getStringExtra("summary_data"), VehicleImmobilizerResponse::class.java)

            // The registration number is preferred; the chassis number is shown only when regNo is
            // null or empty.
            if (!response.regNo.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvVehRegNum1).setText(response.regNo.toString())

            } else {
                findViewById<TextView>(R.id.tvVehRegNum1).setText(response.chassisNo.toString())
            }
            // The odometer field always shows "-".
            findViewById<TextView>(R.id.tvVehOdometer1).setText("-")
            // This field gets the formatted event time, not a fuel value. A null eventTime becomes
            // the text "null", which the formatter turns into an empty string.
            findViewById<TextView>(R.id.tvLtFuelConsumption1).setText(timestampToDateTimeCustomWithoutSecondsAndYearUni(response.eventTime.toString()))
            if (!response.eventType.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvPilotName1).setText(response.eventType)
            } else {
                findViewById<TextView>(R.id.tvPilotName1).setText("-")
            }

            // The status is set as is, with no "-" fallback, unlike the fields around it.
            findViewById<TextView>(R.id.tvDateAndTime1).setText( response.status)
            // A null or zero-length address shows "-".
            if (response.address != null && response.address.length > 0) {
                findViewById<TextView>(R.id.tvLocation1).setText( response.address)
            } else {
                findViewById<TextView>(R.id.tvLocation1).setText("-")
            }

        } catch (e: Exception) {
        }
    }

    /**
     * ll_choose_map toggles the ll_map_type menu. Each menu entry applies its map type, highlights
     * its own label and closes the menu.
     */
    private fun showMapType() {
        findViewById<LinearLayout>(R.id.ll_choose_map)
            .setOnClickListener(View.OnClickListener {
                if (findViewById<LinearLayout>(R.id.ll_map_type)
                        .getVisibility() == View.VISIBLE
                ) {
                    findViewById<LinearLayout>(R.id.ll_map_type)
                        .setVisibility(View.GONE)
                } else {
                    findViewById<LinearLayout>(R.id.ll_map_type)
                        .setVisibility(View.VISIBLE)
                }
            })

        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, findViewById(R.id.tvNormalMap), false)
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type)
                .setVisibility(View.GONE)
        }
        // The "satellite" choice uses MAP_TYPE_HYBRID, which shows satellite imagery with road and
        // place labels.
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
            .setOnClickListener {
                setMapTypeAndDetails(
                    GoogleMap.MAP_TYPE_HYBRID, findViewById(R.id.tvSatelliteMap), false
                )
                resetChooseMapText()
                findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                    .setTextColor(getResources().getColor(R.color.colorPrimaryDark))
                findViewById<LinearLayout>(R.id.ll_map_type)
                    .setVisibility(View.GONE)
            }

        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            setMapTypeAndDetails(
                GoogleMap.MAP_TYPE_TERRAIN, findViewById(R.id.tvTerrainMap),
                false
            )
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(
                resources.getColor(R.color.colorPrimaryDark)
            )
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
        // "Traffic" is the normal map type with the traffic layer turned on. Every other option
        // passes false, so picking any other option turns traffic off again.
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            setMapTypeAndDetails(
                GoogleMap.MAP_TYPE_NORMAL, findViewById(R.id.tvTrafficMap), true
            )
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(
                resources
                    .getColor(R.color.colorPrimaryDark)
            )
            findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
    }


    /**
     * Applies the map type and traffic flag, then recolours the labels so that only tvType is
     * highlighted.
     */
    private fun setMapTypeAndDetails(
        mapType: Int,
        tvType: AppCompatTextView, trafficStatus: kotlin.Boolean
    ) {
        // mMap is lateinit and only assigned in onMapReady. Choosing a map type before the map is
        // ready does nothing.
        if (!::mMap.isInitialized) return
        mMap.mapType = mapType
        mMap.isTrafficEnabled = trafficStatus
        resetChooseMapText()
        tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Sets all four map-type labels to black so that the caller can highlight just one.
     */
    private fun resetChooseMapText() {
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(
            resources.getColor(
                R.color.black
            )
        )
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // permissions and grantResults are read with the same index i, so entry i of each refers
        // to the same permission.
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                var i = 0
                while (i < permissions.size) {
                    val permission = permissions[i]
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                    }
                    i++
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Makes the map container visible and fills the text fields from the intent extra.
     */
    private fun showMap() {
        findViewById<RelativeLayout>(R.id.mapContainerLayout).setVisibility(View.VISIBLE)
        getFuelFillData()
    }

    /**
     * Only delegates to the default back behaviour, which the ivBack click handler also triggers.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The bell icon opens BellIconInitActivity and passes countvalue as the "countvalue" extra.
     */
    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this@SummryDetailActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
    }


    /**
     * Shows the bottom bar variant that has the Home entry, hides the one without it, and tints
     * Our Services with the primary dark colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome)
            .setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Expects epoch milliseconds as a decimal string. Null, empty or the literal "null" returns
     * "". A non-numeric string also returns "".
     */
    fun timestampToDateTimeCustomWithoutSecondsAndYearUni(dateTime: String?): String {
        // Null, empty or the text "null" skip straight to the final return "".
        if (dateTime != null && dateTime.isNotEmpty() && dateTime != "null") {
            try {
                // Non-numeric text throws NumberFormatException here, which is caught below.
                val longVal = dateTime.toLong()
                val date = Date(longVal)
                val cal: Calendar = Calendar.getInstance()
                cal.setTime(date)
                val year = cal.get(Calendar.YEAR).toString() + ""
                // Calendar months are zero-based; the 0..11 value is passed to
                // getMonthStringAbbrivation as is.
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)
                var day1: String = day.toString() + ""
                var hr = cal.get(Calendar.HOUR_OF_DAY)
                val min = cal.get(Calendar.MINUTE)
                val amPM: String
                // Calendar.AM_PM is 0 for AM and 1 for PM.
                if (cal.get(Calendar.AM_PM) == 0) amPM =
                    "AM" + "" else amPM = "PM" + ""
                // Pads single-digit days, so day 5 becomes "05" and day 15 stays "15".
                if (day / 10 == 0) {
                    day1 = "0$day1"
                }

                // 12-hour clock: hour 0 is shown as 12
                if (hr > 12) hr = hr - 12
                // Midnight hour 0 is shown as "12", for example "12:45 AM".
                if (hr == 0) return day1 + " " + DateTimeUtils.getMonthStringAbbrivation(month) + " " + year + ", " + "12" + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                    min
                ) + " " + amPM
                else if (hr.toString().length == 1) return day1 + " " + DateTimeUtils.getMonthStringAbbrivation(month) + " " + year + ", " + "0" + hr + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                    min
                ) + " " + amPM

                // Only hours 10 to 12 reach this line; they are already two digits, so the padding
                // call leaves them unchanged.
                return day1 + " " + DateTimeUtils.getMonthStringAbbrivation(month) + " " + year + ", " + VECVTextUtils.getZeroPreceddedIfSingleDigit(
                    hr
                ) + ":" + VECVTextUtils.getZeroPreceddedIfSingleDigit(min) + " " + amPM
            } catch (e: NumberFormatException) {
                // After logging, execution falls through to return "".
                e.printStackTrace()
            }
        }

        return ""
    }


    /**
     * Runs once the map is ready. It stores the map for the type handlers, hides the toolbar and
     * compass, and places a single marker from the event coordinates.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val settings = googleMap.uiSettings
        settings.isMapToolbarEnabled = false
        mMap.uiSettings.isCompassEnabled = false
        val response: VehicleImmobilizerResponse = Gson().fromJson(intent.getStringExtra("summary_data"), VehicleImmobilizerResponse::class.java)
        // When lat or lng is missing or empty, these strings parse to 0.0, so the marker is placed
        // at latitude 0, longitude 0.
        var latitude = "0000000"
        var longitude = "0000000"

        if (!response.lat.isNullOrEmpty() && !response.lng.isNullOrEmpty()) {
            latitude = response.lat.toString()
            longitude = response.lng.toString()
        }
        val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
        mMap.addMarker(MarkerOptions().position(latLng).icon(
            BitmapDescriptorFactory.fromResource(R.drawable.truck_lock)))

        // Centres the camera on the marker at zoom level 7 without animation.
        mMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng, 7.0f
            )
        )


    }

}
