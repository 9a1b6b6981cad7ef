/*
 * Shows idling events for the chosen filter in two ways: as a paged list, and as clustered markers
 * on a map, with popups that describe a tapped marker or cluster. The host activity supplies the
 * filter through the data-interface callbacks or resetValueFromFilter, and the spinners set the
 * threshold and the sort order. ApiToGetIdlindData posts the filter with the current page index.
 * setIdlingData then appends each returned item to idlingList, geoCoordinatesList, the cluster
 * manager and the adapter, and decides whether more pages remain. The counters, the page fields
 * and isApiCalledFirstTime are shared by these steps, so a reset must come before any fresh search
 * for page 0 to build a new adapter. The map must be ready before the activity is asked for filter
 * values, because markers are added only through the cluster manager created at that point.
 */
package `in`.here.volvo.android.hotspotzone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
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
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.FuelManagementMapActivity
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventResponse
import `in`.here.volvo.android.hotspotzone.model.Reports
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the data interface so the host activity can push filter values, the map callback to
 * receive the map, and the checked-change listener for the list/map toggle.
 */
class IdlingFragment : Fragment(), HotspotZoneDataInterface, OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {
    /**
     * Null until onMapReady. Every map call either checks it or uses a safe call, so map actions
     * before that point do nothing.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Created in setUpClusterer from onMapReady. Until then setMapMarkers drops items, because it
     * adds them through a safe call.
     */
    private var clusterManager: ClusterManager<HotspotZoneEventData>? = null
    /**
     * Assigned in onAttach only when the host is a HotSpotZoneActivity. Any other host leaves it
     * uninitialized, and the first use throws.
     */
    lateinit var hotspotZoneActivity: HotSpotZoneActivity

    var hotspotZoneAdapter: HotSpotZoneListAdapter? = null
    /**
     * Overall event count reported by the last response. hideVisibleLodMoreLayout shows the
     * reach-to-top button only when this is above 10.
     */
    var totalCount = 0
    /**
     * Running sum of countIdling over every page loaded since the last reset. A value of 0 makes
     * the map view centre on the fixed point instead of fitting the markers.
     */
    var idlingCount = 0
    /**
     * Running sum of the durations of the loaded items, cleared on each reset.
     */
    var totalHrs: Double = 0.0
    /**
     * Page total, the ceiling of totalCount divided by limit. It is compared with currentPagecount
     * to decide whether to paginate.
     */
    var totalPageCount = 0
    /**
     * Zero-based page index sent with each request. It is incremented before a load-more request
     * and returned to 0 by a reset.
     */
    var currentPagecount = 0
    /**
     * True while the map tab is selected. It picks which load-more controls
     * hideVisibleLodMoreLayout shows, and it keeps the list hidden when new data arrives.
     */
    var isMapLLVisible = false
    lateinit var llManager: LinearLayoutManager
    /**
     * One past the last completely visible list position. The scroll listener keeps it up to date,
     * and it is used to restore the scroll after a page is appended.
     */
    var currentVisibleCountonList = 0
    /**
     * Every item loaded since the last reset, in arrival order. Address lookups write into these
     * items by identity, and the expand card serializes the whole list.
     */
    private val idlingList : ArrayList<HotspotZoneEventData> = arrayListOf()
    /**
     * The one popup currently or last shown. Each show replaces it, and hideOverLayDialog
     * dismisses it on reset, on pause and before a new marker popup.
     */
    var overlayDialog: PopupWindow? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Positions of every loaded item, used by setBoundBox to fit the camera. It is cleared
     * together with idlingList.
     */
    var geoCoordinatesList = ArrayList<LatLng>()


    /**
     * True when the last response left pages to fetch. Both the load-more button and reaching the
     * bottom of the scroll view check it before asking for the next page.
     */
    var isPaginate = false
    /**
     * Session token read from preferences in onViewCreated and sent with every request. A 401
     * response opens the session-expired dialog.
     */
    var token = ""
    var deviceId = ""
    /**
     * Passed as the second argument of getStoppageIdlingData on every request.
     */
    var secretkey = "<SECRET_KEY>"

