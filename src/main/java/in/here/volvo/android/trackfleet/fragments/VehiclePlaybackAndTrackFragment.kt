/*
 * Plays back a vehicle's recorded route on a Google map: it requests trace data for one chassis by
 * time window or odometer range, draws the route with start, end and car markers, and moves the
 * car marker along it under play, pause, speed and seek controls while cards show values from the
 * data. Requests start from onResume, onMapReady, vehicle selection and the filter sheet's
 * callbacks. Each successful response clears old playback through resetPlaybackControls, refills
 * the lists and, with two or more route points, calls calculateRoute to build actualPolyLine,
 * which play then simulates over. The companion's actualPolyLine, routePointsList and fuelType are
 * shared with StartMarkerSimulation and MapPolyUtil.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataFleetPlaybackByDuration
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataFleetPlaybackByOdometer
import `in`.here.volvo.android.apimodel.responseobjects.FleetCurrentOdometerReadingResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetPlaybackResponseObject
import `in`.here.volvo.android.eicherLiveQuickstatus.act.eichermaps.PositionSimulator
import `in`.here.volvo.android.fleetdashboard.model.LowFuelDetail
import `in`.here.volvo.android.locale.BaseFragment
import `in`.here.volvo.android.trackfleet.ActivityTrackVehicleDetails
import `in`.here.volvo.android.trackfleet.adapter.SearchByVehicleAdapterTrack
import `in`.here.volvo.android.trackfleet.adapter.TrackPointsAdapter
import `in`.here.volvo.android.trackfleet.model.OdometerFilterModel
import `in`.here.volvo.android.trackfleet.model.RetrieveTrackingDetailsModel
import `in`.here.volvo.android.trackfleet.model.SelectedDurationModel
import `in`.here.volvo.android.trackfleet.model.VehicleMovementsModel
import `in`.here.volvo.android.trackfleet.model.VehiclePast24KPIModel
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils
import `in`.here.volvo.android.utils.VECVNumberUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Degrees in a full turn, used by StartMarkerSimulation to wrap marker angles.
 */
const val FULL_ANGLE = 360f


/**
 * Shows the Vehicle Playback and Track Fragment
 */
