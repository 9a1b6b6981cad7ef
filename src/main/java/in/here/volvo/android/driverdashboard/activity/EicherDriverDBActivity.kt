/*
 * Runs the driver's home dashboard. On creation it reads the stored token and the decrypted device
 * id, builds the SOS contacts, connects a location client and wires every click listener.
 * viewInitialization then shows a progress dialog, loads the map if all runtime permissions are
 * held, and starts a chain of network requests: vehicles, then driving scores, promotion banners,
 * e-cabinet categories and finally the alert badge. Each request starts the next from its finally
 * block; the first two failure handlers also continue, while a failure of the promotion or
 * e-cabinet request ends the chain. Results land in fields that the click handlers later read to
 * pick a screen and its extras.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.ActivityChangeLanguage
import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.adapter.DriverDashboardImagesSliderAdapter
import `in`.here.volvo.android.driverdashboard.adapter.SOSListAdapter
import `in`.here.volvo.android.driverdashboard.adapter.SosModel
import `in`.here.volvo.android.e_cabinate.ECabinateDriverActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.e_cabinate.model.ECabinateRequest
import `in`.here.volvo.android.e_cabinate.model.ECabinateResponse
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.DriverDashboardDetail
import `in`.here.volvo.android.model.DriverDashboardDetailRequest
import `in`.here.volvo.android.model.DriverDashboardDetailResponse
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import `in`.here.volvo.android.model.ResponsegetAlertCount
import `in`.here.volvo.android.modelServer.PojoGetVehiclesWithPagination
import `in`.here.volvo.android.modelServer.PojoResponsePromotion
import `in`.here.volvo.android.profile.ProfileActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_eicher_driver_db.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the location client callbacks and the fused LocationListener itself, so it receives
 * connection events and fixes directly. It is also the shared OnClickListener for the four views
 * registered in control, and the map-ready callback passed to getMapAsync in initialize.
 */