    var selectedViewObject: Marker? = null
    /**
     * Set to this in onViewCreated and handed to the activity in onMapReady. The non-null
     * assertion there relies on onViewCreated having run first.
     */
    var hotspotZoneDataInterface: HotspotZoneDataInterface? = null
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    /**
     * Fine location is the only permission checked before the map is set up.
     */
    private val RUNTIME_PERMISSIONS = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
    )
    /**
     * Created in viewInit. Pagination enables it when more pages remain, and disables it while a
     * page request is in flight or when none remain.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Holds "DURATION" or "DATE", set by the sort spinner and sent as the sort key. An empty value
     * fails isvalidate.
     */
    var sortingType = ""
    /**
     * Filter kind. Type 1 needs no value, while types 2 to 5 each require a non-empty value in
     * isvalidate. resetValueFromFilter falls back to 1 for an empty or "All Vehicles" selection.
     */
    var type = 1
    /**
     * Identifier matching type, such as the chassis passed to resetValueFromFilter. It is empty
     * for type 1.
     */
    var value = ""
    /**
     * startDate and endDate are passed unchanged into the request. Only the activity callbacks and
     * resetValueFromFilter set them.
     */
    var startDate = ""
    var endDate = ""
    /**
     * One of "5", "10", "15", "20", "30" or "60" from the threshold spinner, or the value given to
     * resetValueFromFilter. Until one is chosen it is empty, which makes isvalidate fail.
     */
    var threshold = ""
    /**
     * True means the next response creates a new adapter for the first page. setIdlingData clears
     * it, and each reset sets it again.
     */
    var isApiCalledFirstTime = true
    /**
     * Page size sent with each request and used to derive totalPageCount.
     */
    var limit = 10
    /**
     * Only inflates the layout. All views are wired in onViewCreated once this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_idling, container, false)
    }

    /**
     * The map is set up only once location permission is held. Otherwise the request goes through
     * the activity, and onRequestPermissionsResult calls initialize whatever the user answers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (hasPermissions(hotspotZoneActivity, RUNTIME_PERMISSIONS)) {
            initialize()
        } else {
            ActivityCompat.requestPermissions(hotspotZoneActivity, RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS)
        }
    }

    /**
     * Reads the session values, builds the controls through viewInit and wires the map-type panel.
     * The filter and the data arrive later from the activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hotspotZoneDataInterface=this;
        // Threshold starts empty, so isvalidate rejects requests until one is picked. viewInit
        // sets sortingType to "DURATION" right after this.
        threshold = ""
        sortingType = ""
        mPref = SharedPreferenceUtils(context)
        token = mPref!!.getString("token", "")
        // The stored device id is kept encrypted and is decrypted once here. The plain value is
        // sent with each request.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        viewInit()

        // The layer button toggles the map-type panel between shown and hidden.
        view.findViewById<View>(R.id.fab_map_layer).setOnClickListener { v ->
            if (view.findViewById<View>(R.id.ll_map_type).visibility == View.VISIBLE) {
                view.findViewById<View>(R.id.ll_map_type).visibility = View.GONE
            } else {
                view.findViewById<View>(R.id.ll_map_type).visibility = View.VISIBLE
            }
        }

        // The normal map label is highlighted at start, matching the map's default type.
        view.findViewById<TextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        view.findViewById<TextView>(R.id.tvNormalMap).setOnClickListener { v ->
            val nodeType = GoogleMap.MAP_TYPE_NORMAL
            setMapTypeAndDetails(nodeType, view.findViewById<TextView>(R.id.tvNormalMap), false)
        }

        // Satellite uses the hybrid type and turns traffic on. The traffic entry below uses the
        // normal type with traffic on, so it differs from the normal entry only in the traffic
        // layer.
        view.findViewById<TextView>(R.id.tvSatelliteMap).setOnClickListener { v ->
            val nodeType = GoogleMap.MAP_TYPE_HYBRID
            setMapTypeAndDetails(nodeType, view.findViewById<TextView>(R.id.tvSatelliteMap), true)
        }

        view.findViewById<TextView>(R.id.tvTerrainMap).setOnClickListener { v ->
            val nodeType = GoogleMap.MAP_TYPE_TERRAIN
            setMapTypeAndDetails(nodeType, view.findViewById<TextView>(R.id.tvTerrainMap), false)
        }
        view.findViewById<TextView>(R.id.tvTrafficMap).setOnClickListener { v ->
            val nodeType = GoogleMap.MAP_TYPE_NORMAL
            setMapTypeAndDetails(nodeType, view.findViewById<TextView>(R.id.tvTrafficMap), true)
        }

        // Serializes every loaded item with Gson and puts it, with the tab markers, into an intent
        // for the map activity. The card itself is hidden just below.
        view.findViewById<CardView>(R.id.cv_expand_contract).setOnClickListener(View.OnClickListener {
            val json = Gson().toJson(idlingList)
            val intent = Intent(requireActivity(), FuelManagementMapActivity::class.java)
            intent.putExtra("hotSpotZone", "hotSpotZone")
            intent.putExtra("fragment", "IdlingFragment")
            intent.putExtra("fuel_mng_data", json)
            intent.putExtra("tab_index", 2)
        })
        view.findViewById<CardView>(R.id.cv_expand_contract).visibility = View.GONE
    }

    /**
     * Does nothing until the map is ready, so the panel stays open and no label changes. Otherwise
     * it applies the type and traffic, resets all four labels to black, highlights the chosen one
     * and closes the panel.
     */
    private fun setMapTypeAndDetails(nodeType: Int, tvType: TextView, traffic: Boolean) {
        if (mGoogleMap != null) {
            mGoogleMap!!.mapType = nodeType
            mGoogleMap!!.isTrafficEnabled = traffic
            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<View>(R.id.ll_map_type).visibility = View.GONE
        }
    }

    private fun resetChooseMapText() {
        requireView().findViewById<TextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Sets the zero-state headers, fills both spinners, and wires the tabs and the submit,
     * load-more and scroll handlers. It reads requireView, so it must run from onViewCreated or
     * later.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun viewInit() {
        requireView().findViewById<TextView>(R.id.termsOfService).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tabNameTxt).text = resources.getText(R.string.idling_events)
        requireView().findViewById<TextView>(R.id.tvDateAndTime).text = resources.getText(R.string.start_date_n_time)
        requireView().findViewById<TextView>(R.id.tvDuration).text = resources.getText(R.string.txt_duration)
        requireView().findViewById<TextView>(R.id.tvcount).text = "0"
        // Zero state of the duration summary. Each reset rebuilds it in the same form.
        requireView().findViewById<TextView>(R.id.txtValueAccordingTab).text = ": 0 " + this.resources.getString(R.string.txt_hr) + " 0 " + this.resources.getString(R.string.txt_min).lowercase()
        requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(this)

        val thresholdVal = resources.getStringArray(R.array.idling_threshold)
        val sortAlertVal = resources.getStringArray(R.array.stoppage_idling_sorting)
        // Spinner entries come from string arrays. The threshold listener below maps positions 0
        // to 5, so any extra array entries give positions that set nothing.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).setItems((thresholdVal).toMutableList())
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).setItems((sortAlertVal).toMutableList())
        // Matches index 0 of the sort spinner. The selection below happens before the sort
        // listener is attached, so it fires no request.
        sortingType = "DURATION"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).selectItemByIndex(0)

        requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).apply {
            // The activity must also be a LifecycleOwner, or this cast throws. The spinner ties
            // its popup to that lifecycle.
            lifecycleOwner = (activity as LifecycleOwner)

            // A new threshold clears the loaded results but does not fetch, so the user must press
            // submit. Picking the same threshold again changes nothing. For example, position 3
            // sets "20".
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                when (newIndex) {
                    0 -> {
                        if(threshold != "5") {
                            threshold = "5"
                            resetValue()
                        }
                    }
                    1 -> {
                        if(threshold != "10") {
                            threshold = "10"
                            resetValue()
                        }
                    }
                    2 -> {
                        if(threshold != "15") {
                            threshold = "15"
                            resetValue()
                        }
                    }
                    3 -> {
                        if(threshold != "20") {
                            threshold = "20"
                            resetValue()
                        }
                    }
                    4 -> {
                        if(threshold != "30") {
                            threshold = "30"
                            resetValue()
                        }
                    }
                    5 -> {
                        if(threshold != "60") {
                            threshold = "60"
                            resetValue()
                        }
                    }
                }
            }
            // A touch outside the open spinner closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).dismiss()
            }
        }


        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).apply {
            lifecycleOwner = (activity as LifecycleOwner)

            // Unlike the threshold, a sort change resets the results and fetches at once when the
            // filter is valid. Reselecting the current sort does nothing.
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                when (newIndex) {
                    0 -> {
                        if (sortingType != "DURATION") {
                            sortingType = "DURATION"
                            resetValue()
                            if (isvalidate()) {
                                ApiToGetIdlindData()
                            }
                        }
                    }
                    1 -> {
                        if (sortingType != "DATE") {
                            sortingType = "DATE"
                            resetValue()
                            if (isvalidate()) {
                                ApiToGetIdlindData()
                            }
                        }
                    }
                }
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).dismiss()
            }
        }
        // List tab: scrolls to the top, shows the current visible count, switches the load-more
        // controls to list mode, and hides the map layer that lives in the activity layout.
        requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener { view -> requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0); requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText(currentVisibleCountonList.toString())
            isMapLLVisible = false
            hideVisibleLodMoreLayout()
            requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
            requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
            requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.white))
            requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.colorLightGrey))
            requireActivity().findViewById<ConstraintLayout>(R.id.topMapLayer).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE }

        // Map tab: with no loaded events the camera goes to the fixed centre. Otherwise it fits
        // every loaded position through setBoundBox.
        requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener { view ->
            isMapLLVisible = true
            hideVisibleLodMoreLayout()

            if(idlingCount == 0) {
                moveToCenter()
            }else{
               setBoundBox()
            }

            requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
            requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
            requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.white))
            requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.colorLightGrey))
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot).visibility = View.GONE
            // The map layer is looked up in the activity's view, not in this fragment's.
            requireActivity().findViewById<ConstraintLayout>(R.id.topMapLayer).visibility = View.VISIBLE
        }



        // Validation comes first, so an invalid filter keeps the current results. A valid one
        // resets to page 0, so the response builds a new adapter.
        requireView().findViewById<TextView>(R.id.submitBtn).setOnClickListener { v -> if (isvalidate()) {
            resetValue()
            ApiToGetIdlindData()
        } }
        requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setOnClickListener { v -> requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0) }
        // Advances the page before the request. onFailure steps it back if nothing else has
        // changed it in the meantime.
        requireView().findViewById<TextView>(R.id.txtLoadMore).setOnClickListener { v -> if (isPaginate) {
            currentPagecount++
            recyclerViewScrollListener!!.disableScrollListener()
            // Scroll tracking stays off while the page is in flight. setIdlingData turns it on
            // again only if more pages remain.
            ApiToGetIdlindData()
        } }

        // Vertical layout manager whose positions feed currentVisibleCountonList.
        llManager = LinearLayoutManager(hotspotZoneActivity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).layoutManager = llManager
        recyclerViewScrollListener = object : RecyclerViewScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with items 0 to 9 fully shown this stores 10, and the counter label
                // shows the same number.
                currentVisibleCountonList = llManager.findLastCompletelyVisibleItemPosition() + 1
                requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText((llManager.findLastCompletelyVisibleItemPosition() + 1).toString())
                Log.d("layoutManager=", "onScrolled=" + llManager.findLastVisibleItemPosition())
                Log.d("layoutManager=", "onScrolled=" + llManager.findLastCompletelyVisibleItemPosition())
            }

            // End-of-scroll is left empty. Pages are requested from the load-more button and when
            // the nested scroll view reaches its bottom.
            override fun onEndOfScrollReached(recyclerView: RecyclerView) {}
        }
        requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).addOnScrollListener(recyclerViewScrollListener!!)

        if (requireView().findViewById<View>(R.id.nestedScrollViewListnerHotspot) != null) {
            requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > oldScrollY) {
                    Log.i("INFOSCROLLL", "Scroll DOWN")
                }
                if (scrollY < oldScrollY) {
                    Log.i("INFOSCROLLL", "Scroll UP")
                }
                if (scrollY == 0) {
                    Log.i("INFOSCROLLL", "TOP SCROLL")
                }
                // The bottom is reached when scrollY equals the child's height minus the scroll
                // view's own height. For a child 1800 high in a view 1200 high that is scrollY
                // 600, which asks for the next page when isPaginate is set.
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    Log.i("INFOSCROLLL", "BOTTOM SCROLL END")
                    if (isPaginate) {
                        currentPagecount++
                        recyclerViewScrollListener!!.disableScrollListener()
                        ApiToGetIdlindData()
                    }
                }
            })
        }
    }

    /**
     * Checked means list mode and unchecked means map mode. This mirrors the two tab handlers but
     * colours the tvlistP and tvmapP labels.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
        R.id.toggleTDT -> if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).isChecked) {
            requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0)
            requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText(currentVisibleCountonList.toString())
            isMapLLVisible = false
            hideVisibleLodMoreLayout()
            requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
            requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
            requireView().findViewById<TextView>(R.id.tvlistP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.text_selected))
            requireView().findViewById<TextView>(R.id.tvmapP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.text_unselected))
            requireActivity().findViewById<ConstraintLayout>(R.id.topMapLayer).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
        } else {
            isMapLLVisible = true
            hideVisibleLodMoreLayout()

            // The list is hidden and the map layer shown only when some items are loaded. With
            // none loaded, the list views stay as they were.
            if(idlingList.size > 0) {
                requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                requireActivity().findViewById<ConstraintLayout>(R.id.topMapLayer).visibility = View.VISIBLE
            }
            // Unlike the map tab, this path centres the camera only for zero events and does not
            // fit the bounds otherwise.
            if(idlingCount == 0) {
                moveToCenter()
            }
            requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
            requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
            requireView().findViewById<TextView>(R.id.tvmapP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.text_selected))
            requireView().findViewById<TextView>(R.id.tvlistP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,R.color.text_unselected))
        }
    }
    }

    /**
     * Returns false at the first missing field after showing its message. The order is a value for
     * types 2 to 5, then the threshold, then the sort type; type 1 and any other type skip the
     * value check. For example, type 3 with an empty value shows the model message even if the
     * threshold is set.
     */
    fun isvalidate(): Boolean {
        if (type == 2) {
            if (value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_vehicle))
                return false
            }
        }
        if (type == 3) {
            if (value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_model))
                return false
            }
        }
        if (type == 4) {
            if (value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_pilot))
                return false
            }
        }
        if (type == 5) {
            if (value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_group))
                return false
            }
        }
        if (threshold!!.isEmpty()) {
            CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_threshold))
            return false
        }
        if (sortingType!!.isEmpty()) {
            CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_sortType))
            return false
        }
        return true
    }

    /**
     * Keeps the host only when it is a HotSpotZoneActivity. The fragment calls into it for the map
     * request and uses it as the context throughout.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HotSpotZoneActivity) {
            hotspotZoneActivity =activity
        }
    }

    /**
     * Stores the filter from the activity only when any of the four parts differs, and clears the
     * old results in that case. It never fetches, so the next submit does. Identical values keep
     * the loaded pages.
     */
    override fun getStoppageidlingFuelRefillRequestValue(type: Int, value: String, startDate: String, enddate: String) {
        if (this.type != type || this.value != value || this.startDate != startDate || this.endDate != enddate) {
            this.type = type
            this.value = value
            this.startDate = startDate
            this.endDate = enddate
            resetValue()
        }
        Log.d("RequestParams", "type=$type")
        Log.d("RequestParams", "value=$value")
        Log.d("RequestParams", "startDate=$startDate")
        Log.d("RequestParams", "endDate=$enddate")
    }

    /**
     * Same as the call above, for type and value alone. The dates stay as they were.
     */
    override fun resetAdapter(type: Int, value: String) {
        if (this.type != type || this.value != value) {
            this.value = value
            this.type = type!!
            resetValue()
        }
    }

    /**
     * Returns the counters, the paging fields and the first-call flag to their start values, and
     * shows the select-filter placeholder. It also clears the popup, markers, positions, loaded
     * items and adapter, but keeps the filter fields. It calls requireView, so it throws once the
     * view is gone.
     */
    fun resetValue() {
        totalCount = 0
        if (requireView().findViewById<TextView>(R.id.tvcount) != null) {
            requireView().findViewById<TextView>(R.id.tvcount).text = "0"
        }
        if (requireView().findViewById<TextView>(R.id.txtValueAccordingTab) != null) {
            requireView().findViewById<TextView>(R.id.txtValueAccordingTab).text = ": 0 " + resources.getString(R.string.txt_hr) + " 0 " + resources.getString(R.string.txt_min).lowercase()
        }
        totalHrs = 0.0
        totalPageCount = 0
        currentPagecount = 0
        isPaginate = false
        isApiCalledFirstTime = true
        idlingCount = 0
        if (requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter) != null) {
            requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).visibility = View.VISIBLE
        }
        if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.GONE
        }
        if (requireView().findViewById<LinearLayout>(R.id.loadMoreLL) != null) {
            requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility = View.GONE
        }
        // A popup left open could describe an item that is being removed.
        hideOverLayDialog()
        if (clusterManager != null) {
            // Clearing the items alone leaves old markers drawn. Clustering again redraws the
            // now-empty set.
            clusterManager!!.clearItems()
            clusterManager!!.cluster()
        }
        geoCoordinatesList.clear()
        // Removes anything still drawn directly on the map.
        mGoogleMap?.clear()
        idlingList!!.clear()
        // The adapter gets the same emptied list with true, the flag used for a first page.
        hotspotZoneAdapter?.refreshData(idlingList, true)
    }

    /**
     * Sets the filter from the activity and starts a fresh search at once. An empty vehicle or
     * "All Vehicles" means type 1 with an empty value; any other name uses the given chassis and
     * type, so "X" with selectTyp 2 sends type 2 and that chassis. The reset below repeats
     * resetValue's steps, and the request goes out without isvalidate, keeping the current
     * sortingType.
     */
    fun resetValueFromFilter(vehicle: String, startDateNew: String, endDateNew: String, thresoleNew: String, vehicleChassis: String, selectTyp: Int) {
        Log.e("resetValueFromFilter", "$vehicle+>>>>$selectTyp")
        if (vehicle.isEmpty()) {
            value = ""
            type = 1
        } else {
            if (vehicle != "All Vehicles") {
                value = vehicleChassis
                type = selectTyp
            } else {
                value = ""
                type = 1
            }
        }

        startDate = startDateNew
        endDate = endDateNew
        threshold = thresoleNew
        totalCount = 0
        if (requireView().findViewById<TextView>(R.id.tvcount) != null) {
            requireView().findViewById<TextView>(R.id.tvcount).text = "0"
        }
        if (requireView().findViewById<TextView>(R.id.txtValueAccordingTab) != null) {
            requireView().findViewById<TextView>(R.id.txtValueAccordingTab).text = ": 0 " + resources.getString(R.string.txt_hr) + " 0 " + resources.getString(R.string.txt_min).lowercase()
        }
        totalHrs = 0.0
        totalPageCount = 0
        currentPagecount = 0
        isPaginate = false
        isApiCalledFirstTime = true
        idlingCount = 0
        if (requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter) != null) {
            requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).visibility = View.VISIBLE
        }
        if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.GONE
        }
        if (requireView().findViewById<LinearLayout>(R.id.loadMoreLL) != null) {
            requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility = View.GONE
        }
        hideOverLayDialog()
        if (clusterManager != null) {
            clusterManager!!.clearItems()
            clusterManager!!.cluster()
        }
        geoCoordinatesList.clear()
        mGoogleMap?.clear()
        geoCoordinatesList.clear()
        idlingList!!.clear()
        hotspotZoneAdapter?.refreshData(idlingList, true)
        // Page 0 is fetched right away, since the reset above set currentPagecount to 0 and
        // isApiCalledFirstTime to true.
        ApiToGetIdlindData()
    }

    /**
     * Shows a progress dialog and posts the filter, page and sort as an idling-event request. The
     * response reaches setIdlingData through Retrofit's callback on the main thread.
     */
    private fun ApiToGetIdlindData() {
        ProgressDialogUtils.getInstance().showProgress(hotspotZoneActivity, false)
        // The event kind is fixed to "IDLING" and the order to "DESCENDING". The page and the page
        // size come from currentPagecount and limit.
        val requestValues = HotspotZoneEventRequest.Request.RequestData(type, value, startDate, endDate, "IDLING", "", "", threshold, limit, currentPagecount, "DESCENDING", sortingType)
        Log.d("threshold", threshold!!)
        val request = HotspotZoneEventRequest.Request(requestValues)
        val hotspotZoneEventRequest = HotspotZoneEventRequest(request)
        // Captured so onFailure can tell whether the page index moved after this request was sent.
        val requestedPage = currentPagecount
        val call = ApiClient.apiClientSecure!!.create(ApiInterface::class.java).getStoppageIdlingData(token, secretkey, deviceId, hotspotZoneEventRequest)
        call!!.enqueue(object : Callback<HotspotZoneEventResponse?> {
            override fun onResponse(call: Call<HotspotZoneEventResponse?>, response: Response<HotspotZoneEventResponse?>) {
                ProgressDialogUtils.getInstance().hideProgress()
                // A response that arrives after the view is gone only closes the progress dialog.
                if (view == null) return
                // Any response, even an error, removes the select-filter placeholder.
                requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).visibility = View.GONE
                if (response.isSuccessful) {
                    val responseObject = response.body()?.responseObject
                    // The screen is updated only when responseObject, vehicleDetails and reports
                    // are all present. Otherwise the previous state stays.
                    if (responseObject != null && responseObject.vehicleDetails != null && responseObject.vehicleDetails.reports != null) {
                        val reportsResponseObject = responseObject.vehicleDetails.reports
                        Log.e("fvndsdfldsfjdsflsd", Gson().toJson(reportsResponseObject))
                        setIdlingData(reportsResponseObject)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 opens the session-expired dialog. Any other error shows a generic
                    // message.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(hotspotZoneActivity, SharedPreferenceUtils(hotspotZoneActivity), getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<HotspotZoneEventResponse?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // A failed load-more returns to the previous page so the same page is asked for again.
                if (requestedPage > 0 && currentPagecount == requestedPage) currentPagecount--
                if (view != null) CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.something_wrong_with_response))
            }
        })
    }

    /**
     * Applies one page of results. It updates the totals and the summary, appends the items to the
     * list, positions and markers, starts an address lookup per item, feeds the adapter and
     * decides the paging.
     */
    private fun setIdlingData(reportObject: Reports) {
        val total = reportObject.overAllIdling
        if (total != 0) {
            totalCount = reportObject.overAllIdling
            // Ceiling division: 23 events with limit 10 give (23 + 9) / 10 = 3 pages, and 20 give
            // 2.
            totalPageCount = (reportObject.overAllIdling + limit - 1) / limit
            if (requireView().findViewById<TextView>(R.id.tvcount) != null) {
                requireView().findViewById<TextView>(R.id.tvcount).text = reportObject.overAllIdling.toString()
            }
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.GONE
        } else {
            // Zero events means no pages and shows the no-data message.
            totalPageCount = 0
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.VISIBLE
            if (requireView().findViewById<TextView>(R.id.tvcount) != null) {
                requireView().findViewById<TextView>(R.id.tvcount).text = "0"
            }
        }
        // Accumulates across pages, unlike totalCount, which each response replaces.
        idlingCount = idlingCount + reportObject.countIdling

        // Each response's value replaces the summary text rather than being added to the previous
        // one.
        val lastIdlingDuration = reportObject.totalIdlingTimeInMinutes


        // Splits minutes into hours and minutes through the two-decimal text. For example, 135
        // minutes gives "2.25", so hours is "2" and the fraction 25 becomes 25 * 60 / 100 = 15
        // minutes. This relies on Locale.US printing "." as the decimal separator, so that sp[1]
        // exists.
        val totalHours = String.format(Locale.US, "%.2f", lastIdlingDuration / 60)
        val sp = totalHours.split(".")
        val hours = sp[0]
        //get in minutes
        val tempM = sp[1].toDouble() * 60 / 100
        // A zero fraction keeps "0": 120 minutes gives "2.00", and so 0 minutes.
        var mins = "0"
        if (tempM != 0.0) {
            // Rounded to a whole number. A fraction of 10 gives 10 * 60 / 100 = 6 minutes.
            mins = String.format("%.0f", tempM)
        }


        if (requireView().findViewById<TextView>(R.id.txtValueAccordingTab) != null) {
            // Hours "0" and "1" take the singular hour label; all others take the plural one.
            if (hours == "0" || hours == "1") {
                requireView().findViewById<TextView>(R.id.txtValueAccordingTab).text = " : $hours" + resources.getString(R.string.txt_hr).lowercase() + " " + mins + resources.getString(R.string.txt_min).lowercase()
            } else {
                requireView().findViewById<TextView>(R.id.txtValueAccordingTab).text = " : $hours" + resources.getString(R.string.txt_hrs).lowercase() + " " + mins + resources.getString(R.string.txt_min).lowercase()
            }
        }
        val idling = reportObject.idling
        if (idling != null && idling.size > 0) {
            for (i in idling.indices) {
                // A new parser is made for each item. The start time must match this pattern, and
                // the parsed date is stored on the item as startDateTime.
                @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = sdf.parse(idling[i].startEventDateTime)
                idling[i].startDateTime = (date)
                // Each item's position feeds setBoundBox.
                geoCoordinatesList.add(LatLng(idling[i].latitude, idling[i].longitude))
                idlingList!!.add(idling[i])
                // the item itself is looked up when the address arrives, since the list may have changed
                val listItem = idling[i]
                // Each item's address is looked up asynchronously with the map key from resources.
                // The result is written into the item only if the item is still in the list.
                GMapRevGeocode.getAddressByLatLngHMap(idling[i].latitude, idling[i].longitude, getString(R.string.here_maps_key), object : AddressResultObserver {
                    override fun onAddressReceived(addressString: String) {
                        // Matching by identity means the address lands only on this exact object,
                        // even if an equal item from another page exists. After a reset the search
                        // gives -1, and the address is dropped.
                        val listPosition = idlingList.indexOfFirst { it === listItem }
                        if (listPosition >= 0) {
                            updateListLocation(addressString, listPosition)
                        }
                    }
                })
                // totalHrs uses the raw duration of each item.
                totalHrs += idling[i].duration
                setMapMarkers(idling[i])
            }
            // One recluster runs after the whole page instead of one per item. The map check also
            // covers clusterManager, which is created together with the map.
            if (mGoogleMap != null) {
                clusterManager!!.cluster()
            }
        }
        if (requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist) != null) {
            // For the first page after a reset, a new adapter is built with this page's items.
            // Later pages go to the same adapter with false, and the list scrolls back to where
            // the user was.
            if (isApiCalledFirstTime) {
                isApiCalledFirstTime = false
                hotspotZoneAdapter = HotSpotZoneListAdapter(hotspotZoneActivity, idling, 2)
                requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).adapter = hotspotZoneAdapter
                hotspotZoneAdapter!!.refreshData(idling as ArrayList<HotspotZoneEventData>, true)
            } else {
                val currentVisibleItemOnScreen = currentVisibleCountonList
                hotspotZoneAdapter!!.refreshData(idling as ArrayList<HotspotZoneEventData>, false)
                // Restores the last visible row: a count of 10 scrolls to position 9.
                requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(currentVisibleItemOnScreen - 1)
            }
            // More pages remain when the page just loaded is neither totalPageCount nor the last
            // index. With 3 pages, pages 0 and 1 enable paging and page 2 stops it. With 0 events,
            // totalPageCount is 0 and page 0 stops it.
            if (currentPagecount != totalPageCount && totalPageCount - 1 != currentPagecount) {
                isPaginate = true
                recyclerViewScrollListener!!.enableScrollListener()
                hideVisibleLodMoreLayout()
            } else {
                isPaginate = false
                recyclerViewScrollListener!!.disableScrollListener()
                hideVisibleLodMoreLayout()
            }
            // The label text ends with " )".
            requireView().findViewById<TextView>(R.id.totalCounttv).setText(reportObject.overAllIdling.toString() + " )")
        }
        // In map mode, new data keeps the list hidden and the map layer visible.
        if (isMapLLVisible) {
            requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
            requireActivity().findViewById<ConstraintLayout>(R.id.topMapLayer).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the load-more controls for the current mode. In map mode with pages left it hides
     * reach-to-top and shows the loaded count and load-more; with none left it hides the whole
     * load-more row. In list mode with pages left it shows both buttons; otherwise it hides
     * load-more, shows reach-to-top only above 10 events, and hides the row when the total is 0.
     */
    fun hideVisibleLodMoreLayout() {
        if (isMapLLVisible) {
            if (isPaginate) {
                requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText(  idlingCount.toString())
                requireView().findViewById<TextView>(R.id.txtLoadMore).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility = View.GONE
            }
        } else {
            if (isPaginate) {
                requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtLoadMore).visibility = View.VISIBLE
            } else {

                if(totalCount <= 10){
                    requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility = View.GONE
                }else {
                    requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.txtLoadMore).visibility = View.GONE
                if (totalCount == 0) {
                    requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Markers appear only after the cluster call in setIdlingData. Before the map is ready, the
     * item is dropped.
     */
    private fun setMapMarkers(hotspotZoneEventData: HotspotZoneEventData) {
        val info = IdlingFragment.Info(hotspotZoneEventData)
        clusterManager?.addItem(hotspotZoneEventData)
    }

    /**
     * Asks the embedded map fragment for the map. If the layout has none, onMapReady never runs
     * and the activity is never asked for values.
     */
    private fun initialize() {
        val fragment = childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
        fragment?.getMapAsync(this)
    }

    /**
     * Moves the camera at once, without animation.
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    /**
     * Before the map is ready this does nothing. MarkerOptions only carries the position here; no
     * marker is added.
     */
    private fun moveToCenter() {
        if (mGoogleMap != null) {
            val options = MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")
            animateCamera(options.position, 7.0f)
        }
    }

    /**
     * Wraps one event; setMapMarkers builds one for each item it receives.
     */
    class Info(var idlingInfo: HotspotZoneEventData)

    /**
     * Runs once the map is available. The order below matters, because the values requested here
     * lead to markers.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        /**
         * The camera starts at the fixed centre until data arrives and a tab or the toggle moves
         * it.
         */
        moveToCenter()
        /**
         * The cluster manager must exist before values are requested. setMapMarkers adds every
         * item in a response to clusterManager, and skips it while that is still null.
         */
        setUpClusterer(googleMap)
        /**
         * From here on, the activity sends the filter through the interface callbacks.
         */
        hotspotZoneActivity.getValuesForEventsrequest(hotspotZoneDataInterface!!)

        /**
         * Turns off the compass and the map toolbar.
         */
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        }
    }

    /**
     * Builds bounds over every loaded position and moves the camera, with 200 px padding, once the
     * map has finished loading. Any exception is ignored, and the camera stays where it was.
     */
    private fun setBoundBox() {
        try {
            var bounds= geoCoordinatesList?.let {
                CommonMethods.calculateBounds(
                        it
                )
            }
            if(bounds!=null) {
                if (mGoogleMap != null) {
                    mGoogleMap!!.setOnMapLoadedCallback {
                        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
                    }
                }
            }
        }catch (e:Exception){
        }
    }
    /**
     * Ties the cluster manager to the map. Tapping a cluster opens the paged bubble and tapping
     * one marker opens the small bubble; returning true marks each tap as handled.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        clusterManager = ClusterManager(hotspotZoneActivity, googleMap)
        clusterManager!!.renderer = CustomMarkerRenderer(hotspotZoneActivity, mGoogleMap, clusterManager)
        clusterManager!!.setOnClusterClickListener { cluster: Cluster<HotspotZoneEventData> ->
            val selectedItems: Collection<HotspotZoneEventData> = cluster.items

            refreshViewCluster(googleMap, context, selectedItems)
            true
        }
        clusterManager!!.setOnClusterItemClickListener { info: HotspotZoneEventData? ->
            refreshViewSmall(mGoogleMap, context, info)
            true }
        // The cluster manager reclusters when the camera stops and routes marker taps to the
        // listeners above. Without these two lines, clusters would not update on zoom and those
        // listeners would not fire.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
    }

    /**
     * Draws each single event as a small circle icon, and groups only three or more nearby events
     * into a cluster labelled with their exact count.
     */
    inner class CustomMarkerRenderer(context: Context, map: GoogleMap?, clusterManager: ClusterManager<HotspotZoneEventData>?) : DefaultClusterRenderer<HotspotZoneEventData>(context, map, clusterManager) {
        private val mContext: Context = context
        /**
         * The icon is decoded and scaled again for every single item rendered.
         */
        override fun onBeforeClusterItemRendered(fuelTheftViewsItem: HotspotZoneEventData, markerOptions: MarkerOptions) {
            val myBitmap = createCircleImage(hotspotZoneActivity, R.drawable.blue_circle)
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(myBitmap!!))
        }

        /**
         * Draws text near the centre of a 60 by 60 filled circle. x is 30 minus half the text
         * width and y is 30 * 2 - 20 = 40, so a label 20 px wide starts at x 20. Any exception
         * returns null.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val r = context.resources
                val scale = r.displayMetrics.density
                val mDimension = 30
                bitmap = createWhiteBItmapCircle(30)
                val canvas = Canvas(bitmap)

                // new antialised Paint
                val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.WHITE
                // text size in pixels
                paint.textSize = (14 * scale)
                // text shadow
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                // draw text to the Canvas center
                val oBrouds = Rect()
                paint.getTextBounds(text, 0, text.length, oBrouds)
                val x: Int = (mDimension - oBrouds.width() / 2)
                val y: Int = (mDimension * 2 - 20)
                canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Returns a 2r square bitmap with a filled circle of radius r in the theme blue colour.
         * For r 30 that is 60 by 60.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val image = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
            val clipPath = Canvas(image)
            val paint = Paint()
            paint.color = ContextCompat.getColor(hotspotZoneActivity,R.color.theme_blue)
            paint.style = Paint.Style.FILL
            clipPath.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)

            return image
        }

        /**
         * Scales the resource to 30 by 30 and draws it on a transparent 60 by 60 bitmap at left 30
         * - 15 = 15 and top 10, so it covers 15 to 45 across and 10 to 40 down. The copy makes the
         * decoded bitmap mutable, falling back to ARGB_8888 when its config is unknown. Any
         * exception returns null.
         */
        fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val r = context.resources
                val scale = r.displayMetrics.density
                val mDimension = 30
                var bm = BitmapFactory.decodeResource(r, resourceId)
                bm = bm.copy(bm.config ?: Bitmap.Config.ARGB_8888, true)
                bm = Bitmap.createScaledBitmap(bm, mDimension, mDimension, false)
                bitmap = createTransparentBitmapCircle(mDimension)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(bm, null, Rect((mDimension - bm.width / 2), 10, (mDimension - bm.width / 2) + bm.width, bm.height + 10), null)

                // new antialised Paint
                val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                // text size in pixels
                paint.textSize = (4 * scale)
                // text shadow
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        /**
         * Filling with a transparent colour on a new ARGB bitmap leaves every pixel transparent,
         * so only the drawn icon shows.
         */
        fun createTransparentBitmapCircle(r: Int): Bitmap {
            val image = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
            val clipPath = Canvas(image)
            val paint = Paint()
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
            clipPath.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)

            return image
        }

        /**
         * Two close events stay as separate markers; three or more become a cluster.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<HotspotZoneEventData>): Boolean {
            return cluster.size > 2
        }

        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }

        /**
         * Returning the exact size, and showing it as text, labels a cluster with its real count
         * instead of the renderer's rounded bucket.
         */
        override fun getBucket(cluster: Cluster<HotspotZoneEventData>): Int {
            return cluster.size
        }
    }

    /**
     * Below API level M there are no runtime grants, so this returns true. A null permissions
     * array also counts as granted. Otherwise any missing permission returns false.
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
     * For each denied permission where a rationale may be shown, a toast names it. The map is set
     * up whatever the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                var index = 0
                while (index < permissions.size) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(hotspotZoneActivity, permissions[index])) {
                            Toast.makeText(hotspotZoneActivity, getString(R.string.required_permission) + " " + permissions[index] + " " + getString(R.string.not_granted), Toast.LENGTH_LONG).show()
                        }
                    }
                    index++
                }
                initialize()
            }
            else ->
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Closes any open popup and shows a closable bubble for one event. Errors in either step are
     * ignored.
     */
    private fun refreshViewSmall(mGoogleMap: GoogleMap?, context: Context?, selected: HotspotZoneEventData?) {
        try {
            hideOverLayDialog()
        } catch (ignored: Exception) {
        }
        try {
            if (selected != null) {
                showOverlayDialog(createSmallInfoBubble(context, selected), true)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds the single-event bubble. It shows the registration number, or the chassis number when
     * that is empty, and shows the pilot row only when a name exists. It also reformats the start
     * and end times, takes the location from the item or looks it up, and splits the duration into
     * hours and minutes.
     */
    private fun createSmallInfoBubble(context: Context?, info: HotspotZoneEventData): View? {
        val popupView = LayoutInflater.from(context).inflate(R.layout.hotspotzone_info_bubble, null)
        val driverLayout = popupView.findViewById<LinearLayout>(R.id.driverLayout)
        val singleInfoLayout = popupView.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val clusterInfoLayout = popupView.findViewById<LinearLayout>(R.id.clusterInfoLayout)
        val regNum = popupView.findViewById<TextView>(R.id.registrationNumberVal)
        val pilotNameBook = popupView.findViewById<TextView>(R.id.pilotNameVal)
        val startDate = popupView.findViewById<TextView>(R.id.startDateTimeVal)
        val endDate = popupView.findViewById<TextView>(R.id.endDateTimeVal)
        val duration = popupView.findViewById<TextView>(R.id.durationVal)
        val txtIdlingCounter = popupView.findViewById<TextView>(R.id.txtStoppageCount)
        val location = popupView.findViewById<TextView>(R.id.locationVal)
        val crossImg = popupView.findViewById<LinearLayout>(R.id.crossImgHotspot)
        clusterInfoLayout.visibility = View.GONE
        singleInfoLayout.visibility = View.VISIBLE
        try {
            if (!(info.registrationNo.isNullOrEmpty())) {
                regNum.text = " : " + info.registrationNo
            }
            // The popup is showing when this is tapped, so refreshViewCluster dismisses it and
            // returns before it reads the null collection.
            crossImg.setOnClickListener(View.OnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            })
            if (!(info.registrationNo.isNullOrEmpty())) {
                regNum.text = " : " + info.registrationNo
            } else {
                regNum.text = " : " + info.chassisNo
            }
            if (!(info.pilotName.isNullOrEmpty())) {
                driverLayout.visibility = View.VISIBLE
                pilotNameBook.text = " : " + info.pilotName
            } else {
                driverLayout.visibility = View.GONE
            }
            @SuppressLint("SimpleDateFormat") var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Converts the server's "yyyy-MM-dd HH:mm:ss" text to month name, day, year and
            // 12-hour time with an AM/PM marker.
            val dateFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")
            var fueldate: Date

            if (info.startEventDateTime != null && info.startEventDateTime.length > 0) {
                fueldate = sdf.parse(info.startEventDateTime)
                startDate.text = " : " + dateFormat.format(fueldate)
            } else {
                startDate.text = "--"
            }

            if (info.endEventDateTime != null && info.endEventDateTime.length > 0) {
                fueldate = sdf.parse(info.endEventDateTime)
                endDate.text = " : " + dateFormat.format(fueldate)
            } else {
                endDate.text = "--"
            }
            // A known address is shown directly. Otherwise the lookup result goes only into this
            // bubble's text view, not into the item.
            if (info.location.length > 0) {
                location.text = info.location
            } else {
                GMapRevGeocode.getAddressByLatLngHMap(info.latitude, info.longitude, getString(R.string.here_maps_key), BubbleAddressObserver(location))
            }


            //get Hrs
            val lastIdlingDuration = info.duration

            // Same hours-and-minutes split as the list summary, for this event's duration alone.
            // For example, 45 minutes gives "0.75", shown as 0 with the singular hour label and 45
            // minutes.
            val totalHours = String.format(Locale.US, "%.2f", lastIdlingDuration / 60)
            val sp = totalHours.split(".")
            val hours = sp[0]
            //get in minutes
            val tempM = sp[1].toDouble() * 60 / 100
            var mins = "0"
            if (tempM != 0.0) {
                mins = String.format("%.0f", tempM)
            }

            if (hours == "0" || hours == "1") {
                duration.text = " : $hours" + resources.getString(R.string.txt_hr).lowercase() + " " + mins + resources.getString(R.string.txt_min).lowercase()
            } else {
                duration.text = " : $hours" + resources.getString(R.string.txt_hrs).lowercase() + " " + mins + resources.getString(R.string.txt_min).lowercase()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return popupView
    }

    /**
     * No popup stays open while the fragment is paused, so a marker must be tapped again to reopen
     * it.
     */
    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    /**
     * Writes the address into the item at position. Because this is the same object, bubbles
     * opened later read the stored location instead of looking it up again. The position must be
     * valid for the current list.
     */
    fun updateListLocation(address: String, position: Int) {
        val fuelTheftListItem = idlingList!![position]
        fuelTheftListItem.location = address
        idlingList[position] = fuelTheftListItem
    }

    /**
     * Does nothing when no popup has been created or it is already closed.
     */
    internal fun hideOverLayDialog() {
        if (overlayDialog != null) {
            if (overlayDialog!!.isShowing) {
                overlayDialog!!.dismiss()
            }
        }
    }

    /**
     * Shows the popup full width below the map tab, 60 px down, and focusable. When closable, a
     * background drawable together with outside touch lets a tap outside close it. The cluster
     * bubble is shown without these settings.
     */
    internal fun showOverlayDialog(popupView: View?, isCancleable: Boolean = false) {
        val width = LinearLayout.LayoutParams.MATCH_PARENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        overlayDialog = PopupWindow(popupView, width, height, true)
        overlayDialog!!.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.llmap), 0, 60, Gravity.LEFT)
        overlayDialog!!.isTouchable = true
        if (isCancleable) {
            overlayDialog!!.setBackgroundDrawable(BitmapDrawable())
            overlayDialog!!.isOutsideTouchable = true
        }
        popupView?.isClickable = true
    }

    /**
     * Acts as a toggle. If a popup is showing it only closes it; otherwise it copies the non-null
     * items and shows the paged bubble. A null collection with no popup throws inside the try, and
     * nothing is shown.
     */
    private fun refreshViewCluster(mGoogleMap: GoogleMap?, context: Context?, selected: Collection<HotspotZoneEventData>?) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val list = ArrayList<HotspotZoneEventData?>()
            val length = selected!!.size
            for (i in 0 until length) {
                if (selected.elementAt(i) != null) {
                    list.add(selected.elementAt(i))
                }
            }
            showOverlayDialog(createClusterInfoBubble(hotspotZoneActivity, list as ArrayList<HotspotZoneEventData>), false)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds a bubble that pages through the cluster's items one at a time, starting at the first
     * with the back button dimmed. The position lives in a one-element array so both button
     * listeners read and change the same value.
     */
    private fun createClusterInfoBubble(context: Context, info: ArrayList<HotspotZoneEventData>): View {
        val popupView = LayoutInflater.from(context).inflate(R.layout.hotspotzone_cluster_bubble, null)
        val singleInfoLayout = popupView.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val clusterInfoLayout = popupView.findViewById<LinearLayout>(R.id.clusterInfoLayout)
        val currentItemPostion = popupView.findViewById<TextView>(R.id.tvCurrentItemPostion)
        val totalItems = popupView.findViewById<TextView>(R.id.tvTotalClusterItemValue)
        val crossImg = popupView.findViewById<LinearLayout>(R.id.crossImg)
        val backBtn = popupView.findViewById<Button>(R.id.backBtn)
        val nextBtn = popupView.findViewById<Button>(R.id.nextBtn)
        // Tapped while the bubble is up, this closes it through refreshViewCluster's toggle.
        crossImg.setOnClickListener(View.OnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        })

        var currentPos = intArrayOf(0)
        clusterInfoLayout.visibility = View.GONE
        singleInfoLayout.visibility = View.VISIBLE
        currentItemPostion.text = (currentPos[0] + 1).toString()
        totalItems.text = "" + info.size

        setInfoBubbleData(popupView, info, currentPos[0])
        backBtn.alpha = 0.5f
        // setOnClickListener below makes the button clickable again. So the first-item check
        // inside the handler is what keeps the position from going below 0.
        backBtn.isClickable = false
        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (currentPos[0] == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                } else {
                    currentPos[0]--
                    if (currentPos[0] == 0) {
                        backBtn.alpha = 0.5f
                        backBtn.isClickable = false
                    }
                    nextBtn.alpha = 1f
                    nextBtn.isClickable = true
                    currentItemPostion.text = (currentPos[0] + 1).toString()
                    setInfoBubbleData(popupView, info, currentPos[0])
                }
            }
        })
        // For 3 items, two taps reach position 2 and dim the next button, since 2 equals size - 1.
        // Clusters hold 3 or more items, so next starts enabled.
        nextBtn.setOnClickListener {
            currentPos[0]++
            if (currentPos[0] == info.size - 1) {
                nextBtn.alpha = 0.5f
                nextBtn.isClickable = false
            }
            backBtn.alpha = 1f
            backBtn.isClickable = true
            currentItemPostion.text = (currentPos[0] + 1).toString()
            setInfoBubbleData(popupView, info, currentPos[0])
        }
        return popupView
    }

    /**
     * Fills the shared fields of the cluster bubble with the item at currentPos. An exception
     * stops the filling at the failing field.
     */
    private fun setInfoBubbleData(popupView: View, info: ArrayList<HotspotZoneEventData>, currentPos: Int) {
        val driverLayout = popupView.findViewById<LinearLayout>(R.id.driverLayout)
        val regNum = popupView.findViewById<TextView>(R.id.registrationNumberVal)
        val pilotNameBook = popupView.findViewById<TextView>(R.id.pilotNameVal)
        val startDate = popupView.findViewById<TextView>(R.id.startDateTimeVal)
        val endDate = popupView.findViewById<TextView>(R.id.endDateTimeVal)
        val duration = popupView.findViewById<TextView>(R.id.durationVal)
        val txtIdlingCounter = popupView.findViewById<TextView>(R.id.txtStoppageCount)
        val location = popupView.findViewById<TextView>(R.id.locationVal)
        try {
            if (!(info[currentPos].registrationNo.isNullOrEmpty())) {
                regNum.text = " : " + info[currentPos].registrationNo
            } else {
                regNum.text = " : " + info[currentPos].chassisNo
            }
            if (!(info[currentPos].pilotName.isNullOrEmpty())) {
                driverLayout.visibility = View.VISIBLE
                pilotNameBook.text = " : " + info[currentPos].pilotName
            } else {
                driverLayout.visibility = View.GONE
            }
            @SuppressLint("SimpleDateFormat") var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")
            var fueldate: Date

            if (info[currentPos].startEventDateTime != null && info[currentPos].startEventDateTime.length > 0) {
                fueldate = sdf.parse(info[currentPos].startEventDateTime)
                startDate.text = " : " + dateFormat.format(fueldate)
            } else {
                // Missing times show " : --" here, with the colon prefix that the small bubble
                // leaves out.
                startDate.text = " : --"
            }

            if (info[currentPos].endEventDateTime != null && info[currentPos].endEventDateTime.length > 0) {
                fueldate = sdf.parse(info[currentPos].endEventDateTime)
                endDate.text = " : " + dateFormat.format(fueldate)
            } else {
                endDate.text = " : --"
            }
            if (info[currentPos].location.length > 0) {
                location.text = info[currentPos].location
            } else {
                // The lookup result is written to this bubble's location view and is not stored in
                // the item.
                GMapRevGeocode.getAddressByLatLngHMap(info[currentPos].latitude, info[currentPos].longitude, getString(R.string.here_maps_key), InfoBubbleAddressObserver(location))
            }

            //get Hrs
            val lastIdlingDuration = info[currentPos].duration

            // Same split as in createSmallInfoBubble, for the item being shown.
            val totalHours = String.format(Locale.US, "%.2f", lastIdlingDuration / 60)
            val sp = totalHours.split(".")
            val hours = sp[0]
            //get in minutes
            val tempM = sp[1].toDouble() * 60 / 100
            var mins = "0"
            if (tempM != 0.0) {
                mins = String.format("%.0f", tempM)
            }
            if (hours == "0" || hours == "1") {
                duration.text = " : $hours" + resources.getString(R.string.txt_hr).lowercase() + " " + mins + resources.getString(R.string.txt_min).lowercase()
            } else {
                duration.text = " : $hours" + resources.getString(R.string.txt_hrs).lowercase() + " " + mins + resources.getString(R.string.txt_min).lowercase()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Switches to list mode by checking the toggle, which fires onCheckedChanged only if it was
     * unchecked. With no view, it does nothing.
     */
    fun updateToggelIdling() {
        if (view?.findViewById<AppCompatToggleButton>(R.id.toggleTDT) != null) {
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).isChecked = true
        }
    }

    /**
     * Puts a looked-up address into the small bubble's location view, or "--" when the result is
     * empty.
     */
    private inner class BubbleAddressObserver internal constructor(var location: TextView) : AddressResultObserver {
        override fun onAddressReceived(addressString: String) {
            if (addressString != null && !addressString.isNullOrEmpty()) {
                location!!.text = addressString
            } else {
                location!!.text = "--"
            }
        }

    }

    /**
     * Same behaviour for the cluster bubble's location view.
     */
    private inner class InfoBubbleAddressObserver internal constructor(var location: TextView) : AddressResultObserver {
        override fun onAddressReceived(addressString: String) {
            if (addressString != null && !addressString.isNullOrEmpty()) {
                location!!.text = addressString
            } else {
                location!!.text = "--"
            }
        }

    }
}
