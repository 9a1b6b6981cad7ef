/*
 * Shows the signed-in user's vehicles in a searchable list for reporting a breakdown, and tracks
 * the device location in the background. onCreate reads the session token, device id and customer
 * type from shared preferences. It then starts a Google API client for location, wires the views
 * and sends the vehicle-list request behind a progress dialog. A successful response stores the
 * vehicles in filtervehiclelist and hands them to an AdapterVehicleList, and typing in the search
 * box then filters that stored list into the adapter. Location moves from connection through
 * permission and settings checks into fused updates, each of which saves latitude and longitude to
 * preferences.
 */
package `in`.here.volvo.android.breakdown.manager

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterVehicleList
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity passes itself as the connection callbacks, the failure listener and the location
 * listener, so the Google API client built in setUpGClient calls the overrides below.
 */
class ActivityBreakdownVehicleList : VECVBaseLocaleActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /*** LOCATION VARIABLE */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Set from getLastLocation in getMyLocation and from every update in onLocationChanged; it
     * stays null until a fix arrives.
     */
    private var mylocation: Location? = null

    /*** FINALS */
    private val REQUEST_CHECK_SETTINGS_GPS = 1
    /**
     * Request code for the fine-location permission request made in checkPermissions.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 2
    /**
     * Has the same value as REQUEST_CHECK_SETTINGS_GPS, but the two are compared in different
     * callbacks (permission result and activity result), so they do not clash.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    /*** OBJECTS */
    var singleAdapter: AdapterVehicleList? = null
    /**
     * Holds the Retrofit call built in apiToGetAllVehicles so it can be enqueued.
     */
    var vehiclePojo: Call<ResponseNewGetVehicleList> ?= null

    /*** STUCTURES */
    var vehicleList : ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle> = ArrayList()
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Holds the full list from the server; searchFilter always filters this list and never an
     * earlier result, so deleting characters widens the matches again.
     */
    var filtervehiclelist : ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle> = ArrayList()
    /**
     * Notification count taken from the launching intent and forwarded to BellIconInitActivity.
     */
    var countvalue: Int = 0
    var mPref: SharedPreferenceUtils? = null
    var custType: String = ""
    var count: String = ""
    var enroll: Boolean = false
    var deviceId : String = ""

    /** FUNCTION onCreate */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breakdown_vehicle_list)
        enroll = SharedPreferenceUtils(this@ActivityBreakdownVehicleList).getBoolean(MyConstants.ENROLLSTATUS, false)
        mPref= SharedPreferenceUtils(this@ActivityBreakdownVehicleList)
        token= mPref?.getString("token", "").toString()

        // The device id and customer type are stored encrypted and decrypted with CryptoAES before
        // use, while the token is used as stored.
        deviceId = CryptoAES.decrypt(mPref?.getString("deviceid", "").toString())
        custType = CryptoAES.decrypt(mPref?.getString("CUSTOMER_TYPE", "").toString())
        ShareUtils(this@ActivityBreakdownVehicleList).bindEvent(EventDescriptions.Aftermarket_Fleet_Uptime.des, EventModals.Workshop_Repair.modal, mPref)
        // The badge text comes from a shared constant and not from this screen's intent.
        count= MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text=count
        // Without the extra, countvalue keeps its default of 0.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        // custType is already set at this point, and it must be, because viewInitialization uses
        // it to decide whether the snackbar listener is attached.
        setUpGClient()
        iniT()
        viewInitialization()
        setupBottomNavigationControls(findViewById(R.id.bottomView), this@ActivityBreakdownVehicleList, intent)
        // Runs after the shared bottom navigation setup, so these colours and visibilities are the
        // last ones applied.
        setBottomView()
    }

    /**
     * Shows the bottom bar variant that has a Home item and tints Our Services in the primary dark
     * colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility=View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this@ActivityBreakdownVehicleList, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    private fun viewInitialization() {

        // ACTION_DIAL opens the dialler with the number filled in and does not place the call; a
        // SecurityException is caught so a tap cannot crash the screen.
        findViewById<RelativeLayout>(R.id.kk)?.setOnClickListener { view ->

            val u = Uri.parse("tel:" + "1800 000 0000")
            try {
                startActivity(Intent(Intent.ACTION_DIAL, u))
            } catch (s: SecurityException) {

            }
        }

        if (custType != null && !custType.isEmpty()) {
            // Only for a customer type equal to "Customer", ignoring case, does tapping this view
            // show a hint to pick a vehicle; other types get no listener.
            if (custType.equals("Customer", true)) {
                findViewById<RelativeLayout>(R.id.lll)?.setOnClickListener { v ->
                    Snackbar.make(v, this.resources.getString(R.string.select_vehto_report_breakdown), Snackbar.LENGTH_LONG).show()
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.ivcross)?.setOnClickListener { v ->
            findViewById<AppCompatEditText>(R.id.edSearchVehicle)?.setText("")
            findViewById<AppCompatEditText>(R.id.edSearchVehicle)?.hint = resources.getString(R.string.search_vin_regnum)
            findViewById<AppCompatEditText>(R.id.edSearchVehicle)?.filters = arrayOf(VECVTextUtils.restrictSpecialCharBlank)

        }

        findViewById<AppCompatImageView>(R.id.ivMenu)?.setOnClickListener { v ->
            onBackPressed()
        }
        // Opens the notifications screen and passes on the count received at launch.
        findViewById<ImageView>(R.id.ivNoti1)?.setOnClickListener { v ->
            val `in` = Intent(this, BellIconInitActivity::class.java)

            `in`.putExtra("countvalue", countvalue)

            startActivity(`in`)
        }
    }

    /*** FUNCTION FOR LINKING OF COMPONENTS WITH LAYOUT */
    private fun iniT() {
        // Sets the header and back icon and attaches the search watcher before the vehicle request
        // is sent.
        findViewById<AppCompatTextView>(R.id.tvUserName)?.text= getString(R.string.tv_eicheron_road)
        findViewById<AppCompatImageView>(R.id.ivMenu)?.visibility= View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivMenu)?.setImageResource(R.drawable.whiteback)
        findViewById<AppCompatEditText>(R.id.edSearchVehicle)?.filters = arrayOf(VECVTextUtils.restrictSpecialCharBlank)
        findViewById<AppCompatEditText>(R.id.edSearchVehicle)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // Non-empty text shows the list and filters it on every keystroke; empty text only
                // hides the views and leaves the adapter's last data in place.
                if (cs.length > 0) {
                    findViewById<View>(R.id.gg)?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rvvehiclelist)?.visibility = View.VISIBLE
                    searchFilter(cs.toString())
                } else {
                    findViewById<View>(R.id.gg)?.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rvvehiclelist)?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        try {
            // The progress dialog opened here is hidden in every response branch and in onFailure
            // of apiToGetAllVehicles.
            ProgressDialogUtils.getInstance().showProgress(this@ActivityBreakdownVehicleList, false)
            apiToGetAllVehicles()
        }catch (e: Exception){

        }
    }

    /*** SEARCH FILTER */
    private fun searchFilter(sFilter: String) {
        // Matches a case-insensitive substring of the registration number or the chassis number,
        // and a null field never matches; for example "ab" matches a registration "MH12AB1234".
        // The local name hides the field, so the stored full list is never changed.
        var filtervehiclelist: List<ResponseNewGetVehicleList.ResponseObject.Vehicle> = filtervehiclelist.filter { l ->
            l.vehicleRegNo?.contains(sFilter,true) == true ||
                    l.vehicleChassisNo?.contains(sFilter,true) == true
        }
        // Before the list has loaded singleAdapter is null, so typing does nothing.
        singleAdapter?.refreshData(ArrayList(filtervehiclelist))

    }

    /*** FUNCTION TO OPEN POP UP OF DIALOG BOX */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this@ActivityBreakdownVehicleList)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (dialog.window != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /*** LOCATION FUNCTIONS */
    @Synchronized
    private fun setUpGClient() {
        // Built with auto-management id 0 on this activity; connect() leads to onConnected, which
        // starts the permission check.
        googleApiClient = GoogleApiClient.Builder(this@ActivityBreakdownVehicleList)
            .enableAutoManage(this@ActivityBreakdownVehicleList, 0, this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
        googleApiClient?.connect()
    }

    /**
     * Every update saves latitude and longitude as strings in preferences; a null location saves
     * nothing but still clears mylocation.
     */
    override fun onLocationChanged(location: Location?) {
        try {
            mylocation = location
            if (location != null) {
                val latitude = location.latitude
                val longitude = mylocation?.longitude
                mPref?.let {
                    it.putString(MyConstants.LATITUDE, latitude.toString())
                    it.putString(MyConstants.LONGITUDE, longitude.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both a new connection and a suspension run checkPermissions, so the location flow starts
     * again each time.
     */
    override fun onConnected(bundle: Bundle?) {
        checkPermissions()
    }

    override fun onConnectionSuspended(cause: Int) {
        checkPermissions()
    }

    /**
     * Does nothing unless the client exists, is connected and fine location is granted. It asks
     * for high-accuracy updates every 3000 ms (3 s) and then checks the device settings for that
     * request.
     */
    private fun getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected) {
                if (ContextCompat.checkSelfPermission(this@ActivityBreakdownVehicleList,android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                    val locationRequest = LocationRequest()
                    locationRequest.interval = (3000).toLong()
                    locationRequest.fastestInterval = (3000).toLong()
                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                    // setAlwaysShow asks for the settings dialog to be shown when location
                    // settings have to change.
                    builder.setAlwaysShow(true)
                    // Updates are requested before the settings check below returns, so they are
                    // not held back by its result.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,this@ActivityBreakdownVehicleList)
                    val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient,builder.build())
                    result.setResultCallback { result1 ->
                        val status = result1.status
                        when (status.statusCode) {
                            LocationSettingsStatusCodes.SUCCESS -> {
                                if (ContextCompat.checkSelfPermission(this@ActivityBreakdownVehicleList,android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                                }
                            }
                            // Shows the system dialog to turn location on; the user's answer comes
                            // back in onActivityResult with REQUEST_CHECK_SETTINGS_GPS.
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                                status.startResolutionForResult(this@ActivityBreakdownVehicleList, REQUEST_CHECK_SETTINGS_GPS)
                            } catch (e: IntentSender.SendIntentException) {
                                //  Ignore the error.
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the user accepts, getMyLocation runs again and asks for updates again; if the user
        // declines, the whole screen closes.
        if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
            when (resultCode) {
                Activity.RESULT_OK -> getMyLocation()

                Activity.RESULT_CANCELED ->
                    // The user declined to change the location settings.
                    finish()
            }
        }
    }

    /*** FUNCTION TO CHECK AND ASK FOR PERMISSIONS FOR APP */
    private fun checkPermissions() {
        val permissionLocation = ContextCompat.checkSelfPermission(this@ActivityBreakdownVehicleList,android.Manifest.permission.ACCESS_FINE_LOCATION)
        val listPermissionsNeeded = ArrayList<String>()
        // Asks for fine location when it is missing, and the answer arrives in
        // onRequestPermissionsResult; when it is already granted, location starts at once.
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this@ActivityBreakdownVehicleList, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            }
        } else {
            getMyLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Whatever the request code, location starts as soon as fine location is granted.
        if (ContextCompat.checkSelfPermission(this@ActivityBreakdownVehicleList,android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getMyLocation()
        }
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (i in permissions.indices) if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this@ActivityBreakdownVehicleList,permissions[i])
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is disconnected both here and in onStop, and each call first checks that it
        // exists.
        if (googleApiClient != null) googleApiClient!!.disconnect()
    }

    override fun onStop() {
        super.onStop()
        if (googleApiClient != null) googleApiClient!!.disconnect()
    }

    /** API TO GET LIST OF ALL VEHICLE ASSOCIATED WITH THIS USER */
    private fun apiToGetAllVehicles() {
        try {

            // The stored mobile number is decrypted and wrapped in the nested request body; the
            // device id, token and secretkey are sent with it as extra arguments.
            val custmob= CryptoAES.decrypt(mPref?.getString("custmobile", "") ?: "")
            val vehicles = PojoGetVehicles(PojoGetVehicles.Request(PojoGetVehicles.Request.RequestData(custmob)))
            vehiclePojo = ApiClient.apiClientSecure?.create(ApiInterface::class.java)?.GetVehiclesList(deviceId,token, secretkey, vehicles)
            vehiclePojo?.enqueue(object : Callback<ResponseNewGetVehicleList> {
                override fun onResponse(call: Call<ResponseNewGetVehicleList>, response: Response<ResponseNewGetVehicleList>) {
                    try {
                        // Success needs both an HTTP 2xx response and a body statusCode string
                        // equal to "200"; anything else goes to the error branch.
                        if (response.isSuccessful && response.body()?.statusCode.equals("200")) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            response.body()?.responseObject?.vehicleList?.let {
                                // An empty or missing list leaves singleAdapter unset, so the
                                // search finds nothing. Otherwise the same list is passed to the
                                // adapter twice along with the search box and the list view, and
                                // the list stays hidden until the user types.
                                if(it.isNotEmpty()){
                                    filtervehiclelist = it
                                    findViewById<RecyclerView>(R.id.rvvehiclelist)?.visibility = View.GONE
                                    singleAdapter = AdapterVehicleList(this@ActivityBreakdownVehicleList, it, it, this@ActivityBreakdownVehicleList, findViewById(R.id.edSearchVehicle), findViewById(R.id.rvvehiclelist))
                                    findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvvehiclelist).adapter = singleAdapter
                                }
                            }
                        }else{
                            ProgressDialogUtils.getInstance().hideProgress()
                            // HTTP 401 opens the session-expired popup through CommonMethods;
                            // every other failure shows the parsed server message in
                            // openToastMessagePopup.
                            if(response.code()==401){
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@ActivityBreakdownVehicleList,
                                        it, resources.getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            }
                            else {
                                val errorString = response.errorBody()?.string()
                                // An empty error body gives an empty popup message, and a parsed
                                // body with no message gives "Unknown error occurred". Body text
                                // that is not valid JSON also gives "Unknown error occurred".
                                var errorBody =
                                    if (!errorString.isNullOrEmpty())
                                        runCatching {
                                            Gson().fromJson(
                                                    errorString,
                                                    ErrorResponse::class.java
                                                ).message
                                        }.getOrNull()
                                            ?: "Unknown error occurred"
                                                else ""
                                openToastMessagePopup(errorBody.toString())
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Called for network errors and failed response conversion; it hides the progress
                // dialog and shows the error's message as a short toast.
                override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityBreakdownVehicleList,t.message, Toast.LENGTH_SHORT).show()
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
