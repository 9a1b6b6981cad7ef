package `in`.here.volvo.android.fuelmanagement

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.OnscrollUpdate
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.TooltipWindow
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import android.content.Intent
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventResponse
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.icu.text.DecimalFormat
import android.util.DisplayMetrics
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.util.Locale

// This holds part of the AllFuelMngFragment class: the map setup, clustering,
// map type selection, list and map page navigation, and permission handling.
// Members used here but declared in other parts of the class:
//   private fun createSmallInfoBubble(context: Context?, info: FuelTheftViewsItem): View
//   internal fun hideOverLayDialog()
//   internal fun showOverlayDialog(popupView: View)
//   internal fun refreshViewCluster(mGoogleMap: GoogleMap, context: Context?, selected: Collection<FuelTheftViewsItem>)
//   inner class CustomMarkerRenderer : DefaultClusterRenderer<FuelTheftViewsItem>
class AllFuelMngFragment : Fragment(), OnMapReadyCallback,
    FuelManagementDataInterface, CompoundButton.OnCheckedChangeListener {
    /**
     * One-based number of the last slice handed to the list; resetValue sets it back to 1 and each
     * end-of-scroll load adds one.
     */
    var currentPagecount = 1
    /**
     * Time in whole seconds of the last page load, used to throttle end-of-scroll loads.
     */
    var prev: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * Sent as the second argument of getFuellManagementTabData, next to the session token and the
     * device id.
     */
    var secretkey = "<secret-key>"
    /**
     * Preferences wrapper created in onViewCreated; it holds the token, the encrypted device id,
     * the CLICKEDONDETAIL flag and the FUELDATETOAPI value that the fragment reads and clears.
     */
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    /**
     * Holds the decrypted device id. When the stored value is absent, decrypt is not called and
     * Kotlin's toString on the null result gives the text "null".
     */
    var deviceId: String = ""
    var tipWindow: TooltipWindow? = null
    /**
     * Set to this fragment in onViewCreated and handed to the activity in onMapReady, so the
     * activity can call getStoppageidlingFuelRefillRequestValue and resetAdapter back on it.
     */
    var fuelManagementDataInterface: FuelManagementDataInterface? = null
    /**
     * Y position of the last ACTION_DOWN on the event list; each ACTION_MOVE measures its drag
     * distance from it.
     */
    var startY = 0
    /**
     * Tracks whether the header frame and the map toggle row are shown, so a long drag switches
     * them only once instead of on every move event.
     */
    var isViewVisible = true
    private var totalCount: Int = 0
    /**
     * The complete event list from the last successful response. Every page handed to the list is
     * a subList of it, and the view-all action feeds it whole to the map.
     */
    var fuelResponseList: ArrayList<FuelTheftViewsItem>? = null
    /**
     * Explicit accessors with a renamed JVM name, so they do not clash with the getter and setter
     * that Kotlin already generates for the property.
     */
    @JvmName("getFuelResponseListFn") fun getFuelResponseList() = fuelResponseList
    @JvmName("setFuelResponseListFn") fun setFuelResponseList(value: ArrayList<FuelTheftViewsItem>?) { fuelResponseList = value }
    /**
     * Set by the view-all button on the map page.
     */
    var isViewAll = false
    /**
     * True only after a response with a non-empty event list. The list and map switches change
     * page only while it is true; otherwise they call resetValue, which shows the no-data view.
     */
    var isApiDataReceived = false;
    @JvmName("setApiDataReceivedFn") fun setApiDataReceived(value: Boolean) { isApiDataReceived = value }
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Index of the last completely visible row plus one. After a page is appended, the list
     * scrolls back to this count minus one so the user keeps their place.
     */
    var currentVisibleCountonList: Int = 0
    /**
     * The end-of-scroll callback loads a page only while this is true. setFuelFillData sets it by
     * comparing currentPagecount with totalPageCount.
     */
    var isPaginate = false
    /**
     * Remember whether any event on the list asked for the t_static or t_high_blue notes, so
     * switching back to the list page can show them again.
     */
    var isTextShowing = false
    var isTextShowingBlue = false

    /**
     * True while the map page is the current page; showDataAfterApiCall reads it to restore that
     * page after each load.
     */
    var isMapLLVisible = false
    /**
     * The host activity, cast in onAttach; it receives "VISIBLE" or "Gone" when a drag shows or
     * hides the header.
     */
    lateinit var scrollUpdater: OnscrollUpdate
    /**
     * Null until onMapReady, so every map call is guarded by a null check or a safe call.
     */
    private var mGoogleMap: GoogleMap? = null
    lateinit var llManager: LinearLayoutManager
    /**
     * Created on the first page of a load and appended to on later pages.
     */
    var fuelManagementListAdapter: FuelManagementListAdapter? = null
    var totalVol = 0.0
    /**
     * Running count of events added to the map. Zero makes the map page center on a fixed point
     * instead of fitting the camera to geoCoordinatesList.
     */
    var fuelFillCount = 0
    /**
     * Exists only after onMapReady has run setUpClusterer, which is why resetValue and resetMap
     * check isInitialized before they touch it.
     */
    private lateinit var clusterManager: ClusterManager<FuelTheftViewsItem>

    /**
     * Coordinates of the loaded events, collected for CommonMethods.calculateBounds in
     * setMapBounds.
     */
    var geoCoordinatesList = java.util.ArrayList<LatLng>()
    /**
     * The single bubble popup shown over the map. showOverlayDialog replaces the reference, so
     * callers dismiss the old one first.
     */
    private var overlayDialog: PopupWindow? = null
    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    var sortingType = ""
    /**
     * Sort field sent with the request: "VEHICLE", "VOLUME" or "DATE_AND_TIME", taken from the
     * spinner index; isvalidate rejects an empty value.
     */
    var sortingMethod = ""

    /**
     * Filter kind sent with the request. isvalidate requires a non-empty value for kinds 2 to 5,
     * and after a tab change it goes back to 1 with an empty value.
     */
    var type = 1
    var value = ""
    /**
     * Both dates are yyyyMMdd strings. The request adds 000000 to the start and 235959 to the end,
     * so both end days are covered whole.
     */
    var startDate = ""
    var endDate = ""
    var threshold = ""
    /**
     * Number of slices of limit items in fuelResponseList; zero after a failed or empty load.
     */
    var totalPageCount = 0
    @JvmName("setTotalPageCountFn") fun setTotalPageCount(value: Int) { totalPageCount = value }
    /**
     * While true, the next page builds a new adapter instead of appending to the current one.
     * resetValue sets it again before each fresh load.
     */
    var isApiCalledFirstTime = true
    /**
     * Slice size for the list. For example, 25 events are handed out as 10, 10 and 5.
     */
    var limit = 10
    @JvmName("getLimitFn") fun getLimit() = limit
    private var isFirstTime = true

    /**
     * Set in onAttach only when the host is a FuelManagementActivity. Reading it before that
     * throws, because it is lateinit.
     */
    lateinit var fuelManagementActivity: FuelManagementActivity
    @JvmName("fuelManagementActivityFn") fun getFuelManagementActivity() = fuelManagementActivity


    /**
     * Shared yyyyMMdd formatter for startDate and endDate. It uses the device time zone, so
     * "yesterday" is the local calendar day.
     */
    @SuppressLint("SimpleDateFormat")
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    /**
     * While true, picking a sort order in the spinner does not reload; refreshData clears it when
     * the activity is not resetting its filter.
     */
    var isFromReset = false

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_all_fuel_mng, container, false)
    }

    /**
     * Sets the range from the fuel event type. Types 0 and 1 get the last seven full days: on day
     * 10 of a month, startDate is day 3 and endDate is day 9. Any other type gets only yesterday,
     * day 9 to day 9. A failure is logged, and the dates keep their old values.
     */
    @SuppressLint("SimpleDateFormat")
    private fun calculateStartandEndDate(fuelEventType: Int) {
        val cal: Calendar = Calendar.getInstance()
        val currDate: Calendar = Calendar.getInstance()
        try {
            when (fuelEventType) {
                0, 1 -> {
                    currDate.add(Calendar.DATE, -7)
                    val date1 = currDate.time
                    startDate = dateFormat.format(date1)

                    cal.add(Calendar.DATE, -1)
                    val date2 = cal.time
                    endDate = dateFormat.format(date2)
                    Log.d("fuelvalAAAPPPKKK", "5$startDate, $endDate")
                }
                else -> {
                    Log.d("fuelval", "6$startDate, $endDate")
                    cal.add(Calendar.DATE, -1)
                    val date1 = cal.time
                    startDate = dateFormat.format(date1)

                    val date2 = cal.time
                    endDate = dateFormat.format(date2)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters here: the preferences and device id come first, then the map is requested,
     * the default range set, the state reset and the vehicle-specific or filter range chosen, and
     * only then are the views wired. An exception at any step skips the rest silently.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            fuelManagementDataInterface = this
            threshold = ""
            sortingType = ""
            sortingMethod = ""
            mPref = SharedPreferenceUtils(context)
            token = mPref?.getString("token", "").toString()
            val deviceidd = mPref?.getString("deviceid", "")
            // The device id is stored encrypted and is decrypted once per view creation.
            val data = deviceidd?.let { OurServicesActivity.CryptoAES.decrypt(it) }
            deviceId = data.toString()
            mPref?.putString("CLICKEDONDETAIL", "")
            if (isAdded && activity != null) {
                // Read before anything is reset; it decides between a single stored day and the
                // delayed filter range.
                val isSpecificVehicle = (activity as FuelManagementActivity).isComeFromSpecificVehicle()
                initialize()

                // Default range is yesterday only: start and end both come from the same calendar
                // instance, one day back.
                if (mPref?.getString("CLICKEDONDETAIL", "") != "YES") {
                    val cal: Calendar = Calendar.getInstance()
                    cal.add(Calendar.DATE, -1)

                    val date1 = cal.time
                    startDate = dateFormat.format(date1)

                    val date2 = cal.time
                    endDate = dateFormat.format(date2)
                }

                // Clears counters, views and map markers before a new range can be loaded.
                resetValue()
                if (isSpecificVehicle) {
                    // FUELDATETOAPI holds a time in milliseconds that becomes a one-day range. A
                    // value that is not numeric throws on toLong, and the outer catch then skips
                    // viewInit and the tooltip setup.
                    val date = mPref!!.getString(MyConstants.FUELDATETOAPI, "")
                    if (!date.isNullOrEmpty()) {
                        convertDate(date.toLong())
                    }
                } else {
                    // Wait for the activity to settle before applying the selected fuel event filter
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (activity != null) {
                            calculateStartandEndDate((activity as FuelManagementActivity).getFuelType())
                            invalidateFilterViews((activity as FuelManagementActivity).getFuelType())
                            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                        }
                    }, 1000)

                }
                // Wires the list, spinner, tabs and paging; it runs after the range is set,
                // because the first page load depends on sortingMethod, which viewInit fills in.
                viewInit()
                tipWindow = TooltipWindow(requireContext())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Turns a millisecond time into a one-day range: startDate and endDate both become that day as
     * yyyyMMdd in the device time zone. A failure leaves both dates unchanged.
     */
    fun convertDate(input: Long) {
        try {
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val cal: Calendar = Calendar.getInstance()
            cal.timeInMillis = input

            val date1: Date = cal.time
            startDate = dateFormat.format(date1)
            endDate = startDate
        } catch (e: Exception) {

        }
    }


    /**
     * Binds every list-side control: the drag gesture that hides the header, the sort spinner, the
     * list, map and view-all buttons, the layout manager, and the end-of-scroll paging listener.
     * It must run after onViewCreated has a view, because each lookup goes through requireView.
     */
    private fun viewInit() {
        try {

            mPref?.putString("ISUPDATEDCUSTOMERLOG", "")

            // Show or hide the header views when the list is dragged vertically
            requireView().findViewById<View>(R.id.rvFuelMngEventlist).setOnTouchListener { v, event ->
              run {
                  // Returning true for ACTION_DOWN marks that event consumed by this listener.
                  // ACTION_MOVE returns false, so the list still scrolls while the header reacts.
                  when (event.action) {
                      MotionEvent.ACTION_DOWN -> {
                          startY = event.y.toInt()
                          true
                      }
                      MotionEvent.ACTION_MOVE -> {
                          val endY = event.y
                          // startY minus the current y is negative when the finger moves down. A
                          // press at 300 that moves to 450 gives -150, which passes -120, so the
                          // header is shown; a move up to 150 gives 150, which passes 120, so it
                          // is hidden.
                          if (startY - endY < -120) {
                              if (!isViewVisible) {
                                  scrollUpdater!!.scrollBehave("VISIBLE")
                                  requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
                                  requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
                                  isViewVisible = true
                              }
                          } else if (startY - endY > 120) {
                              if (isViewVisible) {
                                  scrollUpdater!!.scrollBehave("Gone")
                                  requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.GONE
                                  requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.GONE
                                  isViewVisible = false
                              }
                          }
                          false
                      }
                      else -> false
                  }
              }
            }
            requireView().findViewById<ImageView>(R.id.tvInfo).visibility = View.VISIBLE
            // Shows a zero count next to the activity's tab label until a load replaces it.
            requireView().findViewById<TextView>(R.id.tvTotalEvents).text =
                "0 " + (activity as FuelManagementActivity?)!!.tabType

            // The order of the sort-by strings must match the index mapping in the selection
            // listener: 0 vehicle, 1 volume, 2 date and time.
            val sortingData: MutableList<String> = resources.getStringArray(R.array.fuelmanage_sortby).toMutableList()
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this) // Set the Listener
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setItems(sortingData)
            // Index 0 is picked before the selection listener below is registered, and
            // sortingMethod is set by hand to match it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
            sortingMethod = "VEHICLE"
            threshold = "0"
            // Tapping the legend row shows the tooltip anchored on the info_legacy icon, once
            // tipWindow exists.
            requireView().findViewById<RelativeLayout>(R.id.rlLegacy).setOnClickListener(View.OnClickListener {
                if (tipWindow != null) {
                    val tooltipView = requireView().findViewById<AppCompatImageView>(R.id.info_legacy)
                    tipWindow!!.showToolTip(tooltipView)
                }
            }
            )
            // The info icon and the view-details row both open the same terms screen.
            requireView().findViewById<ImageView>(R.id.tvInfo).setOnClickListener(View.OnClickListener {
                fuelManagementActivity.startActivity(
                    Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java)
                )
            })
            requireView().findViewById<LinearLayout>(R.id.ll_view_details).setOnClickListener(View.OnClickListener {
                fuelManagementActivity.startActivity(
                    Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java)
                )
            })


            // Gives the spinner the activity as its lifecycle owner, so its popup follows the
            // activity's lifecycle.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).lifecycleOwner = activity
            // A sort index other than 0 to 2 keeps the previous sortingMethod. A new choice hides
            // both notes and reloads only when the filter is valid, the change does not come from
            // a reset, the fragment is attached and the fragment is at least resumed.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setOnSpinnerItemSelectedListener<String> { _, _, newIndex, _ ->
                sortingMethod = when (newIndex) {
                    0 -> "VEHICLE"
                    1 -> "VOLUME"
                    2 -> "DATE_AND_TIME"
                    else -> sortingMethod
                }
                requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE
                isTextShowing = false
                isTextShowingBlue = false
                if (isvalidate() && !isFromReset && activity != null) {
                    resetValue()
                    val currentState: Lifecycle.State = this.lifecycle.currentState
                    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        ApiToGetFuelFillData("")
                    }
                }
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).dismiss()
                }
            // List tab: highlights the list button and shows the list page. If no data has
            // arrived, it calls resetValue instead, which shows the no-data view.
            requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener { v ->
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lllist)
                    .setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap)
                    .setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.white)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.colorLightGrey)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_bold)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_regular)
                )
                if (isApiDataReceived) {
                    isMapLLVisible = false
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                        .scrollToPosition(0)
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                        View.VISIBLE
                } else {
                    resetValue()
                }
            }
            // Map tab: highlights the map button and shows the map page. With no events it centers
            // on the fixed point; otherwise it fits the camera to the collected coordinates.
            requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener { v ->
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llmap)
                    .setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist)
                    .setBackgroundResource(R.drawable.greybackleft)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.white)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.colorLightGrey)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_regular)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_bold)
                )
                if (isApiDataReceived) {
                    isMapLLVisible = true
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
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
            }
            // After a one second progress dialog, the whole fuelResponseList goes to
            // setFuelFillData with an empty flag. Only the map side runs then: every event is
            // added to the cluster manager, to geoCoordinatesList and to fuelFillCount, while the
            // list adapter and the paging state are left alone.
            requireView().findViewById<LinearLayout>(R.id.llFMViewAll).setOnClickListener { v ->
                isViewAll = true
                ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity!!, false)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    ProgressDialogUtils.getInstance().hideProgress()
                    setFuelFillData(fuelResponseList, "")
                }, 1000)
            }
            llManager = LinearLayoutManager(fuelManagementActivity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).layoutManager = llManager
            // Paging works from memory: the scroll listener only moves through the already-loaded
            // fuelResponseList, one slice of limit items at a time.
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // Position is zero-based, so a last fully visible row at index 9 gives a count
                    // of 10.
                    currentVisibleCountonList = llManager!!.findLastCompletelyVisibleItemPosition() + 1
                }

                override fun onEndOfScrollReached(view: RecyclerView) {
                    if (isPaginate) {
                        // Whole seconds are compared. With prev at 100, a call at 102 is ignored
                        // and a call at 103 loads.
                        val curSec: Long = TimeUnit.MILLISECONDS.toSeconds(
                            System.currentTimeMillis()
                        )

                        // Skip if the previous page load was less than about two seconds ago
                        if (curSec - prev > 2) {
                            prev = curSec
                            ProgressDialogUtils.getInstance()
                                .showProgress(fuelManagementActivity!!, false)
                            val handler = Handler(Looper.getMainLooper())
                            // After the one second progress dialog, the page number goes up. The
                            // listener is disabled so a second end-of-scroll cannot run during the
                            // append; setFuelFillData turns it back on if more pages remain.
                            handler.postDelayed({
                                ProgressDialogUtils.getInstance().hideProgress()
                                currentPagecount = currentPagecount + 1
                                recyclerViewScrollListener?.disableScrollListener()
                                setPaginatedData(true)
                            }, 1000)
                        }
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                .addOnScrollListener(recyclerViewScrollListener!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Dismisses a tooltip that is still shown before the fragment is destroyed.
     */
    override fun onDestroy() {
        try {
            if (tipWindow != null && tipWindow!!.isTooltipShown()) {
                if (tipWindow != null) {
                    tipWindow!!.dismissTooltip()
                }
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Checks that the filter can be sent. Kinds 2, 3, 4 and 5 each need a non-empty value, and
     * each shows its own popup (vehicle, model, pilot or group) and returns false when it is
     * missing. Any kind also needs a sortingMethod. For example, kind 3 with an empty value shows
     * the model message and returns false; kind 1 passes with an empty value.
     */
    fun isvalidate(): Boolean {
        if (type != 0 && type == 2) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_vehicle)
                )
                return false
            }
        }
        if (type != 0 && type == 3) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_model)
                )
                return false
            }
        }
        if (type != 0 && type == 4) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_pilot)
                )
                return false
            }
        }
        if (type != 0 && type == 5) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_group)
                )
                return false
            }
        }
        if (sortingMethod == null || sortingMethod!!.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity, resources.getString(R.string.please_select_sortby)
            )
            return false
        }
        return true
    }


    /**
     * Closes the marker bubble so the popup does not stay on screen while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    /**
     * Captures the host in the older Activity overload. If the host does not implement
     * OnscrollUpdate, the cast throws and the empty catch leaves scrollUpdater unset, so its first
     * use later throws.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        try {
            if (activity is FuelManagementActivity) {
                fuelManagementActivity = activity
            }
            scrollUpdater = context as OnscrollUpdate
        } catch (e: Exception) {
        }
    }

    /**
     * Called back by the activity with the current filter and range. Only when at least one of the
     * four values differs does it store them and call resetValue; the same values leave the list
     * and map as they are. It does not request data itself.
     */
    override fun getStoppageidlingFuelRefillRequestValue(
        type: Int,
        value: String,
        startDate: String,
        enddate: String
    ) {


        try {
            if (this.type != type || this.value != value ||
                this.startDate != startDate || this.endDate != enddate) {

                this.type = type
                this.value = value
                this.startDate = startDate
                this.endDate = enddate
                resetValue()


            }

        } catch (_: Exception) {

        }
    }


    // reset the list and map state when the filter type or value changes

    override fun resetAdapter(type: Int, value: String) {
        // Same comparison as getStoppageidlingFuelRefillRequestValue, but only for the filter kind
        // and value; the dates are kept.
        try {
            if (this.type != type || this.value != value) {

                this.value = value
                this.type = type
                resetValue()


            }
        } catch (e: Exception) {

        }
    }

    /**
     * Returns the screen to an empty state before or after a load: counters and paging go back to
     * their start values, the list page is shown and the map page hidden, the no-data view appears
     * unless data has arrived, and the popup, cluster items, coordinates and map overlays are
     * cleared. All of it is skipped while CLICKEDONDETAIL is "YES", and that flag is cleared at
     * the end, so the skip applies to one reset only.
     */
    fun resetValue() {
        try {

            if (mPref?.getString("CLICKEDONDETAIL", "") != "YES") {

                //reset the counters, the views and the map state
                if (isAdded && activity != null) {
                    totalCount = 0
                    if (requireView().findViewById<TextView>(R.id.tvTotalEvents) != null) {
                        requireView().findViewById<TextView>(R.id.tvTotalEvents).text = "0 " + (activity as FuelManagementActivity).getTabType()
                    }
                    totalVol = 0.0
                    totalPageCount = 0
                    currentPagecount = 1
                    isPaginate = false
                    isApiCalledFirstTime = true
                    fuelFillCount = 0
                    // The null checks guard against a layout that lacks one of these containers;
                    // when any is absent, this whole block is skipped but the reset continues
                    // below.
                    if (requireView().findViewById<LinearLayout>(R.id.lisview) != null && requireView().findViewById<LinearLayout>(R.id.mapContainerLayout) != null && requireView().findViewById<LinearLayout>(
                            R.id.ll_no_data
                        ) != null) {
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
                        if (requireView().findViewById<LinearLayout>(R.id.mapContainerLayout) != null) {
                            if (!isApiDataReceived) {

                                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE

                            }

                        }
                        if (activity != null) {
                            requireView().findViewById<TextView>(R.id.pleaseSelectFilter)
                                .setText(resources.getString(R.string.txt_no_event_det_range))
                        }

                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                        if (!isApiDataReceived) {
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                        }

                    }

                    requireView().findViewById<TextView>(R.id.pleaseSelectFilter).text =
                        activity?.resources?.getString(R.string.txt_no_event_det_range)
                    if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
                        requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility =
                            View.GONE
                    }

                    hideOverLayDialog()

                    // Items are removed from the cluster manager before the map is cleared, so its
                    // record of markers matches the empty map.
                    if (::clusterManager.isInitialized) {
                        clusterManager.clearItems()
                        clusterManager.cluster()
                    }

                    geoCoordinatesList.clear()

                    // GoogleMap.clear removes every marker and shape, including those drawn by the
                    // cluster renderer.
                    if (mGoogleMap != null) {

                        mGoogleMap!!.clear()
                    }
                    mPref?.putString("CLICKEDONDETAIL", "")
                }
            }
        } catch (_: Exception) {
        }
    }

    //Remove the marker from map
    private fun resetMap() {
        // Clears the popup, the cluster items, the map and the coordinates, like resetValue does,
        // without touching counters or views.
        try {
            hideOverLayDialog()
            if (::clusterManager.isInitialized) {
                clusterManager.clearItems()
                clusterManager.cluster()
            }

            if (mGoogleMap != null) {
                mGoogleMap!!.clear()
            }
            geoCoordinatesList.clear()

        } catch (_: Exception) {
        }
    }
    /**
     * Decides how to load on each resume. A set MyConstants.fuelMap flag is consumed, and no load
     * happens. Otherwise, a vehicle-specific entry loads at once for that registration, and a
     * general entry waits one second, updates the legend and reloads when still resumed. The
     * quick-link and non-quick-link branches differ only in their logging and in clearing
     * isFirstTime.
     */
    override fun onResume() {
        super.onResume()

        try {
            requireView().findViewById<RelativeLayout>(R.id.rlLegacy).visibility = View.VISIBLE

            if (MyConstants.fuelMap) {
                MyConstants.fuelMap = false
            } else {
                if (!(requireActivity() as FuelManagementActivity).isComeFromQuickLink()) {
                    Log.e("MethodName", "onResume1")

                    if ((requireActivity() as FuelManagementActivity).isComeFromSpecificVehicle()) {
                        Log.e("MethodName", "onResume11")
                        ApiToGetFuelFillData((requireActivity() as FuelManagementActivity).getSpecificVehicleReg())
                    } else {
                        isFirstTime = false
                        Log.e("MethodName", "onResume131")
                        // The delayed block checks activity and the lifecycle again, because the
                        // fragment can be paused or detached during the wait.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (activity != null) {
                                Log.e("MethodName", "onResume141")
                                invalidateFilterViews((requireActivity() as FuelManagementActivity).getFuelType())
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    Log.e("MethodName", "onResume1461")
                                    resetValue()
                                    ApiToGetFuelFillData("")
                                }
                            }
                        }, 1000)
                    }
                } else {
                    if ((requireActivity() as FuelManagementActivity).isComeFromSpecificVehicle()) {
                        ApiToGetFuelFillData((requireActivity() as FuelManagementActivity).getSpecificVehicleReg())
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (activity != null) {
                                invalidateFilterViews((requireActivity() as FuelManagementActivity).getFuelType())
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    resetValue()
                                    ApiToGetFuelFillData("")
                                }
                            }
                        }, 1000)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    // Loads fuel fill events, either for the vehicle the screen was opened with or for the current filter.
    private fun ApiToGetFuelFillData(vehilceReg: String) {
        try {
            // The stored single day is used once; clearing it keeps a later load from going back
            // to that day.
            mPref!!.putString(MyConstants.FUELDATETOAPI, "")
            // The progress dialog shown here is hidden at the start of every response path and in
            // onFailure.
            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
            var request: FuelManagementEventRequest? = null
            // A vehicle-specific request is sent once; the flag is cleared so later loads use the
            // filter range. It sends the activity's vehType and the given registration instead of
            // type and value.
            if ((activity as FuelManagementActivity).isComeFromSpecificVehicle) {
                (activity as FuelManagementActivity).isComeFromSpecificVehicle =
                    false
                request = FuelManagementEventRequest(
                    FuelManagementEventRequest.Request(
                        FuelManagementEventRequest.Request.RequestData(
                            (activity as FuelManagementActivity).vehType,
                            vehilceReg,
                            "${startDate}000000",
                            "${endDate}235959",
                            "",
                            "0",
                            0,
                            0,
                            "DESCENDING",
                            sortingMethod,
                            (activity as FuelManagementActivity).fuelType )))
            } else {
                // tabChanges moves the filter back to kind 1 with an empty value and yesterday as
                // both start and end, whatever range was chosen before.
                if ((activity as FuelManagementActivity).tabChanges) {
                    // After a tab change the range is reset to the previous day.
                    type = 1
                    value = ""
                    val startcal: Calendar = Calendar.getInstance()
                    val endCal = Calendar.getInstance()
                    startcal.add(Calendar.DATE, -1)
                    startDate = dateFormat.format(startcal.time)
                    endCal.add(Calendar.DATE, -1)
                    endDate = dateFormat.format(endCal.time)
                } else {
                    // Without a tab change, the filter kind follows the activity's vehType, while
                    // value and the dates stay as they were.
                    type = (activity as FuelManagementActivity).vehType
                }
                request = FuelManagementEventRequest(
                    FuelManagementEventRequest.Request(
                        FuelManagementEventRequest.Request.RequestData(
                            type,
                            value,
                            "${startDate}000000",
                            "${endDate}235959",
                            "",
                            "0",
                            0,
                            0,
                            "DESCENDING",
                            sortingMethod,
                            (activity as FuelManagementActivity).fuelType )))
            }
            // The call runs asynchronously through Retrofit, whose Android callbacks come back on
            // the main thread, so the views can be touched directly inside them.
            val call = ApiClient.getApiClientSecure()
                ?.create(ApiInterface::class.java)
                ?.getFuellManagementTabData(
                    token,
                    secretkey,
                    deviceId,
                    request!!)
            call?.enqueue(object : Callback<FuelManagementEventResponse?> {
                override fun onResponse(
                    call: Call<FuelManagementEventResponse?>,
                    response: Response<FuelManagementEventResponse?>,
                ) {
                    try {
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        // Outcomes: a success with a non-empty event list stores it and shows the
                        // first page; a success with no reports or an empty list, and any HTTP
                        // error, set the page count to 0, clear isApiDataReceived and call
                        // resetValue to show the no-data view.
                        if (response.isSuccessful) {
                            if (response.body() != null
                                && response.body()?.responseObject != null
                                && response.body()?.responseObject?.reports != null
                            ) {
                                // Scrolls back to the top before the new data is bound.
                                if (requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist) != null) {
                                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                                        .smoothScrollToPosition(0)
                                }
                                if (response.body()?.responseObject?.reports?.fuelTheftViews != null) {
                                    if (requireView().findViewById<LinearLayout>(R.id.ll_no_data) != null
                                        && requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility != View.GONE) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                                            View.GONE
                                    }
                                    if (response.body()?.responseObject?.reports?.fuelTheftViews != null && !response.body()?.responseObject?.reports?.fuelTheftViews.isNullOrEmpty()) {
                                        // Binds the click on the list header to a JSON copy of
                                        // this whole response.
                                        response.body()?.let {
                                            passDataToList(
                                                it)
                                        }
                                        setApiDataReceived(true)
                                        setFuelResponseList(
                                            response.body()?.responseObject?.reports?.fuelTheftViews)
                                        // The count shows the size of the whole loaded list, not
                                        // of the first page: 25 events show 25 even though only 10
                                        // rows are bound.
                                        if (requireView().findViewById<TextView>(R.id.tvTotalEvents) != null) {
                                            if (!(activity as FuelManagementActivity).tabType.isNullOrEmpty()) {
                                                requireView().findViewById<TextView>(R.id.tvTotalEvents)
                                                    .text =
                                                    ("${
                                                        getFuelResponseList()?.size
                                                    } ${((activity as FuelManagementActivity).tabType)}")
                                            }
                                        }
                                        // The page count is the loaded size divided by the limit,
                                        // rounded up. For example, 40 events with a limit of 20
                                        // give 2 pages. A limit of 0 throws here, and the empty
                                        // catch skips paging and the rlLegacy update.
                                        setTotalPageCount(
                                            ((getFuelResponseList()?.size ?: getLimit()) + getLimit() - 1) / getLimit())
                                        // Called without an argument, so it starts at index 0 and
                                        // binds the first slice.
                                        setPaginatedData()
                                    } else {
                                        setTotalPageCount(0)
                                        setApiDataReceived(false)
                                        resetValue()
                                    }
                                } else {
                                    setTotalPageCount(0)
                                    setApiDataReceived(false)
                                    resetValue()
                                }
                            } else {
                                setTotalPageCount(0)
                                setApiDataReceived(false)
                                try {
                                    resetValue()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } else {
                            setTotalPageCount(0)
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            setApiDataReceived(false)
                            resetValue()

                            // A 401 answer shows the session-expired popup after the screen has
                            // been reset.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(fuelManagementActivity,
                                    SharedPreferenceUtils(fuelManagementActivity),
                                    this@AllFuelMngFragment.getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                        // The legend row is shown again after any response that did not throw
                        // before reaching here.
                        if (requireView().findViewById<RelativeLayout>(R.id.rlLegacy) != null) {
                            requireView().findViewById<RelativeLayout>(R.id.rlLegacy).visibility =
                                View.VISIBLE
                        }
                    } catch (e: Exception) {

                    }
                }

                // A network failure clears the flags but does not call resetValue, so the views
                // keep whatever they showed before the call.
                override fun onFailure(call: Call<FuelManagementEventResponse?>, t: Throwable) {
                    try {
                        setTotalPageCount(0)
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        setApiDataReceived(false)
                    } catch (e: Exception) {

                    }
                }
            })
        } catch (e: Exception) {

        }
    }

    fun getTotalCount(): Int {
        return totalCount
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    // Hands the next slice of the loaded events, up to the current page, to the list.
    private fun setPaginatedData(isFromPagination: Boolean = false) {
        // Slice bounds: when paging, start at the adapter's current row count; otherwise start at
        // 0. The end is the smaller of currentPagecount times limit and the list size. With 25
        // events and a limit of 10, the first call takes 0 to 10, page 2 takes 10 to 20 and page 3
        // takes 20 to 25.
        try {
            val start = if (isFromPagination && fuelManagementListAdapter != null) {
                fuelManagementListAdapter!!.itemCount
            } else {
                0
            }

            val end = if (fuelResponseList != null && fuelResponseList?.size!! > currentPagecount * limit) {
                currentPagecount * limit
            } else {
                fuelResponseList?.size ?: 0
            }

            val paginateList = fuelResponseList?.subList(
                start, end)
            // An empty slice or a detached fragment hands nothing on; subList shares storage with
            // fuelResponseList.
            if (!paginateList.isNullOrEmpty() && isAdded && activity != null) {
                setFuelFillData(paginateList, "Yes")
            }
        } catch (ex: Exception) {

        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setFuelFillData(fuelFillsList: List<FuelTheftViewsItem>?, isAddInList: String) {
        try {
            if (!fuelFillsList.isNullOrEmpty()) {
                fuelFillCount += fuelFillsList.size
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                for (i in fuelFillsList.indices) {
                    if (fuelFillsList[i] == null) {
                        continue
                    }
                    val fuelTheftViewsItem = fuelFillsList[i]
                    // Only events with both coordinates add to the bounds list, but every non-null
                    // event goes to setMapMarkers.
                    if (fuelTheftViewsItem.latitude != null && fuelTheftViewsItem.longitude != null) {
                        geoCoordinatesList.add(LatLng(fuelTheftViewsItem.latitude!!.toDouble(),
                            fuelTheftViewsItem.longitude!!.toDouble()))
                    }
                    setMapMarkers(fuelTheftViewsItem)
                }
                // One cluster pass after the whole batch, instead of one per item. It is guarded
                // by mGoogleMap because clusterManager is created in the same onMapReady call.
                if (mGoogleMap != null) {
                    clusterManager.cluster()
                }
            }
            // Restores the list or map page the user was on, based on isMapLLVisible.
            showDataAfterApiCall()
            if (isAddInList.isNotEmpty()) {
                if (!fuelFillsList.isNullOrEmpty()) {
                    // A single event with approxRefill equal to 1 is enough to show the t_static
                    // note. Notes are only switched on here; the sort spinner and the map toggle
                    // switch them off.
                    for (item in 0..fuelFillsList.size - 1) {
                        if (fuelFillsList[item].approxRefill != null && fuelFillsList[item].approxRefill == 1) {
                            requireView().findViewById<TextView>(R.id.t_static).visibility =
                                View.VISIBLE
                            isTextShowing = true
                        }
                    }
                }
                if (!fuelFillsList.isNullOrEmpty()) {
                    // Same rule for batteryCutOffLtrs and the t_high_blue note.
                    for (item in 0..fuelFillsList.size - 1) {
                        if (fuelFillsList[item].batteryCutOffLtrs != null && fuelFillsList[item].batteryCutOffLtrs == 1) {
                            requireView().findViewById<TextView>(R.id.t_high_blue).visibility =
                                View.VISIBLE
                            isTextShowingBlue = true
                        }
                    }
                }

                // The first page builds a new adapter from a mutable copy of the slice, plus the
                // current range. Later pages go to refreshData and scroll back to the remembered
                // row: a count of 10 scrolls to position 9.
                if (isApiCalledFirstTime) {
                    isApiCalledFirstTime = false
                    fuelManagementListAdapter = FuelManagementListAdapter(
                        fuelManagementActivity,
                        fuelFillsList?.toMutableList(),
                        3, startDate, endDate)
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).adapter =
                        fuelManagementListAdapter
                } else {
                    val visibleItemCount = currentVisibleCountonList
                    fuelManagementListAdapter?.refreshData(fuelFillsList, false)
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                        .scrollToPosition(visibleItemCount - 1)
                }

                // With 25 events and a limit of 10, totalPageCount is 3, so after the third page
                // isPaginate turns false and the scroll listener is turned off.
                if (currentPagecount == totalPageCount) {
                    isPaginate = false
                    recyclerViewScrollListener?.disableScrollListener()
                } else {
                    isPaginate = true
                    recyclerViewScrollListener?.enableScrollListener()
                }
            }
            // The expand-map button gets the rows the adapter holds so far, not the whole loaded
            // list.
            passDataToOtherPage(fuelManagementListAdapter?.getListData())
        } catch (ex: Exception) {

        }
    }

    /**
     * The JSON is built once at bind time, so a later tap sends the response as it was then, and
     * the activity receives the tapped view and this fragment along with it.
     */
    fun passDataToList(resp: FuelManagementEventResponse) {
        try {
            val gson = Gson()
            var json = gson.toJson(resp)
            requireView().findViewById<FrameLayout>(R.id.llAllFuelMList)
                .setOnClickListener { view: View? ->
                    try {
                        if (view != null) {
                            fuelManagementActivity.onItemClicked(
                                view, json, this)
                        }
                    } catch (ex: Exception) {
                    }
                }
        } catch (ex: Exception) {
        }
    }


    class Info(var fuelTheftViewsItem: FuelTheftViewsItem)

    /**
     * Opens the list screen with an event JSON string and the activity's tab label as extras.
     */
    private fun passDataToList(list: String){
        val intent = Intent(fuelManagementActivity, FuelManagementListActivity::class.java)
        intent.putExtra("fuel_mng_data",list)
        val tabType=(activity as FuelManagementActivity).tabType
        intent.putExtra("tab_type",tabType)
        fuelManagementActivity.startActivity(intent)
    }

    /**
     * Serializes the given rows when binding. A tap on the expand button opens the full map screen
     * with those rows, the activity's fuelType as tab_index and "fuel" as the source fragment. A
     * serialization failure shows an "Error" toast instead of binding the click.
     */
    private fun passDataToOtherPage(list: List<FuelTheftViewsItem>?) {
        try {
        val myJson = Gson().toJson(list)
        requireView().findViewById<CardView>(R.id.ivExpandMap).setOnClickListener {

            val index= (activity as FuelManagementActivity).fuelType
            val intent = Intent(fuelManagementActivity, FuelManagementMapActivity::class.java)
            intent.putExtra("fuel_mng_data",myJson)
            intent.putExtra("tab_index",index)
            intent.putExtra("fragment","fuel")

            fuelManagementActivity.startActivity(intent)
        }
        } catch (err: Exception) {
            Toast.makeText(
                fuelManagementActivity,
                "Error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * ClusterManager takes its item type as a ClusterItem, so the marker position comes from the
     * item itself. If onMapReady has not run yet, addItem throws on the lateinit manager, and the
     * empty catch drops that marker.
     */
    private fun setMapMarkers(fuelTheftViewsItem: FuelTheftViewsItem) {
        try {
            val info = Info(fuelTheftViewsItem)
            clusterManager.addItem(fuelTheftViewsItem)
        }catch (e:Exception){

        }
    }

    /**
     * Finds the map fragment in the child fragment manager and asks for the map; onMapReady runs
     * later on the main thread with the GoogleMap.
     */
    private  fun initialize(){
        try {
           val fm = childFragmentManager
            val mapFragment = fm.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        }catch (e:Exception){

        }
    }

    /**
     * Moves the camera at once, without animation, to the point and zoom; nothing happens while
     * the map is null.
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    /**
     * Places the camera on a fixed coordinate at zoom 7 when no events are shown; the
     * MarkerOptions only carry the position, and no marker is added.
     */
    private fun moveToCenter() {
        try {
            if (mGoogleMap != null) {
                val markerOptions =
                    MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")

                animateCamera(markerOptions.position, 7f)
            }
        }catch (e:Exception){

        }
    }

    /**
     * Runs once the map is ready: stores it, centers it, marks Normal as the chosen map type and
     * wires the type picker, hands this fragment to the activity as its data interface, turns off
     * the compass and map toolbar, and builds the clusterer last. Markers added before this point
     * are dropped.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap

            moveToCenter()
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
            showMapType()
            fuelManagementDataInterface?.let {
                fuelManagementActivity.getValuesForEventsrequest(it)
            }
            mGoogleMap?.let {
                it.uiSettings.isCompassEnabled = false
                it.uiSettings.isMapToolbarEnabled = false
            }
            setUpClusterer(googleMap)
        } catch (e: Exception) {
        }
    }

    /**
     * calculateBounds may return null, in which case nothing moves. The camera fits the bounds
     * with 200 px padding only in the map-loaded callback, because newLatLngBounds needs a map
     * that has been laid out.
     */
    private fun setMapBounds() {
        try {
            val bounds = CommonMethods.calculateBounds(geoCoordinatesList)
            bounds?.let {
                mGoogleMap?.let {
                    it.setOnMapLoadedCallback {
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                200
                            )
                       )
                    }
                }
            }
        } catch (e: Exception) {

        }
    }



    /**
     * Routes map events through the ClusterManager. A cluster tap opens the cluster bubble and a
     * single-marker tap opens the small bubble; returning true marks both taps handled, so the
     * map's own click handling does not run. Camera-idle events let the manager re-cluster when
     * the zoom changes.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        try {
            clusterManager = ClusterManager(fuelManagementActivity, googleMap)
            clusterManager.renderer = CustomMarkerRenderer(fuelManagementActivity, mGoogleMap, clusterManager)
            clusterManager.setOnClusterClickListener { cluster ->
                refreshViewCluster(googleMap, context, cluster.items)
                true
            }
            clusterManager.setOnClusterItemClickListener  { item ->
                refreshViewSmall(mGoogleMap, context, item)
                true
            }
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        } catch (e: Exception) {
        }
    }

    /**
     * Puts the tab highlights and page visibility back to match isMapLLVisible after each load,
     * like the tab clicks do but without changing fonts. On the map page with no events, it also
     * centers the camera.
     */
    private fun showDataAfterApiCall() {
        try {
            if (!isMapLLVisible) {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(0)
                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility=View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvlist)
                    .setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                if(fuelFillCount==0) {
                    moveToCenter()
                }
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility=View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The floating button shows or hides the picker. Each option sets the map type and traffic
     * layer, recolors its label as chosen and closes the picker: Satellite uses the hybrid type
     * (satellite imagery with labels), and Traffic is the normal map with the traffic layer on.
     */
    private fun showMapType() {
        try {
            requireView().findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
                if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE) {
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
                }
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                mGoogleMap?.isTrafficEnabled = false
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                mGoogleMap?.isTrafficEnabled = false
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
                mGoogleMap?.isTrafficEnabled = false
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                mGoogleMap?.isTrafficEnabled = true
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap)
                    .setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Paints all four picker labels black so only the option chosen afterwards stands out.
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

        }
    }

    /**
     * Returns false on the first permission that is not granted. It returns true below Android
     * 6.0, when the array is null, or when the check throws.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        try {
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
        } catch (e: Exception) {

        }
        return true
    }

    /**
     * Only results for REQUEST_CODE_ASK_PERMISSIONS are examined here; any other request code goes
     * to the Fragment implementation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {

                    if (!ActivityCompat
                            .shouldShowRequestPermissionRationale(
                                fuelManagementActivity,
                                permissions[index]
                            )
                    ) {

                    }
                }

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Closes any open bubble first, then shows the small bubble for the tapped event; a null
     * selection leaves nothing shown.
     */
    internal fun refreshViewSmall(mGoogleMap: GoogleMap?, context: Context?, selected: FuelTheftViewsItem?) {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {
        }
        if (selected != null) {
            try {
                showOverlayDialog(createSmallInfoBubble(context, selected))
            }catch (e:Exception){

            }
        }
    }

    /**
     * Create the info bubble for one marker
     * @param context used to inflate the bubble layout
     * @param info as the related details for the marker
     * @return the inflated bubble view
     */
    private fun createSmallInfoBubble(context: Context?, info: FuelTheftViewsItem): View {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.fuelmanagement_info_bubble, null)
        try {
            val tvValue = view.findViewById<TextView>(R.id.tvValue);
            val driverLayout = view.findViewById<LinearLayout>(R.id.driverLayout);
            val vehOdometerLayout = view.findViewById<LinearLayout>(R.id.vehOdometerLayout);
            val fuelConsumptionLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout);
            val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout);
            val clusterItem = view.findViewById<LinearLayout>(R.id.clusterItem);
            val tvDriverName = view.findViewById<TextView>(R.id.tvDriverName);
            val tvAddress = view.findViewById<TextView>(R.id.tvAddress);
            val tvAddressNM = view.findViewById<TextView>(R.id.tvAddressValueNM);
            val hideYY = view.findViewById<LinearLayout>(R.id.viewCluster);
            val KmLayout = view.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout);
            val fuelDistanceLayout = view.findViewById<LinearLayout>(R.id.fuelDistanceLayout);
            val fuelRefillLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1);
            val fuelEfficiencyTIPP = view.findViewById<LinearLayout>(R.id.fuelLEfficiency);
            val ivEllipse = view.findViewById<ImageView>(R.id.ivEllipse);
            val tvRefilDrainSensor = view.findViewById<TextView>(R.id.tvRefilDrainSensor);
            val tvEngineOdometer = view.findViewById<TextView>(R.id.engineOdometer);
            val tvDate = view.findViewById<TextView>(R.id.tvDate);
            val fuelRefillValue = view.findViewById<TextView>(R.id.tvFuelRefillValue);
            val CustomerLogLayout = view.findViewById<LinearLayout>(R.id.customerLogLayout);
            val tvCustomerLog = view.findViewById<TextView>(R.id.tvCustomerLog);
            val tvKmFuelEfficiency = view.findViewById<TextView>(R.id.tvKmFuelEfficiency);
            val tvfuelDistanceValue = view.findViewById<TextView>(R.id.tvfuelDistanceValue);
            val tvFuelReValue = view.findViewById<TextView>(R.id.tvFuelRefill);
            val tvFuelEffiLiterValue = view.findViewById<TextView>(R.id.tv_fuel_effiency_liter);
            stoppageIdlingLayout.visibility = View.GONE
            clusterItem.visibility = (View.VISIBLE)
            // The bubble's close row calls refreshViewCluster with no items; since this popup is
            // then showing, that call only dismisses it.
            hideYY.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }

            /*this is use to show either plate id or chasse no */
            val chasset = info.registrationNo.isNullOrEmpty()

            // A non-empty registration number is shown; otherwise the chassis number is used.
            if (!chasset) {
                tvValue.text =
                    " : " + (info.registrationNo)
            } else {
                tvValue.text =
                    " : " + (info.chassisNo)
            }
            // The driver row appears only for a non-empty driver name.
            if (info.driverName != null && !TextUtils.isEmpty(info.driverName)) {
                driverLayout.visibility = View.VISIBLE
                tvDriverName.text =
                    " : " + (info.driverName)

            } else {
                driverLayout.visibility = View.GONE
            }

            if (info.odometer != null) {
                vehOdometerLayout.visibility = View.VISIBLE
                tvEngineOdometer.text = AppHelperMethod.roundNumberWithCommaFormat(info.odometer) + " Km"
            } else {
                vehOdometerLayout.visibility = View.GONE
            }

            // Times arrive as yyyy-MM-dd HH:mm:ss on a 24-hour clock and are shown with a short
            // month name and a 12-hour clock, so 14:05:00 becomes 02:05 PM. A time that does not
            // parse throws, and the outer catch leaves the remaining fields at their layout
            // defaults.
            val outputFormat: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            val inputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            if (info.eventDateTime != null) {
                var result: String = ""
                info.eventDateTime?.let {
                    if (it.count() > 0) {
                        result = outputFormat.format(inputFormat.parse(info.eventDateTime!!))
                        tvDate.text =
                            " : " + (result)
                    } else {
                        tvDate.text =
                            " : --"
                    }
                }
            } else {
                tvDate.text =
                    " : --"
            }
            // Without an address, the layout's default text stays in place.
            if (info.address != null) {
                tvAddress.text = (info.address!!)
            }

            // The amount text depends on the event type. A refill adds " L" unless the value
            // already ends with L, so "45" shows as " : 45 L" and "45 L" stays as it is. A sensor
            // error shows fuelAmount unchanged. Any other type shows drainAmount, with a trailing
            // space added when it lacks the unit.
            if (info.eventType == 1) {
                var checkValueL = false
                info.fuelAmount?.let {
                    checkValueL = it.trim().endsWith("L")
                }
                if (!checkValueL) tvAddressNM.text =
                    " : " + (info.fuelAmount) + " L" else tvAddressNM.text =
                    " : " + (info.fuelAmount)
            } else if (info.eventType == 3) {//sensor

                var endsWithL: Boolean = false;
                info.fuelAmount?.let {
                    endsWithL = it.trim().endsWith("L")
                }
                if (endsWithL) {
                    tvAddressNM.text = " : " + (info.fuelAmount)
                } else {
                    tvAddressNM.text = " : " + (info.fuelAmount)
                }
            } else {
                var checkValueD = false
                info.drainAmount?.let {
                    checkValueD = it.trim().endsWith("L")
                }
                if (checkValueD) {
                    var value = " : " + info.drainAmount
                    tvAddressNM.text = value
                } else {
                    var value = " : " + info.drainAmount + " "
                    tvAddressNM.text = value
                }
            }
            // Refills get the green icon and the extra rows. With the activity's fuelType at 0,
            // consumption and customer log are hidden whatever their values.
            if (info.eventType == 1) {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                tvRefilDrainSensor.text = "Fuel Refill"
                val activity = activity as FuelManagementActivity
                var fuelType = activity!!.getFuelType()
                if (info.fuelConsumption == null || fuelType == 0) {
                    fuelConsumptionLayout.visibility = View.GONE
                } else {
                    fuelConsumptionLayout.visibility = View.VISIBLE
                    fuelRefillValue.text = (AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption) + " L")
                }
                if (info.customerRefill != null && fuelType != 0) {
                    CustomerLogLayout.visibility = View.VISIBLE
                    tvCustomerLog.text = info.customerRefill + " L"
                } else CustomerLogLayout.visibility = View.GONE
                KmLayout.visibility = View.VISIBLE
                fuelRefillLayout.visibility = View.VISIBLE
                fuelDistanceLayout.visibility = View.VISIBLE
                // Zero is written as "0.00" by hand, because the "#.##" pattern would print a bare
                // "0". Other values get up to two decimals, so 7.456 shows as 7.46 Km/L.
                if (info.fuelEfficiency != null) {
                    if (info.fuelEfficiency != 0.0 && info.fuelEfficiency != 0.0) {
                        tvKmFuelEfficiency.text = roundOffTwoDecimalPlaces(
                            info.fuelEfficiency
                        ) + " Km/L"
                    } else {
                        tvKmFuelEfficiency.text = "0.00" + " Km/L"
                    }
                } else {
                    tvKmFuelEfficiency.text = "-"
                }

                // Distance is rounded to a whole number with Math.rint, so 12.5 shows as 12 Km and
                // 13.5 as 14 Km.
                if (info.distance != null) {
                    tvfuelDistanceValue.text =
                        roundDoubleToInteger(info.distance!!.toDouble()).toString() + " Km"
                } else {
                    tvfuelDistanceValue.text = "-"
                }

                if (info.fuelConsumed != null) {
                    tvFuelReValue.text =
                        roundToOneDecimalPlace(info.fuelConsumed!!.toDouble()) + " L"
                } else {
                    tvFuelReValue.text = "-"
                }

                // Only the TIPP product segment shows the litres-per-hour row, with the same zero
                // rule as the Km/L value.
                if (info.productSegment == "TIPP") {
                    fuelEfficiencyTIPP.visibility = View.VISIBLE
                    if (info.fuelEfficiencyLpHr != null) {
                        if (info.fuelEfficiencyLpHr != 0.0 && info.fuelEfficiencyLpHr != 0.0) {
                            tvFuelEffiLiterValue.text = roundOffTwoDecimalPlaces(
                                info.fuelEfficiencyLpHr
                            ) + " L/Hr"
                        } else {
                            tvFuelEffiLiterValue.text = "0.00" + " L/Hr"
                        }

                    } else {
                        tvFuelEffiLiterValue.text = "-"
                    }
                } else {
                    fuelEfficiencyTIPP.visibility = View.GONE
                }

            } else {
                // Sensor errors hide the efficiency, distance and refill rows but keep the
                // consumption and customer log rows under the same fuelType rule.
                if (info.eventType == 3) {
                    KmLayout.visibility = View.GONE;
                    fuelRefillLayout.visibility = View.GONE;
                    fuelDistanceLayout.visibility = View.GONE;
                    fuelEfficiencyTIPP.visibility = View.GONE;

                    ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                    tvRefilDrainSensor.text = "Sensor Error"
                    val activity = activity as FuelManagementActivity
                    var fuelType = activity!!.getFuelType()
                    if (info.fuelConsumption == null || fuelType == 0) {
                        fuelConsumptionLayout.visibility = View.GONE
                    } else {
                        fuelConsumptionLayout.visibility = View.VISIBLE
                        fuelRefillValue.text = (AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption) + " L")
                    }
                    if (info.customerRefill != null && fuelType != 0) {
                        CustomerLogLayout.visibility = View.VISIBLE
                        tvCustomerLog.text = info.customerRefill + " "
                    } else CustomerLogLayout.visibility = View.GONE

                } else {
                    // Any other event type is shown as a drain, with the red icon and every
                    // refill-related row hidden.
                    KmLayout.visibility = View.GONE;
                    fuelRefillLayout.visibility = View.GONE;
                    fuelDistanceLayout.visibility = View.GONE;
                    fuelEfficiencyTIPP.visibility = View.GONE;

                    ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                    tvRefilDrainSensor.text = "Fuel Drain"
                    fuelConsumptionLayout.visibility = View.GONE;
                    CustomerLogLayout.visibility = View.GONE;
                }

            }
        } catch (e: Exception) {
        }
        return view
    }

    /**
     * Dismisses the popup only when it exists and is showing; the reference is kept.
     */
    internal fun hideOverLayDialog() {
        if (overlayDialog != null && overlayDialog!!.isShowing) {
            if (overlayDialog != null) {
                overlayDialog!!.dismiss()
            }
        }
    }

    /**
     * Builds a focusable, full-width popup around the bubble and shows it below llmain1, moved 60
     * px down and aligned left. Creating it again replaces the reference without dismissing an old
     * popup.
     */
    internal fun showOverlayDialog(popupView: View?) {
        try {
            overlayDialog = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            if (overlayDialog != null)
                overlayDialog!!.showAsDropDown(
                    requireView().findViewById<LinearLayout>(
                        R.id.llmain1
                    ), 0, 60, Gravity.LEFT
                )

            if (overlayDialog != null) overlayDialog!!.isTouchable = true
            popupView?.isClickable = true
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the popup when it is showing, otherwise shows the cluster bubble for the selected items
     */
    internal fun refreshViewCluster(
        mGoogleMap: GoogleMap?,
        context: Context?,
        selected: Collection<FuelTheftViewsItem>?
    ) {
        try {
            if (overlayDialog != null && overlayDialog!!.isShowing) {
                if (overlayDialog != null) {
                    overlayDialog!!.dismiss()
                }
            } else {
                // Copies the cluster items into an ArrayList, skipping nulls, because the bubble
                // pages through items by index.
                val list = ArrayList<FuelTheftViewsItem>()
                selected?.indices?.forEach { index ->
                    val item = selected.elementAtOrNull(index)
                    if (item != null) {
                        list.add(item)
                    }
                }
                showOverlayDialog(createClusterInfoBubble(getFuelManagementActivity(), list))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a pager over the cluster's events. The current position lives in a local that both
     * button listeners capture, and setInfoBubbleData refills the same view for each position. The
     * back button starts disabled at position 0. With a single item, the next button stays active
     * but its bound check makes taps do nothing. An empty list throws on the first lookup, and the
     * view comes back partly filled.
     */
    private fun createClusterInfoBubble(
        context: Context?,
        info: ArrayList<FuelTheftViewsItem>
    ): View {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.fuelmanagement_cluster_bubble, null)
        try {

            val stoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout);
            val clusterItem = view.findViewById<LinearLayout>(R.id.clusterItem);
            val tvCurrentItemPostion = view.findViewById<TextView>(R.id.tvCurrentItemPostion);
            val tvTotalClusterItemValue =
                view.findViewById<TextView>(R.id.tvTotalClusterItemValue);
            var hideYY = view.findViewById<LinearLayout>(R.id.viewCluster);

            val backBtn = view.findViewById<Button>(R.id.backBtn);
            val nextBtn = view.findViewById<Button>(R.id.nextBtn);
            val ivEllipse = view.findViewById<ImageView>(R.id.ivEllipse);
            val tvRefilDrainSensor = view.findViewById<TextView>(R.id.tvRefilDrainSensor);
            hideYY.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            var tvCurrentItemPos = 0
            clusterItem.visibility = View.VISIBLE
            stoppageIdlingLayout.visibility = View.GONE
            tvCurrentItemPostion.text = (tvCurrentItemPos + 1).toString()
            tvTotalClusterItemValue.text = "" + info.size

            setInfoBubbleData(view, info, tvCurrentItemPos)
            backBtn.alpha = .5f
            backBtn.setClickable(false)

            // A null event type is shown as a drain, the same as any type other than 1 or 3.
            if (info.get(tvCurrentItemPos).eventType == 1) {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                tvRefilDrainSensor.text = "Fuel Refill"
            } else if (info.get(tvCurrentItemPos).eventType == null) {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                tvRefilDrainSensor.text = "Fuel Drain"
            } else if (info.get(tvCurrentItemPos).eventType == 3) {
                ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                tvRefilDrainSensor.text = "Sensor Error"
            } else {
                ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                tvRefilDrainSensor.text = "Fuel Drain"
            }

            // step back to the previous item of the cluster
            backBtn.setOnClickListener {
                // Stepping back from position 2 of 5 moves to 1, shows "2" as the counter, and
                // disables back only on reaching position 0.
                if (tvCurrentItemPos > 0) {
                    tvCurrentItemPos--
                    if (tvCurrentItemPos == 0) {
                        backBtn.alpha = .5f
                        backBtn.setClickable(false)
                    }
                    nextBtn.alpha = 1f
                    nextBtn.setClickable(true)
                    tvCurrentItemPostion.text = (tvCurrentItemPos + 1).toString()
                    setInfoBubbleData(view, info, tvCurrentItemPos)
                    when (info.get(tvCurrentItemPos).eventType) {
                        1 -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                            tvRefilDrainSensor.text = "Fuel Refill"
                        }
                        3 -> {
                            ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                            tvRefilDrainSensor.text = "Sensor Error"
                        }
                        else -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                            tvRefilDrainSensor.text = "Fuel Drain"
                        }
                    }
                }
            }
            // step forward to the next item of the cluster
            nextBtn.setOnClickListener {
                // Stepping forward from position 3 of 5 moves to 4, shows "5", and disables next
                // because 4 is the last index.
                if (tvCurrentItemPos < info.size - 1) {
                    tvCurrentItemPos++
                    if (tvCurrentItemPos == info.size - 1) {
                        nextBtn.alpha = .5f
                        nextBtn.setClickable(false)
                    }
                    backBtn.alpha = 1f
                    backBtn.setClickable(true)
                    tvCurrentItemPostion.text = (tvCurrentItemPos + 1).toString()
                    setInfoBubbleData(view, info, tvCurrentItemPos)
                    when (info.get(tvCurrentItemPos).eventType) {
                        1 -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_green)
                            tvRefilDrainSensor.text = "Fuel Refill"
                        }
                        3 -> {
                            ivEllipse.setImageResource(R.drawable.ic_sensor_circle)
                            tvRefilDrainSensor.text = "Sensor Error"
                        }
                        else -> {
                            ivEllipse.setImageResource(R.drawable.ic_ellipse_red)
                            tvRefilDrainSensor.text = "Fuel Drain"
                        }
                    }
                }
            }


        } catch (e: Exception) {

        }
        return view
    }

    // Steps the bubble back to the previous event and refreshes its type marker.
    private fun showPreviousEvent(
        count: Ref.IntRef, previousBtn: Button, nextBtn: Button, pageText: TextView,
        infoView: View, clusterData: ArrayList<FuelTheftViewsItem>,
        theftTypeIcon: ImageView, typeText: TextView
    ) {
        // Uses Ref.IntRef so the caller's counter changes with the step. At position 0, it only
        // disables the button again and redraws the icon for item 0.
        if(count.element==0){
            previousBtn.alpha=0.5f
            previousBtn.isClickable = false
        }else {
            count.element=count.element - 1
            if(count.element==0){
                previousBtn.alpha=0.5f
                previousBtn.isClickable = false
            }
            nextBtn.alpha=1.0f
            nextBtn.isClickable = true
            pageText.text = (count.element+1).toString()
            setInfoBubbleData(infoView, clusterData, count.element)
        }

        if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==1){
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_green)
            typeText.text="Fuel Refill"
        }else if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==3){
            theftTypeIcon.setImageResource(R.drawable.ic_sensor_circle)
            typeText.text="Sensor Error"
        }else{
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_red)
            typeText.text="Fuel Drain"
        }
    }

    // Steps the bubble forward to the next event and refreshes its type marker.
    private fun showNextEvent(
        count: Ref.IntRef, clusterData: ArrayList<FuelTheftViewsItem>, nextBtn: Button,
        previousBtn: Button, pageText: TextView, infoView: View,
        theftTypeIcon: ImageView, typeText: TextView
    ) {
        // Has no upper bound check of its own; callers must call it only while the counter is
        // below the last index, or the lookup past the end throws.
        count.element = count.element + 1
        if(count.element==clusterData.size-1){
            nextBtn.alpha=0.5f
            nextBtn.isClickable = false
        }
        previousBtn.alpha=1.0f
        previousBtn.isClickable = true
        pageText.text = (count.element+1).toString()
        setInfoBubbleData(infoView, clusterData, count.element)

        if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==1){
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_green)
            typeText.text="Fuel Refill"
        }else if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==3){
            theftTypeIcon.setImageResource(R.drawable.ic_sensor_circle)
            typeText.text="Sensor Error"
        }else{
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_red)
            typeText.text="Fuel Drain"
        }
    }

    /**
     * Fills the cluster bubble's fields from item i, following the same rules as the small bubble:
     * registration or chassis number, driver, odometer, reformatted time and address, then the
     * rows for refill, sensor error or drain. Unlike the small bubble, the drain amount gets " L"
     * added. An index outside the list throws, and the empty catch leaves the previous item's
     * values on screen.
     */
    private fun setInfoBubbleData(
        infoView: View, clusterTheftRefillBos: ArrayList<FuelTheftViewsItem>,
        i: Int
    ) {
        try {

            val driverLayout = infoView.findViewById<LinearLayout>(R.id.driverLayout)
            val odometerLayout = infoView.findViewById<LinearLayout>(R.id.vehOdometerLayout)
            val vehicleRegNo = infoView.findViewById<TextView>(R.id.tv_vehicle_reg_number)
            val driverName = infoView.findViewById<TextView>(R.id.tv_driver_name)
            val vehDate = infoView.findViewById<TextView>(R.id.tv_event_date)
            val vehFuelAmount = infoView.findViewById<TextView>(R.id.tv_fuel_amt)
            val vehLocation = infoView.findViewById<TextView>(R.id.tv_location)
            val vehOdometer = infoView.findViewById<TextView>(R.id.tv_odometer)
            val fuelConsumptionLayout = infoView.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
            val fuelConsumption = infoView.findViewById<TextView>(R.id.tvFuelConsumption)
            val customerLogLayout = infoView.findViewById<LinearLayout>(R.id.customerLogLayout)
            val customerLog = infoView.findViewById<TextView>(R.id.tvCustomerLog)
            val tvKmFuelEfficiency = infoView.findViewById<TextView>(R.id.tvKmFuelEfficiency)
            val tvDistance = infoView.findViewById<TextView>(R.id.tvDistance)
            val tvFuelConsumed = infoView.findViewById<TextView>(R.id.tvFuelConsumed)
            val tvFuelEfficiencyLiter = infoView.findViewById<TextView>(R.id.tv_fuel_effiency_liter)
            val fuelEfficiencyKmLLayout = infoView.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout)
            val fuelDistanceLayout = infoView.findViewById<LinearLayout>(R.id.fuelDistanceLayout)
            val fuelConsumptionLayout1 = infoView.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1)
            val fuelEfficiencyLLayout = infoView.findViewById<LinearLayout>(R.id.fuelLEfficiency)

            val driverS: String
            if (clusterTheftRefillBos!![i]!!.registrationNo != null && clusterTheftRefillBos!![i]!!.registrationNo?.length != 0) {
                vehicleRegNo.text =
                    " : " + clusterTheftRefillBos[i]?.registrationNo
            } else {
                vehicleRegNo.text = " : " + clusterTheftRefillBos[i]?.chassisNo
            }
            if (clusterTheftRefillBos!![i]!!.driverName != null && clusterTheftRefillBos!![i]!!.driverName?.length != 0) {
                driverLayout.visibility = View.VISIBLE
                driverS = clusterTheftRefillBos!![i]!!.driverName.toString()
                driverName.text = " : $driverS"
            } else {
                driverLayout.visibility = View.GONE
            }
            if (clusterTheftRefillBos!![i]!!.odometer != null) {
                odometerLayout.visibility = View.VISIBLE
                vehOdometer.text =
                    (AppHelperMethod.roundNumberWithCommaFormat(clusterTheftRefillBos[i]!!.odometer)
                            + " Km")
            } else {
                odometerLayout.visibility = View.GONE
            }

            val sdf=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val sdf1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

            // An empty time string shows " : --"; any other value must match yyyy-MM-dd HH:mm:ss
            // or the parse throws.
            if (clusterTheftRefillBos!![i]!!.eventDateTime != null && clusterTheftRefillBos!![i]!!.eventDateTime.toString().length > 0) {
                vehDate.text = " : "+sdf1.format(sdf.parse(clusterTheftRefillBos!![i]!!.eventDateTime))

            } else {
                vehDate.text = " : --"
            }

            if (clusterTheftRefillBos!![i]!!.address != null) vehLocation.text = clusterTheftRefillBos!![i]!!.address
            if (clusterTheftRefillBos!![i]!!.eventType!=null && clusterTheftRefillBos!![i]!!.eventType==1) {
                if (clusterTheftRefillBos!![i]!!.fuelAmount?.trim()?.endsWith("L") == true) {
                   vehFuelAmount.text = " : " + clusterTheftRefillBos!![i]!!.fuelAmount
                } else {
                    vehFuelAmount.text =
                        " : " + clusterTheftRefillBos!![i]!!.fuelAmount + " L"
                }

                // fuelType 0 hides consumption and customer log, as in the small bubble.
                val fuelType = (getActivity() as FuelManagementActivity).fuelType

                if(clusterTheftRefillBos!![i]!!.fuelConsumption!=null && fuelType!=0){
                    fuelConsumptionLayout.visibility=View.VISIBLE
                    fuelConsumption.setText(AppHelperMethod.roundNumberWithCommaFormat(clusterTheftRefillBos!![i]!!.fuelConsumption)+" L")

                }else{
                    fuelConsumptionLayout.visibility=View.GONE
                }

                if(clusterTheftRefillBos!![i]!!.customerRefill!=null && fuelType!=0){

                    customerLogLayout.visibility=View.VISIBLE
                    customerLog.setText(clusterTheftRefillBos!![i]!!.customerRefill+" L")
                }else{
                    customerLogLayout.visibility=View.GONE
                }


                fuelEfficiencyKmLLayout.visibility=View.VISIBLE
                fuelConsumptionLayout1.visibility=View.VISIBLE
                fuelDistanceLayout.visibility=View.VISIBLE

                if(clusterTheftRefillBos!![i]!!.fuelEfficiency==null){
                    tvKmFuelEfficiency.setText("-")
                }else if(clusterTheftRefillBos!![i]!!.fuelEfficiency == 0.0){
                    tvKmFuelEfficiency.setText("0.00" + " Km/L")
                }else if(clusterTheftRefillBos!![i]!!.fuelEfficiency == 0.0){
                    tvKmFuelEfficiency.setText("0.00" + " Km/L")
                }else{
                    tvKmFuelEfficiency.setText(clusterTheftRefillBos!![i]!!.fuelEfficiency?.let { roundOffTwoDecimalPlaces(it) }+" Km/L")
                }

                // A missing distance or fuel-consumed value shows "-"; present values use
                // whole-number and one-decimal rounding.
                clusterTheftRefillBos!![i]!!.distance?.let {
                    tvDistance.setText(roundDoubleToInteger(it)
                            .toString() + " Km")
                } ?: run {
                    tvDistance.setText("-")
                }

                clusterTheftRefillBos!![i]!!.fuelConsumed?.let {
                    tvFuelConsumed.setText(roundToOneDecimalPlace(it) + " L")
                } ?: run {
                    tvFuelConsumed.setText("-")
                }


                if(clusterTheftRefillBos!![i]!!.productSegment == "TIPP"){
                    fuelEfficiencyLLayout.visibility=View.VISIBLE

                    if(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr != null){
                        if(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr == 0.0){
                            tvFuelEfficiencyLiter.setText("0.00" + " L/Hr")
                        }else if(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr == 0.0){
                            tvFuelEfficiencyLiter.setText("0.00" + " L/Hr")
                        }else{
                            tvFuelEfficiencyLiter.setText(roundOffTwoDecimalPlaces(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr) + " L/Hr")
                        }
                    }else{
                        tvFuelEfficiencyLiter.setText("-")
                    }


                }else{
                    fuelEfficiencyLLayout.visibility=View.GONE
                }

            }
            else if(clusterTheftRefillBos!![i]!!.eventType!=null && clusterTheftRefillBos!![i]!!.eventType==3) {

                fuelEfficiencyKmLLayout.visibility=View.GONE
                fuelDistanceLayout.visibility=View.GONE
                fuelConsumptionLayout1.visibility=View.GONE
                fuelEfficiencyLLayout.visibility=View.GONE

                if (clusterTheftRefillBos!![i]!!.fuelAmount?.trim()?.endsWith("L") == true) {
                    vehFuelAmount.text = " : " + clusterTheftRefillBos!![i]!!.fuelAmount
                } else {
                    vehFuelAmount.text =
                        " : " + clusterTheftRefillBos!![i]!!.fuelAmount
                }

                val fuelType = (getActivity() as FuelManagementActivity).fuelType

                if(clusterTheftRefillBos!![i]!!.fuelConsumption!=null && fuelType!=0){
                    fuelConsumptionLayout.visibility=View.VISIBLE
                    fuelConsumption.setText(AppHelperMethod.roundNumberWithCommaFormat(clusterTheftRefillBos!![i]!!.fuelConsumption)+" L")
                }else{
                    fuelConsumptionLayout.visibility=View.GONE
                }

                if(clusterTheftRefillBos!![i]!!.customerRefill!=null && fuelType!=0){

                    customerLogLayout.visibility=View.VISIBLE
                    customerLog.setText(clusterTheftRefillBos!![i]!!.customerRefill+" L")
                }else{
                    customerLogLayout.visibility=View.GONE
                }
            }
            else {
                if (clusterTheftRefillBos!![i]!!.drainAmount?.trim()?.endsWith("L") == true) {
                    vehFuelAmount.text = " : " + clusterTheftRefillBos!![i]!!.drainAmount
                } else {
                    vehFuelAmount.text =
                        " : " + clusterTheftRefillBos!![i]!!.drainAmount + " L"
                }



                fuelConsumptionLayout.visibility=View.GONE
                customerLogLayout.visibility=View.GONE

            }

        }
        catch (e: java.lang.Exception) {
        }
    }
    /**
     * Called when the activity's filter is applied. A filter reset brings the range back to
     * yesterday; otherwise isFromReset is cleared so the spinner can reload again. It then shows
     * the header and the legend for the fuel type and, when the filter is valid, puts the sort
     * order back to vehicle. It does not request data itself.
     */
    fun refreshData() {
        try {
            if (isAdded && activity != null) {
                if ((activity as FuelManagementActivity).getIsRestFilter()) {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    startDate = dateFormat.format(calendar.time)
                    endDate = dateFormat.format(calendar.time)
                } else {
                    isFromReset = false
                }


                val fuelType = (activity as FuelManagementActivity).fuelType
                requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
                // Show the legend entries that match the fuel type
                when (fuelType) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                    }

                    1 -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                    }

                    2 -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                    }

                    else -> {
                        requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                        requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                    }
                }
                if (isvalidate()) {

                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
                    sortingMethod = "VEHICLE"
                    threshold = "0"
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Switches the filter to kind 2 with the given value; nothing is reset or reloaded here.
     */
    fun refreshDataVal(valu: String) {

        try {
            value = valu
            type = 2
        } catch (e: Exception) {

        }
    }


    override fun onStart() {
        super.onStart()

    }


    /**
     * The checked toggle means the list page and unchecked means the map page. It mirrors the list
     * and map tab clicks, but uses the tv_list and tv_map labels, brings back the notes remembered
     * for the list, and hides them on the map page. Without received data, either side calls
     * resetValue.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            val fontBold = ResourcesCompat.getFont(requireActivity(), R.font.montserrat_bold)
            val fontRegular = ResourcesCompat.getFont(requireActivity(), R.font.montserrat_regular)
            when (buttonView?.id) {


                R.id.toggleTDT -> {
                    if (requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT).isChecked) {
                        requireView().findViewById<TextView>(R.id.tv_map).typeface = fontRegular
                        requireView().findViewById<TextView>(R.id.tv_list).typeface = fontBold

                        requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                        if (isTextShowing) {
                            requireView().findViewById<TextView>(R.id.t_static).visibility = View.VISIBLE
                        } else requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                        if (isTextShowingBlue) {
                            requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.VISIBLE
                        } else requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE


                        if (isApiDataReceived) {

                            isMapLLVisible = false

                            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(0)
                            requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE

                        } else {
                            resetValue()
                        }

                    } else {
                        requireView().findViewById<TextView>(R.id.tv_map).typeface = fontBold
                        requireView().findViewById<TextView>(R.id.tv_list).typeface = fontRegular
                        requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE


                        if (isApiDataReceived) {

                            isMapLLVisible = true


                            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE

                            if (fuelFillCount == 0) {
                                moveToCenter()
                            } else {
                                setMapBounds()
                            }

                        } else {
                            resetValue()
                        }

                    }

                }

            }
        } catch (e: Exception) {

        }
    }


    /**
     * Shows the header and toggle rows and picks the legend entries for the fuel event type with
     * the same table as refreshData. It is called after the one second delay in onViewCreated and
     * onResume.
     */
    private fun invalidateFilterViews(fuelEventType: Int) {
        try {
            requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
            when (fuelEventType) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                }

                1 -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                }

                2 -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.VISIBLE
                }

                else -> {
                    requireView().findViewById<TextView>(R.id.tvSensorE).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivSensorE).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.tvFuelDrain).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelDrain).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.tvFuelRefill).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivFuelRefill).visibility = View.GONE
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Draws a marker's info window from its tag: a single event gives the small bubble, and any
     * other tag is cast to an event list for the cluster bubble, so a tag of another type throws
     * on the cast. Because getInfoWindow returns a view, the map uses it as the whole window.
     */
    inner class MyInfoWindowAdapter(private val mContext: Context) :
        GoogleMap.InfoWindowAdapter {

        override fun getInfoWindow(marker: Marker): View? {
            // Set anchor point to center of marker
            marker.setAnchor(0.5f, 0.5f)
            return upateMarkerInfor(marker)
        }

        override fun getInfoContents(marker: Marker): View? {
            // Set anchor point to center of marker
            marker.setAnchor(0.5f, 0.5f)
            return upateMarkerInfor(marker)
        }

        fun upateMarkerInfor(selected: Marker): View? {


            return if (selected.tag is FuelTheftViewsItem) {
                createSmallInfoBubble(mContext, selected.tag as FuelTheftViewsItem)
            } else {
                createClusterInfoBubble(context, selected.tag as ArrayList<FuelTheftViewsItem>)
            }
        }

    }
    /**
     * Decides how events look on the map. Single events get a gas-station icon colored by event
     * type, groups of three or more are drawn as clusters, and a cluster's bucket is its exact
     * size. For example, two events at one spot stay as two markers, while three become one
     * cluster labelled "3".
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<FuelTheftViewsItem>
    ) : DefaultClusterRenderer<FuelTheftViewsItem>(context, map, clusterManager) {

        private var mContext: Context? = context

        /**
         * Type 1 uses the green icon and type 3 the sensor icon; any other type, including null,
         * uses the red one. If the drawable cannot be loaded, icon receives null and the map draws
         * its default marker.
         */
        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: FuelTheftViewsItem,
            markerOptions: MarkerOptions
        ) {
            try {
                val eventId = fuelTheftViewsItem.eventType


                // Pick the marker icon by event type
                val markerDetails = when (eventId) {
                    1 -> {
                        mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_gas_station_green
                            )
                        }?.toBitmap()

                    }

                    3 -> {
                        mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_gas_station_sensor
                            )
                        }?.toBitmap()
                    }

                    else -> {
                        mContext?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_gas_station_red
                            )
                        }?.toBitmap()
                    }


                }
                markerOptions.icon(markerDetails?.let { BitmapDescriptorFactory.fromBitmap(it) })
            } catch (e: Exception) {
            }
        }

        /**
         * Draws a count label on a white circle; it returns null if drawing fails.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var clusterBitmap: Bitmap? = null
            try {
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                // Text size, scaled by the display density
                val tagTextSize = 16
                // Radius of the white circle in pixels
                val markerSize = 38
                // The 16 is in density-independent units: on a screen with density 2.0 the text is
                // 32 px tall. The circle of radius 38 gives a 76 px square bitmap, and the text
                // baseline sits at 56 px.
                val pxValue =
                    tagTextSize * displayMetrics.density
                clusterBitmap = createWhiteBItmapCircle(markerSize)
                val canvas = Canvas(clusterBitmap)

                // Configure Paint for the text
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color =
                    ContextCompat.getColor(context, R.color.dark_blue)
                paint.textSize = pxValue
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)


                // Measure text bounds
                val textBounds = Rect()
                paint.getTextBounds(text, 0, text.length, textBounds)

                // Centre the text horizontally, 20 px above the bottom of the circle
                val x = (markerSize - textBounds.width() / 2).toFloat()
                val y = markerSize * 2 - 20f

                // Draw text (no rotation)
                canvas.drawText(text, x, y, paint)
            } catch (e: Exception) {
                clusterBitmap = null
            }
            return clusterBitmap
        }


        /**
         * Returns a transparent square of side 2r with a white filled circle of radius r centered
         * in it, so r of 38 gives a 76 by 76 bitmap.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val diameter = r * 2
            val output = Bitmap.createBitmap(
                diameter, diameter,
                Bitmap.Config.ARGB_8888
            )
            try {
                val canvas = Canvas(output)
                val color = ContextCompat.getColor(getFuelManagementActivity(), R.color.white)
                val paint = Paint()
                paint.color = color
                paint.style = Paint.Style.FILL_AND_STROKE
                canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)

            } catch (e: Exception) {
            }

            return output
        }


        override fun shouldRenderAsCluster(cluster: Cluster<FuelTheftViewsItem>): Boolean {
            // Render as a cluster only when it holds more than two items.
            return cluster.size > 2
        }

        /**
         * Writes the bucket number as the cluster label, with no "+" suffix.
         */
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }

        /**
         * Uses the exact cluster size as its bucket, so the label shows the true count rather than
         * a rounded-down bucket such as "10+".
         */
        override fun getBucket(cluster: Cluster<FuelTheftViewsItem>): Int {
            return cluster.size
        }


    }




    /**
     * The "#.##" pattern keeps up to two decimals and drops trailing zeros: 3.14159 gives "3.14"
     * and 5.0 gives "5".
     */
    private fun roundOffTwoDecimalPlaces(value: Double?): String {
        val df = DecimalFormat("#.##")
        return df.format(value)
    }
    /**
     * Keeps at most one decimal: 7.26 gives "7.3" and 8.0 gives "8".
     */
    private fun roundToOneDecimalPlace(value: Double): String {
        val df = DecimalFormat("#.#")
        return df.format(value)
    }


    /**
     * Math.rint rounds halves to the even neighbor, so 2.5 gives 2, 3.5 gives 4 and 2.6 gives 3.
     */
    private fun roundDoubleToInteger(doubleValue: Double): Int {
        return Math.rint(doubleValue).toInt()
    }

    companion object {
        /** Back button of the cluster info bubble (showPreviousEvent). */
        @JvmStatic
        fun handleClick(counter: Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, fragment: AllFuelMngFragment, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The cast to an event list is unchecked, so a list holding other element types fails
            // only when showPreviousEvent reads an element.
            @Suppress("UNCHECKED_CAST")
            fragment.showPreviousEvent(counter, firstButton, secondButton, label, container, items as ArrayList<FuelTheftViewsItem>, icon, valueView)
        }
    }
}
