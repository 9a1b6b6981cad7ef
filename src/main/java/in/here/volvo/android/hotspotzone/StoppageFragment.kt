/*
 * Shows stoppage events for the filter chosen in the host HotSpotZoneActivity, both as a paged
 * list and as clustered markers on a Google map. Once the map is ready, onMapReady builds the
 * cluster manager and asks the activity for filter values. The activity answers through
 * getStoppageidlingFuelRefillRequestValue, resetAdapter or resetValueFromFilter, and
 * ApiToGetStoppageData posts a page request. setStoppageData then appends the response to
 * stoppagesList, geoCoordinatesList, the adapter and the clusters. Paging state (currentPagecount,
 * totalPageCount, isPaginate) is shared by the load-more text, the scroll-bottom check and the
 * response handler, so a reset must run before a new filter to start again at page 0 on empty
 * lists. Tapping a marker or a cluster opens a PopupWindow bubble built from the event data.
 */
package `in`.here.volvo.android.hotspotzone

import android.Manifest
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
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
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

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own HotspotZoneDataInterface, map-ready callback and toggle listener.
 * hotspotZoneActivity must be set in onAttach before onActivityCreated or viewInit run, because
 * both read it.
 */
class StoppageFragment : Fragment(), HotspotZoneDataInterface, OnMapReadyCallback,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set only in onAttach, and only when the host is a HotSpotZoneActivity. With any other host
     * it stays uninitialized, and the first read throws.
     */
    lateinit var hotspotZoneActivity: HotSpotZoneActivity
    /**
     * Set to this fragment in onViewCreated. onMapReady hands it to the activity with !!, and the
     * activity calls back through it with filter values.
     */
    var hotspotZoneDataInterface: HotspotZoneDataInterface? = null
    /**
     * True while the map tab is shown. setStoppageData and hideVisibleLodMoreLayout read it to
     * choose which panel and which load-more controls appear.
     */
    var isMapLLVisible: Boolean = false
    var mPref: SharedPreferenceUtils? = null
    /**
     * Holds the overall stoppage total from the latest response, not the number loaded so far.
     * hideVisibleLodMoreLayout compares it against 10 and 0.
     */
    var totalCount: Int = 0
    /**
     * Number of pages of size limit, rounded up. For example, 25 stoppages with limit 10 gives (25
     * + 9) / 10 = 3.
     */
    var totalPageCount: Int = 0
    /**
     * Zero-based page sent with the request. It is incremented before a load-more request and
     * rolled back in onFailure when that request fails.
     */
    var currentPagecount: Int = 0
    /**
     * True while more pages remain. It gates both the load-more tap and the scroll-to-bottom
     * trigger.
     */
    var isPaginate: Boolean = false
    lateinit var llManager: LinearLayoutManager
    var hotspotZoneAdapter: HotSpotZoneListAdapter? = null

    /**
     * Accumulates every loaded stoppage across pages in response order. Reverse-geocoded addresses
     * are written back into it by index.
     */
    private var stoppagesList = ArrayList<HotspotZoneEventData>()
    /**
     * Equals one past the last completely visible list position, as set by the scroll listener. It
     * is used to scroll back near the same spot after a later page arrives.
     */
    var currentVisibleCountonList = 0

    /**
     * Holds the positions of all loaded stoppages, parallel to stoppagesList. setBoundBox fits the
     * camera to them.
     */
    var geoCoordinatesList = ArrayList<LatLng>()
    private var mGoogleMap: GoogleMap? = null
    /**
     * Running sum of the duration of every loaded stoppage; both reset methods set it back to
     * zero.
     */
    var totalHrs = 0.0

    private var mapContainerLayout: ConstraintLayout? = null
    /**
     * Created in setUpClusterer once the map exists. It is null before that, so markers added
     * earlier are skipped by the safe call.
     */
    private var clusterManager: ClusterManager<HotspotZoneEventData>? = null
    /**
     * Holds the one open marker or cluster bubble. Each show replaces the reference, and
     * hideOverLayDialog dismisses whichever one is current.
     */
    var overlayDialog: PopupWindow? = null

    /**
     * Session values sent with every data request; onViewCreated reads them from preferences.
     */
    var token = ""
    var deviceId = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Request code shared by the permission request in onActivityCreated and the match in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * ApiToGetStoppageData copies these into the request. isvalidate rejects a fetch while
     * threshold or sortingType is empty.
     */
    var sortingType = ""
    /**
     * Filter kind. isvalidate demands a non-empty value for types 2, 3, 4 and 5, and
     * resetValueFromFilter falls back to 1 with an empty value.
     */
    var type: Int = 1
    var value: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var threshold: String = ""

    /**
     * Sum of countStoppage over the responses since the last reset. While it is zero, the map tab
     * centres on a fixed point instead of fitting bounds.
     */
    var stoppageCount = 0
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Stays true until the first response after a reset builds the adapter. Later responses feed
     * that same adapter.
     */
    var isApiCalledFirstTime = true
    /**
     * Page size sent with every request and used to derive totalPageCount.
     */
    var limit = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_stoppage, container, false)
    }

    /**
     * The map loads only once fine location is granted. Otherwise the permission is requested, and
     * onRequestPermissionsResult starts the map whatever the answer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (hasPermissions(hotspotZoneActivity, RUNTIME_PERMISSIONS)) {
            initialize()
        } else {
            ActivityCompat.requestPermissions(
                hotspotZoneActivity,
                RUNTIME_PERMISSIONS,
                REQUEST_CODE_ASK_PERMISSIONS
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before onMapReady, which passes it to the activity with !!.
        hotspotZoneDataInterface = this
        mapContainerLayout = view.findViewById(R.id.mapContainerLayout)
        // Both start empty so the first spinner selection counts as a change. viewInit then sets
        // sortingType to DURATION.
        threshold = ""
        sortingType = ""
        mPref = SharedPreferenceUtils(requireContext())
        // A missing preference falls back to an empty string, which is then sent in the request.
        token = mPref!!.getString("token", "")!!
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", "")!!)

        // Wires the spinners, tabs and paging controls. It has to run here because each step calls
        // requireView.
        viewInit()
        // Opens or closes the map-type chooser panel on each tap.
        requireView().findViewById<FloatingActionButton>(R.id.fab_map_layer).setOnClickListener {
            if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            else
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility =
                    View.VISIBLE
        }
        // Marks the normal map type as the selected option at start.
        requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
        // Map type values are GoogleMap constants: 1 is normal and 3 is terrain. The traffic
        // option keeps the normal type and only turns the traffic layer on.
        requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            setMapTypeAndDetails(1, requireView().findViewById(R.id.tvNormalMap), false)
        }

        // Type 4 is the hybrid map type, imagery with labels, and this option also enables
        // traffic.
        requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
            setMapTypeAndDetails(4, requireView().findViewById(R.id.tvSatelliteMap), true)
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            setMapTypeAndDetails(3, requireView().findViewById(R.id.tvTerrainMap), false)

        }
        requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            setMapTypeAndDetails(1, requireView().findViewById(R.id.tvTrafficMap), true)
        }
        // Serialises the loaded list to JSON and puts it, with tab index 2, into the extras for
        // FuelManagementMapActivity. The card is set to GONE just below.
        requireView().findViewById<CardView>(R.id.cv_expand_contract).setOnClickListener {
            val gson = Gson()
            val listData = gson.toJson(stoppagesList)
            val intent = Intent(requireActivity(), FuelManagementMapActivity::class.java)
            intent.putExtra("hotSpotZone", "hotSpotZone")
            intent.putExtra("fragment", "StoppageFragment")
            intent.putExtra("fuel_mng_data", listData)
            intent.putExtra("tab_index", 2)
        }
        requireView().findViewById<CardView>(R.id.cv_expand_contract).visibility = View.GONE
    }

    /**
     * Does nothing until the map is ready. Otherwise it applies the type and traffic setting,
     * moves the highlight to the chosen label and closes the chooser.
     */
    private fun setMapTypeAndDetails(mapType: Int, tvType: AppCompatTextView, trafficStatus: Boolean) {
        if (mGoogleMap != null) {
            mGoogleMap!!.mapType = mapType
            mGoogleMap!!.isTrafficEnabled = trafficStatus
            resetChooseMapText()
            tvType.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
        }
    }

    /**
     * Turns all four map-type labels black so that exactly one can be highlighted afterwards.
     */
    private fun resetChooseMapText() {
        requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
            .setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
            .setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
            .setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
            .setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Fills the static labels, spinner items and click handlers. It also gives sortingType a
     * value, so that a sort exists before any fetch.
     */
    private fun viewInit() {

        requireView().findViewById<TextView>(R.id.termsOfService).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tabNameTxt)
            .setText(resources.getText(R.string.stoppage).toString())
        requireView().findViewById<AppCompatTextView>(R.id.tvDateAndTime)
            .setText(resources.getText(R.string.start_date_n_time))
        requireView().findViewById<AppCompatTextView>(R.id.tvDuration)
            .setText(resources.getText(R.string.txt_duration))
        requireView().findViewById<AppCompatTextView>(R.id.tvcount).setText("0")
        requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab)
            .setText(": 0 " + resources.getString(R.string.txt_hr) + " 0 " + resources.getString(R.string.txt_min).toLowerCase())

        val dataList: Array<String> =
            resources.getStringArray(R.array.stoppage_threshold)
        val dataList2: Array<String> =
            resources.getStringArray(R.array.stoppage_idling_sorting)
        requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold)
            .setItems(dataList.toMutableList())
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR)
            .setItems(dataList2.toMutableList())
        // Set together with index 0 so that the sort state and the spinner agree before the sort
        // listener below is attached.
        sortingType = "DURATION"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).selectItemByIndex(0)
        // onCheckedChanged of this fragment handles the list/map toggle.
        requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).setOnCheckedChangeListener(this)

        // A threshold change only stores the value and clears the results. Fetching waits for the
        // submit button.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).apply {
            // Ties the spinner popup to the host's lifecycle; this assumes the host is a
            // LifecycleOwner.
            lifecycleOwner = activity as LifecycleOwner
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

                when (newIndex) {
                    // Maps the index to the threshold string sent to the server: 0 gives 30, 1
                    // gives 60, 2 gives 120, and 3 to 6 give 180, 240, 300 and 360. Picking the
                    // current value again changes nothing.
                    0 -> {
                        if(threshold != "30") {
                            threshold = "30"
                            resetValue()
                        }
                    }
                    1 -> {
                        if(threshold != "60") {
                            threshold = "60"
                            resetValue()
                        }
                    }
                    2 -> {
                        if(threshold != "120") {
                            threshold = "120"
                            resetValue()
                        }
                    }
                    3 -> {
                        if(threshold != "180") {
                            threshold = "180"
                            resetValue()
                        }
                    }
                    4 -> {
                        if(threshold != "240") {
                            threshold = "240"
                            resetValue()
                        }
                    }
                    5 -> {
                        if(threshold != "300") {
                            threshold = "300"
                            resetValue()
                        }
                    }
                    6 -> {
                        if(threshold != "360") {
                            threshold = "360"
                            resetValue()
                        }
                    }
                }
            }

            // Closes the dropdown when the user touches outside it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).dismiss()
            }
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).apply {
            lifecycleOwner = activity as LifecycleOwner
            // Unlike the threshold, a sort change clears and fetches at once when the filter is
            // valid, and only when the sort type actually changed.
            setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                when (newIndex) {
                    0 -> {
                        if(!sortingType.equals("DURATION")) {
                            sortingType = "DURATION"
                            resetValue()
                            if (isvalidate()) ApiToGetStoppageData()
                        }
                    }
                    1 -> {
                        if(!sortingType.equals("DATE")) {
                            sortingType = "DATE"
                            resetValue()
                            if (isvalidate()) ApiToGetStoppageData()
                        }
                    }
                }
            }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlertR).dismiss()
            }
        }

        // List click
        requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener {
            // List tab: scrolls to the top and shows the last stored visible count. It then swaps
            // tab styling and replaces the map container with the list.
            requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0);
            requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText("" + currentVisibleCountonList );
            isMapLLVisible = false
            hideVisibleLodMoreLayout()
            requireView().findViewById<LinearLayout>(R.id.lllist)
                .setBackgroundResource(R.drawable.bluebackleft)
            requireView().findViewById<LinearLayout>(R.id.llmap)
                .setBackgroundResource(R.drawable.greybackright)
            requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                ContextCompat.getColor(
                    hotspotZoneActivity,
                    R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                ContextCompat.getColor(
                    hotspotZoneActivity,
                    R.color.colorLightGrey
                )
            )
            mapContainerLayout?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE

        }
        // Map tab: with nothing loaded the camera centres on a fixed point at zoom 7; otherwise it
        // fits all loaded positions.
        requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener {
            isMapLLVisible = true
            hideVisibleLodMoreLayout()
            if (stoppageCount == 0) {
                moveToCenter()
            } else {
                setBoundBox()
            }
            requireView().findViewById<LinearLayout>(R.id.llmap)
                .setBackgroundResource(R.drawable.bluebackright)
            requireView().findViewById<LinearLayout>(R.id.lllist)
                .setBackgroundResource(R.drawable.greybackleft)
            requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                ContextCompat.getColor(
                    hotspotZoneActivity,
                    R.color.white
                )
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                ContextCompat.getColor(
                    hotspotZoneActivity,
                    R.color.colorLightGrey
                )
            )
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
            mapContainerLayout?.visibility = View.VISIBLE
        }

        // Validation runs before the reset, so an invalid filter leaves the current data on
        // screen. A valid one clears the results and fetches page 0.
        requireView().findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (isvalidate()) {
                resetValue()
                ApiToGetStoppageData()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0);
        }

        // Load more moves to the next page and pauses the scroll listener until the response
        // decides whether to resume it. setStoppageData appends the new page to the existing
        // lists.
        requireView().findViewById<TextView>(R.id.txtLoadMore).setOnClickListener {
            if (isPaginate) {
                currentPagecount++
                recyclerViewScrollListener!!.disableScrollListener()
                ApiToGetStoppageData()
            }
        }
        // Kept in a field so the scroll listener can read positions from it.
        llManager =
            LinearLayoutManager(
                hotspotZoneActivity,
                RecyclerView.VERTICAL, false
            )
        requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).layoutManager = llManager

        // Shows how far the user has read. The count is the last completely visible position plus
        // one, so it reads 0 when no row is fully visible.
        recyclerViewScrollListener = object :
            RecyclerViewScrollListener() {
            override fun onEndOfScrollReached(recyclerView: RecyclerView) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With ten rows fully in view the last position is 9, so the stored count becomes
                // 10.
                currentVisibleCountonList = llManager.findLastCompletelyVisibleItemPosition() + 1
                requireView().findViewById<TextView>(R.id.currentLoadedCountVal)
                    .setText("" + (llManager.findLastCompletelyVisibleItemPosition()+1));
                Log.d("layoutManager=", "onScrolled=" + llManager.findLastVisibleItemPosition())
                Log.d(
                    "layoutManager=",
                    "onScrolled=" + llManager.findLastCompletelyVisibleItemPosition()
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist)
            .addOnScrollListener(recyclerViewScrollListener!!)

        // When this scroll view is in the layout, reaching its bottom requests the next page the
        // same way load more does.
        if (requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot) != null) {
            requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewListnerHotspot)
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, finalX, finalY, _, scaleY ->
                    if (finalY > scaleY) {
                        // The fifth listener argument, named scaleY here, is the previous vertical
                        // offset. These checks compare the new offset against it only to log the
                        // direction.
                        Log.i("INFOSCROLLL", "Scroll DOWN")
                    }
                    if (finalY < scaleY) {
                        Log.i("INFOSCROLLL", "Scroll UP")
                    }
                    if (finalY == 0) {
                        Log.i("INFOSCROLLL", "TOP SCROLL")
                    }
                    // The bottom is reached when the offset equals the child's height minus the
                    // view's own height, e.g. 2400 - 1600 = 800. A page is requested only while
                    // isPaginate is true.
                    if (finalY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        Log.i("INFOSCROLLL", "BOTTOM SCROLL END")
                        if (isPaginate) {
                            currentPagecount++
                            recyclerViewScrollListener!!.disableScrollListener()
                            ApiToGetStoppageData()
                        }
                    }
                })
        }
    }

    /**
     * Checked means list mode and unchecked means map mode. Map mode swaps the panels only when
     * something is loaded, but it always sets isMapLLVisible and centres or fits the camera.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView?.id) {
            R.id.toggleTDT -> {
                if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).isChecked) {
                    requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0);
                    requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText("" + currentVisibleCountonList );
                    isMapLLVisible = false
                    hideVisibleLodMoreLayout()
                    requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
                    requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)

                    requireView().findViewById<TextView>(R.id.tvlistP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,
                                R.color.text_selected))
                    requireView().findViewById<TextView>(R.id.tvmapP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,
                                R.color.text_unselected))
                    mapContainerLayout?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
                } else {
                    // With an empty list the list panel stays visible even though the tab styling
                    // switches to map.
                    if (stoppagesList.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                        mapContainerLayout?.visibility = View.VISIBLE
                    }
                    isMapLLVisible = true
                    hideVisibleLodMoreLayout()
                    if (stoppageCount == 0) {
                        moveToCenter()
                    } else {
                        setBoundBox()
                    }
                    requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
                    requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)

                    requireView().findViewById<TextView>(R.id.tvmapP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,
                                R.color.text_selected))
                    requireView().findViewById<TextView>(R.id.tvlistP).setTextColor(ContextCompat.getColor(hotspotZoneActivity,
                                R.color.text_unselected))
                }
            }
        }
    }

    /**
     * Shows a message and returns false at the first failing rule. Types 2, 3, 4 and 5 each need a
     * non-empty value, while types 0 and 1 skip that check. After that, threshold and sortingType
     * must both be set.
     */
    fun isvalidate(): Boolean {
        if (type != 0) {
            if (type == 2) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(hotspotZoneActivity,resources.getString(R.string.please_select_vehicle))
                    return false
                }
            }
        }

        if (type != 0) {
            if (type == 3) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_model))
                    return false
                }
            }
        }

        if (type != 0) {
            if (type == 4) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_pilot))
                    return false
                }
            }
        }

        if (type != 0) {
            if (type == 5) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(hotspotZoneActivity,resources.getString(R.string.please_select_group))
                    return false
                }
            }
        }

        // Reached only after the value checks pass.
        if (threshold.isEmpty()) {
            CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_threshold))
            return false
        }

        if (sortingType.isEmpty()) {
            CommonMethods.openToastMessagePopup(hotspotZoneActivity, resources.getString(R.string.please_select_sortType))
            return false
        }

        return true
    }

    /**
     * This is the only place hotspotZoneActivity is assigned.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HotSpotZoneActivity) {
            this.hotspotZoneActivity = activity
        }
    }

    /**
     * Activity callback with the filter values. It stores them and clears the results only when
     * any of the four differs. It never fetches, so a submit or a sort change loads the data.
     */
    override fun getStoppageidlingFuelRefillRequestValue(
        type: Int,
        value: String,
        startDate: String,
        enddate: String
    ) {

        if (this@StoppageFragment.type != type || this@StoppageFragment.value != value || this@StoppageFragment.startDate != startDate || this@StoppageFragment.endDate != enddate) {
            this@StoppageFragment.type = type
            this@StoppageFragment.value = value
            this@StoppageFragment.startDate = startDate
            this@StoppageFragment.endDate = enddate
            resetValue()
        }


        Log.d("RequestParams", "type=" + type)
        Log.d("RequestParams", "value=" + value)
        Log.d("RequestParams", "startDate=" + startDate)
        Log.d("RequestParams", "endDate=" + enddate)
    }

    /**
     * Same change check, but for type and value only; the dates are kept as they are.
     */
    override fun resetAdapter(type: Int, value: String) {
        if (this@StoppageFragment.type != type || value != this@StoppageFragment.value) {
            this@StoppageFragment.value = value
            this@StoppageFragment.type = type
            resetValue()
        }

    }

    /**
     * Returns the screen to its no-data state. Counters and paging go back to page 0, and
     * isApiCalledFirstTime is set so the next response builds a new adapter. It also closes the
     * popup, clears the markers and lists, and shows the select-filter prompt. It does not fetch.
     */
    fun resetValue() {

        totalCount = 0
        // These null checks cover views missing from the layout; requireView itself still throws
        // once the view is destroyed.
        if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tvcount).setText("0")
        }
        if (requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab) != null) {
            requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab)
                .setText(": " + "0 " + resources.getString(R.string.txt_hr) + " 0 " + resources.getString(R.string.txt_min).toLowerCase())
        }
        totalHrs = 0.0
        totalPageCount = 0
        currentPagecount = 0
        isPaginate = false
        isApiCalledFirstTime = true
        stoppageCount = 0
        if (requireView().findViewById<LinearLayout>(R.id.loadMoreLL) != null) {
            requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility =
                View.GONE
        }
        if (requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter) != null) {
            requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).visibility =
                View.VISIBLE
        }
        if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility =
                View.GONE
        }
        // Closes any bubble, since it would show an item that is about to be cleared.
        hideOverLayDialog()
        // Calling cluster() after clearItems makes the renderer remove the old markers from the
        // map.
        if (clusterManager != null) {
            clusterManager!!.clearItems()
            clusterManager!!.cluster()
        }
        geoCoordinatesList.clear()
        if (mGoogleMap != null) {
            mGoogleMap!!.clear()
        }
        // Cleared in place, then handed to the adapter empty, with the reset flag set.
        stoppagesList.clear()
        hotspotZoneAdapter?.refreshData(stoppagesList, true)
    }

    /**
     * Applies a complete filter from the caller and fetches page 0 straight away, without
     * isvalidate. The clearing after the field updates matches resetValue.
     */
    fun resetValueFromFilter(
        vehicle: String,
        startDateNew: String,
        endDateNew: String,
        thresoleNew: String,
        vehicleChassis: String,
        selectTyp: Int
    ) {
        Log.e("resetValueFromFilter", vehicle + "+>>>>" + selectTyp)
        // An empty vehicle or the literal All Vehicles selects type 1 with an empty value. Any
        // other name sends vehicleChassis with selectTyp.
        if (vehicle.isEmpty()) {
            value = ""
            type = 1
        } else if (vehicle!="All Vehicles") {
            value = vehicleChassis
            type = selectTyp
        } else {
            value = ""
            type = 1
        }

        startDate = startDateNew
        endDate = endDateNew
        threshold = thresoleNew
        totalCount = 0
        if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tvcount).setText("0")
        }
        if (requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab) != null) {
            requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab)
                .setText(": " + "0 " + resources.getString(R.string.txt_hr) + " 0 " + resources.getString(R.string.txt_min).toLowerCase())
        }
        totalHrs = 0.0
        totalPageCount = 0
        currentPagecount = 0
        isPaginate = false
        isApiCalledFirstTime = true
        stoppageCount = 0

        if (requireView().findViewById<LinearLayout>(R.id.loadMoreLL) != null) {
            requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility =
                View.GONE
        }
        if (requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter) != null) {
            requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).visibility =
                View.VISIBLE
        }

        if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility =
                View.GONE
        }

        hideOverLayDialog()

        if (clusterManager != null) {
            clusterManager!!.clearItems()
            clusterManager!!.cluster()
        }
        geoCoordinatesList.clear()
        if (mGoogleMap != null) {
            mGoogleMap!!.clear()
        }
        stoppagesList.clear()
        geoCoordinatesList.clear()
        hotspotZoneAdapter?.refreshData(stoppagesList, true)
        ApiToGetStoppageData()
    }

    /**
     * Posts one page request with the current filter, page and sort. On Android, Retrofit delivers
     * enqueue callbacks on the main thread, so the handlers update views directly.
     */
    fun ApiToGetStoppageData() {

        // Both callbacks hide the progress dialog again.
        ProgressDialogUtils.getInstance().showProgress(hotspotZoneActivity, false)
        // Arguments are positional in RequestData's constructor order. STOPPAGE selects the event
        // kind, and DESCENDING sets the order applied to sortingType.
        val requestData =
            HotspotZoneEventRequest.Request.RequestData(
                type,
                value,
                startDate,
                endDate,
                "STOPPAGE",
                "",
                "",
                threshold,
                limit,
                currentPagecount,
                "DESCENDING",
                sortingType
            )
        Log.d("thresholdAndDate", threshold + "////" + startDate + "////" + endDate)

        val request = HotspotZoneEventRequest.Request(requestData)
        val hotspotZoneEventRequest = HotspotZoneEventRequest(request)
        // Captures the page this call asks for, so onFailure rolls back only if nothing else has
        // changed currentPagecount since then.
        val requestedPage = currentPagecount

        // Token, secret key and the decrypted device id go to getStoppageIdlingData as separate
        // arguments alongside the body.
        val call: Call<HotspotZoneEventResponse> = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        ).getStoppageIdlingData(token, secretkey, deviceId, hotspotZoneEventRequest)!!

        call.enqueue(object : Callback<HotspotZoneEventResponse> {
            override fun onFailure(call: Call<HotspotZoneEventResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // For example, a failed request for page 2 puts currentPagecount back to 1, so the
                // next load more asks for page 2 again. A failure on page 0 leaves it at 0.
                if (requestedPage > 0 && currentPagecount == requestedPage) {
                    currentPagecount--
                    recyclerViewScrollListener?.enableScrollListener()
                }
                // The toast is skipped once the fragment has no view.
                if (view != null) CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    hotspotZoneActivity.getString(R.string.something_wrong_with_response)
                )
            }

            override fun onResponse(
                call: Call<HotspotZoneEventResponse>,
                response: Response<HotspotZoneEventResponse>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // The response can arrive after the view is gone, and every later step needs
                // requireView.
                if (view == null) return
                // The select-filter prompt is hidden even when the response is an error.
                requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).visibility =
                    View.GONE

                if (response.isSuccessful) {
                    // Every level down to the stoppage list must be non-null. Otherwise the body
                    // is dropped and no message is shown.
                    if ((response.body()?.responseObject != null) && (response.body()
                            ?.responseObject!!.vehicleDetails != null) && (response.body()
                            ?.responseObject!!.vehicleDetails!!.reports != null) && (response.body()
                            ?.responseObject!!.vehicleDetails!!.reports!!.stoppage != null)
                    ) {
                        val reports: Reports? =
                            response.body()?.responseObject?.vehicleDetails?.reports
                        setStoppageData(reports!!)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Code 401 opens the session-expired popup; any other failing code shows the
                    // generic error.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            hotspotZoneActivity, SharedPreferenceUtils(
                                hotspotZoneActivity
                            ), getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                            hotspotZoneActivity,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }

            }
        })
    }

    /**
     * Merges one page into screen state. Totals come from overAllStoppage and countStoppage. Each
     * event gets a parsed start date, a map position, a slot in stoppagesList, an async address
     * lookup and a cluster item. After that the adapter is created or fed, and the paging flags
     * decide whether more pages remain.
     */
    private fun setStoppageData(reportObject: Reports) {
        reportObject.overAllStoppage
        // A non-zero total sets totalCount and the page count; for example, 10 with limit 10 gives
        // 19 / 10 = 1 page. A zero total shows the no-data label and sets the page count to 0.
        if (reportObject.overAllStoppage != 0) {
            totalCount = reportObject.overAllStoppage!!
            totalPageCount =
                (reportObject.overAllStoppage!! + limit - 1) / limit
            if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvcount).setText(
                    reportObject.overAllStoppage.toString()
                )
            }
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.GONE
        } else {
            totalPageCount = 0
            requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.VISIBLE
            if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvcount).setText("0")
            }
        }

        // Added once per response, so stoppageCount grows with every page until a reset sets it to
        // zero.
        val totalStoppages: Int = reportObject.countStoppage!!
        stoppageCount += totalStoppages

        //for Time
        reportObject.totalStoppageTimeInMinutes
        var stopMinsFinal: String? = null
        var totalTimeDecimal: Double
        var totalTimeFinal: String? = null

        var timeHour: String? = null
        // Minutes become decimal hours with two places, e.g. 135 minutes gives 2.25. The hour part
        // is the text before the dot.
        totalTimeDecimal =
            reportObject.totalStoppageTimeInMinutes!!.toDouble() / 60
        totalTimeFinal = String.format(Locale.US, "%.2f", totalTimeDecimal)

        // The split expects the '.' separator that String.format writes with Locale.US;
        // get(1) needs a second part to exist.
        timeHour = totalTimeFinal.split(".").get(0)

        // The two digits after the dot are hundredths of an hour, so 25 becomes 25 * 60 / 100 = 15
        // minutes. For 50 minutes the text is 0.83, and 83 * 0.6 = 49.8 is shown as 50.
        var minute = totalTimeFinal.split(".").get(1).toDouble()
        var minutes = minute * 60 / 100
        if (minutes != 0.0) {
            stopMinsFinal = String.format("%.0f", minutes)
        } else
            stopMinsFinal = "0"

        if (requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab) != null) {
            // Hours of 0 and 1 take the singular label; all other values take the plural label.
            if (timeHour != "0" && timeHour != "1") {
                requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab)
                    .setText(
                        " : " + timeHour + resources.getString(R.string.txt_hrs)
                            .toLowerCase() + " " + stopMinsFinal + resources.getString(R.string.txt_min)
                            .toLowerCase()
                    )
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab)
                    .setText(
                        " : " + timeHour + resources.getString(R.string.txt_hr).toLowerCase() + " " + stopMinsFinal + resources.getString(
                            R.string.txt_min
                        ).toLowerCase()
                    )
            }
        }

        val listStoppageData: List<HotspotZoneEventData> = reportObject.stoppage!!
        if (!listStoppageData.isEmpty()) {
            for (i in listStoppageData.indices) {
                // Parses with the device default locale. Text the pattern cannot read throws and
                // stops the loop.
                val formatter: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date: Date =
                    formatter.parse(listStoppageData[i].startEventDateTime)!!
                listStoppageData[i].startDateTime = date

                geoCoordinatesList.add(
                    LatLng(
                        listStoppageData[i].latitude,
                        listStoppageData[i].longitude
                    )
                )
                stoppagesList.add(listStoppageData[i])
                // Every event needs a duration here, because of the !!.
                totalHrs = totalHrs + listStoppageData[i].duration!!

                // Position of this item in the accumulated list, updated once the address arrives
                val tempIndex = stoppagesList.size - 1
                val tempItem = listStoppageData[i]
                GMapRevGeocode.getAddressByLatLngHMap(
                    listStoppageData[i].latitude,
                    listStoppageData[i].longitude,
                    getString(R.string.here_maps_key),
                    object : AddressResultObserver {
                        override fun onAddressReceived(addressString: String) {
                            // A reset empties stoppagesList, so a late address is dropped unless
                            // the very same object still sits at that index.
                            if (tempIndex < stoppagesList.size && stoppagesList[tempIndex] === tempItem) {
                                updateListLocation(addressString, tempIndex)
                            }
                        }

                    }
                )
                // Only queues the item with the cluster manager; the markers appear when cluster()
                // runs after the loop.
                setMapMarkers(listStoppageData[i])
            }
            // clusterManager is created right after mGoogleMap in onMapReady, so a non-null map
            // means it exists.
            if (mGoogleMap != null) {
                clusterManager!!.cluster()
            }
        }

        if (requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist) != null) {
            // The first page after a reset builds a new adapter from that page and installs it on
            // the list.
            if (isApiCalledFirstTime == true) {
                isApiCalledFirstTime = false
                hotspotZoneAdapter = HotSpotZoneListAdapter(
                    hotspotZoneActivity,
                    listStoppageData,
                    1
                );
                requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).adapter =
                    hotspotZoneAdapter
                hotspotZoneAdapter!!.refreshData(
                    listStoppageData as ArrayList<HotspotZoneEventData>,
                    true
                )
            } else {
                // Read before refreshData so the list can scroll back near the reader's spot; a
                // count of 10 scrolls to position 9.
                val currentVisiblePos: Int = currentVisibleCountonList

                hotspotZoneAdapter!!.refreshData(
                    listStoppageData as ArrayList<HotspotZoneEventData>,
                    false
                )
                requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist)
                    .scrollToPosition(currentVisiblePos - 1)
            }
            // More pages remain unless this is the last one. With 3 pages, pages 0 and 1 turn
            // paging on and page 2 turns it off. With 0 or 1 pages it is off from the first
            // response.
            if (currentPagecount != totalPageCount && totalPageCount - 1 != currentPagecount) {
                isPaginate = true
                recyclerViewScrollListener!!.enableScrollListener()
                hideVisibleLodMoreLayout()
            } else {
                isPaginate = false
                recyclerViewScrollListener!!.disableScrollListener()
                hideVisibleLodMoreLayout()
            }
            requireView().findViewById<TextView>(R.id.totalCounttv).setText(
                reportObject.overAllStoppage.toString() + " )"
            )

        }
        // In map mode the map container is shown again after each page arrives.
        if (isMapLLVisible) {
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
            mapContainerLayout?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.totalCounttv).setText(
                reportObject.overAllStoppage.toString() + " )"
            )
        }
    }

    /**
     * Writes the address onto the stored event. The index must be in range, and the geocode
     * callback checks that before calling.
     */
    fun updateListLocation(address: String, position: Int) {
        val data: HotspotZoneEventData = stoppagesList[position]
        data.setLocation(address)
        stoppagesList[position] = data
    }

    /**
     * Picks the load-more controls from the mode and isPaginate. In map mode, while pages remain,
     * it hides back-to-top and shows the load-more text with the loaded count; with no pages left
     * it hides the whole row. In list mode, while pages remain, it shows both back-to-top and load
     * more.
     */
    fun hideVisibleLodMoreLayout() {

        if (isMapLLVisible) {
            if (isPaginate) {
                requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.currentLoadedCountVal)
                    .setText("" + stoppageCount)
                requireView().findViewById<TextView>(R.id.txtLoadMore).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility =
                    View.GONE
            }
        } else {
            if (isPaginate) {

                requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.txtLoadMore).visibility = View.VISIBLE

            } else {

                // With nothing left to load, back-to-top appears only when more than 10 stoppages
                // exist, and a total of 0 hides the whole row.
                if (totalCount <= 10) {
                    requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.txtLoadMore).visibility = View.GONE
                if (totalCount == 0) {
                    requireView().findViewById<LinearLayout>(R.id.loadMoreLL).visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * The item is only queued here; setStoppageData calls cluster() once per page.
     */
    private fun setMapMarkers(hotspotZoneEventData: HotspotZoneEventData) {
        Info(hotspotZoneEventData)
        clusterManager?.addItem(hotspotZoneEventData)
    }

    /**
     * getMapAsync calls onMapReady, which starts the data flow. Without the map fragment, nothing
     * is ever requested.
     */
    private fun initialize() {
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * Moves the camera without animation, and does nothing until the map exists.
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        if (mGoogleMap != null) {

            mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        }
    }

    /**
     * Centres on a fixed coordinate at zoom 7. The MarkerOptions only carries the position and is
     * never added to the map.
     */
    private fun moveToCenter() {
        if (mGoogleMap != null) {
            val markerOptions = MarkerOptions().position(
                LatLng(
                    20.593683,
                    78.962883
                )
            ).title("")
            animateCamera(markerOptions.position, 7f)
        }
    }

    /**
     * Centring comes before the cluster setup, so the camera has a starting view before any bounds
     * are fitted.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        moveToCenter()
        setUpClusterer(googleMap)
        // Data is requested only after the map and cluster manager exist, because setStoppageData
        // adds markers through clusterManager, which is null before this.
        hotspotZoneActivity.getValuesForEventsrequest(hotspotZoneDataInterface!!)
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        }
    }


    /**
     * Fits the camera to all loaded positions with 200 px padding once the map reports it has
     * loaded. Null bounds or a missing map leave the camera where it is, and a later call replaces
     * the pending callback.
     */
    private fun setBoundBox(waitTime: Long = 1000) {
        val bounds: LatLngBounds? =
            CommonMethods.calculateBounds(geoCoordinatesList)
        if (bounds != null && mGoogleMap != null) {
            mGoogleMap!!.setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback {
                if (mGoogleMap != null) {
                    mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
                }
            })
        }
    }

    private fun setUpClusterer(googleMap: GoogleMap) {
        // mGoogleMap was assigned to this same map in onMapReady just before this call, so the
        // renderer and the manager share one map.
        clusterManager = ClusterManager(hotspotZoneActivity, googleMap)
        clusterManager!!.renderer =
            CustomMarkerRenderer(
                hotspotZoneActivity,
                mGoogleMap,
                clusterManager!!
            )

        // Set cluster click listener
        clusterManager!!.setOnClusterClickListener { cluster ->
            refreshViewCluster(googleMap, context, cluster!!.items)
            // Returning true consumes the click, so the map skips its default marker handling.
            true
        }

        // Set cluster item click listener
        clusterManager!!.setOnClusterItemClickListener {
            refreshViewSmall(mGoogleMap, context, it)
            true
        }
        // The cluster manager needs camera-idle events to regroup markers after a zoom, and marker
        // clicks to route them to the listeners above.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
    }

    /**
     * Returns true below Android 6, for a null array, or when every permission is granted. It
     * stops at the first permission that is denied.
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
     * For this request code the map starts whatever the answer. A denial only adds a toast, and
     * only when the system says a rationale should be shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            hotspotZoneActivity,
                            permissions[index]
                        )
                    ) {
                        Toast.makeText(
                            hotspotZoneActivity,
                            getString(R.string.required_permission) + " " + permissions[index] + " " + getString(
                                R.string.not_granted
                            ),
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
     * Draws white text centred horizontally on a 60 by 60 blue circle, with its baseline at 40.
     * Any exception returns null.
     */
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        var bmp: Bitmap? = null
        try {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            bmp = createWhiteBItmapCircle(30)
            val canvas = Canvas(bmp)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            paint.color = Color.WHITE
            paint.textSize = 14 * scale
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

            // draw text to the Canvas center
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Text 16 px wide starts at 30 - 8 = 22, which centres it on the 60 px bitmap.
            val x = 30 - bounds.width() / 2
            val y = 60
            canvas.drawText(text, x.toFloat(), y - 20.toFloat(), paint)
        } catch (e: Exception) {
            bmp = null
        }
        return bmp
    }

    /**
     * Returns a square bitmap of side 2r holding a filled circle of radius r in the theme blue,
     * touching all four edges.
     */
    fun createWhiteBItmapCircle(r: Int): Bitmap {
        var canvBit: Bitmap
        val diam = 2 * r
        canvBit = Bitmap.createBitmap(diam, diam, Bitmap.Config.ARGB_8888)
        val c = Canvas(canvBit)

        // create a blue paint
        val bluePaint = Paint()
        bluePaint.color = ContextCompat.getColor(hotspotZoneActivity, R.color.theme_blue)
        bluePaint.style = Paint.Style.FILL

        // draw a blue filled circle on canvas
        c.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), bluePaint)

        return canvBit
    }

    /**
     * Scales the drawable to 30 by 30 and draws it at x 15 to 45 and y 10 to 40 on a 60 by 60
     * transparent canvas. A decode or draw failure returns null.
     */
    fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        var bmp: Bitmap? = null
        try {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            val imageIcon = BitmapFactory.decodeResource(resources, resourceId)
            val config = imageIcon.config
            val rotated =
                Bitmap.createScaledBitmap(imageIcon.copy(config ?: Bitmap.Config.ARGB_8888, true), 30, 30, false)
            bmp = createTransparentBitmapCircle(30)
            val canvas = Canvas(bmp)
            canvas.drawBitmap(
                rotated, null, Rect(
                    30 - rotated.width / 2, 10, 30 - rotated.width / 2
                            + rotated.width, rotated.height + 10
                ), null
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scale
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: Exception) {
            bmp = null
        }
        return bmp
    }

    /**
     * Painting a transparent circle leaves the new bitmap fully transparent, so it works as a
     * blank square of side 2r.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        var canvBit: Bitmap
        val diam = 2 * r
        canvBit = Bitmap.createBitmap(diam, diam, Bitmap.Config.ARGB_8888)
        val c = Canvas(canvBit)

        // create a transparent paint
        val bluePaint = Paint()
        bluePaint.color = Color.TRANSPARENT
        bluePaint.style = Paint.Style.FILL

        // draw a transparent filled circle on canvas
        c.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), bluePaint)

        return canvBit
    }

    class Info(var stoppageInfo: HotspotZoneEventData)


    /**
     * Draws each single stoppage with the red circle icon and groups only clusters of three or
     * more, labelled with their exact size. Its bitmap helpers match the fragment's own.
     */
    inner class CustomMarkerRenderer(
        context: Context, map: GoogleMap?,
        clusterManager: ClusterManager<HotspotZoneEventData>?
    ) : DefaultClusterRenderer<HotspotZoneEventData>(
        context,
        map,
        clusterManager
    ) {
        private var mContext: Context? = null

        init {
            mContext = context
        }

        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: HotspotZoneEventData,
            markerOptions: MarkerOptions
        ) {
            // A new icon bitmap is built for each rendered item. A null result from a failed
            // decode throws at the !!.
            val markerStoppage = createCircleImage(hotspotZoneActivity, R.drawable.red_circle_img)
            markerOptions.icon(
                markerStoppage!!.let {
                    BitmapDescriptorFactory.fromBitmap(
                        it
                    )
                })
        }

        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bmp: Bitmap? = null
            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                bmp = createWhiteBItmapCircle(30)
                val canvas = Canvas(bmp)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)

                paint.color = Color.WHITE
                paint.textSize = 14 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                // draw text to the Canvas center
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                val x = 30 - bounds.width() / 2
                val y = 60
                canvas.drawText(text, x.toFloat(), y - 20.toFloat(), paint)
            } catch (e: Exception) {
                bmp = null
            }
            return bmp
        }

        fun createWhiteBItmapCircle(r: Int): Bitmap {
            var canvBit: Bitmap
            val diam = 2 * r
            canvBit = Bitmap.createBitmap(diam, diam, Bitmap.Config.ARGB_8888)
            val c = Canvas(canvBit)

            // create a blue paint
            val bluePaint = Paint()
            bluePaint.color = ContextCompat.getColor(hotspotZoneActivity, R.color.theme_blue)
            bluePaint.style = Paint.Style.FILL

            // draw a blue filled circle on canvas
            c.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), bluePaint)

            return canvBit
        }

        fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
            var bmp: Bitmap? = null
            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                val imageIcon = BitmapFactory.decodeResource(resources, resourceId)
                val config = imageIcon.config
                val rotated =
                    Bitmap.createScaledBitmap(imageIcon.copy(config ?: Bitmap.Config.ARGB_8888, true), 30, 30, false)
                bmp = createTransparentBitmapCircle(30)
                val canvas = Canvas(bmp)
                canvas.drawBitmap(
                    rotated, null, Rect(
                        30 - rotated.width / 2, 10, 30 - rotated.width / 2
                                + rotated.width, rotated.height + 10
                    ), null
                )
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                paint.textSize = 4 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            } catch (e: Exception) {
                bmp = null
            }
            return bmp
        }

        fun createTransparentBitmapCircle(r: Int): Bitmap {
            var canvBit: Bitmap
            val diam = 2 * r
            canvBit = Bitmap.createBitmap(diam, diam, Bitmap.Config.ARGB_8888)
            val c = Canvas(canvBit)

            // create a transparent paint
            val bluePaint = Paint()
            bluePaint.color = Color.TRANSPARENT
            bluePaint.style = Paint.Style.FILL

            // draw a transparent filled circle on canvas
            c.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), bluePaint)

            return canvBit
        }

        /**
         * Two nearby stoppages stay as two markers; three or more become a single cluster.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<HotspotZoneEventData>): Boolean {
            return cluster.size > 2
        }

        override fun getClusterText(bucket: Int): String {
            return bucket.toString() + ""
        }

        /**
         * Returning the exact size as the bucket makes the label read, for example, 37 rather than
         * a rounded range.
         */
        override fun getBucket(cluster: Cluster<HotspotZoneEventData>): Int {
            return cluster.size
        }
    }

    /**
     * Closes any open bubble and opens one for the tapped stoppage. Exceptions from either step
     * are ignored.
     */
    private fun refreshViewSmall(
        map: GoogleMap?,
        context: Context?,
        selected: HotspotZoneEventData?
    ) {
        try {
            hideOverLayDialog()
        } catch (ex: Exception) {
        }
        try {
            if (selected != null) {
                showOverlayDialog(createSmallInfoBubble(context, selected), true)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds the single-stoppage bubble. It shows the registration or chassis number, an optional
     * pilot, formatted start and end times, the address and the duration in hours and minutes. It
     * returns the inflated view even if filling fails part way.
     */
    private fun createSmallInfoBubble(context: Context?, info: HotspotZoneEventData): View? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hotspotzone_info_bubble, null, false)
        val ll_for_all = view.findViewById<LinearLayout>(R.id.driverLayout)
        val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val clusterLayout = view.findViewById<LinearLayout>(R.id.cluster_layout)
        val tvVehicleDetail = view.findViewById<TextView>(R.id.tvVehicleDetail)
        val tvPilotDetail = view.findViewById<TextView>(R.id.tvPilotDetail)
        val tvStartDate = view.findViewById<TextView>(R.id.tvStartDate)
        val tvEndDate = view.findViewById<TextView>(R.id.tvEndDate)
        val tvDuration = view.findViewById<TextView>(R.id.tvDuration)
        val tvCurrentItemPostion = view.findViewById<TextView>(R.id.tvCurrentItemPostion)
        val cross_img = view.findViewById<LinearLayout>(R.id.crossImgHotspot)
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress)

        clusterLayout.visibility = View.GONE
        stoppageIdlingLayout.visibility = View.VISIBLE

        try {

            // The close control goes through refreshViewCluster, which dismisses the showing popup
            // and returns before it reads the null argument.
            cross_img.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }

            if (!info.getRegistrationNo().isNullOrEmpty()) {
                tvVehicleDetail.setText(" : " + info.getRegistrationNo())
            }
            if (!info.getRegistrationNo().isNullOrEmpty()) {
                tvVehicleDetail.setText(" : " + info.getRegistrationNo())
            } else {
                tvVehicleDetail.setText(" : " + info.getChassisNo())
            }

            // The pilot row is hidden when no pilot name is present.
            if (!info.getPilotName().isNullOrEmpty()) {
                ll_for_all.visibility = View.VISIBLE
                tvPilotDetail.setText(" : " + info.getPilotName())
            } else {
                ll_for_all.visibility = View.GONE
            }

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val simpleDateFormat2 = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

            // Times are read as yyyy-MM-dd HH:mm:ss and shown with the full month name and a
            // 12-hour clock. A missing value shows --.
            if (info.getStartEventDateTime().isNullOrEmpty() == false) {
                val formattedDate = simpleDateFormat2.format(
                    simpleDateFormat.parse(
                        info.getStartEventDateTime()
                    )
                )
                tvStartDate.setText(" : $formattedDate")
            } else {
                tvStartDate.text = " : --"
            }

            if (!info.getEndEventDateTime().isNullOrEmpty()) {
                val formattedDate = simpleDateFormat2.format(
                    simpleDateFormat.parse(
                        info.getEndEventDateTime()
                    )
                )
                tvEndDate.setText(" : $formattedDate")
            } else {
                tvEndDate.text = " : --"
            }

            // Uses the address already saved by setStoppageData when there is one. Otherwise it
            // looks the address up and writes it straight into this bubble's TextView.
            if (info.getLocation().isNotEmpty()) {
                tvAddress.text = info.getLocation()
            } else {
                GMapRevGeocode.getAddressByLatLngHMap(info.getLatitude(), info.getLongitude(), getString(R.string.here_maps_key), object : AddressResultObserver {
                    override fun onAddressReceived(addressString: String) {
                        tvAddress.text = addressString
                    }
                })
            }

            var stopMinsFinal: String? = null
            var totalTimeDecimal: Double
            var totalTimeFinal: String? = null

            var timeHour: String? = null

            // The duration is in minutes and is split as in setStoppageData. For example, 90 gives
            // 1.50: hour 1 takes the singular label, and 50 * 0.6 = 30 minutes.
            totalTimeDecimal = info.getDuration()!!.toDouble() / 60
            totalTimeFinal = String.format(Locale.US, "%.2f", totalTimeDecimal)

            timeHour = totalTimeFinal.split(".").get(0)

            var minute = totalTimeFinal.split(".").get(1).toDouble()
            var minutes = minute * 60 / 100
            if (minutes != 0.0) {
                stopMinsFinal = String.format("%.0f", minutes)
            } else
                stopMinsFinal = "0"

            if (timeHour != "0" && timeHour != "1") {
                tvDuration.setText(
                    " : " + timeHour + " " + resources.getString(R.string.txt_hrs)
                        .toLowerCase() + " " + stopMinsFinal + resources.getString(R.string.txt_min)
                        .toLowerCase()
                )
            } else {
                tvDuration.setText(
                    " : " + timeHour + resources.getString(R.string.txt_hr)
                        .toLowerCase() + " " + stopMinsFinal + resources.getString(R.string.txt_min)
                        .toLowerCase()
                )
            }

        } catch (e: Exception) {

        }
        // Returned even when a step above threw, in which case the remaining fields keep their
        // inflated text.
        return view
    }

    /**
     * Closes any bubble when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    internal fun hideOverLayDialog() {
        if (overlayDialog != null) {
            if (overlayDialog!!.isShowing) {
                overlayDialog!!.dismiss()
            }
        }
    }

    /**
     * Creates a focusable, full-width popup anchored under the map tab, shifted 130 px left and 60
     * px down. The field is overwritten, so callers close the old popup first. Only cancelable
     * bubbles get a background and dismiss on outside touch.
     */
    internal fun showOverlayDialog(popupView: View?, isCancleable: Boolean = false) {
        overlayDialog = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        overlayDialog!!.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.llmap), -130, 60, Gravity.LEFT)
        overlayDialog?.isTouchable = true
        if (isCancleable) {
            overlayDialog?.setBackgroundDrawable(BitmapDrawable())
            overlayDialog?.isOutsideTouchable = true
        }
        popupView?.isClickable = true
    }

    /**
     * Works as a toggle: a showing bubble is dismissed and nothing else happens. Otherwise the
     * cluster items are copied into a list and shown in a paged bubble. Errors, including a null
     * selection, are ignored.
     */
    private fun refreshViewCluster(
        map: GoogleMap?,
        context: Context?,
        selected: Collection<HotspotZoneEventData>?
    ) {
        try {
            var arrayList = ArrayList<HotspotZoneEventData>()
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            for (i in 0 until selected!!.size) {
                var single = selected!!.elementAt(i)
                val stoppageInfo = single
                if (stoppageInfo != null) {
                    arrayList.add(stoppageInfo)
                }
            }
            showOverlayDialog(createClusterInfoBubble(hotspotZoneActivity, arrayList), false)
        } catch (ex: Exception) {
        }
    }


    /**
     * Builds the paged cluster bubble. pos is shared by the back and next listeners and indexes
     * into info. It starts at item 1 of n with back disabled, and each move refreshes the counter
     * and the fields through setInfoBubbleData.
     */
    private fun createClusterInfoBubble(
        context: Context,
        info: ArrayList<HotspotZoneEventData>
    ): View? {
        var pos: Int = 0
        val view = LayoutInflater.from(context).inflate(R.layout.hotspotzone_cluster_bubble, null, false)
        val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val clusterLayout = view.findViewById<LinearLayout>(R.id.cluster_layout)
        val tvCurrentItemPostion = view.findViewById<TextView>(R.id.tvCurrentItemPostion)
        val tvTotalClusterItemValue = view.findViewById<TextView>(R.id.tvTotalClusterItemValue)
        val llNavigateClusterItems = view.findViewById<LinearLayout>(R.id.llNavigateClusterItems)
        val backBtn = view.findViewById<Button>(R.id.backBtn)
        val nextBtn = view.findViewById<Button>(R.id.nextBtn)

        // Tapping the navigation row closes the bubble through refreshViewCluster's dismiss path.
        llNavigateClusterItems.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        clusterLayout.visibility = View.GONE
        stoppageIdlingLayout.visibility = View.VISIBLE


        tvCurrentItemPostion.setText((pos + 1).toString())
        tvTotalClusterItemValue.setText(
            "" + info.size
        )

        setInfoBubbleData(view, info, pos)


        backBtn.alpha = 0.5f
        backBtn.isClickable = false
        // At pos 0, back stays disabled. Stepping back re-enables next and disables back again on
        // reaching 0.
        backBtn.setOnClickListener {
            if (pos == 0) {
                backBtn.alpha = 0.5f
                backBtn.isClickable = false
            } else {
                pos--

                if (pos == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                }
                nextBtn.alpha = 1f
                nextBtn.isClickable = true
                tvCurrentItemPostion.setText((pos + 1).toString())
                setInfoBubbleData(view, info, pos)
            }
        }

        // Next disables itself on reaching the last index; with 3 items, that happens on moving to
        // pos 2.
        nextBtn.setOnClickListener {
            pos++

            if (pos == info.size - 1) {
                nextBtn.alpha = 0.5f
                nextBtn.isClickable = false
            }

            backBtn.alpha = 1f
            backBtn.isClickable = true
            tvCurrentItemPostion.setText((pos + 1).toString())
            setInfoBubbleData(view, info, pos)

        }

        return view
    }

    /**
     * Fills the bubble fields for item pos using the same rules as the single bubble: registration
     * or chassis, optional pilot, formatted times, stored or looked-up address, and duration.
     */
    private fun setInfoBubbleData(view: View, info: ArrayList<HotspotZoneEventData>, pos: Int) {
        val ll_for_all = view.findViewById<LinearLayout>(R.id.driverLayout)
        val tvVehicleDetail = view.findViewById<TextView>(R.id.tvVehicleDetail)
        val tvPilotDetail = view.findViewById<TextView>(R.id.tvPilotDetail)
        val tvStartDate = view.findViewById<TextView>(R.id.tvStartDate)
        val tvEndDate = view.findViewById<TextView>(R.id.tvEndDate)
        val tvDuration = view.findViewById<TextView>(R.id.tvDuration)
        val tvCurrentItemPostion = view.findViewById<TextView>(R.id.tvCurrentItemPostion)
        val tvTotalClusterItemValue = view.findViewById<TextView>(R.id.tvTotalClusterItemValue)
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress)

        try {

            if (!info[pos].getRegistrationNo().isNullOrEmpty()) {
                tvVehicleDetail.setText(" : " + info[pos].getRegistrationNo())
            } else {
                tvVehicleDetail.setText(" : " + info[pos].getChassisNo())
            }

            if (!info[pos].getPilotName().isNullOrEmpty()) {
                ll_for_all.visibility = View.VISIBLE
                tvPilotDetail.setText(" : " + info[pos].getPilotName())
            } else {
                ll_for_all.visibility = View.GONE
            }

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val simpleDateFormat2 = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

            if (info[pos].getStartEventDateTime().isNullOrEmpty() == false) {
                val formattedDate = simpleDateFormat2.format(
                    simpleDateFormat.parse(
                        info[pos].getStartEventDateTime()
                    )
                )
                tvStartDate.setText(" : $formattedDate")
            } else {
                tvStartDate.text = " : --"
            }

            if (!info[pos].getEndEventDateTime().isNullOrEmpty()) {
                val formattedDate = simpleDateFormat2.format(
                    simpleDateFormat.parse(
                        info[pos].getEndEventDateTime()
                    )
                )
                tvEndDate.setText(" : $formattedDate")
            } else {
                tvEndDate.text = " : --"
            }

            if (info[pos].getLocation().isNotEmpty()) {
                tvAddress.text = info[pos].getLocation()
            } else {
                GMapRevGeocode.getAddressByLatLngHMap(info[pos].getLatitude(), info[pos].getLongitude(), getString(R.string.here_maps_key), object : AddressResultObserver {
                    override fun onAddressReceived(addressString: String) {
                        tvAddress.text = addressString
                    }
                })
            }


            var stopMinsFinal: String? = null
            var totalTimeDecimal: Double
            var totalTimeFinal: String? = null

            var timeHour: String? = null

            // Same minutes-to-hours split as setStoppageData: 45 gives 0.75, so hour 0 and 75 *
            // 0.6 = 45 minutes.
            totalTimeDecimal = info[pos].getDuration()!!.toDouble() / 60
            totalTimeFinal = String.format(Locale.US, "%.2f", totalTimeDecimal)

            timeHour = totalTimeFinal.split(".").get(0)

            var minute = totalTimeFinal.split(".").get(1).toDouble()
            var minutes = minute * 60 / 100
            if (minutes != 0.0) {
                stopMinsFinal = String.format("%.0f", minutes)
            } else
                stopMinsFinal = "0"

            if (timeHour != "0" && timeHour != "1") {
                tvDuration.setText(
                    " : " + timeHour + resources.getString(R.string.txt_hrs)
                        .toLowerCase() + " " + stopMinsFinal + resources.getString(R.string.txt_min)
                        .toLowerCase()
                )
            } else {
                tvDuration.setText(
                    " : " + timeHour + resources.getString(R.string.txt_hr)
                        .toLowerCase() + " " + stopMinsFinal + resources.getString(R.string.txt_min)
                        .toLowerCase()
                )
            }

        } catch (e: Exception) {

        }

    }

    /** Switches the stoppage tab to list mode, as IdlingFragment.updateToggelIdling does for idling. */
    fun updateToggel() {
        // Setting isChecked runs onCheckedChanged only when the state changes, so an already
        // checked toggle triggers nothing. With no view, the call does nothing.
        view?.findViewById<AppCompatToggleButton>(R.id.toggleTDT)?.isChecked = true
    }
}