class EicherDriverDBActivity : BaseLocaleWithBaseActivity(),
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
    View.OnClickListener, OnMapReadyCallback {
    /**
     * Set by the first back press and cleared by a delayed handler after
     * MyConstants.BACK_PRESS_TIME_INTERVAL; a second press while it is true closes the task.
     */
    var doubleBackToExitPressedOnce = false
    /**
     * Built in setUpGClient during onCreate; onStop and onDestroy dereference it with !!, so it
     * must be assigned before either runs.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult. It
     * has the same value as REQUEST_CODE_ASK_PERMISSIONS, but the two do not collide because
     * permission results arrive through onRequestPermissionsResult instead.
     */
    private val REQUEST_CHECK_SETTINGS_GPS = 1
    /**
     * onRequestPermissionsResult matches this code and starts location updates once fine location
     * is granted from checkPermissions.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 2
    /**
     * Checked as a whole by hasPermissions in viewInitialization: the map is set up at once only
     * when every entry is granted, otherwise all of them are requested together.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.READ_CONTACTS
    )
    /**
     * Matched in onRequestPermissionsResult, which then sets up the map and starts location
     * whatever the user chose for each entry.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Latest fix, either the last known location read in getMyLocation or the one passed to
     * onLocationChanged; it can stay null while the platform has no fix.
     */
    private var mylocation: Location? = null
    /**
     * Contacts shown in the SOS bottom sheet; onCreate clears it and sosData fills it once, so it
     * holds four entries.
     */
    var sosList = ArrayList<SosModel>()
    /**
     * Tracks whether the drawer's e-cabinet section is expanded; tvECabinate flips it together
     * with the section's visibility and the arrow rotation.
     */
    var isECabinate: Boolean = false
    /**
     * The four in-memory category lists are refilled by ApiServiceECabinate and read by the drawer
     * items, while the bottom-sheet items read the copies saved in preferences.
     */
    var ecabinateVehicleList = ArrayList<ECabDataResponse>()
    var ecabinateMaintenanceList = ArrayList<ECabDataResponse>()
    var ecabinateLifetimeSupportList = ArrayList<ECabDataResponse>()
    var ecabinateMagazinesList = ArrayList<ECabDataResponse>()
    /**
     * Created at the start of onCreate; nearly every method dereferences it with !!, so nothing
     * that uses it may run before that line.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Chassis of the first vehicle from the vehicle request, later overwritten by setDashboardData
     * with the driver insight's chassis because that request runs after it in the chain. Passed to
     * the alerts, driven-details and breakdown status screens.
     */
    var chasisNumber = ""
    /**
     * Registration shown on the dashboard and sent to the breakdown status screen; it equals the
     * chassis number when the vehicle has no registration.
     */
    var regNum = ""
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Coordinate strings set in onMapReady from preferences. Both stay empty until the map is
     * ready, and while either is empty the location buttons only show a toast. After onMapReady
     * neither is empty, since a missing value turns both into "0.0".
     */
    var lat = ""
    var longi = ""

    /**
     * Decrypted in onCreate and sent with every request in the chain.
     */
    var deviceId = ""

    /**
     * Session token read once in onCreate; a pull to refresh reuses it without reading preferences
     * again.
     */
    var token: String = ""
    /**
     * Open breakdown ticket of the first vehicle; when non-empty, the breakdown entries open its
     * status instead of starting a new breakdown. It is assigned only when the response carries a
     * value, otherwise it keeps what it held.
     */
    var breakDownReferenceNo = ""
    /**
     * Passed with the token and device id to every request in the chain.
     */
    var secretkey: String = "SECRET_KEY_PLACEHOLDER"
    /**
     * Holds the most recent alert-count call; each run of the chain replaces it, as vehiclePojo
     * and promotionPojo are replaced for their requests.
     */
    var alertresp: Call<ResponsegetAlertCount>? = null
    /**
     * Model for the breakdown status screen and the ASSIGNEDMODELNUMBER preference; it becomes "-"
     * when the vehicle has no model, while the dashboard shows a localized text instead.
     */
    var modelNo = ""
    var regNo = ""
    /**
     * Vertical of the first vehicle, passed to the driven-details screen; a null or empty vertical
     * in the response leaves the previous value.
     */
    var vertical = ""
    /**
     * Replaced as a whole by the vehicle response. Its emptiness is sent as
     * MyConstants.ISVEHICLELISTEMPTY to every screen launched from here, so a screen opened before
     * the response arrives receives true.
     */
    var vehicleList = ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle>()
    /**
     * Replaced by the promotion response and serialized to JSON for the training screen; it stays
     * empty if that request fails.
     */
    var promotionBannerList = ArrayList<ResponsePromotionCardDetails.ResponseObject.DataResponse>()
    var vehiclePojo: Call<ResponseGetVehicleListPagination>? = null
    var promotionPojo: Call<ResponsePromotionCardDetails>? = null
    /**
     * With value 1 the back button restarts this dashboard instead of running the double-press
     * exit; it starts at 0.
     */
    var pageType: Int = 0
    /**
     * Order matters: mPref, token and deviceId must be set before viewInitialization, because the
     * request chain it starts sends them with each call, and sosList is cleared before sosData
     * fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eicher_driver_db)
        val context: Context = this@EicherDriverDBActivity
        mPref = SharedPreferenceUtils(context)

        // Read once here; changes to the stored token reach this screen only when it is recreated.
        token = mPref!!.getString("token", "")
        // The device id is stored encrypted, and CryptoAES.decrypt yields the value sent with each
        // request.
        deviceId = CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

        sosList.clear()
        val window = window
        // On Android M and later the status bar is painted with the primary color behind the
        // system bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimary)
            window.setTitleColor(ContextCompat.getColor(context, R.color.black_color))
        }
        // Shows the installed version name; a missing package only prints the stack trace and
        // leaves the text as laid out.
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val version: String = pInfo.versionName
            val appVersionTextView = findViewById<AppCompatTextView>(R.id.appversion)
            appVersionTextView.text = "App Version : $version"

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // SOS data and the location client are set up before any listener exists, so a tap on SOS
        // already finds the full list.
        sosData()
        setUpGClient()
        control()

        // The spinner starts off and only uses the dark primary color; the progress dialog shown
        // in viewInitialization is what marks loading.
        mSwipeRefreshLayout.isRefreshing = false
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark)
        mSwipeRefreshLayout.setOnRefreshListener(pulltoRefresh)
        viewInitialization()
    }

    private val pulltoRefresh = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // Turns the spinner on, but viewInitialization turns it off again at once, so during a
            // refresh the progress dialog, not the spinner, shows that data is reloading.
            mSwipeRefreshLayout.isRefreshing = true
            viewInitialization()
        }
    }

    /**
     * Wires the lambda listeners first, then registers this activity as the shared listener for
     * four views whose ids onClick dispatches on.
     */
    private fun control() {
        onClickListeners()
        buttonViewAll.setOnClickListener(this)
        rlLoc.setOnClickListener(this)
        viewDetails_rl.setOnClickListener(this)
        score_details_rl.setOnClickListener(this)

    }


    /****** Initialization of views and UI functionalities ******/
    private fun viewInitialization() {
        // Runs on create and on every refresh; the spinner is stopped here before any request has
        // finished.
        mSwipeRefreshLayout.isRefreshing = false
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark)
        // Names and role are stored encrypted and decrypted each time this runs, so a profile
        // change shows after the next refresh.
        userNameTextView.text =
            CryptoAES.decrypt(mPref!!.getString("firstname", "")) + " " + CryptoAES.decrypt(mPref!!.getString("lastname", ""))
        userTypeTextView.text = CryptoAES.decrypt(mPref!!.getString("rolename", ""))

        val isUserLogin = mPref!!.getBoolean("isUserLogin", true)
        if (isUserLogin === true) {
            userNameTextView.text =
                CryptoAES.decrypt(mPref!!.getString("firstname", "")) + " " + CryptoAES.decrypt(mPref!!.getString("lastname", ""))
        }
        // Shown non-cancelable here and hidden only by the request chain: at its end, on an error
        // response or in a failure handler.
        ProgressDialogUtils.getInstance().showProgress(this@EicherDriverDBActivity, false)


        // The map loads here only if all RUNTIME_PERMISSIONS are held; otherwise
        // onRequestPermissionsResult loads it after the user answers.
        if (hasPermissions(this, RUNTIME_PERMISSIONS)) {
            initialize()
        } else {
            ActivityCompat.requestPermissions(this, RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS)
        }

        // Starts the chain regardless of the permission outcome; it does not wait for the map.
        APIToGetAllVehicles()
    }

    /**
     * Resets the bottom bar so Home is highlighted in the primary color and the breakdown,
     * navigation, entertainment and e-cabinet items use dark-blue text and their plain or
     * grey-tinted icons; called before opening a category from the e-cabinet panel.
     */
    fun setBottomview() {
        val context: Context = this@EicherDriverDBActivity

        ivBreakdown.setImageResource(R.drawable.brakdown_nav)
        ivBreakdown.setColorFilter(ContextCompat.getColor(context, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        tvBreakdown.setTextColor(resources.getColor(R.color.darkblue))

        ivHome.setImageResource(R.drawable.homered)
        tvHome.setTextColor(resources.getColor(R.color.colorPrimary))

        tvnavigate.setTextColor(resources.getColor(R.color.darkblue))
        ivnavi.setImageResource(R.drawable.greyloc)
        iventertain.setImageResource(R.drawable.radio)
        tvEntetain.setTextColor(resources.getColor(R.color.darkblue))

        ivecabinate.setImageResource(R.drawable.knowcentre)
        ivecabinate.setColorFilter(ContextCompat.getColor(context, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        tvEcabinate.setTextColor(resources.getColor(R.color.darkblue))

    }

    /**
     * Each launch below passes MyConstants.ISVEHICLELISTEMPTY computed from vehicleList at click
     * time, so the target learns whether the vehicle request has already filled it.
     */
    private fun onClickListeners() {

        // Home only hides the e-cabinet panel and its overlay; the user stays on this screen.
        navigation_home.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
        }
        // Three outcomes: with no vehicle the no-vehicle popup shows; with no open ticket a new
        // breakdown starts; with an open ticket its status screen opens with chassis,
        // registration, ticket id, model and the driver marker. breakdownTextView repeats this
        // logic.
        navigation_breakdown.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            if (vehicleList.isEmpty()) {
                CommonMethods.dialogNoVehiclePopup(this@EicherDriverDBActivity)
            } else if (breakDownReferenceNo.isEmpty()) {
                val intent = Intent(this@EicherDriverDBActivity, ActivityDriverBreakdown::class.java)
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            } else {
                val intent = Intent(this@EicherDriverDBActivity, CheckBreakdownStatusDriver::class.java)
                intent.putExtra("chassyNo", chasisNumber)
                intent.putExtra("regNo", regNum)
                intent.putExtra("ticketId", breakDownReferenceNo)
                intent.putExtra("model", modelNo)
                intent.putExtra("scr", "driver")
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            }
        }
        // Toggles the e-cabinet panel and the overlay above the card together, keeping the two in
        // step with every other handler that hides them.
        navigation_ecabinate.setOnClickListener {

            if (llECabinate.visibility == View.GONE) {
                llECabinate.visibility = View.VISIBLE
                layoutAboveCard.visibility = View.VISIBLE
            } else {
                llECabinate.visibility = View.GONE
                layoutAboveCard.visibility = View.GONE
            }
        }
        // Reads the list saved under "VEHICLE" by ApiServiceECabinate, so it reflects the last
        // saved response; the TypeToken keeps the element type so the JSON extra can be rebuilt as
        // List<ECabDataResponse>.
        llECabVehicle.setOnClickListener {
            setBottomview()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val list = mPref!!.getECabinateList("VEHICLE")
            val gson = Gson()
            val json = gson.toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.type)

            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Same flow as the vehicle item, with the "MAINTENANCE" key and its header.
        llECabMaintenance.setOnClickListener {
            setBottomview()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val list = mPref!!.getECabinateList("MAINTENANCE")
            val gson = Gson()
            val json = gson.toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.type)
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Same flow, with the "LIFETIME_SUPPORT" key and its header.
        llECabLifetimeSupport.setOnClickListener {
            setBottomview()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val list = mPref!!.getECabinateList("LIFETIME_SUPPORT")
            val gson = Gson()
            val json = gson.toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.type)
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions))
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Same flow, with the "MAGAZINES_NEWSLETTERS" key and its header.
        llECabMagazines.setOnClickListener {
            setBottomview()
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val list = mPref!!.getECabinateList("MAGAZINES_NEWSLETTERS")
            val gson = Gson()
            val json = gson.toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.type)
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters))
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Expands or collapses the drawer's e-cabinet section; the arrow points right when closed
        // and turns 90 degrees when open.
        tvECabinate.setOnClickListener {
            if (isECabinate) {
                eCabinateLayout.visibility = View.GONE
                arrowECabIv.rotation = 0F
                isECabinate = false
            } else {
                eCabinateLayout.visibility = View.VISIBLE
                arrowECabIv.rotation = 90F
                isECabinate = true
            }
        }
        // Drawer items serialize the in-memory lists, which stay empty until this session's
        // e-cabinet response arrives, unlike the panel items that read preferences.
        tvVehicle.setOnClickListener {
            val gson = Gson()
            val json = gson.toJson(ecabinateVehicleList, object : TypeToken<List<ECabDataResponse>>() {}.type)
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
            intent.putExtra("dash", "driver")
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Same drawer flow for magazines and newsletters.
        tvMagazinesNewsletters.setOnClickListener {

            val gson = Gson()
            val json =
                gson.toJson(ecabinateMagazinesList, object : TypeToken<List<ECabDataResponse>>() {}.type)
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters))
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Same drawer flow for maintenance.
        tvMaintenance.setOnClickListener {

            val gson = Gson()
            val json =
                gson.toJson(ecabinateMaintenanceList, object : TypeToken<List<ECabDataResponse>>() {}.type)
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
            intent.putExtra("dash", "driver")
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Same drawer flow for lifetime support solutions.
        tvLifetimeSupportSolutions.setOnClickListener {

            val gson = Gson()
            val json = gson.toJson(
                ecabinateLifetimeSupportList,
                object : TypeToken<List<ECabDataResponse>>() {}.type
            )
            val intent = Intent(this, ECabinateDriverActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", json)
            intent.putExtra("dash", "driver")
            intent.putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions))
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // Entertainment and driver location both hide the e-cabinet panel before leaving, so it is
        // closed on return.
        navigation_entertainment.setOnClickListener {

            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val intent = Intent(this@EicherDriverDBActivity, EntertainmentActivity::class.java)

            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }

            startActivity(intent)
        }
        navigation_driver_location.setOnClickListener {

            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            val intent = Intent(this@EicherDriverDBActivity, ActivityDriverDetails::class.java)

            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }

            startActivity(intent)


        }
        // Opens a confirmation dialog; the logout itself happens only from the dialog's button.
        tvLogout.setOnClickListener { dialogLogout() }
        // Opens the document screen with only the vehicle-list flag.
        tvAddDocument.setOnClickListener {
            val intent = Intent(this@EicherDriverDBActivity, DriverGetDocumentActivity::class.java)

                      if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }

            startActivity(intent)
        }
        // The alerts screen receives the current chasisNumber, which after the dashboard response
        // is the driver insight's chassis.
        ivNoti1.setOnClickListener {

            val intent = Intent(this@EicherDriverDBActivity, DriverDBAlertsActivity::class.java)
            intent.putExtra("chassyNo", chasisNumber)
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        // The menu icon opens the navigation drawer from the left edge.
        ivMenu.setOnClickListener { driver_dashboard_drawer_layout.openDrawer(Gravity.LEFT) }
        // SOS opens a bottom sheet built from sosList.
        sosButton.setOnClickListener { openSosDilog() }
        // Profile receives scr set to driver, as the breakdown status screen does.
        rlprofile.setOnClickListener {
            val i = Intent(this@EicherDriverDBActivity, ProfileActivity::class.java)

            i.putExtra("scr", "driver")
            if (vehicleList.isEmpty()) {
                i.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                i.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(i)
        }
        // Both language entries, here and in the drawer, pass comeFromDriverDashboard as true.
        changelang.setOnClickListener {
            val i = Intent(this@EicherDriverDBActivity, ActivityChangeLanguage::class.java)

            if (vehicleList.isEmpty()) {
                i.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                i.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            i.putExtra("comeFromDriverDashboard",true)
            startActivity(i)
        }
        breakdownTextView.setOnClickListener {
            if (vehicleList.isEmpty()) {
                CommonMethods.dialogNoVehiclePopup(this@EicherDriverDBActivity)
            } else if (breakDownReferenceNo.isEmpty()) {
                val intent = Intent(this@EicherDriverDBActivity, ActivityDriverBreakdown::class.java)
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            } else {
                val intent = Intent(this@EicherDriverDBActivity, CheckBreakdownStatusDriver::class.java)
                intent.putExtra("chassyNo", chasisNumber)
                intent.putExtra("regNo", regNum)
                intent.putExtra("ticketId", breakDownReferenceNo)
                intent.putExtra("model", modelNo)
                intent.putExtra("scr", "driver")
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            }
        }
        // Blocked with a toast until onMapReady has filled lat and longi; the same guard applies
        // to rlLoc in onClick.
        navigatonTextView.setOnClickListener {
            if (!lat.isEmpty() && !longi.isEmpty()) {
                val intent = Intent(this@EicherDriverDBActivity, ActivityDriverDetails::class.java)
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            } else {
                Toast.makeText(this@EicherDriverDBActivity, getString(R.string.not_able_to_get_urLoc), Toast.LENGTH_LONG).show()
            }
        }
        // The drawer is closed before opening entertainment so it is shut when the user returns.
        entertainmentTextView.setOnClickListener {

            driver_dashboard_drawer_layout.closeDrawer(Gravity.LEFT)
            val intent = Intent(this@EicherDriverDBActivity, EntertainmentActivity::class.java)
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)

        }
        // Same destination and extras as buttonViewAll in onClick, after closing the drawer; the
        // banner list is empty if the promotion request has not succeeded.
        trainingTextView.setOnClickListener {
            driver_dashboard_drawer_layout.closeDrawer(Gravity.LEFT)
            val gson = Gson()
            val json = gson.toJson(promotionBannerList, object :
                TypeToken<List<ResponsePromotionCardDetails.ResponseObject.DataResponse>>() {}.type)
            val intent = Intent(this@EicherDriverDBActivity, DriverDashboardTrainingActivity::class.java)
            intent.putExtra("training", json)
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            startActivity(intent)
        }
        actionChangeLang.setOnClickListener {
            driver_dashboard_drawer_layout.closeDrawer(Gravity.LEFT)
            val intent = Intent(this@EicherDriverDBActivity, ActivityChangeLanguage::class.java)
            if (vehicleList.isEmpty()) {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
            } else {
                intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
            }
            intent.putExtra("comeFromDriverDashboard",true)
            startActivity(intent)
        }


    }

    /**
     * With pageType 1 the dashboard restarts itself. Otherwise the first press arms
     * doubleBackToExitPressedOnce and shows a hint, and a second press before the delayed reset
     * finishes the whole task. Example: two presses inside MyConstants.BACK_PRESS_TIME_INTERVAL
     * exit; presses further apart each just show the hint again.
     */
    override fun onBackPressed() {

        if (pageType == 1) {
            startActivity(Intent(this@EicherDriverDBActivity, EicherDriverDBActivity::class.java))
            finish()
        } else {
            if (doubleBackToExitPressedOnce) {
                // Below Jelly Bean the second press only returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity()
                }


                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, resources.getString(R.string.back_press_exit_line), Toast.LENGTH_SHORT).show()
            // A new Handler is posted on each first press and clears the flag once the interval
            // has passed.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, MyConstants.BACK_PRESS_TIME_INTERVAL)
        }
    }


    /**
     * The first entry is the customer's mobile, read encrypted from preferences and decrypted; the
     * other three use a fixed number. Called only from onCreate, so refreshes add no duplicates.
     */
    fun sosData() {

        val phone = CryptoAES.decrypt(
            SharedPreferenceUtils.getInstance(
                this@EicherDriverDBActivity
            )!!.getString("custmobile", "")
        )

        val sosModel1 = SosModel(getString(R.string.tvCustomer), phone)
        sosList.add(sosModel1)

        val sosModel2 = SosModel(getString(R.string.tvFleetmanger), "123456789")
        sosList.add(sosModel2)
        val sosModel3 = SosModel(getString(R.string.tvpolice), "123456789")
        sosList.add(sosModel3)
        val sosModel4 = SosModel(getString(R.string.tvambulance), "123456789")
        sosList.add(sosModel4)
    }


    /**
     * Builds a fresh bottom sheet on each tap, closable by touching outside, and binds the shared
     * sosList; recycler is dereferenced with !!, so the layout must contain sosListRecyclerView.
     */
    fun openSosDilog() {
        val context: Context = this@EicherDriverDBActivity
        val bottomSheetDialog = BottomSheetDialog(context, R.style.SheetDialog)

        bottomSheetDialog.setContentView(R.layout.dialog_sos_layout)
        bottomSheetDialog.setCanceledOnTouchOutside(true)

        val recycler = bottomSheetDialog.findViewById<RecyclerView>(R.id.sosListRecyclerView)
        recycler!!.adapter = SOSListAdapter(context, sosList)
        bottomSheetDialog.show()
    }


    /**
     * Finds the map fragment in the layout and requests the map asynchronously, after which
     * onMapReady runs; if the fragment is not found, mapFragment is null and the request is
     * skipped.
     */
    private fun initialize() {
        mapFragment = supportFragmentManager.findFragmentById(R.id.ivmapp) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

    }

    /**
     * Keeps the map, then places one marker from the coordinates saved by onLocationChanged, so it
     * shows the position from an earlier fix and does not follow later updates.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        mPref!!.getBoolean(MyConstants.IS_VOICE_PACKAGE_INSTALLED, false)

        // Marker icon scaled to 80 by 80 by CommonMethods.resizeBitmap.
        val icon =
            BitmapDescriptorFactory.fromBitmap(
                CommonMethods.resizeBitmap(
                    this@EicherDriverDBActivity,
                    R.drawable.breakdownmarker,
                    80,
                    80
                )
            )
        lat = mPref!!.getString(MyConstants.LATITUDE, "")
        longi = mPref!!.getString(MyConstants.LONGITUDE, "")


        // If either saved coordinate is missing, both fall back to "0.0". Example: a saved
        // latitude with no longitude gives a marker at 0.0, 0.0. A value that does not parse as a
        // double throws, and the empty catch skips the marker and camera.
        try {
            if (!lat.isEmpty()) {
                if (longi.isEmpty()) {
                    lat = "0.0"
                    longi = "0.0"
                }
            } else {
                lat = "0.0"
                longi = "0.0"
            }
            val markerOptions = MarkerOptions().position(LatLng(lat.toDouble(), longi.toDouble()))
                .title("")
                .icon(icon)

            this.map?.addMarker(markerOptions)
            val latLng = markerOptions.position
            // Zoom 10 centered on the marker; animateCamera calls moveCamera, so the camera jumps
            // there without animation.
            animateCamera(latLng, 10f)

        } catch (e: Exception) {
        }
        // Compass and map toolbar are turned off whether or not the marker was placed.
        this.map?.uiSettings?.isCompassEnabled = false
        this.map?.uiSettings?.isMapToolbarEnabled = false
    }

    private fun animateCamera(latLng: LatLng, zoom: Float) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    /**
     * Returns false at the first permission not granted. Below Android M, or with a null array, it
     * returns true without checking. Example: fine location granted but contacts denied gives
     * false.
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


    /**
     * For the batch request it toasts each denied permission that still warrants a rationale, then
     * loads the map and starts location even if some were denied; getMyLocation does its own
     * fine-location check. The single request from checkPermissions only retries getMyLocation.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (i in permissions.indices) {

                // A denial for which shouldShowRequestPermissionRationale is false gets no toast.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        Toast.makeText(
                            this,
                            getString(R.string.required_permission)
                                + " "
                                + permissions[i]
                                + " "
                                + getString(R.string.not_granted),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            initialize()
            getMyLocation()


        } else if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            getMyLocation()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Handles the four views registered in control; the id picks the destination and any other id
     * is ignored.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.rlLoc -> {
                if (!lat.isEmpty() && !longi.isEmpty()) {
                    val intent = Intent(this@EicherDriverDBActivity, ActivityDriverDetails::class.java)
                    if (vehicleList.isEmpty()) {
                        intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                    } else {
                        intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                    }
                    startActivity(intent)
                } else {
                    Toast.makeText(this@EicherDriverDBActivity, getString(R.string.not_able_to_get_urLoc), Toast.LENGTH_LONG).show()
                }
            }
            // Serializes the promotion banners with their full generic type and hands them to the
            // training screen under "training".
            R.id.buttonViewAll -> {
                val gson = Gson()
                val json = gson.toJson(promotionBannerList, object :
                    TypeToken<List<ResponsePromotionCardDetails.ResponseObject.DataResponse>>() {}.type)
                val intent = Intent(this@EicherDriverDBActivity, DriverDashboardTrainingActivity::class.java)
                intent.putExtra("training", json)
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            }

            // Score details receive only the vehicle-list flag.
            R.id.score_details_rl -> {
                val intent = Intent(this@EicherDriverDBActivity, DriverScoreDetailsActivity::class.java)
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            }
            // Driven details receive the current chassis and the vertical taken from the first
            // vehicle.
            R.id.viewDetails_rl -> {
                val intent = Intent(this@EicherDriverDBActivity, DrivenDetailsActivity::class.java)
                intent.putExtra("ChassisNumber", chasisNumber)
                intent.putExtra("vertical", vertical)
                if (vehicleList.isEmpty()) {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, true)
                } else {
                    intent.putExtra(MyConstants.ISVEHICLELISTEMPTY, false)
                }
                startActivity(intent)
            }


        }

    }


    /**
     * Full-screen transparent dialog that ignores back and outside touches; txt_proceed only
     * closes it, while txt_go_back performs the logout.
     */
    fun dialogLogout() {

        val logoutDialog = Dialog(this@EicherDriverDBActivity)
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logoutDialog.setCancelable(false)
        logoutDialog.setContentView(R.layout.dialog_logout)
        logoutDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        logoutDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        logoutDialog.findViewById<AppCompatTextView>(R.id.txt_proceed)
            .setOnClickListener { logoutDialog.dismiss() }
        logoutDialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
            .setOnClickListener {
                // The two onboarding flags are written true and read back, so after the clear they
                // are restored as true.
                mPref?.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED, true)
                mPref?.putBoolean(MyConstants.IS_HOME_VISITED, true)
                val isWalx = mPref!!.getBoolean(MyConstants.IS_WALKTHROUGH_VISITED, false)
                val isHomex = mPref!!.getBoolean(MyConstants.IS_HOME_VISITED, false)
                // After the clear, only these four flags are written back, with isUserLogin false
                // so the stored session ends.
                mPref!!.clear()
                mPref?.putBoolean("isUserLogin", false)
                mPref?.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED,isWalx)
                mPref?.putBoolean(MyConstants.IS_HOME_VISITED, isHomex)
                mPref?.putBoolean(MyConstants.IS_VOICE_PACKAGE_INSTALLED, true)
                // Login opens and this activity finishes before the dialog is dismissed.
                startActivity(Intent(this@EicherDriverDBActivity, LoginActivity::class.java))
                finish()
                logoutDialog.dismiss()

            }
        logoutDialog.show()
    }

    // Requests are chained: vehicles, dashboard details, promotions, e-cabinet, alert count.
    private fun APIToGetAllVehicles() {
        // Only the first vehicle of the response is used below.
        val requestData =
            PojoGetVehiclesWithPagination.Request.RequestData(true, "0", "", 1, 1)
        val request = PojoGetVehiclesWithPagination.Request(requestData)
        val pojoGetVehiclesWithPagination = PojoGetVehiclesWithPagination(request)

        val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        // This endpoint takes deviceId before token and secretkey, while the later requests take
        // token, secretkey, deviceId; keep each endpoint's order when editing.
        vehiclePojo = apiService?.GetVehiclesListPagination(deviceId, token, secretkey, pojoGetVehiclesWithPagination)
        vehiclePojo!!.enqueue(object : Callback<ResponseGetVehicleListPagination> {
            override fun onResponse(call: Call<ResponseGetVehicleListPagination>,
                response: Response<ResponseGetVehicleListPagination>) {
                // Any exception inside, such as a null body, is swallowed, and finally still moves
                // on to the dashboard request whatever the outcome.
                try {
                    if (response.isSuccessful()) {
                        if (response.body()!!.status) {
                            if (response.body()!!.responseObject != null) {
                                if (response.body()!!.responseObject.vehicleList != null && !response.body()!!.responseObject.vehicleList.isEmpty()) {
                                    if (response.body()!!.responseObject.vehicleList.size > 0) {
                                        // The response list replaces the field, and every value
                                        // that follows comes from index 0.
                                        vehicleList = response.body()!!.responseObject.vehicleList
                                        if (vehicleList[0].vertical != null && !vehicleList[0].vertical.isEmpty()) {
                                            vertical = vehicleList[0].vertical!!
                                        }
                                        // The telematics flag of the first vehicle decides whether
                                        // the usage and productivity cards are shown.
                                        val hasTelematics = vehicleList[0].hasTelematicsSubscriptionActive
                                        // A null flag counts as no active subscription, so the
                                        // cards are hidden.
                                        if (hasTelematics == true) {
                                            cardvehicleusage.visibility =View.VISIBLE
                                            cardproductivity.visibility =View.VISIBLE
                                        }else{
                                            cardvehicleusage.visibility =View.GONE
                                            cardproductivity.visibility =View.GONE
                                        }
                                        // Chassis, registration and model are written to
                                        // preferences for other screens and shown on this one.
                                        chasisNumber = vehicleList[0].vehicleChassisNo.toString()
                                        SharedPreferenceUtils.getInstance(this@EicherDriverDBActivity)
                                            .putString(MyConstants.ASSIGNEDCHASSISNUMBER, chasisNumber)

                                        // Falls back to the chassis number when no registration
                                        // exists. Example: a vehicle with a null registration
                                        // shows its chassis in both regNumTv and
                                        // vehicleRegistrationNumber.
                                        regNo =
                                            if (vehicleList[0].vehicleRegNo == null) chasisNumber else vehicleList[0].vehicleRegNo!!
                                        SharedPreferenceUtils.getInstance(
                                            this@EicherDriverDBActivity
                                        )!!
                                            .putString(MyConstants.ASSIGNEDREGNUMBER, regNo)

                                        regNum = regNo
                                        regNumTv.text = regNum
                                        vehicleRegistrationNumber.setText(regNo)

                                        // The local modelNo shadows the field: the field and the
                                        // ASSIGNEDMODELNUMBER preference get "-" when the model is
                                        // missing, while the view shows the no_model string.
                                        val modelNo = if (vehicleList[0].modelNo == null || vehicleList[0].modelNo!!.isEmpty()) {
                                            this@EicherDriverDBActivity.modelNo="-"
                                            resources.getString(R.string.no_model)
                                        } else {
                                            this@EicherDriverDBActivity.modelNo=vehicleList[0].modelNo.toString()
                                            vehicleList[0].modelNo
                                        }
                                        SharedPreferenceUtils.getInstance(this@EicherDriverDBActivity)
                                            .putString(MyConstants.ASSIGNEDMODELNUMBER, this@EicherDriverDBActivity.modelNo)
                                        vehicleModelNumber.setText(modelNo)
                                    }
                                    // Only a non-empty reference is stored; a missing one leaves
                                    // breakDownReferenceNo and BREAKDOWNREFNUMBER untouched.
                                    if (response.body()!!.responseObject != null && !response.body()!!.responseObject.vehicleList.isEmpty()) {
                                        if (response.body()!!.responseObject.vehicleList[0].breakDownReferenceNo != null && !response.body()!!.responseObject.vehicleList[0].breakDownReferenceNo!!.isEmpty()) {
                                            breakDownReferenceNo =
                                                response.body()!!.responseObject.vehicleList[0].breakDownReferenceNo!!
                                            SharedPreferenceUtils.getInstance(
                                                this@EicherDriverDBActivity
                                            )!!
                                                .putString(MyConstants.BREAKDOWNREFNUMBER, breakDownReferenceNo)

                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        // On a non-2xx response the progress dialog closes, while finally still
                        // continues the chain, so later requests run without it.
                        ProgressDialogUtils.getInstance().hideProgress()

                        // A 401 parses the error body as ErrorBean and hands its message to the
                        // token popup; other codes show a generic toast.
                        if (response.code() == 401) {
                            val gson = Gson()
                            val error = gson.fromJson(
                                response.errorBody()?.charStream(),
                                ErrorBean::class.java
                            )
                            CommonMethods.dialogtokenPopup(this@EicherDriverDBActivity, mPref!!, error.message)
                        } else {
                            Toast.makeText(
                                this@EicherDriverDBActivity,
                                getString(R.string.something_went),
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                    }
                } catch (e: Exception) {
                } finally {
                    APIToGetDashboardDetails()
                }

            }

            // A network failure closes the dialog, toasts the error and still continues to the
            // dashboard request.
            override fun onFailure(call: Call<ResponseGetVehicleListPagination>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@EicherDriverDBActivity, t.message, Toast.LENGTH_SHORT).show()
                APIToGetDashboardDetails()
            }
        })
    }

    /**
     * Fetches driver insight and score data; a body with status true and a detail object goes to
     * setDashboardData, and the promotion request follows whatever happens.
     */
    private fun APIToGetDashboardDetails() {
        val requestData =
            DriverDashboardDetailRequest.Request.RequestData("-99", 8, "1900-01-01", "1900-01-01", "M", "L", -99, 0, "-99")
        val request = DriverDashboardDetailRequest.Request(requestData)
        val getDriverDashboardDetails = DriverDashboardDetailRequest(request)
        val apiClient = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        val getDriverDashboardResponse = apiClient!!.getDriverDashboardDetails(token, secretkey, deviceId, getDriverDashboardDetails)
        getDriverDashboardResponse.enqueue(object : Callback<DriverDashboardDetailResponse> {
            override fun onResponse(call: Call<DriverDashboardDetailResponse>, response: Response<DriverDashboardDetailResponse>) {
                try {
                    if (response.isSuccessful) {
                        if (response.body()!!.status) {
                            if (response.body()!!.responseObject.driverDashboardDetail != null) {
                                val driverDashboardData = response.body()!!.responseObject.driverDashboardDetail
                                setDashboardData(driverDashboardData)
                            }
                        }
                    } else if (response.code() == 401) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        CommonMethods.dialogtokenPopup(this@EicherDriverDBActivity, SharedPreferenceUtils(
                            this@EicherDriverDBActivity
                        ), response.message())
                    } else {
                        // Other errors toast the message parsed from the error body; if parsing
                        // fails, the catch swallows it and finally still continues.
                        Toast.makeText(this@EicherDriverDBActivity, Gson().fromJson(response.errorBody()?.charStream(), ErrorBean::class.java).message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                } finally {
                    DashBoardPromotionAPi()
                }

            }

            override fun onFailure(call: Call<DriverDashboardDetailResponse>, t: Throwable) {
                Toast.makeText(this@EicherDriverDBActivity, t.message, Toast.LENGTH_SHORT).show()
                DashBoardPromotionAPi()
            }
        })
    }

    /**
     * Fills the insight and score widgets from the first element of each list; a null or empty
     * list leaves that part of the screen as it was.
     */
    private fun setDashboardData(driverDashboardData: DriverDashboardDetail) {
        if (driverDashboardData.driverInsightData != null && !driverDashboardData.driverInsightData.isEmpty()) {
            val driverInsight = driverDashboardData.driverInsightData[0]
            // A timestamp with T keeps its date part, which is parsed as yyyy-MM-dd, formatted as
            // yyyy-MMM-dd, split on dashes and shown as day, month name, year. The month name
            // follows the default locale; an unparsable date leaves the text unchanged.
            if (driverInsight.reportDate.contains("T")) {
                val dataRangeText = driverInsight.reportDate.split("T")[0]
                val simpleDateFormat = SimpleDateFormat("yyyy-MMM-dd")
                val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val format = simpleDateFormat1.parse(dataRangeText)
                    val split = simpleDateFormat.format(format).split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    dataRangeTextView.text = split[2] + " " + split[1] + " " + split[0]
                } catch (e: ParseException) {
                }

            } else {
                // A value without T is shown exactly as received.
                dataRangeTextView.text = driverInsight.reportDate
            }
            // Overwrites the chassis from the vehicle request, since this response arrives later
            // in the chain.
            chasisNumber = driverInsight.chassis_no
            // Distance and moving time are shown with their unit strings appended after a space.
            val distanceTravelled =
                driverInsight.totalDistance.toString() + "" + " " + getString(R.string.txt_km)
            totalDistanceTravelledTextView.text = distanceTravelled

            val timeTravelled = driverInsight.movingTime.toString() + "" + " " + getString(R.string
                .txt_hrs_2)

            totalTimeTravelledTextView.text = timeTravelled
        }
        if (driverDashboardData.overallScoreDetails != null && !driverDashboardData.overallScoreDetails.isEmpty()) {
            val driverOverAllScore = driverDashboardData.overallScoreDetails[0]
            // Registration is set again from regNum, which the vehicle request filled earlier in
            // the chain.
            regNumTv.text = regNum
            performancePeriodTextView.text = driverOverAllScore.performancePeriod
            // toInt drops any fraction of the score for display.
            overallScoreTextView.text = driverOverAllScore.overallScore.toInt().toString()
            val overAllChange = driverOverAllScore.overallScoreChange
            overAllScoreChangeTextView.text = overAllChange
            // Any minus sign in the change text selects the down arrow; anything else, zero
            // included, shows the up arrow. Example: "-4" points down, "3" points up.
            if (overAllChange.contains("-")) {
                overallScoreChangeArrowImg.setImageResource(R.drawable.pink_down_arrow)
            } else {
                overallScoreChangeArrowImg.setImageResource(R.drawable.green_arrow_up)
            }
            // Three bands set the ring color and label: up to 65 is orange with need improvement,
            // above 65 and below 80 golden with could be better, 80 and above turquoise with the
            // thumbs up. Example: 72 lands in the middle band. The last branch runs only if no
            // comparison holds, and it keeps the previous bar color.
            if (driverOverAllScore.overallScore <= 65) {
                overallScoreProgress.progress = driverOverAllScore.overallScore.toFloat()
                overallScoreProgress.progressBarColor = getColors()[0]
                thumbsUpImage.visibility = View.GONE
                thumbsUpValue.text = resources.getString(R.string.need_improvement)
            } else if (driverOverAllScore.overallScore > 65 && driverOverAllScore.overallScore < 80) {
                overallScoreProgress.progress = driverOverAllScore.overallScore.toFloat()
                overallScoreProgress.progressBarColor = getColors()[1]
                thumbsUpImage.visibility = View.GONE
                thumbsUpValue.text = resources.getString(R.string.could_be_better)
            } else if (driverOverAllScore.overallScore >= 80) {
                overallScoreProgress.progress = driverOverAllScore.overallScore.toFloat()
                overallScoreProgress.progressBarColor = getColors()[2]
                thumbsUpImage.visibility = View.VISIBLE
                thumbsUpValue.text = getString(R.string.on_track)
            } else {
                overallScoreProgress.progress = driverOverAllScore.overallScore.toFloat()
                thumbsUpImage.visibility = View.GONE
                thumbsUpValue.text = resources.getString(R.string.need_improvement)
            }
        }
    }

    /**
     * Indexes 0 to 2 are the colors of the three score bands in setDashboardData.
     */
    private fun getColors(): IntArray {
        return intArrayOf(resources.getColor(R.color.colorOrange), resources.getColor(R.color
            .colorGolden), resources.getColor(R.color.colorTurquoiseBlue), resources.getColor(R
            .color.white_color))
    }

    /**
     * Loads promotion banners into the pager when statusCode is "200" and the list is non-empty;
     * e-cabinet data is requested next from finally.
     */
    fun DashBoardPromotionAPi() {
        val requestData =
            PojoResponsePromotion.Request.RequestData("", "", "", "")
        val request = PojoResponsePromotion.Request(requestData)
        val promotionCardDetails = PojoResponsePromotion(request)
        val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        promotionPojo = apiService?.GetpromotionalDashboardbanner(token, secretkey, deviceId, promotionCardDetails)
        promotionPojo!!.enqueue(object : Callback<ResponsePromotionCardDetails> {
            override fun onResponse(call: Call<ResponsePromotionCardDetails>,
                response: Response<ResponsePromotionCardDetails>) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject != null) {
                                // A null or empty banner list leaves the pager section as it was.
                                if (response.body()!!.responseObject.dataResponse != null && !response.body()!!
                                        .responseObject.dataResponse.isEmpty()
                                ) {
                                    promotionBannerList =
                                        response.body()!!.responseObject.dataResponse as ArrayList<ResponsePromotionCardDetails.ResponseObject.DataResponse>
                                    if (promotionBannerList.isNotEmpty()) {
                                        llCmspager.visibility = View.VISIBLE
                                        // The adapter gets the banners and whether vehicleList is
                                        // empty, which the vehicle request has settled by this
                                        // point in the chain.
                                        val isEmpty = vehicleList.isEmpty()
                                        driverDashboardPager.adapter =
                                            DriverDashboardImagesSliderAdapter(this@EicherDriverDBActivity,
                                                promotionBannerList!!,isEmpty)
                                        // The indicator is bound after the adapter is set so it
                                        // counts the new pages.
                                        driverDashboardIndicator.setViewPager(driverDashboardPager)
                                    } else {
                                        llCmspager.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    } else {
                        // Error bodies are parsed as ErrorBean before the status check; 401 goes
                        // to the token popup and other codes to openToastMessagePopup.
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                        if (response.code() == 401) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            CommonMethods.dialogtokenPopup(this@EicherDriverDBActivity, mPref!!, error.message)
                        } else {
                            openToastMessagePopup(error.message)
                        }
                    }
                } catch (e: Exception) {

                } finally {
                    ApiServiceECabinate()
                }
            }

            override fun onFailure(call: Call<ResponsePromotionCardDetails>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@EicherDriverDBActivity, t.message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Sorts e-cabinet items into four category lists by level_one_cat, saves each list to
     * preferences for the panel items, then asks for the alert count.
     */
    private fun ApiServiceECabinate() {
        val requestData = ECabinateRequest.Request.RequestData("", "")
        val request = ECabinateRequest.Request(requestData)
        val eCabinateRequest = ECabinateRequest(request)

        val apiClientActivation = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        val response = apiClientActivation!!.getECabinateData(token, secretkey, deviceId, eCabinateRequest)
        response.enqueue(object : Callback<ECabinateResponse> {
            override fun onResponse(call: Call<ECabinateResponse>, response: Response<ECabinateResponse>) {
                try {
                    if (response.isSuccessful) {
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject != null) {
                                // Lists are cleared only when a response object arrives, so a
                                // failed response keeps the earlier items.
                                ecabinateVehicleList.clear()
                                ecabinateMaintenanceList.clear()
                                ecabinateLifetimeSupportList.clear()
                                ecabinateMagazinesList.clear()
                                if (response.body()!!.responseObject.dataResponse != null) {
                                    val resposneList = response.body()!!.responseObject.dataResponse
                                    if (resposneList.size > 0) {
                                        for (i in resposneList.indices) {
                                            // Matching lowercases the category and compares it
                                            // exactly. Example: "Magazines & Newsletters" goes to
                                            // the magazines list, while any other spelling or name
                                            // is dropped; the four names differ, so an item lands
                                            // in at most one list.
                                            if (resposneList[i].level_one_cat.toLowerCase() == "vehicle") {
                                                ecabinateVehicleList.add(resposneList[i])
                                            }
                                            if (resposneList[i].level_one_cat
                                                    .toLowerCase() == "maintenance"
                                            ) {
                                                ecabinateMaintenanceList.add(resposneList[i])
                                            }
                                            if (resposneList[i].level_one_cat
                                                    .toLowerCase() == "lifetime support solutions"
                                            ) {
                                                ecabinateLifetimeSupportList.add(resposneList[i])
                                            }
                                            if (resposneList[i].level_one_cat
                                                    .toLowerCase() == "magazines & newsletters"
                                            ) {
                                                ecabinateMagazinesList.add(resposneList[i])
                                            }
                                        }
                                    }
                                }

                                // All four lists are saved even when dataResponse was null, in
                                // which case they are saved empty.
                                mPref!!.saveECabinateList("VEHICLE", ecabinateVehicleList)
                                mPref!!.saveECabinateList("MAINTENANCE", ecabinateMaintenanceList)
                                mPref!!.saveECabinateList(
                                    "LIFETIME_SUPPORT",
                                    ecabinateLifetimeSupportList
                                )
                                mPref!!.saveECabinateList(
                                    "MAGAZINES_NEWSLETTERS",
                                    ecabinateMagazinesList
                                )
                            }
                        } else {
                            // A 2xx body with another statusCode closes the progress dialog and
                            // toasts the body's message.
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@EicherDriverDBActivity, response
                                .body()!!.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                        if (response.code() == 401) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            CommonMethods.dialogtokenPopup(this@EicherDriverDBActivity, mPref!!, error.message)
                        } else {
                            openToastMessagePopup(error.message)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    // The alert request is delayed by 1000 ms and runs whether this response
                    // succeeded or not.
                    Handler().postDelayed({ ApiToGetAlertCount() }, 1000)
                }

            }

            override fun onFailure(call: Call<ECabinateResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@EicherDriverDBActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Sets the bell badge to the number of entries in responseObject; finally closes the progress
     * dialog, which ends the chain.
     */
    private fun ApiToGetAlertCount() {

        val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        alertresp = apiService!!.GetAlertCount(deviceId, token, secretkey)
        alertresp!!.enqueue(object : Callback<ResponsegetAlertCount> {
            override fun onResponse(call: Call<ResponsegetAlertCount>, response: Response<ResponsegetAlertCount>) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject != null) {
                                // The badge always shows the latest count, zero included.
                                txt_noti_count.setText(response.body()!!.responseObject.size.toString())


                            }
                        } else {
                            // A 2xx body with another statusCode toasts its own message instead of
                            // changing the badge.
                            Toast.makeText(this@EicherDriverDBActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val gson = Gson()
                        val error = gson.fromJson(
                            response.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                        if (response.code() == 401) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            CommonMethods.dialogtokenPopup(this@EicherDriverDBActivity, mPref!!, error.message)
                        } else {
                            openToastMessagePopup(error.message)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<ResponsegetAlertCount>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@EicherDriverDBActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Shows a message in the dialogdate layout with its second text hidden; the dialog cannot be
     * cancelled, so the go-back button is the only way to close it.
     */
    fun openToastMessagePopup(message: String) {
        val logoutDialog = Dialog(this@EicherDriverDBActivity)
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logoutDialog.setCancelable(false)
        logoutDialog.setContentView(R.layout.dialogdate)
        logoutDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        logoutDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        logoutDialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        logoutDialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        logoutDialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
            .setOnClickListener { logoutDialog.dismiss() }

        logoutDialog.show()
    }

    @Synchronized
    private fun setUpGClient() {
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, 0, this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build()
        googleApiClient!!.connect()
    }

    /**
     * Stores each fix as decimal strings under LATITUDE and LONGITUDE; onMapReady reads them on
     * the next map load. Example: a latitude of 12.5 is saved as "12.5".
     */
    override fun onLocationChanged(location: Location) {
        mylocation = location
        val Latitude = location.latitude
        val Longitude = mylocation!!.longitude

        mPref!!.putString(MyConstants.LATITUDE, Latitude.toString())
        mPref!!.putString(MyConstants.LONGITUDE, Longitude.toString())
    }

    /**
     * Each connection, including after a suspension, rechecks fine location and either requests it
     * or starts updates.
     */
    override fun onConnected(bundle: Bundle?) {
        checkPermissions()
    }

    override fun onConnectionSuspended(i: Int) {
        checkPermissions()
    }


    /**
     * Does nothing unless the client exists, is connected and fine location is granted. It reads
     * the last known fix, subscribes this activity to high-accuracy updates every 3000 ms, then
     * checks device location settings with the prompt forced to show.
     */
    private fun getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                    val locationRequest = LocationRequest()
                    locationRequest.interval = 3000
                    locationRequest.fastestInterval = 3000
                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    val builder = LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                    builder.setAlwaysShow(true)

                    // Updates are requested before the settings check, so they are already
                    // registered when the settings allow a fix.
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                        googleApiClient,
                        locationRequest,
                        this
                    )
                    val result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                    result.setResultCallback { result ->
                        val status = result.status
                        when (status.statusCode) {
                            // On success the last known fix is read again, after the permission is
                            // rechecked.
                            LocationSettingsStatusCodes.SUCCESS -> if (ContextCompat.checkSelfPermission(
                                    this@EicherDriverDBActivity,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {

                                mylocation =
                                    LocationServices.FusedLocationApi.getLastLocation(
                                        googleApiClient
                                    )
                            }

                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    status.startResolutionForResult(
                                        this@EicherDriverDBActivity,
                                        REQUEST_CHECK_SETTINGS_GPS
                                    )
                                } catch (e: IntentSender.SendIntentException) {
                                }

                            }
                        }
                    }

                }

            }

        }

    }


    /**
     * Answers the settings dialog: accepting reruns getMyLocation, declining closes the dashboard.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHECK_SETTINGS_GPS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    getMyLocation()
                }
                Activity.RESULT_CANCELED -> {
                    finish()
                }
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        TODO("Not yet implemented")
    }

    /**
     * The client is disconnected here and on every stop, and auto-management connects it again on
     * the next start.
     */
    override fun onDestroy() {
        super.onDestroy()
        googleApiClient!!.disconnect()
    }

    override fun onStop() {
        super.onStop()
        googleApiClient!!.disconnect()
    }

    /**
     * Asks only for fine location under REQUEST_ID_MULTIPLE_PERMISSIONS when it is missing,
     * otherwise starts location at once.
     */
    private fun checkPermissions() {
        val permissionLocation = ContextCompat.checkSelfPermission(
            this, android.Manifest.permission
                .ACCESS_FINE_LOCATION
        )
        val listPermissionsNeeded = ArrayList<String>()
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(
                    this,
                    listPermissionsNeeded.toTypedArray(),
                    REQUEST_ID_MULTIPLE_PERMISSIONS
                )
            }
        } else {
            getMyLocation()
        }
    }

}
