/*
 * Shows AdBlue events for the filter and date range held by the host activity, either as a paged
 * list or as clustered markers on a Google map, and opens info popups when a marker or cluster is
 * tapped. onAttach captures the host, onViewCreated asks for the map asynchronously and schedules
 * the first load, and ApiToGetFuelFillData sends one page request. Its callback either replaces
 * fuelResponseList (first page) or appends to it (later pages), and then setFuelFillData rebuilds
 * the adapter and markers. The list and map panes share that one list, plus geoCoordinatesList for
 * camera bounds and the flags isApiCalledFirstTime, isPaginate and currentPagecount that steer
 * paging. The host pushes filter changes in through FuelManagementDataInterface; those calls only
 * reset state, and loads come from view setup, the sort spinner, scrolling and the refresh
 * methods.
 */
package `in`.here.volvo.android.fuelmanagement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.OnscrollUpdate
import `in`.here.volvo.android.fuelmanagement.model.AdBlueEventRequest
import `in`.here.volvo.android.fuelmanagement.model.AdBlueEventResponse
import `in`.here.volvo.android.fuelmanagement.model.AdblueViews
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.TooltipWindow
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.collections.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import `in`.here.volvo.android.utils.clusterBubbleBack

/**
 * Acts as its own FuelManagementDataInterface, which is handed to the host in onMapReady. It is
 * also the change listener of the toggleTDT button and the OnMapReadyCallback of the child
 * SupportMapFragment found in initialize.
 */
