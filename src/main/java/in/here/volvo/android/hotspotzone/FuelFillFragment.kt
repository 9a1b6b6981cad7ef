/*
 * Shows fuel refill events from a paged web service as a scrolling list and as clustered markers
 * on a Google map, with popups for single markers and for clusters. The host activity pushes the
 * filter (type, value, date range) in through the HotspotZoneDataInterface callbacks, and two
 * spinners set the threshold and sort order. Any real change to these calls resetValue, which
 * clears counters, lists, markers and adapter so the next query starts at page 0. Submit validates
 * the filter, resets, and calls ApiToGetFuelFillData. Its reply goes to setFuelFillData, which
 * appends the page to fuelFillList, geoCoordinatesList and the cluster manager and decides whether
 * Load More is offered. The map must be ready first: onMapReady builds the cluster manager and
 * only then asks the activity for filter values, because markers can only be added through that
 * manager.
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
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.hotspotzone.model.FuelResponse
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventResponse
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneStoppageIdlingResponseObject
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
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the data interface so the host activity can push filter values into the fragment, and
 * OnMapReadyCallback so initialize can hand the fragment to the map fragment.
 */
class FuelFillFragment : Fragment(),
    HotspotZoneDataInterface,
    OnMapReadyCallback {


    /**
     * Total event count from the last reply, and 0 after resetValue. When no pages remain,
     * hideVisibleLodMoreLayout uses it to decide on the reach-to-top button and the footer row.
     */
    var totalCount = 0
    /**
     * Running sum of perPageCount over every page loaded since the last reset. The map tab reads
     * it to choose between centring and fitting the markers, and shows it as the loaded count in
     * map mode.
     */
    var fuelFillCount = 0
    /**
     * Created on the first reply after a reset (see isApiCalledFirstTime) and reused for later
     * pages of the same query.
     */
    var hotspotZoneAdapter: HotSpotZoneListAdapter? = null
    /**
     * Assigned in onAttach only when the host is a HotSpotZoneActivity. Almost every method reads
     * it, so under any other host the first access throws UninitializedPropertyAccessException.
     */
    lateinit var hotspotZoneActivity: HotSpotZoneActivity
    /**
     * Null until onMapReady. Map calls go through ?. or a null check, so before then they do
     * nothing.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Built in setUpClusterer and null until the map is ready, so setMapMarkers adds nothing
     * before that.
     */
    private var clusterManager: ClusterManager<HotspotZoneEventData>? = null
    /**
     * Every event loaded since the last reset, earlier pages first. Async address lookups write
     * into it by index, so its order must stay the order in which items were appended.
     */
    private var fuelFillList = ArrayList<HotspotZoneEventData>()
    var hotspotZoneDataInterface: HotspotZoneDataInterface? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Position of every loaded event; setBoundBox fits the camera to them. resetValue clears it
     * together with fuelFillList.
     */
    var geoCoordinatesList = ArrayList<LatLng>()
    /**
     * Read from preferences in onViewCreated and sent with every request.
     */
    var token = ""
    var deviceId = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Page size sent with each request, and the divisor that turns the total event count into a
     * page count.
     */
    var limit = 10

        /**
         * Only inflates the layout. All view wiring waits for onViewCreated, where requireView()
         * can return the view.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_fuel_fill, container, false)
        }
    /**
     * Runtime permission shenanigans
     */
        private val REQUEST_CODE_ASK_PERMISSIONS = 1
        /**
         * Both permissions must already be granted for onActivityCreated to load the map at once.
         * Otherwise they are requested, and initialize runs from onRequestPermissionsResult.
         */
        private val RUNTIME_PERMISSIONS = arrayOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * Runs after onViewCreated. The map is requested only from here, so mGoogleMap is still
         * null while onViewCreated runs.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)

            // Check if required runtime permission exists
            if (hasPermissions(hotspotZoneActivity, RUNTIME_PERMISSIONS)) {
                // initialize asks the child map fragment for the map; the request for filter
                // values starts from its onMapReady callback.
                initialize()
            } else {
                // The result comes back with REQUEST_CODE_ASK_PERMISSIONS, which
                // onRequestPermissionsResult checks before calling initialize.
                ActivityCompat.requestPermissions(
                    hotspotZoneActivity,
                    RUNTIME_PERMISSIONS,
                    REQUEST_CODE_ASK_PERMISSIONS
                )
            }
        }

        /**
         * totalPageCount is ceil(total / limit) from the last reply. currentPagecount is the
         * zero-based page last requested. currentVisibleCountonList is one more than the index of
         * the last fully visible list row.
         */
        var totalPageCount = 0
        var currentVisibleCountonList = 0
        var currentPagecount = 0
        /**
         * Built in viewInit. setFuelFillData enables or disables it depending on whether more
         * pages remain.
         */
        private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
        /**
         * Starts from a blank filter. threshold stays empty, so isvalidate rejects a submit until
         * a threshold is picked, while viewInit presets sortingType to DURATION.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The fragment passes itself as the interface that onMapReady hands to the host
            // activity.
            hotspotZoneDataInterface=this
            threshold = ""
            sortingType = ""
            mPref = SharedPreferenceUtils(context)
            token = mPref?.getString("token", "")!!
            // The stored device id is decrypted once here and then passed unchanged with every
            // request.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

            // Must run after token and deviceId are set, because its listeners can send requests
            // that read them.
            viewInit()
            // The listener removes a marker once its info window closes. The ?. skips the call
            // when no map has been delivered yet.
            mGoogleMap?.setOnInfoWindowCloseListener { marker -> marker!!.remove() }

        }

        /**
         * Wires every control: labels, the two filter spinners, the list and map tabs, submit,
         * reach-to-top, Load More, and the list's layout manager and scroll listener. The
         * listeners share the fragment's fields. The flags they set (isMapLLVisible, isPaginate,
         * currentPagecount) steer what hideVisibleLodMoreLayout and ApiToGetFuelFillData do next.
         */
        private fun viewInit() {
            requireView().findViewById<TextView>(R.id.termsOfService).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.topviewLayout).setVisibility(View.VISIBLE)
            requireView().findViewById<AppCompatTextView>(R.id.tabNameTxt).text =
                resources.getText(R.string.refill_events)

            requireView().findViewById<AppCompatTextView>(R.id.tvDateAndTime).text =
                resources.getText(R.string.date_n_time)
            requireView().findViewById<AppCompatTextView>(R.id.tvDuration).text =
                resources.getText(R.string.volume)

            // The count and total volume start at zero. resetValue writes the same texts, so both
            // places must change together.
            requireView().findViewById<AppCompatTextView>(R.id.tvcount).text = "0"
            requireView().findViewById<AppCompatTextView>(R
                .id.txtValueAccordingTab).text = ": ${"0"} ${resources.getString(R.string.unit_litre) }"

            // The spinner index, not its text, picks the value sent, so the order of items in
            // these string arrays must match the when branches below.
            val fuelfillTholdList = resources.getStringArray(R.array.fuelrefill_threshold).toMutableList()
            val fuelFillSrotype = resources.getStringArray(R.array.fuel_refill_sorting).toMutableList()
            requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).setItems(fuelfillTholdList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setItems(fuelFillSrotype)

            // The sort listener is attached further down, so selecting index 0 here does not call
            // resetValue. The field and the shown selection are set together so they agree.
            sortingType = "DURATION"
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)
            requireView().findViewById<TextView>(R.id.termsOfService).setOnClickListener({
                hotspotZoneActivity.startActivity(Intent(hotspotZoneActivity, TermsOfServiceActivity::class.java))
            })

            // Giving the spinner a lifecycle owner ties its popup to the activity's lifecycle.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).lifecycleOwner = activity as LifecycleOwner
            requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold)
                .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    when (newIndex) {
                        0 -> {
                            if (!threshold.toString().equals("0")) {
                                threshold = "0"
                                resetValue()
                            }
                        }
                        1 -> {
                            if (!threshold.toString().equals("50")) {
                                threshold = "50"
                                resetValue()
                            }
                        }
                        2 -> {
                            if (!threshold.toString().equals("100")) {
                                threshold = "100"
                                resetValue()
                            }
                        }
                    }
                }
            // Touching outside the open spinner closes it without changing the selection.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrThreshold).dismiss()
                }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).lifecycleOwner = activity as LifecycleOwner
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    when (newIndex) {
                        0 -> {
                            if (!sortingType.toString().equals("DURATION")) {
                                sortingType = "DURATION"
                                resetValue()
                            }
                        }
                        1 -> {
                            if (!sortingType.toString().equals("DATE")) {
                                sortingType = "DATE"
                                resetValue()
                            }
                        }
                    }
                }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()
                }

            // List tab: switches to the list, shows how far the user has read, and recomputes the
            // footer for list mode.
            requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener(View.OnClickListener {
                // scroll to top for recyclerview
                requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0)
                // The loaded-count label holds the read position in list mode but fuelFillCount in
                // map mode, so each tab switch rewrites it.
                requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText("${currentVisibleCountonList}")
                isMapLLVisible = false
                hideVisibleLodMoreLayout()

                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(
                    hotspotZoneActivity,
                    R.color.white
                ))
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(
                    hotspotZoneActivity,
                    R.color.colorLightGrey
                ))
                requireView().findViewById<ConstraintLayout>(R.id.mapContainerLayout).setVisibility(
                    View.GONE)         //map layout
                requireView().findViewById<LinearLayout>(R.id.lisview).setVisibility(
                    View.VISIBLE)                        //list layout

            })
            // Map tab: with nothing loaded since the reset (fuelFillCount 0), the camera goes to
            // the fixed default point; otherwise it is fitted to all loaded positions.
            requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener(View.OnClickListener {
                isMapLLVisible = true
                hideVisibleLodMoreLayout()
                if (fuelFillCount == 0) {
                    moveToCenter()
                } else {
                    setBoundBox()
                }
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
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
                requireView().findViewById<LinearLayout>(R.id.lisview).setVisibility(
                    View.GONE
                )                        //list layout
                requireView().findViewById<ConstraintLayout>(R.id.mapContainerLayout)
                    .setVisibility(View.VISIBLE)         //map layout
            })
            // A valid submit starts the query over. resetValue sets currentPagecount to 0 and
            // isApiCalledFirstTime to true before the first page is requested.
            requireView().findViewById<TextView>(R.id.submitBtn).setOnClickListener(View.OnClickListener {
                if (isvalidate()) {
                    resetValue()
                    ApiToGetFuelFillData()
                }
            })
            requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setOnClickListener(View.OnClickListener {
                requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(0)
            })
            // Acts only while isPaginate is true. It moves to the next page and disables the
            // scroll listener; setFuelFillData enables the listener again if pages still remain
            // after the reply.
            requireView().findViewById<TextView>(R.id.txtLoadMore).setOnClickListener(View.OnClickListener {
                if (isPaginate) {
                    currentPagecount++
                    recyclerViewScrollListener!!.disableScrollListener()

                    ApiToGetFuelFillData()
                }
            })

              // Kept in a field because the scroll listener reads its visible positions, and
              // setFuelFillData scrolls the same list.
              llManager =
                LinearLayoutManager(
                    hotspotZoneActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).setLayoutManager(llManager)

            // Paging is driven by the Load More button, not by reaching the end, so
            // onEndOfScrollReached does nothing. onScrolled only tracks how far the user has read.
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // findLastCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible, which gives 0 here. With rows 0 to 9 fully visible it returns 9,
                    // and the count becomes 10.
                    currentVisibleCountonList = llManager.findLastCompletelyVisibleItemPosition() + 1

                    requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText(
                        "${llManager.findLastCompletelyVisibleItemPosition() + 1}"
                    )

                    Log.d("layoutManager=", "onScrolled=" + llManager.findLastVisibleItemPosition())
                    Log.d(
                        "layoutManager=",
                        "onScrolled=" + llManager.findLastCompletelyVisibleItemPosition()
                    )
                }

                override fun onEndOfScrollReached(recyclerView: RecyclerView) {}
            }
            // The listener is added once here; later code only enables or disables it.
            requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).addOnScrollListener(recyclerViewScrollListener!!)


        }

    lateinit var llManager:LinearLayoutManager
        /**
         * Uses the Activity overload of onAttach. The reference is kept only if the activity is a
         * HotSpotZoneActivity.
         */
        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            if (activity is HotSpotZoneActivity) {
                hotspotZoneActivity = activity
            }
        }
        /**
         * Sum of the volume of every loaded event, returned to 0 by resetValue. The label shows
         * the server's totalVolumeInLitres instead.
         */
        var totalVol = 0.0

        /**
         * Current filter as last pushed by the host activity. Types 2 to 5 need a value (see
         * isvalidate). The dates get time suffixes added in ApiToGetFuelFillData.
         */
        var type = 1
        var value = ""
        var startDate = ""
        var endDate = ""
        var sortingType=""
        var threshold=""

        /**
         * Checks in order and stops at the first gap, showing one message: first an empty value
         * for types 2 to 5, then an empty threshold, then an empty sort type. Example: type 3 with
         * value "" shows the select-model message and returns false, even if threshold is also
         * empty. A type outside 2 to 5 skips the value check.
         */
        fun isvalidate(): Boolean {
            if (type == 2 && value.isNullOrEmpty()) {
                CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    resources.getString(R.string.please_select_vehicle)
                )
                return false
            } else if (type == 3 && value.isNullOrEmpty()) {
                CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    resources.getString(R.string.please_select_model)
                )
                return false
            } else if (type == 4 && value.isNullOrEmpty()) {
                CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    resources.getString(R.string.please_select_pilot)
                )
                return false
            } else if (type == 5 && value.isNullOrEmpty()) {
                CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    resources.getString(R.string.please_select_group)
                )
                return false
            }else if (threshold.isNullOrEmpty()) {
                CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    resources.getString(R.string.please_select_threshold)
                )
                return false
            }else if (sortingType.isNullOrEmpty()) {
                CommonMethods.openToastMessagePopup(
                    hotspotZoneActivity,
                    resources.getString(R.string.please_select_sortType)
                )
                return false
            }
            return true
        }

        /**
         * Called by the host activity with the current filter. Only when at least one of the four
         * values differs are the fields replaced and resetValue run, so repeated calls with the
         * same filter keep the loaded pages. It requests nothing itself; the next submit does.
         */
        override fun getStoppageidlingFuelRefillRequestValue(
            type: Int,
            value: String,
            startDate: String,
            enddate: String
        ) {
            if (!(this.type == type && this.value.equals(value) && this.startDate.equals(startDate) && endDate.equals(
                    enddate
                ))
            ) {
                this.type = type
                this.value = value
                this.startDate = startDate
                this.endDate = enddate
                resetValue()
            }
            Log.d("RequestParams", "type=" + type)
            Log.d("RequestParams", "value=" + value)
            Log.d("RequestParams", "startDate=" + startDate)
            Log.d("RequestParams", "endDate=" + enddate)
        }



        /**
         * Like the call above but for type and value only; the stored dates are kept.
         */
        override fun resetAdapter(type: Int, value: String) {
            if (!(this.type == type && this.value.equals(value))) {
                this.value = value
                this.type = type
                resetValue()
            }
        }

        /**
         * Returns all query-dependent state to its start: counters, page numbers, paging flags,
         * lists, markers, popup and adapter contents. It also shows the please-select-filter
         * overlay until the next reply. It calls requireView, so it may run only while the
         * fragment has a view; otherwise it throws IllegalStateException.
         */
        fun resetValue() {
            totalCount = 0
            if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvcount).text = "0"
            }
            if (requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab) != null) {
                requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab).text =
                    ": ${"0"} ${resources.getString(R.string.unit_litre)}"
            }
            totalVol = 0.0

            totalPageCount = 0
            currentPagecount = 0
            // With isPaginate false and isApiCalledFirstTime true, the next reply builds a new
            // adapter rather than passing its page to the old one. Load More stays hidden until
            // that reply shows more pages exist.
            isPaginate = false
            isApiCalledFirstTime=true
            fuelFillCount = 0
            if (requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter) != null) {
                requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter)
                    .setVisibility(View.VISIBLE)
            }
            if (requireView().findViewById<LinearLayout>(R.id.loadMoreLL) != null) {
                requireView().findViewById<LinearLayout>(R.id.loadMoreLL).setVisibility(View.GONE)
            }
            if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
                requireView().findViewById<TextView>(R.id.noDataFoundTv).setVisibility(View.GONE)
            }
            hideOverLayDialog()
            // Clearing the items and clustering again removes the rendered markers as well.
            // mGoogleMap.clear below removes anything else drawn on the map.
            clusterManager?.let {
                it.clearItems()
                it.cluster()
            }

            geoCoordinatesList.clear()
            mGoogleMap?.clear()
            fuelFillList.clear()
            // The adapter, if one exists, is handed the emptied list with the flag true, the same
            // flag used for the first page of a query.
            hotspotZoneAdapter?.refreshData(fuelFillList, true)
        }


        /**
         * Builds the request from the current filter and page and sends it asynchronously with
         * token, secretkey and deviceId. A non-empty fuel response goes to setFuelFillData. A
         * progress dialog covers the wait and is hidden in each callback path. Each call asks for
         * one page, so currentPagecount must already point at the page wanted.
         */
        private fun ApiToGetFuelFillData() {
            ProgressDialogUtils.getInstance().showProgress(hotspotZoneActivity, false)
            // The dates get fixed suffixes: "000000" on the start and "235959" on the end. Read as
            // HHmmss, the range runs from the start of the first day to the last second of the end
            // day. Sorting is DESCENDING on the chosen sortingType.
            val requestData = HotspotZoneEventRequest.Request.RequestData(
                type, value,
                startDate + "000000",
                endDate + "235959",
                "",
                "",
                "", threshold, limit, currentPagecount, "DESCENDING", sortingType
            )
            val request = HotspotZoneEventRequest.Request(requestData)
            val hotspotZoneEventRequest = HotspotZoneEventRequest(request)
            // Captured before the call so onFailure can tell whether currentPagecount has moved
            // since this request was made.
            val requestedPage = currentPagecount
            val retrofit = ApiClient.getApiClientSecure()
            val call: Call<HotspotZoneEventResponse> = retrofit!!.create(ApiInterface::class.java).getFuellfillData(token, secretkey, deviceId, hotspotZoneEventRequest)!!
            call.enqueue(object : Callback<HotspotZoneEventResponse> {
                override fun onResponse(call: Call<HotspotZoneEventResponse>, response: Response<HotspotZoneEventResponse>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The fragment's view may be gone by the time the reply arrives; without this
                    // check, requireView below would throw.
                    if (view == null) return
                    // The please-select overlay is hidden on any reply that reaches here,
                    // successful or not.
                    requireView().findViewById<RelativeLayout>(R.id.pleaseSelectFilter).setVisibility(View.GONE)
                    if (response.isSuccessful()) {
                        var  fuelResponseObject: HotspotZoneStoppageIdlingResponseObject? = null
                        // Each level down to fuelResponse is checked. A successful reply that
                        // lacks any of them changes nothing beyond hiding the overlay.
                        if ((response.body()?.responseObject != null && response.body()?.responseObject!!.vehicleDetails != null && response.body()?.responseObject!!.vehicleDetails.fuelResponse != null && response.body()?.responseObject!!.vehicleDetails.fuelResponse != null
                            )
                            ) {
                            fuelResponseObject = response.body()?.responseObject
                            val fuelResponse: FuelResponse =
                                fuelResponseObject!!.vehicleDetails.fuelResponse
                            setFuelFillData(fuelResponse)
                        }


                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A 401 is treated as an expired session and opens the re-login dialog;
                        // any other error status gets the generic message.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                hotspotZoneActivity,
                                SharedPreferenceUtils(hotspotZoneActivity),
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        } else {
                            CommonMethods.openToastMessagePopup(
                                hotspotZoneActivity,
                                resources.getString(R.string.something_wrong_with_response)
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<HotspotZoneEventResponse>, t: Throwable) {
                    // If a reset happened in between, currentPagecount is 0 and the test below
                    // fails, so the new query's page is left alone. Example: page 2 fails while
                    // still current, and the page goes back to 1.
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A failed load-more returns to the previous page so the same page is asked for again.
                    if (requestedPage > 0 && currentPagecount == requestedPage) currentPagecount--
                    if (view != null) {
                        CommonMethods.openToastMessagePopup(
                            hotspotZoneActivity,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            })
        }
        /**
         * True until the first reply after a reset. It decides whether the adapter is created or
         * only given the next page.
         */
        var isApiCalledFirstTime=true
        /**
         * Merges one page of results into the fragment. It sets the counts and page total, then
         * appends events to fuelFillList, geoCoordinatesList and the cluster manager and starts an
         * address lookup for each. It hands the page to the adapter and decides from
         * currentPagecount and totalPageCount whether Load More stays available. It calls
         * requireView, so the caller must make sure the view exists.
         */
        private fun setFuelFillData(fuelResponse: FuelResponse) {
            val totalEventCount: Int = fuelResponse.totalEventCount
            if (fuelResponse.getTotalEventCount() != 0) {
                totalCount = fuelResponse.getTotalEventCount()
                // Ceiling division: 23 events with limit 10 give (23 + 9) / 10 = 3 pages, numbered
                // 0 to 2. Exactly 20 events give 29 / 10 = 2.
                totalPageCount = (fuelResponse.getTotalEventCount() + limit - 1) / limit
                if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvcount)
                        .setText("${fuelResponse.getTotalEventCount()}")
                }
                requireView().findViewById<TextView>(R.id.noDataFoundTv).setVisibility(View.GONE)
            } else {
                totalPageCount = 0
                if (requireView().findViewById<AppCompatTextView>(R.id.tvcount) != null) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvcount).setText("0")
                }
                requireView().findViewById<TextView>(R.id.noDataFoundTv).setVisibility(View.VISIBLE)
            }
            val perPageCount: Int = fuelResponse.perPageCount
            // perPageCount is the number of events in this page as reported by the server. It is
            // added to the running fuelFillCount, not written over it.
            fuelFillCount += fuelResponse.perPageCount

            val totalVolumeInLitres: Double = fuelResponse.totalVolumeInLitres
            // Shows the server's totalVolumeInLitres rounded to whole litres; for example 152.6
            // becomes "153".
            if (requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab) != null) {
                requireView().findViewById<AppCompatTextView>(R.id.txtValueAccordingTab)
                    .setText(": ${String.format("%.0f", totalVolumeInLitres)} ${resources.getString(R.string.unit_litre)}")
            }
            val hotspotZoneEventDatalist: List<HotspotZoneEventData> =
                fuelResponse.fuelRefillReports
            // Size before this page is appended. Each lookup below adds its index within the page
            // to this value to find the item's slot in the full list.
            val size: Int = fuelFillList.size
            if (hotspotZoneEventDatalist.isNotEmpty()) {
                for (i in hotspotZoneEventDatalist.indices) {
                    val input = hotspotZoneEventDatalist[i].startEventDateTime
                    // Each startEventDateTime must match yyyy-MM-dd HH:mm:ss. A string that does
                    // not parse throws ParseException out of this method.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val someDate = dateFormat.parse(input)

                    hotspotZoneEventDatalist[i].startDateTime = someDate
                    geoCoordinatesList.add(
                        LatLng(
                            hotspotZoneEventDatalist[i].latitude,
                            hotspotZoneEventDatalist[i].longitude
                        )
                    )
                    fuelFillList.add(hotspotZoneEventDatalist[i])
                    totalVol += hotspotZoneEventDatalist[i].volume

                    // Lookups finish asynchronously and possibly out of order, so each one carries
                    // its own index rather than relying on the list's current end.
                    GMapRevGeocode.getAddressByLatLngHMap(
                        hotspotZoneEventDatalist[i].latitude,
                        hotspotZoneEventDatalist[i].longitude,
                        getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(address: String) {
                                // position in the full list, which also holds earlier pages
                                val position = size + i
                                // Example: with 10 items from earlier pages, the fourth item of
                                // this page maps to position 10 + 3 = 13. The identity check skips
                                // the write when resetValue or a newer query has replaced the list
                                // since the lookup began.
                                if (position < fuelFillList.size && fuelFillList[position] === hotspotZoneEventDatalist[i]) {
                                    updateListLocation(address, position)
                                }
                            }
                        })

                    // setting marker on the map.
                    setMapMarkers(hotspotZoneEventDatalist[i])
                }
                // Markers are clustered and the camera fitted once per page, not once per event.
                // Without a map, the positions stay in geoCoordinatesList for a later setBoundBox.
                if (mGoogleMap != null) {
                    clusterManager!!.cluster()
                    setBoundBox()
                }
            }

            if (requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist) != null) {
                // The first page after a reset creates the adapter with this page and the flag
                // true. Later pages go to the existing adapter with false, and the list scrolls
                // back to the last row the user had fully seen.
                if(isApiCalledFirstTime) {
                    isApiCalledFirstTime=false
                    hotspotZoneAdapter = HotSpotZoneListAdapter(
                        hotspotZoneActivity,
                        hotspotZoneEventDatalist, 3
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).adapter =
                        hotspotZoneAdapter
                    hotspotZoneAdapter!!.refreshData(
                        hotspotZoneEventDatalist as java.util.ArrayList<HotspotZoneEventData>, true
                    )
                }else{
                    hotspotZoneAdapter!!.refreshData(
                        hotspotZoneEventDatalist as java.util.ArrayList<HotspotZoneEventData>, false
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).scrollToPosition(currentVisibleCountonList-1)
                }
                // More pages remain unless the page just loaded is the last one or beyond it. With
                // 3 pages, isPaginate is true after page 0 or 1; after page 2, totalPageCount - 1
                // equals 2, so it is false. With zero events both counts are 0, so it is false.
                if (currentPagecount != totalPageCount && totalPageCount - 1 != currentPagecount) {
                    isPaginate = true
                    recyclerViewScrollListener!!.enableScrollListener()
                    hideVisibleLodMoreLayout()
                } else {
                    isPaginate = false
                    recyclerViewScrollListener!!.disableScrollListener()
                    hideVisibleLodMoreLayout()
                }
                // Writes only the count and a closing parenthesis; any leading text comes from the
                // layout.
                requireView().findViewById<TextView>(R.id.totalCounttv).setText(fuelResponse.getTotalEventCount()
                        .toString()+" )"
                )
            }

        }

        /**
         * isMapLLVisible is true while the map tab is shown. isPaginate is true while another page
         * can be requested. hideVisibleLodMoreLayout reads both.
         */
        var isMapLLVisible=false
        var isPaginate=false
        /**
         * Picks the footer controls from the tab and paging state. Map tab: the load-more row is
         * shown only while paging, with the loaded count. List tab while paging: reach-to-top,
         * Load More and the row are shown. List tab when done: Load More is hidden, reach-to-top
         * shows only above 10 events, and the row shows only when there is at least one event.
         */
        fun hideVisibleLodMoreLayout(){

            if(isMapLLVisible){
                if(isPaginate){
                    requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setVisibility(View.GONE)

                    requireView().findViewById<TextView>(R.id.currentLoadedCountVal).setText("${fuelFillCount}")
                    requireView().findViewById<TextView>(R.id.txtLoadMore).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.loadMoreLL).setVisibility(View.VISIBLE)
                }else{
                    requireView().findViewById<LinearLayout>(R.id.loadMoreLL).setVisibility(View.GONE)
                }
            }else{

                // for list view
                if(isPaginate){
                    requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setVisibility(View.VISIBLE)

                    requireView().findViewById<TextView>(R.id.txtLoadMore).setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.loadMoreLL).setVisibility(View.VISIBLE)


                }else{
                    // 10 equals limit, so the reach-to-top button appears here only when the
                    // results span more than one page.
                    if (totalCount <= 10) {
                        requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.reachToTopBtn).setVisibility(View.VISIBLE)

                    }
                    requireView().findViewById<TextView>(R.id.txtLoadMore).setVisibility(View.GONE)
                    if (totalCount != 0) {
                        requireView().findViewById<LinearLayout>(R.id.loadMoreLL).setVisibility(View.VISIBLE)

                    } else {
                        requireView().findViewById<LinearLayout>(R.id.loadMoreLL).setVisibility(View.GONE)
                    }

                }

            }


        }

        /**
         * Fits the camera to every loaded position with 200 px padding. The move is set as a
         * map-loaded callback, and that callback is itself posted 2 s later, so the bounds are
         * applied once the map is loaded and laid out. A later call replaces the callback set by
         * an earlier one. If calculateBounds returns null, nothing moves.
         */
        fun setBoundBox() {

            val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
            if (bounds != null) {
                if (mGoogleMap != null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mGoogleMap?.setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback {
                            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
                        })
                    }, 2000)
                }
            }
        }

        /**
         * The cluster manager is the only place markers are added. They are drawn on the next
         * cluster() call, which setFuelFillData makes after the whole page.
         */
        private fun setMapMarkers(hotspotZoneEventData: HotspotZoneEventData) {
            val offsetItem = Info(hotspotZoneEventData)
            clusterManager?.addItem(hotspotZoneEventData)

        }

        /**
         * getMapAsync hands this fragment to the map fragment, and onMapReady follows. If no
         * SupportMapFragment is found under that id, the ?. skips the call.
         */
        private fun initialize() {
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }

        /**
         * Jumps the camera, without animation, to the point at the given zoom.
         */
        private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        }

        /**
         * Centres on a fixed point at zoom 7. The MarkerOptions only carries the position; it is
         * never added to the map.
         */
        private fun moveToCenter() {
            if (mGoogleMap != null) {
                val options = MarkerOptions()
                    .position(LatLng(20.593683, 78.962883))
                    .title("")

                animateCamera(options.position, 7.0f)
            }
        }

        /**
         * mGoogleMap must be set before setUpClusterer, because the renderer is built from it.
         * getValuesForEventsrequest runs last. setFuelFillData adds markers through
         * clusterManager, which is non-null only after setUpClusterer has run here.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            mGoogleMap = googleMap
            moveToCenter()
            setUpClusterer(googleMap)
            // hotspotZoneDataInterface is set in onViewCreated, which runs before the map can be
            // delivered, so the !! holds here.
            hotspotZoneActivity.getValuesForEventsrequest(hotspotZoneDataInterface!!)
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        }

        /**
         * Sets up the cluster manager, its renderer and the click listeners on the map.
         */
        private fun setUpClusterer(googleMap: GoogleMap) {
            // Initialize the manager with the context and the map.
            clusterManager = ClusterManager(hotspotZoneActivity, googleMap)
            // The renderer is swapped in before any item is added, so every marker uses the custom
            // icons and clustering rule.
            clusterManager!!.renderer =
                CustomMarkerRenderer(
                    hotspotZoneActivity,
                    mGoogleMap,
                    clusterManager!!
                )

            // Tapping a cluster opens the paged cluster popup with all its items. Returning true
            // marks the tap as handled.
            clusterManager!!.setOnClusterClickListener(ClusterManager.OnClusterClickListener<HotspotZoneEventData> { cluster ->
                refreshViewCluster(
                    googleMap!!,
                    context,
                    cluster!!.getItems()
                )
                true
            })
            // Tapping a single marker opens the small cancellable bubble for that event.
            clusterManager!!.setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<HotspotZoneEventData> { offsetItem ->
                refreshViewSmall(
                    mGoogleMap, context, offsetItem
                )
                true
            })
            // Point the map's listeners at the listeners implemented by the cluster
            // manager.
            googleMap.setOnCameraIdleListener(clusterManager)
            // The manager receives camera-idle events so it clusters again at each zoom, and
            // marker taps so it can route them to the two listeners above.
            googleMap!!.setOnMarkerClickListener(clusterManager)
        }

        /**
         * Below Android 6.0 permissions are granted at install, so it returns true; a null array
         * also counts as granted. Otherwise the first permission not granted makes it return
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
         * For this request code, a toast names each permission that was denied while a rationale
         * can still be shown; other denials pass silently. The map is initialised in either case.
         */
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(hotspotZoneActivity, permissions[i])
                    ) {
                        Toast.makeText(
                            hotspotZoneActivity,
                            getString(R.string.required_permission) + " " + permissions[i] + " " + getString(R.string.not_granted),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                initialize()
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }

        /**
         * Draws text centred on a 60 by 60 px theme-blue circle. Radius 30 gives the 60 px square,
         * x = 30 - textWidth/2 centres the text, and the baseline sits at 60 - 20 = 40 px. Text
         * size is 14 times the display density. Any exception yields null.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            try {
                val resources = context.getResources()
                val scale = resources.getDisplayMetrics().density
                val z = 30
                var bitmap = createWhiteBItmapCircle(z)
                var canvas = Canvas(bitmap)
                var paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.setColor(Color.WHITE)
                paint.textSize = 14 * scale
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)


                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)

                val x = z - bounds.width() / 2
                val y = z * 2
                canvas.drawText(text, x.toFloat(), y.toFloat() - 20, paint)

                return bitmap


            } catch (e: Exception) {
                return null
            }

        }

        /**
         * Returns a 2r by 2r bitmap with a filled theme-blue circle that touches all four edges; r
         * = 30 gives 60 by 60 px.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val myBitmap = Bitmap.createBitmap(
                2 * r, 2 * r, Bitmap.Config.ARGB_8888
            )
            val myCanvas = Canvas(myBitmap)
            val myPaint = Paint()
            val color =
                ContextCompat.getColor(hotspotZoneActivity, R.color.theme_blue)
            myPaint.color = color
            myPaint.style = Paint.Style.FILL
            myCanvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), myPaint)

            return myBitmap
        }

        /**
         * Builds a marker icon. The drawable is decoded, copied as mutable, scaled to 30 by 30 px
         * and drawn into a 60 by 60 transparent bitmap at left 30 - 15 = 15 and top 10, covering
         * 15 to 45 across and 10 to 40 down. Returns null if decoding or drawing throws.
         */
        fun createCircleImage(context: Context, resId: Int): Bitmap? {
            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                val original = BitmapFactory.decodeResource(resources, resId)
                val res = Bitmap.createScaledBitmap(
                        original.copy(
                                original.config
                                        ?: Bitmap.Config.ARGB_8888, true
                        ), 30, 30, false
                )

                var z = 30
                val bitmap = createTransparentBitmapCircle(z)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(
                        res, null, Rect(
                        z - res.width / 2,
                        10,
                        z - res.width / 2 + res.width,
                        10 + res.height
                ), null
                )
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                paint.textSize = scale * 4
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                return bitmap
            } catch (e: java.lang.Exception) {
                return null
            }
        }

        /**
         * Returns a 2r by 2r ARGB_8888 bitmap. Its circle is drawn in a transparent colour, so it
         * works as an empty canvas for createCircleImage.
         */
        fun createTransparentBitmapCircle(r: Int): Bitmap {
            val myBitmap = Bitmap.createBitmap(
                    2 * r, 2 * r, Bitmap.Config.ARGB_8888
            )
            val myCanvas = Canvas(
                    myBitmap
            )
            val myPaint = Paint()
            myPaint.setColor(Color.TRANSPARENT)
            myPaint.style = Paint.Style.FILL
            myCanvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), myPaint)
            return myBitmap
        }

        /**
         * Wraps one event; setMapMarkers creates one for each event it adds.
         */
        class Info(var fuelfillInfo: HotspotZoneEventData)

        /**
         * Renders single cluster items as green circle markers and groups of more than two items as clusters.
         */
        inner class CustomMarkerRenderer(
            context: Context,
            map: GoogleMap?,
            clusterManager: ClusterManager<HotspotZoneEventData>?
        ) :
            DefaultClusterRenderer<HotspotZoneEventData>(context, map, clusterManager) {
            /**
             * Context passed to the constructor, kept by the renderer.
             */
            private val mContext: Context

            init {
                mContext = context
            }

            /**
             * Each single event gets the green-circle icon from this renderer's own
             * createCircleImage, which inside this class shadows the fragment's method of the same
             * name. If that returns null, the !! throws.
             */
            override fun onBeforeClusterItemRendered(
                fuelTheftViewsItem: HotspotZoneEventData,
                markerOptions: MarkerOptions
            ) {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        createCircleImage(
                            hotspotZoneActivity,
                            R.drawable.green_circle
                        )!!
                    )
                )
            }

            /**
             * Same drawing as the fragment's createClusterViewImage; calls made inside the
             * renderer resolve to these copies.
             */
            fun createClusterViewImage(context: Context, text: String): Bitmap? {
                try {
                    val resources = context.getResources()
                    val scale = resources.getDisplayMetrics().density
                    val z = 30
                    var bitmap = createWhiteBItmapCircle(z)
                    var canvas = Canvas(bitmap)
                    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.setColor(Color.WHITE)
                    paint.textSize = 14 * scale
                    paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)


                    val bounds = Rect()
                    paint.getTextBounds(text, 0, text.length, bounds)

                    val x = z - bounds.width() / 2
                    val y = z * 2
                    canvas.drawText(text, x.toFloat(), y.toFloat() - 20, paint)

                    return bitmap


                } catch (e: Exception) {
                    return null
                }

            }

            /**
             * Same as the fragment's createWhiteBItmapCircle. It reads the colour through the
             * outer hotspotZoneActivity, which an inner class can reach.
             */
            fun createWhiteBItmapCircle(r: Int): Bitmap {
                val myBitmap = Bitmap.createBitmap(
                    2 * r, 2 * r, Bitmap.Config.ARGB_8888
                )
                val myCanvas = Canvas(myBitmap)
                val myPaint = Paint()
                val color =
                    ContextCompat.getColor(hotspotZoneActivity, R.color.theme_blue)
                myPaint.color = color
                myPaint.style = Paint.Style.FILL
                myCanvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), myPaint)

                return myBitmap
            }

            /**
             * Same placement arithmetic as the fragment's createCircleImage: a 30 px image at left
             * 15 and top 10 inside a 60 px square.
             */
            fun createCircleImage(context: Context, resId: Int): Bitmap? {
                try {
                    val resources = context.resources
                    val scale = resources.displayMetrics.density
                    val original = BitmapFactory.decodeResource(resources, resId)
                    val res = Bitmap.createScaledBitmap(
                            original.copy(
                                    original.config
                                            ?: Bitmap.Config.ARGB_8888, true
                            ), 30, 30, false
                    )

                    var z = 30
                    val bitmap = createTransparentBitmapCircle(z)
                    val canvas = Canvas(bitmap)
                    canvas.drawBitmap(
                            res, null, Rect(
                            z - res.width / 2,
                            10,
                            z - res.width / 2 + res.width,
                            10 + res.height
                    ), null
                    )
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.color = Color.BLACK
                    paint.textSize = scale * 4
                    paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                    return bitmap
                } catch (e: java.lang.Exception) {
                    return null
                }
            }

            fun createTransparentBitmapCircle(r: Int): Bitmap {
                val myBitmap = Bitmap.createBitmap(
                        2 * r, 2 * r, Bitmap.Config.ARGB_8888
                )
                val myCanvas = Canvas(
                        myBitmap
                )
                val myPaint = Paint()
                myPaint.setColor(Color.TRANSPARENT)
                myPaint.style = Paint.Style.FILL
                myCanvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), myPaint)
                return myBitmap
            }

            /**
             * Groups of one or two events show as separate markers; three or more become one
             * cluster marker.
             */
            override fun shouldRenderAsCluster(cluster: Cluster<HotspotZoneEventData>): Boolean {
                return cluster.getSize() > 2
            }

            /**
             * Prints the bucket as is. Because getBucket returns the exact size, a cluster of 13
             * shows "13" rather than a rounded bucket label.
             */
            override fun getClusterText(bucket: Int): String {
                return bucket.toString()
            }

            /**
             * Returns the exact item count, used as the bucket for the label and icon lookup.
             */
            override fun getBucket(cluster: Cluster<HotspotZoneEventData>): Int {
                return cluster.getSize()
            }
        }

        /**
         * Closes any open popup, then opens a cancellable bubble for the tapped event. Exceptions
         * in either step are swallowed, so a failure leaves no popup open.
         */
        private fun refreshViewSmall(
            map: GoogleMap?,
            context: Context?,
            selectedOffsetItem: HotspotZoneEventData?
        ) {
            try {

                hideOverLayDialog()
            } catch (e: Exception) {
            }
            if (selectedOffsetItem != null) {
                try {
                    showOverlayDialog(createSmallInfoBubble(context, selectedOffsetItem), true)
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Inflates the single-event bubble and fills vehicle, pilot, date, location and volume.
         * The registration number is used when present, otherwise the chassis number. The pilot
         * row hides when there is no name. The date is reformatted from yyyy-MM-dd HH:mm:ss to
         * full month name, day, year and 12-hour time. An exception stops filling at that field,
         * but the view is still returned.
         */
        private fun createSmallInfoBubble(
            context: Context?,
            info: HotspotZoneEventData
        ): View {
            val inflater = LayoutInflater.from(context)
            val v: View = inflater.inflate(R.layout.hotspotzone_info_bubble, null as ViewGroup?)

            val driverLayout = v.findViewById<LinearLayout>(R.id.driverLayout)
            val stoppageIdlingLayout = v.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val singleInfoubble = v.findViewById<LinearLayout>(R.id.singleInfoubble)

            val vehicleNotv = v.findViewById<TextView>(R.id.vehicleNotv)
            val pilotTxttv = v.findViewById<TextView>(R.id.pilotTxttv)
            val dateandTimeTxttv = v.findViewById<TextView>(R.id.dateandTimeTxttv)
            val durationTxttv = v.findViewById<TextView>(R.id.durationTxttv)
            val locationstrtxttv = v.findViewById<TextView>(R.id.locationstrtxttv)

            stoppageIdlingLayout.setVisibility(View.GONE)
            singleInfoubble.setVisibility(View.VISIBLE)

            try {

                if (!info.registrationNo.isNullOrEmpty()) {
                    vehicleNotv.setText(" : ${info.registrationNo}")
                } else {
                    vehicleNotv.setText(" : ${info.chassisNo}")

                }
                if (!info.pilotName.isNullOrEmpty()) {
                    driverLayout.setVisibility(View.VISIBLE)
                    pilotTxttv.setText(" : ${info.pilotName}")
                } else {
                    driverLayout.setVisibility(View.GONE)
                }

                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val dateFormat1 = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

                if (!info.startEventDateTime.isNullOrEmpty()) {
                    val input: String = info.startEventDateTime
                    var someDate = dateFormat.parse(input)
                    val dateString = dateFormat1.format(someDate)
                    dateandTimeTxttv.setText(" : ${dateString}")
                } else {
                    dateandTimeTxttv.setText(" : --")
                }



                // A cached address from updateListLocation is shown at once. Otherwise a lookup
                // writes into the text view when it returns.
                if (info.location != null) {
                    locationstrtxttv.setText(info.location)
                } else {
                    GMapRevGeocode.getAddressByLatLngHMap(
                        info.latitude,
                        info.longitude,
                        getString(R.string.here_maps_key),
                        object : AddressResultObserver {
                            override fun onAddressReceived(addressString: String) {
                                locationstrtxttv.setText(addressString)
                            }
                        }
                    )
                }

                // Volume is rounded to whole litres and followed by the litre unit text, the same
                // form as the total label.
                durationTxttv.setText(
                    " : ${
                        String.format(
                            "%.0f",
                            info.volume
                        )
                    } ${resources.getString(R.string.unit_litre)}"
                )

            } catch (e: Exception) {

            }

            return v


        }

        /**
         * Removes the drawn markers and any popup while paused. The items in the cluster manager
         * and fuelFillList are not cleared here.
         */
        override fun onPause() {
            super.onPause()
            clusterManager?.markerCollection?.clear()
            mGoogleMap?.clear()
            hideOverLayDialog()
        }
    /**
     * Dismisses the current popup if it is showing; the reference stays set.
     */
    internal fun hideOverLayDialog() {
        if (overlayDialog != null) {
            if (overlayDialog!!.isShowing) overlayDialog!!.dismiss()
        }
    }

    /**
     * The one popup in use. showOverlayDialog replaces the reference without dismissing the
     * previous one, so both callers close it first.
     */
    var overlayDialog: PopupWindow? = null
    /**
     * Shows the view full-width and centred on the screen, focusable. With isCancleable true, a
     * background drawable plus outside-touchable lets a tap outside close it. The cluster popup
     * passes false and is closed by its close button or by another cluster tap.
     */
    internal fun showOverlayDialog(
        popupView: View?,
        isCancleable: Boolean = false
    ) {
        overlayDialog = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        overlayDialog!!.showAtLocation(popupView, Gravity.CENTER, 0, 0)
        overlayDialog!!.setTouchable(true)
        if (isCancleable == true) {
            overlayDialog!!.setBackgroundDrawable(BitmapDrawable())
            overlayDialog!!.setOutsideTouchable(true)
        }
        popupView?.setClickable(true)
    }

    /**
     * Stores the resolved address on the event at that index of fuelFillList, so later bubbles
     * show it without another lookup. The index must be valid; setFuelFillData checks it before
     * calling.
     */
    fun updateListLocation(address: String, position: Int) {
        var fuelfillInfo = fuelFillList.get(position)
        fuelfillInfo.location = address
        fuelFillList.set(position, fuelfillInfo)
    }

    /**
     * Works as a toggle. If a popup is showing, it is only dismissed and the method returns, which
     * the close button relies on by passing null. Otherwise the non-null items are copied and
     * shown in a non-cancellable paged bubble. A null coll with nothing open throws inside the
     * try, and nothing is shown.
     */
    private fun refreshViewCluster(
        mGoogleMap: GoogleMap?,
        context: Context?,
        coll: Collection<HotspotZoneEventData>?
    ) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
        } catch (e: Exception) {
        }
        try {
            val offsetItems = ArrayList<HotspotZoneEventData>()
            for (i in 0 until coll!!.size) {
                if (coll.elementAt(i) != null) {
                    val offsetItem: HotspotZoneEventData = coll.elementAt(i)
                    offsetItems.add(offsetItem)
                }
            }
            showOverlayDialog(createClusterInfoBubble(hotspotZoneActivity, offsetItems), false)
        } catch (e: Exception) {
        }
    }


    /**
     * Inflates the cluster bubble and pages through the items with back and next, starting at the
     * first. position lives in the closures, so both buttons change the same index. The counter
     * shows position + 1 out of info.size.
     */
    private fun createClusterInfoBubble(
        context: Context,
        info: ArrayList<HotspotZoneEventData>
    ): View {
        val inflater = LayoutInflater.from(context)
        val v: View = inflater.inflate(R.layout.hotspotzone_cluster_bubble, null as ViewGroup?)

        val stoppageIdlingLayout = v.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
        val singleInfoubble = v.findViewById<LinearLayout>(R.id.singleInfoubble)

        var tvCurrentItemPostion = v.findViewById<TextView>(R.id.tvCurrentItemPostion)
        var tvTotalClusterItemValue = v.findViewById<TextView>(R.id.tvTotalClusterItemValue)
        val clsbtn = v.findViewById<LinearLayout>(R.id.clsbtn)
        val backBtn = v.findViewById<Button>(R.id.backBtn)
        val nextBtn = v.findViewById<Button>(R.id.nextBtn)

        // closes the popup that is currently shown
        clsbtn.setOnClickListener({
            // The lambda parameter v shadows the bubble view. Passing null dismisses the open
            // popup through refreshViewCluster's early return.
            v ->
            refreshViewCluster(
                mGoogleMap,
                context,
                null
            )
        })
        var position = 0
        singleInfoubble.setVisibility(View.VISIBLE)
        stoppageIdlingLayout.setVisibility(View.GONE)
        tvCurrentItemPostion.setText("${position + 1}")
        tvTotalClusterItemValue.setText("${info.size}")


        setInfoBubbleData(v, info, position)
        // Back starts dimmed and unclickable at position 0. Next starts enabled; cluster popups
        // come from clusters of three or more items, so a second item exists.
        backBtn.setAlpha(.5f);
        backBtn.setClickable(false);
        backBtn.setOnClickListener(View.OnClickListener {

            // backward button pressed
            if (position == 0) {
                backBtn.setAlpha(.5f);
                backBtn.setClickable(false);
            } else {
                position--

                if (position == 0) {
                    backBtn.setAlpha(.5f);
                    backBtn.setClickable(false);
                }
                nextBtn.setAlpha(1f);
                nextBtn.setClickable(true)
                tvCurrentItemPostion.setText("${position + 1}")
                setInfoBubbleData(v, info, position)
            }
        })
        // Example with 3 items: next moves to 1, then to 2, which equals size - 1 and dims next.
        // Back then moves to 1 and enables next again.
        nextBtn.setOnClickListener(View.OnClickListener {
            // forward button pressed
            position++
            if (position == info.size - 1) {
                nextBtn.setAlpha(.5f);
                nextBtn.setClickable(false);
            }
            backBtn.setAlpha(1f);
            backBtn.setClickable(true)
            tvCurrentItemPostion.setText("${position + 1}")
            setInfoBubbleData(v, info, position)

        })

        return v
    }
    /**
     * Fills the shared bubble fields from the item at position, using the same rules as
     * createSmallInfoBubble: registration over chassis, pilot row hidden when empty, date
     * reformatted, and the cached address or a lookup. Fields are looked up again on each call
     * because the same view is reused for every page of the popup.
     */
    private fun setInfoBubbleData(
        v: View,
        listinfo: ArrayList<HotspotZoneEventData>,
        position: Int
    ) {
        val driverLayout = v.findViewById<LinearLayout>(R.id.driverLayout)
        val vehicleNotv = v.findViewById<TextView>(R.id.vehicleNotv)
        val pilotTxttv = v.findViewById<TextView>(R.id.pilotTxttv)
        val dateandTimeTxttv = v.findViewById<TextView>(R.id.dateandTimeTxttv)
        val durationTxttv = v.findViewById<TextView>(R.id.durationTxttv)
        val locationstrtxttv = v.findViewById<TextView>(R.id.locationstrtxttv)
        try {

            if (!listinfo.get(position).registrationNo.isNullOrEmpty()) {
                vehicleNotv.setText(" : ${listinfo.get(position).registrationNo}")
            } else {
                vehicleNotv.setText(" : ${listinfo.get(position).chassisNo}")

            }
            if (!listinfo.get(position).pilotName.isNullOrEmpty()) {
                driverLayout.setVisibility(View.VISIBLE)
                pilotTxttv.setText(" : ${listinfo.get(position).pilotName}")
            } else {
                driverLayout.setVisibility(View.GONE)
            }
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateFormat1 = SimpleDateFormat("MMMM dd, yyyy  hh:mm aa")

            if (!listinfo.get(position).startEventDateTime.isNullOrEmpty()) {
                val eventendate: String = listinfo.get(position).startEventDateTime
                val someDate = dateFormat.parse(eventendate)
                val dateString = dateFormat1.format(someDate)

                dateandTimeTxttv.setText(" : ${dateString}")
            } else {
                dateandTimeTxttv.setText(" : --")
            }




            if (listinfo.get(position).location != null) {
                locationstrtxttv.setText(listinfo.get(position).location)
            } else {
                GMapRevGeocode.getAddressByLatLngHMap(
                    listinfo.get(position).latitude,
                    listinfo.get(position).longitude,
                    getString(R.string.here_maps_key),
                    object : AddressResultObserver {
                        override fun onAddressReceived(addressString: String) {
                            locationstrtxttv.setText(addressString)
                        }
                    }
                )
            }

            // Volume is rounded to whole litres, for example 39.5 becomes "40" (half-up), followed
            // by the litre unit.
            durationTxttv.setText(" : ${String.format("%.0f",listinfo.get(position).volume)} ${resources.getString(R.string.unit_litre)}")


        } catch (e: Exception) {

        }
    }

}
