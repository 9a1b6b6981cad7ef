/*
 * Runs a screen where a driver reports a vehicle breakdown, with a map marker at the stored
 * location and a Report button that sends the form to the server. The first steps depend on the
 * decrypted role. For Pilot or Mechanic the assigned-vehicle list is fetched first, its first
 * vehicle fills the shared vehicle fields, and then the map and address are set up. For other
 * roles the map and address are set up at once and the vehicle fields stay empty. The report
 * request reads those shared fields, and its response picks one of several dialogs.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseBreakdownManager
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.model.ResponsevehicleMetric
import `in`.here.volvo.android.modelServer.PojoBreakdownSave
import `in`.here.volvo.android.modelServer.PojoGetAssignedVehicleList
import `in`.here.volvo.android.modelServer.PojovehicleMetric
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityDriverBreakdown : VECVBaseLocaleActivity(), OnMapReadyCallback {
    /**
     * Holds the last assigned-vehicle call so the screen keeps a handle on the request; it is
     * replaced each time APIToGetVehicles runs.
     */
    var vehiclePojo: Call<ResponseNewGetVehicleList>? = null
    /**
     * Holds the last breakdown-report call; a new one is created on every valid tap of Report.
     */
    var breakdownPojo: Call<ResponseBreakdownManager>? = null
    /**
     * Holds the last vehicle-metric call, made only when the first vehicle reports a telematics
     * device.
     */
    var vehiclemetricpojo: Call<ResponsevehicleMetric>? = null
    /**
     * Created in iniT; every later `mPref!!` assumes iniT has already run.
     */
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    /**
     * Passed as the third argument of each ApiInterface call in this class, after deviceId and
     * token.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Filled from the first vehicle's modelNo. It is shown in tvChasisno and passed on when a
     * breakdown is already reported.
     */
    var modelno: String = ""
    var reportedBy: String = ""
    var reportedMobile: String = ""
    /**
     * Stays empty unless the vehicle list gives a chassis number. It is sent in the report and
     * used as the registration when no registration is known.
     */
    var vehicleChassisNo: String = ""
    var vehicleRegistrationNumber: String = ""
    /**
     * Filled from the first vehicle's vertical only when that is non-empty; otherwise it keeps its
     * last value and is sent as the vehicle tagging.
     */
    var vehicleTagging: String = ""
    /**
     * Read from preferences in iniT and sent unchanged with the report; the map reads the same
     * keys again in onMapReady.
     */
    var breakDownLat: String = ""
    var breakDownLng: String = ""
    /**
     * Set by getAddress from the stored current address; empty until getAddress runs.
     */
    var breakdownLoc: String = ""
    var role: String = ""
    /**
     * Sent as-is in every breakdown request.
     */
    var tollFreeNoSource: String = "CustomerEx"
    /**
     * Copied from the first vehicle. When true after a successful list response, GetVehicleMetric
     * is called.
     */
    var hasTelematicsDevice : Boolean = false
    var drivername: String = ""
    var isKamUser: Boolean = false
    /**
     * Filled from the first vehicle's pilotMobile. It is used by the call-driver button's dial
     * intent and by the report request.
     */
    var driverMob: String = ""
    /**
     * The text form of lastService, so a null lastService gives the text "null".
     */
    var lstservice: String = ""

    /**
     * The request code that onRequestPermissionsResult checks for; other codes go to the
     * superclass.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * All of these must be granted before hasPermissions lets initialize run directly; otherwise a
     * request is made and initialize runs from the result callback.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    var deviceId: String = ""
    var odometer: String = ""
    var address1: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_breakdown)
        // Keeps the ll_frmae container hidden on this screen.
        findViewById<FrameLayout>(R.id.ll_frmae).setVisibility(View.GONE)
        // isVehicleListEmpty is not declared here, so it comes from the base activity; it changes
        // only when the intent carries the extra.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        }
        // The base class wires the driver bottom navigation before setBottomView restyles it for
        // this screen.
        setupDriverBottomNavigationControls(this, intent)
        setBottomView()
        iniT()
    }

    /**
     * Highlights the Breakdown tab in the dark primary colour and resets the other tabs to grey or
     * dark blue. The breakdown tab is then disabled, so tapping it here does nothing.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(
            ContextCompat.getColor(
                this, R.color.colorPrimaryDark
            )
        )

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<ImageView>(R.id.ivHome).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
            ContextCompat.getColor(
                this, R.color.darkblue
            )
        )

        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(
            ContextCompat.getColor(
                this, R.color.darkblue
            )
        )
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(
            ContextCompat.getColor(
                this, R.color.darkblue
            )
        )

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(
            ContextCompat.getColor(
                this, R.color.darkblue
            )
        )
        findViewById<LinearLayout>(R.id.navigation_breakdown).setEnabled(false)
    }

    /**
     * Loads the session values from preferences and picks the start-up path by role. Only the
     * exact role strings Pilot and Mechanic fetch vehicles first; any other role goes straight to
     * map and address setup. It always ends by wiring the click handlers.
     */
    fun iniT() {
        findViewById<AppCompatTextView>(R.id.tvUserName).setText(resources.getString(R.string.txt_eicher_on_road_serv))
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The stored device id is decrypted before use; it is the first argument of every API call
        // here.
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "deviceid", ""
            )
        )
        breakDownLat = mPref!!.getString(MyConstants.LATITUDE, "")
        breakDownLng = mPref!!.getString(MyConstants.LONGITUDE, "")
        val roleName =
            OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    "rolename", ""
                )
            )
        reportedBy = roleName
        reportedMobile = mPref!!.getString(
            "mobile", ""
        )
        // The progress dialog is hidden later by the vehicle callback on the Pilot/Mechanic path,
        // or straight away on the other path.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        if (roleName == "Pilot" || roleName == "Mechanic") {
            // The vehicle request starts 500 ms later on the main looper. Map and address setup
            // wait for its callback on this path.
            Handler(Looper.getMainLooper()).postDelayed({ APIToGetVehicles() }, 500)
        } else {
            ProgressDialogUtils.getInstance().hideProgress()
            if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS,
                )
            }
            // Runs after the permission branch whatever its outcome, so the address shows even
            // while permissions are pending.
            getAddress()
        }
        iniTcontrol()
    }

    /**
     * Wires three controls: Report with validation, the back arrow, and the call-driver row.
     */
    private fun iniTcontrol() {
        // Checks odometer, nature of problem and issues in that order. Only the first empty one
        // gets a Snackbar, and the request is sent only when all three have text.
        findViewById<AppCompatTextView>(R.id.tvReport).setOnClickListener { view ->
            if (findViewById<AppCompatEditText>(R.id.tvodometer).text.toString().isEmpty()) {
                Snackbar.make(
                    view, resources.getString(R.string.please_enter_odometer), Snackbar.LENGTH_LONG
                ).show()
            } else if (findViewById<AppCompatEditText>(R.id.tvNatureprob).text.toString().isEmpty()) {
                Snackbar.make(
                    view,
                    resources.getString(R.string.please_enter_nature_of_problem),
                    Snackbar.LENGTH_LONG
                ).show()
            } else if (findViewById<AppCompatEditText>(R.id.tvissues).text.toString().isEmpty()) {
                Snackbar.make(
                    view, resources.getString(R.string.please_enter_issues), Snackbar.LENGTH_LONG
                ).show()
            } else {
                ProgressDialogUtils.getInstance().showProgress(this, false)
                // The link argument is always empty from here. Location and driver values come
                // from the fields as they are at tap time, so for non-pilot roles the driver name
                // and mobile are empty strings.
                APiToReportBreakdown(
                    findViewById<AppCompatEditText>(R.id.tvodometer).text.toString(),
                    driverMob,
                    drivername,
                    findViewById<AppCompatEditText>(R.id.tvNatureprob).text.toString(),
                    findViewById<AppCompatEditText>(R.id.tvissues).text.toString(),
                    breakdownLoc,
                    "",
                    breakDownLat,
                    breakDownLng
                )
            }
        }
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.calldriver).setOnClickListener {
            // Opens the dialer with driverMob filled in; nothing is placed automatically. An empty
            // driverMob gives a bare "tel:" URI.
            val u = Uri.parse("tel:${driverMob}")
            val i = Intent(Intent.ACTION_DIAL, u)
            try {
                startActivity(i)
            } catch (s: SecurityException) {
            }
        }
    }

    /**
     * Builds a breakdown-save request from the form values plus stored session fields, sends it
     * with the secure client, and routes the reply to a dialog or toast. A statusCode of "200"
     * with status true shows the new ticket. "200" with status false means a breakdown is already
     * open. "500" shows the server message in a ticket dialog.
     */
    private fun APiToReportBreakdown(
        odometer: String,
        driverMob: String,
        drivername: String,
        tvNatureprob: String,
        issue: String,
        breakdownLoc: String,
        link: String,
        breakDownLat: String,
        breakDownLng: String
    ) {
        val currenttime = mPref!!.getString(MyConstants.CITY, "")
        val currentDate = mPref!!.getString(MyConstants.STATE, "")
        // The ISKAM flag is re-read on every report and written to the isKamUser field before
        // being sent.
        isKamUser = mPref!!.getBoolean(MyConstants.ISKAM, false)
        // Falls back to the chassis number when no registration is known. For example, chassis
        // "X1" with an empty registration sends "X1" as regNO.
        val regNO =
            if (vehicleRegistrationNumber.isEmpty()) vehicleChassisNo else vehicleRegistrationNumber
        val pojoRequeset = PojoBreakdownSave(
            PojoBreakdownSave.Request(
                PojoBreakdownSave.Request.RequestData(
                    PojoBreakdownSave.Request.RequestData.BreakdownServiceDetails(
                        breakDownLat,
                        breakDownLng,
                        breakdownLoc,
                        currenttime!!,
                        "",
                        "",
                        driverMob,
                        drivername,
                        isKamUser,
                        issue,
                        link,
                        tvNatureprob,
                        odometer,
                        reportedBy,
                        reportedMobile,
                        "",
                        currentDate!!,
                        tollFreeNoSource,
                        vehicleChassisNo,
                        regNO,
                        vehicleTagging
                    )
                )
            )
        )
        // Both the request and the queued callback are tied to this activity; the callback runs on
        // the main thread, so it can touch views directly.
        breakdownPojo =
            ApiClient.getApiClientSecure()!!
                .create(ApiInterface::class.java)
                .BreakdownApiReport(deviceId, token, secretkey, pojoRequeset)
        breakdownPojo!!.enqueue(object : Callback<ResponseBreakdownManager> {
            override fun onResponse(
                call: Call<ResponseBreakdownManager>, response: Response<ResponseBreakdownManager>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    // statusCode is compared as a string, so a numeric-looking code only matches
                    // these exact texts.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.status) {
                            dialogopen(response.body()!!.responseObject.breakdownExternalServiceResponse.ticketId)
                        } else {
                            // status false still carries a ticket id, which is passed on so the
                            // status screen can open that ticket.
                            brekdownreport(vehicleChassisNo,vehicleRegistrationNumber,modelno,response.body()!!.responseObject.breakdownExternalServiceResponse.ticketId)
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "500") {
                            dialogTicket(response.body()!!.message)
                        } else {
                            Toast.makeText(this@ActivityDriverBreakdown,response.body()!!.message,Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val err = response.errorBody()
                    val gson = Gson()
                    // A missing or unreadable error body gives null here, and then the HTTP reason
                    // phrase from response.message() is shown instead.
                    val error = try { gson.fromJson(err?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    val errorMessage = error?.message ?: response.message()
                    // 401 hands off to the shared token popup with mPref; any other HTTP error
                    // shows the custom message dialog.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@ActivityDriverBreakdown,mPref!!,errorMessage)
                    } else {
                        openToastMessagePopup(errorMessage)
                    }

                }
            }

            // Network or conversion failures only hide the progress dialog and toast the
            // throwable's message.
            override fun onFailure(call: Call<ResponseBreakdownManager>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ActivityDriverBreakdown, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches the vehicles assigned to the decrypted stored mobile and role. It copies the first
     * vehicle's details into the shared fields and views, may trigger the metric call, and then
     * sets up the map and address.
     */
    private fun APIToGetVehicles() {
        val personMobile =
            OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    "permob", ""
                )
            )
        val role =
            OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    "rolename", ""
                )
            )
        // Role and mobile are decrypted again here instead of reusing the values from iniT.
        val pojoRequeset = PojoGetAssignedVehicleList(PojoGetAssignedVehicleList.Request(PojoGetAssignedVehicleList.Request.RequestData(personMobile, role)))
        vehiclePojo =
            ApiClient.getApiClientSecure()!!
                .create(ApiInterface::class.java)
                .getAssignedVehicleList(deviceId, token, secretkey, pojoRequeset)
        vehiclePojo!!.enqueue(object : Callback<ResponseNewGetVehicleList> {
            override fun onResponse(
                call: Call<ResponseNewGetVehicleList>, response: Response<ResponseNewGetVehicleList>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            if (response.body()!!.responseObject.vehicleList != null) {
                                // Only element 0 is used below; any further vehicles in the list
                                // are ignored.
                                val listdata = response.body()!!.responseObject.vehicleList as ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>


                                // An empty list shows the no-vehicle dialog and leaves every
                                // vehicle field unchanged.
                                if (listdata.isEmpty()) {
                                    dialogNoVehiclePopup()
                                } else {
                                    if (listdata[0].vehicleChassisNo.isNullOrEmpty()) {
                                        vehicleChassisNo = ""
                                    } else {
                                        vehicleChassisNo = listdata[0].vehicleChassisNo!!
                                    }
                                    val vehicleRegistration = listdata[0].vehicleRegNo
                                    // The literal text "null" counts as missing too. The header
                                    // then shows the chassis number, and the registration stays
                                    // empty so regNO falls back to the chassis.
                                    if (vehicleRegistration.isNullOrEmpty() || vehicleRegistration == "null") {
                                        vehicleRegistrationNumber = ""
                                        findViewById<AppCompatTextView>(R.id.tv1).setText(
                                            vehicleChassisNo
                                        )
                                    } else {
                                        vehicleRegistrationNumber = listdata[0].vehicleRegNo!!
                                        findViewById<AppCompatTextView>(R.id.tv1).setText(
                                            vehicleRegistrationNumber
                                        )
                                    }
                                    if (listdata[0].modelNo.isNullOrEmpty()) {
                                        modelno = ""
                                    } else {
                                        modelno = listdata[0].modelNo!!
                                    }

                                    // vertical, pilotName and pilotMobile overwrite their fields
                                    // only when non-empty, so earlier values survive a missing
                                    // entry.
                                    if (!listdata[0].vertical.isNullOrEmpty()) {
                                        vehicleTagging = listdata[0].vertical!!
                                    }
                                    if (!listdata[0].pilotName.isNullOrEmpty()) {
                                        drivername = listdata[0].pilotName!!
                                    }
                                    if (!listdata[0].pilotMobile.isNullOrEmpty()) {
                                        driverMob = listdata[0].pilotMobile!!
                                    }
                                    hasTelematicsDevice = listdata[0].hasTelematicsDevice

                                    val lastService = listdata[0].lastService
                                    lstservice = lastService.toString()
                                    findViewById<AppCompatTextView>(R.id.tvChasisno).setText(modelno)
                                    if (lastService.isNullOrEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.tvServicekm).setText(
                                            resources.getString(R.string.no_service)
                                        )
                                    } else {
                                        // Takes the part before "T", parses it as yyyy-MM-dd and
                                        // reformats it as yyyy-MMM-dd. The pieces split on "-" are
                                        // then shown as day, short month and year, for example "dd
                                        // MMM yyyy". The month name follows the default locale.
                                        val dateValue = lastService.split("T");
                                        val inputFormat = SimpleDateFormat("yyyy-MMM-dd");
                                        val inputFormat1 = SimpleDateFormat("yyyy-MM-dd");
                                        // A date that does not parse leaves tvServicekm with its
                                        // layout text, because the exception is ignored.
                                        try {
                                            val date: Date = inputFormat1.parse(dateValue.get(0));
                                            val date1 = inputFormat.format(date);
                                            val date2 = date1.split("-");
                                            findViewById<AppCompatTextView>(R.id.tvServicekm).setText(
                                                date2.get(2) + " " + date2.get(1) + " " + date2.get(
                                                    0
                                                )
                                            )
                                        } catch (e: ParseException) {
                                        }
                                    }
                                }
                            }
                        }
                        // This sits outside the null checks, so it reads whatever
                        // hasTelematicsDevice held before when the list or its body was null.
                        if (hasTelematicsDevice) {
                            GetVehicleMetric()
                        }
                    } else {
                        Toast.makeText(
                            this@ActivityDriverBreakdown,
                            response.body()!!.message.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val err = response.errorBody()
                    val gson = Gson()
                    val error = try { gson.fromJson(err?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    val errorMessage = error?.message ?: response.message()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ActivityDriverBreakdown, mPref!!, errorMessage
                        )
                    } else {
                        openToastMessagePopup(errorMessage)
                    }
                }
                // Runs after both successful and HTTP-error responses, but not from onFailure, so
                // a network failure leaves the map and address unset.
                if (hasPermissions(this@ActivityDriverBreakdown, RUNTIME_PERMISSIONS)) {
                    initialize()
                } else {
                    ActivityCompat.requestPermissions(
                        this@ActivityDriverBreakdown,
                        RUNTIME_PERMISSIONS,
                        REQUEST_CODE_ASK_PERMISSIONS,
                    )
                }
                getAddress()
            }

            override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ActivityDriverBreakdown, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Copies the stored current address into address1 and breakdownLoc and shows it. A missing key
     * gives an empty address, which is then sent with the report.
     */
    fun getAddress() {
        address1 = mPref!!.getString(MyConstants.CURRENTADRESS, "")
        breakdownLoc = address1
        findViewById<AppCompatTextView>(R.id.tvadd).setText(breakdownLoc)
    }

    /**
     * Asks the fleet client for metrics of the current chassis number. The odometer field and two
     * dealer coordinate preferences are filled from the vehicle details.
     */
    private fun GetVehicleMetric() {
        val myrequest = PojovehicleMetric(PojovehicleMetric.Request(PojovehicleMetric.Request.RequestData(vehicleChassisNo)))
        vehiclemetricpojo =
            ApiClient.getApiClientFleet()!!
                .create(ApiInterface::class.java)
                .GetVehicleMetric(deviceId, token, secretkey, myrequest)
        vehiclemetricpojo!!.enqueue(object : Callback<ResponsevehicleMetric> {
            override fun onResponse(
                call: Call<ResponsevehicleMetric>, response: Response<ResponsevehicleMetric>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.body()!!.responseObject != null) {
                        // A zero total distance leaves the odometer field as it is; any other
                        // value replaces the field with its integer form.
                        if (response.body()!!.responseObject.vehicleDetails!!.totalDistance!!.toLong() != 0L) {
                            findViewById<AppCompatEditText>(R.id.tvodometer).setText(
                                response.body()!!.responseObject.vehicleDetails!!.totalDistance!!.toInt()
                                    .toString()
                            )
                        }
                        // These coordinates are written under the dealerlat and dealerlongi keys on
                        // every successful response that carries a responseObject.
                        mPref?.putString(
                            MyConstants.dealerlat,
                            response.body()!!.responseObject.vehicleDetails!!.latitude.toString()
                        )
                        mPref?.putString(
                            MyConstants.dealerlongi,
                            response.body()!!.responseObject.vehicleDetails!!.longitude.toString()
                        )
                    }
                } else {
                    // Only 401 gets a reaction here; other HTTP errors just hide the progress
                    // dialog silently.
                    ProgressDialogUtils.getInstance().hideProgress()
                    val err = response.errorBody()
                    val gson = Gson()
                    val error = try { gson.fromJson(err?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ActivityDriverBreakdown, mPref!!, error?.message ?: response.message()
                        )
                    }
                }
            }

            // A failed metric call still toasts the error, even though the report form stays
            // usable.
            override fun onFailure(call: Call<ResponsevehicleMetric>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this@ActivityDriverBreakdown, t.message, Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Shows the new ticket id in a dialog that cannot be cancelled. Its OK button either leaves
     * the screen or just closes the dialog.
     */
    private fun dialogopen(ticketId: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_reportdown)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tv_name = dialog.findViewById(R.id.tvTicketid) as AppCompatTextView
        tv_name.setText(resources.getString(R.string.ticket_id) + ":- " + ticketId)
        val tv_ok = dialog.findViewById(R.id.tvokrport) as AppCompatButton
        tv_ok.setOnClickListener {
            // Role checks also accept upper-case "PILOT". For these roles OK starts another
            // activity and finishes this one; other roles stay on the form.
            if (OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", "")) == "Pilot"
                || OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", "")) == "Mechanic"
                || OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", "")) == "PILOT"
            ) {
                startActivity(
                    Intent(
                        this, EicherDriverDBActivity::class.java
                    )
                )
                finish()
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Shown when the server says a breakdown already exists. It reuses the no-vehicle layout with
     * replaced text, and OK opens CheckBreakDownStatus with the chassis, registration, ticket and
     * model, plus "driver" as the source screen.
     */
    fun brekdownreport(
        vehicleChassisNo: String,
        vehicleRegistrationNumber: String,
        modelno: String,
        ticketId: String
    ){
        // Cannot be cancelled, so OK is the only way out; this activity stays underneath the
        // status screen.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialognovehicle)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        val tv_name = dialog.findViewById(R.id.tvNamee) as AppCompatTextView
        tv_name.setText(resources.getString(R.string.breakdown_already_reported_forthis_veh))
        val tv_ok = dialog.findViewById(R.id.tvOkk) as AppCompatButton
        tv_ok.setOnClickListener {
            val intent = Intent(this,CheckBreakDownStatus::class.java)
            intent.putExtra("chassyNo",vehicleChassisNo)
            intent.putExtra("regNo",vehicleRegistrationNumber)
            intent.putExtra("ticketId",ticketId)
            intent.putExtra("model",modelno)
            intent.putExtra("scr","driver")
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.show()


    }

    /**
     * Full-screen dialog that cannot be cancelled, shown when the assigned list is empty; its text
     * comes from the layout unchanged.
     */
    private fun dialogNoVehiclePopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialognovehicle)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        val tv_ok = dialog.findViewById(R.id.tvOkk) as AppCompatButton
        tv_ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Requests the map from the ivmapp fragment; if the layout has no such fragment, onMapReady
     * never runs.
     */
    private fun initialize() {
        mapFragment = (supportFragmentManager.findFragmentById(R.id.ivmapp) as SupportMapFragment?)
        if (mapFragment != null) {
            mapFragment!!.getMapAsync(this)
        }
    }

    /**
     * Does nothing until map is set. Otherwise it moves the camera at once to the point, with the
     * Double zoom narrowed to Float.
     */
    private fun animateCamera(latLng: LatLng, zoom: Double) {
        map?.let {
            map!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, (zoom).toFloat())
            )
        }
    }

    /**
     * Keeps the map, then places one fixed marker at the stored location at zoom 10. The compass
     * and map toolbar are turned off only when that location parses.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        //get current lat & long using SharedPreferences
        var latitude = mPref!!.getString(MyConstants.LATITUDE, "")
        var longitude = mPref!!.getString(MyConstants.LONGITUDE, "")
        // Any empty or non-numeric coordinate returns early, so no marker is added and the map
        // keeps its default camera and UI settings.
        if (latitude.toDoubleOrNull() == null || longitude.toDoubleOrNull() == null) return

        val markerOptions = MarkerOptions()
            .position(LatLng(latitude.toDouble(), longitude.toDouble()))
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    CommonMethods.resizeBitmap(
                        this,
                        R.drawable.breakdownmarker,
                        80,
                        80
                    )
                )
            ).draggable(false)

        animateCamera(markerOptions.position, 10.0)

        map?.let {
            map!!.addMarker(markerOptions)
        }
        map?.let { googleMap1->
            googleMap1.uiSettings.isCompassEnabled = false
            googleMap1.uiSettings.isMapToolbarEnabled = false
        }
    }

    /**
     * Returns true below API 23 or when the array is null. Otherwise it returns false at the first
     * permission not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context, permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * For this screen's request code, each denied permission gets a toast only when the platform
     * says a rationale should be shown. initialize runs whatever the result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, permissions[index]
                            )
                        ) {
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
                initialize()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Shows the server message for a statusCode of "500" in a full-screen dialog that cannot be
     * cancelled; a null message leaves the text empty.
     */
    private fun dialogTicket(message: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_ticket)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        val tv_name = dialog.findViewById(R.id.tvNameeticket) as AppCompatTextView
        tv_name.text = message
        val tv_ok = dialog.findViewById(R.id.tvOkkticket) as AppCompatButton
        tv_ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Reuses the date dialog layout as a plain message box. The secondary text is hidden, the
     * message goes in txt, and txt_go_back closes it.
     */
    fun openToastMessagePopup(
        message: String,
    ) { // custom dialog
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val textView1 = dialog.findViewById(R.id.txt1) as AppCompatTextView
        textView1.visibility = View.GONE
        val textView = dialog.findViewById(R.id.txt) as AppCompatTextView
        textView.text = message
        (dialog.findViewById(R.id.txt_go_back) as AppCompatTextView).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