class AdBlueMngFragment : Fragment(),FuelManagementDataInterface,CompoundButton.OnCheckedChangeListener
    ,OnMapReadyCallback{
    // Set in onAttach only when the host is a FuelManagementActivity. Until then any use throws
    // UninitializedPropertyAccessException, which the surrounding try blocks swallow, so that step
    // quietly does nothing.
    lateinit var fuelManagementActivity: FuelManagementActivity
    // Zero-based page index sent as the page number of each request. The bottom-of-scroll handler
    // raises it by one before a load, onFailure lowers it again, and resetValue and
    // refreshDataType set it back to 0.
    var currentPagecount = 0
    var currentVisibleCountonList = 0
    private var floatMap: FloatingActionButton? = null
    // Compared with zero to pick between centring on the fixed default point and fitting the
    // camera to the markers; resetValue sets it to 0.
    var fuelFillCount = 0
    // While true, a new sort choice in the spinner skips the reset and the reload.
    var isFromReset: Boolean = false
    // Remembers whether the map pane or the list pane is selected, so showDataAfterApiCall can
    // restore the same pane after every load.
    var isMapLLVisible: Boolean = false
    var selectedViewObject: Marker? = null
    var mPref: SharedPreferenceUtils? = null
    // Positions of loaded rows that have both latitude and longitude. setFuelFillData appends to
    // it and setMapBounds reads it; resetValue and resetMap empty it.
    var geoCoordinatesList: ArrayList<LatLng> = ArrayList()
    private var mapFragment: SupportMapFragment? = null
    private var mGoogleMap: GoogleMap? = null
    // Null until onMapReady builds it in setUpClustererAdBlue, so every use before that either
    // checks for null or fails inside a try.
    private var clusterManagerAdBlue: ClusterManager<AdblueViews>? = null
    // Kind of filter sent as the request type. 1 needs no value; 2 to 5 each need a non-empty
    // value, as isvalidate checks, and refreshDataVal forces 2.
    var type: Int = 1
    // Filter value sent together with type; it is empty for type 1. The tabChanges path in
    // ApiToGetFuelFillData clears it.
    var value: String = ""
    // Only one popup is tracked at a time: showOverlayDialog replaces this reference on each call,
    // and hideOverLayDialog dismisses whichever popup it holds.
    var overlayDialog: PopupWindow? = null
    var tipWindow: TooltipWindow? = null
    // token and deviceId are read from preferences in onViewCreated, the device id after
    // decryption. They are passed with secretkey as the first three arguments of
    // getAdblueManagementTabData.
    var token = ""
    var deviceId = ""
    var secretkey = "YOUR_SECRET_KEY"
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    var sortingType: String = ""
    // Sort key sent with each request: VEHICLE, VOLUME or DATE_AND_TIME, chosen by spinner index
    // 0, 1 or 2. isvalidate refuses to load while it is empty.
    var sortingMethod: String = ""
    // Both dates are eight-digit yyyyMMdd day strings. The request appends 000000 to startDate and
    // 235959 to endDate, so equal dates cover one whole day.
    var startDate = ""
    var endDate = ""
    var threshold: String = ""
    // Decides how onResponse treats the next answer: true replaces fuelResponseList, false appends
    // to it. onResponse clears it after a usable first page; resetValue and refreshDataType set it
    // again.
    var isApiCalledFirstTime = true
    var isViewAll: Boolean = false
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    lateinit var scrollUpdater: OnscrollUpdate
    // Gate for the scroll-to-bottom load. It is cleared just before a next-page request and set
    // again by onResponse, or by onFailure after a failed later page, so one arrival at the bottom
    // fires one request.
    var isPaginate = false
    // Recomputed after each page from the accumulated row count; setFuelFillData stops paging once
    // currentPagecount equals it.
    var totalPageCount = 0
    // Row count of the most recent page. The scroll handler loads more only when it is above 9,
    // that is, when the last page came back full at 10 rows.
    var lastLoadedObjCount_Main = 0
    // Whether the filter header and map toggle are shown. The touch handler changes them only when
    // this says they are in the other state, so a long drag does not repeat the callback on every
    // move.
    var isViewVisible = true
    // Page size used for totalPageCount and setPaginatedData; the request itself always asks for
    // 10 rows.
    var limit = 10
    // Y of the last ACTION_DOWN on the list, in the view's pixel coordinates, used to measure the
    // drag distance.
    var startY: Int = 0
    lateinit var llManager: LinearLayoutManager
    var fuelManagementListAdapter: AdBlueManagementListAdapter? = null
    @SuppressLint("SimpleDateFormat")
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    // Rows of every page loaded since the last first-page response, in arrival order. The list
    // adapter, the map markers, the cluster replay in onMapReady and the expand-map and View All
    // actions all read it.
    var fuelResponseList = ArrayList<AdblueViews>()
    // True only after a first page with rows has arrived. While false, switching between list and
    // map runs resetValue instead of swapping panes.
    var isApiDataReceived = false
    var totalCount = 0
    var totalVol = 0.0
    // Remember whether the t_static and t_high_blue hints were shown, so switching back to the
    // list in onCheckedChanged can show them again.
    var isTextShowing = false
    var isTextShowingBlue = false
    // Set to this fragment in onViewCreated and handed to the host through
    // getValuesForEventsrequest once the map is ready.
    var fuelManagementDataInterface: FuelManagementDataInterface? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.adblue_fragment, container, false)
    }


    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
             if (isAdded && activity != null) {
                // Starts the asynchronous map request first. onMapReady may run before or after
                // the first page response, and in both orders the loaded rows end up in the
                // cluster manager.
                initialize()
                 (requireActivity() as FuelManagementActivity).findViewById<RadioButton>(R.id.rbAdblue).isChecked =
                     true
                 // floatMap gets its click handler later in showMapType, which runs only from
                 // onMapReady.
                 floatMap = view.findViewById(R.id.floatMap)
                 fuelManagementDataInterface = this
                 tipWindow = TooltipWindow(requireContext())
                 threshold = ""
                 sortingType = ""
                 sortingMethod = ""
                 mPref = SharedPreferenceUtils(context)
                 token = mPref?.getString("token", "").toString()
                 // The stored device id is decrypted before use. If the preference lookup yields
                 // null, the let is skipped and toString turns that null into the text null.
                 deviceId = mPref?.getString("deviceid", "")?.let {
                     OurServicesActivity.CryptoAES.decrypt(it)
                 }.toString()
                 // Clears CLICKEDONDETAIL. resetValue does nothing while that flag reads YES, and
                 // the date checks just below read it too.
                 mPref?.putString("CLICKEDONDETAIL", "")
                 viewInit()
                 requireView().findViewById<RelativeLayout>(R.id.rlLegacy).visibility =
                     View.VISIBLE
                 // When the flag reads neither YES nor No, both blocks run and start and end both
                 // become the previous calendar day, so the request covers that day from 000000 to
                 // 235959. When it reads No, only an empty startDate is filled.
                 if (mPref?.getString("CLICKEDONDETAIL", "") != "YES") {
                     if (startDate == "") {
                         val cal = Calendar.getInstance()
                         cal.add(Calendar.DATE, -1)
                         startDate = dateFormat.format(cal.time)
                         endDate = dateFormat.format(cal.time)
                     }
                     if (mPref?.getString("CLICKEDONDETAIL", "") != "No") {
                         val cal = Calendar.getInstance()
                         cal.add(Calendar.DATE, -1)
                         startDate = dateFormat.format(cal.time)
                         endDate = dateFormat.format(cal.time)
                     }
                 }
                 // Zeroes counters and page state and clears the map before the first request, so
                 // that request is handled as a first page.
                 resetValue()
                 requireView().findViewById<LinearLayout>(R.id.ll_fuel_tags).visibility = View.GONE
                 requireView().findViewById<LinearLayout>(R.id.ll_adblue_tags).visibility =
                     View.VISIBLE
                 isApiCalledFirstTime = true
                 // When the user comes from one vehicle, the load starts at once with that
                 // registration as the filter value; otherwise it is posted on the main thread
                 // 1000 ms later.
                 if ((activity as FuelManagementActivity).isComeFromSpecificVehicle) {
                     ApiToGetFuelFillData((activity as FuelManagementActivity).specificVehicleReg)
                 } else {
                     Handler(Looper.getMainLooper()).postDelayed({
                         // The delayed task checks the activity again because the fragment may
                         // have been detached during that second.
                         if (activity != null) {
                             Log.e("fdf", "$startDate, $endDate")
                             invalidateFilterViews((activity as FuelManagementActivity).fuelType)
                             // The general branch of ApiToGetFuelFillData ignores this argument
                             // and sends the current type and value.
                             ApiToGetFuelFillData("nnooo3")
                         }
                     }, 1000)
                 }
             }
        } catch (e: Exception) {
        }
    }


    @SuppressLint("SimpleDateFormat", "SetTextI18n", "ClickableViewAccessibility")
    private fun viewInit() {
        try {
            mPref?.putString("ISUPDATEDCUSTOMERLOG","")
            // Vertical drags on the list show or hide the filter header and map toggle.
            // ACTION_DOWN returns true, so the press is consumed before the RecyclerView's own
            // handling; ACTION_MOVE and ACTION_UP return false and pass on.
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                .setOnTouchListener { _, event ->
                    when (event!!.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startY = event.y.toInt()
                            return@setOnTouchListener true
                        }
                        MotionEvent.ACTION_UP -> {
                            return@setOnTouchListener false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val currentY = event.y
                            // A negative difference means the finger moved down: going from 300 to
                            // 450 gives -150, past -120, so the header is shown. Moving up from
                            // 500 to 350 gives 150, past 120, so it is hidden; smaller moves
                            // change nothing.
                            if (startY - currentY < -120f) {
                                if (!isViewVisible) {
                                    scrollUpdater.scrollBehave("VISIBLE")
                                    requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility =
                                        View.VISIBLE
                                    isViewVisible = true
                                }
                            } else if (startY - currentY > 120f) {
                                if (isViewVisible) {
                                    scrollUpdater.scrollBehave("Gone")
                                    requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility =
                                        View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility =
                                        View.GONE
                                    isViewVisible = false
                                }
                            }
                            return@setOnTouchListener false
                        }
                    }
                    false
                }
            requireView().findViewById<ImageView>(R.id.tvInfo).visibility = View.VISIBLE
            // Placeholder count until the first response writes the server's total.
            requireView().findViewById<TextView>(R.id.tvTotalEvents).text =
                "0 " + (activity as FuelManagementActivity).tabType
            // The three entries of this array line up with spinner indices 0, 1 and 2, which the
            // listener below maps to the sort keys.
            val options = resources.getStringArray(R.array.fuelmanage_sortby)
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setItems(options.toMutableList())
            // The selection listener is registered further down, so this preselection loads
            // nothing; sortingMethod is set to the matching key by hand.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
            sortingMethod = "VEHICLE"
            // threshold is set to 0 here but is not part of the request.
            threshold = "0"
            requireView().findViewById<ImageView>(R.id.tvInfo).setOnClickListener {
                fuelManagementActivity.startActivity(Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java))
            }
            requireView().findViewById<LinearLayout>(R.id.ll_view_details)
                .setOnClickListener {
                    fuelManagementActivity.startActivity(
                        Intent(
                            fuelManagementActivity,
                            FuelManagemtTnCActivity::class.java
                        )
                    )
                }
            val spinnerSortby = requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy)
            try {
                // Ties the spinner popup to the host's lifecycle; the as? cast yields null when
                // the host is not a LifecycleOwner.
                spinnerSortby.lifecycleOwner = activity as? LifecycleOwner
                // An index outside 0 to 2 keeps the previous sortingMethod. Any selection hides
                // both hints and forgets them. Then, if the filter passes isvalidate, it clears
                // paging and reloads from page 0.
                spinnerSortby.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                        when (newIndex) {
                            0 -> {
                                sortingMethod = "VEHICLE"
                            }
                            1 -> {
                                sortingMethod = "VOLUME"
                            }
                            2 -> {
                                sortingMethod = "DATE_AND_TIME"
                            }
                        }
                        requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.t_high_blue).visibility =
                            View.GONE
                        isTextShowing = false
                        isTextShowingBlue = false
                        if (isvalidate() && !isFromReset && activity != null) {
                            resetValue()
                            // The reload is sent only while the fragment is resumed; in any other
                            // state the values are still reset, but nothing is requested.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                ApiToGetFuelFillData("nnooo1")
                            }
                        }
                    }
            } catch (ex: Exception) {
            }
            // Tapping outside the open spinner closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).dismiss()
                }
            // List tab: shows the sort row, hides View All and restyles the two tabs. The panes
            // swap only once data has arrived; otherwise resetValue shows the empty state.
            requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener {
                try {
                    requireView().findViewById<LinearLayout>(R.id.llType).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lllist)
                        .setBackgroundResource(R.drawable.bluebackleft)
                    requireView().findViewById<LinearLayout>(R.id.llmap)
                        .setBackgroundResource(R.drawable.greybackright)
                    requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.white
                            )
                        )
                    requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.colorLightGrey
                            )
                        )
                    val fontBold = ResourcesCompat.getFont(
                        fuelManagementActivity,
                        R.font.montserrat_bold
                    )
                    val fontRegular = ResourcesCompat.getFont(
                        fuelManagementActivity,
                        R.font.montserrat_regular
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tvlist).typeface =
                        fontBold
                    requireView().findViewById<AppCompatTextView>(R.id.tvmap).typeface =
                        fontRegular
                    if (isApiDataReceived) {
                        isMapLLVisible = false
                        requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                            .scrollToPosition(0)
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                            View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                            View.VISIBLE
                    } else {
                        resetValue()
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // Map tab, the mirror of the list tab. After the panes swap, the camera is centred on
            // the default point when fuelFillCount is 0 and otherwise fitted to the loaded
            // positions.
            requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener {
                try {
                    requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llmap)
                        .setBackgroundResource(R.drawable.bluebackright)
                    requireView().findViewById<LinearLayout>(R.id.lllist)
                        .setBackgroundResource(R.drawable.greybackleft)
                    requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.white
                            )
                        )
                    requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.colorLightGrey
                            )
                        )
                    val fontBold = ResourcesCompat.getFont(
                        fuelManagementActivity,
                        R.font.montserrat_bold
                    )
                    val fontRegular = ResourcesCompat.getFont(
                        fuelManagementActivity,
                        R.font.montserrat_regular
                    )
                    requireView().findViewById<AppCompatTextView>(R.id.tvlist).typeface =
                        fontRegular
                    requireView().findViewById<AppCompatTextView>(R.id.tvmap).typeface =
                        fontBold
                    if (isApiDataReceived) {
                        isMapLLVisible = true
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                            View.GONE
                        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                            View.VISIBLE
                        if (fuelFillCount == 0) {
                            moveToCenter()
                        } else {
                            setMapBounds()
                        }
                    } else {
                        resetValue()
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // View All waits 1000 ms behind a progress dialog, then passes every loaded row to
            // setFuelFillData with an empty flag. Markers are added again and the camera is
            // refitted, but the adapter and paging state are left alone.
            requireView().findViewById<LinearLayout>(R.id.llFMViewAll).setOnClickListener {
                try {
                    isViewAll = true
                    ProgressDialogUtils.getInstance()
                        .showProgress(fuelManagementActivity, false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        ProgressDialogUtils.getInstance().hideProgress()
                        setFuelFillData(fuelResponseList, "")
                    }, 1000)
                } catch (e: java.lang.Exception) {
                }
            }
            // The scroll listener below reads llManager, so it has to be assigned before that
            // listener can fire.
            llManager =
                LinearLayoutManager(fuelManagementActivity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).layoutManager =
                llManager
            // Tracks how far the list has been read. Loading more is driven by the
            // NestedScrollView handler below, and setFuelFillData enables or disables this
            // listener as paging continues or stops.
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                @SuppressLint("SetTextI18n")
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Positions are zero-based, so adding one gives a count: with rows 0 to 6
                    // fully shown, this is 7.
                    currentVisibleCountonList =
                        llManager.findLastCompletelyVisibleItemPosition() + 1
                }

                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                }
            }
            recyclerViewScrollListener?.let {
                requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                    .addOnScrollListener(it)
            }
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height: content of 3000 px in a 1200 px view reaches it at scrollY 1800. Loading
            // also needs isPaginate and a full last page.
            if (requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner) != null) {
                requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner)!!
                    .setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                        // Load the next page once the list is scrolled to its bottom
                        if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight && isPaginate
                            && lastLoadedObjCount_Main > 9
                        ) {
                            // Cleared before the request, so further scroll events at the bottom
                            // are ignored until a callback sets it again. The page index is raised
                            // first, so the request asks for the next page.
                            isPaginate = false
                            currentPagecount += 1
                            ApiToGetFuelFillData("nnooo2")
                        }
                    }
            }
            // Opens the full map screen with all loaded rows as JSON plus the fuel type, and
            // stores No under CLICKEDONDETAIL for the checks in onViewCreated and resetValue. A
            // failure here, such as a host of another type, shows a short Error toast.
            requireView().findViewById<CardView>(R.id.ivExpandMap).setOnClickListener {
                try {
                    val fuelMngList: String = Gson().toJson(fuelResponseList)
                    val fuelType = (activity as FuelManagementActivity).fuelType
                    mPref?.putString("CLICKEDONDETAIL", "No")
                    val intent = Intent(
                        fuelManagementActivity,
                        FuelManagementMapActivity::class.java
                    )
                    intent.putExtra(
                        "fuel_mng_data", fuelMngList
                    )
                    intent.putExtra(
                        "tab_index", fuelType
                    )
                    intent.putExtra(
                        "isFromAdBlue", "yes"
                    )
                    intent.putExtra(
                        "fragment", "adblue"
                    )
                    fuelManagementActivity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Toast.makeText(
                        fuelManagementActivity,
                        "Error",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Shows the tooltip anchored to the info icon; onDestroy dismisses it if it is still
            // open.
            requireView().findViewById<AppCompatImageView>(R.id.info_legacy).setOnClickListener {
                tipWindow?.showToolTip(requireView().findViewById<AppCompatImageView>(R.id.info_legacy))
            }
        } catch (e: Exception) {
        }
    }

    // Dismisses an open tooltip before the fragment goes away, so its window is not left showing.
    override fun onDestroy() {
        if (tipWindow?.isTooltipShown == true) {
            tipWindow?.dismissTooltip()
        }
        super.onDestroy()
    }

    // Checks the rules in order and stops at the first broken one, showing its message and
    // returning false. For example, type 3 with an empty value shows the select-model message,
    // while type 1 with any value passes as long as sortingMethod is set.
    fun isvalidate(): Boolean {
        if ((type == 2) && value.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity,
                resources.getString(
                    R.string.please_select_vehicle
                )
            )
            return false
        } else if ((type == 3) && value.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity,
                resources.getString(
                    R.string.please_select_model
                )
            )
            return false
        } else if ((type == 4) && value.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity,
                resources.getString(R.string.please_select_pilot)
            )
            return false
        } else if ((type == 5) && value.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity,
                resources.getString(
                    R.string.please_select_group
                )
            )
            return false
        } else if (sortingMethod.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity,
                resources.getString(R.string.please_select_sortby)
            )
            return false
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        requireView().findViewById<RelativeLayout>(R.id.rlLegacy).visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        try {
            super.onAttach(activity)
            if (activity is FuelManagementActivity) {
                fuelManagementActivity = activity
            }
            scrollUpdater = context as OnscrollUpdate
        } catch (e: Exception) {
        }
    }

    // Called by the host with the filter and date range. When nothing differs, the call does
    // nothing; otherwise the new values are stored and resetValue clears the old results. No
    // request is sent here.
    override fun getStoppageidlingFuelRefillRequestValue(
        type: Int,
        value: String,
        startDate: String,
        enddate: String
    ) {
        try {
            if (this.type != type || this.value != value || this.startDate != startDate || this.endDate != enddate) {
                this.type = type
                this.value = value
                this.startDate = startDate
                this.endDate = enddate
                resetValue()
            }
        } catch (e: Exception) {
        }
    }

    // Same as the method above, but only for type and value; the dates stay as they are.
    override fun resetAdapter(type: Int, value: String) {
        if (this.type != type || this.value != value) {
            this.value = value
            this.type = type
            resetValue()
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetValue() {
        try {
            if (mPref?.getString("CLICKEDONDETAIL", "") != "YES" && isAdded && activity != null) {
                totalCount = 0
                requireView().findViewById<TextView>(R.id.tvTotalEvents)?.text =
                    "0 Total Events"
                totalVol = 0.0
                totalPageCount = 0
                currentPagecount = 0
                isPaginate = false
                // With this true again, the next response replaces the list instead of appending
                // to it.
                isApiCalledFirstTime = true
                fuelFillCount = 0
                // The panes are switched only when all three containers are present in the view.
                if ((requireView().findViewById<LinearLayout>(R.id.lisview)
                        ?: null) != null && (requireView().findViewById<LinearLayout>(
                        R.id.mapContainerLayout
                    )
                        ?: null) != null && (requireView().findViewById<LinearLayout>(R.id.ll_no_data)
                        ?: null) != null
                ) {
                    requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                        View.VISIBLE
                    if ((requireView().findViewById<LinearLayout>(R.id.mapContainerLayout)
                            ?: null) != null
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                            View.GONE
                        if (fuelResponseList.isEmpty()) {
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                                View.VISIBLE
                        }
                    }
                    if (activity != null) {
                        requireView().findViewById<TextView>(R.id.pleaseSelectFilter).text =
                            resources.getString(R.string.txt_no_event_det_range)
                    }
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                        View.GONE
                    if (fuelResponseList.isEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                            View.VISIBLE
                    }
                }
                requireView().findViewById<TextView>(R.id.pleaseSelectFilter).text =
                    resources.getString(R.string.txt_no_event_det_range)
                if ((requireView().findViewById<TextView>(R.id.noDataFoundTv)
                        ?: null) != null
                ) {
                    requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.GONE
                }
                hideOverLayDialog()
                // Calling cluster() after clearItems makes the renderer drop the markers it has
                // already drawn.
                if (clusterManagerAdBlue != null) {
                    clusterManagerAdBlue!!.clearItems()
                    clusterManagerAdBlue!!.cluster()
                }
                geoCoordinatesList.clear()
                mGoogleMap?.clear()
                // Clearing the flag at the end means the next call runs its full reset.
                mPref?.putString("CLICKEDONDETAIL", "")
            }
        } catch (e: java.lang.Exception) {
        }
    }

    // The map half of resetValue: it clears the popup, cluster items, coordinates, map shapes and
    // the CLICKEDONDETAIL flag, but counters, paging and panes stay as they are.
    private fun resetMap() {
        try {
            hideOverLayDialog()
            if (clusterManagerAdBlue != null) {
                clusterManagerAdBlue!!.clearItems()
                clusterManagerAdBlue!!.cluster()
            }
            geoCoordinatesList.clear()
            mPref?.putString("CLICKEDONDETAIL", "")
            mGoogleMap?.clear()
        } catch (e: java.lang.Exception) {
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun ApiToGetFuelFillData(specificVehicleReg: String) {
        try {
            if (isAdded && activity != null) {
                ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
                var requestData:AdBlueEventRequest.Request.RequestData
                // The specific-vehicle flag is consumed on use, so only the first load after
                // arriving from one vehicle filters by the given registration; later loads use
                // type and value.
                if ((activity as FuelManagementActivity).isComeFromSpecificVehicle) {
                    (activity as FuelManagementActivity).isComeFromSpecificVehicle = false
                    requestData = AdBlueEventRequest.Request.RequestData(
                    false,
                    type,
                    specificVehicleReg,
                    "$startDate${"000000"}", "$endDate${"235959"}",
                    10,
                    currentPagecount,
                    "DESCENDING",
                    sortingMethod
                    )
                } else {
                    // After a tab change, the filter resets to type 1 with no value and the range
                    // to the previous day. tabChanges itself is not cleared here, so every load
                    // repeats this reset while the host keeps it true.
                    if ((activity as FuelManagementActivity).tabChanges) {
                        type = 1
                        value = ""
                        val cal = Calendar.getInstance()
                        val cal1 = Calendar.getInstance()
                        cal.add(Calendar.DATE, -1)
                        startDate = dateFormat.format(cal.time)
                        cal1.add(Calendar.DATE, -1)
                        endDate = dateFormat.format(cal1.time)
                    }
                    requestData = AdBlueEventRequest.Request.RequestData(
                    false,
                    type,
                    value,
                    "$startDate${"000000"}", "$endDate${"235959"}",
                    10,
                    currentPagecount,
                        "DESCENDING",
                    sortingMethod
                    )
                    Log.d("fuelvalBBBBBBB", "${Gson().toJson(requestData)}")
                }
                var reqObj = AdBlueEventRequest(AdBlueEventRequest.Request(requestData))
                // The client, the service and the call may each be null; in that case nothing is
                // enqueued.
                val call: Call<AdBlueEventResponse>? = ApiClient.getApiClientSecure()
                    ?.create(ApiInterface::class.java)?.getAdblueManagementTabData(
                        token,
                        secretkey,
                        deviceId,
                    reqObj
                    )

                // enqueue runs the request off the main thread and, on Android, delivers both
                // callbacks back on it, so they can touch views directly.
                call?.enqueue(object : Callback<AdBlueEventResponse> {
                    override fun onResponse(
                        call: Call<AdBlueEventResponse>,
                        response: Response<AdBlueEventResponse>
                    ) {
                        try {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Set before the status check, so scroll paging is allowed again after
                            // any HTTP answer, including an error.
                            isPaginate = true
                            if (response.isSuccessful()) {
                                    // First page: the rows replace fuelResponseList. A missing
                                    // responseObject or reports keeps this flag true, so the next
                                    // answer is again handled as a first page.
                                    if (isApiCalledFirstTime) {
                                        isApiCalledFirstTime = false
                                        if (response.body()?.responseObject != null) {
                                            if (response.body()?.responseObject?.reports != null) {
                                                // Only a non-empty adblueViews list counts as data;
                                                // a null or empty list falls to the branch that
                                                // clears the list and shows the empty state.
                                                if (response.body()?.responseObject?.reports?.adblueViews != null && response.body()?.responseObject?.reports?.adblueViews!!.isNotEmpty()
                                                ) {
                                                    val llNodata =
                                                        requireView().findViewById<LinearLayout>(R.id.ll_no_data)
                                                    if (llNodata != null && llNodata.visibility != View.GONE) {
                                                        llNodata.visibility = View.GONE
                                                    }
                                                    // Ten rows here keep scroll paging possible; fewer
                                                    // stop it.
                                                    lastLoadedObjCount_Main =
                                                        response.body()?.responseObject?.reports?.adblueViews?.size ?: 0
                                                    fuelResponseList.clear()
                                                    if (response.body()?.responseObject?.reports?.adblueViews != null
                                                        && response.body()?.responseObject?.reports?.adblueViews!!.size > 0
                                                    ) {
                                                        // The tap on llAllFuelMList is wired only here, with
                                                        // a JSON snapshot of this first-page response; pages
                                                        // appended later are not part of it.
                                                        response.body()?.let { passDataToList(it) }
                                                        isApiDataReceived = true
                                                        fuelResponseList.addAll(
                                                            response.body()?.responseObject?.reports?.adblueViews!!
                                                        )
                                                        if (response.body()?.responseObject?.reports?.totalEventCount != null) {
                                                            // The total shown is the server's totalEventCount,
                                                            // not the number of loaded rows.
                                                            requireView().findViewById<TextView>(R.id.tvTotalEvents)?.text =
                                                                "${response.body()?.responseObject?.reports?.totalEventCount} Total Events"
                                                        }
                                                        // The page count is recomputed after every page:
                                                        // (size + limit) / limit. So 10 rows give (10+10)/10
                                                        // = 2 and 7 rows give 1. Because currentPagecount is
                                                        // still 0 after the first page, 10 rows keep paging
                                                        // on.
                                                        totalPageCount =
                                                            (fuelResponseList.size + limit) / limit
                                                        // Draws the markers, rebuilds the adapter and
                                                        // decides whether paging continues.
                                                        setFuelFillData(
                                                            fuelResponseList,
                                                            "yes"
                                                        )
                                                    } else {
                                                        totalPageCount = 0
                                                        isApiDataReceived = false
                                                        resetValue()
                                                    }
                                                } else {
                                                    totalPageCount = 0
                                                    isApiDataReceived = false
                                                    fuelResponseList.clear()
                                                    resetValue()
                                                }
                                            } else {
                                                totalPageCount = 0
                                                isApiDataReceived = false
                                                isApiCalledFirstTime = true
                                                resetValue()
                                            }
                                        }  else {
                                            totalPageCount = 0
                                            isApiDataReceived = false
                                            isApiCalledFirstTime = true
                                            resetValue()
                                        }

                                    } else {
                                        // Later page: rows are appended. With 20 rows after two
                                        // full pages, totalPageCount is (20+10)/10 = 3 against a
                                        // currentPagecount of 1, so paging stays on. If a third
                                        // page brings 4 rows, 24 rows still give 3, but a
                                        // lastLoadedObjCount_Main of 4 stops the scroll handler.
                                        if (response.body()?.responseObject?.reports?.adblueViews != null) {
                                            fuelResponseList.addAll(response.body()?.responseObject?.reports?.adblueViews!!)
                                        }
                                        lastLoadedObjCount_Main =
                                            response.body()?.responseObject?.reports?.adblueViews?.size ?: 0

                                        // The old adapter is refreshed first, but setFuelFillData
                                        // then replaces it with a new one built from the whole
                                        // list. It also calls setMapMarkers for every accumulated
                                        // row, not only the new ones.
                                        fuelManagementListAdapter?.refreshData(fuelResponseList)
                                        totalPageCount = (fuelResponseList.size + limit) / limit
                                        setFuelFillData(fuelResponseList, "yes")
                                    }

                            } else {
                                // Any non-2xx status clears the results. A 401 shows the
                                // session-expired popup, built with a fresh SharedPreferenceUtils;
                                // every other status shows the generic response error.
                                totalPageCount = 0
                                ProgressDialogUtils.getInstance().hideProgress()
                                isApiDataReceived = false
                                resetValue()
                                if (response.code() == 401) {// session expired
                                    val mPref = SharedPreferenceUtils(fuelManagementActivity)
                                    CommonMethods.dialogtokenPopup(
                                        fuelManagementActivity,
                                        mPref,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                } else {
                                    CommonMethods.openToastMessagePopup(
                                        fuelManagementActivity,
                                        resources.getString(R.string.something_wrong_with_response)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // A network failure hides the progress and marks the data as not received.
                    // A failed further page steps the page index back so it can be loaded again.
                    // The list and map keep what they already show.
                    override fun onFailure(call: Call<AdBlueEventResponse>, t: Throwable) {
                        totalPageCount = 0
                        ProgressDialogUtils.getInstance().hideProgress()
                        isApiDataReceived = false
                        if (currentPagecount > 0) {
                            currentPagecount -= 1
                            isPaginate = true
                        }
                    }
                })
            }
        } catch (e: java.lang.Exception) {
        }
    }
    // Passes the first currentPagecount times limit rows on: page 2 with limit 10 gives rows 0 to
    // 19. On page 0 the slice is empty and nothing is drawn.
    private fun setPaginatedData() {
        val list = fuelResponseList.take(currentPagecount * limit)
        if (list.isNotEmpty()) {
            setFuelFillData(list,"Yes")
        }
    }
    // Fits the camera around every stored position with 200 px of padding. The move waits for the
    // map-loaded callback because a bounds update with padding needs the map's size. A null bounds
    // leaves the camera as it is.
    private fun setMapBounds() {
        try {
            val latLngBound = CommonMethods.calculateBounds(geoCoordinatesList)
            if (latLngBound != null) {
                mGoogleMap?.setOnMapLoadedCallback {
                    val cu = CameraUpdateFactory.newLatLngBounds(latLngBound, 200)
                    mGoogleMap?.moveCamera(cu)
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    // Adds a cluster item for each row and its position for the bounds, refits the camera and
    // restores the selected pane. A non-empty isAddInList also rebuilds the adapter from list and
    // settles paging; the empty flag from View All skips that part.
    private fun setFuelFillData(list: List<AdblueViews>, isAddInList: String) {
        try {
            if (isAdded && activity != null) {
                if (list.isNotEmpty()) {
                    for (element in list) {
                        val lat = element.latitude
                        val long = element.longitude
                        // Rows without both coordinates add nothing to the bounds but are still
                        // handed to the cluster manager.
                        if (lat != null && long != null) {
                            geoCoordinatesList.add(LatLng(lat, long))
                        }
                        setMapMarkers(element)
                    }
                    setMapBounds()
                }
                showDataAfterApiCall()
                if (isAddInList.isNotEmpty()) {

                    // One row with approxRefill 1 is enough to show the t_static hint and remember
                    // it for the list toggle. With no such row, the hint keeps its current
                    // visibility.
                    for (i in list.indices) {
                        if (list[i].approxRefill == 1) {
                            requireView().findViewById<TextView>(R.id.t_static).visibility =
                                View.VISIBLE
                            isTextShowing = true
                            break
                        }
                    }
                    // A new adapter over the given list replaces the old one on every call; the
                    // constant 3 and the date range are passed through unchanged.
                    fuelManagementListAdapter = AdBlueManagementListAdapter(
                        fuelManagementActivity,
                        list,
                        3,
                        startDate,
                        endDate
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).adapter =
                        fuelManagementListAdapter
                    // Paging stops when the page index reaches totalPageCount. Otherwise
                    // isPaginate stays true, and lastLoadedObjCount_Main decides in the scroll
                    // handler whether another page is requested.
                    if (currentPagecount == totalPageCount) {
                        isPaginate = false
                        recyclerViewScrollListener?.disableScrollListener()
                    } else {
                        isPaginate = true
                        recyclerViewScrollListener?.enableScrollListener()
                    }
                }

            }
        } catch (e: Exception) {
        }
    }



    // Captures the response as JSON at this moment and makes llAllFuelMList open the list screen
    // with it and the host's tab type. A failure while wiring the tap shows an Error toast.
    fun passDataToList(resp: AdBlueEventResponse) {
        try {
            val gson = Gson()
            val myJson = gson.toJson(resp)
            requireView().findViewById<FrameLayout>(R.id.llAllFuelMList)
                .setOnClickListener {
                    val intent = Intent(
                        fuelManagementActivity,
                        FuelManagementListActivity::class.java
                    )
                    intent.putExtra("fuel_mng_data", myJson)
                    intent.putExtra("tab_type", (activity as FuelManagementActivity).tabType)
                    fuelManagementActivity.startActivity(intent)
                }
        } catch (e: Exception) {
            Toast.makeText(
                fuelManagementActivity,
                "Error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun passDataToOtherPage(list: List<AdblueViews>) {
    }


    // clusterManagerAdBlue is created in onMapReady. Before that the !! throws, the catch swallows
    // it, and onMapReady adds the row's marker later.
    private fun setMapMarkers(fuelTheftViewsItem: AdblueViews) {
        try {
            FuelManagementMapActivity.InfoAdBlue(
                fuelTheftViewsItem
            )
            clusterManagerAdBlue!!.addItem(fuelTheftViewsItem)
        } catch (ex: java.lang.Exception) {
        }
    }

    // Looks up the map fragment embedded in the layout and asks for the map; onMapReady runs once
    // the map is available. If the lookup finds nothing, no map is ever set up.
    private fun initialize() {
        try {
            mapFragment = childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        } catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Move the camera to the defined target with a custom zoom level
     *
     * @param loc  Location used as a target
     * @param zoom Zoom level to apply on the camera
     */
    private fun animateCamera(loc: LatLng, zoom: Float) {
        try {
            mGoogleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    loc,
                    zoom
                )
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Move the camera to the default target with an initial zoom level
     */
    private fun moveToCenter() {
        try {
            if (mGoogleMap != null) {
                // The MarkerOptions only carries the fixed position; no marker is added to the
                // map. The camera jumps there at zoom 7.
                val markerOptions = MarkerOptions()
                    .position(
                        LatLng(
                            20.593683,
                            78.962883
                        )
                    )
                    .title("")
                animateCamera(markerOptions.position, 7f)
            }
        } catch (e: java.lang.Exception) {
        }
    }



    // Order matters here: mGoogleMap is stored before the clusterer is built, because the renderer
    // takes that field. Rows loaded earlier are then replayed into the cluster manager and
    // clustered, but the camera still ends on the fixed centre point.
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            setUpClustererAdBlue(googleMap)
            fuelResponseList.forEach { setMapMarkers(it) }
            clusterManagerAdBlue?.cluster()
            moveToCenter()
            if (isAdded && activity != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(
                    resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                // Marks Normal as the current map type and wires the map-type menu; both need the
                // view, which is why the attachment check comes first.
                showMapType()
            }
            // Hands this fragment, as FuelManagementDataInterface, to the host once the map
            // exists.
            fuelManagementDataInterface?.let { fuelManagementActivity.getValuesForEventsrequest(it) }
            mGoogleMap?.uiSettings?.isCompassEnabled = false
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        } catch (e: java.lang.Exception) {
        }
    }

    // Re-applies the pane and tab styling that matches isMapLLVisible after a load. The list side
    // also scrolls back to the top; the map side centres on the default point only while
    // fuelFillCount is 0.
    private fun showDataAfterApiCall() {
        try {
            if (isAdded && activity != null) {
                if (isMapLLVisible.not()) {
                    requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lllist)
                        .setBackgroundResource(R.drawable.bluebackleft)
                    requireView().findViewById<LinearLayout>(R.id.llmap)
                        .setBackgroundResource(R.drawable.greybackright)
                    requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.white
                            )
                        )
                    requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.colorLightGrey
                            )
                        )
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                        .scrollToPosition(0)
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                        View.GONE
                    requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llmap)
                        .setBackgroundResource(R.drawable.bluebackright)
                    requireView().findViewById<LinearLayout>(R.id.lllist)
                        .setBackgroundResource(R.drawable.greybackleft)
                    requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.white
                            )
                        )
                    requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                        .setTextColor(
                            ContextCompat.getColor(
                                fuelManagementActivity,
                                R.color.colorLightGrey
                            )
                        )
                    if (fuelFillCount == 0) {
                        moveToCenter()
                    }
                    requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                        View.VISIBLE
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /*Sets up custom cluster node for google maps*/
    private fun setUpClustererAdBlue(googleMap: GoogleMap) {
        // Builds the cluster manager with the custom renderer and routes the map's camera-idle and
        // marker-tap events through it. That way clusters regroup after each camera move and taps
        // reach the handlers below.
        try {
            clusterManagerAdBlue = ClusterManager(fuelManagementActivity, googleMap)
            clusterManagerAdBlue!!.renderer =
                CustomMarkerRendererAdBlue(fuelManagementActivity, mGoogleMap, clusterManagerAdBlue!!)
            // Tapping a cluster either opens a pager over its rows or closes the open popup;
            // returning true tells the cluster manager the tap is handled.
            clusterManagerAdBlue!!.setOnClusterClickListener(
                ClusterManager.OnClusterClickListener { cluster ->
                    refreshViewCluster(
                        mGoogleMap,
                        fuelManagementActivity,
                        cluster.items
                    )
                    true
                })
            // Tapping a single marker replaces any open popup with that row's bubble.
            clusterManagerAdBlue!!.setOnClusterItemClickListener(
                ClusterManager.OnClusterItemClickListener { item ->

                    refreshViewSmall(
                        mGoogleMap,
                        fuelManagementActivity,
                        item
                    )
                    true
                })

            googleMap.setOnCameraIdleListener(clusterManagerAdBlue)
            googleMap.setOnMarkerClickListener(clusterManagerAdBlue)
        } catch (e: java.lang.Exception) {
        }
    }

    /*Display the Map type selection on button click*/
    private fun showMapType() {
        // The floating button toggles the map-type menu. Each option sets the map type and traffic
        // layer, turns all four options black through resetChooseMapText, marks itself in the
        // primary colour and closes the menu.
        try {
            floatMap?.setOnClickListener {
                if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility =
                        View.VISIBLE
                }
            }

            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setOnClickListener {
                    mGoogleMap?.isTrafficEnabled = false
                    mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                    resetChooseMapText()
                    requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(
                        resources.getColor(
                            R.color.colorPrimaryDark
                        )
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE

                }
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                .setOnClickListener {
                    mGoogleMap?.isTrafficEnabled = false
                    // Satellite imagery is shown as the hybrid type, which adds road and place
                    // labels.
                    mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                    resetChooseMapText()
                    requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(
                        resources.getColor(
                            R.color.colorPrimaryDark
                        )
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                }
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                .setOnClickListener {
                    mGoogleMap?.isTrafficEnabled = false
                    mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
                    resetChooseMapText()
                    requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(
                        resources.getColor(
                            R.color.colorPrimaryDark
                        )
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                }
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                .setOnClickListener {
                    // Traffic is the normal map with the traffic layer on; the other three options
                    // turn that layer off.
                    mGoogleMap?.isTrafficEnabled = true
                    mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                    resetChooseMapText()
                    requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(
                        resources.getColor(
                            R.color.colorPrimaryDark
                        )
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                }
        } catch (e: java.lang.Exception) {
        }
    }

    /*Reset all MapSelection Buttons to Black*/
    private fun resetChooseMapText() {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(
                resources.getColor(
                    R.color.black
                )
            )
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        //for user permission given
        try {
            // A result other than 0, which is the value of PERMISSION_GRANTED, means the
            // permission was refused. Other request codes go to the base class.
            if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
                for (i in permissions.indices) {
                    // Checking whether user granted the permission or not.
                    if (grantResults[i] != 0) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            fuelManagementActivity,
                            permissions[i]
                        )
                    }
                }
            } else {
                super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    // Draws text centred on a 76 px white disc. At density 2 the text is 32 px; a label 20 px wide
    // starts at x = 38 - 10 = 28, and the baseline sits at 56 px. If drawing the text fails, the
    // bare disc is returned, or null if the disc itself failed.
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            bitmap = createWhiteBItmapCircle(38)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = resources.getColor(R.color.theme_blue)
            paint.textSize = 16 * scale //text size
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY) //text shadow
            val textBound = Rect() //smallest rectangle enclosing the text
            paint.getTextBounds(text, 0, text.length, textBound)
            canvas.drawText(
                text,
                (38 - textBound.width() / 2).toFloat(),
                76f - 20,
                paint
            )
        } catch (ex: java.lang.Exception) {
        }
        return bitmap
    }

    // Makes a 2r square bitmap, transparent at first, and fills a white circle of radius r centred
    // in it, so the corners stay transparent. It needs fuelManagementActivity to be set.
    fun createWhiteBItmapCircle(r: Int): Bitmap {
        val output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color: Int
        val paint = Paint()
        color = ContextCompat.getColor(fuelManagementActivity, R.color.white)
        paint.color = (color)
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return output
    }

    // Scales a drawable resource to 30 by 30 px and draws it on a 60 px transparent square,
    // centred across and 10 px from the top; the target rect runs from 15 to 45 across and from 10
    // to 40 down. A resource BitmapFactory cannot decode makes the next step throw, and the catch
    // returns null.
    fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            val img_bitmap = BitmapFactory.decodeResource(resources, resourceId)
            val img_width = 30
            val img_height = 30
            val img_bitmap_config = img_bitmap.config
            val img_bitmap_scaled = Bitmap.createScaledBitmap(
                img_bitmap.copy(
                    img_bitmap_config ?: Bitmap.Config.ARGB_8888,
                    true
                ), img_width, img_height, false
            )
            bitmap = createTransparentBitmapCircle(r = 30)
            val canvas = Canvas(bitmap!!)
            val src = Rect(
                30 - img_bitmap_scaled.width / 2,
                10,
                30 - img_bitmap_scaled.width / 2 + img_bitmap_scaled.width,
                img_bitmap_scaled.height + 10
            )
            canvas.drawBitmap(
                img_bitmap_scaled,
                null,
                src,
                null
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = (Color.BLACK)
            paint.textSize = 4 * scale //text size
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY) //text shadow
        } catch (ex: java.lang.Exception) {
            bitmap = null
        }
        return bitmap
    }

    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color: Int
        val paint = Paint()
        // 0x00FFFFFF and 0 is 0, a fully transparent colour, so drawing the circle leaves every
        // pixel transparent.
        color = (0x00FFFFFF and 0)
        paint.color = (color)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return output
    }

    // Always closes the current popup first; when an item is given, it then shows that row's
    // bubble. The bubble's close button passes null, so it only closes.
    internal fun refreshViewSmall(
        mGoogleMap: GoogleMap?,
        activity: Context?,
        item: AdblueViews?
    ) {
        try {
            hideOverLayDialog()
        } catch (e: java.lang.Exception) {
        }
        if (item != null) {
            try {
                showOverlayDialog(createSmallInfoBubble(activity!!, item))
            } catch (e: java.lang.Exception) {
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun createSmallInfoBubble(
        context: Context,
        fuelTheftViews: AdblueViews
    ): View {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.fuelmanagement_info_adblue_bubble, null)
        try {
            if (!fuelTheftViews.regNo.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.vehicleRegistrationTV)?.text =
                    "${fuelTheftViews.regNo}"
            } else {
                view.findViewById<TextView>(R.id.vehicleRegistrationTV)?.text =
                    "${fuelTheftViews.chassisNo}"
            }
            if (fuelTheftViews.pilotName != null && !TextUtils.isEmpty(fuelTheftViews.pilotName)) {
                view.findViewById<TextView>(R.id.driveNameTv)?.text =
                    "${fuelTheftViews.pilotName}"
            } else {
                view.findViewById<TextView>(R.id.driveNameTv).text =
                    "-"
            }
            if (fuelTheftViews.odometer != null) {
                view.findViewById<TextView>(R.id.tvOdometer).text =
                    AppHelperMethod.roundNumberWithCommaFormat(
                        fuelTheftViews.odometer
                    ) + " Km"
            } else {
                view.findViewById<TextView>(R.id.tvOdometer)?.text = "-"
            }
            val s1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val s2 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (!fuelTheftViews.eventDateTime.isNullOrEmpty()) {
                val d = s1.parse("${fuelTheftViews.eventDateTime}")
                val endtime: String = s2.format(d)
                view.findViewById<TextView>(R.id.dateTimeTv).text = endtime
            } else {
                view.findViewById<TextView>(R.id.dateTimeTv)?.text = "--"
            }

            if (fuelTheftViews.address != null) {
                view.findViewById<TextView>(R.id.address)?.text =
                    "${fuelTheftViews.address}"
            } else {
                view.findViewById<TextView>(R.id.address)?.text = "-"
            }
            if (fuelTheftViews.engineHours != null) {
                view.findViewById<TextView>(R.id.engineType)?.text =
                    roundDoubleToInteger(fuelTheftViews.engineHours!!).toString()
            } else {
                view.findViewById<TextView>(R.id.engineType)?.text = "-"
            }
            view.findViewById<LinearLayout>(R.id.closeLayout)
                .setOnClickListener {
                    refreshViewSmall(
                        mGoogleMap,
                        requireActivity(),
                        null
                    )
                }
        } catch (ex: java.lang.Exception) {
        }
        return view
    }

    // Rounds half to even
    private fun roundDoubleToInteger(doubleValue: Double): Int = Math.rint(doubleValue).toInt()

    // Dismisses only a popup that is showing; the reference is kept and replaced on the next show.
    internal fun hideOverLayDialog() {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    // Builds a new focusable popup, full width and as tall as its content, and drops it below
    // llmain1, shifted 60 px down. Because it is focusable, it takes input focus while open.
    internal fun showOverlayDialog(popupView: View?) {

        try {
            overlayDialog = PopupWindow(
                popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                true
            )

            overlayDialog!!.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.llmain1), 0, 60,3
            )

            overlayDialog?.isTouchable = true
            popupView?.isClickable = true
        } catch (ex: java.lang.Exception) {
        }
    }

    // Closes any open bubble whenever the fragment pauses.
    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    // Works as a toggle: while a popup is showing, any call only closes it, so tapping a second
    // cluster with a bubble open takes two taps. Otherwise the items are copied into a list in
    // iteration order and shown as a pager.
    internal fun refreshViewCluster(
        mGoogleMap: GoogleMap?,
        activity: Context?,
        item: Collection<AdblueViews>?
    ) {
        try {
            if (overlayDialog != null && overlayDialog!!.isShowing) {
                overlayDialog!!.dismiss()
            } else {
                val adblueViewsList = ArrayList<AdblueViews>()
                for (i in item?.indices ?: IntRange.EMPTY) {
                    item?.elementAt(i)?.let { it1 ->
                        adblueViewsList.add(it1)
                    }
                }
                showOverlayDialog(createClusterInfoBubble(fuelManagementActivity, adblueViewsList))
            }
        } catch (e: java.lang.Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createClusterInfoBubble(c: Context, fuelTheftViews: ArrayList<AdblueViews>): View {
        val view = LayoutInflater.from(c)
            .inflate(R.layout.adblue_info_cluster_bubble, null)
        try {
            var pos = 0
            val tvCurrentItemPostion: TextView =
                view.findViewById(R.id.tvCurrentItemPostion)
            val tvTotalItems: TextView =
                view.findViewById(R.id.tvTotalClusterItemValue)
            val closeLayout: LinearLayout =
                view.findViewById(R.id.closeLayout)
            val backBtn: Button = view.findViewById(R.id.backBtn)
            val nextBtn: Button = view.findViewById(R.id.nextBtn)
            val ivClusterfuel: ImageView = view.findViewById(R.id.ivClusterfuel)
            val tvClusterfuel: TextView = view.findViewById(R.id.tvClusterfuel)
            closeLayout.setOnClickListener {
                refreshViewCluster(
                    mGoogleMap,
                    c,
                    null
                )
            }
            tvCurrentItemPostion.text = "" + (pos + 1)
            tvTotalItems.text = "" + fuelTheftViews.size
            // Affichage des infos
            setInfoBubbleData(view, fuelTheftViews, pos)

            backBtn.alpha= 0.5F
            backBtn.isClickable= false
            // Event type 1 shows the AdBlue refill icon and label, 3 shows the sensor error, and
            // any other value shows the fuel drain. The back and next handlers repeat the same
            // choice.
            if(fuelTheftViews[pos].eventType == 1) {
                ivClusterfuel.setImageResource(R.drawable.ic_adblue_2x)
                tvClusterfuel.text = "AdBlue Refill"
            }
            else if(fuelTheftViews[pos].eventType == 3) {
                ivClusterfuel.setImageResource(R.drawable.ic_sensor_circle)
                tvClusterfuel.text = "Sensor Error"
            }
            else{
                ivClusterfuel.setImageResource(R.drawable.ic_ellipse_red)
                tvClusterfuel?.text="Fuel Drain"
            }

            // At position 0, back only greys itself again. Otherwise it steps back one row, greys
            // itself on reaching 0, re-enables next and redraws the row.
            backBtn.setOnClickListener {
                var position: Int = pos
                if(position==0){
                    backBtn.alpha= 0.5F
                    backBtn.isClickable= false
                } else {

                    position -= 1
                    pos = position
                    if (position == 0) {
                        backBtn.alpha= 0.5F
                        backBtn.isClickable= false
                    }
                    nextBtn.alpha= 1.0F
                    nextBtn.isClickable= true

                    tvCurrentItemPostion.text = "" + (position + 1)
                    setInfoBubbleData(view, fuelTheftViews, position)
                }
                if(fuelTheftViews[pos].eventType == 1) {
                    ivClusterfuel.setImageResource(R.drawable.ic_adblue_2x)
                    tvClusterfuel?.text="AdBlue Refill"
                }
                else if(fuelTheftViews[pos].eventType == 3) {
                    ivClusterfuel.setImageResource(R.drawable.ic_sensor_circle)
                    tvClusterfuel?.text="Sensor Error"
                }
                else{
                    ivClusterfuel.setImageResource(R.drawable.ic_ellipse_red)
                    tvClusterfuel?.text="Fuel Drain"
                }
            }
            // Next steps forward one row and greys itself on reaching the last one; back is
            // re-enabled because a previous row now exists.
            nextBtn.setOnClickListener {
                pos += 1
                if (pos == fuelTheftViews.size - 1) {
                    nextBtn.alpha= 0.5F
                    nextBtn.isClickable= false
                }
                backBtn.alpha= 1.0F
                backBtn.isClickable= true

                tvCurrentItemPostion.text = "" + (pos + 1)
                setInfoBubbleData(view, fuelTheftViews, pos)

                if(fuelTheftViews[pos].eventType == 1) {
                    ivClusterfuel.setImageResource(R.drawable.ic_adblue_2x)
                    tvClusterfuel?.text="AdBlue Refill"
                }
                else if(fuelTheftViews[pos].eventType == 3) {
                    ivClusterfuel.setImageResource(R.drawable.ic_sensor_circle)
                    tvClusterfuel?.text="Sensor Error"
                }
                else{
                    ivClusterfuel.setImageResource(R.drawable.ic_ellipse_red)
                    tvClusterfuel?.text="Fuel Drain"
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return view
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun setInfoBubbleData(
        view: View,
        mainModelsList: ArrayList<AdblueViews>,
        pos: Int
    ) {
        try {
            if (!mainModelsList[pos].regNo.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.vehicleRegistrationTV)?.text =
                    "${mainModelsList[pos].regNo}"
            } else {
                view.findViewById<TextView>(R.id.vehicleRegistrationTV)?.text =
                    "${mainModelsList[pos].chassisNo}"
            }
            if (mainModelsList[pos].pilotName != null && !TextUtils.isEmpty(mainModelsList[pos].pilotName)) {
                view.findViewById<TextView>(R.id.driveNameTv).text =
                    "${mainModelsList[pos].pilotName}"
            } else {
                view.findViewById<TextView>(R.id.driveNameTv).text =
                    "-"
            }
            if (mainModelsList[pos].odometer != null) {
                view.findViewById<TextView>(R.id.tvOdometer).text =
                    AppHelperMethod.roundNumberWithCommaFormat(
                        mainModelsList[pos].odometer
                    ) + " Km"
            } else {
                view.findViewById<TextView>(R.id.tvOdometer).text = "-"
            }
            val s1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val s2 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (!mainModelsList[pos].eventDateTime.isNullOrEmpty()) {
                val d = s1.parse("${mainModelsList[pos].eventDateTime}")
                val endtime: String? = s2.format(d)
                view.findViewById<TextView>(R.id.dateTimeTv).text = "$endtime"
            } else {
                view.findViewById<TextView>(R.id.dateTimeTv).text = "--"
            }
            if (mainModelsList[pos].address != null) {
                view.findViewById<TextView>(R.id.address).text =
                    "${mainModelsList[pos].address}"
            } else {
                view.findViewById<TextView>(R.id.address)?.text = "-"
            }
            if (mainModelsList[pos].engineHours != null) {
                view.findViewById<TextView>(R.id.engineType)?.text =
                    roundDoubleToInteger(mainModelsList[pos].engineHours!!).toString()
            } else {
                view.findViewById<TextView>(R.id.engineType)?.text = "-"
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    // Reloads with the current filter and page index. isApiCalledFirstTime is left as it is, so
    // once a page has loaded, the answer is appended rather than replacing the list.
    fun refreshData() {
        try {
            ApiToGetFuelFillData("")
        } catch (e: java.lang.Exception) {
        }

    }

    // Switches to the vehicle filter, type 2, without loading or resetting; a later refreshData
    // sends it.
    fun refreshDataVal(valu: String) {
        value = valu
        type = 2
    }

    // Sets the filter type and rewinds paging, so the next response replaces the list from page 0;
    // nothing is loaded here.
    fun refreshDataType(valu: Int) {
        type = valu
        isApiCalledFirstTime = true
        currentPagecount = 0
    }

    override fun onStart() {
        super.onStart()
    }


    @SuppressLint("ResourceAsColor")
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        try {
            if (p0?.id == R.id.toggleTDT) {
                val regularFont = resources.getFont(
                    R.font.montserrat_regular
                )
                val boldFont = resources.getFont(R.font.montserrat_bold)
                if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).isChecked) {
                    requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                    if (isTextShowing) {
                        requireView().findViewById<TextView>(R.id.t_static).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                    }
                    if (isTextShowingBlue) {
                        requireView().findViewById<TextView>(R.id.t_high_blue).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.t_high_blue).visibility =
                            View.GONE
                    }
                    isMapLLVisible = false
                    if (isApiDataReceived) {
                        isMapLLVisible = false
                        requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                            .scrollToPosition(0)
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                            View.GONE
                        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                            View.VISIBLE
                    } else {
                        resetValue()
                    }
                    requireView().findViewById<TextView>(R.id.tv_list).typeface = boldFont
                    requireView().findViewById<TextView>(R.id.tv_map).typeface = regularFont
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE
                    isMapLLVisible = true
                    if (isApiDataReceived) {
                        isMapLLVisible = true
                        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListner).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                            View.VISIBLE
                        if (fuelFillCount == 0) {
                            moveToCenter()
                        }

                    } else {
                        resetValue()
                    }
                    requireView().findViewById<TextView>(R.id.tv_list).typeface = regularFont
                    requireView().findViewById<TextView>(R.id.tv_map).typeface = boldFont
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    // Shows the filter header and map toggle. Whatever fuelEventType is, the result is the same:
    // only the AdBlue tag row stays visible, and the sensor, drain and refill tags and the fuel
    // tag row are hidden.
    private fun invalidateFilterViews(fuelEventType: Int) {
        try {
            requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
            if (fuelEventType == 1) {
                requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_adblue_tags).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_fuel_tags).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_adblue_tags).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_fuel_tags).visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
        }
    }

    class Info(var fuelTheftViewsItem: AdblueViews)
    // Draws each single row as an icon chosen by event type, and draws groups of three or more as
    // clusters labelled with their exact size.
    inner class CustomMarkerRendererAdBlue(
        context: Context,
        mGoogleMap: GoogleMap?,
        clusterManager: ClusterManager<AdblueViews>
    ) :
        DefaultClusterRenderer<AdblueViews>(context, mGoogleMap, clusterManager) {
        private var mContext: Context? = null
        /**
         * Type 1 uses def_icon, 3 uses the sensor icon and anything else uses the red icon. When
         * the fragment is detached or a drawable cannot be loaded, the marker keeps the library's
         * default icon.
         */
        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: AdblueViews,
            markerOptions: MarkerOptions
        ) {
            try {
                if (this@AdBlueMngFragment.context != null) {
                    var bitmap: Bitmap? = null
                    if (fuelTheftViewsItem.eventType==1){
                        val drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.def_icon) }
                        bitmap = drawable?.toBitmap()
                    }else if (fuelTheftViewsItem.eventType==3){
                        val drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_gas_station_sensor) }
                        bitmap = drawable?.toBitmap()
                    }else{
                        val drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.ic_gas_station_red) }
                        bitmap = drawable?.toBitmap()
                    }
                    if (bitmap != null) {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(bitmap)
                        )
                    }

                }
            } catch (ex: java.lang.Exception) {
            }
        }

        /**
         * mContext is set here, so the render callbacks have it.
         */
        init {
            mContext = context
        }

        /**
         * Like the fragment's method of the same name, but with dark blue text; a failure here
         * returns null instead of the bare disc.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                bitmap = createWhiteBItmapCircle(38)
                val canvas = Canvas(bitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = (ContextCompat.getColor(context, R.color.dark_blue))
                paint.textSize = 16 * scale //text size
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY) //text shadow
                val textBound = Rect() //smallest rectangle enclosing the text
                paint.getTextBounds(text, 0, text.length, textBound)
                canvas.drawText(
                    text,
                    (38 - textBound.width() / 2).toFloat(),
                    76f - 20,
                    paint
                )
            } catch (ex: java.lang.Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Without mContext, the bitmap stays fully transparent.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()

            mContext?.let {
                val color = ContextCompat.getColor(it, R.color.white)
                paint.color = (color)
                paint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            }
            return output
        }

        /**
         * Two nearby rows are drawn as two separate markers; three or more become one cluster.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<AdblueViews>): Boolean {
            return cluster.size > 2
        }

        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }

        /**
         * Returning the exact size as the bucket makes the cluster label show the true count, such
         * as 57, instead of the renderer's rounded default buckets; getClusterText prints it as
         * is.
         */
        override fun getBucket(cluster: Cluster<AdblueViews>): Int {
            return cluster.size
        }
    }

    // handleClick gets an index from clusterBubbleBack, which receives the counter, both buttons,
    // the label and a callback that fills the bubble for an index. It then sets the icon and label
    // by that row's event type, as the bubble's own handlers do. items must hold AdblueViews; the
    // unchecked cast defers any mismatch to the first element access.
    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, fragment: AdBlueMngFragment, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<AdblueViews>
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { fragment.setInfoBubbleData(container, list, it) }
            when (list[i].eventType) {
                1 -> { icon.setImageResource(R.drawable.ic_adblue_2x); valueView.text = "AdBlue Refill" }
                3 -> { icon.setImageResource(R.drawable.ic_sensor_circle); valueView.text = "Sensor Error" }
                else -> { icon.setImageResource(R.drawable.ic_ellipse_red); valueView.text = "Fuel Drain" }
            }
        }
    }
}