class VehiclePlaybackAndTrackFragment : BaseFragment(), OnMapReadyCallback, View.OnClickListener,
    DurationSelectByBottomSheet.FilterListener {

    /**
     * Flag for keyboard
     */
    private var isKeyboardShow = "0"

    /**
     * Position simulator object
     */
    var positionSimulator: PositionSimulator? = null
    /**
     * Preference store for the ISVEHICLECHANGE and ISVEHICLECHANGEREG flags; it is created in
     * onViewCreated, and writes before that are skipped by the safe calls.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Marker angle left by the previous playback step; StartMarkerSimulation reads and rewrites it
     * each step, and the inline simulator in startMarkerSimulation passes it to carImage, using 0
     * while it is null.
     */
    var lastAngle: Float? = null
    /**
     * Position from the previous playback step, null until the first step; StartMarkerSimulation
     * skips the heading calculation while it is null.
     */
    var lastCoordinate: LatLng? = null
    /**
     * Latitude and longitude of the route point last shown by updateStatusCardInfo; the View
     * Location button reverse-geocodes this pair.
     */
    var mMovingVehicleLat: Double = 0.0
    var mMovingVehicleLng: Double = 0.0
    /**
     * Adapter over mTrackPointsList, created in clickFunction; responses and View More refill that
     * list and then notify this adapter.
     */
    private var mTrackPointsAdapter: TrackPointsAdapter? = null
    /**
     * Route coordinates collected from routePointsList by recenterLocation; calculateRoute calls
     * recenterLocation first and then draws actualPolyLine from this list, and
     * resetPlaybackControls empties it.
     */
    private var mCoordinateList: ArrayList<LatLng> = ArrayList()

    /**
     * Google map
     */
    private var map: GoogleMap? = null

    /**
     * Travelled route drawing helper
     */
    var mapPolyUtil: MapPolyUtil? = null

    /**
     * Selected Fleet Model
     */
    private var mSelectedFleetModel: FleetModel? = null
    private var mSelectedFleetModelLow: LowFuelDetail? = null

    /**
     * Activity Reference
     */
    private var m_activity: Activity? = null

    /**
     * Selected Filter type
     */
    private var mSelectedFilterType: String = "FILTER_BY_DURATION"

    /**
     * Odometer object
     */
    private var mOdometerFilterModel: OdometerFilterModel? = null

    /**
     * Current Odometer reading
     */
    private var mCurrentOdometerReading: Double? = null

    /**
     * Selected duration model
     */
    private var mSelectedDurationModel: SelectedDurationModel? = null

    /**
     * Playback event listener
     */
    private var mClickListener: VehiclePlayBackTrackEventsListener? = null

    /**
     * Duration List
     */
    private var durationList = ArrayList<String>()

    /**
     * Playback speed list
     */
    private var speedList = ArrayList<String>()

    /**
     * Google map fragment
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Chassis number for fragment
     */
    var chasisForfragment: String = ""

    /**
     * Registration number for fragment
     */
    var regForfragment: String = ""

    /**
     * simulatorSpeed speed
     */
    var simulatorSpeed: Int = 1000

    /**
     * API enable flag
     */
    private var isApiEnable = true

    /**
     * Simulator Speed
     */
    var defaultSimulatorSpeed = 1000

    /**
     * Date Formatter
     */
    private var dateFormat = SimpleDateFormat("")

    /**
     * All Track point List
     */
    private var mAllTrackPointsList = ArrayList<RetrieveTrackingDetailsModel>()

    /**
     * Track point List
     */
    private var mTrackPointsList = ArrayList<RetrieveTrackingDetailsModel>()

    /**
     * Subscription Plan
     */
    private var subscriptionPlan = ""

    /**
     * isSingleVehiceFr
     */
    var isSingleVehiceFr = false

    /**
     * State shared by every instance of the fragment and by the simulator and MapPolyUtil classes;
     * it outlives any one fragment until resetPlaybackControls or onDestroy clears it.
     */
    companion object {

        /**
         * The drawn route, assigned only in calculateRoute; its points drive both simulators and
         * MapPolyUtil, and play is refused while it is null.
         */
        var actualPolyLine: Polyline? = null
        /**
         * Fuel type from the last trace response; updateStatusCardInfo and setKpiValues read it to
         * choose between charge and fuel labels.
         */
        var fuelType: String? = null
        /**
         * Movement points from the last trace response; the status card, carImage and the end
         * marker index into it with the same indexes the simulators report.
         */
        var routePointsList = ArrayList<VehicleMovementsModel>()
        /**
         * Fleet flow: the vehicle comes as a FleetModel and isSingleVehiceFr stays false, so
         * requests take the chassis from mSelectedFleetModel. Values are set on the instance
         * rather than passed as fragment arguments.
         */
        fun newInstance(
            selectedFleetModel: FleetModel,
            allFleetList: ArrayList<FleetModel>,
            clickListener: VehiclePlayBackTrackEventsListener,
            plans: String
        ): VehiclePlaybackAndTrackFragment {
            val fragment = VehiclePlaybackAndTrackFragment()
            fragment.mSelectedFleetModel = selectedFleetModel
            fragment.mClickListener = clickListener
            fragment.allFleetList = allFleetList
            fragment.subscriptionPlan = plans
            return fragment
        }

        /**
         * Single-vehicle flow: isSingleVehice true makes requests use mChassisNumber, and the
         * search field shows mRegistrartionNumber, or the chassis when that is empty.
         */
        fun newInstanceA(
            selectedFleetModel: LowFuelDetail,
            clickListener: VehiclePlayBackTrackEventsListener,
            isSingleVehice: Boolean,
            mChassisNumber: String,
            mRegistrartionNumber: String,
            allFleetList: ArrayList<FleetModel>,
            planN: String
        ): VehiclePlaybackAndTrackFragment {
            val fragment = VehiclePlaybackAndTrackFragment()
            fragment.mSelectedFleetModelLow = selectedFleetModel
            fragment.mClickListener = clickListener
            fragment.isSingleVehiceFr = isSingleVehice
            fragment.chasisForfragment = mChassisNumber
            fragment.regForfragment = mRegistrartionNumber
            fragment.allFleetList = allFleetList
            fragment.subscriptionPlan = planN
            return fragment
        }

        /**
         * Same as newInstanceA without the low-fuel detail.
         */
        fun newInstanceUpdated(
            clickListener: VehiclePlayBackTrackEventsListener,
            isSingleVehice: Boolean,
            mChassisNumber: String,
            mRegistrartionNumber: String,
            allFleetList: ArrayList<FleetModel>,
            planName: String
        ): VehiclePlaybackAndTrackFragment {
            val fragment = VehiclePlaybackAndTrackFragment()
            fragment.mClickListener = clickListener
            fragment.isSingleVehiceFr = isSingleVehice
            fragment.chasisForfragment = mChassisNumber
            fragment.regForfragment = mRegistrartionNumber
            fragment.allFleetList = allFleetList
            fragment.subscriptionPlan = planName
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vehicle_playback_track, container, false)
        try {

            if (isAdded) {
                // prepareData must run before onViewCreated, which reads speedList[0]; with an
                // empty list that read would throw and the catch there would skip the rest of the
                // view setup.
                prepareData()

            }
        } catch (e: java.lang.Exception) {
            // None
        }
        return view
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onResume() {
        super.onResume()
        try {

            if (activity != null) {
                val tactivity = getActivity() as ActivityTrackVehicleDetails?
                tactivity?.VehicleUsageTrackerAPI("")
            }
            Log.d("", "Hint Visible")
            // The map is looked up once; later resumes keep the one delivered to onMapReady.
            if (map == null) {
                initMapFragment()
            }
            chasisForfragment = (getActivity() as ActivityTrackVehicleDetails?)?.getChassis_No()
                .toString()
            regForfragment = (getActivity() as ActivityTrackVehicleDetails?)?.getRegistration_No()
                .toString()
            mSelectedFleetModel =
                (getActivity() as ActivityTrackVehicleDetails?)?.getMSelectedFleetModel()
            // The search field shows the registration number and falls back to the chassis number
            // when there is none.
            if (regForfragment.isEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                    .setText(chasisForfragment)
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                    .setText(regForfragment)
            }


            // Setting the text above runs the search watcher, which can open the dropdown; hiding
            // it afterwards keeps it closed after a resume.
            requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                View.GONE
            // true leaves the ISVEHICLECHANGE preference as it is.
            _getFleetTraceDetailsByDurationApi(true)

        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * ON view creation
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {

            // The seek bar is bound before clickFunction, so its change listener can be attached
            // there.
            progressView = requireView().findViewById(R.id.progress)
            mPref = SharedPreferenceUtils(requireContext())
            // Builds the default past-24-hours duration model without sending a request; the later
            // requests from onResume and onMapReady use it.
            resetFilters(false)
            // The odometer reading is fetched only when an app token is present; the value is
            // later handed to the filter sheet.
            if (appToken.isNotEmpty()) {
                _getFleetCurrentOdometerReadingApi()
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSpeed).setItems(speedList)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSpeed)
                .setText(speedList[0].toString())
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSpeed)
                .lifecycleOwner = this
            // The chosen index picks a multiplier of the base simulatorSpeed: index 3 with the
            // base 1000 gives 5000. The value goes to a running simulator at once and is used when
            // the next one starts; indexes above 4 change nothing.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSpeed)
                .setOnSpinnerItemSelectedListener<String> { _, _, newIndex, text ->

                    val multiply = when (newIndex) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 5
                        4 -> 10
                        else -> null
                    }
                    multiply?.let {
                        defaultSimulatorSpeed = simulatorSpeed * it
                        positionSimulator?.setSpeed(defaultSimulatorSpeed)
                    }
                }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSpeed)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSpeed).dismiss()
                }
            // Swaps the two arrow rows as the panel expands or collapses; dragging and settling
            // states leave them unchanged.
            val bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById<View>(R.id.vehicle_playback_bottom_sheet))
            bottomSheetBehavior.addBottomSheetCallback(object :BottomSheetBehavior.BottomSheetCallback(){
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if(newState == BottomSheetBehavior.STATE_EXPANDED){
                        requireView().findViewById<LinearLayout>(R.id.upScrollDown).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.upScrollArrow).visibility = View.GONE
                    }
                    else if(newState == BottomSheetBehavior.STATE_COLLAPSED){
                        requireView().findViewById<LinearLayout>(R.id.upScrollDown).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.upScrollArrow).visibility = View.VISIBLE
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

            })

            // Runs last, so any exception above skips all button wiring.
            clickFunction()
        } catch (e: java.lang.Exception) {
            // None
        }
    }


    /**
     * Wires the filter button, full-screen toggle, map layer and type controls, track-point list,
     * playback controls, seek bar, location button and vehicle search, then shows or hides cards
     * by plan. Several groups sit in their own try blocks, so a failure in one does not stop the
     * ones after it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun clickFunction() {
        /**
         * Function to handle on button click event
         */
        requireView().findViewById<AppCompatImageView>(R.id.iv_filter).setOnClickListener {
            try {
                // The sheet opens with the active filter type, odometer range, current reading and
                // duration, and reports back through applyFilters or resetFilters.
                val filterByFragment = DurationSelectByBottomSheet.newInstance(
                    this,
                    mSelectedFilterType,
                    mOdometerFilterModel,
                    mCurrentOdometerReading,
                    mSelectedDurationModel,
                    subscriptionPlan
                )
                filterByFragment.show(
                    activity?.supportFragmentManager!!,
                    "filterByFragment"
                )
            } catch (e: java.lang.Exception) {
                // None
            }
        }

        requireView().findViewById<CardView>(R.id.cv_expand_contract).setOnClickListener {
            try {
                // The visibility of ll_filter_msg is the toggle state: when it is hidden, the
                // header and bottom panel return and the listener hears full screen off; otherwise
                // both are hidden and it hears full screen on.
                if (requireView().findViewById<LinearLayout>(R.id.ll_filter_msg).visibility == View.GONE) {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_expand_contract)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_expand))
                    requireView().findViewById<LinearLayout>(R.id.ll_filter_msg).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vehicle_playback_bottom_sheet).visibility =
                        View.VISIBLE
                    mClickListener?.onClickFullScreenView(false)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_expand_contract)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_compress))
                    requireView().findViewById<LinearLayout>(R.id.ll_filter_msg).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vehicle_playback_bottom_sheet).visibility =
                        View.GONE
                    mClickListener?.onClickFullScreenView(true)
                }
            } catch (e: java.lang.Exception) {
                // None
            }
        }
        try {


            requireView().findViewById<FloatingActionButton>(R.id.fab_current_location)
                .setOnClickListener { recenterLocation() }
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                .setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                .setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                .setOnClickListener(this)

            // Normal is marked as the starting map type, matching the map's default type.
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))

            // Toggles the map-type list; opening it also closes the vehicle search dropdown.
            requireView().findViewById<FloatingActionButton>(R.id.fab_map_layer)
                .setOnClickListener {
                    if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                        requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility =
                            View.GONE
                    } else {

                        requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility =
                            View.VISIBLE
                    }
                }

        } catch (e: Exception) {
            // None
        }

        // Lists every track point instead of the first five, then hides the button 700 ms later.
        requireView().findViewById<AppCompatButton>(R.id.btn_view_more).setOnClickListener {
            try {
                mTrackPointsList.clear()
                mTrackPointsList.addAll(mAllTrackPointsList)
                mTrackPointsAdapter?.notifyDataSetChanged()
                Handler().postDelayed({
                    requireView().findViewById<AppCompatButton>(R.id.btn_view_more).visibility =
                        View.GONE
                }, 700)
            } catch (e: java.lang.Exception) {
                // None
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_controls_arrow).setOnClickListener {
            try {
                // Shows or hides the extra control row and flips the arrow to match.
                if (requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_controls_arrow)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_up_solid))
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_controls_arrow)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_down_solid))
                }
            } catch (e: java.lang.Exception) {
                // None
            }
        }
        // Three cases: with no simulator, one is created and started if the map and route exist; a
        // paused simulator resumes; a running one pauses. Starting or resuming also hides the
        // address line and resets the location button text, because the address belonged to the
        // point where playback stopped.
        requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause).setOnClickListener {
            try {
                if (positionSimulator == null) {
                    // actualPolyLine is assigned only in calculateRoute, which callers run with
                    // two or more route points; until then the button shows the route-not-ready
                    // toast.
                    if (map != null && actualPolyLine != null && actualPolyLine!!.points != null) {
                        map?.let { map -> startMarkerSimulation(map) }
                        requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause)
                            .setImageDrawable(resources.getDrawable(R.drawable.play_icon))
                        // Starting playback opens the control row if it was hidden.
                        if (requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility == View.GONE) {
                            requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_controls_arrow)
                                .setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_down_solid))
                        }
                    } else {
                        showShortToast(resources.getString(R.string.route_is_not_ready_yet))
                    }
                    requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).visibility =
                        View.GONE
                    requireView().findViewById<Button>(R.id.btn_view_location).text =
                        "View Location"
                } else {
                    if (positionSimulator!!.isPaused) {

                        if (requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility == View.GONE) {
                            requireView().findViewById<LinearLayout>(R.id.ll_hideable).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_controls_arrow)
                                .setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_down_solid))
                        }
                        positionSimulator!!.resume()
                        requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause)
                            .setImageDrawable(resources.getDrawable(R.drawable.play_icon))
                        requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).visibility =
                            View.GONE
                        requireView().findViewById<Button>(R.id.btn_view_location).text =
                            "View Location"
                    } else {
                        positionSimulator!!.pause()
                        requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause)
                            .setImageDrawable(resources.getDrawable(R.drawable.ic_play_circular))
                    }
                }
            } catch (e: java.lang.Exception) {
                // None
            }
        }
        try {
            if (progressView != null) {
                // Only user drags reach the simulator: the 0 to 100 value becomes a fraction, so
                // 25 moves playback to 0.25 of the route. Progress set by the simulators arrives
                // with fromUser false and is ignored here.
                progressView!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            positionSimulator?.resetProgress(progress.toFloat() / 100)
                            seekBar?.progress = progress
                        }
                    }

                    // While the finger is down, the inline simulator stops writing progress, so
                    // its updates do not fight the drag.
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        isSeekBarIsTouched = true
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        isSeekBarIsTouched = false
                    }

                })
            }
        } catch (e: Exception) {

        }

        requireView().findViewById<Button>(R.id.btn_view_location).setOnClickListener {
            try {
                // When the address is shown, this hides it and, if a simulator exists, clicks
                // play/pause, which resumes a paused simulator or pauses a running one. Otherwise
                // playback is paused and the point last shown on the status card is looked up; the
                // address appears when the answer arrives.
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).visibility == View.VISIBLE) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).visibility =
                        View.GONE
                    requireView().findViewById<Button>(R.id.btn_view_location).text =
                        "View Location"
                    if (positionSimulator != null) {
                        requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause)
                            .performClick()
                    }
                } else {
                    if (positionSimulator != null) {
                        positionSimulator!!.pause()
                        requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause)
                            .setImageDrawable(resources.getDrawable(R.drawable.ic_play_circular))
                    }
                    requireView().findViewById<Button>(R.id.btn_view_location).text =
                        "Hide Location"
                    viewLocationAddress(mMovingVehicleLat, mMovingVehicleLng)
                }
            } catch (e: java.lang.Exception) {
                // None
            }
        }
        try {

            // The adapter is built over mTrackPointsList and the plan string; responses fill the
            // list later.
            mTrackPointsAdapter = TrackPointsAdapter(
                context,
                mTrackPointsList, subscriptionPlan
            )
            requireView().findViewById<RecyclerView>(R.id.rv_track_points).adapter =
                mTrackPointsAdapter

            // The search field starts with the vehicle's registration, or its chassis when the
            // registration is null or empty; fleet mode reads mSelectedFleetModel and
            // single-vehicle mode the strings given to the factory.
            var model = ""
            if (!isSingleVehiceFr) {
                model = if (mSelectedFleetModel?.registrationNo.isNullOrEmpty()) {
                    mSelectedFleetModel?.chassisNo.toString()
                } else {
                    mSelectedFleetModel?.registrationNo.toString()
                }
            } else {
                model =
                    if (regForfragment.isEmpty()) {
                        chasisForfragment
                    } else {
                        regForfragment
                    }
            }
            requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                .setText(model)

            requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                .filters = arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
            requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                .addTextChangedListener(object : TextWatcher {
                    // Filters allFleetList by the trimmed, uppercased text. A vehicle with a
                    // registration matches only on the registration; the chassis is checked only
                    // when the registration is null or empty. Typing ab12 keeps a registration of
                    // XAB123. The dropdown shows only when something matched, and empty text shows
                    // the whole list.
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        val filterDataList = ArrayList<FleetModel>()
                        val searchText = s.toString()
                        val originalList: ArrayList<FleetModel>? = allFleetList
                        val adapter = adapterSearchVehicle
                        val listBadge: CardView? =
                            requireView().findViewById<CardView>(R.id.llCardSearchDropdown)

                        if (searchText != "" && originalList != null) {
                            for (i in 0 until originalList.size) {
                                if (originalList[i].registrationNo != null && originalList[i].registrationNo!!.isNotEmpty()) {
                                    if (originalList[i].registrationNo!!.contains(searchText.trim()
                                            .uppercase())) {
                                        filterDataList.add(originalList[i])
                                    }
                                } else if (originalList[i].chassisNo?.contains(
                                        searchText.trim().uppercase()
                                    ) == true
                                ) {
                                    filterDataList.add(originalList[i])
                                }
                            }
                            if (filterDataList.isEmpty()) {
                                listBadge?.visibility = View.GONE
                            } else {
                                listBadge?.visibility = View.VISIBLE
                            }
                            if (adapter != null) {
                                adapter.filterList(filterDataList)
                                adapter.notifyDataSetChanged()
                            }
                        } else if (searchText == "") {
                            if (listBadge != null) {
                                listBadge.visibility = View.VISIBLE
                                if (adapter != null) {
                                    if (originalList != null) {
                                        adapter.filterList(originalList)
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    // The cross shows while the field has non-blank text.
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null || s.isBlank()) {
                            requireView().findViewById<AppCompatImageView>(R.id.crossicontrace).visibility = View.GONE
                        } else {
                            requireView().findViewById<AppCompatImageView>(R.id.crossicontrace).visibility = View.VISIBLE
                        }
                    }
                })

            requireView().findViewById<CardView>(R.id.rl_search_trace)
                .setBackgroundResource(R.drawable.blue_border_white_bg_rectangle)

            /** Clear search text action */
            requireView().findViewById<AppCompatImageView>(R.id.crossicontrace)
                .setOnClickListener {
                    // Clearing the text runs the watcher's empty-text branch, which opens the
                    // dropdown with every vehicle.
                    requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                        .setText("")
                    requireView().findViewById<AppCompatImageView>(R.id.crossicontrace).visibility = View.GONE
                }

            /** Search trace vehicle number for current status action*/
            requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                .setOnClickListener(object : View.OnClickListener {
                    // Opens the dropdown when vehicles exist and alternates on isKeyboardShow: the
                    // first click sets the flag, the next hides the keyboard and the dropdown and
                    // resets it, so every second click closes the list.
                    override fun onClick(p0: View?) {
                        requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                            .isFocusableInTouchMode = true
                        if (allFleetList != null) {
                            if (allFleetList!!.size > 0) {
                                requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                                    View.GONE
                            }
                        } else {
                            requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                                View.GONE
                        }

                        if (isKeyboardShow == "0") {
                            isKeyboardShow = "1"
                        } else if (isKeyboardShow == "1") {
                            hideKeyboard(requireContext())

                            hideSearchBarList()
                            isKeyboardShow = "0"
                        }
                    }
                })

            // Built only when allFleetList exists. Choosing a row writes the vehicle number into
            // the field, hides the dropdown and switches vehicles through onVehicleSelected; the
            // hide comes after setText because the text watcher can reopen the dropdown.
            adapterSearchVehicle = if(allFleetList!=null)SearchByVehicleAdapterTrack(requireContext(), allFleetList!!,
                object : SearchByVehicleAdapterTrack.OnItemClickListner {
                    override fun onItemCLick(
                        viewHolder: SearchByVehicleAdapterTrack.ViewHolder,
                        fleetModel: FleetModel,
                        position: Int
                    ) {
                        if (fleetModel.registrationNo == "") {
                            requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                                .setText(fleetModel.chassisNo.toString())
                        } else {
                            requireView().findViewById<AppCompatEditText>(R.id.et_search_vehicle_map)
                                .setText(fleetModel.registrationNo.toString())
                        }

                        requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                            View.GONE

                        onVehicleSelected("FILTER_BY_VEHICLE", fleetModel)
                    }

                }) else null
            requireView().findViewById<RecyclerView>(R.id.rcSearchVehicleCurrentStatus).adapter =
                adapterSearchVehicle
            requireView().findViewById<RecyclerView>(R.id.rcSearchVehicleCurrentStatus).layoutManager =
                LinearLayoutManager(requireContext())
            adapterSearchVehicle?.notifyDataSetChanged()
            Log.d("subscriptionPlan",""+subscriptionPlan)

            // The SILVER plan shows the silver summary card and hides cards two and three and the
            // odometer row; every other plan string shows the full set.
            if (subscriptionPlan == "SILVER") {
                requireView().findViewById<CardView>(R.id.cardSilver).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardTwo).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.cardThree).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewOdo).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llOdometer).visibility = View.GONE
            } else {
                requireView().findViewById<CardView>(R.id.cardSilver).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.cardTwo).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardThree).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewOdo).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llOdometer).visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            // None
        }

    }

    /**
     * On vehicle selected
     */
    @SuppressLint("SetTextI18n")
    fun onVehicleSelected(selectedFilterType: String, itemModel: FleetModel) {
        // Makes itemModel the current vehicle: stores it here and in the activity, flags the
        // change in preferences, updates the headers, then requests the trace for the current
        // duration and a new odometer reading.
        try {

            mSelectedFleetModel = itemModel
            // A null chassis leaves chasisForfragment as it was, so single-vehicle requests keep
            // the earlier chassis.
            itemModel.chassisNo?.let { chasisForfragment = it }
            (getActivity() as ActivityTrackVehicleDetails?)?.setMSelectedFleetModel(
                mSelectedFleetModel
            )
            mPref?.putString(MyConstants.ISVEHICLECHANGE, "YES")
            if ((getActivity() as ActivityTrackVehicleDetails?) != null) {
                (getActivity() as ActivityTrackVehicleDetails?)!!.updateHeader(
                    if (mSelectedFleetModel?.registrationNo.isNullOrEmpty()
                    ) mSelectedFleetModel?.chassisNo.toString()
                    else mSelectedFleetModel?.registrationNo.toString()
                )
            }
            // false makes the request clear the ISVEHICLECHANGE flag as it starts.
            _getFleetTraceDetailsByDurationApi(false)
            _getFleetCurrentOdometerReadingApi()
            // Without a registration, the headers get an empty registration and ISVEHICLECHANGEREG
            // is stored empty.
            if (!mSelectedFleetModel!!.registrationNo.isNullOrEmpty()) {
                (getActivity() as ActivityTrackVehicleDetails?)!!.updateHeaderFragmentQL(
                    mSelectedFleetModel!!.registrationNo.toString(),
                    mSelectedFleetModel!!.chassisNo.toString()
                )
                (getActivity() as ActivityTrackVehicleDetails?)!!.updateHeaderFragmentCS(
                    mSelectedFleetModel!!.registrationNo.toString(),
                    mSelectedFleetModel!!.chassisNo.toString()
                )
                mPref?.putString(
                    MyConstants.ISVEHICLECHANGEREG,
                    mSelectedFleetModel!!.registrationNo.toString()
                )
            } else {
                (getActivity() as ActivityTrackVehicleDetails?)!!.updateHeaderFragmentQL(
                    "",
                    mSelectedFleetModel!!.chassisNo.toString()
                )
                (getActivity() as ActivityTrackVehicleDetails?)!!.updateHeaderFragmentCS(
                    "",
                    mSelectedFleetModel!!.chassisNo.toString()
                )
                mPref?.putString(MyConstants.ISVEHICLECHANGEREG, "")
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    private fun hideSearchBarList() {
        // Hides the vehicle dropdown if it is open.
        if (requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility == View.VISIBLE) {
            requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                View.GONE
        }
    }


    /**
     * Adapter refrence for search vehicle number
     */
    var adapterSearchVehicle: SearchByVehicleAdapterTrack? = null

    /**
     * All Fleet List for search vehicle number
     */
    var allFleetList: ArrayList<FleetModel>? = null

    /**
     * Fills the lists read by the view setup; speedList has five entries, one for each index 0 to
     * 4 that the speed spinner listener maps to a multiplier.
     */
    private fun prepareData() {
        try {
            durationList.clear()
            speedList.clear()
            durationList.add("Today")
            durationList.add("YESTERDAY")
            durationList.add("Last 7 Days")
            durationList.add("Last 10 Days")
            durationList.add("Specific Date")
            durationList.add("Date Range")


            speedList.add("")
            speedList.add("")
            speedList.add("")
            speedList.add("")
            speedList.add("")
        } catch (e: Exception) {
            // None
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Keeps the host activity for calculateRoute's bitmap resize; a host that is not an
            // AppCompatActivity throws ClassCastException, which is caught and leaves m_activity
            // null.
            if (context is Activity) {
                m_activity = activity as AppCompatActivity
            }
        } catch (e: ClassCastException) {
            println()
        }
    }

    /**
     * Initializing the map fragment
     */
    private fun initMapFragment() {
        Log.e("TRACK - ", "Map Init Function called")
        try {
            // Finds the child SupportMapFragment and asks for the map; it arrives in onMapReady,
            // and map stays null until then.
            mapFragment =
                childFragmentManager.findFragmentById(R.id.map_frag_playback_track) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
            Log.e("TRACK - ", "Map Init Start")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recentered location in map
     */
    private fun recenterLocation() {
        // Adds a coordinate for every route point to mCoordinateList, then one second later moves
        // the camera to fit their bounds with 200 px padding; with no route points nothing moves.
        try {
            for (alertsModel in routePointsList) {
                mCoordinateList.add(LatLng(alertsModel.latitude, alertsModel.longitude))
            }
            if (mCoordinateList.isNotEmpty()) {
                val bounds: LatLngBounds = CommonMethods.calculateBounds(mCoordinateList)!!
                if (map != null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        map?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                200
                            )
                        )
                    }, 1000)
                }
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Starting the marker simulation from the first route point
     */
    private fun startMarkerSimulation(map: GoogleMap) {
        // Creates and starts a simulator over actualPolyLine's points at defaultSimulatorSpeed.
        // Each update moves the car marker and sets its icon, extends the travelled line, sets the
        // seek bar unless the user holds it, and refreshes the status card for the reported index;
        // lastAngle is passed to carImage but not changed here.
        try {
            val speed = defaultSimulatorSpeed
            val points = actualPolyLine!!.points
            positionSimulator = object : PositionSimulator(points, speed) {
                override fun onPositionUpdated(position: LatLng?, progress: Float, index: Int) {
                    // Moves the vehicle marker and updates the travelled route and status card
                    carMarker?.position = position
                    carMarker?.setIcon(carImage(lastAngle ?: 0f, map.cameraPosition.bearing, index))
                    lastCoordinate = position
                    mapPolyUtil?.update(index)
                    if (!isSeekBarIsTouched) {
                        progressView?.progress = (progress * 100).toInt()
                    }
                    updateStatusCardInfo(index)
                }
            }
            positionSimulator?.start()

        } catch (e: Exception) {
            // None
        }
    }

    /**
     * Updating the status card info
     */
    @SuppressLint("SetTextI18n")
    internal fun updateStatusCardInfo(index: Int) {
        // Shows route point index on the status card: coordinates, time, plan-dependent rows, fuel
        // or charge, and odometer, and keeps the coordinates for View Location. An index outside
        // routePointsList throws and is caught, leaving the card as it was.
        try {
            val routePointModel: VehicleMovementsModel = routePointsList[index]

            mMovingVehicleLat =
                if (routePointModel.latitude.toString()
                        .contains('.') && routePointModel.latitude.toString()
                        .split(*charArrayOf())[1].length > 6
                ) {
                    String.format("", routePointModel.latitude).toDouble()
                } else {
                    routePointModel.latitude.toDouble()
                }

            mMovingVehicleLng =
                if (routePointModel.longitude.toString()
                        .contains('.') && routePointModel.longitude.toString()
                        .split(*charArrayOf())[1].length > 6
                ) {
                    String.format("", routePointModel.longitude).toDouble()
                } else {
                    routePointModel.longitude.toDouble()
                }
            val location = "Location: $mMovingVehicleLat, $mMovingVehicleLng"
            requireView().findViewById<AppCompatTextView>(R.id.tv_location).text =
                VECVTextUtils.getStartingTextSpanned(
                    "Location: ",
                    ContextCompat.getColor(requireContext(), R.color.text_grey828EA7),
                    "$location"
                )
            requireView().findViewById<AppCompatTextView>(R.id.tv_last_updated_trace).text =
                DateTimeUtils.timestampToDateTimeCustomWithoutSecondsAndYear(
                    VECVTextUtils.getStringFromLong(
                        routePointModel.eventDateTime
                    )
                )

            // SILVER hides the fuel and distance rows and relabels the odometer row as GPS
            // distance; other plans show them with an Odometer label.
            if (subscriptionPlan == "SILVER") {
                requireView().findViewById<LinearLayout>(R.id.llFuelLevel).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llDistanceTravelled).visibility =
                    View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.odometer_colon).text =
                    "GPS Distance Travelled:"
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.odometer_colon).text =
                    " Odometer:"
                requireView().findViewById<LinearLayout>(R.id.llFuelLevel).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llDistanceTravelled).visibility =
                    View.VISIBLE
            }
            if (fuelType!!.contains("", ignoreCase = true)) {
                requireView().findViewById<ImageView>(R.id.socLevelProgress).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_level_label).text =
                    resources.getString(R.string.soc_level) + ":"


                // Charge icon by percentage: 30 or less is red, above 30 up to 50 amber, above 50
                // green, so 30.0 takes the red branch and 50.0 the amber one; the value text is
                // fuelLevel in every branch.
                if (routePointModel.fuelLevelInPercentage!! <= 30.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_card_fuel_efficiency).text =
                        routePointModel.fuelLevel
                    requireView().findViewById<ImageView>(R.id.socLevelProgress)
                        .setImageDrawable(resources.getDrawable(R.drawable.soc_red))
                } else if (routePointModel.fuelLevelInPercentage!! in 30.0..50.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_card_fuel_efficiency).text =
                        routePointModel.fuelLevel
                    requireView().findViewById<ImageView>(R.id.socLevelProgress)
                        .setImageDrawable(resources.getDrawable(R.drawable.soc_amber))
                } else if (routePointModel.fuelLevelInPercentage!! >= 50.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_card_fuel_efficiency).text =
                        routePointModel.fuelLevel
                    requireView().findViewById<ImageView>(R.id.socLevelProgress)
                        .setImageDrawable(resources.getDrawable(R.drawable.soc_green))
                }
            } else {
                requireView().findViewById<ImageView>(R.id.socLevelProgress).visibility =
                    View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_card_fuel_efficiency).text =
                    routePointModel.fuelLevel
            }
            // The odometer field shows the point's totalDistance through
            // getOdometerReadingWithoutKm.
            requireView().findViewById<AppCompatTextView>(R.id.tv_card_odometer_reading).text =
                VECVTextUtils.getOdometerReadingWithoutKm(
                    "${routePointModel.totalDistance}"
                ) + ""

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the travelled part of the route on top of the full route. geometry is a copy of
     * actualPolyLine's points taken at construction, so actualPolyLine must already be set, which
     * calculateRoute ensures by creating this after drawing it.
     */
    class MapPolyUtil(val map: GoogleMap) {
        var geometry: ArrayList<LatLng> = ArrayList()
        private var traveled: Polyline? = null

        /**
         * Sets the travelled line to the points before index: subList(0, index) excludes index, so
         * index 4 covers points 0 to 3. An index past the end throws and is caught, leaving the
         * line as it was.
         */
        fun update(index: Int) {
            try {
                if (traveled == null) {
                    traveled = map.addPolyline(
                        MapPolyCreator.createMapPolylineAsRoute(
                            geometry.subList(0, 10),
                            false
                        )
                    )
                } else {
                    traveled!!.points = geometry.subList(0, index)
                }
            } catch (e: Exception) {
                // None
            }
        }

        /**
         * Starts with an empty travelled line in the non-route style from MapPolyCreator.
         */
        init {
            geometry.clear()
            geometry.addAll(actualPolyLine!!.points)
            try {
                val traveledPolyOptions: PolylineOptions =
                    MapPolyCreator.createMapPolylineAsRoute(geometry.subList(0, 0), false)
                traveled = map.addPolyline(traveledPolyOptions)
            } catch (e: java.lang.Exception) {
                // None
            }
        }
    }

    private fun viewLocationAddress(lat: Double, lng: Double) {
        // Reverse-geocodes the pair through GMapRevGeocode with a key from resources; the prefixed
        // address appears when the answer arrives, and a null result shows the prefix alone.
        try {
            var address = "Location Address: "
            val finalAddress = address
            GMapRevGeocode.getAddressByLatLngHMap(
                lat, lng, resources.getString(R.string.here_maps_key),
                object : AddressResultObserver {
                    override fun onAddressResult(result: String?) {
                        // Shows the resolved address below the status card
                        if (view == null) return
                        // Answers that arrive after the view is gone stop at the view check above,
                        // before requireView could throw.
                        address = finalAddress + (result ?: "")
                        requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).text =
                            address
                        requireView().findViewById<AppCompatTextView>(R.id.tv_location_address).visibility =
                            View.VISIBLE
                    }
                }
            )
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Clears all playback state before new data loads: coordinate and route lists, the shared
     * polyline, track point lists, the play icon and seek bar, every map overlay, and the
     * simulator. The next play press therefore builds a new simulator over the new route.
     */
    internal fun resetPlaybackControls() {
        try {
            mCoordinateList.clear()
            routePointsList.clear()
            // The polyline is taken off the map before the shared reference is dropped.
            actualPolyLine?.remove()
            actualPolyLine = null
            mAllTrackPointsList.clear()
            mTrackPointsList.clear()
            requireView().findViewById<AppCompatImageView>(R.id.iv_play_pause)
                .setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_play_circular))
            progressView?.progress = 0
            map?.clear()
            if (positionSimulator != null) {
                positionSimulator!!.stop()
                positionSimulator = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the loaded route in steps: recenterLocation fills mCoordinateList and frames the
     * camera, then the route polyline, the car marker on its first point, MapPolyUtil, and start
     * and end markers are added. Each step has its own try, so a failed marker does not stop the
     * others, and the progress dialog is hidden at the end.
     */
    fun calculateRoute() {
        try {
            recenterLocation()
        } catch (e: java.lang.Exception) {
            // None
        }
        /**Set Route*/
        try {
            val polyOptions2 = MapPolyCreator.createMapPolylineAsRoute(mCoordinateList, true)
            actualPolyLine = map?.addPolyline(polyOptions2)
            // The car icon is the red moving-vehicle drawable resized to 80 by 80 through
            // m_activity, which onAttach sets.
            val b = CommonMethods.resizeBitmap(
                m_activity!!,
                R.drawable.ic_moving_vehicle_marker_red,
                80,
                80
            )
            val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b!!)
            val markerOpt = MarkerOptions().position(actualPolyLine!!.points[0]).icon(
                descriptor
            ).zIndex(1f)
            carMarker = map?.addMarker(markerOpt)
            // MapPolyUtil is made after actualPolyLine exists, because its constructor copies
            // those points.
            mapPolyUtil = MapPolyUtil(map!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val position = actualPolyLine!!.points[0]
            var b: Bitmap? = null
            // Start marker image; a null context leaves b null, so the !! below throws and only
            // this marker is skipped.
            context?.let {
                VECVImageUtils.createMarkerImage(
                    it, R.drawable.ic_route_playback_start
                )
            }?.let {
                b = it
            }
            val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b!!)
            val markerOpt = MarkerOptions().position(position).icon(
                descriptor
            ).zIndex(1f)
            map?.addMarker(markerOpt)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The end marker uses the polyline point at routePointsList.size - 1, which is the
            // last point when both hold the same number of points.
            val position =
                actualPolyLine!!.points[routePointsList.size - 1]
            var b: Bitmap? = null
            this.context?.let {
                VECVImageUtils.createMarkerImage(
                    it, R.drawable.ic_route_playback_end
                )
            }?.let {
                b = it
            }
            val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b!!)
            val markerOpt = MarkerOptions().position(position).icon(
                descriptor
            ).zIndex(1f)
            map?.addMarker(markerOpt)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("TRACK - ", "Route - End - calculation ")
        hideProgress()
    }




    /**
     * Builds polyline options 13 px wide from the given points; isActualPolyline true gives the
     * full-route colour and false the travelled-line colour, both fixed and opaque.
     */
    object MapPolyCreator {
        fun createMapPolylineAsRoute(
            geometry: List<LatLng>,
            isActualPolyline: Boolean
        ): PolylineOptions {
            var polyOption: PolylineOptions? = null
            try {
                polyOption = if (isActualPolyline) {
                    PolylineOptions()
                        .addAll(geometry)
                        .color(Color.argb(255, 84, 177, 30))
                        .width(13f)

                } else {
                    PolylineOptions()
                        .addAll(geometry)
                        .color(Color.argb(255, 29, 29, 29))
                        .width(13f)
                }
            } catch (e: java.lang.Exception) {
                // None
            }
            return polyOption!!
        }
    }

    /**
     * Returns the marker icon for a playback step: the red moving-vehicle drawable decoded from
     * resources, or the red_marker resource when decoding gives null or throws. An index outside
     * routePointsList throws and so also gives red_marker, and -1 skips that lookup.
     */
    fun carImage(
        angle: Float,
        mapOrientation: Float,
        index: Int
    ): BitmapDescriptor {
        try {
            var ignitionStatus: String? = ""
            if (index != -1) {
                ignitionStatus =
                    routePointsList[index].triggerType
            }

            val rotateBackward: Boolean = if (angle > 180) {
                false
            } else if (angle < 0 && !(angle > -180)) {
                false
            } else angle > -180 && angle < 0

            val redMarker = BitmapFactory.decodeResource(context?.resources,
                R.drawable.ic_moving_vehicle_marker_red)

            if (redMarker != null) {
                return BitmapDescriptorFactory.fromBitmap(redMarker)
            }
        } catch (e: Exception) {
            // None
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.red_marker)
    }

    /**
     * Map Type details
     */
    private fun setMapTypeAndDetails(
        idMapType: Int,
        tvType1: AppCompatTextView,
        showTraffic: Boolean
    ) {
        // Applies the map type and traffic flag, resets all four labels to black, colours the
        // chosen one and closes the list; before onMapReady nothing changes and the list stays
        // open.
        try {
            if (map != null) {
                map!!.isTrafficEnabled = showTraffic
                map!!.mapType = idMapType
                resetChooseMapText()
                tvType1.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
        } catch (e: Exception) {
            // None
        }
    }

    /**
     * Sets all four map-type labels to black so only the newly chosen one is coloured afterwards.
     */
    private fun resetChooseMapText() {
        try {


            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                .setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                .setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                .setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {
            // None
        }
    }

    /**
     * Sets the KPI values
     */
    private fun setKpiValues(responseObject: VehiclePast24KPIModel) {
        // Fills the KPI cards from vehiclePast24KPI, writing each value to both the normal and the
        // silver field where a silver copy exists. Fuel consumed and efficiency have their own try
        // blocks, so a failure there still lets the average speed be set.
        try {

            //distance travelled
            val distanceTravelledVal = responseObject.lastDistanceTravelled

            requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled).text =
                VECVTextUtils.getOdometerReadingWithoutKm("$distanceTravelledVal")

            requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled_silver).text =
                VECVTextUtils.getOdometerReadingWithoutKm("$distanceTravelledVal")

            if (responseObject.ignitionTime != null) {
                val ignitionTimeString = String.format("", responseObject.ignitionTime)
                val ignition_time_hr =
                    ignitionTimeString.split(".")[0].toDouble()
                // The part after the point is read as hundredths of an hour: 50 becomes 50 × 60 /
                // 100 = 30 minutes.
                val ignition_time_min =
                    (ignitionTimeString.split(".")[1].toDouble() * 60) / 100

                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr).text =
                    VECVNumberUtils.roundToInt(ignition_time_hr)
                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_min).text =
                    "" + VECVNumberUtils.roundToInt(ignition_time_min)

                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr_silver).text =
                    VECVNumberUtils.roundToInt(ignition_time_hr)
                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_min_silver).text =
                    "" + VECVNumberUtils.roundToInt(ignition_time_min)
            } else {
                // A null ignition time shows 0 hours and 0 minutes in both card sets.
                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr).text =
                    "0"
                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_min).text =
                    "0"

                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr_silver).text =
                    "0"
                requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_min_silver).text =
                    "0"
            }


            try {
                // A null fuel consumed shows a dash; otherwise either the formatted value or only
                // its whole part is shown, depending on the digits after the point.
                if (responseObject.fuelConsumed != null) {
                    val fuelConsumed =
                        String.format("", responseObject.fuelConsumed).split(".")
                    if (!fuelConsumed[1].contains("0")) {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed).text =
                            String.format("", responseObject.fuelConsumed)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed_symbol).text =
                            ""
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed).text =
                            fuelConsumed[0]
                    }

                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed).text =
                        "-"
                    requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed_symbol).text =
                        ""
                }
            } catch (ex: java.lang.Exception) {
                // None
            }


            //mileage/efficiency
            try {
                // fuelType decides between the power labels and units, kWh per km and total power
                // consumed, and the fuel ones with km per litre; the efficiency is rounded to one
                // decimal in both.
                if (fuelType!!.contains("", ignoreCase = true)) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency_label).text =
                        resources.getString(R.string.vehicle_efficiency)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency_symbol).text =
                        resources.getString(R.string.kwh_per_km)
                    val mileageVal = responseObject.fuelEfficiency
                    requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency).text =
                        "" + VECVNumberUtils.roundOffTo1Decimal(mileageVal)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed_symbol).text =
                        resources.getString(R.string.kwh_unit)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed_label).text =
                        resources.getString(R.string.total_power_consumed)


                } else {
                    val mileageVal = responseObject.fuelEfficiency
                    requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency_label).text =
                        resources.getString(R.string.fuel_efficiency)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency_symbol).text =
                        resources.getString(R.string.km_per_litre)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency).text =
                        "" + VECVNumberUtils.roundOffTo1Decimal(mileageVal)


                }
            } catch (e: java.lang.Exception) {
                // None
            }

            //average speed
            val avgSpeedValue = responseObject.averageSpeed
            requireView().findViewById<AppCompatTextView>(R.id.tv_average_speed).text =
                VECVNumberUtils.roundOffTo2DecimalOrZeroToString(avgSpeedValue)

            requireView().findViewById<AppCompatTextView>(R.id.tv_average_speed_silver).text =
                VECVNumberUtils.roundOffTo2DecimalOrZeroToString(avgSpeedValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Car marker added by calculateRoute and moved by both simulators; null until a route with two
     * or more points is drawn.
     */
    var carMarker: Marker? = null
    /**
     * Fills the start and end summary from the first and last movement points: time, engine hours
     * and odometer. An empty list makes the four cards INVISIBLE, keeping their space, and shows
     * dashes with the no-data text; SILVER keeps cards two and three hidden.
     */
    internal fun setVehicleMovementSummaryDetails(movementPointList: ArrayList<VehicleMovementsModel>) {
        try {
            if (movementPointList.isEmpty()) {
                requireView().findViewById<CardView>(R.id.cardOne).visibility = View.INVISIBLE
                requireView().findViewById<CardView>(R.id.cardTwo).visibility = View.INVISIBLE
                requireView().findViewById<CardView>(R.id.cardThree).visibility = View.INVISIBLE
                requireView().findViewById<CardView>(R.id.cardFour).visibility = View.INVISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_time).text = "--"
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_time).text = "--"
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_odometer).text = "--"
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_odometer).text = "--"
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_enginehrs).text = "-"
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_enginehrs).text = "-"
            } else {

                if (subscriptionPlan == "SILVER") {
                    requireView().findViewById<CardView>(R.id.cardTwo).visibility = View.GONE
                    requireView().findViewById<CardView>(R.id.cardThree).visibility = View.GONE
                } else {
                    requireView().findViewById<CardView>(R.id.cardTwo).visibility = View.VISIBLE
                    requireView().findViewById<CardView>(R.id.cardThree).visibility = View.VISIBLE
                }
                requireView().findViewById<CardView>(R.id.cardOne).visibility = View.VISIBLE
                requireView().findViewById<CardView>(R.id.cardFour).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.INVISIBLE
                val firstIndexModel = movementPointList.first()
                val lastIndexModel = movementPointList.last()
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_time).text =
                    DateTimeUtils.timestampToDateTimeCustomFirstOrNthDate(
                        firstIndexModel.eventDateTime.toString()
                    )
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_time).text =
                    DateTimeUtils.timestampToDateTimeCustomFirstOrNthDate(
                        lastIndexModel.eventDateTime.toString()
                    )
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_enginehrs).text =
                    VECVTextUtils.getOdometerReadingWithoutKm(
                        firstIndexModel.totalEngineHours.toString()
                    ) + ""
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_enginehrs).text =
                    VECVTextUtils.getOdometerReadingWithoutKm(
                        lastIndexModel.totalEngineHours.toString()
                    ) + ""
                requireView().findViewById<AppCompatTextView>(R.id.tv_start_odometer).text =
                    VECVTextUtils.getOdometerReadingWithoutKm(firstIndexModel.totalDistance.toString()) + ""
                requireView().findViewById<AppCompatTextView>(R.id.tv_end_odometer).text =
                    VECVTextUtils.getOdometerReadingWithoutKm(lastIndexModel.totalDistance.toString()) + ""

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //get filter initial odometer
    private fun _getFleetCurrentOdometerReadingApi() {
        // Fetches the current odometer for the active chassis, which is the factory string in
        // single-vehicle mode and mSelectedFleetModel's chassis otherwise, and stores endOdometer
        // for the filter sheet. With no chassis, call stays null and nothing is sent.
        try {

            var apiInterface: ApiInterface?
            var call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>>? =
                null
            var mchassisNo = ""
            if (isSingleVehiceFr) {
                mchassisNo = chasisForfragment
            } else if (mSelectedFleetModel?.chassisNo != null) {
                mchassisNo = mSelectedFleetModel?.chassisNo!!
            }
            if (mchassisNo.isNotEmpty()) {
                apiInterface = ApiClient.getApiClientSecure()!!.create(
                    ApiInterface::class.java
                )
                call = apiInterface.getFleetCurrentOdometerReadingApi(
                    appToken,
                    secretKey,
                    appDeviceId,
                    mchassisNo
                )
            }
            call?.enqueue(object :
                Callback<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>>,
                    response: Response<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>>
                ) {
                    try {
                        if (response.isSuccessful) {
                            hideProgress()
                            val apiResponse = response.body()
                            if (apiResponse != null) {
                                // statusCode is compared as the string 200; any other code shows
                                // the server message.
                                if (apiResponse.statusCode == "200") {
                                    apiResponse.responseObject?.result?.let {
                                        mCurrentOdometerReading = it.endOdometer
                                    }

                                } else {
                                    showShortToast("" + apiResponse.message)
                                }
                            }
                        } else {
                            hideProgress()
                            // 401 shows the session-expired dialog; other HTTP errors are dropped.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    context as Activity,
                                    vecvSharedPrefManager,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            } else {
                                response.code()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // None
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>>,
                    t: Throwable
                ) {
                    // Failures hide the dialog and show the error message when there is one.
                    hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (e: Exception) {
            // None
        }
    }

    /**
     * Product Segement
     */
    var prodSegment = ""

    /**
     * Requests the trace for the current duration and, on success, rebuilds the screen:
     * resetPlaybackControls, track points, route and markers, status card at point 0, summary and
     * KPIs. isEnable false clears the ISVEHICLECHANGE flag first. The progress dialog stays up
     * until a response or failure hides it.
     */
    private fun _getFleetTraceDetailsByDurationApi(isEnable: Boolean) {
        try {

            if (!isEnable) {
                mPref?.putString(MyConstants.ISVEHICLECHANGE, "")
            }
            isApiEnable = false
            Log.e("TRACK - ", "API - Called - _getFleetTraceDetailsByDurationApi ")
            context?.let {
                showProgress(
                    it,
                    true
                )
            }
            var apiInterface: ApiInterface?
            var call: Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>? = null
            var model: CommonRequestModel? = null
            // Single-vehicle mode sends chasisForfragment and, when a duration model exists, its
            // dates; fleet mode needs both mSelectedFleetModel and mSelectedDurationModel, and a
            // missing one throws before any call is made.
            if (isSingleVehiceFr) {
                var startDate = ""
                var endDate = ""
                mSelectedDurationModel?.let {
                    startDate = it.startDateValue.toString()
                    endDate = it.endDateValue.toString()
                }
                val requestModel = Request(
                    RequestDataFleetPlaybackByDuration(
                        chasisForfragment,
                        startDate,
                        endDate
                    )
                )
                model = CommonRequestModel(
                    requestModel
                )

            } else {
                val requestModel = Request(
                    RequestDataFleetPlaybackByDuration(
                        mSelectedFleetModel!!.chassisNo,
                        mSelectedDurationModel!!.startDateValue,
                        mSelectedDurationModel!!.endDateValue
                    )
                )
                model = CommonRequestModel(
                    requestModel
                )
            }
            val apiClientSecure = ApiClient.getApiClientSecure()
            apiInterface = apiClientSecure!!.create(ApiInterface::class.java)
            call = apiInterface.getFleetTraceDetailsByDurationApi(
                appToken,
                secretKey,
                appDeviceId,
                model
            )

            call.enqueue(object :
                Callback<ApiResponseSingleObject<FleetPlaybackResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>,
                    response: Response<ApiResponseSingleObject<FleetPlaybackResponseObject>>
                ) {
                    try {
                        if (response.isSuccessful) {
                            hideProgress()
                            val apiResponse = response.body()
                            if (apiResponse != null && apiResponse.statusCode == "200") {

                                prodSegment = apiResponse.responseObject?.productSegment.toString()
                                // Engine-hours rows appear only for the TIPP product segment; the
                                // null checks cover layouts without those views.
                                if (prodSegment == "TIPP") {
                                    if (requireView().findViewById<View>(R.id.llEnginehrsLay) != null && requireView().findViewById<View>(R.id.viewEngine) != null) {
                                        requireView().findViewById<View>(R.id.llEnginehrsLay).visibility = View.VISIBLE
                                        requireView().findViewById<View>(R.id.viewEngine).visibility = View.VISIBLE
                                    }
                                }
                                else {
                                    if (requireView().findViewById<View>(R.id.llEnginehrsLay) != null && requireView().findViewById<View>(R.id.viewEngine) != null) {
                                        requireView().findViewById<View>(R.id.llEnginehrsLay).visibility = View.GONE
                                        requireView().findViewById<View>(R.id.viewEngine).visibility = View.GONE
                                    }
                                }
                                // Old playback is cleared before the lists are filled, because the
                                // fills below append.
                                resetPlaybackControls()
                                fuelType =
                                    apiResponse.responseObject?.fuelType
                                val trackPointsListArray =
                                    apiResponse.responseObject?.retrieveTrackingDetails
                                if (!trackPointsListArray.isNullOrEmpty()) {
                                    mAllTrackPointsList.addAll(trackPointsListArray)
                                    if (mAllTrackPointsList.isNotEmpty()) {
                                        // Only the first five track points are listed until View
                                        // More, so 12 points show 5 and 3 show all 3; the adapter
                                        // is notified 700 ms later.
                                        if (mAllTrackPointsList.size <= 5) {
                                            mTrackPointsList.addAll(mAllTrackPointsList)
                                        } else {
                                            mTrackPointsList.addAll(
                                                mAllTrackPointsList.take(
                                                    5
                                                )
                                            )
                                        }
                                        val h = Handler()
                                        h.postDelayed({
                                            mTrackPointsAdapter!!.notifyDataSetChanged()
                                        }, 700)
                                    }
                                }

                                val routePointsArray =
                                    apiResponse.responseObject?.vehicleMovements
                                if (routePointsArray != null && routePointsArray.isNotEmpty()) {
                                    routePointsList.addAll(routePointsArray)
                                    // A polyline needs two points; a single point still fills the
                                    // status card.
                                    if (routePointsList.size >= 2) {
                                        calculateRoute()
                                    }
                                    updateStatusCardInfo(0)
                                }
                                // A null movement list throws here, and the catch skips the model
                                // check and the KPIs.
                                setVehicleMovementSummaryDetails(routePointsArray!!)

                                val model =
                                    apiResponse.responseObject?.model

                                // For the model values checked here with isChackModel true, the
                                // KPI, symbol and odometer texts are blanked and the method
                                // returns before setKpiValues.
                                if (model == "6016" || model == "") {

                                    when (apiResponse.responseObject?.isChackModel) {
                                        true -> {
                                            //distance travelled
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled_silver).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled_symbol).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_distance_travelled_symbol_silver).text =
                                                ""

                                            //Engine running hours
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr_silver).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_min).text =
                                                ""

                                            //Total Fuel Consumed
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_total_fuel_consumed_symbol).text =
                                                ""

                                            //Fuel Efficiency
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_fuel_efficiency_symbol).text =
                                                ""

                                            //Average Speed
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_average_speed).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_average_speed_symbol).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_average_speed_silver).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_average_speed_symbol_silver).text =
                                                ""
                                            //Engine running hours
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_min_symbole).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr_symbole).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_ignition_hr_symbole_silver).text =
                                                ""
                                            //Odometer
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_start_odometer).text =
                                                ""
                                            requireView().findViewById<AppCompatTextView>(R.id.tv_end_odometer).text =
                                                ""
                                            return
                                        }
                                        else -> {}
                                    }

                                }
                                //KPI setup
                                val vPast24KPI =
                                    apiResponse.responseObject?.vehiclePast24KPI
                                if (vPast24KPI != null) {
                                    setKpiValues(vPast24KPI)
                                }
                            } else {
                                // clear route
                                if (actualPolyLine != null) {
                                    actualPolyLine!!.remove()
                                    actualPolyLine = null
                                }
                                // After a non-200 status the track lists are emptied as well and
                                // the server message shown; a null body throws at the !! below and
                                // is caught without a toast.
                                mAllTrackPointsList.clear()
                                mTrackPointsList.clear()
                                resetPlaybackControls()
                                showShortToast("" + apiResponse!!.message)
                            }
                        } else {
                            hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    context as Activity,
                                    vecvSharedPrefManager,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // None
                    }
                }

                // Failures only hide the dialog and print the stack trace.
                override fun onFailure(
                    call: Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>,
                    t: Throwable
                ) {
                    hideProgress()
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
            // None
        }
    }

    /**
     * API to get fleet trace details by Odometer
     */
    private fun _getFleetTraceDetailsByOdometerApi() {
        // Requests the trace for the stored odometer range and rebuilds the screen like the
        // duration request, but it shows no progress dialog, does not move the status card to
        // point 0, and sets the engine-hours rows only when track points exist.
        // mOdometerFilterModel must be set, which applyFilters does before calling this; without
        // it the request throws and is caught.
        Log.e("TRACK - ", "API - Called - _getFleetTraceDetailsByOdometerApi() ")
        try {

            var apiInterface: ApiInterface?
            var model: CommonRequestModel?
            var call: Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>? = null

            var callChassisNo = ""
            if (isSingleVehiceFr) {
                callChassisNo = chasisForfragment
            } else {
                callChassisNo = mSelectedFleetModel!!.chassisNo.toString()
            }

            val requestModel =
                Request(
                    RequestDataFleetPlaybackByOdometer(
                        callChassisNo,
                        mOdometerFilterModel!!.fromKms,
                        mOdometerFilterModel!!.toKms
                    )
                )
            model = CommonRequestModel(
                requestModel
            )
            val apiClientSecure = ApiClient.getApiClientSecure()
            apiInterface =
                apiClientSecure!!.create(ApiInterface::class.java)
            call = apiInterface.getFleetTraceDetailsByOdometerApi(
                appToken,
                secretKey,
                appDeviceId,
                model
            )
            call.enqueue(object :
                Callback<ApiResponseSingleObject<FleetPlaybackResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>,
                    response: Response<ApiResponseSingleObject<FleetPlaybackResponseObject>>
                ) {
                    try {
                        if (response.isSuccessful) {
                            hideProgress()
                            val apiResponse = response.body()
                            if (apiResponse != null) {
                                if (apiResponse.statusCode == "200") {
                                    // clear route
                                    resetPlaybackControls()
                                    fuelType =
                                        apiResponse.responseObject?.fuelType
                                    //set track points info
                                    val trackPointsListArray =
                                        apiResponse.responseObject!!.retrieveTrackingDetails
                                    if (!trackPointsListArray.isNullOrEmpty()) {

                                        prodSegment = apiResponse.responseObject?.productSegment.toString()
                                        if (prodSegment == "TIPP") {
                                            requireView().findViewById<View>(R.id.llEnginehrsLay).visibility = View.VISIBLE
                                            requireView().findViewById<View>(R.id.viewEngine).visibility = View.VISIBLE

                                        }
                                        else {
                                            requireView().findViewById<View>(R.id.llEnginehrsLay).visibility = View.GONE
                                            requireView().findViewById<View>(R.id.viewEngine).visibility = View.GONE
                                        }
                                        mAllTrackPointsList.addAll(trackPointsListArray)
                                        if (mAllTrackPointsList.isNotEmpty()) {
                                            // First five track points, as in the duration request.
                                            if (mAllTrackPointsList.size <= 5) {
                                                mTrackPointsList.addAll(mAllTrackPointsList)
                                            } else {
                                                mTrackPointsList.addAll(
                                                    mAllTrackPointsList.take(
                                                        5
                                                    )
                                                )
                                            }
                                            val h = Handler()
                                            h.postDelayed({
                                                mTrackPointsAdapter!!.notifyDataSetChanged()
                                            }, 700)
                                        }
                                    }
                                    val routePointsArray =
                                        apiResponse.responseObject?.vehicleMovements
                                    if (routePointsArray != null && routePointsArray.isNotEmpty()) {
                                        routePointsList.addAll(routePointsArray)
                                        if (routePointsList.size >= 2) {
                                            calculateRoute()
                                        }
                                    }
                                    // A null movement list throws here and skips the KPIs, as in
                                    // the duration request.
                                    setVehicleMovementSummaryDetails(routePointsArray!!)
                                    //KPI setup
                                    val vPast24KPI =
                                        apiResponse.responseObject?.vehiclePast24KPI
                                    if (vPast24KPI != null) {
                                        setKpiValues(vPast24KPI)
                                    }
                                } else {
                                    // Other status codes are logged and their message shown.
                                    Log.e("statusFilterData", apiResponse.statusCode)
                                    showShortToast("" + apiResponse.message)
                                }
                            }
                        } else {
                            hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    context as Activity,
                                    vecvSharedPrefManager,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            } else {
                                response.code()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // None
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<FleetPlaybackResponseObject>>,
                    t: Throwable
                ) {
                    hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
        } catch (e: java.lang.Exception) {
            // None
        }


    }

    /**
     * Returning the selected filters data
     */
    override fun applyFilters(
        selectedFilterType: String?,
        odometerFilterModel: OdometerFilterModel?,
        selectedDurationModel: SelectedDurationModel?
    ) {
        // Takes the filter sheet's choice, and a null type keeps the current one. The odometer
        // filter stores the range, writes it to the summary and the start fields, drops the
        // duration model and requests by odometer. The duration filter stores the model, which
        // must not be null, writes the summary, drops the odometer range and requests by duration.
        try {
            if (selectedFilterType != null) {
                mSelectedFilterType = selectedFilterType
            }

            if (mSelectedFilterType == "FILTER_BY_ODOMETER") {
                if (odometerFilterModel != null) {
                    mOdometerFilterModel = odometerFilterModel

                    //updating summary text
                    updateSummaryText("start odometer ${odometerFilterModel.fromKms} to end odometer ${odometerFilterModel.toKms}")

                    // Six-digit readings get commas after the first and third digits, 123456
                    // becoming 1,23456 and then 1,23,456; five digits get one after the second, so
                    // 12345 becomes 12,345. Other lengths are shown as they are, in both the
                    // odometer and engine-hours start fields.
                    if (odometerFilterModel.fromKms?.length == 6) {

                        var startOdometer = odometerFilterModel.fromKms.toString()

                        startOdometer = startOdometer.replaceRange(1, 1, ",").toString()
                        startOdometer = startOdometer.replaceRange(4, 4, ",").toString()

                        requireView().findViewById<AppCompatTextView>(R.id.tv_start_odometer).text =
                            "$startOdometer"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_start_enginehrs).text =
                            "$startOdometer"

                    } else if (odometerFilterModel.fromKms?.length == 5) {

                        var startOdometer = odometerFilterModel.fromKms.toString()
                        startOdometer = startOdometer.replaceRange(2, 2, ",").toString()

                        requireView().findViewById<AppCompatTextView>(R.id.tv_start_odometer).text =
                            "$startOdometer"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_start_enginehrs).text =
                            "$startOdometer"

                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_start_odometer).text =
                            "${odometerFilterModel.fromKms}"
                        requireView().findViewById<AppCompatTextView>(R.id.tv_start_enginehrs).text =
                            "${odometerFilterModel.fromKms}"
                    }
                }

                // Only one filter model is kept at a time, and View More is shown again because
                // the new response lists at most five points at first.
                mSelectedDurationModel = null

                /**---------- call TRACK API here  by odometer  ---------*/
                requireView().findViewById<AppCompatButton>(R.id.btn_view_more).visibility =
                    View.VISIBLE
                _getFleetTraceDetailsByOdometerApi()
            }

            if (mSelectedFilterType == "FILTER_BY_DURATION") {
                mSelectedDurationModel = selectedDurationModel!!
                // equals with ignoreCase false needs an exact match: Past 24 Hours and Date Range
                // get fixed wording, and other types show durationText as it is.
                if (mSelectedDurationModel!!.selectedDurationType.equals(
                        "Past 24 Hours",
                        false
                    )
                ) {
                    updateSummaryText("past 24 hours")
                } else if (mSelectedDurationModel!!.selectedDurationType.equals(
                        "Date Range",
                        false
                    )
                ) {
                    updateSummaryText("date range ${mSelectedDurationModel!!.durationText}")
                } else {
                    updateSummaryText("${mSelectedDurationModel!!.durationText}")
                }
                mOdometerFilterModel = null
                /**---------- call TRACK API here  by duration  ---------*/
                requireView().findViewById<AppCompatButton>(R.id.btn_view_more).visibility =
                    View.VISIBLE
                _getFleetTraceDetailsByDurationApi(true)
            }
        } catch (e: Exception) {
            // None
        }
    }


    /**
     * Updating the summary text on top
     */
    private fun updateSummaryText(text: String) {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tv_filter_text).text =
                "Showing results for $text"
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Function to reset filters
     */
    override fun resetFilters(callAPI: Boolean) {
        // Restores the default filter: duration type, no odometer range, and a Past 24 Hours model
        // from 24 hours ago to now, both times formatted with dateFormat. callAPI false only
        // prepares the model, as onViewCreated uses it; true also sends the request.
        try {
            updateSummaryText("past 24 hours")
            mSelectedFilterType = "FILTER_BY_DURATION"
            mOdometerFilterModel = null
            /**---------- call TRACK API here  ---------*/
            requireView().findViewById<AppCompatButton>(R.id.btn_view_more).visibility =
                View.VISIBLE
            val calendar = Calendar.getInstance()
            // Adding 0 days keeps the current time as the end; the start is the same calendar
            // moved back 24 hours.
            calendar.add(Calendar.DATE, 0)
            val endDateValueToSet = dateFormat.format(calendar.time)
            calendar.add(Calendar.HOUR, -24)
            val startDateValueToSet = dateFormat.format(calendar.time)

            mSelectedDurationModel = SelectedDurationModel(
                "Past 24 Hours",
                "Past 24 Hours",
                startDateValueToSet,
                endDateValueToSet
            )
            if (callAPI) {
                _getFleetTraceDetailsByDurationApi(true)
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Animating the camera position
     */
    internal fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        // Moves the camera at once to latLng at zoomLevel with moveCamera, without animation, and
        // does nothing before the map is ready; StartMarkerSimulation calls it each step to follow
        // the marker.
        try {
            if (map != null) {
                map!!.apply {
                    moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            zoomLevel
                        )
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    private fun moveToLocation(lat: Double, lng: Double) {
        try {

            if (map != null) {

                val markerOptions = MarkerOptions().position(LatLng(lat, lng)).title("")
                animateCamera(markerOptions.position, 3f)
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Stores the map, frames a fixed starting view at zoom 3, and requests the trace again, since
     * a response handled while map was null draws no route. Map taps and camera moves close the
     * search dropdown, and the compass and map toolbar are turned off.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {

            map = googleMap
            val mapCenter = LatLng(20.5937, 78.9629)
            animateCamera(mapCenter, 3f)
            _getFleetTraceDetailsByDurationApi(true)
            if (map != null) {
                map!!.setOnMapClickListener {
                    requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                        View.GONE
                }
                map!!.setOnCameraMoveListener {
                    requireView().findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
                        View.GONE
                }
                map!!.uiSettings.isCompassEnabled = false
                map!!.uiSettings.isMapToolbarEnabled = false
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Progress dialog view shows
     */
    private var mDialog: Dialog? = null
    /**
     * One transparent, title-less dialog is made on first use and reused, so later calls only show
     * it again and the cancelable flag from the first call stays.
     */
    fun showProgress(context: Context, cancelable: Boolean) {
        try {
            Timber.e("LoaderStart - Local trace code se")
            if (mDialog == null) {
                mDialog = Dialog(context, R.style.Theme_Transparent)
                mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mDialog!!.setContentView(R.layout.progress_dialog)
                mDialog!!.setCancelable(cancelable)
                mDialog!!.setCanceledOnTouchOutside(cancelable)
            }
            mDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog only while it is showing.
     */
    fun hideProgress() {
        try {
            if (mDialog != null && mDialog!!.isShowing) {
                try {
                    mDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            // None
        }
    }

    /**
     * Function to handle on button click event
     */
    override fun onClick(view: View?) {
        try {
            // Satellite uses the hybrid type and Traffic is the normal type with the traffic
            // layer; the other choices turn traffic off.
            when (view?.id) {
                R.id.tvNormalMap -> {
                    val tvType =
                        requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap) as AppCompatTextView
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, tvType, false)
                }
                R.id.tvSatelliteMap -> {
                    val tvType =
                        requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap) as AppCompatTextView
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_HYBRID, tvType, false)
                }
                R.id.tvTerrainMap -> {
                    val tvType =
                        requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap) as AppCompatTextView
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_TERRAIN, tvType, false)
                }
                R.id.tvTrafficMap -> {
                    val tvType =
                        requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap) as AppCompatTextView
                    setMapTypeAndDetails(GoogleMap.MAP_TYPE_NORMAL, tvType, true)
                }
            }
        } catch (e: Exception) {
            // None
        }
    }


    /**
     * Playback seek bar from 0 to 100, bound in onViewCreated and written by both simulators.
     */
    var progressView: SeekBar? = null
    /**
     * True while the user holds the seek bar.
     */
    var isSeekBarIsTouched = false
    /**
     * Stops and drops the simulator, zeroes the seek bar and dismisses the dialog. The companion's
     * actualPolyLine and routePointsList are reset too, since they would otherwise carry this
     * route into the next instance.
     */
    override fun onDestroy() {
        super.onDestroy()


        try {
            if (positionSimulator != null) {
                positionSimulator!!.stop()
                positionSimulator = null
            }
            progressView?.progress = 0
            view?.findViewById<SeekBar>(R.id.progress)?.progress = 0
            mDialog?.dismiss()
            actualPolyLine = null
            routePointsList.clear()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Handle the callback event for the view track and playback fragment.
     */
    interface VehiclePlayBackTrackEventsListener {
        /**
         * Receives true when the fragment hides its header and panel for a full-screen map, and
         * false when it shows them again.
         */
        fun onClickFullScreenView(expand: Boolean)
    }

}
