/*
 * Shows dealers on a Google map and in a list, either filtered by state, city and dealer type or
 * found along a route of up to four stops. In filter mode, onMapReady calls setFilterData, which
 * rebuilds the filter chips and calls apiToGetDealerLocated. That response fills dealerlist and
 * draws either plain markers (setDataForMarker1) or, for retailers, clustered items (setUpCluster,
 * then addMarkers). In route mode, dialogSearch collects addresses, feetchLatLogFromAddressNew
 * geocodes them and posts createRoute, and rawRouteOnMap then draws the line and sends sampled
 * route points to apiToGetShowRoomWorkshops. The default*Text fields hold the current filter, and
 * the stop coordinate strings use "0.0" to mean unset. routeinfobubbleDialog decides whether a
 * tapped marker opens the route bubble or the plain dealer bubble.
 */
package `in`.here.volvo.android.dealerlocator

import android.Manifest
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterAdapter
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ModelGetCities
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseNearByDelers
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.model.directionapi.Route
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import retrofit2.Call
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseDealerState
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import org.matomo.sdk.extra.MatomoApplication
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.adapter.AdapterDealerLcator
import `in`.here.volvo.android.model.ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer
import `in`.here.volvo.android.model.ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp
import `in`.here.volvo.android.modelServer.PojoDealerLocator

import com.google.android.gms.maps.CameraUpdateFactory
import `in`.here.volvo.android.adapter.AdapterDealerOnRootLocator
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr
import `in`.here.volvo.android.modelServer.PojoWorkShopShowRooms

import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.utils.VECVImageUtils
import android.view.LayoutInflater
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseDealerLocators.MyItem

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import `in`.here.volvo.android.modelServer.PojoGetCityServer
import java.util.regex.Pattern
import kotlin.Lazy
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale
import android.location.Address
import android.location.Geocoder
import com.google.gson.Gson
import `in`.here.volvo.android.model.directionapi.DirectionData
import `in`.here.volvo.android.utils.DirectionAPICallback
import `in`.here.volvo.android.utils.LocationUtil
import com.google.android.gms.maps.model.PolylineOptions

import android.annotation.SuppressLint
import android.view.Gravity

/**
 * The activity is its own map-ready callback, marker-click listener and map-click listener, and it
 * implements VehicalListInterface with an empty selectedDays. Every map listener registered below
 * points back to this instance or to one of its two cluster managers. Replacing a listener, such
 * as the camera-idle one, therefore changes how the whole map behaves from then on.
 */
