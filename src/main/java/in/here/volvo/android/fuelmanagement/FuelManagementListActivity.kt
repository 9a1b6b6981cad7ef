/*
 * Shows a list of fuel events that arrive as a JSON extra, inside a screen with a header, a
 * notification badge and a bottom navigation bar. onCreate reads the session values from
 * preferences, fills the header and badge, and then calls setBottomView, viewInitialization and
 * manageView in that order. manageView parses the "fuel_mng_data" extra and passes its
 * fuelTheftViews list to setFuelFillData, which sets the event-count label and attaches a
 * FuelManagementListAdapter to the RecyclerView. Each step runs inside a try block whose catch
 * does nothing, so a failure leaves the screen only partly filled rather than closing it.
 */
package `in`.here.volvo.android.fuelmanagement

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
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventResponse
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class FuelManagementListActivity : VECVBaseLocaleActivity() {
    var fuelManagementListAdapter: FuelManagementListAdapter? = null
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * count is the badge text and is copied once from MyConstants.notiCount in onCreate, so the
     * badge does not change while this screen is open.
     */
    var count = ""
    /**
     * Nothing in this class assigns countvalue, so the bell screen opened from ivNoti1 receives 0
     * unless another class sets it.
     */
    var countvalue = 0
    var enroll = false
    /**
     * This default is the suffix of the count label until manageView replaces it with the
     * "tab_type" extra.
     */
    var tab_type = "Total Events"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_fuel_management_list)
            // The !! throws if getString returns null, which skips the rest of onCreate because
            // every step shares one try block.
            token = SharedPreferenceUtils(this).getString("token", "")!!
            // The device id and the customer id are stored encrypted and are decrypted here with
            // CryptoAES, while the token is read as stored.
            deviceId =
                OurServicesActivity.CryptoAES.decrypt(
                    SharedPreferenceUtils(
                        this
                    ).getString("deviceid", "")
                )
            customerId =
                OurServicesActivity.CryptoAES.decrypt(
                    SharedPreferenceUtils(this).getString(
                        "custId",
                        ""
                    )
                )
            enroll =
                SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            count = MyConstants.notiCount
            // toUpperCase uses the device's default locale.
            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                resources.getString(R.string.txtFuelManagement).toString().toUpperCase()
            findViewById<TextView>(R.id.txt_noti_count).text = count
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)

            // If any of these three calls throws outside its own try block, the calls after it are
            // skipped.
            setBottomView()
            viewInitialization()
            manageView()
        } catch (e: Exception) {
        }
    }

    private fun manageView() {
        // The listener is set before the try block, so the down arrow still closes the screen when
        // the extras are missing or cannot be parsed.
        findViewById<ImageView>(R.id.ivDownArrow).setOnClickListener {
            finish()
        }
        try {
            // A missing "tab_type" extra throws at the !!, so neither the label nor the list is
            // set. Otherwise the label shows "0 <tab_type>" until setFuelFillData finds events.
            tab_type = intent.getStringExtra("tab_type")!!
            findViewById<TextView>(R.id.tvTotalEvents2).text = "0 " + tab_type
            val fuelManagementEventResponse =
                Gson().fromJson<FuelManagementEventResponse>(
                    intent.getStringExtra("fuel_mng_data"),
                    FuelManagementEventResponse::class.java
                )
            // A null response or responseObject throws and is swallowed. A null reports yields a
            // null list.
            setFuelFillData(fuelManagementEventResponse!!.responseObject!!.reports?.fuelTheftViews)
        } catch (e: Exception) {
        }
    }


    private fun setFuelFillData(refillList: List<FuelTheftViewsItem>?) {
        try {
            // A null list throws here, before the adapter is created. An empty list shows
            // noDataFoundTv2 and keeps the "0" label. For example, 4 events with tab_type "Total
            // Events" give "4 Total Events".
            if (refillList!!.size > 0) {
                findViewById<TextView>(R.id.tvTotalEvents2).text =
                    "" + refillList.size + " " + tab_type
            } else {
                findViewById<TextView>(R.id.noDataFoundTv2).visibility = View.VISIBLE
            }
            // The adapter gets a mutable copy so that refreshData can append to it. It is given
            // tabType 3 and empty start and end dates.
            fuelManagementListAdapter = FuelManagementListAdapter(
                this,
                refillList.toMutableList(),
                3,
                "",
                ""
            )
            findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist).setAdapter(
                fuelManagementListAdapter
            )
        } catch (e: Exception) {
        }
    }


    private fun viewInitialization() {
        try {
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                startActivity(
                    Intent(
                        this@FuelManagementListActivity,
                        BellIconInitActivity::class.java
                    ).putExtra("countvalue", countvalue)
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks Fleet Monitoring as the current tab with a red icon and primary-colour text. The other
     * tabs get grey icons, a blue-grey tint and dark-blue text.
     */
    override fun setBottomView() {
        try {

            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.fleetred)
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
        } catch (e: Exception) {
        }
    }
}
