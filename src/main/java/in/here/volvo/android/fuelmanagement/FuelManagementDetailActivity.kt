/*
 * Shows one fuel refill, sensor-error or drain event on a detail screen with a map marker, and
 * lets the user correct the customer-logged refill volume. onCreate reads the subscribed pages and
 * the credentials from shared preferences, then initialize() asks for the map asynchronously.
 * onMapReady stores the map and, through showMap and getFuelFillData, parses the "fuel_mng_data"
 * extra and binds it in setFuelFillData, so no event field is filled before the map exists. The
 * graph buttons use calculateTime to build a window from 12 hours before to 12 hours after the
 * event and pass it to the graph screen. The edit icon opens custLogDialog, whose update call
 * stores the new value in preferences keyed to the raw event JSON, and onBackPressed reports
 * whether an update succeeded.
 */
package `in`.here.volvo.android.fuelmanagement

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
import android.icu.text.DecimalFormat
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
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
import com.google.gson.reflect.TypeToken
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterActivity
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

import kotlinx.android.synthetic.main.activity_fuel_management_detail.*

import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback because onMapReady, not onCreate, is where the event data is
 * parsed and bound to the views.
 */
class FuelManagementDetailActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {
    /**
     * Stays null until onMapReady. setFuelFillData skips all field binding while it is null, and
     * setMapMarkers adds no marker.
     */
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    var selectedViewObject: Marker? = null
    var totalCount: Int = 0
    /**
     * Read from preferences in onCreate and sent as the authorization value by both customer-log
     * update paths.
     */
    var token = ""
    /**
     * Stored encrypted under DEVICEID and decrypted once in onCreate with
     * OurServicesActivity.CryptoAES. The plain value goes into the update requests.
     */
    var deviceId = ""
    /**
     * Every marker that setMapMarkers manages to add to the map is collected here. resetValue
     * clears it together with the map.
     */
    private val markers: MutableList<Marker> = ArrayList()

    /**
     * setFuelFillData adds the event position here only when both latitude and longitude are
     * present. The camera is moved only when the list holds exactly one point.
     */
    var geoCoordinatesList = ArrayList<LatLng>()

    /**
     * startDate and endDate are copied from the intent only when a "startDate" extra exists. They
     * are passed unchanged to the graph screen.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Holds the event time in the "MMM dd, yyyy hh:mm aa" display form set during binding.
     * calculateTime parses it back, so it must be set before a graph button is tapped. If it is
     * still empty the parse throws, the exception is swallowed and the window fields keep their
     * previous values, which are empty strings on first use.
     */
    var filterDate = ""

    /**
     * The only request code that onRequestPermissionsResult handles itself. Other codes are passed
     * to the superclass.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    /**
     * Sent as the "countvalue" extra when the bell icon opens the notification screen.
     */
    var countvalue: Int = 0
    lateinit var llManager: LinearLayoutManager
    var mPref: SharedPreferenceUtils? = null

    /**
     * Set to true only after a successful customer-log update. onBackPressed returns it to the
     * caller.
     */
    var isCustmerLogUpdated: Boolean = false

    /**
     * Copied from MyConstants.notiCount in onCreate and shown as the notification badge text.
     */
    var count = ""

    var enroll = false

    /**
     * True when at least one active subscription entry has pageName "Fuel Graph". Both graph
     * buttons check it before they open the graph screen.
     */
    private var fuelGraphAccess = false

    /**
     * formatFrom describes the event time as received, and formatTo is the digits-only,
     * 14-character form that the customer-log update request takes.
     */
    val formatFrom = "yyyy-MM-dd HH:mm:ss"

    val formatTo = "yyyyMMddHHmmss"