class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface,
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    /**
     * Set to this in iniT before any request is sent. Both list adapters receive it with !!, so it
     * must be assigned before the first dealer response is handled, and iniT's ordering ensures
     * that.
     */
    var activity: Activity? = null
    /**
     * Created in iniT. The 401 handling, the current-location button and the geocoder read it with
     * !!, so those paths depend on iniT having run.
     */
    var mPref: SharedPreferenceUtils? = null
    var isFleetMonitoringOpen = false
    var mMapIsTouched = false
    /**
     * Each request method stores the Call it has just enqueued in one of these fields. A new
     * request overwrites the field but leaves the earlier call running, so an older callback can
     * still arrive and update the screen.
     */
    var dealerresponse: Call<ResponseDealerLocators>? = null
    var workshopShowroomResponse: Call<ResponseWorkshopShowroomList>? = null
    var citylistpojo: Call<ModelGetCities>? = null
    var dealerList: Call<ResponseNearByDelers>? = null
    /**
     * Marker most recently tapped. onMarkerClick sets it before calling refreshInfoBubble, which
     * reads its position with !!, so that order must be kept.
     */
    var selectedViewObject: Marker? = null
    /**
     * Last marker added by route drawing or by refreshInfoBubble. The setter below has a separate
     * JVM name so that it does not clash with the setter Kotlin generates for this property, which
     * has the same signature.
     */
    var newViewMarker: Marker? = null
    @JvmName("setNewViewMarkerFn") fun setNewViewMarker(value: Marker?) { newViewMarker = value }
    /**
     * Passed unchanged to BellIconInitActivity when the notification icon is tapped. It stays 0
     * when the launching intent carries no such extra.
     */
    var countvalue = 0
    /**
     * Enrollment flag read from preferences during onCreate.
     */
    var enroll = false
    /**
     * Session token loaded from preferences in iniT, or an empty string when none is stored. It is
     * sent with every state, city, dealer and route request.
     */
    var token: String = ""
    /**
     * Passed with the token as the secret argument of each request made by this activity.
     */
    var secretkey: String = "YOUR_SECRET_KEY"

    /**
     * State names for the state picker, with "All" always first once apiToGetState succeeds.
     * adapterState holds this same list object, so the list is cleared and refilled in place and
     * never reassigned.
     */
    var stateList = ArrayList<String>()
    /**
     * City names for the city picker. iniT replaces it with a new list before adapterCity is first
     * built. After that it is only cleared and refilled, so the lazy adapter keeps seeing the same
     * object.
     */
    var citylist = ArrayList<String>()
    /**
     * Dealers from the state/city search, including retailer and parts records converted into
     * Dealer rows. Each dealer response assigns a new list, and the list adapter receives a sorted
     * copy of it.
     */
    var dealerlist = ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>()
    /**
     * Raw retailer and parts records from the latest state/city response. addMarkers reads this
     * field 200 ms after the response, so whatever it holds at that moment is what gets clustered.
     */
    var listMbrEgp: java.util.ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp> =
        java.util.ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>()

    /**
     * Dealers found along the drawn route, with retailer and parts records converted into Dealer
     * rows. apiToGetShowRoomWorkshops rebuilds it on every response.
     */
    var showRoomWorkShopLst = ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>()
    /**
     * Raw retailer and parts records from the route search. addMarkersAfterFilter clusters them
     * after a delay when the type is "Multi Brand Retailer".
     */
    var mrbEgpLst = ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr>()
    /**
     * Null until onMapReady runs. Most callers guard with ?. or use !! inside a try block, so map
     * actions attempted before the map is ready are dropped without notice.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Camera bounds shared by addMarkers and addMarkersAfterFilter and read later in their
     * map-loaded callbacks. Neither method resets it first, so a run that builds no bounds leaves
     * the previous value in place.
     */
    private var mMapBounds: LatLngBounds? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Created only by setUpCluster when retailer results arrive in state/city mode. Every other
     * use either checks isInitialized or sits inside a try block that absorbs the
     * uninitialized-property error.
     */
    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    /**
     * Cluster manager for retailer results along a route, created only by setUpClusterFilter. The
     * reset and apply paths check isInitialized before clearing it.
     */
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>
    /**
     * Renderers passed to the two cluster managers. Each setUp call creates a new one with the
     * label "Multi Brand Retailer".
     */
    private var mTruckMarkerRenderer: LocationMarkerDealerLocatorRender? = null
    private var mTruckMarkerRendererFilter: LocationMarkerDealerLocaterFilterRender? = null
    /**
     * Info popup for plain markers in state/city mode. The next line holds the one for route
     * markers. Each tap creates a new PopupWindow, and every reset path dismisses both popups.
     */
    var popUpforMatkerInfo: PopupWindow? = null
    var popUpforMatkerInfoRoute: PopupWindow? = null
    /**
     * Every plain marker added by setDataForMarker1 and setDataForWorkshopRouteMarker1.
     * map.clear() removes the markers from the map, but this list is emptied only by the filter
     * sheet's Apply, when a filter differs from the defaults or on first use.
     */
    private val markers: MutableList<Marker> = ArrayList()
    private val routemarkers: MutableList<Marker> = mutableListOf()
    /**
     * crntselectedMarkerClr is set to "DEALER" on each tap. lastselectedMarkerClr is set by the
     * info bubbles to "WORKSHOP" or "DEALER", and when refreshInfoBubble redraws a previous
     * selection it picks the yellow icon for "DEALER" and the blue one otherwise.
     */
    var crntselectedMarkerClr = ""
    var lastselectedMarkerClr = ""
    var cityName = ""
    /**
     * Address fields of the search sheet, assigned each time dialogSearch opens. Reading them
     * before that throws an exception. The filter sheet reads them only when ifRouteCreated is
     * true, and the search path sets that flag after assigning these fields.
     */
    lateinit var etLocation: AppCompatTextView
    lateinit var etEndLocationFirst: AppCompatTextView
    lateinit var etEndLocationSecond: AppCompatTextView
    lateinit var etEndLocationThird: AppCompatTextView
    /**
     * Getters with separate JVM names, so they do not clash with the getters Kotlin generates for
     * these lateinit properties. The route helpers further down read the fields through them.
     */
    @JvmName("etLocationFn") fun getEtLocation() = etLocation
    @JvmName("etEndLocationFirstFn") fun getEtEndLocationFirst() = etEndLocationFirst
    @JvmName("etEndLocationSecondFn") fun getEtEndLocationSecond() = etEndLocationSecond
    @JvmName("etEndLocationThirdFn") fun getEtEndLocationThird() = etEndLocationThird
    /**
     * Notification badge text copied from MyConstants.notiCount in iniT.
     */
    var count = ""
    var scr = ""
    /**
     * Device id decrypted in iniT and sent as the first argument of every request. Its getter is
     * exposed under a separate JVM name.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId = ""
    /**
     * Current filter. For state and city, "All" means no restriction, and "Workshop" is the
     * default dealer type. setFilterData builds both the chip list and the request from these
     * three fields.
     */
    var defaultStateText = "All"
    /**
     * Text views of the filter sheet, assigned each time dialogBottomFilter opens. The state, city
     * and dealer-type dialogs write to them, so those dialogs only work when opened from that
     * sheet.
     */
    lateinit var dialogCityText: TextView
    @JvmName("dialogCityTextFn") fun getDialogCityText() = dialogCityText
    var defaultCityText = "All"
    lateinit var dialogDealerText: TextView
    var defaultDealerText = "Workshop"
    lateinit var dialogStateText: TextView
    @JvmName("dialogStateTextFn") fun getDialogStateText() = dialogStateText
    /**
     * Values the pickers held when they were opened. Every reset path sets them back to "All".
     */
    var preDelarship = "All"
    var preState = "All"
    var preCity = "All"
    /**
     * Chip labels shown by filterAdapter, which holds this same list. Every rebuild clears it and
     * adds three entries in order: dealer type, city, state.
     */
    var filterListString = ArrayList<String>()
    /**
     * Becomes true when createRoute starts. While it is true, refreshInfoBubble treats the tapped
     * marker's tag as a WorkshopInfo and opens the route bubble; while false it expects a Dealer
     * tag.
     */
    private var routeinfobubbleDialog = false
    private var normalFilter = false
    private var routeFilter = false
    /**
     * Starts true so that the first Apply in the filter sheet clears the cached lists. After each
     * request, setFilterData sets it to whether any filter differs from the defaults.
     */
    private var isFirstTime = true
    /**
     * Latitudes of the route stops, as strings. refreshInfoBubble does not redraw a previous
     * selection when the tapped marker's latitude is in this list.
     */
    var mapRoutesList = ArrayList<String>()
    /**
     * Tells the filter sheet's Apply whether to redraw the current route or run a state/city
     * search instead.
     */
    private var ifRouteCreated = false
    /**
     * Route stops as decimal strings, where "0.0" means the stop is unset. createRoute chooses its
     * waypoint list by comparing each latitude with that exact string, so a value written as "0"
     * or "0.00" would count as a set stop.
     */
    var startLatitude: String = "0.0"
    var startLongitude: String = "0.0"

    var midLatitude: String = "0.0"
    var midLongitude: String = "0.0"

    var endLatitude: String = "0.0"
    var endLongitude: String = "0.0"

    var end2Latitude: String = "0.0"
    var end2Longitude: String = "0.0"

    /**
     * Compared with the tapped marker in refreshInfoBubble. While it is 0.0, the redraw of a
     * previous selection is skipped.
     */
    private var preselectedLatitude = 0.0
    private var preselectedLongitude = 0.0
    /**
     * Position of the tapped marker. The search and filter paths reset it to 0.0 before they open.
     */
    private var selectedLatitude = 0.0
    private var selectedLongitude = 0.0

    /**
     * Set by the dealer-type dialog's Apply, and cleared by its Done and by opening the filter
     * sheet.
     */
    private var isBackButtonClickedBeforApply = false
    /**
     * Dismissed by the search sheet's Apply when it is showing.
     */
    private var alertOnBackPress: Dialog? = null
    /**
     * Set when a filter or route search is applied, and cleared by every reset path.
     */
    private var isFiletrApply = false
    /**
     * While true, setFilterData rebuilds the chips but sends no dealer request. resetTvFilter sets
     * it, and the filter sheet's Apply clears it.
     */
    private var reset_clicked = false

    /**
     * Zoom level used by animateCamera and moveToPosition. It starts at 4. After the filter
     * sheet's Reset, a camera-idle listener keeps it equal to the user's current zoom.
     */
    private var strachLevel = 4.0

    /**
     * Set from the dealer type each time a marker icon or info bubble is chosen, using the values
     * "WORKSHOP", "DEALER", "MBR" and "EGP".
     */
    private var markerType = ""
    /**
     * Set by the dealer-type dialog's Done. The next time the filter sheet opens, it calls
     * resetTvFilter instead of showing the current filter, and the sheet's Apply clears this flag
     * again.
     */
    private var only_done = false
    /**
     * Addresses chosen for the start and up to three further stops. onActivityResult fills them
     * from the location search screen.
     */
    private var addressFirst = ""
    private var addressSecond = ""
    private var addressThird = ""
    private var addressFourth = ""

    /**
     * Addresses of the last applied search. The search sheet's Apply compares against them and
     * only dismisses the sheet when nothing has changed.
     */
    private var addressFirstApply = ""
    private var addressSecondApply = ""
    private var addressThirdApply = ""
    private var addressFourthApply = ""
    /**
     * Route shape points sampled by rawRouteOnMap and sent to the route dealer search.
     */
    private var listOfRouteCordinates = ArrayList<LatLng>()
    private var m_mapRoute: Route? = null
    /**
     * Only one route line is kept. addPolyLine removes the old line through this reference before
     * drawing a new one.
     */
    private var polylineFinal: Polyline? = null

    /**
     * Request code matched in onRequestPermissionsResult; results with any other code go to the
     * base class.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private val RUNTIME_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Main-thread handler. It defers route creation until the geocoding calls made in the same
     * click have all finished.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Built on first use around filterListString, so the chip list must be changed in place rather
     * than replaced.
     */
    private val filterAdapter: FuelWithFilterAdapter by lazy {
        FuelWithFilterAdapter(
            this,
            filterListString
        )
    }

    /**
     * Built the first time the state picker opens, with stateList passed for both list arguments.
     * Because it keeps that list object, apiToGetState refills the same list.
     */
    private val adapterState: StateListWithFilterAdapter by lazy {
        StateListWithFilterAdapter(
            this,
            this, stateList, stateList
        )
    }
    /**
     * City adapter, built the first time the city picker opens from the list citylist holds at
     * that moment.
     */
    private val adapterCity: StateListWithFilterAdapter by lazy {
        StateListWithFilterAdapter(
            this, this, citylist, citylist
        )
    }


    /**
     * Order matters: the layout must be set before iniT looks up views, and iniT must run before
     * iniTcontrol wires listeners that use mPref. Any exception ends the sequence without notice,
     * leaving the later steps undone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_dealer_locator)
            // Reads the enrollment status with false as the default when nothing is stored.
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            iniT()
            iniTcontrol()
            // Wires the shared bottom bar, then setBottomView marks the services tab as active.
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
        } catch (e: Exception) {

        }

    }


    /**
     * Sends one analytics screen event each time the activity becomes visible. A failure there is
     * ignored, so it cannot block the screen.
     */
    override fun onStart() {
        super.onStart()

        try {
            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1002010", "Value Added Services-Dealer Locator", "Dealer Locator")

        } catch (e: Exception) {

        }
    }
    /**
     * Shows the bottom bar variant that has a home button, grey home styling and the services tab
     * tinted as active.
     */
    override fun setBottomView(){
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility= View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        }
        catch (e : java.lang.Exception){

        }

    }

    /**
     * Sets up the header, the badge and the session values, then starts loading the map and the
     * state list. The state request is sent whether or not location permission is granted.
     */
    private fun iniT() {
        try {
            findViewById<AppCompatTextView>(R.id.tvUserName).text = resources.getString(R.string.dealer_locator).toString()
            count = MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).setText(count)
            findViewById<AppCompatImageView>(R.id.ivMenu).setVisibility(View.VISIBLE)
            findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)

            // countvalue is only overwritten when the extra exists, so it otherwise keeps its
            // default of 0.
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }

            this.activity = this
            mPref = SharedPreferenceUtils(this)
            token = this.mPref?.getString("token", "").toString()
            // The stored device id is decrypted once here, and every later request reuses the
            // result.
            deviceId = OurServicesActivity.CryptoAES.decrypt(this.mPref?.getString("deviceid", "").toString())

            // Replaced before adapterCity is first built, so the lazy adapter captures this new
            // list object.
            citylist = ArrayList()
            val shareUtils = ShareUtils(this)
            shareUtils.bindEvent(EventDescriptions.Value_Added_Services_Dealer_Locator.getDes(), EventModals.Dealer_Locator.getModal(), this.mPref)
            // When permission is already granted, the map loads straight away. Otherwise
            // onRequestPermissionsResult calls initialize after the user answers, whatever the
            // answer is.
            if (hasPermissions(this@ActivityDealerLocator, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(this@ActivityDealerLocator, RUNTIME_PERMISSIONS,
                        REQUEST_CODE_ASK_PERMISSIONS)
            }
            // States are requested immediately, so the state picker can be filled before the map
            // is ready.
            apiToGetState(token, secretkey)


        } catch (exception: Exception) {
        }

    }

    /**
     * Fills stateList only on HTTP success, a non-null body, statusCode "200" and a non-null
     * responseObject. Any other outcome leaves the previous list untouched and hides the progress
     * dialog. The adapter is not notified here; it reads the list when the picker opens.
     */
    private fun apiToGetState(token: String, secretkey: String) {
        try {
            val call = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.GetStates(deviceId, token, secretkey)
            call?.enqueue(object : Callback<ResponseDealerState> {
                override fun onResponse(call: Call<ResponseDealerState>, response: Response<ResponseDealerState>) {
                    val status: String
                    try {
                        if (response.isSuccessful) {

                            if (response.body() != null) {
                                status = response.body()!!.statusCode
                                if (status == "200") {
                                    if (response.body()!!.responseObject != null){
                                        // Clearing first and then adding "All" keeps "All" at
                                        // index 0 of the picker, ahead of the server's names.
                                        stateList!!.clear()
                                        stateList!!.add("All")
                                        val dealerStates = response.body()!!.responseObject.dealerStates
                                        val ListSize: Int = dealerStates.size
                                        for (i in 0 until ListSize) {
                                            // Null and empty names are skipped. For example, ["A",
                                            // "", "B"] becomes ["All", "A", "B"].
                                            if (!dealerStates.get(i).isNullOrEmpty()) {
                                                stateList!!.add(dealerStates.get(i))
                                            }
                                        }
                                    }

                                } else {
                                    ProgressDialogUtils.getInstance().hideProgress()
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // An expired or rejected session (401) opens the re-login dialog.
                            // Other HTTP errors only hide the progress dialog.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(this@ActivityDealerLocator, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            }

                        }
                    } catch (e: Exception) {

                    }
                }

                // Network failures only hide the progress dialog, so the state picker keeps
                // whatever it showed before.
                override fun onFailure(call: Call<ResponseDealerState>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (e: Exception) {
        }

    }
    /**
     * Requests dealers for one state and city and shows them according to defaultDealerText.
     * setFilterData passes "" for a state or city left at "All". The dealer type is not sent; this
     * callback filters the server's four lists locally.
     */
    private fun apiToGetDealerLocated(
        token: String?,
        secretKey: String,
        state: String,
        city: String
    ) {
        try {
            // Clearing the map first removes the previous markers, the route line and the stop
            // markers before new results are drawn.
            mGoogleMap?.clear()
            // Coordinates are sent as 0.0 because this search is by area, not by position.
            val requestData = PojoDealerLocator.Request.RequestData(city, state, 0.0, 0.0)
            val pojoDealerLocator = PojoDealerLocator(PojoDealerLocator.Request(requestData))
            val apiInterface = ApiClient.getApiClientSecure()?.create(
                ApiInterface::class.java
            )
            // token!! throws if the token is null; the outer catch then drops the request without
            // any message.
            dealerresponse = apiInterface?.GetDealersLocator(
                deviceId,
                token!!, secretKey, pojoDealerLocator
            )
            dealerresponse?.enqueue(object : Callback<ResponseDealerLocators?> {
                override fun onResponse(
                    call: Call<ResponseDealerLocators?>,
                    response: Response<ResponseDealerLocators?>
                ) {
                    if (response.isSuccessful) {
                        try {
                            val responseDealerLocators = response.body()
                            if (responseDealerLocators != null && responseDealerLocators.statusCode.equals(
                                    "200"
                                )
                            ) {
                                ProgressDialogUtils.getInstance().hideProgress()
                                val responseObject = responseDealerLocators.responseObject
                                if (responseObject != null) {
                                    // Route-mode clusters are cleared so they do not stay on the
                                    // map next to state/city results.
                                    if (::clusterManagerFilter.isInitialized) {
                                        clusterManagerFilter.clearItems()
                                        clusterManagerFilter.cluster()
                                    }
                                    // Fresh lists per response. The previous adapter keeps its own
                                    // sorted copy, so replacing these fields does not change rows
                                    // already on screen.
                                    dealerlist = ArrayList<Dealer>()
                                    showRoomWorkShopLst = ArrayList()
                                    listMbrEgp = ArrayList<DetailMbrEgp>()
                                    // Any of these four lists may be null or empty, and each
                                    // branch below checks before copying.
                                    val workshop: List<Dealer>? =
                                        responseObject.dealerLocatorResponse.dealerDetailsWorkshop
                                    val showroom: List<Dealer>? =
                                        responseObject.dealerLocatorResponse.dealerDetailsShowroom
                                    val egp: List<DetailMbrEgp>? =
                                        responseObject.dealerLocatorResponse.eicherGenuinePartsDetails
                                    val mbr: List<DetailMbrEgp>? =
                                        responseObject.dealerLocatorResponse.multiBrandRetailerDetails

                                    // Any other dealer type shows every kind of dealer
                                    when (defaultDealerText) {

                                        "Showroom" ->{
                                            // "Showroom" and "Workshop" copy only the matching
                                            // server list. Their rows are later drawn as plain
                                            // markers by setDataForMarker1.
                                            if (!showroom.isNullOrEmpty()){
                                                dealerlist.addAll(showroom)
                                            }
                                        }

                                        "Workshop" -> {
                                            if (!workshop.isNullOrEmpty()){
                                                dealerlist.addAll(workshop)


                                            }


                                        }


                                        "Multi Brand Retailer" -> {
                                            // Selecting retailers creates a new cluster manager on
                                            // each response and makes it the map's camera-idle
                                            // listener, replacing the previous one.
                                            mGoogleMap?.let { setUpCluster(it) }
                                            // With no retailer records, nothing is clustered and
                                            // dealerlist stays empty, so the "no dealers" text is
                                            // shown.
                                            if (!mbr.isNullOrEmpty()){
                                                listMbrEgp.addAll(mbr)
                                                for (i in listMbrEgp.indices) {
                                                    // Only the fields a retailer or parts record carries
                                                    // are copied. The Dealer built below fills every
                                                    // other constructor argument with "" and the
                                                    // distance with 0.0.
                                                    val geoLocation: String = listMbrEgp[i].geoLocation
                                                    val city: String = listMbrEgp[i].city
                                                    val mobileNo: String = listMbrEgp[i].mobileNo
                                                    val latitude: String? = listMbrEgp[i].latitude
                                                    val longitude: String? = listMbrEgp[i].longitude
                                                    val shopName: String = listMbrEgp[i].shopName
                                                    val pinCode: String = listMbrEgp[i].pincode
                                                    val region: String = listMbrEgp[i].region
                                                    val state: String = listMbrEgp[i].state
                                                    val type: String = listMbrEgp[i].type

                                                    // Retailer rows are added to dealerlist only so the
                                                    // list view can show them. The map shows them as
                                                    // clusters instead of plain markers.
                                                    dealerlist.add(
                                                        Dealer(
                                                            "",
                                                            geoLocation,
                                                            city,
                                                            "",
                                                            mobileNo,
                                                            "",
                                                            "",
                                                            "",
                                                            latitude,
                                                            longitude,
                                                            shopName,
                                                            "",
                                                            "",
                                                            "",
                                                            0.0,
                                                            pinCode,
                                                            region,
                                                            "",
                                                            state,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            type,
                                                            ""
                                                        )
                                                    )

                                                }
                                                // Existing items are removed now. The new ones are
                                                // added 200 ms later, after this callback has
                                                // returned and the list has been set up.
                                                clusterManager.clearItems()
                                                // The delayed block re-checks the map, because the
                                                // map reference is null until onMapReady has run.
                                                Handler().postDelayed({
                                                    if(mGoogleMap != null) {
                                                        Log.e("postDelayed", "postDelayed")
                                                        Log.d("sortedList--", "1." + listMbrEgp.size)
                                                        addMarkers(listMbrEgp)
                                                    }

                                                }, 200)

                                            }

                                        }

                                        "Eicher Genuine Parts" -> {
                                            // Parts records become Dealer rows and are drawn as
                                            // plain markers by setDataForMarker1, since only the
                                            // retailer type uses clustering.
                                            if (!egp.isNullOrEmpty()) {
                                                listMbrEgp.addAll(egp)
                                                // This loop walks listMbrEgp, which was just created
                                                // empty and filled only with egp, so each parts
                                                // record is converted exactly once.
                                                for (i in listMbrEgp.indices) {
                                                    val geoLocation: String = listMbrEgp[i].geoLocation
                                                    val city: String = listMbrEgp[i].city
                                                    val mobileNo: String = listMbrEgp[i].mobileNo
                                                    val latitude: String? = listMbrEgp[i].latitude
                                                    val longitude: String? = listMbrEgp[i].longitude
                                                    val shopName: String = listMbrEgp[i].shopName
                                                    val pinCode: String = listMbrEgp[i].pincode
                                                    val region: String = listMbrEgp[i].region
                                                    val state: String = listMbrEgp[i].state
                                                    val type: String = listMbrEgp[i].type

                                                    dealerlist.add(
                                                        Dealer(
                                                            "",
                                                            geoLocation,
                                                            city,
                                                            "",
                                                            mobileNo,
                                                            "",
                                                            "",
                                                            "",
                                                            latitude,
                                                            longitude,
                                                            shopName,
                                                            "",
                                                            "",
                                                            "",
                                                            0.0,
                                                            pinCode,
                                                            region,
                                                            "",
                                                            state,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            type,
                                                            ""
                                                        )
                                                    )

                                                }


                                            }


                                        }

                                        else -> {
                                            // The lists were created empty a few lines above;
                                            // clearing them again here has no further effect.
                                            dealerlist.clear()

                                            listMbrEgp.clear()
                                            // Workshops come first and showrooms after them. Parts
                                            // and retailer records are then appended as converted
                                            // Dealer rows, all drawn as plain markers.
                                            if (!workshop.isNullOrEmpty()){
                                                dealerlist.addAll(workshop)

                                            }

                                            if (!showroom.isNullOrEmpty()){
                                                dealerlist.addAll(showroom)
                                            }
                                            if (!egp.isNullOrEmpty()){
                                                listMbrEgp.addAll(egp)
                                            }
                                            if (!mbr.isNullOrEmpty()){
                                                listMbrEgp.addAll(mbr)

                                            }
                                            // Parts and retailer records share this conversion, so
                                            // in this mode retailers appear as plain markers
                                            // instead of clusters.
                                            if (!listMbrEgp.isNullOrEmpty()) {
                                                for (i in listMbrEgp.indices) {
                                                    val geoLocation: String = listMbrEgp[i].geoLocation
                                                    val city: String = listMbrEgp[i].city
                                                    val mobileNo: String = listMbrEgp[i].mobileNo
                                                    val latitude: String? = listMbrEgp[i].latitude
                                                    val longitude: String? = listMbrEgp[i].longitude
                                                    val shopName: String = listMbrEgp[i].shopName
                                                    val pinCode: String = listMbrEgp[i].pincode
                                                    val region: String = listMbrEgp[i].region
                                                    val state: String = listMbrEgp[i].state
                                                    val type: String = listMbrEgp[i].type

                                                    dealerlist.add(
                                                        Dealer(
                                                            "",
                                                            geoLocation,
                                                            city,
                                                            "",
                                                            mobileNo,
                                                            "",
                                                            "",
                                                            "",
                                                            latitude,
                                                            longitude,
                                                            shopName,
                                                            "",
                                                            "",
                                                            "",
                                                            0.0,
                                                            pinCode,
                                                            region,
                                                            "",
                                                            state,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            type,
                                                            ""
                                                        )
                                                    )

                                                }
                                            }

                                        }
                                    }
                                    // An empty result hides the list and shows the "no dealers"
                                    // text. Markers drawn by an earlier response were already
                                    // removed by mGoogleMap.clear().
                                    if (dealerlist.isEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility = View.VISIBLE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility = View.GONE
                                    } else {
                                        // Retailer items are already on the map as clusters, so
                                        // plain markers are drawn only for the other types.
                                        if (defaultDealerText != "Multi Brand Retailer")
                                            setDataForMarker1(dealerlist)
                                        // Sorted by dealerName, and compareBy places null names
                                        // before any text. Converted retailer and parts rows are
                                        // sorted by whatever their constructor put in that field.
                                        val sortedList = dealerlist.sortedWith(compareBy { it.dealerName })
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).setNestedScrollingEnabled(false)
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility = View.GONE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility = View.VISIBLE
                                        // A new adapter is built for every response instead of
                                        // updating the old one.
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).adapter =
                                            AdapterDealerLcator(
                                                this@ActivityDealerLocator,
                                                activity!!,
                                                sortedList
                                            )

                                    }
                                }
                            } else {
                                // A body with a non-200 status shows the server's message. A null
                                // body shows an empty message.
                                ProgressDialogUtils.getInstance().hideProgress()
                                var message = ""
                                if (responseDealerLocators != null) {
                                    message = responseDealerLocators.message ?: ""
                                }
                                showMessagePopup(message, this@ActivityDealerLocator)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // HTTP errors only hide the progress dialog, except 401, which opens the
                        // re-login dialog.
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                this@ActivityDealerLocator,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseDealerLocators?>,
                    t: Throwable
                ) {
                    // On network failure the map was already cleared at the start, so it stays
                    // empty until the next search.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
        }


    }

    // Rebuilds the cluster items from the dealer list and fits the camera to their bounds
    // once the map has loaded. Dealers without coordinates are placed at 0,0; dealers with
    // empty coordinate strings are skipped.
    private fun addMarkers(listMbrEgp: java.util.ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>) {
        // Items are built from this method's argument, and the map fit waits for the map-loaded
        // callback, which runs once the map has rendered.
        try {
            // Clearing and re-clustering first removes the clusters already drawn, even when the
            // new list turns out to be empty.
            clusterManager.clearItems()
            clusterManager.cluster()

            // An empty list skips item building and bounds, but still re-clusters at the end,
            // leaving an empty map layer.
            if (listMbrEgp.isNotEmpty()) {
                val arrayList =
                    java.util.ArrayList<ResponseDealerLocators.MyItem>()
                for (i in listMbrEgp.indices) {
                    try {
                        // A null coordinate puts the item at 0,0. That point also goes into the
                        // bounds below, so the camera fit stretches to include it.
                        if (listMbrEgp[i].latitude == null || listMbrEgp[i].longitude == null) {
                            val testItem = ResponseDealerLocators.MyItem(
                                listMbrEgp[i].region,
                                listMbrEgp[i].type,
                                listMbrEgp[i].mobileNo,
                                listMbrEgp[i].shopName,
                                listMbrEgp[i].state,
                                listMbrEgp[i].city,
                                listMbrEgp[i].pincode,
                                listMbrEgp[i].geoLocation,
                                "0.000000000",
                                "0.000000000",
                                "",
                                "This is a test item"
                            )
                            arrayList.add(testItem)

                        } else {
                            // Only non-empty strings are used. A record with one empty coordinate
                            // is skipped and gets no cluster item.
                            if (listMbrEgp[i].latitude != "" && listMbrEgp[i].longitude != "") {
                                val latitude = listMbrEgp[i].latitude
                                val longitude = listMbrEgp[i].longitude
                                val testItem = ResponseDealerLocators.MyItem(
                                    listMbrEgp[i].region,
                                    listMbrEgp[i].type,
                                    listMbrEgp[i].mobileNo,
                                    listMbrEgp[i].shopName,
                                    listMbrEgp[i].state,
                                    listMbrEgp[i].city,
                                    listMbrEgp[i].pincode,
                                    listMbrEgp[i].geoLocation,
                                    latitude,
                                    longitude,
                                    "",
                                    "This is a test item"
                                )
                                arrayList.add(testItem)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Items are added in one call, and the final cluster() at the end of the method
                // renders them.
                clusterManager.addItems(arrayList)

                // build() throws while nothing has been included, so it is called after each
                // include. mMapBounds therefore always holds the bounds of every point added so
                // far.
                val builder = LatLngBounds.builder()
                for (example in arrayList) {
                    try {
                        builder.include(example.position)
                        // After 3 points, for example, mMapBounds spans those 3; the failure of
                        // one point is skipped without resetting the bounds.
                        mMapBounds = builder.build()
                    } catch (e: Exception) {
                    }
                }
                // Padding is 12% of the screen width. A 1080 px wide screen gives 1080 × 0.12 =
                // 129.6, which truncates to 129 px.
                val width = resources.displayMetrics.widthPixels
                val height = resources.displayMetrics.heightPixels
                val padding =
                    (width * 0.12).toInt()

                try {
                    // The callback runs once, when the map has finished rendering. It reads
                    // mMapBounds at that moment rather than the value built here.
                    mGoogleMap?.setOnMapLoadedCallback {
                        // No bounds exist when no dealer had usable coordinates
                        val bounds = mMapBounds ?: return@setOnMapLoadedCallback
                        // Uses the full screen size as the viewport for the bounds fit, so the fit
                        // does not depend on the map view having been measured yet.
                        mGoogleMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                width,
                                height,
                                padding
                            )
                        )
                        // Caps zoom at 15 so a single dealer is not shown at maximum zoom. The cap
                        // stays in effect for the map afterwards.
                        mGoogleMap!!.setMaxZoomPreference(15f)
                    }
                } catch (e: Exception) {
                }
            }

            // Renders whatever items were added, or the empty state when none were.
            clusterManager.cluster()

        } catch (e: Exception) {
        }
    }


    /**
     * Sends the sampled route points and fills showRoomWorkShopLst according to defaultDealerText.
     * rawRouteOnMap calls it after each route is drawn. The progress dialog opened for the route
     * is hidden here on every outcome that reaches a branch.
     */
    private fun apiToGetShowRoomWorkshops(
        token: String?,
        secretkey: String,
        listOfRouteCordinates: ArrayList<LatLng>
    ) {
        try {
            // The request carries only the route points; the server decides which dealers count as
            // near the route.
            val serviceDataObj: PojoWorkShopShowRooms.Request.RequestData =
                PojoWorkShopShowRooms.Request.RequestData(listOfRouteCordinates)
            val serviceRequestObj: PojoWorkShopShowRooms.Request =
                PojoWorkShopShowRooms.Request(serviceDataObj)
            val serviceObject = PojoWorkShopShowRooms(serviceRequestObj)
            val apiClientSecure = ApiClient.getApiClientSecure()

            // token!! throws on a null token, and the outer catch then drops the request.
            workshopShowroomResponse =
                apiClientSecure?.create(ApiInterface::class.java)
                    ?.GetShowroomAndWorkshops(deviceId, token!!, secretkey, serviceObject)
            workshopShowroomResponse?.enqueue(object : Callback<ResponseWorkshopShowroomList> {
                override fun onResponse(
                    call: Call<ResponseWorkshopShowroomList>,
                    response: Response<ResponseWorkshopShowroomList>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // The body must be non-null with statusCode "200"; otherwise the
                            // server message is shown from body()!!.
                            if (response.body() != null && response.body()!!.statusCode == "200") {
                                if (response.body()!!.responseObject != null) {

                                    // Fresh lists per response, and dealerlist is emptied so
                                    // state/city rows from an earlier search are gone.
                                    showRoomWorkShopLst = ArrayList()
                                    mrbEgpLst = ArrayList()
                                    dealerlist = ArrayList()
                                    // State/city clusters are removed before route results are
                                    // drawn.
                                    if (::clusterManager.isInitialized) {
                                        clusterManager.clearItems()
                                        clusterManager.cluster()
                                    }
                                    // Each server list is cast to ArrayList; a failed cast ends up
                                    // in the catch at the end of this callback.
                                    val dealerLstWorkShops: ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.dealerDetailsWorkshop as ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>
                                    val dealerLstShowRoom: ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.dealerDetailsShowroom as ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>
                                    val egpLst: ArrayList<DetailEgpMbr> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.eicherGenuinePartsDetails as ArrayList<DetailEgpMbr>
                                    val mbrLst: ArrayList<DetailEgpMbr> =
                                        response.body()!!.responseObject.listOfdealerLocatorResponse.multiBrandRetailerDetails as ArrayList<DetailEgpMbr>

                                    // Workshop and Showroom copy one server list. Parts and
                                    // retailers are converted into Dealer rows. Any other value
                                    // takes all four lists.
                                    if (defaultDealerText == "Workshop") {
                                        if (dealerLstWorkShops.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstWorkShops)
                                    } else if (defaultDealerText == "Showroom") {
                                        if (dealerLstShowRoom.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstShowRoom)
                                    } else if (defaultDealerText == "Eicher Genuine Parts") {
                                        // Parts records become Dealer rows whose first argument is
                                        // true and whose distance is 0.0, and they are drawn as
                                        // plain markers below.
                                        if (egpLst.isNotEmpty()) {
                                            mrbEgpLst.addAll(egpLst)
                                            val list = mrbEgpLst.size
                                            for (i in 0 until list) {
                                                // Each converted row copies location, phone, name,
                                                // coordinates, pincode, region, state and type from
                                                // the parts record; the other arguments are "" or
                                                // 0.0.
                                                showRoomWorkShopLst.add(
                                                    ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer(
                                                        true,
                                                        "",
                                                        mrbEgpLst[i].geoLocation,
                                                        mrbEgpLst[i].city,
                                                        "",
                                                        mrbEgpLst[i].mobileNo,
                                                        mrbEgpLst[i].shopName,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].latitude,
                                                        mrbEgpLst[i].longitude,
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        0.0,
                                                        mrbEgpLst[i].pincode,
                                                        mrbEgpLst[i].region,
                                                        "",
                                                        mrbEgpLst[i].state,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].type,
                                                        "",
                                                        ""

                                                    )
                                                )
                                            }

                                        }
                                    } else if (defaultDealerText == "Multi Brand Retailer") {
                                        // Retailers get a new filter cluster manager, which needs
                                        // the map (!!). It also becomes the map's camera-idle
                                        // listener.
                                        setUpClusterFilter(mGoogleMap!!)
                                        // With no retailer records nothing is clustered, and the
                                        // empty list triggers the "no dealers" text below.
                                        if (mbrLst.isNotEmpty()) {
                                            mrbEgpLst.addAll(mbrLst)
                                            val list = mrbEgpLst.size
                                            for (i in 0 until list) {
                                                showRoomWorkShopLst.add(
                                                    ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer(
                                                        true,
                                                        "",
                                                        mrbEgpLst[i].geoLocation,
                                                        mrbEgpLst[i].city,
                                                        "",
                                                        mrbEgpLst[i].mobileNo,
                                                        mrbEgpLst[i].shopName,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].latitude,
                                                        mrbEgpLst[i].longitude,
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        0.0,
                                                        mrbEgpLst[i].pincode,
                                                        mrbEgpLst[i].region,
                                                        "",
                                                        mrbEgpLst[i].state,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].type,
                                                        "",
                                                        ""
                                                    )
                                                )
                                            }
                                            // Old items are removed now, and the new items are
                                            // clustered 100 ms later after this callback returns.
                                            clusterManagerFilter.clearItems()
                                            val handler = Handler()
                                            // The delayed block checks the map again before
                                            // clustering mrbEgpLst, the same list object filled
                                            // above.
                                            handler.postDelayed({
                                                Log.e("TAB", "Marker setup started")
                                                if (mGoogleMap != null) {
                                                    Log.e("postDelayed", "postDelayed")
                                                    addMarkersAfterFilter(mrbEgpLst)
                                                }
                                            }, 100)
                                        }
                                    } else {


                                        // Workshops and showrooms come first, then parts and
                                        // retailer records converted into Dealer rows, all drawn
                                        // as plain markers.
                                        if (dealerLstWorkShops.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstWorkShops)

                                        if (dealerLstShowRoom.isNotEmpty())
                                            showRoomWorkShopLst.addAll(dealerLstShowRoom)

                                        if (egpLst.isNotEmpty())
                                            mrbEgpLst.addAll(egpLst)

                                        if (mbrLst.isNotEmpty())
                                            mrbEgpLst.addAll(mbrLst)

                                        // Parts and retailer entries are listed as dealers too
                                        if (mrbEgpLst.isNotEmpty()) {
                                            val list = mrbEgpLst.size
                                            for (i in 0 until list) {
                                                showRoomWorkShopLst.add(
                                                    ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer(
                                                        true,
                                                        "",
                                                        mrbEgpLst[i].geoLocation,
                                                        mrbEgpLst[i].city,
                                                        "",
                                                        mrbEgpLst[i].mobileNo,
                                                        "",
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].latitude,
                                                        mrbEgpLst[i].longitude,
                                                        mrbEgpLst[i].shopName,
                                                        "",
                                                        "",
                                                        "",
                                                        0.0,
                                                        mrbEgpLst[i].pincode,
                                                        mrbEgpLst[i].region,
                                                        "",
                                                        mrbEgpLst[i].state,
                                                        "",
                                                        "",
                                                        mrbEgpLst[i].type,
                                                        "",
                                                        ""
                                                    )
                                                )
                                            }
                                        }



                                    }

                                    // An empty result shows the "no dealers" text; the route line
                                    // and stop markers stay on the map.
                                    if (showRoomWorkShopLst.isEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility =
                                            View.VISIBLE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility =
                                            View.GONE
                                    } else {
                                        findViewById<AppCompatTextView>(R.id.tvNodealers).visibility =
                                            View.GONE
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).visibility =
                                            View.VISIBLE
                                        // Retailers are already clustered, so plain markers are
                                        // drawn only for the other types. The marker listener is
                                        // reattached to this activity before they are added.
                                        if (defaultDealerText != "Multi Brand Retailer") {
                                            if (mGoogleMap != null) {
                                                mGoogleMap!!.setOnMarkerClickListener(this@ActivityDealerLocator)
                                            }
                                            // Each marker is tagged with a WorkshopInfo, which the
                                            // route bubble reads when the marker is tapped.
                                            setDataForWorkshopRouteMarker1(showRoomWorkShopLst)
                                        }

                                        // Rows are listed by ascending nearByDistance.
                                        val sortedDealerList =
                                            showRoomWorkShopLst.sortedWith(compareBy<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer> { it.nearByDistance })
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).isNestedScrollingEnabled =
                                            false
                                        // A new adapter is built for the route results every time.
                                        findViewById<RecyclerView>(R.id.rvdealerloactor).adapter =
                                            AdapterDealerOnRootLocator(
                                                this@ActivityDealerLocator,
                                                activity!!,
                                                sortedDealerList
                                            )
                                    }
                                }
                                // Hides the progress dialog opened by createRoute, covering both
                                // the empty and the filled result.
                                ProgressDialogUtils.getInstance().hideProgress()
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // A non-200 status shows the server's message; this requires a
                                // non-null body.
                                showMessagePopup(response.body()!!.message, this@ActivityDealerLocator)
                            }
                        } else {
                            // HTTP errors hide the progress dialog; a 401 also opens the re-login
                            // dialog.
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityDealerLocator,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }

                // On network failure the route line stays on the map with no dealers added.
                override fun onFailure(call: Call<ResponseWorkshopShowroomList>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()

                }
            }
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Draws the filtered workshops and showrooms as clustered markers and fits the camera to them
     */
    private fun addMarkersAfterFilter(listMbrEgp: ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr>) {
        // The input is the raw retailer records from the route search. They are turned into filter
        // cluster items, the camera is fitted to them once the map has rendered, and the result is
        // re-clustered.
        try {
            clusterManagerFilter!!.clearItems()
            clusterManagerFilter!!.cluster()

            //First check if the list is empty
            if (!listMbrEgp.isEmpty()) {
                val boundsBuilder = LatLngBounds.builder()
                val places: MutableList<ResponseWorkshopShowroomList.MyItem> = ArrayList()

                //Add marker on Map
                for (i in listMbrEgp.indices) {
                    try {
                        // Non-null, non-empty coordinates become an item. A null coordinate puts
                        // the item at 0,0. Empty strings are skipped.
                        if (listMbrEgp[i].latitude != null && listMbrEgp[i].longitude != null) {
                            if (listMbrEgp[i].latitude != "" && listMbrEgp[i].longitude != "") {
                                places.add(
                                    ResponseWorkshopShowroomList.MyItem(
                                        listMbrEgp[i].region,
                                        listMbrEgp[i].type,
                                        listMbrEgp[i].mobileNo,
                                        listMbrEgp[i].shopName,
                                        listMbrEgp[i].state,
                                        listMbrEgp[i].city,
                                        listMbrEgp[i].pincode,
                                        listMbrEgp[i].geoLocation,
                                        listMbrEgp[i].latitude,
                                        listMbrEgp[i].longitude,
                                        "",
                                        "This is a test item"
                                    )
                                )
                            }
                        } else {
                            // Items placed at 0,0 are also included in the bounds, so the camera
                            // fit stretches to that point.
                            places.add(
                                ResponseWorkshopShowroomList.MyItem(
                                    listMbrEgp[i].region,
                                    listMbrEgp[i].type,
                                    listMbrEgp[i].mobileNo,
                                    listMbrEgp[i].shopName,
                                    listMbrEgp[i].state,
                                    listMbrEgp[i].city,
                                    listMbrEgp[i].pincode,
                                    listMbrEgp[i].geoLocation,
                                    "0.000000000",
                                    "0.000000000",
                                    "",
                                    "This is a test item"
                                )
                            )
                        }
                    } catch (e: Exception) {

                    }
                }

                // All items are added at once; the final cluster() call renders them.
                clusterManagerFilter!!.addItems(places)
                for (place in places) {
                    try {
                        boundsBuilder.include(place.position)
                        // Shares mMapBounds with addMarkers; the last successful build() wins.
                        mMapBounds = boundsBuilder.build()
                    } catch (e: Exception) {

                    }
                }
                val displayMetrics = resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                // Same 12% padding rule as addMarkers: a 720 px wide screen gives 86 px.
                val padding = (width * 0.12).toInt()
                try {
                    if (mGoogleMap != null) {
                        // The callback reads mMapBounds when the map has finished rendering, not
                        // when it is registered.
                        mGoogleMap!!.setOnMapLoadedCallback {
                            mGoogleMap!!.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    mMapBounds!!,
                                    width,
                                    height,
                                    padding
                                )
                            )
                            mGoogleMap!!.setMaxZoomPreference(15f)
                        }
                    }
                } catch (e: Exception) {

                }
            }
            // Renders the new items, or an empty layer when the list was empty.
            clusterManagerFilter!!.cluster()
        } catch (e: Exception) {

        }
    }

    /**
     * This method is used to initialize all the object of view
     */
    private fun iniTcontrol() {
        // Reset button: restores the default filter, forgets the route and its addresses, closes
        // both popups, removes cluster items and reloads through setFilterData. The map itself is
        // cleared by the new dealer request. If reset_clicked is still true, setFilterData only
        // rebuilds the chips and sends no request.
        findViewById<FloatingActionButton>(R.id.fab_reset_map).setOnClickListener(View.OnClickListener { view: View? ->
            try {
                // Marker taps are pointed back to this activity so plain markers open bubbles
                // again after cluster mode.
                mGoogleMap!!.setOnMarkerClickListener(this@ActivityDealerLocator)
                if (::clusterManagerFilter.isInitialized) {
                    clusterManagerFilter.clearItems()
                    clusterManagerFilter.cluster()
                }
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                defaultStateText = "All"
                defaultCityText = "All"
                defaultDealerText = "Workshop"
                mapRoutesList.clear()
                isFiletrApply = false
                routeinfobubbleDialog = false
                ifRouteCreated = false
                startLatitude = "0.0"
                startLongitude = "0.0"
                midLatitude = "0.0"
                midLongitude = "0.0"
                endLatitude = "0.0"
                endLongitude = "0.0"
                end2Latitude = "0.0"
                end2Longitude = "0.0"
                addressFirst = ""
                addressSecond = ""
                addressThird = ""
                addressFourth = ""
                addressFirstApply = ""
                addressSecondApply = ""
                addressThirdApply = ""
                addressFourthApply = ""
                preDelarship = "All"
                preState = "All"
                preCity = "All"
                if (popUpforMatkerInfo != null) {
                    popUpforMatkerInfo!!.dismiss()
                }
                if (popUpforMatkerInfoRoute != null) {
                    popUpforMatkerInfoRoute!!.dismiss()
                }
                if (::clusterManager.isInitialized) {
                    clusterManager!!.clearItems()
                    clusterManager!!.cluster()
                }
                setFilterData()
            } catch (e: Exception) {

            }
        })
        findViewById<FloatingActionButton>(R.id.iv_curr_loc).setOnClickListener(View.OnClickListener { view: View? ->
            try {
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                var setLatitude: String
                var setLongitude: String
                setLatitude = mPref!!.getString(MyConstants.LATITUDE, "")
                setLongitude = mPref!!.getString(MyConstants.LONGITUDE, "")
                val descriptor = BitmapDescriptorFactory.fromBitmap(
                    CommonMethods.resizeBitmap(
                        this, VECVImageUtils.getMarkerDrawable("red"), 80, 80
                    )
                )
                val markerOption = MarkerOptions().position(
                    LatLng(
                        setLatitude.toDouble(), setLongitude.toDouble()
                    )
                ).icon(descriptor)
                if (null != mGoogleMap) mGoogleMap!!.addMarker(markerOption)
                // Moves the camera at the current zoom level held in strachLevel.
                animateCamera(markerOption.position, strachLevel)
            } catch (e: Exception) {

            }
        })
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener(View.OnClickListener { view: View? ->
            onBackPressed()
        })
        // Opens the notification screen and passes on the countvalue this screen received.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener(View.OnClickListener { view: View? ->
            try {
                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                val intent = Intent(
                    this,
                    BellIconInitActivity::class.java
                )
                intent.putExtra(
                    "countvalue",
                    countvalue
                )
                startActivity(intent)
            } catch (e: Exception) {
            }
        })
        // Opening the filter sheet clears this flag and hides the retailer card so it does not
        // cover the sheet.
        findViewById<AppCompatImageView>(R.id.imgFil).setOnClickListener(View.OnClickListener { view: View? ->
            isBackButtonClickedBeforApply = false
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
            dialogBottomFilter()
        })
        // Clears the remembered marker position before the search sheet opens.
        findViewById<FloatingActionButton>(R.id.iv_search_btn).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
            selectedLatitude = 0.0
            selectedLongitude = 0.0
            dialogSearch()
        })
        // The switch shows or hides the map container. Both popups float over the window rather
        // than the map, so they are dismissed here.
        findViewById<SwitchCompat>(R.id.switchView).setOnCheckedChangeListener { buttonView, isChecked ->
            try {
                if (isChecked) {
                    findViewById<RelativeLayout>(R.id.rlMap).setVisibility(View.VISIBLE)
                } else {
                    findViewById<RelativeLayout>(R.id.rlMap).setVisibility(View.GONE)
                }
                if (popUpforMatkerInfo != null) {
                    popUpforMatkerInfo!!.dismiss()
                }
                if (popUpforMatkerInfoRoute != null) {
                    popUpforMatkerInfoRoute!!.dismiss()
                }
            } catch (e: Exception) {
            }
        }
        // Toggles the map-type menu on each tap.
        findViewById<LinearLayout>(R.id.ll_choose_map).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
            if (findViewById<LinearLayout>(R.id.ll_map_type).getVisibility() == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
            } else {
                findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.VISIBLE)
            }
        })
        // Normal is highlighted at start, matching the map's default type.
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
        // Each map-type option turns traffic off, clears every highlight through
        // resetChooseMapText, highlights itself and closes the menu.
        findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener(View.OnClickListener { view: View? ->
            if (mGoogleMap != null) mGoogleMap!!.setTrafficEnabled(false)
            if (mGoogleMap != null) mGoogleMap!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
        })
        findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener(View.OnClickListener { view: View? ->
            if (mGoogleMap != null) mGoogleMap!!.setTrafficEnabled(false)
            // The satellite option uses the hybrid type, which is satellite imagery with labels.
            if (mGoogleMap != null) mGoogleMap!!.setMapType(GoogleMap.MAP_TYPE_HYBRID)
            resetChooseMapText()
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(getResources().getColor(R.color.colorPrimaryDark))
            findViewById<LinearLayout>(R.id.ll_map_type).setVisibility(View.GONE)
        })
        // Terrain and traffic are handled by the helpers below, which receive this activity
        // explicitly.
        findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener(View.OnClickListener { view: View? ->
            onTerrainMapClick(this, view)
        })
        findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener(View.OnClickListener { view: View? ->
            onTrafficMapClick(this, view)
        })
    }

    /**
     * Shows terrain with the traffic layer off, then updates the menu highlight and closes the
     * menu.
     */
    private fun onTerrainMapClick(activity: ActivityDealerLocator, view: View?) {
        activity.mGoogleMap?.isTrafficEnabled = false
        activity.mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
        activity.resetChooseMapText()
        activity.findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(activity.resources.getColor(R.color.colorPrimaryDark))
        activity.findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
    }

    /**
     * Traffic is the normal map type with the traffic layer switched on, not a map type of its
     * own.
     */
    private fun onTrafficMapClick(activity: ActivityDealerLocator, view:View?) {
        activity.mGoogleMap?.isTrafficEnabled = true
        activity.mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL

        activity.resetChooseMapText()
        activity.findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(activity.resources.getColor(R.color.colorPrimaryDark))
        activity.findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
    }

    /**
     * Sets all four labels to black so the caller can highlight only the chosen one.
     */
    private fun resetChooseMapText() {
        try
        {
            findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
            findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
        }
        catch (ex:Exception) { }
    }

    /**
     * Asks the map fragment for its map. onMapReady runs when the map is available, and only then
     * do filtering and marker drawing start.
     */
    private fun initialize() {

        try
        {
            mapFragment = supportFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }
        catch (ex:Exception) {
        }

    }

    /**
     * Moves the camera instantly, without animation. The zoom is stored as a Double and converted
     * to Float here.
     */
    private fun animateCamera(latlng: LatLng, zoom: Double) {
        try
        {
            if (mGoogleMap != null) {
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom.toFloat()))
            }
        }
        catch (ex:Exception) {
        }
    }

    /**
     * The map is stored first because moveToPosition and setFilterData both use mGoogleMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try
        {
            mGoogleMap = googleMap
            // Centres on a fixed start position at the current zoom level, before any dealer data
            // is loaded.
            moveToPosition("20.5937","78.9629")
            // Sends the first dealer request with the default filter: all states, all cities,
            // workshops.
            setFilterData()
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            // Plain marker taps go to onMarkerClick, which opens the info bubbles.
            mGoogleMap!!.setOnMarkerClickListener(this)

        }
        catch (ex:Exception) { }
    }

    /**
     * Parses both strings and moves the camera there. The MarkerOptions only carries the position;
     * no marker is added. Empty or non-numeric strings are ignored.
     */
    private fun moveToPosition(currLat: String, currLong: String) {
        try {
            if (!currLat.isNullOrEmpty() && !currLong.isNullOrEmpty()) {
                val markerOption = MarkerOptions().position(LatLng(currLat.toDouble(), currLong.toDouble())).title("")
                animateCamera(markerOption.position, strachLevel)
            }
        }
        catch (ex:Exception) { }
    }

    /**
     * Creates a new retailer cluster manager with its renderer and tap handlers, and makes it the
     * map's camera-idle listener so clusters regroup after zoom. setUpClusterFilter and the filter
     * sheet's Reset later replace that listener.
     */
    private fun setUpCluster(googleMap: GoogleMap) {
        try {
            clusterManager = ClusterManager(this, mGoogleMap)
            mTruckMarkerRenderer = LocationMarkerDealerLocatorRender(this, googleMap, clusterManager, "Multi Brand Retailer")
            clusterManager.renderer = mTruckMarkerRenderer


            // A cluster tap shows every retailer in that cluster in the card, in the order the
            // cluster returns them. Returning false leaves the tap unconsumed.
            clusterManager.setOnClusterClickListener { cluster ->
                val items: Collection<MyItem> = cluster.items ?: return@setOnClusterClickListener false
                if(items.isEmpty())
                    return@setOnClusterClickListener false

                val fleetinClusterList: ArrayList<MyItem> = ArrayList<MyItem>()
                val iterator = items.iterator()
                while (iterator.hasNext()) {val element = iterator.next();
                    fleetinClusterList.add(element)
                }

                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.VISIBLE
                createClusterInfoBubble(this@ActivityDealerLocator, fleetinClusterList)
                return@setOnClusterClickListener false
            }

            // A tap on a single item shows just that retailer; returning true consumes the tap.
            clusterManager.setOnClusterItemClickListener { alertItem ->

                findViewById<CardView>(R.id.cardViewClusterA).visibility = View.VISIBLE
                onClickClusterListVehicle(alertItem)

                true
            }

            // Replaces any earlier camera-idle listener, including the zoom tracker set by the
            // filter sheet's Reset.
            mGoogleMap?.setOnCameraIdleListener(clusterManager)
        }
        catch (ex:Exception) { }
    }


    /**
     * Wraps one tapped item in a list so the single-item layout of createClusterInfoBubble is
     * used.
     */
    private fun onClickClusterListVehicle(alertItem: MyItem) {
        try
        {
            val fleetinClusterList: ArrayList<MyItem> = ArrayList<MyItem>()
            fleetinClusterList.add(alertItem)
            createClusterInfoBubble(this, fleetinClusterList)
        }
        catch (ex:Exception) { }
    }

    /**
     * Rebuilds the retailer card. One item gets the single layout with direct actions. Two or more
     * get a pager with previous and next buttons. An empty list changes nothing, although callers
     * have already made the card visible.
     */
    private fun createClusterInfoBubble(activity: ActivityDealerLocator, fleetinClusterList: ArrayList<MyItem>) {
        try
        {
            if(fleetinClusterList.size==1) {
                // Old content is removed first, so a card never holds two bubbles.
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()

                val view = LayoutInflater.from(activity).inflate(R.layout.dealer_multi_brand_item, null)

                // The type label and email text are fixed, because retailer items carry no email.
                view.findViewById<TextView>(R.id.tvAlertType).setText("Multi Brand Retailer")
                view.findViewById<TextView>(R.id.tvEmail).setText("Email not available")
                view.findViewById<TextView>(R.id.tvDealerShowroom).setText(fleetinClusterList.get(0).shopName)
                view.findViewById<TextView>(R.id.tvPhone).setText(fleetinClusterList.get(0).mobileNo)
                view.findViewById<TextView>(R.id.tvAddress).setText(fleetinClusterList.get(0).geoLocation)

                // Directions opens the dealer map screen with the stored address and coordinate
                // strings.
                view.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener { view ->
                    try {
                        val i = Intent(this, DealerLocationActivity::class.java)
                        i.putExtra("dealeraddress", fleetinClusterList.get(0).geoLocation)
                        i.putExtra("dealerlat", fleetinClusterList.get(0).latitude)
                        i.putExtra("dealerlongi", fleetinClusterList.get(0).longitude)
                        startActivity(i)
                    } catch (ex: Exception) {}
                }

                // Book service opens the vehicle list with an empty service code, because retailer
                // items have no dealer code.
                view.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener { view ->
                    try {
                        val i = Intent(this, VehicleListActivity::class.java)
                        i.putExtra("from", "dealerlocator")
                        i.putExtra("serviceName", fleetinClusterList.get(0).shopName)
                        i.putExtra("serviceCode", "")
                        i.putExtra("address", fleetinClusterList.get(0).geoLocation)
                        i.putExtra("serviceMobile", fleetinClusterList.get(0).mobileNo)
                        startActivity(i)
                    } catch (ex: Exception) {}
                }

                // Shares the shop name followed by a maps link built from the item's latitude and
                // longitude strings.
                view.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener { view ->
                    try {
                        val shopName: String = fleetinClusterList.get(0).shopName
                        val shareAppIntent = Intent(Intent.ACTION_SEND)
                        shareAppIntent.type = "text/plain"
                        shareAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                        shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                        shareAppIntent.putExtra(Intent.EXTRA_TEXT,  shopName + "\n \n https://maps.google.com/maps?q=" + fleetinClusterList.get(0).latitude + "," + fleetinClusterList.get(0).longitude)
                        startActivity(Intent.createChooser(shareAppIntent, "Share link!"))
                    } catch (ex: Exception) {}
                }

                // The cross hides the card but keeps its content until the next bubble replaces
                // it.
                view.findViewById<ImageView>(R.id.crossImg).setOnClickListener(View.OnClickListener { view -> findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE })

                findViewById<CardView>(R.id.cardViewClusterA).addView(view)
            }
            else if(fleetinClusterList.size>1) {
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()

                val view = layoutInflater.inflate(R.layout.dealer_multi_brand_multi_items, null)


                val prevButton = view.findViewById<AppCompatImageView>(R.id.prevButton)
                val nextButton = view.findViewById<AppCompatImageView>(R.id.nextButton)

                // Index of the dealer currently shown in the bubble
                var count = 0

                // Shows the first retailer. Neither button is dimmed at first; tapping previous at
                // index 0 dims it.
                setInfoBubbleData(view, fleetinClusterList, count)

                // Example with 3 items: next→1, next→2 (next dims), previous→1 (next re-enabled),
                // previous→0 (previous dims).
                prevButton.setOnClickListener {
                    if(count==0){
                        prevButton.setAlpha(.5f)
                        prevButton.setClickable(false)
                    } else {
                        count--

                        if(count==0){
                            prevButton.setAlpha(.5f)
                            prevButton.setClickable(false)
                        }

                        nextButton.setAlpha(1f)
                        nextButton.setClickable(true)

                        setInfoBubbleData(view, fleetinClusterList, count)

                    }
                }

                nextButton.setOnClickListener {
                    // A dimmed button is set non-clickable, so it receives no further taps until
                    // the other button re-enables it.
                    count++
                    if(count==fleetinClusterList.size-1){
                        nextButton.setAlpha(.5f)
                        nextButton.setClickable(false)
                    }

                    prevButton.setAlpha(1f)
                    prevButton.setClickable(true)

                    setInfoBubbleData(view, fleetinClusterList, count)
                }

                findViewById<CardView>(R.id.cardViewClusterA).addView(view)

            }
        }
        catch (ex:Exception) { }
    }


    /**
     * Binds the texts and actions for the item at index count. The listeners capture that index,
     * so they are bound again on every page change.
     */
    private fun setInfoBubbleData(
        view: View?,
        fleetinClusterList: ArrayList<MyItem>,
        count: Int
    ) {
        try
        {
            // view!! throws if null; the catch then leaves the bubble with its previous content.
            view!!.findViewById<TextView>(R.id.tvAlertType).setText("Multi Brand Retailer")
            view.findViewById<TextView>(R.id.tvEmail).setText("Email not available")
            view.findViewById<TextView>(R.id.tvDealerShowroom).setText(fleetinClusterList.get(count).shopName)
            view.findViewById<TextView>(R.id.tvPhone).setText(fleetinClusterList.get(count).mobileNo)
            view.findViewById<TextView>(R.id.tvAddress).setText(fleetinClusterList.get(count).geoLocation)

            view.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener { view ->
                try {
                    val i = Intent(this, DealerLocationActivity::class.java)
                    i.putExtra("dealeraddress", fleetinClusterList.get(count).geoLocation)
                    i.putExtra("dealerlat", fleetinClusterList.get(count).latitude)
                    i.putExtra("dealerlongi", fleetinClusterList.get(count).longitude)
                    startActivity(i)
                } catch (ex: Exception) {}
            }
            view.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener { view ->
                try {
                    val i = Intent(this, VehicleListActivity::class.java)
                    i.putExtra("from", "dealerlocator")
                    i.putExtra("serviceName", fleetinClusterList.get(count).shopName)
                    i.putExtra("serviceCode", "")
                    i.putExtra("address", fleetinClusterList.get(count).geoLocation)
                    i.putExtra("serviceMobile", fleetinClusterList.get(count).mobileNo)
                    startActivity(i)
                } catch (ex: Exception) {}
            }
            view.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener { view ->
                try {
                    val shopName: String = fleetinClusterList.get(count).shopName
                    val shareAppIntent = Intent(Intent.ACTION_SEND)
                    shareAppIntent.type = "text/plain"
                    shareAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                    shareAppIntent.putExtra(Intent.EXTRA_TEXT,  shopName + "\n \n https://maps.google.com/maps?q=" + fleetinClusterList.get(count).latitude + "," + fleetinClusterList.get(count).longitude)
                    startActivity(Intent.createChooser(shareAppIntent, "Share link!"))
                } catch (ex: Exception) {}
            }
            view.findViewById<ImageView>(R.id.crossImg).setOnClickListener { view -> findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE }
        }
        catch (ex:Exception) { }
    }

    /**
     * Tag stored on route markers. refreshInfoBubble casts the tag back to this type when
     * routeinfobubbleDialog is true.
     */
    class WorkshopInfo(var fleet: ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer)

    /**
     * Opens the dealer map screen for item i with the same extras the bubbles use. The view
     * argument is not read.
     */
    private fun openDealerDirections(
        activity: ActivityDealerLocator,
        fleetinClusterList: ArrayList<ResponseDealerLocators.MyItem>,
        i: Int,
        view: View
    ) {
        try {
            val intent = Intent(activity, DealerLocationActivity::class.java)

            intent.putExtra("dealeraddress", fleetinClusterList.get(i).geoLocation)
            intent.putExtra("dealerlat", fleetinClusterList.get(i).latitude)
            intent.putExtra("dealerlongi", fleetinClusterList.get(i).longitude)
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the vehicle list for booking, with item i's name, address and phone and an empty
     * service code.
     */
    private fun openBookService(
        activity: ActivityDealerLocator,
        fleetinClusterList: ArrayList<ResponseDealerLocators.MyItem>,
        i: Int,
        view: View
    ) {
        try {
            val mechanicalIntent = Intent(activity, VehicleListActivity::class.java)
            mechanicalIntent.putExtra("from", "dealerlocator")
            mechanicalIntent.putExtra("serviceName", fleetinClusterList.get(i).shopName)
            mechanicalIntent.putExtra("serviceCode", "")
            mechanicalIntent.putExtra("address", fleetinClusterList.get(i).geoLocation)
            mechanicalIntent.putExtra("serviceMobile", fleetinClusterList.get(i).mobileNo)
            activity.startActivity(mechanicalIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Shares item i's name and a maps link built from its coordinate strings.
     */
    private fun shareDealerLocation(
        fleetinClusterList: ArrayList<ResponseDealerLocators.MyItem>,
        i: Int,
        activity: ActivityDealerLocator,
        view: View
    ) {
        try {
            val dealername = fleetinClusterList[i].shopName
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // Carries the same flag value as the NEW_DOCUMENT flag used elsewhere, under its older
            // name.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                dealername + "\n \n https://maps.google.com/maps?q=" + fleetinClusterList[i].latitude + "," + fleetinClusterList[i].longitude + ""
            )

            activity.startActivity(Intent.createChooser(shareIntent, "Share link!"))
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the retailer card; the view argument is not read.
     */
    private fun hideClusterCard(activity: ActivityDealerLocator, view: View) {
        val cardViewA = activity.findViewById<CardView>(R.id.cardViewClusterA)
        cardViewA.visibility = View.GONE
    }

    /**
     * Returns true when every listed permission is granted. Below API 23 permissions are granted
     * at install time, so it returns true there, and it also returns true when the array is null.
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

    /**
     * For each denied permission, a toast is shown only when the system says a rationale should be
     * shown; a permanently denied permission is silent. The map is initialized either way, so it
     * loads without location access.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                permissions[i]
                            )
                        ) {
                            // user rejected the permission
                            Toast.makeText(
                                this, getString(R.string.required_permission)
                                        + " " + permissions[i]
                                        + " " + getString(R.string.not_granted),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
                initialize()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Requests the cities of one state, using the "byState" mode, and refills citylist with "All"
     * first. The list is cleared on any successful HTTP response, so a null body leaves it empty.
     */
    private fun apiToGetCity(token: String, secretKey: String, stateName: String) {
        try {
            val modelRequestData: PojoGetCityServer.Request.RequestData =
                PojoGetCityServer.Request.RequestData(stateName, "byState")
            val modelRequest: PojoGetCityServer.Request = PojoGetCityServer.Request(modelRequestData)
            val getCitypojo: PojoGetCityServer = PojoGetCityServer(modelRequest)
            citylistpojo =
                ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                    .GetCity(deviceId, token, secretKey, getCitypojo)
            citylistpojo!!.enqueue(object : Callback<ModelGetCities?> {
                override fun onResponse(
                    call: Call<ModelGetCities?>,
                    response: Response<ModelGetCities?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            citylist.clear()
                            // Hides the progress dialog on any successful HTTP response, whatever
                            // the body contains.
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null && response.body()!!
                                    .responseObject != null
                            ) {
                                val cities: ArrayList<String> =
                                    response.body()!!.responseObject.cities
                                citylist.add("All")
                                for (i in cities.indices) {
                                    // Null and empty city names are skipped, so ["X", "", "Y"]
                                    // gives ["All", "X", "Y"].
                                    if (cities[i] != null && cities[i].length != 0) {
                                        citylist.add(cities[i])
                                    }
                                }
                                // The dealer rows are emptied because they belonged to the
                                // previous state.
                                dealerlist =
                                    ArrayList()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // On failure, citylist keeps whatever it held before.
                override fun onFailure(call: Call<ModelGetCities?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Draws route results as plain markers with a type icon and a WorkshopInfo tag. Dealers are
     * sorted by type string first, so markers of one type are added together. Marker taps are
     * pointed back to this activity at the end.
     */
    private fun setDataForWorkshopRouteMarker1(listWorkshopDealers: List<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>) {
        try {
            for (workshopDealer in listWorkshopDealers.sortedBy { it.getType() }) {
                // Both coordinate strings must be non-null and non-empty before they are parsed.
                if (workshopDealer.getDealerLat() != null && workshopDealer.getDealerLat().length != 0 && workshopDealer.getDealerLong() != null && workshopDealer.getDealerLong().length != 0) {
                    // matcher matches the pattern with charSequence and returns the result
                    val latMatcher =
                        Pattern.compile("[0-9.]*").matcher(workshopDealer.getDealerLat())
                    val longMatcher =
                        Pattern.compile("[0-9.]*").matcher(
                            workshopDealer.getDealerLong()
                        )
                    // The pattern allows only digits and dots. "28.6" passes; "-3.2" and values
                    // containing spaces are skipped.
                    if (latMatcher.matches() && longMatcher.matches()) {
                        val latitude = if (Pattern.compile("\\s")
                                .matcher(workshopDealer.getDealerLat()).find()
                        ) workshopDealer.getDealerLat().replace("\\s".toRegex(), "").toDouble() else workshopDealer.getDealerLat()
                            .toDouble()
                        val longitude = if (Pattern.compile("\\s")
                                .matcher(workshopDealer.getDealerLong()).find()
                        ) workshopDealer.getDealerLong().replace("\\s".toRegex(), "")
                            .toDouble() else workshopDealer.getDealerLong().toDouble()
                        val strLat = latitude.toString().trim { it <= ' ' }
                        val strLon = longitude.toString().trim { it <= ' ' }
                        if (strLat.length == 0 || strLon.length == 0) continue
                        val iconRes: Int
                        // Icon by type: MBR and EGP use their own icons, WORKSHOP blue, SHOWROOM
                        // yellow; any other type passes 0 as the icon resource.
                        iconRes = when (workshopDealer.getType()) {
                            "MBR" -> {
                                markerType = "MBR"
                                VECVImageUtils.getMarkerDrawable("mbr")
                            }
                            "EGP" -> {
                                markerType = "EGP"
                                VECVImageUtils.getMarkerDrawable("egp")
                            }
                            "WORKSHOP" -> {
                                markerType = "WORKSHOP"
                                VECVImageUtils.getMarkerDrawable("blue")
                            }
                            "SHOWROOM" -> {
                                markerType = "DEALER"
                                VECVImageUtils.getMarkerDrawable("yellow")
                            }
                            else -> 0
                        }
                        try {
                            val markerOptions = MarkerOptions().position(
                                LatLng(
                                    strLat.toDouble(),
                                    strLon.toDouble()
                                )
                            )
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        CommonMethods.resizeBitmap(
                                            this,
                                            iconRes,
                                            80,
                                            80
                                        )
                                    )
                                ).draggable(false)
                            // mGoogleMap is null before onMapReady; marker!! then throws, and the
                            // inner catch skips this dealer.
                            val marker = mGoogleMap?.addMarker(markerOptions)
                            // The WorkshopInfo tag lets the route bubble read the dealer back when
                            // the marker is tapped.
                            marker?.tag = WorkshopInfo(workshopDealer)
                            markers.add(marker!!)
                        } catch (ie: Exception) {
                        }
                    }
                }
            }
            mGoogleMap?.setOnMarkerClickListener(
                this
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Draws state/city results as plain markers tagged with the Dealer itself; refreshInfoBubble
     * casts the tag back when not in route mode. Each dealer has its own try, so one bad row is
     * skipped without stopping the loop.
     */
    private fun setDataForMarker1(filteredFleetList: List<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>) {
        try {
            for (dealer in filteredFleetList.sortedBy { it.type }) {
                try {
                    // Rows with a null or empty coordinate are skipped before any parsing.
                    if (dealer.dealerLat == null || dealer.dealerLat.length == 0 || dealer.dealerLong == null || dealer.dealerLong.length == 0) continue
                    // matcher matches the pattern with charSequence and returns the result
                    val latMatcher =
                        Pattern.compile("[0-9.]*").matcher(dealer.dealerLat)
                    val longMatcher =
                        Pattern.compile("[0-9.]*").matcher(dealer.dealerLong)
                    // Same digits-and-dots rule as the route markers, so negative coordinates
                    // never get a marker.
                    if (latMatcher.matches() && longMatcher.matches()) {
                        // find the white space in the string
                        val latitude = if (Pattern.compile("\\s")
                                .matcher(dealer.dealerLat).find()
                        ) dealer.dealerLat.replace("\\s".toRegex(), "").toDouble() else dealer.dealerLat.toDouble()
                        val longitude = if (Pattern.compile("\\s")
                                .matcher(dealer.dealerLong).find()
                        ) dealer.dealerLong.replace("\\s".toRegex(), "").toDouble() else dealer.dealerLong.toDouble()
                        // trim the values
                        val strLat = latitude.toString().trim { it <= ' ' }
                        val strLon = longitude.toString().trim { it <= ' ' }
                        // check for the empty strings
                        if (strLat.length == 0 || strLon.length == 0) continue
                        // get the icons according the the type of the dealer
                        val iconRes: Int
                        // Same icon choice as for route markers; unknown types pass 0.
                        iconRes = when (dealer.type) {
                            "SHOWROOM" -> {
                                markerType = "DEALER"
                                VECVImageUtils.getMarkerDrawable("yellow")
                            }
                            "WORKSHOP" -> {
                                markerType = "WORKSHOP"
                                VECVImageUtils.getMarkerDrawable("blue")
                            }
                            "MBR" -> {
                                markerType = "MBR"
                                VECVImageUtils.getMarkerDrawable("mbr")
                            }
                            "EGP" -> {
                                markerType = "EGP"
                                VECVImageUtils.getMarkerDrawable("egp")
                            }
                            else -> 0
                        }

                        // mark the lat, long and icon  in map
                        val markerOptions = MarkerOptions().position(
                            LatLng(
                                strLat.toDouble(),
                                strLon.toDouble()
                            )
                        )
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    CommonMethods.resizeBitmap(
                                        this,
                                        iconRes,
                                        80,
                                        80
                                    )
                                )
                            ).draggable(false)
                        // The marker goes into markers; map.clear() later removes it from the map
                        // but not from that list.
                        val marker = mGoogleMap?.addMarker(markerOptions)
                        marker?.tag = dealer
                        markers.add(marker!!)
                    }
                } catch (ie: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Full-screen dialog with a transparent background, the given message and the second text
     * hidden. It cannot be cancelled, so only the go-back button closes it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialogError =
                Dialog(this@ActivityDealerLocator)
            dialogError.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogError.setCancelable(false)
            dialogError.setContentView(R.layout.dialogdate)
            dialogError.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialogError.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val msg = dialogError.findViewById<AppCompatTextView>(R.id.txt)
            val msg1 = dialogError.findViewById<AppCompatTextView>(R.id.txt1)
            msg1.visibility = View.GONE
            msg.text = message
            val okBtn = dialogError.findViewById<View>(R.id.txt_go_back) as AppCompatTextView
            okBtn.setOnClickListener { dialogError.dismiss() }
            dialogError.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Exposes the lazy adapter under a separate JVM name; each call returns the same instance.
     */
    @JvmName("filterAdapterFn") private fun getFilterAdapter(): FuelWithFilterAdapter {
        return filterAdapter
    }


    /**
     * Opens the filter sheet, assigns the text views the sub-dialogs write to, and wires Apply,
     * Reset and the three pickers. Apply redraws the current route when one exists; otherwise it
     * forgets the route and runs a state/city search.
     */
    private fun dialogBottomFilter() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(this)
            mBottomSheetDialog.setContentView(R.layout.dialog_filter_locator)
            mBottomSheetDialog.setCanceledOnTouchOutside(true)
            val tvReset = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvReset)
            dialogStateText = mBottomSheetDialog.findViewById(R.id.txtStateId)!!
            dialogCityText = mBottomSheetDialog.findViewById(R.id.txtCityId)!!
            dialogDealerText = mBottomSheetDialog.findViewById(R.id.txtDealerTypeId)!!
            // After Done in the dealer-type dialog, opening the sheet resets everything to
            // defaults through resetTvFilter instead of showing the current filter.
            if (only_done) {
                resetTvFilter()
            } else {
                dialogStateText.text = defaultStateText
                dialogCityText.text = defaultCityText
                dialogDealerText.text = defaultDealerText
            }
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.tvApplyFilter)!!.setOnClickListener {
                try {
                    // Cached lists are cleared only when a filter differs from the defaults or on
                    // first use. With defaults after the first request, they are left as they are.
                    if (defaultCityText != "All" || defaultStateText != "All" || defaultDealerText != "Workshop" || isFirstTime) {
                        dealerlist.clear()
                        listMbrEgp.clear()
                        mrbEgpLst.clear()
                        showRoomWorkShopLst.clear()
                        markers.clear()
                        routemarkers.clear()
                        mapRoutesList.clear()
                        listOfRouteCordinates.clear()
                        filterListString.clear()
                    }
                    // Clears the remembered selection, leaves route-bubble mode and marks the
                    // filter as applied, before deciding which path to take.
                    selectedLatitude = 0.0
                    selectedLongitude = 0.0
                    routeinfobubbleDialog = false
                    isFiletrApply = true
                    only_done = false
                    reset_clicked = false
                    popUpforMatkerInfo?.dismiss()
                    popUpforMatkerInfoRoute?.dismiss()
                    mBottomSheetDialog.dismiss()
                    // ifRouteCreated becomes true only through the search path, which has already
                    // assigned the address text views read below.
                    if (ifRouteCreated) {
                        if (::clusterManagerFilter.isInitialized) {
                            clusterManagerFilter.clearItems()
                            clusterManagerFilter.cluster()
                        }
                        // The visible address texts become the applied addresses, so reopening
                        // search shows this route.
                        addressFirstApply = etLocation.text.toString()
                        addressSecondApply = etEndLocationFirst.text.toString()
                        addressThirdApply = etEndLocationSecond.text.toString()
                        addressFourthApply = etEndLocationThird.text.toString()
                        citylist.clear()
                        popUpforMatkerInfo?.dismiss()
                        popUpforMatkerInfoRoute?.dismiss()
                        ifRouteCreated = true

                        // Clears the map and both cluster layers. The route callback draws the
                        // line and stop markers again.
                        mGoogleMap?.clear();
                        if (::clusterManager.isInitialized) {
                            clusterManager.clearItems()
                            clusterManager.cluster()
                        }
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        // Redraws the route from the stored stop coordinates, which also triggers
                        // a new route dealer search.
                        createRoute(
                                startLatitude,
                                startLongitude,
                                midLatitude,
                                midLongitude,
                                endLatitude,
                                endLongitude,
                                end2Latitude,
                                end2Longitude
                        )
                        // Appends the four stop latitudes, including "0.0" for unset stops.
                        mapRoutesList.add(startLatitude)
                        mapRoutesList.add(midLatitude)
                        mapRoutesList.add(endLatitude)
                        mapRoutesList.add(end2Latitude)
                        filterListString.clear()
                        // Same chip rules as setFilterData. For example, state "S", city "All" and
                        // type "Showroom" give ["Showroom", " All Cities ", "S"].
                        if (defaultCityText == "All" && defaultStateText == "All" && defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add(" All Cities ")
                            filterListString.add(" All States ")

                        } else if (defaultCityText == "All" && defaultStateText == "All") {
                            filterListString.add("$defaultDealerText")
                            filterListString.add(" All Cities ")
                            filterListString.add(" All States ")
                        } else if (defaultCityText == "All" && defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add(" All Cities ")
                            filterListString.add("$defaultStateText")
                        } else if (defaultStateText == "All" && defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add("$defaultCityText")
                            filterListString.add(" All States ")
                        } else if (defaultCityText == "All") {
                            filterListString.add("$defaultDealerText")
                            filterListString.add(" All Cities ")
                            filterListString.add("$defaultStateText")
                        } else if (defaultStateText == "All") {
                            filterListString.add("$defaultDealerText")
                            filterListString.add("$defaultCityText")
                            filterListString.add(" All States ")

                        } else if (defaultDealerText == "Workshop") {
                            filterListString.add(" Workshop ")
                            filterListString.add("$defaultCityText")
                            filterListString.add("$defaultStateText")
                        } else {
                            filterListString.add("$defaultDealerText")
                            filterListString.add("$defaultCityText")
                            filterListString.add("$defaultStateText")
                        }
                        // ROW_REVERSE with FLEX_END lays the chips out from right to left, so the
                        // dealer type appears rightmost.
                        val rcyFilter = findViewById<RecyclerView>(R.id.rcyFilter)
                        rcyFilter.layoutManager= FlexboxLayoutManager(rcyFilter.context).apply {
                            flexDirection=FlexDirection.ROW_REVERSE
                            justifyContent=JustifyContent.FLEX_END
                        }
                        rcyFilter.adapter = getFilterAdapter()
                    } else {
                        if (::clusterManagerFilter.isInitialized) {
                            clusterManagerFilter.clearItems()
                            clusterManagerFilter.cluster()
                        }
                        if (::clusterManager.isInitialized) {
                            clusterManager.clearItems()
                            clusterManager.cluster()
                        }
                        // Without a route, all stops and addresses are cleared so no old route
                        // comes back later.
                        startLatitude = "0.0"
                        startLongitude = "0.0"
                        midLatitude = "0.0"
                        midLongitude = "0.0"
                        endLatitude = "0.0"
                        endLongitude = "0.0"
                        end2Latitude = "0.0"
                        end2Longitude = "0.0"
                        addressFirst = ""
                        addressSecond = ""
                        addressThird = ""
                        addressFourth = ""
                        addressFirstApply = ""
                        addressSecondApply = ""
                        addressThirdApply = ""
                        addressFourthApply = ""
                        // Runs the state/city search with the current filter.
                        setFilterData()
                    }
                } catch (e: Exception) {
                }
            }

            // Reset in the sheet: clears the map and both cluster layers, restores the defaults,
            // forgets the route, recentres and reloads. It also replaces the camera-idle listener
            // with a zoom tracker, so cluster managers stop regrouping on camera moves until one
            // is set up again.
            tvReset!!.setOnClickListener {
                try {
                    //clusterManager
                    if (::clusterManager.isInitialized) {
                        // map.clear() runs once for each cluster manager that exists; items are
                        // cleared but not re-clustered here.
                        mGoogleMap!!.clear()
                        clusterManager.clearItems()
                    }
                    mGoogleMap!!.setOnMarkerClickListener(this)
                    // clusterManagerFilter
                    if (::clusterManagerFilter.isInitialized) {
                        mGoogleMap!!.clear()
                        clusterManagerFilter.clearItems()
                    }
                    defaultStateText = "All"
                    defaultCityText = "All"
                    defaultDealerText = "Workshop"
                    mapRoutesList.clear()
                    isFiletrApply = false
                    routeinfobubbleDialog = false
                    ifRouteCreated = false
                    startLatitude = "0.0"
                    startLongitude = "0.0"
                    midLatitude = "0.0"
                    midLongitude = "0.0"
                    endLatitude = "0.0"
                    endLongitude = "0.0"
                    end2Latitude = "0.0"
                    end2Longitude = "0.0"
                    addressFirst = ""
                    addressSecond = ""
                    addressThird = ""
                    addressFourth = ""
                    addressFirstApply = ""
                    addressSecondApply = ""
                    addressThirdApply = ""
                    addressFourthApply = ""
                    preDelarship = "All"
                    preState = "All"
                    preCity = "All"
                    popUpforMatkerInfo?.dismiss()
                    popUpforMatkerInfoRoute?.dismiss()
                    moveToPosition("20.5937", "78.9629")
                    // From now on strachLevel follows the user's zoom, so later camera moves keep
                    // the zoom the user chose.
                    mGoogleMap?.setOnCameraIdleListener {
                        strachLevel = mGoogleMap!!.cameraPosition.zoom.toDouble()
                    }
                    // Marks plain filter mode for the flags the route path reads.
                    normalFilter = true
                    routeFilter = false
                    setFilterData()
                    mBottomSheetDialog.dismiss()
                } catch (e: Exception) {
                }
            }


            // The pickers write into the sheet's text views, which this method has just assigned.
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlSate)!!.setOnClickListener {
                dialogState()
            }
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlCity)!!.setOnClickListener {
                dialogCity()
            }
            mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlDealerType)!!.setOnClickListener {
                dialogDealerType()
            }

            mBottomSheetDialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Dealer-type picker. Row taps write defaultDealerText immediately and move the tick. Done
     * copies that choice into the sheet label and sets only_done. Apply sets defaultDealerText to
     * the sheet label's text, which row taps do not change. Reset returns to "Workshop".
     */
    private fun dialogDealerType() {
        try {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_dealer_type)
            dialog.setCanceledOnTouchOutside(false)


            val btnApply: LinearLayout? = dialog.findViewById(R.id.ll_apply)
            val tvReset: AppCompatTextView? = dialog.findViewById(R.id.tvReset)


            val rlWorkshop: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlWorkshop)!!
            val rlShowroom: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlShowroom)!!
            val rlS2: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlS2)!!
            val rlS1: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlS1)!!

            val tvDone1: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.tvDone1)!!
            val imgTickWorkShop: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickWorkShop)!!
            val imgTickShowRoom: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickShowRoom)!!
            val imgTickS2: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickS2)!!
            val imgTickS1: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickS1)!!

            // Ticks the current type. S1 is the retailer row and S2 the parts row. An unrecognized
            // value ticks the parts row.
            when (defaultDealerText) {
                "Workshop" -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.VISIBLE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.GONE
                    preDelarship = "Workshop"
                }
                "Showroom" -> {
                    imgTickShowRoom.visibility = View.VISIBLE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.GONE
                    preDelarship = "Showroom"
                }
                "Eicher Genuine Parts" -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.VISIBLE
                    preDelarship = "Eicher Genuine Parts"
                }

                "Multi Brand Retailer" -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.VISIBLE
                    imgTickS2.visibility = View.GONE
                    preDelarship = "Multi Brand Retailer"
                }
                else -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.VISIBLE
                    preDelarship = "Eicher Genuine Parts"
                }
            }
            btnApply!!.setOnClickListener {

                isBackButtonClickedBeforApply = true

                // The sheet label still shows the type from before this dialog opened, so this
                // assignment restores that value.
                defaultDealerText = dialogDealerText.text.toString()
                dialog.dismiss()
            }

            tvReset!!.setOnClickListener {
                try {

                // Reset sets the type to "Workshop", ticks that row and writes it to the sheet
                // label. The retailer and parts ticks are left as they were.
                defaultDealerText = "Workshop"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.VISIBLE

                dialogDealerText.text = defaultDealerText
                    dialog.dismiss()
                } catch (e: Exception) { }
            }


            // Done writes the tapped type into the sheet label. only_done makes the next opening
            // of the sheet reset every filter.
            tvDone1.setOnClickListener {
                        try {

                        only_done = true
                        dialogDealerText.text = defaultDealerText
                        isBackButtonClickedBeforApply = false
                        dialog.dismiss()
                        } catch (e: Exception) { }

            }


            // Choosing Workshop, Showroom or parts points marker taps back to this activity. The
            // retailer row does not, since retailers use cluster taps.
            rlWorkshop.setOnClickListener {
                try {

                mGoogleMap!!.setOnMarkerClickListener(this)

                defaultDealerText = "Workshop"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.VISIBLE
                imgTickS1.visibility = View.GONE
                imgTickS2.visibility = View.GONE


                } catch (e: Exception) { }


            }

            rlShowroom.setOnClickListener {
                try {
                mGoogleMap!!.setOnMarkerClickListener(this)


                defaultDealerText = "Showroom"
                imgTickShowRoom.visibility = View.VISIBLE
                imgTickWorkShop.visibility = View.GONE
                imgTickS1.visibility = View.GONE
                imgTickS2.visibility = View.GONE

                } catch (e: Exception) { }

            }

            rlS1.setOnClickListener {
                try {

                defaultDealerText = "Multi Brand Retailer"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.GONE
                imgTickS1.visibility = View.VISIBLE
                imgTickS2.visibility = View.GONE


                } catch (e: Exception) { }
            }
            rlS2.setOnClickListener {
                try {

                mGoogleMap!!.setOnMarkerClickListener(this)

                defaultDealerText = "Eicher Genuine Parts"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.GONE
                imgTickS1.visibility = View.GONE
                imgTickS2.visibility = View.VISIBLE

                } catch (e: Exception) { }
            }

            dialog.show()
        }catch (e:Exception){}
    }

    /**
     * Puts the filter, route and addresses back to their defaults, leaves "All" as the only city
     * and closes any popup. reset_clicked stops setFilterData from sending a request, so only the
     * chips are rebuilt.
     */
    private fun resetTvFilter() {

        try {

        defaultStateText = "All"
        defaultCityText = "All"
        defaultDealerText = "Workshop"
        dialogStateText.text = defaultStateText
        dialogCityText.text = defaultCityText
        dialogDealerText.text = defaultDealerText

        citylist.clear()
        citylist.add("All")

        mapRoutesList.clear()
        isFiletrApply = false
        routeinfobubbleDialog = false


        startLatitude = "0.0"
        startLongitude = "0.0"
        midLatitude = "0.0"
        midLongitude = "0.0"
        endLatitude = "0.0"
        endLongitude = "0.0"
        end2Latitude = "0.0"
        end2Longitude = "0.0"

        addressFirst = ""
        addressSecond = ""
        addressThird = ""
        addressFourth = ""

        addressFirstApply = ""
        addressSecondApply = ""
        addressThirdApply = ""
        addressFourthApply = ""

        preDelarship = "All"
        preState = "All"
        preCity = "All"


        // Both halves of each condition test the same field; the popup is dismissed only when it
        // exists.
        if ((popUpforMatkerInfo != null) && (popUpforMatkerInfo != null)) {

            popUpforMatkerInfo!!.dismiss()

        }

        if ((popUpforMatkerInfoRoute != null) && (popUpforMatkerInfoRoute != null)) {

            popUpforMatkerInfoRoute!!.dismiss()

        }

        // Stays true until the filter sheet's Apply clears it; until then, no path through
        // setFilterData loads dealers.
        reset_clicked = true

        setFilterData()
        } catch (e: Exception) { }


    }



    /**
     * Rebuilds the three chips from the current filter, then, unless reset_clicked is set, sends
     * the state/city request. The progress dialog shown first is hidden by that request's
     * callbacks.
     */
    private fun setFilterData() {

        try {

        ProgressDialogUtils.getInstance().showProgress(this@ActivityDealerLocator, false)
        filterListString.clear()

        // The cluster items are cleared here, and the request then clears the map itself.
        if (::clusterManager.isInitialized) clusterManager.clearItems()
        if (::clusterManagerFilter.isInitialized) {
            clusterManagerFilter.clearItems()
            clusterManagerFilter.cluster()
        }

        // Eight cases give the chip order dealer, city, state, with the fixed labels " Workshop ",
        // " All Cities " and " All States " standing in for defaults. For example, city "C", state
        // "S" and type "Workshop" give [" Workshop ", "C", "S"].
        if ((defaultCityText == "All" && defaultStateText == "All") && defaultDealerText == "Workshop") {
                filterListString.add(" Workshop ")
                filterListString.add(" All Cities ")
                filterListString.add(" All States ")
            } else if ((defaultCityText == "All" && defaultStateText == "All")) {
                filterListString.add(defaultDealerText)
                filterListString.add(" All Cities ")
                filterListString.add(" All States ")
            } else if ((defaultCityText == "All" && defaultDealerText == "Workshop")) {
                filterListString.add(" Workshop ")
                filterListString.add(" All Cities ")
                filterListString.add(defaultStateText)
            } else if ((defaultStateText == "All" && defaultDealerText == "Workshop")) {
                filterListString.add(" Workshop ")
                filterListString.add(defaultCityText)
                filterListString.add(" All States ")
            } else if (defaultCityText == "All") {
                filterListString.add(defaultDealerText)
                filterListString.add(" All Cities ")
                filterListString.add(defaultStateText)
            } else if (defaultStateText == "All") {
                filterListString.add(defaultDealerText)
                filterListString.add(defaultCityText)
                filterListString.add(" All States ")
            } else {
                if (defaultDealerText == "Workshop") {
                    filterListString.add(" Workshop ")
                    filterListString.add(defaultCityText)
                    filterListString.add(defaultStateText)
                } else {
                    filterListString.add(defaultDealerText)
                    filterListString.add(defaultCityText)
                    filterListString.add(defaultStateText)
                }
            }

            // Same layout as in the filter sheet: chips run right to left.
            val fuelRecycler = findViewById<RecyclerView>(R.id.rcyFilter)
            fuelRecycler.layoutManager = FlexboxLayoutManager(fuelRecycler.context).apply {
              flexDirection = FlexDirection.ROW_REVERSE
              justifyContent = JustifyContent.FLEX_END
            }
            fuelRecycler.adapter = filterAdapter
        // State and city are sent together when both are set. A state alone is sent with an empty
        // city. A city without a state sends "" for both, so the city is not used. The dealer type
        // is never sent.
        if (!reset_clicked) {
            //get From filter both slected here
            if (defaultCityText != "All" && defaultStateText != "All") {
                apiToGetDealerLocated(token, secretkey, defaultStateText, defaultCityText)
            } else if (defaultStateText != "All") {//get State Dealer By State
                apiToGetDealerLocated(token, secretkey, defaultStateText, "")
            } else if (defaultDealerText == "Workshop") {
                // Both branches send the same empty state and city; the default search covers
                // every area.
                if(isFirstTime) {
                    apiToGetDealerLocated(token, secretkey, "", "")
                }else{
                    apiToGetDealerLocated(token, secretkey, "", "")
                }
            } else {
                apiToGetDealerLocated(token, secretkey, "", "")
            }

            // For example, type "Showroom" leaves it true, so the next Apply clears the cached
            // lists even if the filter has gone back to defaults by then.
            isFirstTime = defaultCityText != "All" || defaultStateText != "All" || defaultDealerText != "Workshop"

        } }catch (e:Exception){}

    }
    private lateinit var adapterCityDelegate: Lazy<StateListWithFilterAdapter>

    /**
     * State picker. A search field filters the list, Reset selects "All", and Apply stores the
     * chosen state, resets the city to "All" and requests that state's cities. The selection is
     * only written to the filter sheet's label; the search runs when that sheet's Apply is tapped.
     */
    private fun dialogState() {
        try {
            val dialogDealership = BottomSheetDialog(this)
            dialogDealership.setContentView(R.layout.dialog_states_list)
            dialogDealership.setCanceledOnTouchOutside(false)

            val recStateList = dialogDealership.findViewById<RecyclerView>(R.id.recStateList)
            val tvSearch = dialogDealership.findViewById<EditText>(R.id.tvSearch)
            val llClose = dialogDealership.findViewById<LinearLayout>(R.id.llClose)
            val rltvApply = dialogDealership.findViewById<RelativeLayout>(R.id.rltvApply)
            val ivClear = dialogDealership.findViewById<ImageView>(R.id.ivClear)
            val llReset = dialogDealership.findViewById<LinearLayout>(R.id.llReset)
            val tvReset = dialogDealership.findViewById<AppCompatTextView>(R.id.tvReset)

            // The lazy adapter is built here on first use and reused by later openings of the
            // picker.
            recStateList!!.adapter = adapterState
            ivClear!!.setOnClickListener {
                tvSearch!!.setText("")
            }
            // Preselects the current state so the picker opens on it.
            adapterState.setSelectedItem(defaultStateText)
            preState = defaultStateText

            tvSearch!!.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Each edit refilters the list with the full search text.
                        adapterState.getFilter().filter(s.toString())
                        adapterState.notifyDataSetChanged()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                })

            llClose!!.setOnClickListener {
                dialogDealership.dismiss()

            }
            tvReset!!.setOnClickListener {
                try {
                    // Reset only changes the state; the city picked earlier stays in
                    // defaultCityText.
                    defaultStateText = "All"
                    preState = "All"
                    getDialogStateText().text = defaultStateText
                    adapterState.setSelectedItem(defaultStateText)
                    dialogDealership.dismiss()

                }catch (e:Exception){

                }
            }

            rltvApply!!.setOnClickListener {
                try {

                    // Clearing ifRouteCreated makes the filter sheet's Apply run a state search
                    // instead of redrawing the route.
                    ifRouteCreated = false
                    defaultStateText = adapterState.getSelectedItem().toString()
                    // The city is reset because the old city may not belong to the new state.
                    defaultCityText = "All"
                    getDialogStateText().text = defaultStateText
                    getDialogCityText().text = defaultCityText
                    preState = ("defaultStateText")

                    // The city picker shows these results only once the response has arrived and
                    // refilled citylist.
                    apiToGetCity(token, secretkey, defaultStateText)
                    dialogDealership.dismiss()
                }catch (e:Exception){

                }

            }



            // Clears only the adapter's filter; the search text stays in the field.
            llReset!!.setOnClickListener {
                try {
                    adapterState.getFilter().filter("")
                    adapterState.notifyDataSetChanged()
                }catch (e:Exception){

                }
            }
            dialogDealership.show()

        }catch (e:Exception){

        }

    }



    /**
     * Exposes the lazy city adapter under a separate JVM name; the first call builds it around
     * citylist.
     */
    @JvmName("adapterCityFn") private fun getAdapterCity() = adapterCity
    /**
     * City picker, built the same way as the state picker. Apply stores the chosen city, and Reset
     * sets "All". The state is not changed.
     */
    private fun dialogCity() {
        try {
            val dialogDealer = BottomSheetDialog(this)
            dialogDealer.setContentView(R.layout.dialog_city_list)
            dialogDealer.setCanceledOnTouchOutside(false)

            val recCityList = dialogDealer.findViewById<RecyclerView>(R.id.recCityList)
            val tvSearch = dialogDealer.findViewById<EditText>(R.id.tvSearch)
            val tvReset = dialogDealer.findViewById<AppCompatTextView>(R.id.tvReset)
            val rltvApply = dialogDealer.findViewById<RelativeLayout>(R.id.rltvApply)
            val ivClear = dialogDealer.findViewById<ImageView>(R.id.ivClear)
            val llClose = dialogDealer.findViewById<LinearLayout>(R.id.llClose)

            recCityList!!.adapter = getAdapterCity()
            // Preselects the current city, which is "All" after a state change.
            getAdapterCity().setSelectedItem(defaultCityText)
            preCity = defaultCityText
            tvSearch!!.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        getAdapterCity().getFilter().filter(s.toString())
                        getAdapterCity().notifyDataSetChanged()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                })
            tvReset!!.setOnClickListener {
                try {

                    defaultCityText = "All"
                    preCity = "All"
                    getDialogCityText().text = defaultCityText
                    getAdapterCity().setSelectedItem(defaultCityText)
                    dialogDealer.dismiss()
                }catch (e:Exception){
                }
            }
            llClose!!.setOnClickListener {
                dialogDealer.dismiss()

            }

            ivClear!!.setOnClickListener {
                tvSearch.setText("")
            }
            // The choice is written to the filter and to the sheet label; the search itself waits
            // for the filter sheet's Apply.
            rltvApply!!.setOnClickListener {
                try {

                    defaultCityText = getAdapterCity().getSelectedItem().toString()
                    getDialogCityText().text = defaultCityText
                    preCity = (defaultCityText)

                    // Title-cases the name: "ABC" becomes "Abc". An empty name makes substring
                    // throw, and the dialog then stays open.
                    val cityText =
                        defaultCityText.substring(0, 1).uppercase(Locale.getDefault()) +
                        defaultCityText.substring(1).lowercase(Locale.getDefault())

                    dialogDealer.dismiss()
                }catch (e:Exception){

                }
            }

            dialogDealer.show()

        }catch (e:Exception){

        }

    }

    /**
     * Search sheet for a route of up to four stops. Rows are revealed one at a time. Apply
     * geocodes the entered addresses and posts the route drawing once all of them have been looked
     * up. Reset goes back to the default state/city search.
     */
    private fun dialogSearch() {
        try {
            val dialogSearch = BottomSheetDialog(this)
            dialogSearch.setContentView(R.layout.dialog_locator_search)
            dialogSearch.setCanceledOnTouchOutside(true)
            dialogSearch.show()
            val tvReset = dialogSearch.findViewById<AppCompatTextView>(R.id.tvReset)
            val rltvApply = dialogSearch.findViewById<RelativeLayout>(R.id.rltvApply)

            val llAddDestination = dialogSearch.findViewById<LinearLayout>(R.id.llAddDestination)
            val llEndLocationFirst = dialogSearch.findViewById<LinearLayout>(R.id.llEndLocationFirst)
            val llEndLocationSecond = dialogSearch.findViewById<LinearLayout>(R.id.llEndLocationSecond)
            val llEndLocationThird = dialogSearch.findViewById<LinearLayout>(R.id.llEndLocationThird)
            val llClearEndLocationFirst = dialogSearch.findViewById<LinearLayout>(R.id.llClearEndLocationFirst)
            val llClearEndLocationSecond = dialogSearch.findViewById<LinearLayout>(R.id.llClearEndLocationSecond)
            val llClearEndLocationThird = dialogSearch.findViewById<LinearLayout>(R.id.llClearEndLocationThird)
            // Assigns the address text views every time the sheet opens; the route code elsewhere
            // reads them.
            etLocation = dialogSearch.findViewById(R.id.etLocation)!!
            etEndLocationFirst = dialogSearch.findViewById(R.id.etEndLocationFirst)!!
            etEndLocationSecond = dialogSearch.findViewById(R.id.etEndLocationSecond)!!
            etEndLocationThird = dialogSearch.findViewById(R.id.etEndLocationThird)!!

            // The start field shows the last applied start. Further rows open only when a value
            // was applied for them, and they show the current address values.
            etLocation.text = addressFirstApply

            if(addressSecondApply!=""){
                llEndLocationFirst!!.visibility = View.VISIBLE
                etEndLocationFirst.text = addressSecond
            }

            if(addressThirdApply!=""){
                llEndLocationSecond!!.visibility = View.VISIBLE
                etEndLocationSecond.text = addressThird
            }

            // With all three extra rows open, the add button hides.
            if(addressFourthApply!=""){
                llEndLocationThird!!.visibility = View.VISIBLE
                llAddDestination!!.visibility = View.GONE
                etEndLocationThird.text = addressFourth
            }

            // Reset drops the route and its addresses, restores the default filter, closes popups
            // and runs the default search.
            tvReset!!.setOnClickListener {
                try {
                    routeinfobubbleDialog = false
                    ifRouteCreated = false
                    isFiletrApply = false
                    startLatitude = "0.0"
                    startLongitude = "0.0"


                    midLatitude = "0.0"
                    midLongitude = "0.0"

                    endLatitude = "0.0"
                    endLongitude = "0.0"

                    end2Latitude = "0.0"
                    end2Longitude = "0.0"

                addressFirst = ""
                addressSecond = ""
                addressThird = ""
                addressFourth = ""

                addressFirstApply = ""
                addressSecondApply = ""
                addressThirdApply = ""
                addressFourthApply = ""

                defaultStateText = "All"
                defaultCityText = "All"
                defaultDealerText = "Workshop"

                 preDelarship = "All"
                 preState = "All"
                 preCity = "All"

                    popUpforMatkerInfo?.let {
                        if(popUpforMatkerInfo!=null){
                            popUpforMatkerInfo!!.dismiss()

                        }
                    }

                    popUpforMatkerInfoRoute?.let {
                        if(popUpforMatkerInfoRoute!=null){
                            popUpforMatkerInfoRoute!!.dismiss()

                        }
                    }
                    setFilterData()
                    dialogSearch.dismiss()
                }catch (e:Exception){
                }
            }
            // Apply decides how many stops to use from which rows are visible. It rejects empty
            // addresses, only dismisses when nothing changed, and otherwise stores the applied
            // addresses and geocodes each stop.
            rltvApply!!.setOnClickListener {
                try {
                    alertOnBackPress?.let {
                        if(alertOnBackPress!=null && alertOnBackPress!!.isShowing){
                            alertOnBackPress!!.dismiss()
                        }
                    }
                    // All stops go back to "0.0" first, so only the stops geocoded in this click
                    // count as set.
                    startLatitude = "0.0"
                    startLongitude = "0.0"


                    midLatitude = "0.0"
                    midLongitude = "0.0"

                    endLatitude = "0.0"
                    endLongitude = "0.0"

                    end2Latitude = "0.0"
                    end2Longitude = "0.0"

                    // No extra row visible means a one-stop search using only the start address.
                    if (llEndLocationFirst!!.visibility != View.VISIBLE) {
                        if (addressFirst.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))

                        }else if (addressFirst.equals(addressFirstApply)) {
                            dialogSearch.dismiss()
                        } else {
                            // One MapApi is shared by all lookups in this click, so only the first
                            // lookup posts the route drawing.
                            val mapApi = MapApi()
                            isFiletrApply = true
                            addressFirstApply = addressFirst
                            addressSecondApply = ""
                            addressThirdApply = ""
                            addressFourthApply = ""
                            // The empty tag maps to the start stop. The fallback passed is "0.0",
                            // so a failed lookup leaves the start unset and no route is drawn.
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                ""
                            )
                            dialogSearch.dismiss()
                        }

                    } else if (llEndLocationFirst.visibility == View.VISIBLE && llEndLocationSecond!!.visibility != View.VISIBLE) {

                        if (addressFirst.equals("") || addressSecond.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))
                        }else if ((addressFirst.equals(addressFirstApply))&& (addressSecond.equals(addressSecondApply))) {
                            dialogSearch.dismiss()
                        }else {
                            isFiletrApply = true
                            val mapApi = MapApi()
                            addressFirstApply = addressFirst
                            addressSecondApply = addressSecond
                            addressThirdApply = ""
                            addressFourthApply = ""
                            // For example, when both lookups succeed, mid is set and end and end2
                            // stay "0.0", so createRoute takes the start-to-mid branch.
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "start"
                            )
                            feetchLatLogFromAddressNew(
                                addressSecond,
                                midLatitude,
                                midLongitude,
                                mapApi,
                                "mid"
                            )

                            dialogSearch.dismiss()
                        }

                    } else if (llEndLocationSecond!!.visibility == View.VISIBLE && llEndLocationThird!!.visibility != View.VISIBLE) {

                        if (addressFirst.equals("") || addressSecond.equals("") || addressThird.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))
                        }else if ((addressFirst.equals(addressFirstApply))&& (addressSecond.equals(addressSecondApply))&&(addressThird.equals(addressThirdApply))) {
                            dialogSearch.dismiss()
                        }  else {
                            isFiletrApply = true
                            val mapApi = MapApi()
                            addressFirstApply = addressFirst
                            addressSecondApply = addressSecond
                            addressThirdApply = addressThird
                            addressFourthApply = ""
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "start"
                            )

                            feetchLatLogFromAddressNew(
                                addressSecond,
                                midLatitude,
                                midLongitude,
                                mapApi,
                                "mid"
                            )
                            // The "end" tag maps to code 2, which fills endLatitude and
                            // endLongitude.
                            feetchLatLogFromAddressNew(
                                addressThird,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "end"
                            )

                            dialogSearch.dismiss()
                        }

                    } else if (llEndLocationThird!!.visibility == View.VISIBLE) {
                        if (addressFirst.equals("") || addressSecond.equals("") || addressThird.equals("") || addressFourth.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))

                        }else if ((addressFirst.equals(addressFirstApply))&& (addressSecond.equals(addressSecondApply))&&(addressThird.equals(addressThirdApply))&&(addressFourth.equals(addressFourthApply))) {
                            dialogSearch.dismiss()
                        } else {
                            // Four stops map to start, mid, end and end2. The third lookup gets
                            // end2's fields as its fallback, but its "end" tag still writes
                            // endLatitude when it succeeds.
                            isFiletrApply = true

                            val mapApi = MapApi()
                            addressFirstApply = addressFirst
                            addressSecondApply = addressSecond
                            addressThirdApply = addressThird
                            addressFourthApply = addressFourth
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "start"
                            )
                            feetchLatLogFromAddressNew(
                                addressSecond,
                                midLatitude,
                                midLongitude,
                                mapApi,
                                "mid"
                            )
                            feetchLatLogFromAddressNew(
                                addressThird,
                                end2Latitude,
                                end2Longitude,
                                mapApi,
                                "end"
                            )

                            // The "end2" tag maps to code 3, which fills end2Latitude and
                            // end2Longitude.
                            feetchLatLogFromAddressNew(
                                addressFourth,
                                end2Latitude,
                                end2Longitude,
                                mapApi,
                                "end2"
                            )


                            dialogSearch.dismiss()
                        }

                    }

                }catch (e:Exception){


                }
            }
            // Taps on the four address fields are caught here and do nothing.
            etLocation!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }
            }
            etEndLocationFirst!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }

            }
            etEndLocationSecond!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }

            }
            etEndLocationThird!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }

            }
            // Clearing the first extra row empties addressSecond and resets end and end2, but not
            // mid. It then geocodes again every stop that has an address but no coordinates.
            llClearEndLocationFirst!!.setOnClickListener {
                llEndLocationFirst!!.visibility = View.GONE
                llAddDestination!!.visibility = View.VISIBLE
                etEndLocationFirst!!.text = ""
                addressSecond = ""
                endLatitude = "0.0"
                endLongitude = "0.0"
                end2Latitude = "0.0"
                end2Longitude = "0.0"
                getMissingRouteLocation()
            }
            // Clearing the second or third row empties that address and shows the add button
            // again; coordinates are left as they were.
            llClearEndLocationSecond!!.setOnClickListener {
                llEndLocationSecond!!.visibility = View.GONE
                etEndLocationSecond.text = ""
                llAddDestination!!.visibility = View.VISIBLE
                addressThird = ""
            }
            llClearEndLocationThird!!.setOnClickListener {
                etEndLocationThird.text = ""
                llEndLocationThird!!.visibility = View.GONE
                llAddDestination!!.visibility = View.VISIBLE
                addressFourth = ""
            }
            // Reveals the next hidden destination row; the add button hides once all three are shown
            llAddDestination!!.setOnClickListener {
                // Rows open in order: first, second, third. Opening the third hides the add
                // button.
                if (llEndLocationSecond!!.visibility == View.VISIBLE) {
                    llEndLocationThird!!.visibility = View.VISIBLE
                    llAddDestination.visibility = View.GONE
                } else if (llEndLocationFirst!!.visibility == View.VISIBLE) {
                    llEndLocationSecond.visibility = View.VISIBLE
                } else {
                    llEndLocationFirst.visibility = View.VISIBLE
                }
            }


        }catch (e:Exception){

        }

    }

    /**
     * Checks that every visible stop has coordinates, stores the applied addresses, closes popups
     * and clears state/city clusters. It resets state and city to "All" when either was set, draws
     * the route and records the stop latitudes.
     */
    private fun applyRouteSearch(
        activityDealerLocator: ActivityDealerLocator,
        midLayout: LinearLayout?,
        endLayout: LinearLayout?,
        end2Layout: LinearLayout?,
        bottomSheetDialog: BottomSheetDialog,
        view: View
    ) {
        try {
            activityDealerLocator.hideKeyboard(activityDealerLocator)
            // "0.0" means unset: a missing start, or a visible row without coordinates, shows the
            // message and stops.
            if (activityDealerLocator.startLatitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else if (midLayout!!.visibility == View.VISIBLE && activityDealerLocator.midLatitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else if (endLayout!!.visibility == View.VISIBLE && activityDealerLocator.endLatitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else if (end2Layout!!.visibility == View.VISIBLE && activityDealerLocator.end2Latitude == "0.0") {
                activityDealerLocator. openToastMessagePopup("Enter Location")
            } else {

                activityDealerLocator.addressFirstApply = activityDealerLocator.getEtLocation().text.toString()
                activityDealerLocator.addressSecondApply = activityDealerLocator.getEtEndLocationFirst().text.toString()
                activityDealerLocator.addressThirdApply = activityDealerLocator.getEtEndLocationSecond().text.toString()
                activityDealerLocator.addressFourthApply = activityDealerLocator.getEtEndLocationThird().text.toString()

                activityDealerLocator.citylist.clear()

                if (activityDealerLocator.popUpforMatkerInfo != null) {
                    if (activityDealerLocator.popUpforMatkerInfo != null) {
                        activityDealerLocator.popUpforMatkerInfo!!.dismiss()
                    }
                }
                if (activityDealerLocator.popUpforMatkerInfoRoute != null) {
                    if (activityDealerLocator.popUpforMatkerInfoRoute != null) {
                        activityDealerLocator.popUpforMatkerInfoRoute!!.dismiss()
                    }
                }

                activityDealerLocator.ifRouteCreated = true
                if (activityDealerLocator::clusterManager.isInitialized) {
                    activityDealerLocator.clusterManager.clearItems()
                    activityDealerLocator.clusterManager.cluster()
                }

                // Because state and city have just been set to "All", only the first two branches
                // below can match. Workshop gives [" Workshop ", " All Cities ", " All States "],
                // and any other type puts its own text first.
                if( !(activityDealerLocator.defaultStateText == "All" && activityDealerLocator.defaultCityText == "All")){
                    activityDealerLocator.defaultStateText = "All"
                    activityDealerLocator.preState = "All"

                    activityDealerLocator.defaultCityText = "All"
                    activityDealerLocator.preCity = "All"
                    activityDealerLocator.filterListString.clear()

                    when {
                        activityDealerLocator.defaultCityText == "All" && activityDealerLocator.defaultStateText == "All" && activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultCityText == "All" && activityDealerLocator.defaultStateText == "All" -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultCityText == "All" && activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                        activityDealerLocator.defaultStateText == "All" && activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultCityText == "All" -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(" All Cities ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                        activityDealerLocator.defaultStateText == "All" -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(" All States ")
                        }
                        activityDealerLocator.defaultDealerText == "Workshop" -> {
                            activityDealerLocator.filterListString.add(" Workshop ")
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                        else -> {
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultDealerText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultCityText)
                            activityDealerLocator.filterListString.add(activityDealerLocator.defaultStateText)
                        }
                    }

                    //Setting elements on recycler
                    val myRecyclerView: RecyclerView = activityDealerLocator.findViewById(R.id.rcyFilter)
                    val layoutManagerNew = FlexboxLayoutManager(myRecyclerView.getContext())

                    layoutManagerNew.setFlexDirection(FlexDirection.ROW_REVERSE)
                    layoutManagerNew.setJustifyContent(JustifyContent.FLEX_END)

                    // set LayoutManager to RecyclerView
                    myRecyclerView.layoutManager = layoutManagerNew
                    // Reuses the shared chip adapter, which shows the rebuilt filterListString.
                    myRecyclerView.adapter = activityDealerLocator.filterAdapter
                }


                // Switches to route mode before the route is requested.
                activityDealerLocator.routeFilter = true
                activityDealerLocator.normalFilter = false

                ProgressDialogUtils.getInstance().showProgress(activityDealerLocator, false)

                // Draws the route; the dealers along it are requested after drawing, in
                // rawRouteOnMap.
                activityDealerLocator.createRoute(
                    activityDealerLocator.startLatitude,
                    activityDealerLocator.startLongitude,
                    activityDealerLocator.midLatitude,
                    activityDealerLocator.midLongitude,
                    activityDealerLocator.endLatitude,
                    activityDealerLocator.endLongitude,
                    activityDealerLocator.end2Latitude,
                    activityDealerLocator.end2Longitude
                )

                activityDealerLocator.mapRoutesList.add(activityDealerLocator.startLatitude)
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.midLatitude)
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.endLatitude)
                activityDealerLocator.mapRoutesList.add(activityDealerLocator.end2Latitude)

                // The sheet closes only after a route has been requested; a failed check keeps it
                // open.
                bottomSheetDialog.dismiss()
            }

        } catch (e: Exception) {

        }
    }
    /**
     * Each picker opens the location search with request code 0 to 3. onActivityResult uses the
     * same codes to choose which stop to fill.
     */
    private fun pickStartLocation(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            0)
    }

    private fun pickEndLocationFirst(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            1)
    }

    private fun pickEndLocationSecond(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            2)
    }

    private fun pickEndLocationThird(activityDealerLocator: ActivityDealerLocator, view: View) {
        activityDealerLocator.startActivityForResult(
            Intent(activityDealerLocator, ActivitySearchLocation::class.java),
            3)
    }

    /**
     * Hides the mid row, clears its applied address, text and coordinates, and makes sure the end
     * row is visible.
     */
    private fun clearEndLocationFirst(
        midLayout: LinearLayout?,
        activityDealerLocator: ActivityDealerLocator,
        endLayout: LinearLayout?,
        view: View
    ) {
        try {
            midLayout!!.visibility = View.GONE
            activityDealerLocator.addressSecondApply = ""
            activityDealerLocator.getEtEndLocationFirst().text = ""
            activityDealerLocator.midLatitude = "0.0"
            activityDealerLocator.midLongitude = "0.0"
            if (endLayout!!.visibility != View.VISIBLE) endLayout.visibility =
                View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the end row, clears its address, coordinates and text, and shows the end2 row.
     */
    private fun clearEndLocationSecond(
        endLayout: LinearLayout?,
        activityDealerLocator: ActivityDealerLocator,
        end2Layout: LinearLayout?,
        view: View
    ) {
        try {
            endLayout!!.visibility = View.GONE
            activityDealerLocator.addressThirdApply = ""
            activityDealerLocator.endLatitude = "0.0"
            activityDealerLocator.endLongitude = "0.0"
            activityDealerLocator.getEtEndLocationSecond().text = ""
            if (end2Layout!!.visibility != View.VISIBLE) end2Layout.visibility =
                View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the fourth stop's address and coordinates, hides end2Layout and shows end3Layout.
     */
    private fun clearEndLocationThird(
        activityDealerLocator: ActivityDealerLocator,
        end2Layout: LinearLayout?,
        end3Layout: LinearLayout?,
        view: View
    ) {
        try {
            activityDealerLocator.addressFourthApply = ""
            end2Layout!!.visibility = View.GONE
            end3Layout!!.visibility = View.VISIBLE
            activityDealerLocator.end2Latitude = "0.0"
            activityDealerLocator.end2Longitude = "0.0"

            activityDealerLocator.getEtEndLocationThird().text = ""
        } catch (e: Exception) {

        }
    }

    /**
     * Reveals rows in order. When the first row is visible, the second opens and layout2 hides.
     * When layout3 is visible, the first opens. Otherwise layout3 opens.
     */
    private fun addDestination(
        layout: LinearLayout?,
        layout1: LinearLayout?,
        layout2: LinearLayout,
        layout3: LinearLayout?,
        view: View
    ) {
        try {
            if (layout!!.visibility == View.VISIBLE) {
                layout1!!.visibility = View.VISIBLE
                layout2.visibility = View.GONE
            } else if (layout3!!.visibility == View.VISIBLE) {
                layout.visibility = View.VISIBLE
            } else {
                layout3.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

            // A missing intent or extra turns into the text "null", which this check rejects, so a
            // cancelled search changes nothing.
            if (data?.getStringExtra("address").toString().isNotEmpty() && data?.getStringExtra("address").toString() != "null") {

                // Request codes 0 to 3 map to the start, mid, end and end2 stops, matching the
                // codes passed by pickStartLocation to pickEndLocationThird and the code
                // argument of getLocationFromAddress. Other codes change nothing.
                when (requestCode) {
                    0 -> {

                        // The address goes both into its field and into the matching address
                        // variable, together with the returned coordinate strings.
                        addressFirst = data?.getStringExtra("address").toString()
                        getEtLocation().text = addressFirst
                        startLatitude = data!!.getStringExtra("Latitude").toString()
                        startLongitude = data.getStringExtra("Longitude").toString()
                    }
                    1 -> {

                        addressSecond = data!!.getStringExtra("address").toString()
                        getEtEndLocationFirst().text = addressSecond
                        midLatitude = data.getStringExtra("Latitude").toString()
                        midLongitude = data.getStringExtra("Longitude").toString()
                    }
                    2 -> {

                        addressThird = data!!.getStringExtra("address").toString()
                        getEtEndLocationSecond().text = addressThird
                        endLatitude = data.getStringExtra("Latitude").toString()
                        endLongitude = data.getStringExtra("Longitude").toString()
                    }
                    3 -> {

                        addressFourth = data!!.getStringExtra("address").toString()
                        getEtEndLocationThird().text = addressFourth
                        end2Latitude = data.getStringExtra("Latitude").toString()
                        end2Longitude = data.getStringExtra("Longitude").toString()
                    }
                }
            }

        } catch (e: Exception) {

        }
    }
    /**
     * Looks up an address synchronously on the calling thread. On success it stores the first
     * match's coordinates in the stop chosen by code, and returns them.
     */
    private fun getLocationFromAddress(strAddress: String?, code: Int): LatLng? {
        val coder = Geocoder(this)
        val address: List<Address>
        val p1: LatLng?
        try {
            // Up to 5 matches are requested, but only the first is used. An empty or null result
            // throws at address.get(0) or the cast, and the geocoder itself can throw an I/O
            // error; each is handled below.
            address = coder.getFromLocationName(strAddress, 5) as List<Address>

            // Reading index 0 is where an empty result throws.
            Log.d("addressRoute", "1" + address.get(0))
            val location = address[0]
            Log.d("addressRoute", "2" + location.latitude + " , " + location.longitude)

            // Every successful lookup overwrites the stored city and state with the match's
            // locality and admin area.
            mPref!!.putString(MyConstants.CITY, location.locality)
            mPref!!.putString(MyConstants.STATE, location.adminArea)

            when (code) {
                0 -> {
                    startLatitude = location.latitude.toString()
                    startLongitude = location.longitude.toString()
                }
                1 -> {
                    midLatitude = location.latitude.toString()
                    midLongitude = location.longitude.toString()
                }
                2 -> {
                    endLatitude = location.latitude.toString()
                    endLongitude = location.longitude.toString()
                }
                3 -> {
                    end2Latitude = location.latitude.toString()
                    end2Longitude = location.longitude.toString()
                }
            }


            // Returns the same point that was written into the stop fields.
            p1 = LatLng(location.latitude, location.longitude)
        } catch (e: Exception) {
            // A failed lookup or an empty geocoder result: the user sees a short failure toast,
            // and the caller gets null.
            Toast.makeText(
                this,
                resources.getString(R.string.response_failed),
                Toast.LENGTH_SHORT
            ).show()
            return null
        }
        return p1
    }

    /**
     * Short toast used for validation messages in the search sheet.
     */
    private fun showTost(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Looks up one route stop by its address; tag names the stop ("" or "start", "mid", "end",
     * "end2"). A stop that is not found keeps latitude and longitude. The lookups made with one
     * MapApi draw a single route once they have all run.
     */
    private fun feetchLatLogFromAddressNew(address: String, latitude: String, longitude: String, mapApi: MapApi, tag: String) {
        // "" and "start" map to 0, "mid" to 1, "end" to 2 and "end2" to 3, the same codes
        // getLocationFromAddress uses.
        val code = when (tag) { "mid" -> 1; "end" -> 2; "end2" -> 3; else -> 0 }
        // On a failed lookup, the passed fallback strings are written back into that stop.
        if (getLocationFromAddress(address, code) == null) {
            when (code) {
                0 -> { startLatitude = latitude; startLongitude = longitude }
                1 -> { midLatitude = latitude; midLongitude = longitude }
                2 -> { endLatitude = latitude; endLongitude = longitude }
                else -> { end2Latitude = latitude; end2Longitude = longitude }
            }
        }
        // Only the first call with this MapApi continues, so a search with four stops posts one
        // route drawing, not four.
        if (mapApi.routeRequested) return
        mapApi.routeRequested = true
        // The posted block runs after the current click handler returns, when every synchronous
        // lookup has finished.
        handler.post {
            // Without a start stop, no route is drawn and the progress dialog is never shown.
            if (startLatitude == "0.0") return@post
            ifRouteCreated = true
            routeFilter = true
            normalFilter = false
            ProgressDialogUtils.getInstance().showProgress(this, false)
            createRoute(startLatitude, startLongitude, midLatitude, midLongitude, endLatitude, endLongitude, end2Latitude, end2Longitude)
        }
    }

    /**
     * Looks up the coordinates of every entered route stop that has none yet.
     */
    private fun getMissingRouteLocation() {
        // The list index is the geocoder code: 0 start, 1 mid, 2 end, 3 end2. For example,
        // addressThird "X" with endLatitude "0.0" is looked up with code 2.
        val stops = listOf(addressFirst to startLatitude, addressSecond to midLatitude, addressThird to endLatitude, addressFourth to end2Latitude)
        for ((code, stop) in stops.withIndex()) {
            if (stop.first.isNotEmpty() && stop.second == "0.0") getLocationFromAddress(stop.first, code)
        }
    }

    // A latitude of "0.0" marks a waypoint that is not set.
    private fun createRoute(startLat: String, startLong: String, midLat: String, midLong: String, endLat: String, endLong: String, end2Lat: String, end2Long: String) {
        // Chooses the waypoint order from which latitudes equal "0.0", requests directions through
        // LocationUtil, and on success clears the map, adds green stop markers and hands the first
        // route to rawRouteOnMap. An empty route shows the returned details in a popup.
        try {
            val list = ArrayList<LatLng>()
            // Set before the request, so later marker taps use the route bubble even when the
            // request fails.
            routeinfobubbleDialog = true
            // All four points are parsed before branching; a non-numeric string throws, and the
            // outer catch ends without drawing or hiding the progress dialog.
            val startPoint = LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))
            val stopOver = LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))
            val stopOver2 = LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))
            val stopOver3 = LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))
            if (midLat == "0.0" && endLat == "0.0" && end2Lat == "0.0") {
                // With only the start set, the start is sent twice, asking for a route from the
                // start to itself.
                list.add(startPoint)
                list.add(startPoint)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            // An empty route hides the progress dialog and shows the details text
                            // returned with the result.
                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                // Clears everything on the map, including state/city markers,
                                // before the stop markers are added.
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    // The start marker becomes newViewMarker, and each later stop
                                    // marker replaces it.
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }
                                // Draws the line, fits the camera and sends the route dealer
                                // search, whose callback hides the progress dialog.
                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (midLat == "0.0" && endLat == "0.0") {
                // Only end2 is set: the route runs from start to end2.
                list.add(startPoint)
                list.add(stopOver3)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })

            } else if (midLat == "0.0" && end2Lat == "0.0") {
                // Only end is set: the route runs from start to end.
                list.add(startPoint)
                list.add(stopOver2)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()
                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }



                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (endLat == "0.0" && end2Lat == "0.0") {
                // Only mid is set: the route runs from start to mid.
                list.add(startPoint)
                list.add(stopOver)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }


                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })

            } else if (end2Lat == "0.0") {
                // Mid and end are set and end2 is not: start, mid, end.
                list.add(startPoint)
                list.add(stopOver)
                list.add(stopOver2)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))


                                } catch (e: Exception) {
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (midLat == "0.0") {
                // Mid is unset but end and end2 are set: the waypoints are start, end2, end, with
                // end2 before end.
                list.add(startPoint)
                list.add(stopOver3)
                list.add(stopOver2)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {

                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)

                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else if (endLat == "0.0") {
                // End is unset but mid and end2 are set: start, mid, end2.
                list.add(startPoint)
                list.add(stopOver)
                list.add(stopOver3)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {
                            Log.d("cordinates---", "2" + directionData.details + " , " + Gson().toJson(directionData.route))
                            if (directionData.route.isEmpty()) {

                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))
                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    setNewViewMarker(mGoogleMap?.addMarker(startMarker1))

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }
                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            } else {
                // All four are set: start, mid, end, end2 in that order.
                list.add(startPoint)
                list.add(stopOver)
                list.add(stopOver2)
                list.add(stopOver3)


                LocationUtil.getDirectionData(this@ActivityDealerLocator, list, object : DirectionAPICallback {
                    override fun returnDirectionData(directionData: DirectionData) {

                        try {
                            Log.d("cordinates---", "2" + directionData.details + " , " + Gson().toJson(directionData.route))
                            if (directionData.route.isEmpty()) {
                                ProgressDialogUtils.getInstance().hideProgress()

                                showMessagePopup(directionData.details, this@ActivityDealerLocator)

                            } else {
                                mGoogleMap!!.clear()

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(startLat), java.lang.Double.parseDouble(startLong))).icon(icon2)
                                    // In this branch the stop markers are added without updating
                                    // newViewMarker.
                                    mGoogleMap?.addMarker(startMarker1)


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }


                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(midLat), java.lang.Double.parseDouble(midLong))).icon(icon2)
                                    mGoogleMap?.addMarker(startMarker1)

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }


                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val endMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(endLat), java.lang.Double.parseDouble(endLong))).icon(icon2)
                                    mGoogleMap?.addMarker(endMarker1)


                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }

                                try {
                                    val icon1 = CommonMethods.resizeBitmap(this@ActivityDealerLocator,
                                            VECVImageUtils.getMarkerDrawable("green"), 80, 80)
                                    val icon2 = BitmapDescriptorFactory.fromBitmap(icon1)
                                    val startMarker1 = MarkerOptions().position(LatLng(java.lang.Double.parseDouble(end2Lat), java.lang.Double.parseDouble(end2Long))).icon(icon2)
                                    mGoogleMap?.addMarker(startMarker1)

                                } catch (e: Exception) {
                                    Log.e("HERE", e.message!!)
                                }
                                rawRouteOnMap(directionData.route)
                            }
                        } catch (e: Exception) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(this@ActivityDealerLocator, "" + resources.getString(R.string.error_route_calculation) + " " + directionData.details, Toast.LENGTH_LONG).show()
                        }

                    }
                })
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Actions of the dealer info bubbles. refreshInfoBubble implements it inline for both bubble
     * kinds, starting the same screens the retailer card uses.
     */
    interface FullInfoClickListener {
        fun onCloseClick()
        fun onGetDeriction(address: String,dealerLat: String?,dealerLong: String?)
        fun onBookService(dealerName: String,eosDealerCode: String,address: String,contactNo: String)
        fun onShareInfo(dealerName: String,dealerLati: String,dealerLongi: String)
    }

    /**
     * Fits the camera to the route's bounds with 200 px padding after a 300 ms delay. Both
     * branches do the same; nothing moves when the bounds or the map are missing.
     */
    private fun focusRouteOnMap(route: Route) {
        try {
            val latLngBounds:LatLngBounds? = CommonMethods.calculateBounds(route)
            if (latLngBounds != null && mGoogleMap != null) {
                if(defaultDealerText == "Multi Brand Retailer" ) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                200
                            )
                        )
                    }, 300)
                }else{
                    Handler(Looper.getMainLooper()).postDelayed({
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                latLngBounds,
                                200
                            )
                        )
                    }, 300)
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }


    /**
     * Uses only the first route. Each shape entry is a "lat,lng" string; the method draws the
     * line, fits the camera, samples points for the dealer search and sends it.
     */
    fun rawRouteOnMap(data: List<Route>) {
        try {
            val route = data[0]
            val decodedPath: MutableList<LatLng> = ArrayList()
            focusRouteOnMap(route)
            // A malformed entry throws here, and the outer catch skips drawing and the dealer
            // search.
            for (element in route.shape) {
                val latlang = element.split(",")
                decodedPath.add(LatLng(latlang[0].toDouble(), latlang[1].toDouble()))
            }
            addPolyLine(decodedPath)
            listOfRouteCordinates.clear()
            // Sample every third shape point for the workshop lookup along the route
            val datares = route.shape
            // Trace for 10 points (indices 0 to 9): item 1 adds index 0, item 4 adds 3, item 7
            // adds 6. Index 9 is never reached, so the last shape point may not be sent.
            var lastiterationData = 0
            for(item in datares.indices)
            {
                if(item > lastiterationData)
                {
                    try {
                        val latlang = datares.get(lastiterationData).split(",")
                        listOfRouteCordinates.add(LatLng(latlang[0].toDouble(), latlang[1].toDouble()))
                        lastiterationData = lastiterationData + 3
                    }catch (e: Exception){}
                }
            }



            // Marker taps go back to this activity so the WorkshopInfo markers drawn after the
            // response open the route bubble.
            mGoogleMap!!.setOnMarkerClickListener(this)
            if (::clusterManagerFilter.isInitialized) {
                clusterManagerFilter.clearItems()
                clusterManagerFilter.cluster()
            }
            // Sends the sampled points; apiToGetShowRoomWorkshops then fills the list and markers.
            apiToGetShowRoomWorkshops(token,secretkey,listOfRouteCordinates)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Keeps a single route line: the previous one is removed through polylineFinal before a blue
     * geodesic line through all points is added.
     */
    private fun addPolyLine(paths: List<LatLng>) {
        try {

            if (polylineFinal != null) {
                polylineFinal!!.remove()
            }
            val polyLineOption = PolylineOptions()
            for (latLng in paths) {
                polyLineOption.add(latLng)
            }
            polyLineOption.color(Color.BLUE)
            polyLineOption.geodesic(true)
            polylineFinal = mGoogleMap?.addPolyline(polyLineOption)
        } catch (e: Exception) {

        }
    }

    /**
     * Closes both popups, optionally redraws the previous selection, centres on the tapped marker,
     * and opens the route bubble or the dealer bubble depending on routeinfobubbleDialog.
     */
    private fun refreshInfoBubble(map: GoogleMap?,context: Context,selected: Marker?) {

        try {

            if(popUpforMatkerInfo != null) {
                if (popUpforMatkerInfo != null)
                    popUpforMatkerInfo!!.dismiss()
            }
            if(popUpforMatkerInfoRoute != null) {
                if (popUpforMatkerInfoRoute != null)
                    popUpforMatkerInfoRoute!!.dismiss()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

        if(selected != null) {

            try {
                if (preselectedLatitude != 0.0 && preselectedLatitude == selected.position.latitude) {
                }

                // Reads selectedViewObject, which onMarkerClick set to this same marker just
                // before.
                selectedLatitude = selectedViewObject!!.position.latitude
                selectedLongitude = selectedViewObject!!.position.longitude

                crntselectedMarkerClr = "DEALER"


                // Redraws a marker at the previous selection only when one was recorded, it
                // differs from this tap and the tapped latitude is not a route stop.
                if (preselectedLatitude != 0.0 && selectedLatitude != preselectedLatitude && !mapRoutesList.contains(selected.position.latitude.toString()) ) {
                    val markerDrawable =
                        if (lastselectedMarkerClr == "DEALER") {
                            VECVImageUtils.getMarkerDrawable("yellow")
                        } else {
                            VECVImageUtils.getMarkerDrawable("blue")
                        }
                    val markerIcon =
                        BitmapDescriptorFactory.fromBitmap(CommonMethods.resizeBitmap(this,
                            markerDrawable,
                            80,
                            80
                        ))
                    val markerOptions: MarkerOptions = MarkerOptions().position(LatLng(preselectedLatitude, preselectedLongitude)).icon(markerIcon)
                    newViewMarker = map?.addMarker(markerOptions)
                    newViewMarker!!.isVisible = true
                }

                // Centres on the tapped marker at the current zoom.
                animateCamera(
                    LatLng(selected.position.latitude, selected.position.longitude),
                    strachLevel
                )
                if (routeinfobubbleDialog) {
                    // A stop marker has no tag, so the cast fails and the catch below skips the
                    // bubble; only dealer markers open one.
                    val workshopInfo: WorkshopInfo = selected.tag as WorkshopInfo
                    routeInfoBubble(context, workshopInfo, object :
                        FullInfoClickListener {
                        override fun onGetDeriction(address: String,dealerLat: String?,dealerLong: String?) {

                            try {
                                val intent = Intent(this@ActivityDealerLocator, DealerLocationActivity::class.java)
                                intent.putExtra("dealeraddress", address)
                                intent.putExtra("dealerlat", dealerLat)
                                intent.putExtra("dealerlongi", dealerLong)
                                startActivity(intent)
                            }catch (e: Exception){}

                        }

                        override fun onBookService(dealerName: String, eosDealerCode: String,address: String,contactNo: String) {

                            try {

                                val intent = Intent(this@ActivityDealerLocator, VehicleListActivity::class.java)
                                intent.putExtra("from", "dealerlocator")
                                intent.putExtra("serviceName", dealerName)
                                intent.putExtra("serviceCode", eosDealerCode)
                                intent.putExtra("address", address)
                                intent.putExtra("serviceMobile", contactNo)
                                startActivity(intent)
                            }catch (e: Exception){}

                        }

                        override fun onShareInfo(
                            dealerName: String,
                            dealerLati: String,
                            dealerLongi: String
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "text/plain"
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                                intent.putExtra(Intent.EXTRA_TEXT, dealerName + "\n \n https://maps.google.com/maps?q=$dealerLati,$dealerLongi")
                                startActivity(Intent.createChooser(intent, "Share link!"))
                            }catch (e: Exception){}
                        }


                        override fun onCloseClick() {
                            try {
                                if (popUpforMatkerInfoRoute != null) {
                                    if (popUpforMatkerInfoRoute != null) {
                                        popUpforMatkerInfoRoute!!.dismiss()
                                    }
                                }
                            }catch (e: Exception){}
                        }
                    })
                } else {
                    // In state/city mode the tag must be the Dealer set by setDataForMarker1; any
                    // other tag fails the cast and no bubble opens.
                    infoBubble(context, selected.tag as ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer, object : FullInfoClickListener {
                        override fun onCloseClick() {
                            try {
                                if (popUpforMatkerInfo != null) {
                                    if (popUpforMatkerInfo != null) {
                                        popUpforMatkerInfo!!.dismiss()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        override fun onGetDeriction(address: String, dealerLat: String?, dealerLong: String?) {
                            Log.e("CCCCCCCLLIIICKED", "1")
                            try {
                                val i = Intent(this@ActivityDealerLocator, DealerLocationActivity::class.java)
                                i.putExtra("dealeraddress", address)
                                i.putExtra("dealerlat", dealerLat)
                                i.putExtra("dealerlongi", dealerLong)
                                startActivity(i)
                            } catch (e: Exception) {
                            }

                        }

                        override fun onBookService(dealerName: String, eosDealerCode: String, address: String, contactNo: String) {

                            try {

                                val intent = Intent(this@ActivityDealerLocator, VehicleListActivity::class.java)
                                intent.putExtra("from", "dealerlocator")
                                intent.putExtra("serviceName", dealerName)
                                intent.putExtra("serviceCode", eosDealerCode)
                                intent.putExtra("address", address)
                                intent.putExtra("serviceMobile", contactNo)
                                startActivity(intent)
                            } catch (e: Exception){}

                        }

                        override fun onShareInfo(dealerName: String, dealerLati: String, dealerLongi: String) {
                            try {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "text/plain"
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                                intent.putExtra(Intent.EXTRA_TEXT, dealerName + "\n \n https://maps.google.com/maps?q=$dealerLati,$dealerLongi")
                                startActivity(Intent.createChooser(intent, "Share link!"))
                            } catch (e: Exception){}
                        }

                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Shows a centred, non-focusable popup for one dealer, sets the icon and title from its type,
     * fills name, email, phone and address, and sends button taps to the listener. Any type other
     * than WORKSHOP, SHOWROOM or MBR gets the parts icon and title.
     */
    @SuppressLint("InflateParams")
    private fun infoBubble(
        context: Context,
        info: ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer,
        listener: FullInfoClickListener
    ) {
        try {
            val inflater: LayoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_dealer_info, null)
            // Stored in popUpforMatkerInfo so the next tap and every reset path can dismiss it.
            popUpforMatkerInfo = PopupWindow(
                dialogView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                false
            )
            popUpforMatkerInfo!!.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
            popUpforMatkerInfo!!.isTouchable = true
            dialogView.isClickable = true

            val btnDirection = dialogView.findViewById<LinearLayout>(R.id.llDirection)
            val btnBookService = dialogView.findViewById<LinearLayout>(R.id.llBookService)
            val imageShare = dialogView.findViewById<ImageView>(R.id.imageShare)
            val imageClose = dialogView.findViewById<ImageView>(R.id.imageClose)
            val tvCenterName = dialogView.findViewById<TextView>(R.id.tvCenterName)
            val tvDealerName = dialogView.findViewById<TextView>(R.id.tvDealerName)
            val tvEmailId = dialogView.findViewById<TextView>(R.id.tvEmailId)
            val tvContactNumber = dialogView.findViewById<TextView>(R.id.tvContactNumber)
            val tvAddress = dialogView.findViewById<TextView>(R.id.tvAddress)
            val imageCenter = dialogView.findViewById<ImageView>(R.id.imageCenter)
            try {
                val type = info.type
                // WORKSHOP records "WORKSHOP" as the last colour; every other type records
                // "DEALER", which refreshInfoBubble later draws yellow.
                if ("WORKSHOP" == type) { //Smart Service Center
                    markerType = type
                    lastselectedMarkerClr = "WORKSHOP"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("blue"))
                    tvCenterName.setText("Acme Smart Service Center")
                } else if ("SHOWROOM" == type) { // Vehicle Dealer and Authorized Service Center
                    markerType = "DEALER"
                    lastselectedMarkerClr = "DEALER"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("yellow"))
                    tvCenterName.setText("Vehicle Dealer and Authorized Service Center")
                } else if ("MBR" == type) { //Multi Brand Retailer
                    markerType = "DEALER"
                    lastselectedMarkerClr = "DEALER"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("mbr"))
                    tvCenterName.setText("Multi Brand Retailer")
                } else {
                    markerType = "DEALER"
                    lastselectedMarkerClr = "DEALER"
                    imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("egp"))
                    tvCenterName.setText("Acme Genuine Parts")
                }

                tvDealerName.setText(info.dealerName)
                tvEmailId.setText(info.email)
                tvContactNumber.setText(info.contactNo)
                tvAddress.setText(info.address)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                btnDirection.setOnClickListener {
                    listener.onGetDeriction(info.address, info.dealerLat, info.dealerLong)
                }
                btnBookService.setOnClickListener {
                    listener.onBookService(info.dealerName, info.eosDealerCode, info.address, info.contactNo)
                }
                imageShare.setOnClickListener {
                    // The share action passes the coordinates with !!, so a dealer without
                    // coordinates cannot be shared.
                    listener.onShareInfo(info.dealerName, info.dealerLat!!, info.dealerLong!!)
                }
                imageClose.setOnClickListener {
                    listener.onCloseClick()
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same popup as infoBubble, but for a route dealer wrapped in WorkshopInfo and stored in
     * popUpforMatkerInfoRoute. It returns the activity's view with id view, and refreshInfoBubble
     * does not use that value.
     */
    private fun routeInfoBubble(context: Context, info: WorkshopInfo, listener: FullInfoClickListener) : View?{
        val inflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_dealer_info, null)
        popUpforMatkerInfoRoute = PopupWindow(
            dialogView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            false
        )
        popUpforMatkerInfoRoute!!.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
        popUpforMatkerInfoRoute!!.setTouchable(true)
        dialogView.setClickable(true)

        val btnDirection = dialogView.findViewById<LinearLayout>(R.id.llDirection)
        val btnBookService = dialogView.findViewById<LinearLayout>(R.id.llBookService)
        val imageShare = dialogView.findViewById<ImageView>(R.id.imageShare)
        val imageClose = dialogView.findViewById<ImageView>(R.id.imageClose)
        val imageCenter = dialogView.findViewById<ImageView>(R.id.imageCenter)
        val tvCenterName = dialogView.findViewById<TextView>(R.id.tvCenterName)
        val tvDealerName = dialogView.findViewById<TextView>(R.id.tvDealerName)
        val tvEmailId = dialogView.findViewById<TextView>(R.id.tvEmailId)
        val tvContactNumber = dialogView.findViewById<TextView>(R.id.tvContactNumber)
        val tvAddress = dialogView.findViewById<TextView>(R.id.tvAddress)
        try {
            val type = info.fleet.type
            // Same type-to-icon mapping as infoBubble, with the same "DEALER" colour for every
            // non-workshop type.
            if ("WORKSHOP" == type) { //Smart Service Center
                markerType = type
                lastselectedMarkerClr = "WORKSHOP"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("blue"))
                tvCenterName.setText("Acme Smart Service Center")
            } else if ("SHOWROOM" == type) { // Vehicle Dealer and Authorized Service Center
                markerType = "DEALER"
                lastselectedMarkerClr = "DEALER"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("yellow"))
                tvCenterName.setText("Vehicle Dealer and Authorized Service Center")
            } else if ("MBR" == type) { //Multi Brand Retailer
                markerType = "DEALER"
                lastselectedMarkerClr = "DEALER"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("mbr"))
                tvCenterName.setText("Multi Brand Retailer")
            } else {
                markerType = "DEALER"
                lastselectedMarkerClr = "DEALER"
                imageCenter.setImageResource(VECVImageUtils.getMarkerDrawable("egp"))
                tvCenterName.setText("Acme Genuine Parts")
            }

            tvDealerName.setText(info.fleet.dealerName)
            tvEmailId.setText(info.fleet.email)
            tvContactNumber.setText(info.fleet.contactNo)
            tvAddress.setText(info.fleet.address)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            btnDirection.setOnClickListener {
                listener.onGetDeriction(
                    info.fleet.address,
                    info.fleet.dealerLat,
                    info.fleet.dealerLong
                )
            }
            btnBookService.setOnClickListener {
                listener.onBookService(
                    info.fleet.dealerName,
                    info.fleet.eosDealerCode,
                    info.fleet.address,
                    info.fleet.contactNo
                )
            }
            // Shares the route dealer's coordinate strings as given, without a null check.
            imageShare.setOnClickListener {
                listener.onShareInfo(
                    info.fleet.dealerName,
                    info.fleet.dealerLat,
                    info.fleet.dealerLong
                )
            }
            imageClose.setOnClickListener {
                listener.onCloseClick()
            }
        } catch (e: Exception) {
        }

        return findViewById(R.id.view)
    }

    /**
     * Creates the retailer cluster manager for route results, with its renderer and tap handlers,
     * and makes it the camera-idle listener in place of any earlier one.
     */
    private fun setUpClusterFilter(googleMap: GoogleMap) {
        try {
            clusterManagerFilter = ClusterManager<ResponseWorkshopShowroomList.MyItem>(this, mGoogleMap)
            //have custom marker icons
            mTruckMarkerRendererFilter = LocationMarkerDealerLocaterFilterRender(
                this, googleMap,
                clusterManagerFilter, "Multi Brand Retailer"
            )
            clusterManagerFilter.setRenderer(mTruckMarkerRendererFilter)

            // A cluster tap copies the cluster's items into a list and shows them in the card; an
            // empty or null cluster shows nothing. Returning false leaves the tap unconsumed.
            clusterManagerFilter.setOnClusterClickListener { cluster ->
                val fleetinClusterList = cluster.items
                if (fleetinClusterList != null) {
                    if (!fleetinClusterList.isEmpty()) {
                        val temp = ArrayList<ResponseWorkshopShowroomList.MyItem>()
                        for (myItem in fleetinClusterList) {
                            temp.add(myItem)
                        }

                        findViewById<CardView>(R.id.cardViewClusterA).setVisibility(View.VISIBLE)
                        createClusterInfoBubbleFilter(this, temp)
                    }
                }
                false
            }
            // A single-item tap shows that retailer alone and consumes the tap.
            clusterManagerFilter.setOnClusterItemClickListener { alertItem ->
                findViewById<CardView>(R.id.cardViewClusterA).setVisibility(View.VISIBLE)
                onClickClusterListVehicleFilter(alertItem)
                true
            }

            //let the cluster manager refresh the clusters when the camera stops after zoom/move
            mGoogleMap?.setOnCameraIdleListener(clusterManagerFilter)
        } catch (e: Exception) {
        }
    }

    /**
     * Wraps one tapped route retailer in a list so the single layout is used.
     */
    private fun onClickClusterListVehicleFilter(alertItem: ResponseWorkshopShowroomList.MyItem) {
        try {
            var temp = ArrayList<ResponseWorkshopShowroomList.MyItem>()
            temp.add(alertItem)

            createClusterInfoBubbleFilter(this, temp)
        } catch (e: Exception) {
        }
    }

    /**
     * Holds one nearby dealer record.
     */
    class Info(var fleet: ResponseNearByDelers.ResponseObject.Dealer)


    /**
     * Same card logic as createClusterInfoBubble, but for route retailers and with the pager
     * buttons imgLeft and imgRight.
     */
    @SuppressLint("InflateParams")
    private fun createClusterInfoBubbleFilter(activity: ActivityDealerLocator, fleetinClusterList: ArrayList<ResponseWorkshopShowroomList.MyItem>) {
        try {
            if (fleetinClusterList.size == 1) {
                // The card's old content is removed before the new bubble is added.
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()
                val clusterInfoBubble = LayoutInflater.from(activity).inflate(R.layout.dealer_multi_brand_item, null)
                clusterInfoBubble.findViewById<TextView>(R.id.tvAlertType).text = "Multi Brand Retailer"
                clusterInfoBubble.findViewById<TextView>(R.id.tvEmail).text = "Email not available"
                clusterInfoBubble.findViewById<TextView>(R.id.tvDealerShowroom).text = fleetinClusterList[0].getShopName()
                clusterInfoBubble.findViewById<TextView>(R.id.tvPhone).text = fleetinClusterList[0].getMobileNo()
                clusterInfoBubble.findViewById<TextView>(R.id.tvAddress).text = fleetinClusterList[0].getGeoLocation()
                clusterInfoBubble.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener {
                    try {
                        val intent = Intent(this, DealerLocationActivity::class.java)
                        intent.putExtra("dealeraddress", fleetinClusterList[0].getGeoLocation())
                        intent.putExtra("dealerlat", fleetinClusterList[0].getLatitude())
                        intent.putExtra("dealerlongi", fleetinClusterList[0].getLongitude())
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                clusterInfoBubble.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener {
                    try {
                        val intent = Intent(this, VehicleListActivity::class.java)
                        intent.putExtra("from", "dealerlocator")
                        intent.putExtra("serviceName", fleetinClusterList[0].getShopName())
                        intent.putExtra("serviceCode", "")
                        intent.putExtra("address", fleetinClusterList[0].getGeoLocation())
                        intent.putExtra("serviceMobile", fleetinClusterList[0].getMobileNo())
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                clusterInfoBubble.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener {
                    try {
                        val name = fleetinClusterList[0].getShopName()
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/plain"
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                        share.putExtra(Intent.EXTRA_TEXT, "$name\n \n https://maps.google.com/maps?q=${fleetinClusterList[0].getLatitude()},${fleetinClusterList[0].getLongitude()}")
                        startActivity(Intent.createChooser(share, "Share link!"))
                    } catch (e: Exception) {

                    }
                }
                clusterInfoBubble.findViewById<ImageView>(R.id.crossImg).setOnClickListener {
                    findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
                }
                findViewById<CardView>(R.id.cardViewClusterA).addView(clusterInfoBubble)

            } else if (fleetinClusterList.size > 1) {
                findViewById<CardView>(R.id.cardViewClusterA).removeAllViews()
                val clusterInfoBubDataFilter = layoutInflater.inflate(R.layout.dealer_multi_brand_multi_items, null)
                val imgLeft = clusterInfoBubDataFilter.findViewById<AppCompatImageView>(R.id.imgLeft)
                val imgRight = clusterInfoBubDataFilter.findViewById<AppCompatImageView>(R.id.imgRight)
                // Index of the dealer currently shown in the bubble
                var count = 0
                // Shows the first retailer; the left button stays enabled until the first tap at
                // index 0 dims it.
                setInfoBubbleDataFilter(clusterInfoBubDataFilter, fleetinClusterList, count)
                imgLeft.setOnClickListener {
                    try {
                        if (count == 0) {
                            imgLeft.alpha = 0.5f
                            imgLeft.isClickable = false
                        } else {
                            count--
                            if (count == 0) {
                                imgLeft.alpha = 0.5f
                                imgLeft.isClickable = false
                            }
                            imgRight.alpha = 1f
                            imgRight.isClickable = true
                            setInfoBubbleDataFilter(clusterInfoBubDataFilter, fleetinClusterList, count)
                        }

                    } catch (e: Exception) {
                    }
                }
                // With 2 items, the first right tap moves to index 1, which equals size - 1, so
                // the right button dims at once.
                imgRight.setOnClickListener {
                    try {
                        count++
                        if (count == fleetinClusterList.size - 1) {
                            imgRight.alpha = 0.5f
                            imgRight.isClickable = false
                        }
                        imgLeft.alpha = 1f
                        imgLeft.isClickable = true
                        setInfoBubbleDataFilter(clusterInfoBubDataFilter, fleetinClusterList, count)
                    } catch (e: Exception) {
                    }
                }
                findViewById<CardView>(R.id.cardViewClusterA).addView(clusterInfoBubDataFilter)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Binds the texts and actions for index count. The email text is left blank here, while the
     * state/city card says "Email not available".
     */
    private fun setInfoBubbleDataFilter(clusterInfoBubDataFilter: View, fleetinClusterList: ArrayList<ResponseWorkshopShowroomList.MyItem>, count: Int) {
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvAlertType).text = "Multi Brand Retailer"
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvEmail).text = ""
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvDealerShowroom).text = fleetinClusterList[count].getShopName()
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvPhone).text = fleetinClusterList[count].getMobileNo()
        clusterInfoBubDataFilter.findViewById<TextView>(R.id.tvAddress).text = fleetinClusterList[count].getGeoLocation()
        clusterInfoBubDataFilter.findViewById<LinearLayout>(R.id.lnyrgetDirection).setOnClickListener {
            try {
                val intent = Intent(this, DealerLocationActivity::class.java)
                intent.putExtra("dealeraddress", fleetinClusterList[count].getGeoLocation())
                intent.putExtra("dealerlat", fleetinClusterList[count].getLatitude())
                intent.putExtra("dealerlongi", fleetinClusterList[count].getLongitude())
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        clusterInfoBubDataFilter.findViewById<LinearLayout>(R.id.lnyrBookService).setOnClickListener {
            try {
                val intent = Intent(this, VehicleListActivity::class.java)
                intent.putExtra("from", "dealerlocator")
                intent.putExtra("serviceName", fleetinClusterList[count].getShopName())
                intent.putExtra("serviceCode", "")
                intent.putExtra("address", fleetinClusterList[count].getGeoLocation())
                intent.putExtra("serviceMobile", fleetinClusterList[count].getMobileNo())
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        clusterInfoBubDataFilter.findViewById<AppCompatImageView>(R.id.imgShare).setOnClickListener {
            try {
                val name = fleetinClusterList[count].getShopName()
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                share.putExtra(Intent.EXTRA_SUBJECT, "Dealer Details:-")
                share.putExtra(Intent.EXTRA_TEXT, "$name\n \n https://maps.google.com/maps?q=${fleetinClusterList[count].getLatitude()},${fleetinClusterList[count].getLongitude()}")
                startActivity(Intent.createChooser(share, "Share link!"))
            } catch (e: Exception) {
            }
        }
        clusterInfoBubDataFilter.findViewById<ImageView>(R.id.crossImg).setOnClickListener {
            findViewById<CardView>(R.id.cardViewClusterA).visibility = View.GONE
        }
    }

    /**
     * Stores the tapped marker before refreshInfoBubble reads it. Returning true consumes the tap,
     * so the map's default marker behaviour does not run. An exception returns false and leaves
     * the tap to the map.
     */
    override fun onMarkerClick(p0: Marker): Boolean {
        return try {
            selectedViewObject = p0
            refreshInfoBubble(mGoogleMap, this, p0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Points marker taps back at this activity after a map tap.
     */
    override fun onMapClick(p0: LatLng) {
        try {
            mGoogleMap!!.setOnMarkerClickListener(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Required by VehicalListInterface; this screen does nothing with the selection.
     */
    override fun selectedDays(s: String, pos: Int) {

    }
}
