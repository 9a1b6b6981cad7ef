/*
 * Shows the details of one fuel or AdBlue event, which arrives as a JSON extra under
 * "fuel_mng_data", on a card and a map, and opens the graph screen for a window 12 hours either
 * side of the event. onCreate reads preferences and extras, sets the header and asks for the map
 * asynchronously. onMapReady stores the map, centres it and sets up the map-type menu, then posts
 * showMap, which parses the extra again and fills the card through setFuelFillData.
 * setFuelFillData also adds the marker, fits the camera and writes filterDate, which calculateTime
 * reads when a graph button is clicked. Two request paths (Rx networking and Retrofit) post a
 * customer log update; a successful one sets isCustmerLogUpdated, which onBackPressed returns to
 * the caller.
 */
package `in`.here.volvo.android.fuelmanagement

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
import android.graphics.Rect
import android.icu.text.DecimalFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast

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
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterActivity
import `in`.here.volvo.android.fuelmanagement.model.AdblueViews
import `in`.here.volvo.android.fuelmanagement.model.CustomerLogRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseSuccess
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_fuel_ad_blue_detail.*

import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state lives in fields shared by the lifecycle callbacks, the map callbacks and the click
 * listeners. Map work only takes effect once onMapReady has set mGoogleMap.
 */
class FuelAdBlueDetailActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {
    private var mGoogleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Sent as the "countvalue" extra when the bell icon opens BellIconInitActivity. No code in
     * this class changes it from 0.
     */
    var countvalue = 0
    lateinit var llManager: LinearLayoutManager

    /**
     * Holds the marker that setMapMarkers added. It stays null if the map was not ready, because
     * addMarker is reached through a safe call.
     */
    var selectedViewObject: Marker? = null
    var enroll = false
    var totalCount = 0
    var mPref: SharedPreferenceUtils? = null
    /**
     * Sent as the authorization header by both customer-log update paths.
     */
    var token = ""
    /**
     * Sent as the deviceId header. It is stored encrypted in preferences and decrypted in
     * onCreate.
     */
    var deviceId = ""
    /**
     * Points passed to CommonMethods.calculateBounds to fit the camera. setFuelFillData adds at
     * most one point per call, and resetValue empties the list.
     */
    var geoCoordinatesList = ArrayList<LatLng>()
    /**
     * startDate and endDate are copied from the intent extras and forwarded unchanged to
     * FuelWithFilterActivity.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Event time in "MMM dd, yyyy hh:mm aa" form, written by setFuelFillData and parsed by
     * calculateTime. It stays empty when the event has no time, so the parse fails and the window
     * fields keep their previous values.
     */
    var filterDate = ""
    /**
     * Set to true only after a customer-log update succeeds. onBackPressed returns it to the
     * calling activity.
     */
    var isCustmerLogUpdated = false
    /**
     * The request code that onRequestPermissionsResult handles itself; any other code goes to
     * super.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var count = ""
    val formatFrom = "yyyy-MM-dd HH:mm:ss"
    val formatTo = "yyyyMMddHHmmss"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_fuel_ad_blue_detail)
            // Enrollment status is read through its own SharedPreferenceUtils instance, before
            // mPref is created below.
            enroll = SharedPreferenceUtils(this)
                .getBoolean(MyConstants.ENROLLSTATUS, false)
            // The notification badge text comes from the shared static MyConstants.notiCount, not
            // from this intent.
            count = MyConstants.notiCount
            txt_noti_count.setText(count)

            mPref = SharedPreferenceUtils(this)

            token = mPref!!.getString("token", "")

            // The stored device id is encrypted, so it is decrypted with CryptoAES before it is
            // used in request headers.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            // The start and end dates are expected together. The !! on endDate throws if only
            // startDate is present, and the outer catch then skips the rest of onCreate.
            if (intent.hasExtra("startDate")) {
                startDate = intent.getStringExtra("startDate")!!
                endDate = intent.getStringExtra("endDate")!!
            }


            // A separate try means an unparsable event JSON only leaves the header blank instead
            // of aborting onCreate. The registration number is preferred, with the chassis number
            // used when it is null or empty.
            try {
                val fuelAdblueData = Gson().fromJson(
                    intent.getStringExtra("fuel_mng_data"),
                    AdblueViews::class.java
                )
                tvHeader.text =
                    if (!fuelAdblueData.regNo.isNullOrEmpty()) fuelAdblueData.regNo else fuelAdblueData.chassisNo
            } catch (e: Exception) {

            }

            // When the screen is opened from the graph screen, both buttons that would open
            // FuelWithFilterActivity are hidden.
            if (intent.hasExtra("FromGraph")) {
                viewOnGraphLayout.visibility = View.GONE
                viewOnGraphLayoutSec.visibility = View.GONE
            } else {
                viewOnGraphLayout.visibility = View.VISIBLE
                viewOnGraphLayoutSec.visibility = View.VISIBLE
            }

            // The base class wires the bottom navigation from the intent, and then this class's
            // setBottomView override applies the highlighted states.
            setupBottomNavigationControls(bottomView, this, intent)
            setBottomView()

            viewInitialization()

            // Only starts the asynchronous map load. The card and marker are filled later from
            // onMapReady through showMap, so they never render before the map exists.
            initialize()

            ivBack.setOnClickListener {
                onBackPressed()
            }
        } catch (_: Exception) {

        }
    }


    /**
     * Removes every overlay from the map and empties the bounds list, so a later setFuelFillData
     * starts from a blank map with a single point.
     */
    fun resetValue() {
        try {
            mGoogleMap?.clear()
            geoCoordinatesList.clear()

        } catch (_: Exception) {

        }
    }

