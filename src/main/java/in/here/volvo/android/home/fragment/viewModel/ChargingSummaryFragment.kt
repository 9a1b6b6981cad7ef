/*
 * Shows electric-vehicle charging summary events for a date range, both as a scrollable list and
 * as clustered map markers, loaded from a paged fleet API. onViewCreated wires the list, sort
 * spinner, search box and list/map toggle, then after one second sets the range to yesterday and
 * calls getChargeSummaryData. That call clears the map, posts a request built from the shared
 * filter fields, and on success refills arrayList, hands it to the adapter and feeds the adapter's
 * current items into the ClusterManager. The ClusterManager exists only after onMapReady, so every
 * cluster call checks whether it is initialized. Tapping a marker or cluster opens a PopupWindow
 * bubble showing one event, or a cluster's events one at a time.
 */
package `in`.here.volvo.android.home.fragment.viewModel

import android.content.Context
import android.content.Intent
import android.content.res.Resources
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
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.ChargeDetailsShowActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.ChargeSummaryAdapter
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeRequest
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeSummaryModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestChargeModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestDataCharge
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel
import `in`.here.volvo.android.fuelmanagement.FuelManagementMapActivity
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.trackfleet.adapter.SearchByVehicleAdapterTrack
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the toggle listener, map-ready callback, adapter row-click listener and receiver of
 * filter values pushed through the companion hotspotZoneDataInterface.
 */
