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

class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface,
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    var activity: Activity? = null
    var mPref: SharedPreferenceUtils? = null
    var isFleetMonitoringOpen = false
    var mMapIsTouched = false
    var dealerresponse: Call<ResponseDealerLocators>? = null
    var workshopShowroomResponse: Call<ResponseWorkshopShowroomList>? = null
    var citylistpojo: Call<ModelGetCities>? = null
    var dealerList: Call<ResponseNearByDelers>? = null
    var selectedViewObject: Marker? = null
    var newViewMarker: Marker? = null
    var countvalue = 0
    var enroll = false
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"

    var stateList = ArrayList<String>()
    var citylist = ArrayList<String>()
    var dealerlist = ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.Dealer>()
    var listMbrEgp: java.util.ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp> =
        java.util.ArrayList<ResponseDealerLocators.ResponseObject.DealerLocatorResponse.DetailMbrEgp>()

    var showRoomWorkShopLst = ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.Dealer>()
    var mrbEgpLst = ArrayList<ResponseWorkshopShowroomList.ResponseObject.DealerLocatorResponse.DetailEgpMbr>()
    private var mGoogleMap: GoogleMap? = null
    private var mMapBounds: LatLngBounds? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * One cluster manager per response model, since their item types differ.
     */
    private var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>? = null
    private var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>? = null
    private var mTruckMarkerRenderer: LocationMarkerDealerLocatorRender? = null
    private var mTruckMarkerRendererFilter: LocationMarkerDealerLocaterFilterRender? = null
    var popUpforMatkerInfo: PopupWindow? = null
    var popUpforMatkerInfoRoute: PopupWindow? = null
    private val markers: List<Marker?> = ArrayList()
    private val routemarkers: List<Marker?> = ArrayList()
    var crntselectedMarkerClr = ""
    var lastselectedMarkerClr = ""
    var cityName = ""
    /**
     * Reading any lateinit view before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var etLocation: AppCompatTextView
    lateinit var etEndLocationFirst: AppCompatTextView
    lateinit var etEndLocationSecond: AppCompatTextView
    lateinit var etEndLocationThird: AppCompatTextView
    var count = ""
    var scr = ""
    /**
     * Java and reflection see this getter as getDeviceId_2 rather than getDeviceId.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId = ""
    var defaultStateText = "All"
    lateinit var dialogCityText: TextView
    var defaultCityText = "All"
    lateinit var dialogDealerText: TextView
    var defaultDealerText = "Workshop"
    lateinit var dialogStateText: TextView
    var preDelarship = "All"
    var preState = "All"
    var preCity = "All"
    var filterListString = ArrayList<String>()
    private var routeinfobubbleDialog = false
    private var normalFilter = false
    private var routeFilter = false
    private var isFirstTime = true
    var mapRoutesList = ArrayList<String>()
    private var ifRouteCreated = false
    /**
     * Coordinates are held as text. The "0.0" default parses to 0.0, so an unset point reads as
     * latitude 0, longitude 0.
     */
    var startLatitude: String = "0.0"
    var startLongitude: String = "0.0"

    var midLatitude: String = "0.0"
    var midLongitude: String = "0.0"

    var endLatitude: String = "0.0"
    var endLongitude: String = "0.0"

    var end2Latitude: String = "0.0"
    var end2Longitude: String = "0.0"

    private var preselectedLatitude = 0.0
    private var preselectedLongitude = 0.0
    private var selectedLatitude = 0.0
    private var selectedLongitude = 0.0

    private var isBackButtonClickedBeforApply = false
    private var isFiletrApply = false
    private var reset_clicked = false

    private var strachLevel = 4.0

    private var markerType = ""
    private var only_done = false
    private var addressFirst = ""
    private var addressSecond = ""
    private var addressThird = ""
    private var addressFourth = ""

    private var addressFirstApply = ""
    private var addressSecondApply = ""
    private var addressThirdApply = ""
    private var addressFourthApply = ""
    private var listOfRouteCordinates = ArrayList<LatLng>()
    private var m_mapRoute: Route? = null
    private var polylineFinal: Polyline? = null

    /**
     * Identifies this permission request when the result comes back.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Only fine location is requested at runtime.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Bound to the main looper, so posted work runs on the UI thread, where map and view calls
     * have to be made.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Built lazily so the activity is fully constructed before it is passed in as the adapter's
     * context; it is then created once per activity.
     */
    private val filterAdapter: FuelWithFilterAdapter by lazy {
        FuelWithFilterAdapter(
            this,
            filterListString
        )
    }

    /**
     * Gets the stateList object current at first access. Assigning a new list to stateList later
     * does not reach this adapter; only changes to that same list do.
     */
    private val adapterState: StateListWithFilterAdapter by lazy {
        StateListWithFilterAdapter(
            this,
            this, stateList, stateList
        )
    }
    /**
     * Same rule as adapterState: reassigning citylist after first access leaves this adapter on
     * the old list.
     */
    private val adapterCity: StateListWithFilterAdapter by lazy {
        StateListWithFilterAdapter(
            this, this, citylist, citylist
        )
    }

}
