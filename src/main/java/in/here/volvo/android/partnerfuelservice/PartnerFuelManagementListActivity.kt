/*
 * Shows a list of fuel-management event reports that arrive as JSON in the launching Intent.
 * onCreate reads session values from shared preferences, fills the notification badge, wires the
 * bottom navigation, then calls viewInitialization and manageView in that order. manageView reads
 * the "tab_type" label and the "fuel_mng_data" JSON, parses it with Gson and passes the
 * advanceFuelResponse list to setFuelFillData. setFuelFillData writes the count header and binds
 * the RecyclerView adapter, while setBottomView marks the fleet monitoring tab as active.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventResponse
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.partnerfuelservice.model.ResponseObject
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.util.ArrayList

class PartnerFuelManagementListActivity:VECVBaseLocaleActivity() {
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    var fuelManagementListAdapter: PartnerFuelManagementListAdapter? = null
    var countvalue = 0
    var count: String = ""
    var enroll: Boolean = false
    /**
     * Default label, replaced by the "tab_type" extra in manageView and shown after the event
     * count, e.g. "5 Total Events".
     */
    var tab_type:String="Total Events"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_management_list)
        token = SharedPreferenceUtils(this).getString("token", "")
        // The device id is stored encrypted in the preferences.
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid", ""))
        customerId = SharedPreferenceUtils(this).getString("custId", "")
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // The badge text is taken as-is from MyConstants.notiCount, not from the parsed reports.
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).setText(count)
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
        setBottomView()
        viewInitialization()
        manageView()
    }
    private fun manageView() {
        findViewById<ImageView>(R.id.ivDownArrow).setOnClickListener {
            finish()
        }

        // Every step of reading and parsing sits in this try, so a missing extra, malformed JSON,
        // a null responseObject or a null report list ends here and leaves the screen with
        // whatever was already set.
        try {
            tab_type = intent.getStringExtra("tab_type")!!
            // The header is written as "0 <tab_type>" before parsing, so a later parse failure or
            // an empty list still shows a zero count.
            findViewById<TextView>(R.id.tvTotalEvents2).setText("0 "+tab_type)
            val tempData = intent.getStringExtra("fuel_mng_data")
            val gson = Gson()
            val fuelManagementEventRequest: FuelManagementEventResponse = gson.fromJson(tempData, FuelManagementEventResponse::class.java)
            val response: ResponseObject = fuelManagementEventRequest.responseObject!!
            setFuelFillData(response.advanceFuelResponse)
        } catch (ex: Exception) {
        }
    }

    private fun setFuelFillData(response: ArrayList<Reports>?) {
        // A null list throws here and is caught by manageView. With 4 reports the header becomes
        // "4 Total Events"; with none, the header keeps its "0" text and the no-data message is
        // shown.
        if (response!!.size > 0) {
            findViewById<TextView>(R.id.tvTotalEvents2).setText(""+response.size+" "+tab_type)
        } else {
            findViewById<TextView>(R.id.noDataFoundTv2).visibility = View.VISIBLE
        }
        // The adapter is bound in both branches, so an empty list gives an empty RecyclerView
        // under the no-data message.
        fuelManagementListAdapter = PartnerFuelManagementListAdapter(this, response,3, "","")
        findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).adapter = fuelManagementListAdapter
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            // Opens the alerts screen with countvalue, which this class never changes from 0.
            startActivity(Intent(this, UserAlertsActivity::class.java).putExtra("countvalue", countvalue))
        }
    }

    /**
     * Called from onCreate after setupBottomNavigationControls; every other tab gets a grey icon
     * and dark blue text, and fleet monitoring gets the red icon and colorPrimary text to mark it
     * as the current section.
     */
    override fun setBottomView() {
        findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
        findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
        )
        findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
        findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.fleetred)
        findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.colorPrimary))

        findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
    }
}