class ChargingSummaryFragment(var mAllFleetList: ArrayList<SummaryModel>) : Fragment(),
    CompoundButton.OnCheckedChangeListener, OnMapReadyCallback,
    ChargeSummaryAdapter.ItemClickListener, FuelManagementDataInterface {

    /**
     * Null until onMapReady runs; every map call checks it first.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Holds only the most recently shown bubble, so only that one can be dismissed through this
     * field.
     */
    var overlayDialog: PopupWindow? = null
    /**
     * Created in setUpClusterer from onMapReady. A fetch can finish before the map is ready, so
     * callers test ::clusterManager.isInitialized before using it.
     */
    private lateinit var clusterManager: ClusterManager<SummaryModel>
    /**
     * Only ever set to true, and only when a successful response has at least one item. It gates
     * whether the list/map toggle swaps the visible views.
     */
    private var isApiDataReceived = false
    private lateinit var vehiclePlugInAdapter: ChargeSummaryAdapter
    /**
     * Rows from the last successful response with equal entries dropped. It is the source for the
     * search filter and for the details screen opened on row click.
     */
    private var arrayList: ArrayList<SummaryModel> = arrayListOf()
    /**
     * Sort key sent to the API, set from the spinner index: 0 VEHICLE, 1 START_SOC, 2 END_SOC, 3
     * CHARGING_TIME.
     */
    var sortingMethod = ""
    /**
     * startDate and endDate are yyyyMMdd strings. The request appends 000000 to the start and
     * 235959 to the end, so both days are fully covered.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Filter value received through getStoppageidlingFuelRefillRequestValue. When it is empty,
     * getChargeSummaryData forces typeForFilter back to 1.
     */
    var values = ""
    var typeForFilter = 1
    /**
     * Formats a day as eight digits (year, month, day) in the default locale.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Page number sent in the request. It is reset to 0 whenever the sort order changes.
     */
    var dynamicPage = 0
    var adapterSearchVehicle: SearchByVehicleAdapterTrack? = null
    var token: String = ""
    var deviceId: String = ""
    var isApioCallFirst = true
    /**
     * Passed as the second argument of getChargeSummaryData, between the token and the device id.
     */
    var secretkey = "YOUR_API_KEY"
    /**
     * isPaginate and currentPagecount drive the adapter's local paging on scroll. Both are reset
     * on every successful fetch.
     */
    private var isPaginate: Boolean = true
    private var currentPagecount: Int = 0
    /**
     * Adds up the sizes of all lists passed to setUpCluster and is never reset. Once any data has
     * loaded, switching to the map fits the bounds instead of using the default centre.
     */
    private var fuelFillCount: Int = 0
    /**
     * Coordinates of plotted events, used by setMapBounds. Cleared in resetCluster.
     */
    var geoCoordinatesList: ArrayList<LatLng> = arrayListOf()
    var mPref: SharedPreferenceUtils? = null

    override fun onAttach(context: Context) {
        // Registers this fragment in the static slot while attached, so another screen can push
        // filters to it.
        hotspotZoneDataInterface = this
        super.onAttach(context)
    }

    override fun onDetach() {
        // The identity check keeps a newer instance's registration from being cleared when an
        // older instance detaches.
        if (hotspotZoneDataInterface === this) {
            hotspotZoneDataInterface = null
        }
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_charging_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).layoutManager =
            LinearLayoutManager(requireActivity())
        // Turns off item change animations for the frequent notifyDataSetChanged refreshes.
        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).itemAnimator = null
        vehiclePlugInAdapter = ChargeSummaryAdapter(requireActivity(), this)
        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).adapter = vehiclePlugInAdapter

        // Must run after the adapter is set, because the scroll callback pages through
        // vehiclePlugInAdapter.
        setRecyclerScrollListener()

        // Starts getMapAsync, so onMapReady and the ClusterManager arrive later than this line.
        initialize()
        requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDTCharging)
            .setOnCheckedChangeListener(this)

        /**
         * SPINNER SORT BY List
         * */
        val sortByItemList: List<String> =
            resources.getStringArray(R.array.chargeManage_sortBy).toMutableList()
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setItems(sortByItemList)
        // Index 0 matches the default sortingMethod set just below.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
        values = ""
        sortingMethod = "VEHICLE"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).lifecycleOwner =
            this.activity
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy)
            .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

                hideKeyboard(requireActivity())
                requireView().findViewById<AppCompatEditText>(R.id.edSearchVehicle).clearFocus()
                // An index outside 0..3 leaves the previous sortingMethod unchanged, yet the list
                // is still refetched.
                when (newIndex) {
                    0 -> {
                        sortingMethod = "VEHICLE"
                    }
                    1 -> {
                        sortingMethod = "START_SOC"
                    }
                    2 -> {
                        sortingMethod = "END_SOC"
                    }
                    3 -> {
                        sortingMethod = "CHARGING_TIME"
                    }
                }
                // A new sort order restarts at page 0 and refetches with the current date range.
                isApioCallFirst = true
                dynamicPage = 0
                getChargeSummaryData(startDate, endDate)
            }

        /**
         * VEHICLE REGISTRATION NUMER SEARCH FILTER
         * */
        requireView().findViewById<AppCompatEditText>(R.id.edSearchVehicle)
            .setFilters(arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank))
        // Filters the loaded rows on the client without a new request.
        requireView().findViewById<AppCompatEditText>(R.id.edSearchVehicle)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A non-empty query is trimmed and uppercased, then matched as a substring of
                    // regNo, or of chassisNo when regNo is null or empty. For example, typing "
                    // ab1" becomes "AB1" and matches a regNo containing "AB1". Stored values are
                    // not uppercased, so a lowercase stored value will not match.
                    if (s.toString() != "") {
                        val filteredlist: MutableList<SummaryModel> =
                            ArrayList()
                        val size = arrayList.size
                        for (i in 0 until size) {
                            if (arrayList[i].regNo.isNullOrEmpty()) {
                                if (arrayList[i].chassisNo?.contains(
                                        s.toString().trim().uppercase(Locale.getDefault())
                                    ) == true
                                ) {
                                    filteredlist.add(arrayList[i])
                                }
                            } else {
                                if (arrayList[i].regNo?.contains(
                                        s.toString().trim().uppercase(Locale.getDefault())
                                    ) == true
                                ) {
                                    filteredlist.add(arrayList[i])
                                }
                            }
                        }
                        // The list is never null, so this branch runs only when nothing matched;
                        // it swaps in the no-data layout.
                        if (filteredlist.isNullOrEmpty()) {
                            Log.e("filteredlist", "" + filteredlist.size)
                            requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                                View.GONE
                            Log.e("filteredlist", "" + filteredlist.size)
                            vehiclePlugInAdapter.filterList(filteredlist as ArrayList<SummaryModel>)
                            vehiclePlugInAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // An empty query restores every fetched row.
                        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                            View.GONE
                        vehiclePlugInAdapter.filterList(arrayList)
                        vehiclePlugInAdapter.notifyDataSetChanged()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        // Closes the spinner dropdown on a touch outside it.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy)
            .setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).dismiss()
            }

        /**
         * GET VALUES FROM SHARED PREFERENCE
         * */
        mPref = SharedPreferenceUtils(context)
        // The token and the decrypted device id are read once here and reused by every request.
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "deviceid",
                ""
            )
        )

        // After one second, the range is reset to yesterday before fetching. This also overwrites
        // any dates pushed in before then. If the fragment is not at least RESUMED at that moment,
        // this path fetches nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            calculateStartandEndDate()
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                getChargeSummaryData(startDate, endDate)
            }
        }, 1000)

        /**
         * FULL SCREEN MAP
         * */
        requireView().findViewById<CardView>(R.id.ivExpandMap).setOnClickListener {
            // Sends the adapter's current items as JSON, rather than the full arrayList, together
            // with tab index 2.
            val intent = Intent(requireActivity(), FuelManagementMapActivity::class.java)
            intent.putExtra("ev_mng_data", Gson().toJson(vehiclePlugInAdapter.getSummaryList()))
            intent.putExtra("tab_index", 2)
            intent.putExtra("fragment", "")
            intent.putExtra("isEVSummaryData", "")
            startActivity(intent)
        }

    }

    companion object {
        /**
         * A single static slot. Only the most recently attached instance receives pushed filters.
         */
        var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    }

    /**
     * API CALL TO GET CHARGE SUMMARY DATA
     * */
    private fun getChargeSummaryData(startDatee: String?, endDatee: String?) {
        Log.e("TAG", "getChargeSummaryData: "+ values+"--->"+typeForFilter +"+++"+startDate)
        // Clears the markers before the request, so old markers are gone even if the request then
        // fails.
        resetCluster()
        // Only null or the text "null" triggers recomputing the dates. The request itself always
        // reads the startDate and endDate fields, not these parameters.
        if (startDatee == null || startDatee == "null") {
            calculateStartandEndDate()
        }
        if (values.isEmpty()) {
            typeForFilter = 1
        }
        /**
         * SHOW PROGRESS BAR
         * */
        ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)
        // Asks for page dynamicPage with 100 items, DESCENDING by sortingMethod, from startDate at
        // 000000 to endDate at 235959.
        val requestDate = RequestChargeModel(
            request = ChargeRequest(
                RequestDataCharge(
                    typeForFilter,
                    values,
                    1,
                    "${startDate}000000",
                    "${endDate}235959",
                    "",
                    "",
                    "",
                    "",
                    /**Current page number (pagination only)*/
                    dynamicPage.toString(),
                    /**Number of items to get per page (pagination only)*/
                    "100",
                    "DESCENDING",
                    sortingMethod,
                    false
                )
            )
        )

        Log.e(">>>> REQST", Gson().toJson(requestDate))
        ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
            .getChargeSummaryList(
                token, secretkey, deviceId, requestDate
            )
            .enqueue(object : Callback<ChargeSummaryModel> {
                override fun onResponse(
                    call: Call<ChargeSummaryModel>,
                    response: Response<ChargeSummaryModel>
                ) {
                    // Errors inside the callback, for example requireView failing after the view
                    // is destroyed, are caught and dropped.
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                // Each new result restarts local paging at page 0.
                                currentPagecount = 0
                                isPaginate = true
                                arrayList.clear()
                                val list = response.body()!!.summaryModel.chargingSummaryList
                                // contains() compares by equals, so repeated equal entries in the
                                // response are kept only once.
                                for (y in list) {
                                    if (!arrayList.contains(y)) {
                                        arrayList.add(y)
                                    }
                                }
                                vehiclePlugInAdapter.updateList(arrayList)
                                // Markers come from the adapter's current items, not from
                                // arrayList. More are added as the list scrolls to its end.
                                setUpCluster(vehiclePlugInAdapter.getSummaryList())
                                // The count shown is the server's totalRecord, which can be larger
                                // than the number of rows received.
                                requireView().findViewById<MaterialTextView>(R.id.tvTotalEvent)
                                    .text = "${response.body()!!.summaryModel.totalRecord} Events"
                                if (arrayList.isNotEmpty()) {
                                    isApiDataReceived = true
                                    requireView().findViewById<LinearLayout>(R.id.ll_no_data).isGone()
                                    requireView().findViewById<TextView>(R.id.noDataFoundTv).isGone()
                                    requireView().findViewById<RecyclerView>(R.id.rvChargingSummary)
                                        .visibility = View.VISIBLE
                                        if (isApioCallFirst) {
                                        if (list.size == 0) {
                                            requireView().findViewById<MaterialTextView>(R.id.tvTotalEvent)
                                                .text = "${list.size} Events"
                                            requireView().findViewById<LinearLayout>(R.id.ll_no_data)
                                                .isVisible()
                                            requireView().findViewById<TextView>(R.id.noDataFoundTv)
                                                .isGone()
                                            requireView().findViewById<RecyclerView>(R.id.rvChargingSummary)
                                                .visibility = View.GONE
                                        }
                                    }
                                } else {
                                    // On an empty result the no-data layout is shown, and the
                                    // RecyclerView's visibility is left as it was.
                                    requireView().findViewById<LinearLayout>(R.id.ll_no_data)
                                        .isVisible()
                                    requireView().findViewById<TextView>(R.id.noDataFoundTv).isGone()
                                }
                            }
                        } else if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                requireActivity(), SharedPreferenceUtils(requireActivity()), getString(
                                    R.string
                                        .invalid_session_expired_people_login_again
                                )
                            )
                        } else {
                            CommonMethods.openToastMessagePopup(
                                requireActivity(),
                                resources.getString(R.string.something_wrong_with_response)
                            )
                        }
                    } catch (e: Exception) {

                    }
                }

                // Only hides the progress dialog; the list keeps its previous contents, while the
                // map was already cleared.
                override fun onFailure(call: Call<ChargeSummaryModel>, t: Throwable) {
                    Log.e("TAG", "onFailure: " + t.message)
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
    }

    /**
     * Skips any event whose latitude or longitude is exactly 0.0, but counts every item in
     * fuelFillCount. For example, three items with one at latitude 0.0 add 3 to fuelFillCount and
     * plot 2 markers.
     */
    private fun setUpCluster(list: ArrayList<SummaryModel>) {
        if (list.isNotEmpty()) {
            fuelFillCount += list.size
            for (aa in list) {
                if (aa.latitude != 0.0 && aa.longitude != 0.0) {
                    val latLng = LatLng(aa.latitude, aa.longitude)
                    geoCoordinatesList.add(latLng)
                    setMapMarkers(aa)
                }
            }
            // Items are added even before the map is ready, provided the ClusterManager exists,
            // but cluster() redraws only once a map is set.
            if (mGoogleMap != null) {
                clusterManager.cluster()
            }
        }
    }

    fun setRecyclerScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).addOnScrollListener(
            object : RecyclerViewScrollListener() {
                // Each end-of-scroll event moves the adapter to the next local page and replots
                // its items. Paging stops once currentPagecount equals the adapter's total page
                // count; with 3 pages, the third event turns it off.
                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                    // Load more items when reached end of data set
                    if (isPaginate) {
                        currentPagecount += 1
                        vehiclePlugInAdapter.updatePageCount(currentPagecount)
                        setUpCluster(vehiclePlugInAdapter.getSummaryList())
                        if (currentPagecount == vehiclePlugInAdapter.getTotalPageCount()) {
                            isPaginate = false
                        }
                    }
                }
            }
        )
    }

    /**
     * clearItems followed by cluster() removes the drawn markers. map.clear() drops any other
     * overlays. fuelFillCount is left as it is.
     */
    private fun resetCluster() {
        if (::clusterManager.isInitialized) {
            clusterManager.run {
                clearItems()
                cluster()
            }
        }
        geoCoordinatesList.clear()
        mGoogleMap?.run { clear() }
    }

    private fun setMapMarkers(fuelTheftViewsItem: SummaryModel) {
        if (::clusterManager.isInitialized) {
            clusterManager.addItem(fuelTheftViewsItem)
        }
    }

    private fun initialize() {
        // The list is the default view, so its label starts in bold.
        requireView().findViewById<TextView>(R.id.tvList)
            .setTypeface(resources.getFont(R.font.montserrat_bold), Typeface.BOLD)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    /**
     * Start and end are both yesterday, so the default range is one whole day.
     */
    private fun calculateStartandEndDate() {
        val calendar: Calendar = Calendar.getInstance() //bydefault today
        calendar.add(Calendar.DATE, -1) //yesterday
        startDate = dateFormat.format(calendar.time)
        endDate = dateFormat.format(calendar.time)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        hideKeyboard(requireActivity())
        requireView().findViewById<AppCompatEditText>(R.id.edSearchVehicle).clearFocus()
        when (buttonView?.id) {
            R.id.toggleTDTCharging -> {

                // Checked means list mode, unchecked means map mode. The views are swapped only
                // after data has been received; otherwise the map is only cleared.
                if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDTCharging).isChecked) {//List open
                    requireView().findViewById<TextView>(R.id.tvMap)
                        .setTypeface(resources.getFont(R.font.montserrat_regular), Typeface.NORMAL)
                    requireView().findViewById<TextView>(R.id.tvList)
                        .setTypeface(resources.getFont(R.font.montserrat_bold), Typeface.BOLD)
                    if (isApiDataReceived) {
                        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).isVisible()
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).isGone()
                    } else {
                        resetCluster()
                    }
                } else {//map open
                    requireView().findViewById<TextView>(R.id.tvMap)
                        .setTypeface(resources.getFont(R.font.montserrat_bold), Typeface.BOLD)
                    requireView().findViewById<TextView>(R.id.tvList)
                        .setTypeface(resources.getFont(R.font.montserrat_regular), Typeface.NORMAL)
                    if (isApiDataReceived) {
                        requireView().findViewById<RecyclerView>(R.id.rvChargingSummary).isGone()
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).isVisible()
                        // Uses the fixed default centre when nothing has ever been plotted, and
                        // the bounds of plotted points otherwise.
                        if (fuelFillCount==0){
                            moveToCenter()
                        }else{
                            setMapBounds()
                        }
                    } else {
                        resetCluster()
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the map-loaded callback. newLatLngBounds with padding needs the map to be
     * laid out, so the move waits for that callback. The padding is 200 px on each side.
     */
    private fun setMapBounds() {
        try {
            Log.e("TAG", "setMapBounds: "+geoCoordinatesList.size )
            val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
            bounds?.let {
                if (mGoogleMap != null) {
                    mGoogleMap?.setOnMapLoadedCallback {
                        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 200))
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e("TAG", "setMapBounds: "+ex.message )

        }
    }

    private fun moveToCenter() {
        if (mGoogleMap != null) {
            // The MarkerOptions only carries the fixed position; no marker is added to the map.
            val markerOptions = MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")
            val markerToClick = markerOptions.position
            animateCamera(markerToClick, 7f)
        }
    }

    /**
     * The floating button shows or hides the map-type panel. Each option sets the map type and
     * traffic layer, highlights its own label and closes the panel. "Satellite" uses the hybrid
     * type, and "traffic" is the normal type with traffic turned on.
     */
    private fun showMapType() {
        requireView().findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
            if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).isGone()
            else
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).isVisible()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            mGoogleMap?.isTrafficEnabled = false
            resetChooseMapText()
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<LinearLayout>(R.id.ll_map_type).isGone()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            mGoogleMap?.isTrafficEnabled = false
            resetChooseMapText()
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<LinearLayout>(R.id.ll_map_type).isGone()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            mGoogleMap?.isTrafficEnabled = false
            resetChooseMapText()
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<LinearLayout>(R.id.ll_map_type).isGone()
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
            mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            mGoogleMap?.isTrafficEnabled = true
            resetChooseMapText()
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            requireView().findViewById<LinearLayout>(R.id.ll_map_type).isGone()
        }
    }

    /**
     * Resets all four labels to black before the chosen one is highlighted.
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
     * Moves the camera at once to the given point and zoom, with no animation, and only when a map
     * exists.
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        if (mGoogleMap != null)
            mGoogleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
            )
    }

    /**
     * mGoogleMap must be set first so moveToCenter passes its null check. The ClusterManager is
     * created last; items passed to setMapMarkers before this point were skipped.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        moveToCenter()
        requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
        showMapType()
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        }
        setUpClusterer(googleMap)
    }

    /**
     * Both click listeners return true, which consumes the event so the map's default marker
     * behaviour does not run. A cluster tap passes all of its items to the multi-item bubble, and
     * a single-item tap opens the small bubble.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        clusterManager = ClusterManager(requireActivity(), googleMap)
        clusterManager.renderer = CustomMarkerRenderer(requireActivity(), mGoogleMap, clusterManager)
        clusterManager.setOnClusterClickListener { cluster ->
            refreshViewCluster(googleMap, context, cluster.items)
            return@setOnClusterClickListener true
        }
        clusterManager.setOnClusterItemClickListener { item ->
            refreshViewSmall(mGoogleMap, context, item)
            return@setOnClusterItemClickListener true
        }
        // The ClusterManager must receive camera-idle events to recluster as the view changes, and
        // marker clicks to route them to the listeners above.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
    }

    /**
     * Dismisses any open bubble before showing the new one; failures in either step are dropped.
     */
    internal fun refreshViewSmall(
        mGoogleMap: GoogleMap?,
        context: Context?,
        selected: SummaryModel?
    ) {
        try {
            hideOverLayDialog()
        } catch (e: java.lang.Exception) {
        }
        Log.e("TAG", "refreshViewSmall: " + selected)
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubble(context, selected))
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Tapping the bubble calls refreshViewCluster with null. A bubble is showing at that point, so
     * that call only dismisses it and returns before reading the null.
     */
    private fun createSmallInfoBubble(context: Context?, info: SummaryModel): View {
        val bubble = LayoutInflater.from(context).inflate(R.layout.ev_info_bubble, null)
        val bubbleClick = bubble.findViewById(R.id.bubbleClick) as LinearLayout
        val tvRegisterNo = bubble.findViewById(R.id.tvRegisterNo) as TextView
        val tvStartSocValue = bubble.findViewById(R.id.tvStartSoc) as TextView
        val tvEndSocValue = bubble.findViewById(R.id.tvEndSoc) as TextView
        val tvDifSoc = bubble.findViewById(R.id.tvDifSoc) as TextView
        val tvLocationValue = bubble.findViewById(R.id.tvLocationValue) as TextView
        val tvChargeTime = bubble.findViewById(R.id.tvChargeTime) as TextView
        bubbleClick.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        try {
            tvRegisterNo.text = info.regNo
            tvStartSocValue.text = "${info.startSoc}"
            tvEndSocValue.text = "${info.endSoc}"
            tvDifSoc.text = "${info.diffSoc}"

            // The address is fetched asynchronously and filled in when the observer is called; an
            // empty address, or a 0.0 coordinate, shows "-".
            if (info.latitude != 0.0 && info.longitude != 0.0) {
                GMapRevGeocode.getAddressByLatLngHMap(info.latitude,
                    info.longitude,
                    resources.getString(R.string.here_maps_key), object : AddressResultObserver {
                        override fun onAddressReceived(address: String) {
                            if (address != "") {
                                tvLocationValue.text = address
                            } else {
                                tvLocationValue.text = "-"
                            }
                        }
                    })
            } else {
                tvLocationValue.text = "-"
            }
            // chargeTime is split by 60, and each part is zero-padded to two digits. For example,
            // 125 becomes "02:05:00", and 6000 becomes "100:00:00", since hours are not capped.
            val hrs = info.chargeTime / 60
            val mins: Int = info.chargeTime % 60
            tvChargeTime.text = "${if (hrs.toString().length == 1) "0$hrs" else hrs.toString()}" +
                    ":${if (mins.toString().length == 1) "0$mins" else mins.toString()}" + ":00"
        } catch (ex: java.lang.Exception) {
        }
        return bubble
    }

    internal fun hideOverLayDialog() {
        if (overlayDialog != null) {
            if (overlayDialog!!.isShowing) {
                overlayDialog!!.dismiss()
            }
        }
    }

    /**
     * If a bubble is showing, this only dismisses it and returns, so a tap while one is open just
     * closes it. With no bubble showing and a null selection, the !! throws and the catch leaves
     * nothing on screen.
     */
    internal fun refreshViewCluster(
        mGoogleMap: GoogleMap?,
        context: Context?,
        selected: Collection<SummaryModel>?
    ) {
        Log.d("map1", "5 " + selected)
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val vehicles: ArrayList<SummaryModel> = arrayListOf()
            val size = selected!!.size
            for (i in 0 until size) {
                // Null entries are skipped, so the bubble pages only through real items.
                if (selected.elementAt(i) != null)
                    vehicles.add(selected.elementAt(i))
            }
            showOverlayDialog(createClusterInfoBubble(requireActivity(), vehicles))
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Creates a new focusable popup at full width each time, anchored below thresholdSortLayout,
     * 80 px down and aligned to the start. It does not dismiss the previous popup; callers do that
     * first.
     */
    internal fun showOverlayDialog(popupView: View?) {
        overlayDialog = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,true
        )
        overlayDialog!!.showAsDropDown(
            requireView().findViewById<LinearLayout>(R.id.thresholdSortLayout), 0, 80, Gravity.START
        )
        overlayDialog!!.isTouchable = true
        popupView?.isClickable = true
    }


    /**
     * currentPosition is captured by both button handlers, so they share one index into info.
     * Clusters render only with more than 2 items, so Next starts enabled. For example, with 3
     * items, two Next taps reach index 2, show "3" and disable Next.
     */
    private fun createClusterInfoBubble(context: Context, info: ArrayList<SummaryModel>): View {
        val bubble = LayoutInflater.from(context).inflate(R.layout.ev_cluster_bubble, null)

        val tvCurrentItemPostion = bubble.findViewById(R.id.tvCurrentItemPostion) as TextView
        val tvTotalClusterItemValue = bubble.findViewById(R.id.tvTotalClusterItemValue) as TextView

        val bubbleClick = bubble.findViewById(R.id.bubbleClick) as LinearLayout
        val backBtnClick = bubble.findViewById(R.id.backBtn) as Button
        val nextBtnClick = bubble.findViewById(R.id.nextBtn) as Button
        bubbleClick.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        var currentPosition = 0
        tvCurrentItemPostion.text = "${currentPosition + 1}"
        tvTotalClusterItemValue.text = "${info.size}"
        setInfoBubbleData(bubble, info, currentPosition)

        backBtnClick.alpha = 0.5f
        backBtnClick.isClickable = false
        // A tap at index 0 only keeps Back dimmed, so the index never goes below 0.
        backBtnClick.setOnClickListener {
            if (currentPosition == 0) {
                backBtnClick.alpha = 0.5f
                backBtnClick.isClickable = false
            } else {
                val preposition = currentPosition - 1
                currentPosition = preposition
                if (currentPosition == 0) {
                    backBtnClick.alpha = 0.5f
                    backBtnClick.isClickable = false
                }
                nextBtnClick.alpha = 1.0f
                nextBtnClick.isClickable = true
                tvCurrentItemPostion.text = "${currentPosition + 1}"
                setInfoBubbleData(bubble, info, preposition)
            }
        }

        nextBtnClick.setOnClickListener {
            val nextposition = currentPosition + 1
            currentPosition = nextposition
            // Next is dimmed and made unclickable at the last index, keeping the index within
            // info.
            if (currentPosition == info.size - 1) {
                nextBtnClick.alpha = 0.5f
                nextBtnClick.isClickable = false
            }
            backBtnClick.alpha = 1.0f
            backBtnClick.isClickable = true
            tvCurrentItemPostion.text = "${currentPosition + 1}"
            setInfoBubbleData(bubble, info, nextposition)
        }
        return bubble
    }

    /**
     * pos must be a valid index into info; the button handlers keep it between 0 and info.size -
     * 1. Fields are filled the same way as in the small bubble.
     */
    private fun setInfoBubbleData(bubble: View, info: ArrayList<SummaryModel>, pos: Int) {
        val vehicleData = info[pos]
        val tvRegisterNo = bubble.findViewById(R.id.tvRegisterNo) as TextView
        val tvStartSocValue = bubble.findViewById(R.id.tvStartSoc) as TextView
        val tvEndSocValue = bubble.findViewById(R.id.tvEndSoc) as TextView
        val tvDifSoc = bubble.findViewById(R.id.tvDifSoc) as TextView
        val tvLocationValue = bubble.findViewById(R.id.tvLocationValue) as TextView
        val tvChargeTime = bubble.findViewById(R.id.tvChargeTime) as TextView
        try {
            tvRegisterNo.text = vehicleData.regNo
            tvStartSocValue.text = "${vehicleData.startSoc}"
            tvEndSocValue.text = "${vehicleData.endSoc}"
            tvDifSoc.text = "${vehicleData.diffSoc}"

            if (vehicleData.latitude != 0.0 && vehicleData.longitude != 0.0) {
                GMapRevGeocode.getAddressByLatLngHMap(vehicleData.latitude,
                    vehicleData.longitude,
                    resources.getString(R.string.here_maps_key), object : AddressResultObserver {
                        override fun onAddressReceived(address: String) {
                            if (address != "") {
                                tvLocationValue.text = address
                            } else {
                                tvLocationValue.text = "-"
                            }
                        }
                    })
            } else {
                tvLocationValue.text = "-"
            }

            val hrs = vehicleData.chargeTime / 60
            val mins: Int = vehicleData.chargeTime % 60
            tvChargeTime.text = "${if (hrs.toString().length == 1) "0$hrs" else hrs.toString()}" +
                    ":${if (mins.toString().length == 1) "0$mins" else mins.toString()}" + ":00"
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Opens the details screen with every fetched row as JSON and the tapped adapter position.
     */
    override fun onItemClick(position: Int) {
        val pref = Gson().toJson(
            arrayList
        )
        val intent =  Intent(requireActivity(), ChargeDetailsShowActivity::class.java)
            .putExtra("listOfChargeSummary",pref).putExtra("position",position)
        startActivity(intent)
    }

    override fun getStoppageidlingFuelRefillRequestValue(
        type: Int,
        value: String,
        startDate: String,
        enddate: String
    ) {
        // Only stores the new filter values and re-selects sort index 0. Any refetch comes from
        // the spinner's selection listener, not from this method.
        this.startDate = startDate
        endDate = enddate
        sortingMethod = "VEHICLE"
        values = value
        typeForFilter = type
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
    }

    override fun resetAdapter(type: Int, value: String) {
    }

    /**
     * An inner class, so it can reach the fragment's activity for resources.
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<SummaryModel>
    ) : DefaultClusterRenderer<SummaryModel>(context, map, clusterManager) {
        private var mContext: Context? = context

        /**
         * Each single event is drawn with the charging icon at half size; for example, a 96×96
         * bitmap becomes 48×48.
         */
        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: SummaryModel,
            markerOptions: MarkerOptions
        ) {
            val bitmap = BitmapFactory.decodeResource(
                this@ChargingSummaryFragment.requireActivity().resources,
                R.drawable.ic_map_ev_charge
            )
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.width / 2,
                        bitmap.height / 2,
                        false
                    )
                )
            )
        }

        /**
         * Draws the text on a 76 px white circle with radius 38. The text is 16 sp bold, centred
         * horizontally at x = 38 minus half the text width, with its baseline at y = 56. Returns
         * null on any failure.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            return try {
                val resources: Resources = context.getResources()
                val scale: Float = resources.getDisplayMetrics().density
                val bitmap = createWhiteBItmapCircle(38)

                // We need a canvas to draw a bitmap
                val canvas = Canvas(bitmap)
                // Paint is used to set various styling settings i.E. text color
                // and textsize
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = ContextCompat.getColor(context, R.color.dark_blue)
                // and text size
                paint.textSize = 16 * scale
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)

                // draw the text horizontally centred on the circle
                canvas.drawText(text, (38 - bounds.width() / 2).toFloat(), 76f - 20, paint)

                bitmap
            } catch (e: java.lang.Exception) {
                null
            }
        }

        /**
         * Returns a square bitmap 2r on each side with a filled white circle of radius r at its
         * centre.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            paint.color = ContextCompat.getColor(requireContext(), R.color.white)
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return output
        }

        override fun shouldRenderAsCluster(cluster: Cluster<SummaryModel>): Boolean {
            // One or two nearby events stay as separate markers; only groups of three or more are
            // merged.
            return cluster.size > 2
        }

        /**
         * The bucket is the exact cluster size, so the label shows the exact count, such as 17,
         * rather than the renderer's default rounded buckets.
         */
        override fun getClusterText(bucket: Int): String {
            return "$bucket"
        }
        override fun getBucket(cluster: Cluster<SummaryModel>): Int {
            return cluster.size
        }
    }
}
