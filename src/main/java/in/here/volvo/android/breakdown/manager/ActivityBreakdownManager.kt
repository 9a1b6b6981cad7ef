/*
 * Lets a user report a vehicle breakdown: it loads the vehicle's details, fills in the driver and
 * a breakdown location, shows that location on a Google Map, checks the form and posts a breakdown
 * request. onCreate runs a Dexter CAMERA check, and only a grant runs iniT and iniTcontrol. iniT
 * reads intent extras and preferences, gets the map ready and starts up to three Retrofit calls:
 * current vehicle location, driver details and complaint categories/languages. iniTcontrol wires
 * the buttons. The current location fields (currLat, currLong, location, currCity, currState) and
 * isCurLocCheck are shared by the location callback, the location toggle, onMapReady and the
 * report request. map stays null until onMapReady, so every map call before then does nothing.
 */
package `in`.here.volvo.android.breakdown.manager

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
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
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivitySearchGooglePlacsNew
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.inviteuser.ContactListActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.CurrentVehLocResponse
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseBreakdownManager
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseDriverDetailsByChasis
import `in`.here.volvo.android.modelServer.PojoBreakdownSave
import `in`.here.volvo.android.modelServer.PojoDriverDetailsByChasis
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_breakdown_manager.*
import org.matomo.sdk.extra.MatomoApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityBreakdownManager : VECVBaseLocaleActivity(), OnMapReadyCallback {

    /**
     * Request code for the place search screen, matched in onActivityResult; the contact picker
     * uses the literal 2 instead.
     */
    val RC_LOCATION = 3001
    /**
     * True while the vehicle's telematics position is the chosen breakdown location. It is set by
     * the location response and flipped by the llSelectCurrentLoc toggle, and apiToReportBreakdown
     * reads it to pick the city and state source.
     */
    var isCurLocCheck = false
    var isCurrentLatLongPresent = false
    /**
     * Assigned in iniT before any network call is started, so the 401 handlers in the callbacks
     * can use it.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Null until onMapReady delivers the map; setMapTypeAndDetails and setLatLongOnMap both do
     * nothing while it is null.
     */
    var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Holds the pending report call made in apiToReportBreakdown.
     */
    var breakdownPojo: Call<ResponseBreakdownManager>? = null
    /**
     * Read from the "token" preference in iniT and sent with the location, driver-details and
     * report calls; token below holds the same preference for the category call.
     */
    var tokenn: String = ""
    /**
     * Sent as the secret key argument of every API call in this class.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Filled with the role name, and reportedMobile with the stored mobile, only when the role is
     * Manager or Owner; for other roles both go into the request as empty strings.
     */
    var reportedBy = ""
    var reportedMobile = ""
    var vehicleChassisNo = ""
    var vehicleRegistrationNumber = ""
    var vehicleTagging = ""
    /**
     * Filled from the latitude and longitude text views only when the form passes validation, just
     * before the request is built.
     */
    var breakDownLat = ""
    var breakDownLng = ""
    var role = ""
    /**
     * Defaults to "ENGLISH" until the language spinner reports a selection; the submit check
     * rejects an empty value and the report sends it as the language.
     */
    var lanGuage = "ENGLISH"
    /**
     * Sent unchanged as the toll-free source field of every breakdown request.
     */
    var tollFreeNoSource = "CustomerEx"
    var deviceId = ""
    /**
     * Taken from the intent; when true iniT fetches the vehicle's current location, and when false
     * the user must search for a location by hand.
     */
    var hasTelematicsDevice = false
    /**
     * Carried from the incoming intent to the notification screen opened from the bell icon; it
     * stays 0 when the extra is missing.
     */
    var countvalue = 0
    var enroll = false
    var city = ""
    var state = ""
    var model = ""
    var lastservice= ""
    /**
     * Read from preferences and sent as the KAM flag in the breakdown request.
     */
    var isKamUser = false
    var driverDetailpojo: Call<ResponseDriverDetailsByChasis>? = null
    /**
     * Request code and permission list for the fine-location check in iniT, handled in
     * onRequestPermissionsResult.
     */
    val REQUEST_CODE_ASK_PERMISSIONS = 1
    val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    var count = ""
    /**
     * Current location state written by getVehicleCurrentLoc. Lat/long stay "" until that response
     * arrives, so a marker call before then does nothing.
     */
    var location = ""
    var currCity = ""
    var currState = ""
    var currLat = ""
    var currLong = ""
    var custType = ""
    var token: String =""
    var complaintResponse: Call<ResponseComplaintCategory>? = null
    var catlist =  ArrayList<String>()
    var divisionist =  ArrayList<String>()
    /**
     * Filled with language code values from the category response and given to spnrLang as its
     * items.
     */
    var langlist =  ArrayList<String>()

    var categoryList = ArrayList<ResponseComplaintCategory.ResponseObject.CategoryLanguageAndDevision.Category>()
    /**
     * Plan name from the intent; a value of "SILVER" blanks the odometer field instead of filling
     * it from telematics.
     */
    var planName =""
    /**
     * Sets the layout, reads the count extras and the plan, logs the analytics event and starts
     * the permission flow. The map-type panel listeners are wired outside the try, so they exist
     * even if that setup throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breakdown_manager)
        try {
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            count = MyConstants.getNotiCount()
            // Shows the notification count returned by MyConstants.getNotiCount.
            txt_noti_count.text = count
            // Logs an analytics event for opening this screen, using the fixed event id and
            // category strings given here.
            MatomoHelperMethod.sendDataToMatomo(
                this@ActivityBreakdownManager.application as MatomoApplication,
                this,
                "401020",
                "Aftermarket-Fleet Health",
                "Report Breakdown"
            )
            // countvalue is overwritten only when the extra is present; otherwise it keeps its
            // default 0.
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            if (intent.hasExtra("planName")) {
                planName = intent.getStringExtra("planName").toString()
                subscriptionImageSet(planName,ivEicherlive)
            }

            // The shared bottom navigation is set up first, then this class's setBottomView
            // override highlights the uptime tab.
            setupBottomNavigationControls(bottomView,this,intent)
            setBottomView()
            // Dexter's check answers asynchronously, so viewIntialize usually runs before iniT and
            // the spinner listener is already attached when languages arrive.
            callAfterPermission()
            viewIntialize()
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
        // The layer button shows or hides the map-type panel.
        fab_map_layer.setOnClickListener {
            if(ll_map_type.visibility == View.VISIBLE){
                ll_map_type.visibility = View.GONE
            }else{
                ll_map_type.visibility = View.VISIBLE
            }
        }

        // Normal map is the map's starting type, so its label starts highlighted.
        tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        // Satellite uses the hybrid type with traffic on; Traffic uses the normal type with
        // traffic on. Normal and Terrain turn traffic off.
        tvNormalMap.setOnClickListener { setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL ,tvNormalMap, false) } 
        tvSatelliteMap.setOnClickListener {  setMapTypeAndDetails(GoogleMap.MAP_TYPE_HYBRID,tvSatelliteMap, true) } 
        tvTerrainMap.setOnClickListener {  setMapTypeAndDetails(GoogleMap.MAP_TYPE_TERRAIN,tvTerrainMap, false) } 
        tvTrafficMap.setOnClickListener {  setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL,tvTrafficMap, true) }
    }

    /**
     * Does nothing until onMapReady has set map. Once it has, it applies the type and traffic
     * flag, clears all four label colours, highlights only the chosen label and closes the panel.
     */
    private fun setMapTypeAndDetails(mapType: Int, tvType: AppCompatTextView, trafficStatus: Boolean) {
        try {
            if (map != null) {
                map?.setMapType(mapType)
                map?.isTrafficEnabled = trafficStatus
                resetChooseMapText()
                tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                ll_map_type.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Sets all four map-type labels back to black so only one stays highlighted after a selection.
     */
    private fun resetChooseMapText() {
        try {
            tvNormalMap.setTextColor(resources.getColor(R.color.black))
            tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
            tvTerrainMap.setTextColor(resources.getColor(R.color.black))
            tvTrafficMap.setTextColor(resources.getColor(R.color.black))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the whole data flow: iniT and iniTcontrol run only when Dexter reports CAMERA
     * granted. Without a grant no data loads and no buttons other than the map-type ones are
     * wired. A denial and a rationale request both show the settings dialog.
     */
    private fun callAfterPermission() {
        try {
            Dexter.withContext(this).withPermission(Manifest.permission.CAMERA).withListener(object:PermissionListener{
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    iniT()
                    iniTcontrol()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    CommonMethods.showSettingDialog(this@ActivityBreakdownManager)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    CommonMethods.showSettingDialog(this@ActivityBreakdownManager)
                }
            }).check()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Marks the uptime tab as active, with its icon tinted and text in the primary colour. The
     * other tabs get grey icons and dark-blue text, and Our Services is tinted with the dark
     * primary colour.
     */
    override fun setBottomView() {
        try {
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement!!.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
            tvUptimeManagement.setTextColor(resources.getColor(R.color.colorPrimary))

            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)

            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))

            ivFleetMonitoring.setImageResource(R.drawable.ic_fleet_monitor)
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))


            ivOurServices.setColorFilter(ContextCompat.getColor(this,R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
            tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Main setup after the permission grant. It prepares the map, reads preferences and intent
     * extras, fills the header and service-date views, starts the category, location and
     * driver-details calls and wires the location toggle. Any exception stops the rest of the
     * setup and is only printed.
     */
    private fun iniT() {
        try {
            // When fine location is already granted the map loads now. Otherwise the request goes
            // out, and onRequestPermissionsResult loads the map whatever the answer is.
            if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS
                )
            }
            // mPref must be assigned before the preference reads below and before any callback
            // that uses it in a 401 handler.
            mPref = SharedPreferenceUtils(this)
            ShareUtils(this).bindEvent(
                EventDescriptions.Uptime_Management_Fleet_Health.des,
                EventModals.Report_Breakdown.modal,
                mPref
            )
            tvUserName.text = resources.getString(R.string.txt_eicher_on_road_serv)
            ivMenu.setImageResource(R.drawable.whiteback)

            custType = OurServicesActivity.CryptoAES.decrypt(mPref.getString("CUSTOMER_TYPE", "") ?: "")
            // The book button is enabled from the global breakdownAccess flag, and the faded
            // background marks it disabled.
            btnBook.isEnabled = MyConstants.breakdownAccess

            btnBook.setBackgroundResource(if (MyConstants.breakdownAccess) R.drawable.rectred else R.drawable.rectfaded)
            // Each extra is copied only when present, so a missing one leaves its field as "".
            if (intent.getStringExtra("modelNo") != null)
                model = intent.getStringExtra("modelNo")!!
            if (intent.getStringExtra("chasyno") != null)
                vehicleChassisNo = intent.getStringExtra("chasyno")!!
            if (intent.getStringExtra("regisNo") != null)
                vehicleRegistrationNumber = intent.getStringExtra("regisNo")!!
            if (intent.getStringExtra("vertical") != null)
                vehicleTagging = intent.getStringExtra("vertical")!!
            if (intent.getStringExtra("lastService") != null)
            lastservice = intent.getStringExtra("lastService")!!

            tvChasisno.text = model
            // A registration number equal to the text "null" (any case) is replaced by the chassis
            // number; an empty registration is still shown as empty.
            tv1.text = if (vehicleRegistrationNumber.equals("null", ignoreCase = true)) vehicleChassisNo else vehicleRegistrationNumber
            // A missing extra counts as false, which takes the manual-location path below.
            hasTelematicsDevice = intent.getBooleanExtra("hasTelematicsDevice", false)
            tokenn = mPref.getString("token", "")
            // The device id is stored encrypted and decrypted with CryptoAES before it is sent as
            // the device id argument of the API calls.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "") ?: "")

            token = mPref.getString("token", "")?:""
            // Starts loading the language list for spnrLang; its result only affects the spinner
            // and the lists.
            apiToGetCategoryDivision(token, secretkey, deviceId)


            // The latitude and longitude views start from the stored preference values. The
            // current-location response or a place search result can overwrite them later, and the
            // submit reads them back.
            tvBrkLat.text = mPref.getString(MyConstants.LATITUDE, "") ?: ""
            tvBrkLongi.text = mPref.getString(MyConstants.LONGITUDE, "") ?: ""
            // The role is stored encrypted; only Manager or Owner, in any case, fill reportedBy
            // and reportedMobile.
            role = OurServicesActivity.CryptoAES.decrypt(mPref.getString("rolename", "") ?: "")
            isKamUser = mPref.getBoolean(MyConstants.ISKAM, false)

            if (role.equals("Manager", ignoreCase = true) || role.equals("Owner", ignoreCase = true)) {
                reportedBy = role
                reportedMobile = mPref.getString("mobile", "")
            }
            // An empty lastService shows the "no service" text. A value without a 'T' leaves the
            // view untouched, and the driver-details response may overwrite it later.
            if(lastservice.isEmpty()){
                tvServicekm.text = getString(R.string.no_service)

            }
            else {

                if(lastservice.contains("T")){

                    // Only the part before 'T' is used. It is parsed as yyyy-MM-dd, formatted as
                    // yyyy-MMM-dd, split on '-' and shown as day, month name, year; a parse
                    // failure leaves the view unchanged.
                    val lst = lastservice.split("T")
                    val valid = lst[0]

                    val df = SimpleDateFormat("yyyy-MMM-dd", Locale.getDefault())
                    val df2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val parsed: Date?
                    try {
                        parsed = df2.parse(valid)
                        if (parsed != null) {
                            val outputText: String = df.format(parsed)
                            val spl = outputText.split("-")
                            tvServicekm!!.text = "${spl[2]} ${spl[1]} ${spl[0]}"
                        }

                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

            }
            // Telematics vehicles show a blocking progress dialog until the location callback
            // hides it. Other vehicles hide the current-location option and leave the
            // typed-location field as the only way to pick a place.
            if (hasTelematicsDevice) {
                ivEicherlive.visibility = View.VISIBLE
                ProgressDialogUtils.getInstance().showProgress(this, false)
                getVehicleCurrentLoc()
            } else {
                ivEicherlive.visibility = View.GONE
                llSelectCurrentLoc.visibility = View.GONE
                tvTypeloc.visibility = View.VISIBLE
                tvTypeloc.isClickable = true
            }
            // The toggle switches between the telematics position and a searched location. Turning
            // it on restores the stored location text and lat/long and adds a marker, which does
            // nothing if currLat is still ""; turning it off hides the map and re-enables the
            // search field.
            llSelectCurrentLoc.setOnClickListener {
                if (isCurLocCheck == true) {
                    mapView.visibility = View.GONE
                    tvTypeloc.visibility = View.VISIBLE
                    isCurLocCheck = false
                    ivSelectCurrentLoc.setImageResource(R.drawable.ic_rb_light_blue_unchecked)
                    tvTypeloc.isClickable = true
                } else {
                    tvTypeloc.visibility = View.GONE
                    isCurLocCheck = true
                    ivSelectCurrentLoc.setImageResource(R.drawable.ic_rb_dark_blue_checked)
                    tvTypeloc.isClickable = false
                    tvbreakdownloc.text = location
                    tvBrkLat.text = currLat
                    tvBrkLongi.text = currLong
                    mapView.visibility = View.VISIBLE
                    setLatLongOnMap(currLat, currLong)
                }
            }

            // Driver details load in parallel with the other calls; their callback fills the
            // driver name, mobile and service date.
            apiGetDriverDetails()
        }catch (E: Exception)
        {
            E.printStackTrace()
        }
    }

    /**
     * Finds the map fragment and requests the map asynchronously; onMapReady receives it, and map
     * stays null until then.
     */
    private fun initialize() {
        try{
            mapFragment =
                supportFragmentManager.findFragmentById(R.id.ivmapbrk) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }catch (e: Exception)
        {
            e.printStackTrace()
        }

    }

    /**
     * Returns false at the first permission that is not granted. A null array, an empty array or
     * an exception during the check all give true.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        try {
            if (permissions != null) {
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
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Handles only the fine-location request. For each denied permission it shows the settings
     * dialog when no rationale should be shown, and otherwise a toast naming the permission.
     * initialize() runs afterwards in every case, so the map loads even when location was refused.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        CommonMethods.showSettingDialog(this)
                    } else {
                        Toast.makeText(
                            this, resources.getString(R.string.required_permission) + " " +
                                    permissions[i] + " " + resources.getString(R.string.not_granted),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            initialize()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Asks the fleet API for the vehicle's current position by chassis number. On success it
     * stores the city, state, lat/long and address, switches the form to current-location mode
     * when an address came back and drops a marker. Every callback path hides the progress dialog
     * that iniT showed.
     */
    private fun getVehicleCurrentLoc() {
        val apiClient = ApiClient.getApiClientFleet()
        val apiInterface = apiClient?.create(ApiInterface::class.java)
        if (apiInterface != null) {
            val callReportBreakDown =
                apiInterface.getCurrentVehLocDetail(tokenn, secretkey, deviceId, vehicleChassisNo)
            callReportBreakDown.enqueue(object : Callback<CurrentVehLocResponse> {
                override fun onResponse(
                    call: Call<CurrentVehLocResponse?>,
                    response: Response<CurrentVehLocResponse?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val pojoObject = response.body()?.responseObject?.vehicleDetails
                            if (pojoObject != null) {
                                // The odometer is touched only when the reported distance is not
                                // 0.0. Then a SILVER plan blanks the field, and any other plan
                                // shows the distance cut to a whole number, so 1234.9 becomes
                                // "1234".
                                if (pojoObject.totalDistanceCovered != 0.0) if (planName == "SILVER"){
                                    tvodometer.setText("")
                                }else {
                                    tvodometer.setText(pojoObject.totalDistanceCovered.toInt().toString())
                                }

                                // City and state are replaced only by non-empty values, so an
                                // empty reply keeps the earlier ones.
                                if (pojoObject.city != null && pojoObject.city!!.isNotEmpty()) {
                                    currCity = pojoObject.city.toString()
                                }
                                if (pojoObject.state != null && pojoObject.state!!.isNotEmpty()) {
                                    currState = pojoObject.state.toString()
                                }
                                currLat = pojoObject.latitude.toString()
                                currLong = pojoObject.longitude.toString()
                                // The current lat/long are also saved under the dealer preference
                                // keys.
                                mPref.putString(MyConstants.dealerlat, currLat)
                                mPref.putString(MyConstants.dealerlongi, currLong)

                                // A non-empty address selects current-location mode and shows the
                                // map and the address. An empty one hides the toggle and
                                // re-enables manual search, and a null address leaves the layout
                                // as it was.
                                if (pojoObject.location != null) {
                                    if (!pojoObject.location.isNullOrEmpty()) {
                                        location = pojoObject.location.toString()
                                        llSelectCurrentLoc.visibility = View.VISIBLE
                                        tvTypeloc.visibility = View.GONE
                                        isCurLocCheck = true
                                        ivSelectCurrentLoc.setImageResource(R.drawable.ic_rb_dark_blue_checked)
                                        mapView.visibility = View.VISIBLE
                                        tvbreakdownloc.text = location
                                        tvTypeloc.isClickable = false
                                    } else {
                                        llSelectCurrentLoc.visibility = View.GONE
                                        tvTypeloc.visibility = View.VISIBLE
                                        tvTypeloc.isClickable = true
                                    }
                                }
                                // The coordinates are shown and marked whether or not an address
                                // came back; isCurrentLatLongPresent records that a position
                                // arrived.
                                tvBrkLat.text = currLat
                                tvBrkLongi.text = currLong
                                isCurrentLatLongPresent = true
                                setLatLongOnMap(currLat, currLong)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            handleErrorResponse(response)
                        }
                    } catch (e: Exception) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                }

                override fun onFailure(call: Call<CurrentVehLocResponse?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } else {
            Toast.makeText(this, "ApiClient initialization error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A 401 shows the session-expired dialog. Any other error shows a popup with the server's
     * message whenever extractErrorMessage returns non-null.
     */
    private fun handleErrorResponse(response: Response<CurrentVehLocResponse?>) {
        if (response.code() == 401) {
            CommonMethods.dialogtokenPopup(
                this@ActivityBreakdownManager,
                mPref,
                getString(R.string.invalid_session_expired_people_login_again)
            )
        } else {
            val errorMessage = extractErrorMessage(response)
            if (errorMessage != null) {
                openToastMessagePopup(errorMessage)
            }
        }
    }

    /**
     * Returns "" when there is no error body or parsing fails, and otherwise the parsed
     * ErrorResponse message, which may be null.
     */
    private fun extractErrorMessage(response: Response<CurrentVehLocResponse?>): String? {
        var message: String? = ""
        try {
            val string = response.errorBody()?.string()
            if (!string.isNullOrEmpty()) {
                message = Gson().fromJson(string, ErrorResponse::class.java).message
            }
        } catch (e: Exception) {
            // Ignore parsing exceptions
        }
        return message
    }

    /**
     * Wires the contacts, back, call, location search, submit and bell controls. It runs only
     * after the CAMERA grant, like iniT.
     */
    private fun iniTcontrol() {
        // Opens the contact list with request code 2; onActivityResult puts the chosen mobile into
        // the driver field.
        rlContacts.setOnClickListener {
            try {
                startActivityForResult(
                    Intent(
                        this@ActivityBreakdownManager,
                        ContactListActivity::class.java
                    ), 2
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ivMenu.setOnClickListener {
            try {
                onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        llcall.setOnClickListener {
            val uri = Uri.parse("tel:1800 555 0100")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(intent)
            } catch (s: SecurityException) {
                s.printStackTrace()
            }
        }
        // Opens the place search with the current lat, longi and address under the keys "lat",
        // "longi" and "adrees"; the result comes back under RC_LOCATION.
        tvbreakdownloc.setOnClickListener {
            try {
                val i = Intent(
                    this@ActivityBreakdownManager,
                    ActivitySearchGooglePlacsNew::class.java
                )

                i.putExtra("lat", tvBrkLat?.getText().toString())
                i.putExtra("longi", tvBrkLongi?.getText().toString())
                i.putExtra("adrees", tvbreakdownloc?.getText().toString())
                startActivityForResult(i, RC_LOCATION)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Same search launch as the address field; in manual mode this field is the only clickable
        // way to pick a location.
        tvTypeloc.setOnClickListener {
            try {
                val i = Intent(
                    this@ActivityBreakdownManager,
                    ActivitySearchGooglePlacsNew::class.java
                )
                i.putExtra("lat", tvBrkLat?.getText().toString())
                i.putExtra("longi", tvBrkLongi?.getText().toString())
                i.putExtra("adrees", tvbreakdownloc?.getText().toString())
                startActivityForResult(i, RC_LOCATION)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Checks the fields in a fixed order: odometer, driver name, driver mobile, nature of
        // problem, issue, location and then language. The first empty one shows its snackbar and
        // stops the submit, and only a fully filled form sends the report.
        btnBook.setOnClickListener(View.OnClickListener { v: View? ->
            try {
                val odometer = tvodometer?.text.toString().trim()
                val drivername = tvDrivername?.text.toString().trim()
                val drivermob = tvDrivermob?.text.toString().trim()
                val natureprob = tvNatureProb?.text.toString().trim()
                val issue = tvissue?.text.toString().trim()
                val breakdownloc = tvbreakdownloc?.text.toString().trim()

                when {
                    odometer.isEmpty() -> {
                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_enter_odometer),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    drivername.isEmpty() -> {
                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_enter_driver_name),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    drivermob.isEmpty() -> {
                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_enter_driver_mob),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    natureprob.isEmpty() -> {
                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_enter_nature_of_problem),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    issue.isEmpty() -> {
                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_enter_issues),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    breakdownloc.isEmpty() -> {

                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_select_brkdown_status),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    lanGuage.isEmpty() -> {
                        Snackbar.make(
                            v!!,
                            resources.getString(R.string.please_select_language_breakdown),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        // Coordinates come from the text views, so they hold whichever source
                        // wrote last: stored preferences, the vehicle's current position or a
                        // search result.
                        breakDownLat = tvBrkLat?.getText().toString()
                        breakDownLng = tvBrkLongi?.getText().toString()
                        var drivermob = drivermob
                        // Adds the +91 code unless the number already contains it, so a ten-digit
                        // number becomes "+91" plus the ten digits.
                        drivermob = if (drivermob.contains("+91")) drivermob else "+91$drivermob"
                        // The progress dialog shown here is hidden by the report callbacks.
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        // The location link field is always sent as an empty string.
                        apiToReportBreakdown(
                            odometer,
                            drivermob,
                            drivername,
                            natureprob,
                            issue,
                            breakdownloc,
                            "",
                            breakDownLat,
                            breakDownLng
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Opens the notification screen and passes on the count received in onCreate.
        ivNoti1.setOnClickListener {
            try {
                val i = Intent(this@ActivityBreakdownManager, BellIconInitActivity::class.java)
                i.putExtra("countvalue", countvalue)
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Non-cancelable success dialog showing the ticket id. Its OK button opens the dashboard,
     * finishes this activity and then dismisses the dialog.
     */
    private fun dialogOpen(tickeid: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_reportdown)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvNameeRpt = dialog.findViewById<AppCompatTextView>(R.id.tvTicketid)
        tvNameeRpt.text = resources.getString(R.string.ticket_id) + ":- " + tickeid
        val tvrptOk = dialog.findViewById<AppCompatButton>(R.id.tvokrport)
        tvrptOk.setOnClickListener {
            startActivity(Intent(this@ActivityBreakdownManager, DashBoardHomeActivity::class.java))
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Builds and posts the breakdown request. chaNo is the registration number unless that is
     * empty or "null", in which case it is the chassis number. City and state come from the
     * telematics reply when isCurLocCheck is set, and otherwise from preferences.
     */
    private fun apiToReportBreakdown(
        tvodometer: String?,
        tvDrivermob: String?,
        tvDrivername: String?,
        tvNatureprob: String?,
        tvIssue: String?,
        tvBreakdownloc: String?,
        tvLocLink: String?,
        breakDownLat: String?,
        breakDownLng: String?
    ) {
        try {
            val chaNo =
                if (vehicleRegistrationNumber.isEmpty() || vehicleRegistrationNumber.equals("null", ignoreCase = true)) vehicleChassisNo else vehicleRegistrationNumber


            val tempCity =
                if (isCurLocCheck) currCity else mPref.getString(MyConstants.CITY, "")
            val tempState =
                if (isCurLocCheck) currState else mPref.getString(MyConstants.STATE, "")
            // The arguments are positional, so their order must match the BreakdownServiceDetails
            // constructor; the two "" values after the city are sent empty.
            val dData =
                PojoBreakdownSave.Request.RequestData.BreakdownServiceDetails(
                    breakDownLat ?: "", breakDownLng ?: "", tvBreakdownloc ?: "",
                    tempCity ?: "", "", "", tvDrivermob ?: "", tvDrivername ?: "",
                    isKamUser, tvIssue ?: "", tvLocLink ?: "", tvNatureprob ?: "",
                    tvodometer ?: "", reportedBy, reportedMobile, lanGuage, tempState ?: "",
                    tollFreeNoSource, vehicleChassisNo, chaNo, vehicleTagging
                )
            // The details are wrapped in RequestData, then in Request, then in the outer body sent
            // to BreakdownApiReport.
            val pojoReportBreakDown =
                PojoBreakdownSave(
                    PojoBreakdownSave.Request(
                        PojoBreakdownSave.Request.RequestData(dData)
                    )
                )

            val apiClient = ApiClient.getApiClientSecure()
            val apiInterface = apiClient?.create(ApiInterface::class.java)
            breakdownPojo = apiInterface?.BreakdownApiReport(deviceId, tokenn, secretkey,pojoReportBreakDown)

            // On HTTP success with statusCode "200" and status true, the ticket dialog opens.
            // status false shows the server message in dialogTicket. Any other statusCode shows
            // the message popup, where a null body or message appears as "null".
            breakdownPojo?.enqueue(object: Callback<ResponseBreakdownManager> {

                override fun onResponse(
                    call: Call<ResponseBreakdownManager?>,
                    response: Response<ResponseBreakdownManager?>)
                {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val reportBreakdownResponse = response.body()
                            if (reportBreakdownResponse != null && reportBreakdownResponse.statusCode.equals(
                                    "200"
                                )
                            ) {

                                if (reportBreakdownResponse.status)
                                {
                                    // A null ticket id throws here; the catch below prints it and
                                    // no dialog appears.
                                    dialogOpen(reportBreakdownResponse.responseObject.breakdownExternalServiceResponse.ticketId!!)

                                } else {
                                    dialogTicket(reportBreakdownResponse.message.toString())

                                }
                            } else {
                                openToastMessagePopup(reportBreakdownResponse?.message.toString())
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()

                            // Error responses work like handleErrorResponse: 401 ends the session,
                            // and otherwise the parsed message is shown. A null message becomes
                            // "Unknown error occurred", and nothing is shown when there is no
                            // body.
                            if (response.code() == 401)
                            {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityBreakdownManager,
                                    mPref,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                            else {
                                var message = ""
                                val getResponses =
                                    response.errorBody()?.string()
                                if (!getResponses.isNullOrEmpty()) {
                                    message = Gson().fromJson(
                                        getResponses,
                                        ErrorResponse::class.java
                                    ).message ?: "Unknown error occurred"
                                }

                                if (!message.isBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A transport failure hides the progress dialog and toasts the exception message.
                override fun onFailure(call: Call<ResponseBreakdownManager?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityBreakdownManager, t.message, Toast.LENGTH_SHORT)
                        .show()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Full-screen, non-cancelable dialog that shows the given text; its OK button only dismisses
     * it and leaves the screen open.
     */
    private fun dialogTicket(ticketID: String) {
        val dialog = Dialog(this@ActivityBreakdownManager)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_ticket)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window1 = dialog.window
        window1?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val tvNameeRpt = dialog.findViewById<AppCompatTextView>(R.id.tvNameeticket)
        tvNameeRpt.text = ticketID
        val tvrptOk = dialog.findViewById<AppCompatButton>(R.id.tvOkkticket)
        tvrptOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Handles the place search and contact picker results without checking resultCode; any
     * non-null data is used. Exceptions are swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == RC_LOCATION) {
                if (data != null) {
                    // The map is shown for any returned data. The address changes only if
                    // "breakLoc" is non-empty, and the coordinates and marker change only if
                    // "breakLat" and "brealLongi" are both non-empty; these keys must match what
                    // the search screen puts in.
                    mapView.visibility = View.VISIBLE
                    val loc = data.getStringExtra("breakLoc")
                    if (!loc.isNullOrEmpty()) {
                        tvbreakdownloc.text = loc
                        val brkLat = data.getStringExtra("breakLat")
                        val brkLong = data.getStringExtra("brealLongi")
                        if (!brkLat.isNullOrEmpty() && !brkLong.isNullOrEmpty()) {
                            tvBrkLat.text = brkLat
                            tvBrkLongi.text = brkLong
                            setLatLongOnMap(brkLat, brkLong)
                        }
                    }
                }
            } else if (requestCode == 2) {
                // The picked mobile has its spaces removed. Then every "+91" is removed, or else
                // one leading 0 is dropped, so "+91 98765 43210" and "098765 43210" both become
                // "9876543210".
                if (data != null) {
                    var mMobile = data.getStringExtra("mobile")
                    mMobile = mMobile?.replace(" ", "")
                    if (mMobile != null) {
                        // Strip the country code, or else a leading trunk zero
                        if (mMobile.contains("+91")) {
                            mMobile = mMobile.replace("+91", "")
                        } else if (mMobile.startsWith("0")) {
                            mMobile = mMobile.removePrefix("0")
                        }
                        tvDrivermob.setText(mMobile)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Adds a marker only when both strings parse as doubles and the map is ready; otherwise
     * nothing happens. Earlier markers are not removed. The marker uses the red marker image
     * resized to 100x100, and the camera then moves there.
     */
    fun setLatLongOnMap(brkLat: String?, brkLong: String?) {
        try {
            if (!brkLat.isNullOrEmpty() && !brkLong.isNullOrEmpty() && mapFragment != null && map != null) {
                val dLat = brkLat.toDoubleOrNull()
                val dLng = brkLong.toDoubleOrNull()
                if (dLat != null && dLng != null) {
                    val iconBitmap = BitmapDescriptorFactory.fromBitmap(
                        CommonMethods.resizeBitmap(this, R.drawable.red_marker, 100, 100)
                    )
                    val markerOptions = MarkerOptions().position(LatLng(dLat, dLng)).title("")
                        .icon(iconBitmap)
                    map?.addMarker(markerOptions)
                    animateCamera(LatLng(dLat, dLng))
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Full-screen, non-cancelable message dialog built on the dialogdate layout. The secondary
     * text is hidden, and the go-back text only dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window1 = dialog.window
        window1?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val txt1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        txt1.visibility = View.GONE
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        txt.text = message
        val txt_go_back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txt_go_back.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Asks the fleet API for driver details by chassis number. A reply with statusCode "200" fills
     * the driver mobile and name and replaces the service date set in iniT. A transport failure is
     * ignored silently.
     */
    private fun apiGetDriverDetails() {
        try {
            val dData = PojoDriverDetailsByChasis.Request.RequestData(vehicleChassisNo)
            val pojoReportBreakDown =
                PojoDriverDetailsByChasis(
                    PojoDriverDetailsByChasis.Request(
                        dData
                    )
                )
            val apiClient = ApiClient.getApiClientFleet()
            val apiInterface = apiClient?.create(ApiInterface::class.java)
            driverDetailpojo = apiInterface?.DriverDetailsByChasis(
                deviceId,
                tokenn,
                secretkey,
                pojoReportBreakDown
            )
            driverDetailpojo?.enqueue(object : Callback<ResponseDriverDetailsByChasis?> {
                override fun onResponse(
                    call: Call<ResponseDriverDetailsByChasis?>,
                    response: Response<ResponseDriverDetailsByChasis?>
                ) {
                    try {
                        if (response.isSuccessful && response.body() != null) {
                            val reportBreakdownResponse = response.body()
                            if (reportBreakdownResponse!!.statusCode.equals("200") && response.body()!!.responseObject != null) {
                                val pojoObject = response.body()!!.responseObject
                                if (pojoObject != null) {
                                    // Every "+91" is removed and then one leading 0, so "+910..."
                                    // and "0..." both end up without the prefix before filling the
                                    // driver field.
                                    var mobino = pojoObject.driverDetailHelper?.pilotMobile
                                    if (mobino != null) {
                                        // Strip the country code and a leading trunk zero
                                        mobino = mobino.replace("+91", "").removePrefix("0")
                                        tvDrivermob.setText(mobino)
                                    }
                                }
                                if (pojoObject != null) {
                                    if (pojoObject.driverDetailHelper?.pilotName != null) {
                                        tvDrivername.setText(
                                            pojoObject.driverDetailHelper?.pilotName
                                        )
                                    }
                                    val getLastServiceDate =
                                        pojoObject.driverDetailHelper
                                            ?.lastServiceDate
                                    // Formatted by DateTimeUtils.getLastServiceDateTypeT; this
                                    // overwrites whatever iniT wrote from the lastService extra.
                                    if (getLastServiceDate != null) {
                                        tvServicekm!!.text = DateTimeUtils.getLastServiceDateTypeT(
                                            getLastServiceDate
                                        )
                                    }
                                }


                            }
                        } else {
                            // Same error handling as the report call: 401 shows the session
                            // dialog, and otherwise a non-blank server message is shown in the
                            // popup.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityBreakdownManager,
                                    mPref,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }else {
                                var message = ""
                                val getResponses =
                                    response.errorBody()?.string()
                                if (!getResponses.isNullOrEmpty()) {
                                    message = Gson().fromJson(
                                        getResponses,
                                        ErrorResponse::class.java
                                    ).message ?: "Unknown error occurred"
                                }

                                if (!message.isBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseDriverDetailsByChasis?>, t: Throwable) {}
            })
        } catch (e: Exception) {
        }
    }



    /**
     * Fetches complaint categories, divisions and languages. Only the language codes are bound to
     * spnrLang, with the first one selected. Errors follow the same 401 and message-popup rules,
     * and failures are ignored.
     */
    private fun apiToGetCategoryDivision(
        token: String,
        secretkey: String,
        deviceId: String
    ) {
        try {
            val apiClient = ApiClient.getApiClientSecure()
            val apiInterface = apiClient?.create(ApiInterface::class.java)
            complaintResponse = apiInterface?.GetComplaintCat_Division(token, secretkey,deviceId)
            complaintResponse?.enqueue(object : Callback<ResponseComplaintCategory?> {
                override fun onResponse(
                    call: Call<ResponseComplaintCategory?>,
                    response: Response<ResponseComplaintCategory?>
                ) {
                    try {
                        if (response.isSuccessful && response.body() != null) {
                            val responseServiceHistory = response.body()
                            if (responseServiceHistory!!.statusCode.equals("200") && response.body()!!.responseObject != null) {
                                val pojoObject = response.body()!!.responseObject

                                val languageAndDevision = pojoObject?.categoryLanguageAndDevision

                                if (languageAndDevision != null) {
                                    val categories = languageAndDevision.categoryList
                                    if (categories != null) {
                                        // Each code value is appended to its list; nothing here
                                        // clears the lists before appending.
                                        for (category in categories)
                                        {
                                            catlist.add(category.codeValue)
                                        }
                                    }
                                    val divisions = languageAndDevision.devisionList
                                    if (divisions != null) {
                                        for(division in divisions)
                                        {
                                           divisionist.add(division.codeValue)
                                        }
                                    }
                                    val languages = languageAndDevision.languageList
                                    if (languages != null) {
                                        for(language in languages)
                                        {
                                            langlist.add(language.codeValue)
                                        }
                                    }
                                }
                                // The items are set even when the response had no language block;
                                // any exception from that is swallowed by the catch below.
                                spnrLang!!.setItems(langlist)
                                spnrLang!!.selectItemByIndex(0)
                            }
                        }
                        else {
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityBreakdownManager,
                                    mPref,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }else {
                                var message = ""
                                val getResponses =
                                    response.errorBody()?.string()
                                if (!getResponses.isNullOrEmpty()) {
                                    message = Gson().fromJson(
                                        getResponses,
                                        ErrorResponse::class.java
                                    ).message ?: "Unknown error occurred"
                                }

                                if (!message.isBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseComplaintCategory?>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Ties the language spinner to this activity's lifecycle and stores each selected item in
     * lanGuage, which the report sends and the submit check requires.
     */
    private fun viewIntialize() {


        spnrLang!!.lifecycleOwner = this


        spnrLang!!.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            lanGuage = newItem
        }

    }


    /**
     * Keeps the map and then replays the current lat/long, so a position that arrived before the
     * map was ready still gets its marker. The compass and map toolbar are turned off.
     */
    override fun onMapReady(p0: GoogleMap) {
        map = p0
        setLatLongOnMap(currLat, currLong)
        if (map != null) {
            map!!.uiSettings.isCompassEnabled = false
            map!!.uiSettings.isMapToolbarEnabled = false
        }
    }

    /**
     * Moves the camera straight to the point at zoom level 12, with no animation.
     */
    private fun animateCamera(latLng: LatLng) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
    }
}