    /**
     * These window fields are written by calculateTime when a graph button is clicked and then
     * sent as extras. beforeDateFormat and afterDateFormat use "dd MMM yyyy", filterStartDate and
     * filterEndDate use "yyyyMMdd", and currentDateFormat is the event day.
     */
    var afterDateFormat = ""
    var beforeDateFormat = ""
    var currentDateFormat = ""
    var filterStartDate = ""
    var filterEndDate = ""

    /**
     * Parses the event JSON from the intent again on each call. A parse failure is swallowed, so
     * nothing is rendered.
     */
    private fun getFuelFillData() {
        try {

            val fuelAdblueData = Gson().fromJson(
                intent.getStringExtra("fuel_mng_data"),
                AdblueViews::class.java
            )

            setFuelFillData(fuelAdblueData)

        } catch (e: Exception) {

        }
    }

    /**
     * Fills the card for one event, and chooses the layout, icon and label by eventType: 1 is an
     * AdBlue refill, 3 is a sensor error, and any other value is a fuel drain. It also attaches
     * the graph-button listeners and places the marker. Every exception is swallowed, so a failure
     * leaves the remaining views as they are.
     */
    private fun setFuelFillData(item: AdblueViews) {
        try {
            // calculateTime runs at click time, after the rest of this method has set filterDate,
            // so the extras carry a window built around this event's time.
            viewOnGraphLayout.setOnClickListener {
                calculateTime()
                val i = Intent(this, FuelWithFilterActivity::class.java)
                i.putExtra("isFromViewOnGraph", "Yes")
                i.putExtra("startDate", startDate)
                i.putExtra("endDate", endDate)
                i.putExtra("chasisNo", item.chassisNo)
                i.putExtra("fuel_mng_data", Gson().toJson(item))
                i.putExtra("newStartDate", beforeDateFormat)
                i.putExtra("newEndDate", afterDateFormat)
                i.putExtra("filterStartDate", filterStartDate)
                i.putExtra("filterEndDate", filterEndDate)
                i.putExtra("regNumberSel", item.regNo ?: "")

                i.putExtra("sTime", startTime)
                i.putExtra("eTime", endTime)
                i.putExtra("isFromAdBlue", true)
                startActivity(i)
            }

            // The second graph button sends exactly the same extras as the first.
            viewOnGraphLayoutSec.setOnClickListener {
                calculateTime()
                val i = Intent(this, FuelWithFilterActivity::class.java)
                i.putExtra("isFromViewOnGraph", "Yes")
                i.putExtra("startDate", startDate)
                i.putExtra("endDate", endDate)
                i.putExtra("chasisNo", item.chassisNo)
                i.putExtra("fuel_mng_data", Gson().toJson(item))
                i.putExtra("newStartDate", beforeDateFormat)
                i.putExtra("newEndDate", afterDateFormat)
                i.putExtra("filterStartDate", filterStartDate)
                i.putExtra("filterEndDate", filterEndDate)
                i.putExtra("regNumberSel", item.regNo ?: "")

                i.putExtra("sTime", startTime)
                i.putExtra("eTime", endTime)
                i.putExtra("isFromAdBlue", true)
                startActivity(i)
            }
            // The point is only added when both coordinates are present. Otherwise the bounds list
            // stays empty and the camera is left where moveToCenter put it.
            if (item.latitude != null && item.longitude != null) {
                geoCoordinatesList.add(
                    LatLng(
                        item.latitude!!,
                        item.longitude!!
                    )
                )
            }
            // The marker is added before the bounds are computed. Both depend on mGoogleMap
            // already being set, which holds because this method is reached from onMapReady.
            setMapMarkers(item)
            setMapBounds()

            // Only case 1 uses fuelRefillLayout. Case 3 and the default case share fuelDrainLayout
            // and differ only in icon, label and the volume line.
            when (item.eventType) {
                1 -> {
                    fuelRefillLayout.visibility = View.VISIBLE
                    fuelDrainLayout.visibility = View.GONE

                    tvVehRegNum1.text = if (!item.regNo.isNullOrEmpty())
                        "${item.regNo}" else "${item.chassisNo}"

                    // The odometer is formatted with thousands separators and a " Km" suffix. A
                    // null value shows "-".
                    if (item.odometer != null) {
                        veh_odometer.text =
                            "${AppHelperMethod.roundNumberWithCommaFormat(item.odometer)}" + " Km"
                    } else veh_odometer.text = "-"

                    if (item.engineHours != null) {
                        tv_engine_hrs.text =
                            "${AppHelperMethod.roundNumberWithCommaFormat(item.engineHours)}"
                    } else tv_engine_hrs.text = "-"
                    // Converts the stored "yyyy-MM-dd HH:mm" time into display form. For example,
                    // a time ending "14:30" is shown with "02:30 PM". The same string is kept in
                    // filterDate for calculateTime.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val sdf1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                    val dateAndTime: String? =
                        item.eventDateTime
                    // A null or empty event time shows "-" and leaves filterDate unchanged.
                    if (dateAndTime != null && dateAndTime.isNotEmpty()) {
                        val date = sdf.parse(dateAndTime)!!
                        val dateom = sdf1.format(date)
                        tv_date_n_time.text = dateom
                        filterDate = dateom
                        Log.e("time11", filterDate)

                    } else tv_date_n_time.text = "-"

                    tvPilotName1.text = AppHelperMethod.checkNullThenDashSingle(item.pilotName)
                    // Only the refill case resolves the address from the coordinates through
                    // reverse geocoding. The text arrives later in onAddressReceived. The other
                    // cases show item.address directly.
                    GMapRevGeocode.getAddressByLatLngHMap(
                        item.latitude!!,
                        item.longitude!!,
                        this@FuelAdBlueDetailActivity.resources.getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                tv_address_location.text =
                                    "" + AppHelperMethod.checkNullThenDashSingle(address)
                            }
                        })

                    ivEventTypeIndiAdBlue.setImageResource(R.drawable.ic_adblue_refill)
                    tvEventTypeStatusAdBlue.setText("AdBlue Refill")


                }

                3 -> {
                    fuelRefillLayout.visibility = View.GONE
                    fuelDrainLayout.visibility = View.VISIBLE

                    tvVehRegNum.text = if (!item.regNo.isNullOrEmpty())
                        "${item.regNo}" else "${item.chassisNo}"

                    if (item.odometer != null) {
                        tvVehOdometer.text =
                            "${AppHelperMethod.roundNumberWithCommaFormat(item.odometer)}" + " Km"
                    } else tvVehOdometer.text = "-"

                    // The sensor-error case formats the time the same way as the refill case, but
                    // the result is not force-unwrapped before formatting.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val sdf1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                    val dateAndTime: String? =
                        item.eventDateTime
                    if (dateAndTime != null && dateAndTime.isNotEmpty()) {
                        val date = sdf.parse(dateAndTime)
                        val dateom = sdf1.format(date)
                        tvDateAndTime.text = dateom.toString()
                        filterDate = dateom.toString()
                        Log.e("time11", filterDate)

                    } else tvDateAndTime.text = "-"

                    tvPilotName.text =
                        AppHelperMethod.checkNullThenDashSingle(item.pilotName).toString()
                    tvLocation.text = "" + AppHelperMethod.checkNullThenDashSingle(item.address)

                    ivEventTypeIndi.setImageResource(R.drawable.ic_sensor_circle)
                    tvEventTypeStatus.setText("Sensor Error")
                }

                else -> {
                    fuelRefillLayout.visibility = View.GONE
                    fuelDrainLayout.visibility = View.VISIBLE

                    tvVehRegNum.text = if (!item.regNo.isNullOrEmpty())
                        "${item.regNo}" else "${item.chassisNo}"

                    if (item.odometer != null) {
                        tvVehOdometer.text =
                            "${AppHelperMethod.roundNumberWithCommaFormat(item.odometer)}" + " Km"
                    } else tvVehOdometer.text = "-"
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val sdf1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
                    val dateAndTime: String? =
                        item.eventDateTime


                    if (dateAndTime != null && dateAndTime.isNotEmpty()) {
                        val date = sdf.parse(dateAndTime)
                        val dateom = sdf1.format(date)
                        tvDateAndTime.text = dateom.toString()
                        filterDate = dateom.toString()
                        Log.e("time11", filterDate)
                    } else tvDateAndTime.text = "-"

                    tvPilotName.text = AppHelperMethod.checkNullThenDashSingle(item.pilotName)
                    tvLocation.text = "" + AppHelperMethod.checkNullThenDashSingle(item.address)

                    // Adds a litre suffix only when the trimmed amount does not already end in
                    // "L". For example, "12.5" becomes "12.5 L", while "12.5 L" is shown as it is.
                    if (item.drainAmount != null) {
                        if (item.drainAmount!!.trim().endsWith("L")) tvVolume.text =
                            "${item.drainAmount}" else tvVolume.text = item.drainAmount + " L"

                    } else tvVolume.text = "-"

                    ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_red)
                    tvEventTypeStatus.setText("Fuel Drain")
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Fits the camera to all collected points with 200 px of padding. The move waits for the
     * map-loaded callback because a bounds update needs the map's laid-out size. A null bounds
     * result or a null map leaves the camera unchanged.
     */
    private fun setMapBounds() {
        try {
            val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
            if (bounds != null) {
                mGoogleMap?.setOnMapLoadedCallback {
                    mGoogleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            200
                        )
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    var startTime = ""
    var endTime = ""

    /**
     * Builds a window 12 hours either side of filterDate. For an event at 02:30 PM, the window
     * starts at 02:30 AM the same day and ends at 02:30 AM the next day. That gives startTime
     * "023000" and endTime "023000", while filterStartDate and filterEndDate are one day apart. If
     * filterDate is empty or does not match, the parse throws, and every window field keeps its
     * previous value.
     */
    private fun calculateTime() {
        try {
            val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a")
            val dateTime = LocalDateTime.parse(filterDate, formatter)

            // Calculate 12 hours after the given time
            val after12Hours = dateTime.plus(12, ChronoUnit.HOURS)

            // Calculate 12 hours before the given time
            val before12Hours = dateTime.minus(12, ChronoUnit.HOURS)
            val formatter1 = DateTimeFormatter.ofPattern("dd MMM yyyy")
            val formatter2 = DateTimeFormatter.ofPattern("yyyyMMdd")
            filterEndDate = after12Hours.format(formatter2)
            filterStartDate = before12Hours.format(formatter2)
            afterDateFormat = after12Hours.format(formatter1)
            beforeDateFormat = before12Hours.format(formatter1)
            currentDateFormat = dateTime.format(formatter1)
            Log.d(
                "time11",
                "$before12Hours, $dateTime, $after12Hours"
            )
            Log.d(
                "time11",
                "$beforeDateFormat, $currentDateFormat, $afterDateFormat"
            )

            // Formatting to "HH:mm:ss" and joining the three split parts gives a six-digit HHmmss
            // string. For example, 22:05:00 becomes "220500".
            startTime = localDateTimeToString(before12Hours, "HH:mm:ss").split(":")[0] +
                    localDateTimeToString(before12Hours, "HH:mm:ss").split(":")[1] +
                    localDateTimeToString(before12Hours, "HH:mm:ss").split(":")[2]
            endTime = localDateTimeToString(after12Hours, "HH:mm:ss").split(":")[0] +
                    localDateTimeToString(after12Hours, "HH:mm:ss").split(":")[1] +
                    localDateTimeToString(after12Hours, "HH:mm:ss").split(":")[2]

        } catch (_: Exception) {
        }
    }

    /**
     * Formats a LocalDateTime with the given ThreeTen pattern.
     */
    private fun localDateTimeToString(localDateTime: LocalDateTime, formatPattern: String): String {
        val formatter = DateTimeFormatter.ofPattern(formatPattern)
        return localDateTime.format(formatter)
    }

    /**
     * Places one marker at the event's coordinates, with an icon chosen by eventType that matches
     * the branches of setFuelFillData. If the drawable cannot be loaded, or a coordinate is null,
     * the exception is caught and no marker is added.
     */
    private fun setMapMarkers(fuelTheftViewsItem: AdblueViews) {
        try {
            var vehicleIconBitmap: Bitmap? = null
            val info: Info = Info(
                fuelTheftViewsItem = fuelTheftViewsItem
            )
            when (fuelTheftViewsItem.eventType) {
                1 -> {
                    vehicleIconBitmap = ContextCompat.getDrawable(
                        this,
                        R.drawable.def_icon
                    )?.toBitmap()
                }

                3 -> {
                    vehicleIconBitmap = ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_gas_station_sensor
                    )?.toBitmap()
                }

                else -> {
                    vehicleIconBitmap = ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_gas_station_red
                    )?.toBitmap()
                }
            }

            val icon = BitmapDescriptorFactory.fromBitmap(vehicleIconBitmap!!)
            val markerOptions = MarkerOptions()
                .position(
                    LatLng(
                        fuelTheftViewsItem.latitude!!,
                        fuelTheftViewsItem.longitude!!
                    )
                )
                .title("")
                .icon(icon)
            // addMarker is reached through a safe call, so no marker is created and
            // selectedViewObject stays null when the map is not ready.
            selectedViewObject = mGoogleMap?.addMarker(markerOptions)
        } catch (_: Exception) {
        }
    }


    /**
     * Finds the map fragment by its id. getMapAsync later calls onMapReady on the main thread,
     * which drives the rest of the rendering.
     */
    private fun initialize() {
        try {
            // Setup Google Map
            mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapfragment2) as SupportMapFragment?
            mapFragment?.getMapAsync(this)

        } catch (_: Exception) {
        }
    }

    /**
     * Moves the camera at once to the given point and zoom, with no animation.
     */
    private fun animateCamera(
        latLng: LatLng,
        zoomLevel: Float
    ) {
        try {
            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        } catch (_: Exception) {
        }
    }

    /**
     * Puts the camera at a fixed starting point at zoom 7, before setMapBounds moves it to the
     * event.
     */
    private fun moveToCenter() {
        try {
            if (mGoogleMap != null) {
                val markerOptions = MarkerOptions()
                    .position(
                        LatLng(
                            20.5936830,
                            78.9628830
                        )
                    )
                    .title("")
                val markerPosition = markerOptions.position
                val zoomLevel = 7F

                animateCamera(markerPosition, zoomLevel)
            }
        } catch (_: Exception) {
        }
    }


    /**
     * The map is stored first, so that every later step in this callback and in showMap can see
     * it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            this@FuelAdBlueDetailActivity.mGoogleMap = googleMap
            moveToCenter()
            // Marks "normal" as the selected map type, to match the map's initial type.
            tvNormalMap.setTextColor(
                this@FuelAdBlueDetailActivity.resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            showMapType()
            // The Handler has no arguments and so runs on the main looper. It delays showMap by
            // 100 ms, after onMapReady has returned.
            Handler().postDelayed({
                showMap()
            }, 100)

            mGoogleMap?.uiSettings?.isCompassEnabled = false
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        } catch (_: Exception) {
        }
    }

    /**
     * Wires the map-type menu. ll_choose_map toggles the menu, and each option sets the traffic
     * layer and map type, highlights itself and closes the menu. The satellite option uses
     * MAP_TYPE_HYBRID, which shows imagery with labels. The traffic option is the normal map with
     * the traffic layer on.
     */
    private fun showMapType() {
        try {
            ll_choose_map.setOnClickListener {
                if (ll_map_type.visibility == View.VISIBLE) {
                    ll_map_type.visibility = View.GONE
                } else {
                    ll_map_type.visibility = View.VISIBLE
                }
            }
            tvNormalMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                tvNormalMap.setTextColor(
                    this@FuelAdBlueDetailActivity.resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                ll_map_type.visibility = View.GONE
            }

            tvSatelliteMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                resetChooseMapText()
                tvSatelliteMap.setTextColor(
                    this@FuelAdBlueDetailActivity.resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                ll_map_type.visibility = View.GONE
            }

            tvTerrainMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
                resetChooseMapText()
                tvTerrainMap.setTextColor(
                    this@FuelAdBlueDetailActivity.resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                ll_map_type.visibility = View.GONE
            }
            tvTrafficMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = true
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                tvTrafficMap.setTextColor(
                    this@FuelAdBlueDetailActivity.resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                ll_map_type.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Sets all four map-type labels to black, so that after each choice only the selected one
     * stays highlighted.
     */
    private fun resetChooseMapText() {
        try {
            tvNormalMap.setTextColor(this@FuelAdBlueDetailActivity.resources.getColor(R.color.black))
            tvSatelliteMap.setTextColor(this@FuelAdBlueDetailActivity.resources.getColor(R.color.black))
            tvTerrainMap.setTextColor(this@FuelAdBlueDetailActivity.resources.getColor(R.color.black))
            tvTrafficMap.setTextColor(this@FuelAdBlueDetailActivity.resources.getColor(R.color.black))

        } catch (_: Exception) {
        }
    }


    /**
     * Wraps a single AdblueViews item. setMapMarkers creates one for each marker.
     */
    class Info {
        var fuelTheftViewsItem: AdblueViews

        constructor(
            fuelTheftViewsItem: AdblueViews
        ) {
            this.fuelTheftViewsItem = fuelTheftViewsItem
        }
    }

    /*Returns true when every given permission is granted*/
    private fun hasPermissions(
        context: Context,
        permissions: Array<String>?
    ): Boolean {
        // Below API 23, or with a null array, the loop is skipped and the result is true, since
        // permissions are granted at install time there. Otherwise the first permission that is
        // not granted returns false.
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for REQUEST_CODE_ASK_PERMISSIONS are checked here one permission at a time.
        // Results for any other request code go to the base class.
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    /* User has pressed 'Deny'*/
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])
                }
            }

            else -> super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }


