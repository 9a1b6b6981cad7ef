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

class AllFuelMngFragment : Fragment(), OnMapReadyCallback,
    FuelManagementDataInterface, CompoundButton.OnCheckedChangeListener {
    var currentPagecount = 1
    /**
     * Seconds since the epoch, captured when the fragment is constructed.
     */
    var prev: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    var secretkey = "<secret-key>"
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var deviceId: String = ""
    var tipWindow: TooltipWindow? = null
    var fuelManagementDataInterface: FuelManagementDataInterface? = null
    var startY = 0
    var isViewVisible = true
    private var totalCount: Int = 0
    var fuelResponseList: ArrayList<FuelTheftViewsItem>? = null
    var isViewAll = false
    var isApiDataReceived = false;
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    var currentVisibleCountonList: Int = 0
    var isPaginate = false
    var isTextShowing = false
    var isTextShowingBlue = false

    var isMapLLVisible = false
    lateinit var scrollUpdater: OnscrollUpdate
    private var mGoogleMap: GoogleMap? = null
    lateinit var llManager: LinearLayoutManager
    var fuelManagementListAdapter: FuelManagementListAdapter? = null
    var totalVol = 0.0
    var fuelFillCount = 0
    private var clusterManager: ClusterManager<FuelTheftViewsItem>? = null

    var geoCoordinatesList = java.util.ArrayList<LatLng>()
    private var overlayDialog: PopupWindow? = null
    private val REQUEST_CODE_ASK_PERMISSIONS = 1

    var sortingType = ""
    var sortingMethod = ""

    var type = 1
    var value = ""
    var startDate = ""
    var endDate = ""
    var threshold = ""
    var totalPageCount = 0
    var isApiCalledFirstTime = true
    var limit = 10
    private var isFirstTime = true

    lateinit var fuelManagementActivity: FuelManagementActivity


    /**
     * This formatter is shared, and SimpleDateFormat is not thread-safe, so it is used only from
     * the main thread here.
     */
    @SuppressLint("SimpleDateFormat")
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    var isFromReset = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_all_fuel_mng, container, false)
    }

    @SuppressLint("SimpleDateFormat")
    private fun calculateStartandEndDate(fuelEventType: Int) {
        val cal: Calendar = Calendar.getInstance()
        val currDate: Calendar = Calendar.getInstance()
        try {
            when (fuelEventType) {
                // Fuel event types 0 and 1 span seven days ending yesterday, e.g. on day 15 the
                // start is day 8 and the end is day 14, both formatted as yyyyMMdd.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception during setup is swallowed, which can leave the view partly initialised.
        try {
            super.onViewCreated(view, savedInstanceState)
            fuelManagementDataInterface = this
            threshold = ""
            sortingType = ""
            sortingMethod = ""
            mPref = SharedPreferenceUtils(context)
            token = mPref?.getString("token", "").toString()
            val deviceidd = mPref?.getString("deviceid", "")
            // The stored device id is encrypted and is decrypted before use.
            val data = deviceidd?.let { OurServicesActivity.CryptoAES.decrypt(it) }
            deviceId = data.toString()
            mPref?.putString("CLICKEDONDETAIL", "")
            if (isAdded && activity != null) {
                // Casting requires the host activity to be a FuelManagementActivity. Any other
                // host throws, and the exception is swallowed below.
                val isSpecificVehicle = (activity as FuelManagementActivity).isComeFromSpecificVehicle()
                initialize()

                if (mPref?.getString("CLICKEDONDETAIL", "") != "YES") {
                    // Default range is yesterday for both start and end. It stays in effect only
                    // until the specific-vehicle date or the delayed filter overwrites it below.
                    val cal: Calendar = Calendar.getInstance()
                    cal.add(Calendar.DATE, -1)

                    val date1 = cal.time
                    startDate = dateFormat.format(date1)

                    val date2 = cal.time
                    endDate = dateFormat.format(date2)
                }

                resetValue()
                if (isSpecificVehicle) {
                    // FUELDATETOAPI holds epoch milliseconds as text. A non-numeric value makes
                    // toLong throw before convertDate runs, so the outer catch skips viewInit and
                    // the tooltip setup.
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
                viewInit()
                tipWindow = TooltipWindow(requireContext())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a single-day range from epoch milliseconds in the device's default time zone. Start
     * and end hold the same yyyyMMdd day.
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

}
