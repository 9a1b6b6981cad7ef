/*
 * Keeps the alert filter state in fields (date range, sub type, search value, select type) and
 * mirrors it in the filterData Bundle, which the filter sheet receives each time it opens. Tab
 * changes and the sheet's onApply both update the fields and call getAlertLog. getAlertLog posts
 * one request and, on success or failure, refills alertList. showAlerts then builds a fresh
 * adapter for the current alert type.
 */
package `in`.here.volvo.android.alertDashboard.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.adapter.AdapterAlertDashboardDrivingBeh
import `in`.here.volvo.android.alertDashboard.adapter.AdapterAlertFuel
import `in`.here.volvo.android.alertDashboard.adapter.AdapterAlertGeofence
import `in`.here.volvo.android.alertDashboard.adapter.AdapterAlertPredictiveUptime
import `in`.here.volvo.android.alertDashboard.filter.AlertDashboardBottomFilter
import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse
import `in`.here.volvo.android.alertDashboard.model.RequestAlertDashboard
import `in`.here.volvo.android.alertDashboard.model.ResponseAlertDashboard
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Alert log of the connected vehicles, one tab per alert type (driving behaviour, fuel, geofence,
 * predictive uptime), for the vehicles, period and alert sub type picked in the filter sheet. A
 * row opens the alert on a map.
 */
class AlertDashboardActivity : BaseLocaleActivity(), AlertDashboardBottomFilter.BottomFilter {

    /**
     * Tab positions index this array, and tabs are added in this order, so the two must stay
     * aligned.
     */
    private val alertTypes = arrayOf("Driving Behaviour", "Fuel", "Geofence", "Predictive Uptime")
    var alertType = alertTypes[0]
    private var alertSubType = "All Alerts"
    private var searchValue = ""
    /**
     * Sent as a string in each request and stored in filterData for the sheet.
     */
    private var selectType = 1
    /**
     * Dates are yyyyMMdd strings. The request adds the time of day to them.
     */
    private var startDateValue = ""
    private var enddateValue = ""
    private var token = ""
    private var deviceId = ""
    private val secretKey = "YOUR_SECRET_KEY"
    val filterData = bundleOf()
    private val alertList = ArrayList<AlertLogResponse>()