    /**
     * Draws text on a theme-blue circle 60 px across, because the radius is 30. The text is
     * centred horizontally at x = 30 - width/2; for example, text 16 px wide starts at x = 22. The
     * baseline sits at y = 40. The text size scales with display density as 14 times density. Any
     * exception returns null.
     */
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        var viewImage: Bitmap? = null
        try {
            // Get the display's density
            val scale: Float = context.getResources().getDisplayMetrics().density

            val size: Int = 30 // Radius of the circle in pixels

            // Create a circular bitmap filled with the theme colour
            viewImage = createWhiteBItmapCircle(size)


            // Create a canvas to draw the circular bitmap and the text
            val canvas = Canvas(viewImage!!)

            // Create a paint object for the text
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.setColor(Color.WHITE)
            textPaint.setTextSize(14 * scale)
            textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

            // Position the text in the center of the circular bitmap
            val textBounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            canvas.drawText(
                text,
                (size - textBounds.width() / 2).toFloat(),
                (size * 2 - 20).toFloat(),
                textPaint
            )

            return viewImage
        } catch (e: java.lang.Exception) {
            viewImage = null
        }
        return viewImage
    }

    /**
     * Despite the "white" in its name, the circle is filled with R.color.theme_blue. The bitmap is
     * a square with side 2r, and the circle touches all four edges.
     */
    fun createWhiteBItmapCircle(r: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, R.color.theme_blue)

        paint.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return bitmap
    }

    /**
     * Decodes the resource, makes a mutable copy, and scales it to 30 × 30 px. The result is drawn
     * into a transparent 60 px square at x 15–45 and y 10–40, because the left edge is 30 - 15 =
     * 15. If the resource cannot be decoded as a bitmap, the exception is caught and null is
     * returned.
     */
    fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        var viewImage: Bitmap? = null
        try {
            // Get the display's density
            val scale: Float = context.getResources().getDisplayMetrics().density

            val vehicleIconBitmap: Bitmap =
                BitmapFactory.decodeResource(context.getResources(), resourceId)
            val mutableBitmap: Bitmap =
                vehicleIconBitmap.copy(vehicleIconBitmap.getConfig() ?: Bitmap.Config.ARGB_8888, true)
            val size: Int = 30 // Radius of the circle in pixels

            val bitmap1: Bitmap =
                Bitmap.createScaledBitmap(mutableBitmap, size, size, false)

            // Create a transparent circular bitmap
            viewImage = createTransparentBitmapCircle(size)


            // Create a canvas to draw the circular bitmap and the icon
            val canvas = Canvas(viewImage!!)

            // Position the vehicle icon in the center of the circular bitmap
            val destRect = Rect(
                size - bitmap1.getWidth() / 2,
                10,
                size - bitmap1.getWidth() / 2 + bitmap1.getWidth(),
                bitmap1.getHeight() + 10
            )
            canvas.drawBitmap(bitmap1, null, destRect, null)

            // Create a paint object for the text
            val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.setColor(Color.BLACK)
            textPaint.setTextSize(4 * scale)
            textPaint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

            return viewImage
        } catch (e: java.lang.Exception) {
            viewImage = null
        }
        return viewImage
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, and the circle is painted with
     * Color.TRANSPARENT. The result is a blank square with side 2r, ready for icons to be drawn
     * onto it.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return bitmap
    }



    /**
     * Posts the JSON body with the auth, device and content-type headers, using Rx networking. The
     * request runs on the io scheduler and the result is handled on the main thread. The progress
     * dialog is hidden on every outcome. Only a status of true marks the log as updated, dismisses
     * the dialog and stores the flag, the "<ss> L" value and the event JSON in preferences. Any
     * other outcome only shows a toast, so the dialog stays open for another try.
     */
    fun postDataToServer(dialog: Dialog, jsonObject: JSONObject, url: String?, item: FuelTheftViewsItem?, ss: String) {
        try {
            val mHeaders = HashMap<String, String>()
            mHeaders["authorization"] = token
            mHeaders["deviceId"] = deviceId
            mHeaders["secret-key"] = "YOUR_SECRET_KEY"
            mHeaders["Content-Type"] = "application/json"
            ProgressDialogUtils.getInstance().showProgress(this@FuelAdBlueDetailActivity, false)
            Rx2AndroidNetworking.post(url)
                .addHeaders(mHeaders)
                .addJSONObjectBody(jsonObject) // posting json
                .build()
                .getObjectObservable(ResponseSuccess::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (value.status == true) {
                        isCustmerLogUpdated = true
                        Toast.makeText(
                            this@FuelAdBlueDetailActivity,
                            value.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        dialog.dismiss()
                        mPref!!.putString("ISUPDATEDCUSTOMERLOG", "YES")
                        mPref!!.putString(MyConstants.CUSTOMER_LOG_VALUE, "${ss} L")
                        mPref!!.putString(MyConstants.CUSTOMER_LOG_EVENT, intent.getStringExtra("fuel_mng_data"))
                    } else {
                        Toast.makeText(
                            this@FuelAdBlueDetailActivity,
                            value.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }) { error ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@FuelAdBlueDetailActivity, "Failed", Toast.LENGTH_SHORT)
                        .show()
                }
        } catch (_: Exception) {
        }
    }


    /**
     * Shows the map container. On API 24 and above it also renders the event, and below that the
     * card stays unfilled.
     */
    fun showMap() {
        try {
            mapContainerLayout.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getFuelFillData()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the update flag under the result code MyConstants.CUSTOMER_LOG_UDATE_REQUEST and
     * finishes the activity directly, without calling the base class's back handling.
     */
    override fun onBackPressed() {
        try {
            val intent = Intent()
            intent.putExtra("isCustmerLogUpdated", isCustmerLogUpdated)
            setResult(MyConstants.CUSTOMER_LOG_UDATE_REQUEST, intent)
            finish()
        } catch (_: Exception) {
        }
    }

    /**
     * Opens the notification screen from the bell icon and passes countvalue along.
     */
    private fun viewInitialization() {
        try {
            ivNoti1.setOnClickListener {
                startActivity(
                    Intent(this, BellIconInitActivity::class.java).putExtra(
                        "countvalue",
                        countvalue
                    )
                )
            }


        } catch (e: Exception) {
        }
    }

    /**
     * Uses the bottom bar variant that includes Home, draws the Home item in its grey and dark
     * blue state, and tints the Our Services icon and label with the primary dark colour.
     */
    override fun setBottomView() {
        try {
            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE

            ivOurServices.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Formats to at most two decimals and drops trailing zeros. For example, 3.456 becomes "3.46"
     * and 2.0 becomes "2".
     */
    private fun roundOffTwoDecimalPlaces(value: Double?): String {
        val decimalFormat = DecimalFormat("#.##")
        return decimalFormat.format(value)
    }

    /**
     * Formats to at most one decimal. For example, 7.26 becomes "7.3" and 4.0 becomes "4".
     */
    private fun roundToOneDecimalPlace(value: Double): String {
        val decimalFormat = DecimalFormat("#.#")
        return decimalFormat.format(value)
    }
    /**
     * Math.rint rounds halves to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4.
     */
    private fun roundDoubleToInteger(doubleValue: Double): Int {
        return Math.rint(doubleValue).toInt()
    }

    /**
     * Sends the same update as postDataToServer, but through Retrofit, wrapping chassis number,
     * date-time and refill amount in a nested CustomerLogRequest. Retrofit delivers the callback
     * on the main thread.
     */
    fun customerLogUpdateApi(dateTime: String, chassisNo: String?, customerRefill: String?, dialog: Dialog) {
        try {
              ProgressDialogUtils.getInstance().showProgress(this@FuelAdBlueDetailActivity, false)
                val requestData: CustomerLogRequest.Request.RequestData =
                    CustomerLogRequest.Request.RequestData(
                        chassisNo,
                        dateTime,
                        customerRefill
                    )

                val request: CustomerLogRequest.Request = CustomerLogRequest.Request(requestData)
                val apiService: ApiInterface? =
                    ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)

                val call: Call<ResponseSuccess>? = apiService?.updateCustomLog(
                    deviceId, token, "YOUR_SECRET_KEY", CustomerLogRequest(request))

                call?.enqueue(object : Callback<ResponseSuccess> {
                    override fun onResponse(
                        call: Call<ResponseSuccess>,
                        content: Response<ResponseSuccess>
                    ) {
                        try {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Success requires both a body and a status of true. In that case the
                            // method stores the same preference keys as postDataToServer, with the
                            // value "<customerRefill> L".
                            if (content.body() != null && content.body()?.status == true) {
                                isCustmerLogUpdated = true
                                Toast.makeText(
                                    this@FuelAdBlueDetailActivity,
                                    content.body()!!.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                dialog.dismiss()
                                mPref!!.putString("ISUPDATEDCUSTOMERLOG", "YES")
                                mPref!!.putString(MyConstants.CUSTOMER_LOG_VALUE, "${customerRefill} L")
                                mPref!!.putString(MyConstants.CUSTOMER_LOG_EVENT, intent.getStringExtra("fuel_mng_data"))
                            } else {
                                // A missing body or a status other than true shows the server
                                // message, or "Failed" when there is none, and leaves the dialog
                                // open.
                                Toast.makeText(
                                    this@FuelAdBlueDetailActivity,
                                    content.body()?.message ?: "Failed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (_: Exception) {
                        }
                    }

                    // A network or parsing failure hides the progress dialog and shows a generic
                    // toast. The update flag is left unchanged.
                    override fun onFailure(call: Call<ResponseSuccess>, t: Throwable) {

                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@FuelAdBlueDetailActivity, "Failed", Toast.LENGTH_SHORT).show()
                    }
                })
            
        } catch (e: java.lang.Exception) {
        }
    }


}