    /**
     * The fields from here down to filterEndDate are filled only by calculateTime and are read by
     * the graph button listeners right after it runs.
     */
    var startTime: String = ""
    var endTime: String = ""
    var afterDateFormat: String = ""
    var beforeDateFormat: String = ""
    var currentDateFormat: String = ""
    var filterStartDate: String = ""
    var filterEndDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is swallowed, so a failure at any step leaves the rest of the
        // screen uninitialised and no message is shown.
        try {
            setContentView(R.layout.activity_fuel_management_detail)

            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            count = MyConstants.notiCount

            tvHeader.text = "FUEL REFILL & DRAIN"
            txt_noti_count.text = count

            mPref = SharedPreferenceUtils(this)
            // The preference holds a JSON array of FuelManagement entries. Gson returns null for
            // an empty string, and the elvis operator turns that into an empty list, so a missing
            // preference simply leaves graph access off.
            var jsonform44 = mPref!!.getString(MyConstants.FUELMANAGEMENTMAP, "")
            val listType44 =
                object :
                    TypeToken<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement>>() {}.type
            val modelArrayList44: java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement> =
                Gson().fromJson<java.util.ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement>>(jsonform44, listType44) ?: java.util.ArrayList()
            // Access is granted if any entry is both active and named "Fuel Graph". Duplicate or
            // inactive entries do not change the result.
            for (i in modelArrayList44.indices) {
                if (modelArrayList44[i].subscriptionActive) {
                    if (modelArrayList44[i].pageName == "Fuel Graph") {
                        fuelGraphAccess = true
                    }
                }
            }

            token = this.mPref!!.getString(MyConstants.TOKEN, "")
            val enrolldeviceid = this.mPref!!.getString(MyConstants.DEVICEID, "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(enrolldeviceid)

            // endDate is read only when startDate is present. A missing endDate makes the !!
            // throw, and the outer catch then skips everything after it, including map loading.
            if (intent.hasExtra("startDate")) {
                startDate = intent.getStringExtra("startDate")!!
                endDate = intent.getStringExtra("endDate")!!
            }

            // When the screen is opened from the graph screen, both "view on graph" links are
            // hidden.
            if (intent.hasExtra("FromGraph")) {
                viewOnGraphLayout.visibility = View.GONE
                viewOnGraphLayoutSec.visibility = View.GONE
            } else {
                viewOnGraphLayout.visibility = View.VISIBLE
                viewOnGraphLayoutSec.visibility = View.VISIBLE
            }

            val viewBottom = findViewById<View>(R.id.bottomView)
            // The bottom navigation is wired through the base activity, and then setBottomView
            // highlights this screen's tab.
            setupBottomNavigationControls(viewBottom, this, intent)

            setBottomView()

            viewInitialization()
            // initialize only starts the asynchronous map load. Event fields are bound later from
            // onMapReady, so nothing below this call may rely on them.
            initialize()

            ivBack.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the map overlays, the marker list and the stored coordinates together, so that a
     * later call to setFuelFillData starts with an empty coordinate list.
     */
    fun resetValue() {
        try {
            map?.clear()
            markers.clear()
            geoCoordinatesList.clear()
        } catch (e: Exception) {
        }
    }

    /**
     * The "fuel_mng_data" extra is the event serialized as JSON. If it is missing, Gson yields
     * null, the !! throws, and nothing is bound.
     */
    private fun getFuelFillData() {
        try {
            val data: FuelTheftViewsItem? =
                Gson().fromJson(intent.getStringExtra("fuel_mng_data"), FuelTheftViewsItem::class.java)
            setFuelFillData(data!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Attaches the graph button listeners, places the marker, and then fills either the refill
     * layout (event type 1) or the drain layout (type 3 and every other value). Everything after
     * the listeners requires a non-null map.
     */
    private fun setFuelFillData(data : FuelTheftViewsItem) {
        try {
            viewOnGraphLayout.setOnClickListener {
                if (fuelGraphAccess) {
                    // calculateTime must run first because it turns filterDate, set in the binding
                    // below, into the window extras read in this listener.
                    calculateTime()
                    val regNumberSel: String = data.registrationNo ?: ""
                    val json = Gson().toJson(data)
                    val intent = Intent(this, FuelWithFilterActivity::class.java)
                    intent.putExtra("isFromViewOnGraph", "Yes")
                    intent.putExtra("startDate", startDate)
                    intent.putExtra("endDate", endDate)
                    intent.putExtra("chasisNo", data.chassisNo)
                    intent.putExtra("fuel_mng_data", json)
                    // newStartDate and newEndDate are "dd MMM yyyy" labels for 12 hours before and
                    // 12 hours after the event. filterStartDate and filterEndDate are the same two
                    // instants as yyyyMMdd, and sTime and eTime are their HHmmss times.
                    intent.putExtra("newStartDate", beforeDateFormat)
                    intent.putExtra("newEndDate", afterDateFormat)
                    intent.putExtra("filterStartDate", filterStartDate)
                    intent.putExtra("filterEndDate", filterEndDate)
                    intent.putExtra("regNumberSel", regNumberSel)
                    intent.putExtra("sTime", startTime)
                    intent.putExtra("eTime", endTime)
                    startActivity(intent)
                } else {
                    CommonMethods.openToastMessagePopup(
                        this,
                        "Sorry you don't have\naccess to this module."
                    )
                }

            }

            // Performs exactly the same work as the first graph button, apart from an extra debug
            // log of the window labels.
            viewOnGraphLayoutSec.setOnClickListener {
                if (fuelGraphAccess) {
                    calculateTime()
                    Log.d("newdates", "$beforeDateFormat-$afterDateFormat")
                    val regNumberSel: String = data.registrationNo ?: ""
                    val json = Gson().toJson(data)
                    val intent = Intent(this, FuelWithFilterActivity::class.java)
                    intent.putExtra("isFromViewOnGraph", "Yes")
                    intent.putExtra("startDate", startDate)
                    intent.putExtra("endDate", endDate)
                    intent.putExtra("chasisNo", data.chassisNo)
                    intent.putExtra("fuel_mng_data", json)
                    intent.putExtra("newStartDate", beforeDateFormat)
                    intent.putExtra("newEndDate", afterDateFormat)
                    intent.putExtra("filterStartDate", filterStartDate)
                    intent.putExtra("filterEndDate", filterEndDate)
                    intent.putExtra("regNumberSel", regNumberSel)
                    intent.putExtra("sTime", startTime)
                    intent.putExtra("eTime", endTime)
                    startActivity(intent)
                } else {
                    CommonMethods.openToastMessagePopup(
                        this,
                        "Sorry you don't have\naccess to this module."
                    )
                }

            }

            // If either coordinate is missing, nothing is added here, and setMapMarkers then
            // throws on its own !! and adds no marker.
            if (data.latitude != null && data.longitude != null) {
                geoCoordinatesList.add(LatLng(data.latitude!!, data.longitude!!))
            }

            setMapMarkers(data)

            // Field binding below runs only once the map is ready. If the item has no coordinates
            // the list is empty and the camera is not moved.
            if (map != null) {
                if (geoCoordinatesList.size > 1) {
                } else if (geoCoordinatesList.isNotEmpty()) {
                    animateCamera(geoCoordinatesList[0])
                }

                // Type 1 is treated as a refill. It is the only branch that shows rows 4 and 5,
                // reverse-geocodes the address and shows efficiency figures.
                if (data.eventType == 1) {
                    fuelRefillLayout.visibility = View.VISIBLE
                    fuelDrainLayout.visibility = View.GONE

                    // Falls back to the chassis number when the registration is null or empty. A
                    // null chassis number then shows as the text "null".
                    if (!data.registrationNo.isNullOrEmpty()) {
                        tvVehRegNum1.text = data.registrationNo.toString()
                    } else {
                        tvVehRegNum1.text = data.chassisNo.toString()
                    }

                    if (data.odometer != null) {
                        tvVehOdometer1.text =
                            AppHelperMethod.roundNumberWithCommaFormat(data.odometer) + " Km"
                    } else {
                        tvVehOdometer1.text = "-"
                    }

                    if (data.fuelConsumption != null) {
                        tvLtFuelConsumption1.text =
                            AppHelperMethod.roundNumberWithCommaFormat(data.fuelConsumption) + " L"
                    } else {
                        tvLtFuelConsumption1.text = "-"
                    }

                    if (data.customerRefill != null) {
                        // The stored value, written after a successful update, takes precedence
                        // over data.customerRefill unless it is "0" or absent, and only for the
                        // event it was written for.
                        if (mPref!!.getString(MyConstants.CUSTOMER_LOG_VALUE, "0") != "0" &&
                            mPref!!.getString(MyConstants.CUSTOMER_LOG_EVENT, "") == intent.getStringExtra("fuel_mng_data")) {
                            tvCustLog1.text =
                                mPref!!.getString(MyConstants.CUSTOMER_LOG_VALUE, "")
                        } else {
                            // A value that already ends in "L" after trimming is shown as is. Any
                            // other value gets " L" appended.
                            if (data.customerRefill!!.trim().toString().endsWith("L")) {
                                tvCustLog1.text = data.customerRefill.toString()
                            } else {

                                var converted = data.customerRefill!!

                                // Drop a zero decimal part, e.g. "12.0" -> "12"
                                if (converted.endsWith(".0")) {
                                    converted = converted.removeSuffix(".0")
                                }

                                tvCustLog1.text = converted + " L"

                            }
                        }
                    } else {
                        tvCustLog1.text = "-"
                    }

                    // Parses the event time as "yyyy-MM-dd HH:mm". SimpleDateFormat.parse ignores
                    // trailing text, so a value with seconds still parses and the seconds are
                    // dropped. A value in another layout throws, and the rest of the binding is
                    // skipped.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val currentDate = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

                    if (data.eventDateTime != null && data.eventDateTime!!.isNotEmpty()) {
                        val dateObjec = sdf.parse(data.eventDateTime!!)
                        tvDateAndTime1.text = currentDate.format(dateObjec).toString()
                        // filterDate takes the same display string shown on screen, which is the
                        // input calculateTime expects.
                        filterDate = currentDate.format(dateObjec).toString()
                        Log.e("time11", filterDate)
                    } else {
                        tvDateAndTime1.text = "-"
                    }

                    tvPilotName1.text =
                        AppHelperMethod.checkNullThenDashSingle(data.driverName)
                    if (data.latitude != null && data.longitude != null) {
                        // The address lookup is asynchronous, so tvLocation1 is filled only when
                        // onAddressReceived fires. Until then it keeps its layout text.
                        GMapRevGeocode.getAddressByLatLngHMap(
                            data.latitude!!,
                            data.longitude!!,
                            resources.getString(R.string.here_maps_key),
                            object : AddressResultObserver {
                                override fun onAddressReceived(address: String) {
                                    var adrs = ""
                                    adrs = address
                                    tvLocation1.text =
                                        "" + AppHelperMethod.checkNullThenDashSingle(adrs)
                                }
                            })
                    }

                    // Applies the same "ends with L" rule as the customer log. A null amount shows
                    // "-".
                    var modifiedRefill: String
                    if (data.fuelAmount != null) {
                        if (data.fuelAmount!!.trim().toString().endsWith("L")) {
                            modifiedRefill = data.fuelAmount.toString()
                        } else {
                            modifiedRefill = data.fuelAmount + " L"
                        }
                    } else {
                        modifiedRefill = "-"
                    }
                    tvVolume1.text = modifiedRefill

                    // Blue asterisk unless the battery cut-off volume is zero; red one for an approximate refill
                    if (data.batteryCutOffLtrs != 0) {
                        // Html.FROM_HTML_MODE_COMPACT needs API 24, so on older devices the volume
                        // label keeps its plain text with no asterisk.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val stringVal = getString(R.string.volume)
                            val temptv = findViewById<View>(R.id.val_dinc) as TextView
                            temptv.text = Html.fromHtml(
                                stringVal + "<font color='#4C86F6'>*</font>",
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        }
                    } else if (data.approxRefill == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val stringVal = getString(R.string.volume)
                        val temptv = findViewById<View>(R.id.val_dinc) as TextView
                        temptv.text = Html.fromHtml(
                            stringVal + "<font color='#D15959'>*</font>",
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    }

                    ivEventTypeIndi1.setImageResource(R.drawable.ic_ellipse_green)
                    tvEventTypeStatus1.text = "Fuel Refill"

                    // The same listener is set in the sensor-error branch, so the dialog always
                    // receives the event currently bound.
                    ivEditCustLog.setOnClickListener {
                        custLogDialog(data, data.chassisNo)
                    }

                    // These two rows belong to the refill view only. Both drain branches hide
                    // them.
                    llrow4.visibility = View.VISIBLE
                    llrow5.visibility = View.VISIBLE

                    val distanceKM: String?
                    distanceKM =
                        if (data.distance != null) roundDoubleToInteger(data.distance!!).toString() + " Km" else "-"
                    tvDistance.text = distanceKM

                    val tvfuelefficencynew1: String?
                    tvfuelefficencynew1 = if (data.fuelEfficiency != null) {
                        if (data.fuelEfficiency!! != 0.0 && data.fuelEfficiency!! != 0.0) roundOffTwoDecimalPlaces(
                            data.fuelEfficiency
                        ) + " Km/L" else "0.00 Km/L"
                    } else "-"
                    tvfuelefficiency1.text = tvfuelefficencynew1

                    val tvfuelconsumpton1: String?
                    tvfuelconsumpton1 = if (data.fuelConsumed != null) roundToOneDecimalPlace(
                        data.fuelConsumed!!
                    ) + " L" else "-"
                    this.tvfuelconsumpton1.text = tvfuelconsumpton1

                    // Only the TIPP segment computes the litres-per-hour text. It applies the same
                    // zero and two-decimal rules as the Km/L figure.
                    if (data.productSegment == "TIPP") {
                        llfuelconsumptionliter.visibility = View.VISIBLE
                        val tvfuelefficicencyltr1: String?
                        tvfuelefficicencyltr1 = if (data.fuelEfficiencyLpHr != null) {
                            if (data.fuelEfficiencyLpHr!! != 0.0 && data.fuelEfficiencyLpHr!! != 0.0) roundOffTwoDecimalPlaces(
                                data.fuelEfficiencyLpHr
                            ) + " L/Hr" else "0.00 L/Hr"
                        } else "-"
                        tvLtFuelEfficiency.text = tvfuelefficicencyltr1
                    } else {
                        llfuelconsumptionliter.visibility = View.GONE
                    }

                    llfuelconsumptionliter.visibility = View.GONE
                } else if (data.eventType == 3) {
                    fuelRefillLayout.visibility = View.GONE
                    fuelDrainLayout.visibility = View.VISIBLE

                    llrow4.visibility = View.GONE
                    llrow5.visibility = View.GONE

                    if (!data.registrationNo.isNullOrEmpty()) {
                        tvVehRegNum.text = data.registrationNo.toString()
                    } else {
                        tvVehRegNum.text = data.chassisNo.toString()
                    }

                    if (data.odometer != null) {
                        tvVehOdometer.text =
                            AppHelperMethod.roundNumberWithCommaFormat(data.odometer) + " Km"
                    } else {
                        tvVehOdometer.text = "-"
                    }

                    if (data.customerRefill != null) {
                        if (mPref!!.getString(MyConstants.CUSTOMER_LOG_VALUE, "0") != "0" &&
                            mPref!!.getString(MyConstants.CUSTOMER_LOG_EVENT, "") == intent.getStringExtra("fuel_mng_data")) {
                            tvCustLog1.text =
                                mPref!!.getString(MyConstants.CUSTOMER_LOG_VALUE, "")
                        } else {
                            tvCustLog1.text =
                                data.customerRefill.toString()
                        }
                    } else {
                        tvCustLog1.text = "-"
                    }

                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val currentDate = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

                    if (data.eventDateTime != null && data.eventDateTime!!.isNotEmpty()) {
                        val startDateNew = currentDate.format(sdf.parse(data.eventDateTime!!))
                        tvDateAndTime.text = startDateNew.toString()
                        filterDate = startDateNew.toString()
                        Log.e("time11", filterDate)
                    } else {
                        tvDateAndTime.text = "-"
                    }

                    tvPilotName.text =
                        AppHelperMethod.checkNullThenDashSingle(data.driverName)
                    // Unlike the refill branch, the drain layout takes its location straight from
                    // data.address and does no geocoding.
                    tvLocation.text = "" + AppHelperMethod.checkNullThenDashSingle(data.address)

                    // For sensor-error events the amount is shown exactly as received, with no
                    // unit appended.
                    if (data.fuelAmount != null) {
                        if (data.fuelAmount!!.trim().toString().endsWith("L")) {
                            tvVolume.text = data.fuelAmount.toString()
                        } else {
                            tvVolume.text = data.fuelAmount.toString()
                        }
                    } else {
                        tvVolume.text = "-"
                    }

                    ivEventTypeIndi.setImageResource(R.drawable.ic_sensor_circle)
                    tvEventTypeStatus.text = "Sensor Error"

                    ivEditCustLog.setOnClickListener {
                        custLogDialog(data, data.chassisNo)
                    }
                } else {
                    fuelRefillLayout.visibility = View.GONE
                    fuelDrainLayout.visibility = View.VISIBLE

                    llrow4.visibility = View.GONE
                    llrow5.visibility = View.GONE

                    if (!data.registrationNo.isNullOrEmpty()) {
                        tvVehRegNum.text = data.registrationNo.toString()
                    } else {
                        tvVehRegNum.text = data.chassisNo.toString()
                    }

                    if (data.odometer != null) {
                        tvVehOdometer.text =
                            AppHelperMethod.roundNumberWithCommaFormat(data.odometer) + " Km"
                    } else {
                        tvVehOdometer.text = "-"
                    }

                    if (data.customerRefill != null) {
                        if (mPref!!.getString(MyConstants.CUSTOMER_LOG_VALUE, "0") != "0" &&
                            mPref!!.getString(MyConstants.CUSTOMER_LOG_EVENT, "") == intent.getStringExtra("fuel_mng_data")) {
                            tvCustLog1.text =
                                mPref!!.getString(MyConstants.CUSTOMER_LOG_VALUE, "")
                        } else {
                            // Unlike the refill branch, " L" is appended here without checking
                            // whether the value already ends in L.
                            tvCustLog1.text = data.customerRefill + " L"
                        }
                    } else {
                        tvCustLog1.text = "-"
                    }

                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val currentDate = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

                    if (data.eventDateTime != null && data.eventDateTime!!.isNotEmpty()) {
                        val startDateNew = currentDate.format(sdf.parse(data.eventDateTime!!))
                        tvDateAndTime.text = startDateNew.toString()
                        filterDate = startDateNew.toString()
                        Log.e("time11", filterDate)
                    } else {
                        tvDateAndTime.text = "-"
                    }

                    tvPilotName.text =
                        AppHelperMethod.checkNullThenDashSingle(data.driverName)
                    tvLocation.text = "" + AppHelperMethod.checkNullThenDashSingle(data.address)

                    // Uses the same "ends with L" rule as refills, applied to drainAmount.
                    if (data.drainAmount != null) {
                        if (data.drainAmount!!.trim().toString().endsWith("L")) {
                            tvVolume.text = data.drainAmount.toString()
                        } else {
                            tvVolume.text = data.drainAmount + " L"
                        }
                    } else {
                        tvVolume.text = "-"
                    }

                    ivEventTypeIndi.setImageResource(R.drawable.ic_ellipse_red)
                    tvEventTypeStatus.text = "Fuel Drain"
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a 24-hour window centred on filterDate. For an event at 02:30 PM, before is 02:30 AM
     * on the same day and after is 02:30 AM on the next day, so startTime and endTime are both
     * "023000", and filterStartDate and filterEndDate are those two days as yyyyMMdd.
     */
    private fun calculateTime() {
        try {
            val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a")
            // The "a" pattern must match the AM/PM text that SimpleDateFormat wrote with "aa". A
            // mismatch or an empty filterDate throws here, and every output field keeps its old
            // value.
            val currentDate = LocalDateTime.parse(filterDate, formatter)

            val after = currentDate.plus(12, ChronoUnit.HOURS)
            val before = currentDate.minus(12, ChronoUnit.HOURS)

            val labelDateFormat =
                DateTimeFormatter.ofPattern("dd MMM yyyy")
            val filterDateFormat: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyyMMdd")
            filterEndDate = filterDateFormat.format(after)
            filterStartDate = filterDateFormat.format(before)


            afterDateFormat = labelDateFormat.format(after)
            beforeDateFormat = labelDateFormat.format(before)
            currentDateFormat = labelDateFormat.format(currentDate)

            // Splitting "HH:mm:ss" on colons and joining the three parts gives the same result as
            // formatting with "HHmmss". For example, 14:05:09 becomes "140509".
            val timeString2 = localDateTimeToString(before, "HH:mm:ss")
            val splitTime = timeString2.split(":")
            startTime = splitTime[0] + splitTime[1] + splitTime[2]

            val timeString = localDateTimeToString(after, "HH:mm:ss")
            val splitTimeAfer = timeString.split(":")
            endTime = splitTimeAfer[0] + splitTimeAfer[1] + splitTimeAfer[2]

        } catch (e: Exception) {
        }

    }

    /**
     * Formats with the given pattern using the default locale. An invalid pattern throws
     * IllegalArgumentException to the caller.
     */
    private fun localDateTimeToString(
        localDateTime: LocalDateTime,
        formatPattern: String
    ): String {
        val pattern = DateTimeFormatter.ofPattern(formatPattern)
        return localDateTime.format(pattern)
    }

    /**
     * Chooses the icon by event type with the same split as the detail view: green for type 1, the
     * sensor icon for type 3, and red for everything else, including null.
     */
    private fun setMapMarkers(data: FuelTheftViewsItem) {
        try {
            val fuelInfo = Info(data)
            var iconId: Bitmap? = null
            if (data.eventType != null && data.eventType == 1) {
                iconId = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_gas_station_green
                )?.toBitmap()
            } else if (data.eventType != null && data.eventType == 3) {
                iconId = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_gas_station_sensor
                )?.toBitmap()
            } else {
                iconId = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_gas_station_red
                )?.toBitmap()
            }

            // If the drawable cannot be loaded, iconId is null, the !! throws, and no marker is
            // created.
            val dynamicMarkerBitmap = BitmapDescriptorFactory.fromBitmap(
                iconId!!
            )
            // The !! on both coordinates means an event without a position ends here inside the
            // try, with no marker.
            val markerOptionsTemp = MarkerOptions()
                .position(LatLng(data.latitude!!, data.longitude!!))
                .title("")
                .icon(dynamicMarkerBitmap)

            var marker: Marker? = null

            // A null map leaves marker null, and the !! below then throws, so markers only ever
            // holds markers that were actually added.
            if (map != null) {
                marker = map?.addMarker(markerOptionsTemp)
            }

            markers.add(marker!!)
        } catch (e: Exception) {
        }
    }

    /**
     * If the fragment is missing or has another type, the cast throws, the map never loads and,
     * because binding waits for onMapReady, no event data is shown.
     */
    private fun initialize() {
        try {
            mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapfragment2) as SupportMapFragment
            mapFragment?.getMapAsync(this)
        } catch (e: Exception) {
        }
    }

    /**
     * The map is stored before showMap because setFuelFillData, reached from showMap, skips all
     * binding while map is null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            map = googleMap
            showMap()

            // Highlights the normal map option to match the map type that is shown first.
            tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            showMapType()

            map?.uiSettings?.isCompassEnabled = false
            map?.uiSettings?.isMapToolbarEnabled = false

        } catch (e: Exception) {
        }
    }

    /**
     * Uses moveCamera, so the view jumps to the point at zoom level 9 with no animation.
     */
    private fun animateCamera(location: LatLng) {
        try {
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location,
                    9.0f
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * The map is set in onMapReady before these listeners are attached, so the !! inside them
     * holds unless map is reset. Each option sets its type and traffic flag, resets all four
     * colours, highlights itself and closes the panel.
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
                map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                map?.isTrafficEnabled = false
                resetChooseMapText()
                tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                ll_map_type.visibility = View.GONE
            }

            tvSatelliteMap.setOnClickListener {
                // The satellite option uses the hybrid type, which is satellite imagery with
                // labels.
                map!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                map?.isTrafficEnabled = false
                resetChooseMapText()
                tvSatelliteMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                ll_map_type.visibility = View.GONE
            }

            tvTerrainMap.setOnClickListener {
                map!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
                map?.isTrafficEnabled = false
                resetChooseMapText()
                tvTerrainMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                ll_map_type.visibility = View.GONE
            }

            // Traffic is the normal map type with the traffic layer turned on. Each of the other
            // three options turns that layer off.
            tvTrafficMap.setOnClickListener {
                map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                map?.isTrafficEnabled = true
                resetChooseMapText()
                tvTrafficMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                ll_map_type.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * All four options are set to black before the chosen one is highlighted, so exactly one
     * option appears selected after a choice.
     */
    private fun resetChooseMapText() {
        try {
            tvNormalMap.setTextColor(resources.getColor(R.color.black))
            tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
            tvTerrainMap.setTextColor(resources.getColor(R.color.black))
            tvTrafficMap.setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true below API 23 or when the array is null. Otherwise it returns false at the first
     * permission that has not been granted.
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                var index = 0
                // Walks permissions and grantResults by the same index, so both arrays are
                // expected to have the same length.
                while (index < permissions.size) {
                    val permission = permissions[index]
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        )
                    }
                    index++
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Wraps a single event for setInfoBubbleData, which reads the entry at a given position from a
     * list of these. setMapMarkers also builds one for each call.
     */
    class Info(var fuelTheftViewsItem: FuelTheftViewsItem)

    /**
     * Draws the text in white, horizontally centred, on a 60 by 60 bitmap from
     * createWhiteBItmapCircle(30). With a text width of 20 px, x is 30 - 10 = 20, and the baseline
     * sits at 60 - 20 = 40. Any exception returns null.
     */
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val textSize = 14
            val displayMetrics = context.resources.displayMetrics
            val scaledDensity = displayMetrics.density

            bitmap = createWhiteBItmapCircle(30)

            val bitmapWid = 60
            val bitmapHei = 60


            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            // The text size is 14 multiplied by the display density, so on a density of 3 it is 42
            // px, which is drawn on the 60 px bitmap.
            paint.textSize = textSize * scaledDensity
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            val x = bitmapWid / 2 - bounds.width() / 2
            val y = bitmapHei
            canvas.drawText(text, x.toFloat(), y.toFloat() - 20f, paint)

        } catch (e: Exception) {
            bitmap = null
        }
        return bitmap
    }

    /**
     * strokeSize is always zero, so the bitmap is 2r square. With r = 30 it is 60 by 60, fully
     * covered by a circle filled with theme_blue.
     */
    fun createWhiteBItmapCircle(r: Int): Bitmap {
        val strokeSize = r * 0;
        val b =
            Bitmap.createBitmap(2 * r + strokeSize, 2 * r + strokeSize, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(b);
        val paint = Paint();
        paint.color = ContextCompat.getColor(this, R.color.theme_blue)
        paint.style = Paint.Style.FILL;
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint);
        return b;
    }

    /**
     * Decodes the resource, takes a mutable copy and scales it to 30 by 30, then draws it on a 60
     * by 60 transparent bitmap at left 30 - 15 = 15 and top 10, covering x 15 to 45 and y 10 to
     * 40. A null decode throws, and the method returns null.
     */
    public fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val textSize = 14
            val displayMetrics = context.resources.displayMetrics
            val scaledDensity = displayMetrics.density

            val srcBitmap = BitmapFactory.decodeResource(context.resources, resourceId)

            val scaledBitmap = Bitmap.createScaledBitmap(
                srcBitmap
                    .copy(
                        srcBitmap.config ?: Bitmap.Config.ARGB_8888, true
                    ), 30, 30, false
            )

            bitmap = createTransparentBitmapCircle(30)

            val canvas = Canvas(bitmap)
            val left = (30 - scaledBitmap.width / 2).toFloat()
            val top = 0.0f + (30 / 3)
            canvas.drawBitmap(
                scaledBitmap,
                null, Rect(
                    left.toInt(),
                    top.toInt(),
                    left.toInt() + scaledBitmap.width,
                    top.toInt() + scaledBitmap.height
                ), null
            )

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scaledDensity
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            bitmap = null
        }
        return bitmap
    }

    /**
     * Same geometry as createWhiteBItmapCircle, but the circle is filled with a transparent
     * colour. r = 30 gives a 60 by 60 bitmap.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val strokeSize = r * 0;
        val b =
            Bitmap.createBitmap(2 * r + strokeSize, 2 * r + strokeSize, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(b);
        val paint = Paint();
        paint.color = Color.TRANSPARENT;
        paint.style = Paint.Style.FILL;
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint);
        return b;
    }

    /**
     * Fills an info-bubble view from info[pos], prefixing each value with " : ". The lookups and
     * casts run outside the try, so a missing view id throws to the caller, while an invalid pos
     * or missing field is swallowed inside.
     */
    private fun setInfoBubbleData(view: View, info: ArrayList<Info>, pos: Int) {
        val driverNameLayout = view.findViewById<View>(R.id.driverLayout) as LinearLayout
        val vehOdometerLayout = view.findViewById<LinearLayout>(R.id.vehOdometerLayout)
        val vehRegNo = view.findViewById<View>(R.id.tvVehRegNum) as TextView
        val driverName = view.findViewById<View>(R.id.tvPilotName) as TextView
        val dateAndTime = view.findViewById<View>(R.id.tvDateAndTime) as TextView
        val volume = view.findViewById<TextView>(R.id.tvVolume)
        val location = view.findViewById<View>(R.id.tvLocation) as TextView
        val vehOdometer = view.findViewById<View>(R.id.tvVehOdometer) as TextView
        try {
            // Falls back to the chassis number when the registration is null or empty, as in the
            // detail view.
            if (!info[pos].fuelTheftViewsItem.registrationNo.isNullOrEmpty()) {
                vehRegNo.text = " : " + info[pos].fuelTheftViewsItem.registrationNo
            } else {
                vehRegNo.text = " : " + info[pos].fuelTheftViewsItem.chassisNo
            }

            // The driver and odometer rows are hidden entirely when their value is missing, rather
            // than showing "-".
            if (!info[pos].fuelTheftViewsItem.driverName.isNullOrEmpty()) {
                driverNameLayout.visibility = View.VISIBLE
                driverName.text = " : " + info[pos].fuelTheftViewsItem.driverName
            } else {
                driverNameLayout.visibility = View.GONE
            }

            if (info[pos].fuelTheftViewsItem.odometer != null) {
                vehOdometerLayout.visibility = View.VISIBLE
                vehOdometer.text =
                    AppHelperMethod.roundNumberWithCommaFormat(info[pos].fuelTheftViewsItem.odometer) + " Km"
            } else {
                vehOdometerLayout.visibility = View.GONE
            }

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val currentDate = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

            if (info[pos].fuelTheftViewsItem.eventDateTime != null && info[pos].fuelTheftViewsItem.eventDateTime!!.isNotEmpty()) {

                val newDate =
                    currentDate.format(sdf.parse(info[pos].fuelTheftViewsItem.eventDateTime!!))
                dateAndTime.text =
                    " : " + newDate
            } else {
                dateAndTime.text = " : --"
            }

            // A null address leaves the location view with whatever text it already had.
            if (info[pos].fuelTheftViewsItem.address != null) location.text =
                info[pos].fuelTheftViewsItem.address

            // A null fuelAmount or drainAmount makes the !! throw. Because the volume is bound
            // last, only the volume text is left unset.
            if (info[pos].fuelTheftViewsItem.eventType != null && info[pos].fuelTheftViewsItem.eventType == 1) {
                if (info[pos].fuelTheftViewsItem.fuelAmount!!.trim().toString()
                        .endsWith("L")
                ) {
                    volume.text = info[pos].fuelTheftViewsItem.fuelAmount.toString()
                } else {
                    volume.text = info[pos].fuelTheftViewsItem.fuelAmount + " L"
                }
            } else if (info[pos].fuelTheftViewsItem.eventType != null && info[pos].fuelTheftViewsItem.eventType == 3) {
                if (info[pos].fuelTheftViewsItem.fuelAmount!!.trim().toString()
                        .endsWith("L")
                ) {
                    volume.text = info[pos].fuelTheftViewsItem.fuelAmount.toString()
                } else {
                    // For type 3 a single space is appended instead of " L", matching the detail
                    // view, which shows no unit for sensor errors.
                    volume.text = info[pos].fuelTheftViewsItem.fuelAmount + " "
                }
            } else {
                if (info[pos].fuelTheftViewsItem.drainAmount!!.trim().toString()
                        .endsWith("L")
                ) {
                    volume.text = info[pos].fuelTheftViewsItem.drainAmount.toString()
                } else {
                    volume.text = info[pos].fuelTheftViewsItem.drainAmount + " L"
                }

            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Opens a full-screen dialog that ignores back and outside taps, so it closes only through the
     * close icon or a successful update.
     */
    private fun custLogDialog(data: FuelTheftViewsItem, chassisNo: String?) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.fuelmanagement_cust_log_layout)

            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Full-screen dialog
            val window1 = dialog.window
            window1?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val etCustLog = dialog.findViewById<EditText>(R.id.etCustLog)

            dialog.findViewById<AppCompatTextView>(R.id.tvUpdateCustLog).setOnClickListener {
                val customerLog = etCustLog.text.toString()
                // Only an empty field is rejected, so a value made only of spaces is still sent.
                if (!TextUtils.isEmpty(customerLog)) {
                    // eventDateTime, described by formatFrom, is passed with formatTo to
                    // AppHelperMethod.dateFormatConvertor, and the result becomes the event time
                    // in the request.
                    val eventdateTime = AppHelperMethod.dateFormatConvertor(
                        data.eventDateTime,
                        formatFrom,
                        formatTo
                    )

                    // The update goes through Retrofit. The dialog is passed along so that only a
                    // successful response dismisses it, and a failure leaves it open for another
                    // try.
                    customerLogUpdateApi(eventdateTime, chassisNo, customerLog, dialog)
                } else {
                    Toast.makeText(this, "Field can't be empty", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            dialog.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Wraps the payload as {"request":{"requestData": payload}} and posts it through
     * postDataToServer. JSONObject.put can throw JSONException, which is declared and not caught
     * here.
     */
    @Throws(JSONException::class)
    fun prepareDataForCustomerLog(
        dialog: Dialog,
        jsonObject: JSONObject,
        data: FuelTheftViewsItem?,
        customerLog: String
    ) {
        val requestObj = JSONObject()
        requestObj.put("requestData", jsonObject)
        val request = JSONObject()
        request.put("request", requestObj)

        val link =
            "https://api.fleetportal.example/cepauthmgr/secure/eletl/fuel/theft/customer/refill/update"

        postDataToServer(dialog, request, link, data, customerLog)
    }

    fun postDataToServer(
        dialog: Dialog,
        jsonObject: JSONObject,
        url: String,
        data: FuelTheftViewsItem?,
        customerLog: String
    ) {
        try {

            // This local map shadows the GoogleMap field of the same name inside this method.
            val map = HashMap<String, String>()
            map["authorization"] = token
            map["deviceId"] = deviceId
            map["secret-key"] = "YOUR_SECRET_KEY"
            map["Content-Type"] = "application/json"

            ProgressDialogUtils.getInstance().showProgress(this, false)
            // The request runs on the io scheduler and results are observed on the main thread, so
            // the handlers can update views and show toasts directly.
            Rx2AndroidNetworking.post(url)
                .addHeaders(map)
                .addJSONObjectBody(jsonObject).build().getObjectObservable(
                    ResponseSuccess::class.java
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ obj: ResponseSuccess ->
                    ProgressDialogUtils.getInstance().hideProgress()

                    // status is compared with true, so both false and null count as failure and
                    // only show the server message.
                    if (obj.status == true) {
                        isCustmerLogUpdated = true
                        tvCustLog1.text = "$customerLog L"

                        Toast.makeText(this, obj.message, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()

                        // The string "YES" under this key records that some update succeeded. The
                        // value and event keys below decide what the detail view shows.
                        mPref!!.putString("ISUPDATEDCUSTOMERLOG", "YES")

                        // The stored value already carries the " L" suffix, so it can never equal
                        // the "0" default that setFuelFillData checks against.
                        mPref!!.putString(MyConstants.CUSTOMER_LOG_VALUE, "$customerLog L")
                        // The raw event JSON is the key, so the stored value is shown again only
                        // when the screen receives exactly the same JSON string.
                        mPref!!.putString(MyConstants.CUSTOMER_LOG_EVENT, intent.getStringExtra("fuel_mng_data"))
                    } else {
                        Toast.makeText(this, obj.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                ) { e: Throwable? ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Any error, including a network or parse failure, hides the progress dialog
                    // and shows the generic "Failed" message.
                    Toast.makeText(this, "Failed", Toast.LENGTH_SHORT)
                        .show()
                }
        } catch (e: Exception) {
        }
    }

    /**
     * The map container is shown on every API level, but event data is bound only on API 24 and
     * above. On older devices the screen shows the map with no event fields.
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
     * Sets the result before finishing so the caller receives isCustmerLogUpdated under
     * CUSTOMER_LOG_UDATE_REQUEST. finish() is called on every API level, and super is never
     * called.
     */
    override fun onBackPressed() {
        try {
            val intent = Intent()
            intent.putExtra("isCustmerLogUpdated", isCustmerLogUpdated)
            setResult(MyConstants.CUSTOMER_LOG_UDATE_REQUEST, intent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finish()
            } else {
                finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the bell icon to the notification screen. Any exception is swallowed, and the icon
     * then does nothing.
     */
    private fun viewInitialization() {
        try {
            ivNoti1.setOnClickListener {
                startActivity(
                    Intent(this, BellIconInitActivity::class.java)
                        .putExtra("countvalue", countvalue)
                )
            }

        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Shows the bottom bar variant that has a home button and colours the our-services tab as the
     * current one.
     */
    override fun setBottomView() {
        try {
            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE

            ivOurServices.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        } catch (ex: java.lang.Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * "#.##" keeps up to two decimals and drops trailing zeros, so 7.126 gives "7.13" and 7.10
     * gives "7.1". Callers check for null before calling.
     */
    private fun roundOffTwoDecimalPlaces(value: Double?): String {
        val df = DecimalFormat("#.##")
        return df.format(value)
    }

    /**
     * Keeps at most one decimal, so 3.27 gives "3.3" and 4.0 gives "4".
     */
    private fun roundToOneDecimalPlace(value: Double): String {
        val decimalFormat = DecimalFormat("#.#")
        return decimalFormat.format(value)
    }

    /**
     * Math.rint rounds halves to the even integer, so 2.5 gives 2, 3.5 gives 4 and -0.5 gives 0.
     */
    private fun roundDoubleToInteger(doubleValue: Double): Int {
        return Math.rint(doubleValue).toInt()
    }

    private fun customerLogUpdateApi(
        eventdateTime: String,
        chassisNo: String?,
        customerLog: String,
        dialog: Dialog
    ) {
        try {
            ProgressDialogUtils.getInstance().showProgress(this, false)
            // The request nests as CustomerLogRequest(Request(RequestData(chassisNo,
            // eventdateTime, customerLog))), so the argument order here must match that
            // constructor.
            val data = CustomerLogRequest.Request.RequestData(
                chassisNo,
                eventdateTime,
                customerLog
            )

            val requestDataN = CustomerLogRequest.Request(data)

            // If the secure client is null, call is null, enqueue never runs and no callback
            // fires.
            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call =
                apiService?.updateCustomLog(
                    deviceId,
                    token,
                    "YOUR_SECRET_KEY",
                    CustomerLogRequest(requestDataN)
                )
            // Retrofit on Android delivers these callbacks on the main thread, so the views and
            // preferences can be updated directly.
            call?.enqueue(object :
                Callback<ResponseSuccess> {
                override fun onResponse(
                    call: Call<ResponseSuccess>,
                    response: Response<ResponseSuccess>
                ) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Progress is hidden first, so it is hidden on every path. A null body on
                        // the else path shows a generic failure message.
                        if (response.body() != null && response.body()!!.status == true) {
                            // The success steps match those of postDataToServer: set the flag,
                            // show the value with " L", dismiss the dialog, and store the value
                            // together with the raw event JSON.
                            isCustmerLogUpdated = true
                            tvCustLog1.text = "$customerLog L"

                            Toast.makeText(
                                this@FuelManagementDetailActivity,
                                response.body()!!.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()

                            mPref!!.putString("ISUPDATEDCUSTOMERLOG", "YES")

                            mPref!!.putString(MyConstants.CUSTOMER_LOG_VALUE, "$customerLog L")
                            mPref!!.putString(MyConstants.CUSTOMER_LOG_EVENT, intent.getStringExtra("fuel_mng_data"))
                        } else {
                            Toast.makeText(
                                this@FuelManagementDetailActivity, response.body()?.message ?: "Failed",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } catch (ex: Exception) {

                    }
                }

                // Called for network or conversion failures. HTTP error codes arrive in onResponse
                // with a null body instead.
                override fun onFailure(call: Call<ResponseSuccess>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(
                        this@FuelManagementDetailActivity, "Failed",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            })
        } catch (e: Exception) {
        }
    }

}