    /**
     * The JvmName keeps this function from clashing with the alertType property's own JVM getter.
     */
    @JvmName("alertTypeFn") fun getAlertType() = alertType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_dashboard)
        supportActionBar?.hide()
        val mPref = SharedPreferenceUtils(this)
        token = mPref.getString("token", "") ?: ""
        // The device id is stored encrypted and is decrypted here, with null turned into an empty
        // string.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "")) ?: ""
        val cal = Calendar.getInstance()
        // Both ends are set to the previous day, so the first request covers that day from 000000
        // to 235959.
        cal.add(Calendar.DATE, -1)
        startDateValue = SimpleDateFormat("yyyyMMdd").format(cal.time)
        enddateValue = startDateValue
        resetFilterData("All Vehicles", "Yesterday")

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
            // The sheet is told the current tab each time it opens.
            filterData.putString("tabSelected", alertType)
            AlertDashboardBottomFilter.newInstance(filterData).show(supportFragmentManager, AlertDashboardBottomFilter.TAG)
        }
        findViewById<RecyclerView>(R.id.rvAlerts).layoutManager = LinearLayoutManager(this)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are added before the listener is attached, so selecting the first tab triggers no
        // fetch. The first fetch comes from the explicit call at the end of onCreate.
        alertTypes.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                alertType = alertTypes[tab.position]
                // A new tab resets the sub type, so the sub type picked under the previous tab is
                // not sent with the new one.
                alertSubType = "All Alerts"
                filterData.putString("subtypeSelect", alertSubType)
                getAlertLog()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        getAlertLog()
    }

    private fun resetFilterData(vehicleTxt: String, durationTxt: String) {
        // Clears the sheet's saved key and value. onApply sets them again after calling this.
        filterData.putInt("currentTab", 0)
        filterData.putString("savedKey", "")
        filterData.putString("savedValue", "")
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putInt("selectType", selectType)
        findViewById<AppCompatTextView>(R.id.tvFilterVehicle).text = vehicleTxt
        findViewById<AppCompatTextView>(R.id.tvFilterDuration).text = durationTxt
    }

    private fun getAlertLog() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // The end timestamp comes before the start one. "All Alerts" is sent as an empty sub type,
        // and the fixed 100 and 0 go out unchanged.
        val request = RequestAlertDashboard(
            RequestAlertDashboard.Request(
                RequestAlertDashboard.Request.RequestData(
                    "${enddateValue}235959", "${startDateValue}000000",
                    if (alertSubType == "All Alerts") "" else alertSubType,
                    alertType, 100, 0, searchValue, selectType.toString()
                )
            )
        )
        // apiClientSecure!! throws if the client has not been built.
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getAlertDashboardData(token, secretKey, deviceId, request)
            .enqueue(object : Callback<ResponseAlertDashboard> {
                override fun onResponse(call: Call<ResponseAlertDashboard>, response: Response<ResponseAlertDashboard>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    alertList.clear()
                    // A missing body or list leaves alertList empty, and the screen shows no data.
                    response.body()?.responseObject?.alertLogResponse?.let { alertList.addAll(it) }
                    // Alerts are sorted newest first before they are shown.
                    alertList.sortWith(AlertTimeLatestToOldestComparator())
                    showAlerts()
                }

                override fun onFailure(call: Call<ResponseAlertDashboard>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Clearing on failure keeps alerts fetched for an earlier filter from showing
                    // under the new one.
                    alertList.clear()
                    showAlerts()
                }
            })
    }

    private fun showAlerts() {
        val list = findViewById<RecyclerView>(R.id.rvAlerts)
        // One click handler serves every adapter. The three adapters with their own click
        // interfaces forward to it.
        val onClick = ClickedPositionListener(alertList, this)
        // The adapter is chosen by alertType when results arrive. Any type not matched here gets
        // the driving-behaviour adapter.
        list.adapter = when (alertType) {
            "Fuel" -> AdapterAlertFuel(this, alertList, object : AdapterAlertFuel.ClickedPositionInterface {
                override fun onPositionClicked(position: Int) = onClick.onPositionClicked(position)
            })
            "Geofence" -> AdapterAlertGeofence(this, alertList, object : AdapterAlertGeofence.ClickedPositionInterface {
                override fun onPositionClicked(position: Int) = onClick.onPositionClicked(position)
            })
            "Predictive Uptime" -> AdapterAlertPredictiveUptime(this, alertList, object : AdapterAlertPredictiveUptime.ClickedPositionInterface {
                override fun onPositionClicked(position: Int) = onClick.onPositionClicked(position)
            })
            else -> AdapterAlertDashboardDrivingBeh(this, alertList, onClick)
        }
        // For example, three alerts show "3 Alerts".
        findViewById<TextView>(R.id.tvAlertCount).text = "${alertList.size} Alerts"
        findViewById<View>(R.id.tvNoData).visibility = if (alertList.isEmpty()) View.VISIBLE else View.GONE
    }

    /** An alert time (epoch ms) as shown on the alert's detail screen. */
    @SuppressLint("SimpleDateFormat")
    fun convertTimestampToString(timestamp: Long): String {
        return try {
            // Full month name, two-digit day, year, and a 12-hour time with AM/PM, in the default
            // locale.
            SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault()).format(Date(timestamp))
        } catch (e: Exception) {
            "Invalid Timestamp"
        }
    }

    /**
     * The alertType parameter hides the field of the same name and sets only the sub type. The
     * selected tab is not changed.
     */
    override fun onApply(
        vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String?,
        endDate: String?, selectType: Int, alertType: String
    ) {
        this.selectType = selectType
        // A value shaped "name-id" is shown by name and searched by id.
        searchValue = if (value.contains("-")) value.substringAfterLast("-") else value
        // A null or empty date keeps the range already in use.
        if (!startDate.isNullOrEmpty()) startDateValue = startDate
        if (!endDate.isNullOrEmpty()) enddateValue = endDate
        alertSubType = alertType
        // resetFilterData must run before the puts below, because it blanks savedKey and
        // savedValue.
        resetFilterData(if (value.contains("-")) value.substringBeforeLast("-") else vehicleTxt, durationTxt)
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("startDate", startDateValue)
        filterData.putString("endDate", enddateValue)
        filterData.putString("subtypeSelect", alertSubType)
        getAlertLog()
    }
}
