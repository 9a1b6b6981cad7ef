/*
 * Draws one vehicle's fuel or AdBlue level over a time window and lists that window's events below
 * the graph. The window is held in startStamp and endStamp, which are set from onCreate's extras,
 * the duration presets in applyFilter, or the date picker callbacks. The vehicle comes from the
 * list getVehicleList loads. applyFilter needs a chassis number before it calls sendChartRequest,
 * which posts the chart request and starts sendChartListRequest alongside it; drawChart renders
 * the chart reply. A customer with a single vehicle has it picked and drawn as soon as the list
 * arrives.
 */
package `in`.here.volvo.android.fuelmanagement.graph

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListAdBlueResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListRequest
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.EletChartListResponse
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.FuelChartRequest
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.FuelChartRequestAdBlue
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.FuelChartResponse
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownResponse
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.MyMarkerView
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Fuel (or AdBlue, with "isFromAdBlue") level graph of one vehicle over a period, with the refill
 * and drain events of that period below it. Opened from Our Services, or from an event's "view on
 * graph" with the vehicle and window in the extras.
 */
class FuelWithFilterActivity : BaseLocaleActivity(), DayRangeInterface, DayRangeWithTimeInterface,
    VehicalListInterface {

    /**
     * Created on first use; every call goes through ?., so a null service sends nothing.
     */
    private val apiService by lazy { FuelWithFilterApiServiceFactory() }
    /**
     * dateFormat makes day parts and stampFormat whole window stamps.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private val stampFormat = SimpleDateFormat("yyyyMMddHHmmss")
    private var token = ""
    private var deviceId = ""
    /**
     * Decrypted in onCreate and used only in the vehicle list request.
     */
    private var customerId = ""
    /**
     * Empty until a vehicle is picked; applyFilter refuses to draw without it.
     */
    private var chassisNo = ""
    private var vehicleName = ""
    private var isFromAdBlue = false
    /** The window asked for, as yyyyMMddHHmmss. */
    private var startStamp = ""
    private var endStamp = ""
    /**
     * The duration label shown above the graph.
     */
    private var durationText = EnumFuelWithFilterDuration.TODAY.model
    private val vehiclesList = ArrayList<String>()
    /**
     * Holds the chosen duration preset that applyFilter reads.
     */
    private lateinit var durationAdapter: FuelWithFilterDurationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_with_filter)
        supportActionBar?.hide()
        val mPref = SharedPreferenceUtils(this)
        token = mPref.getString("token", "") ?: ""
        // Both ids are decrypted with OurServicesActivity.CryptoAES, giving empty strings when
        // that returns null.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "")) ?: ""
        customerId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("custId", "")) ?: ""
        isFromAdBlue = intent.getBooleanExtra("isFromAdBlue", false)
        findViewById<AppCompatTextView>(R.id.tvHeader).text = if (isFromAdBlue) "AdBlue Graph" else "Fuel Graph"
        findViewById<AppCompatTextView>(R.id.tvFuelLevelTitle).text = if (isFromAdBlue) "AdBlue Level (L)" else "Fuel Level (L)"

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.llFilterOpen).setOnClickListener { setViewVisible(true) }
        findViewById<AppCompatTextView>(R.id.tvVehicle).setOnClickListener {
            val list = findViewById<RecyclerView>(R.id.rvVehicle)
            list.visibility = if (list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<AppCompatTextView>(R.id.tvApply).setOnClickListener { applyFilter() }

        durationAdapter = FuelWithFilterDurationAdapter(this, this, this, EnumFuelWithFilterDuration.values(), "Fuel")
        durationAdapter.selectedItem = EnumFuelWithFilterDuration.TODAY
        findViewById<RecyclerView>(R.id.rvDuration).apply {
            layoutManager = LinearLayoutManager(this@FuelWithFilterActivity)
            adapter = durationAdapter
        }
        findViewById<RecyclerView>(R.id.rvVehicle).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvEvents).layoutManager = LinearLayoutManager(this)

        // From "view on graph", the window is the given days plus the given times, with defaults
        // that cover whole days, so no sTime means a 000000 start; the graph is requested at once
        // and the panel stays hidden.
        if (intent.getStringExtra("isFromViewOnGraph") == "Yes") {
            chassisNo = intent.getStringExtra("chasisNo") ?: ""
            vehicleName = intent.getStringExtra("regNumberSel").takeUnless { it.isNullOrEmpty() } ?: chassisNo
            startStamp = (intent.getStringExtra("filterStartDate") ?: "") + (intent.getStringExtra("sTime") ?: "000000")
            endStamp = (intent.getStringExtra("filterEndDate") ?: "") + (intent.getStringExtra("eTime") ?: "235959")
            // The label reads "newStartDate - newEndDate", or is empty without newStartDate.
            durationText = intent.getStringExtra("newStartDate")?.let { it + " - " + intent.getStringExtra("newEndDate") } ?: ""
            showSelection()
            sendChartRequest()
        } else {
            // Otherwise the panel opens on the Today window and nothing is drawn until the user
            // applies.
            setTodayWindow()
            setViewVisible(true)
        }
        // Loaded in both cases; the automatic pick happens only while no chassis number is set.
        getVehicleList()
    }

    /** Shows or hides the filter panel (vehicle, duration, apply). */
    fun setViewVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(R.id.llFilter).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** The vehicle picked in the vehicle list. */
    fun setChassisNo(chassisNo: String) {
        this.chassisNo = chassisNo
        findViewById<RecyclerView>(R.id.rvVehicle).visibility = View.GONE
    }

    /**
     * The picked name is shown in the vehicle field and used as the label on the next
     * showSelection.
     */
    override fun selectedDays(str: String, pos: Int) {
        vehicleName = str
        findViewById<AppCompatTextView>(R.id.tvVehicle).text = str
    }

    /** "Today" is the last 24 hours up to now. */
    private fun setTodayWindow() {
        // The 24 hours up to now: at 14:30, the start is 14:30 the day before, not midnight.
        val now = Calendar.getInstance()
        endStamp = stampFormat.format(now.time)
        now.add(Calendar.DATE, -1)
        startStamp = stampFormat.format(now.time)
        durationText = EnumFuelWithFilterDuration.TODAY.model
    }

    /**
     * The end is set to 23:59:59 endDaysBack days ago, then the calendar moves back by the
     * difference so the start lands daysBack days ago at 00:00:00.
     */
    private fun setDaysWindow(daysBack: Int, endDaysBack: Int) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -endDaysBack)
        endStamp = dateFormat.format(cal.time) + "235959"
        cal.add(Calendar.DATE, -(daysBack - endDaysBack))
        startStamp = dateFormat.format(cal.time) + "000000"
    }

    private fun applyFilter() {
        // Other presets leave the window the date picker callbacks set.
        when (durationAdapter.selectedItem) {
            EnumFuelWithFilterDuration.TODAY -> setTodayWindow()
            // (1,1) puts both stamps on yesterday, 000000 to 235959; (6,0) runs from six days ago
            // at 000000 to today at 235959, seven calendar days counting today, and (9,0) covers
            // ten.
            EnumFuelWithFilterDuration.YESTERDAY -> { setDaysWindow(1, 1); durationText = EnumFuelWithFilterDuration.YESTERDAY.model }
            EnumFuelWithFilterDuration.Last_7_Days -> { setDaysWindow(6, 0); durationText = EnumFuelWithFilterDuration.Last_7_Days.model }
            EnumFuelWithFilterDuration.Last_10_Days -> { setDaysWindow(9, 0); durationText = EnumFuelWithFilterDuration.Last_10_Days.model }
            else -> {}
        }
        // The window is already set; without a vehicle only a toast shows and the panel stays
        // open.
        if (chassisNo.isEmpty()) {
            showShortToast("Select Vehicle First")
            return
        }
        setViewVisible(false)
        showSelection()
        sendChartRequest()
    }

    private fun showSelection() {
        findViewById<AppCompatTextView>(R.id.tvSelectedVehicle).text = vehicleName
        findViewById<AppCompatTextView>(R.id.tvSelectedDuration).text = durationText
        findViewById<AppCompatTextView>(R.id.tvVehicle).text = vehicleName
    }

    /**
     * For a single day both stamps fall on startDate; the label shows the start day.
     */
    override fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean) {
        startStamp = dateFormat.format(startDate) + "000000"
        endStamp = dateFormat.format(if (isDateRange) endDate else startDate) + "235959"
        durationText = SimpleDateFormat("dd MMM yyyy").format(startDate)
    }

    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean, starTime: String, endTime: String) {
        // Either date being null leaves the previous window.
        if (startDate == null || endDate == null) return
        // The times are appended as given after the yyyyMMdd day.
        startStamp = dateFormat.format(startDate) + starTime
        endStamp = dateFormat.format(endDate) + endTime
        val shown = SimpleDateFormat("dd MMM yyyy")
        durationText = shown.format(startDate) + " - " + shown.format(endDate)
    }

    override fun setPreviousTimeValue() {}

    /** The customer's vehicles for the vehicle list; a single vehicle is picked and drawn at once. */
    private fun getVehicleList() {
        val request = FuelManagementDropdownRequest(
            FuelManagementDropdownRequest.Request(
                FuelManagementDropdownRequest.Request.RequestData(customerId, "Vehicle", "", "", true)
            )
        )
        // Asks for the customer's "Vehicle" dropdown.
        apiService?.getFuelManagementDropdownData(token, getSecretKey() ?: "", deviceId, request)
            ?.enqueue(object : Callback<FuelManagementDropdownResponse> {
                override fun onResponse(call: Call<FuelManagementDropdownResponse>, response: Response<FuelManagementDropdownResponse>) {
                    // With no body or helpers, the list isn't built and no message shows.
                    val helpers = response.body()?.responseObject?.dropDownHelpers ?: return
                    vehiclesList.clear()
                    // value is preferred over name when it is non-empty.
                    helpers.forEach { vehiclesList.add(if (it.value.isNullOrEmpty()) it.name else it.value) }
                    val adapter = FuelWithFilterVehicleAdapter(
                        this@FuelWithFilterActivity, this@FuelWithFilterActivity, vehiclesList, ArrayList(vehiclesList), "Fuel"
                    )
                    findViewById<RecyclerView>(R.id.rvVehicle).adapter = adapter
                    // Runs only for a lone vehicle with none set; "KA01-C123" gives name "KA01"
                    // and chassis "C123", and an entry without a dash gives both the same.
                    if (vehiclesList.size == 1 && chassisNo.isEmpty()) {
                        val parts = vehiclesList[0].split("-")
                        vehicleName = parts[0]
                        chassisNo = if (parts.size > 1) parts[1] else parts[0]
                        adapter.selectedItem = vehicleName
                        // Draws with the preset chosen in the adapter, which is Today at start.
                        applyFilter()
                    }
                }

                override fun onFailure(call: Call<FuelManagementDropdownResponse>, t: Throwable) {
                    showShortToast(t.message ?: "")
                }
            })
    }

    private fun sendChartRequest() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // One callback serves both chart calls; the progress dialog is hidden only here, while the
        // event list loads on its own.
        val callback = object : Callback<FuelChartResponse> {
            override fun onResponse(call: Call<FuelChartResponse>, response: Response<FuelChartResponse>) {
                ProgressDialogUtils.getInstance().hideProgress()
                drawChart(response.body()?.responseObject?.reports?.filterNotNull() ?: emptyList())
            }

            override fun onFailure(call: Call<FuelChartResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                showShortToast(t.message ?: "")
            }
        }
        val secret = getSecretKey() ?: ""
        if (isFromAdBlue) {
            apiService?.chartAdBlue(
                token, secret, deviceId,
                FuelChartRequestAdBlue(FuelChartRequestAdBlue.Request(FuelChartRequestAdBlue.Request.RequestData(chassisNo, endStamp, startStamp)))
            )?.enqueue(callback)
        } else {
            apiService?.chart(
                token, secret, deviceId,
                FuelChartRequest(FuelChartRequest.Request(FuelChartRequest.Request.RequestData(chassisNo, endStamp, startStamp)))
            )?.enqueue(callback)
        }
        // The event list is requested right away, without waiting for the chart.
        sendChartListRequest()
    }

    private fun drawChart(reports: List<FuelChartResponse.ResponseObject.Report>) {
        val chart = findViewById<LineChart>(R.id.chart)
        chart.clear()
        // tvNoData shows for an empty reply, and the graph is left cleared.
        findViewById<View>(R.id.tvNoData).visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
        if (reports.isEmpty()) return
        val entries = ArrayList<Entry>()
        val labels = ArrayList<String>()
        val timeFormat = SimpleDateFormat("dd MMM HH:mm")
        // x is the reading's index, not its time, so points are evenly spaced whatever the gaps
        // between readings, and the labels follow the same index.
        reports.forEachIndexed { i, report ->
            val level = if (isFromAdBlue) report.defLevel else report.fuelLevelInLtrs ?: report.fuelLevel
            entries.add(Entry(i.toFloat(), (level ?: 0.0).toFloat()))
            labels.add(
                try {
                    // eventDateTime is read as yyyyMMddHHmmss and shown as "dd MMM HH:mm"; an
                    // unreadable one gives a blank label, but its point is still drawn.
                    timeFormat.format(stampFormat.parse(report.eventDateTime ?: "")!!)
                } catch (e: Exception) {
                    ""
                }
            )
        }
        val set = LineDataSet(entries, if (isFromAdBlue) "AdBlue Level" else "Fuel Level")
        set.color = Color.rgb(13, 59, 133)
        set.setDrawCircles(false)
        set.setDrawValues(false)
        chart.description.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels.toTypedArray())
        chart.axisRight.isEnabled = false
        val marker = MyMarkerView(this, R.layout.custom_marker_view)
        marker.chartView = chart
        chart.marker = marker
        chart.data = LineData(set)
        chart.invalidate()
    }

    /** The refill and drain (or AdBlue refill) events of the window, as a list under the graph. */
    private fun sendChartListRequest() {
        val request = EletChartListRequest(EletChartListRequest.Request(EletChartListRequest.Request.RequestData(chassisNo, endStamp, startStamp)))
        val secret = getSecretKey() ?: ""
        val list = findViewById<RecyclerView>(R.id.rvEvents)
        if (isFromAdBlue) {
            apiService?.chartListAdBlue(token, secret, deviceId, request)
                ?.enqueue(object : Callback<EletChartListAdBlueResponse> {
                    override fun onResponse(call: Call<EletChartListAdBlueResponse>, response: Response<EletChartListAdBlueResponse>) {
                        // A missing body gives an empty list; the adapter also gets the window
                        // stamps.
                        val reports = response.body()?.responseObject?.reports ?: arrayListOf()
                        list.adapter = FilterFuelManagementAdBlueListAdapter(this@FuelWithFilterActivity, reports, startStamp, endStamp)
                    }

                    override fun onFailure(call: Call<EletChartListAdBlueResponse>, t: Throwable) {
                        // On failure the old list is removed, so it can't be mistaken for this
                        // window's events.
                        list.adapter = null
                        showShortToast(t.message ?: "")
                    }
                })
        } else {
            apiService?.chartList(token, secret, deviceId, request)
                ?.enqueue(object : Callback<EletChartListResponse> {
                    override fun onResponse(call: Call<EletChartListResponse>, response: Response<EletChartListResponse>) {
                        val reports = response.body()?.responseObject?.reports ?: arrayListOf()
                        list.adapter = FilterFuelManagementListAdapter(this@FuelWithFilterActivity, reports, startStamp, endStamp)
                    }

                    override fun onFailure(call: Call<EletChartListResponse>, t: Throwable) {
                        list.adapter = null
                        showShortToast(t.message ?: "")
                    }
                })
        }
    }
}
