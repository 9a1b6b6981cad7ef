package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.partnerfuelservice.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.partnerfuelservice.model.ResponseObject
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import java.util.ArrayList

class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface, VehicalListInterface,
    OnChartValueSelectedListener {
    private var chart: LineChart? = null
    private val apiService by lazy(PartnerFuelWithFilterActivityApiService)

    var mPref: SharedPreferenceUtils? = null
    var isComeFromSpecificVehicle = false

    var isOnlySingleVehicleConnected: Boolean = false


    /**
     * The adapter gets the list object present on first access; changes inside that list are
     * shared, but assigning a new list to filterListString later is not seen.
     */
    private val fuelFiltereAdapter: FuelWithFilterAdapter by lazy {
        FuelWithFilterAdapter(this@PartnerFuelWithFilterActivity, filterListString)
    }
    /**
     * Adapter is built on first access and copies the current startDateValue and enddateValue
     * strings, so later reassignments of those fields do not reach it.
     */
    private val eventListAdapter: FilterFuelManagementListAdapter by lazy {
        FilterFuelManagementListAdapter(this@PartnerFuelWithFilterActivity, eventList, startDateValue, enddateValue)
    }
    var countvalue: Int = 0
    var startY: Int = 0

    var defaultDurationText: String = "Today"
    /**
     * These defaults repeat the literals used for param1 and param2 below; changing one does not
     * change the other.
     */
    var defaultparam1Text: String = "Odometer"
    var defaultParam2Text: String = "Fuel Level"

    private var durationSelect: String = ""
    /**
     * Produces eight digits, year then month then day. SimpleDateFormat is not thread-safe, so
     * keep its use on one thread.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    var startDateValue = ""
    var enddateValue = ""
    var selectType = 1

    var value = ""
    var Isvahicle = false
    var durationList = ArrayList<String>()
    private var customerId = ""
    private var token = ""
    private var deviceId = ""
    var vehiclesList = ArrayList<DropDownHelpe>()
    var vehiclesListString = ArrayList<String>()
    var filterListString = ArrayList<String>()
    var eventList = ArrayList<Reports>()
    var sOdometer = ""
    var param1 = "Odometer"
    var param2 = "Fuel Level"
    /**
     * -1 is outside every list index, so it never matches a real entry.
     */
    var mSelectedVehicleIndex = -1

    var isViewVisible = true


    var item: Reports? = null

    var dialog: Dialog? = null

    private val vehicleAdapter: FuelWithFilterVehicleAdapter by lazy {
        FuelWithFilterVehicleAdapter(
            this@PartnerFuelWithFilterActivity, this, vehiclesListString, vehiclesListString
        )
    }

    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(this@PartnerFuelWithFilterActivity)
    }

    private val mAdapter: FuelWithFilterDurationAdapter by lazy {
        FuelWithFilterDurationAdapter(
            this@PartnerFuelWithFilterActivity,
            this, EnumFuelWithFilterDuration.values()
        )
    }

    private var durationSelected: EnumFuelWithFilterDuration? = null

    var set2: LineDataSet? = null
    var set3: LineDataSet? = null


    var enroll = false


    var chasisNo = ""
    var chassisNo2 = ""
    var regNo = ""
    var selectVehicale = ""
    var isShowDefLevel = false
    private var isDateRangeSelected = false

    var viewOnGraphRegisNo = ""
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reports: ArrayList<PartnerFuelChartResponse.ResponseObject.Report>
    lateinit var dialogdurationText: TextView
    lateinit var dialogVehicalText: TextView
    lateinit var dialogparameter1Text: TextView
    lateinit var dialogparameter2Text: TextView
    lateinit var dayRangeInterface: DayRangeInterface
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    var isFromViewOnGraph = false

    /**
     * durationSelect is private; these methods are the only outside access to it.
     */
    fun getDurationSelect(): String {
        return durationSelect
    }

    fun setDurationSelect(durationSelect: String) {
        this@PartnerFuelWithFilterActivity.durationSelect = durationSelect
    }

}
