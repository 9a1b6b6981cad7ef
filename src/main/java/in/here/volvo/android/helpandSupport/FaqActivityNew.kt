/*
 * Shows the FAQ list for one category, named by the intent extra CAT_NAME, and also hosts the
 * app's bottom navigation bar with its pop-up menus. onCreate sets the layout, then
 * viewInitialization reads the extras and preferences, shows a progress dialog and starts
 * ApiForTopFaqs; only after that does onclick wire the listeners, and setBottomview styles the bar
 * last. The request runs asynchronously through Retrofit, and its callback hides the progress
 * dialog and fills rvFaqsList or reports an error. The listeners share countvalue, which is
 * forwarded to every screen they launch, and isFleetMonitoringOpen, which tracks the
 * fleet-monitoring menu.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseFaq
import `in`.here.volvo.android.modelServer.PojoFaqDetails
import `in`.here.volvo.android.productivityservices.fleet_improvement.FleetImprovementActivity
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_faq_new.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaqActivityNew : BaseLocaleActivity() {

    /**
     * Category name taken from the CAT_NAME extra; it is shown as the header and sent as the only
     * request field, and it stays "" when the extra is absent.
     */
    var catname: String = ""
    /**
     * Assigned in viewInitialization before the request is enqueued; the 401 branch of the
     * callback dereferences it with !!.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Read from preferences under "token" and passed with deviceId and secretkey as the first
     * arguments of GetFaqDetails.
     */
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""
    /**
     * Holds the enqueued FAQ call once ApiForTopFaqs has run.
     */
    var faqPojo: Call<ResponseFaq>? = null
    /**
     * Comes from the "countvalue" extra and defaults to 0; it is forwarded unchanged to every
     * launched screen, and a value of 0 stops fleet tracking from opening.
     */
    var countvalue: Int = 0
    /**
     * Toggled by llFleetMonitoring; the hotspot and dashboard entries reset it to false so the
     * menu starts closed on return.
     */
    var isFleetMonitoringOpen: Boolean = false
    /**
     * Notification count string from MyConstants, shown in txt_noti_count.
     */
    var count:String = ""
    /**
     * The layout must be set before any synthetic view is touched. Because viewInitialization runs
     * before onclick, the request is already in flight before any listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_new)
        viewInitialization()
        onclick()
        setBottomview()
    }

    /**
     * Marks Help as the selected tab (colorPrimary tint, Home greyed) and shows the bar variant
     * without Home. Several listeners call it again so the bar is back in this state before they
     * leave the screen.
     */
    private fun setBottomview() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        rlbottomViewWithHome.visibility = View.GONE
        rlbottomViewWithoutHome.visibility = View.VISIBLE

        ivHelp.setImageResource(R.drawable.help_icon)
        ivHelp.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
        tvHelp.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Three pop-up menus (llUptime, llECabinate, FleetMonitoringSelection) share the
     * layoutAboveCard overlay. Each opener shows its menu, mostly with the overlay, and each
     * navigating or closing entry hides them again.
     */
    private fun onclick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivNoti1.setOnClickListener {
            val intent = Intent(this@FaqActivityNew, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        // Both branches hide the uptime and knowledge menus and the overlay, so at most the
        // fleet-monitoring selection is visible afterwards. This menu opens without
        // layoutAboveCard.
        llFleetMonitoring.setOnClickListener {
            if (isFleetMonitoringOpen) {
                isFleetMonitoringOpen = false
                llUptime.visibility = View.GONE
                llECabinate.visibility = View.GONE
                layoutAboveCard.visibility = View.GONE
                FleetMonitoringSelection.visibility = View.GONE

            } else {
                isFleetMonitoringOpen = true
                llUptime.visibility = View.GONE
                llECabinate.visibility = View.GONE
                layoutAboveCard.visibility = View.GONE
                FleetMonitoringSelection.visibility = View.VISIBLE
            }
        }
        // Closes the uptime menu, restyles the bar with Home highlighted and the other tabs
        // greyed, then opens FuelManagementActivity without finishing this screen.
        llFleetManagement.setOnClickListener {

            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE

            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))

            ivHome.setImageResource(R.drawable.homered)
            tvHome.setTextColor(resources.getColor(R.color.colorPrimary))

            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)

            ivFleetMonitoring.setImageResource(R.drawable.fleetnew)
            ivFleetTracking.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))

            startActivity(Intent(this,FuelManagementActivity::class.java).putExtra("countvalue",countvalue))

        }
        // Collapses every menu and clears the flag before launching, so the screen is tidy when
        // the user comes back.
        llhotspotzone.setOnClickListener {
            isFleetMonitoringOpen = false
            llUptime.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            startActivity(Intent(this, HotSpotZoneActivity::class.java).putExtra("countvalue", countvalue))
        }
        llFleetdashboard.setOnClickListener {
            isFleetMonitoringOpen = false
            llUptime.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            startActivity(Intent(this, FleetDBActivity::class.java).putExtra("countvalue", countvalue))
        }

        // Tracking opens only when countvalue is non-zero. If the activity was started without a
        // "countvalue" extra, countvalue is 0 and the tap only resets the bar and closes the
        // uptime menu.
        llfleetTracking.setOnClickListener {
            setBottomview()
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE

            if (countvalue != 0) {
                startActivity(Intent(this, ActivityTrackFleet::class.java).putExtra("countvalue", countvalue))
            }
        }

        // finish() removes this screen from the back stack, so Back from the dashboard does not
        // return here.
        llHome.setOnClickListener {
            setBottomview()
            startActivity(Intent(this@FaqActivityNew, DashBoardHomeActivity::class.java))
            finish()
        }

        // Opens the uptime menu with its overlay, closes the fleet-monitoring selection,
        // highlights the uptime tab, greys Home and the tracking and monitoring tabs, and makes
        // ivNoti1 visible.
        llUptimeManagement.setOnClickListener {
            llUptime.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
            FleetMonitoringSelection.visibility = View.GONE
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)
            tvUptimeManagement.setTextColor(resources.getColor(R.color.colorPrimary))

            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))

            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)

            ivFleetMonitoring.setImageResource(R.drawable.fleetnew)
            ivFleetTracking.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))

            ivNoti1.visibility = View.VISIBLE

        }

        // Switches to the bar variant without Home and hides the uptime and fleet-monitoring menus
        // with the overlay; llClose reverses the bar switch.
        rlMore.setOnClickListener {
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            rlbottomViewWithHome.visibility = View.GONE
            rlbottomViewWithoutHome.visibility = View.VISIBLE
        }
        // Restores the bar with Home, closes the knowledge menu and returns the knowledge-centre
        // tab to its unselected tint.
        llClose.setOnClickListener {
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
        }

        // Closes the knowledge menu and resets its tab before launching FleetImprovementActivity.
        llFleetImprovement.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
            startActivity(Intent(this@FaqActivityNew, FleetImprovementActivity::class.java).putExtra("countvalue", countvalue))
        }
        // Opens the knowledge menu with the overlay and tints its tab colorPrimaryDark as the
        // selected state.
        llKnowledgeCentre.setOnClickListener {

            llECabinate.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }
        // The four knowledge entries share one flow: close the menu, reset the tab, restore the
        // Help bar, read the cached list stored under a section key, and hand it over as JSON with
        // a header string.
        llECabVehicle.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            // The key "VEHICLE" selects which cached list is read; each of the other three entries
            // uses its own key.
            var list = SharedPreferenceUtils.getInstance(this).getECabinateList("VEHICLE")
            // The anonymous TypeToken subclass keeps the full generic type List<ECabDataResponse>,
            // which Gson's toJson(Object, Type) uses to serialise the elements.
            var doctorListString = Gson().toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.getType())

            // ECabinateActivity receives the list only as the ECAB_LIST_DATA JSON string, with
            // HEADER_VALUE as its title.
            startActivity(Intent(this@FaqActivityNew, ECabinateActivity::class.java).putExtra("ECAB_LIST_DATA", doctorListString).putExtra("HEADER_VALUE", getString(R.string.tvVehicle)).putExtra("countvalue",countvalue))

        }

        // Same flow as the vehicle entry, using the "MAINTENANCE" key and the maintenance header.
        llECabMaintenance.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            var list = SharedPreferenceUtils.getInstance(this).getECabinateList("MAINTENANCE")
            var doctorListString = Gson().toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.getType())

            startActivity(Intent(this@FaqActivityNew, ECabinateActivity::class.java).putExtra("ECAB_LIST_DATA", doctorListString).putExtra("HEADER_VALUE", getString(R.string.tvMaintenance)).putExtra("countvalue",countvalue))
        }
        // Same flow, using the "LIFETIME_SUPPORT" key and the lifetime-support header.
        llECabLifetimeSupport.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            var list = SharedPreferenceUtils.getInstance(this).getECabinateList("LIFETIME_SUPPORT")
            var doctorListString = Gson().toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.getType())

            startActivity(Intent(this@FaqActivityNew, ECabinateActivity::class.java).putExtra("ECAB_LIST_DATA", doctorListString).putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions)).putExtra("countvalue",countvalue))
        }
        // Same flow, using the "MAGAZINES_NEWSLETTERS" key and the magazines header.
        llECabMagazines.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            var list = SharedPreferenceUtils.getInstance(this).getECabinateList("MAGAZINES_NEWSLETTERS")
            var doctorListString = Gson().toJson(list, object : TypeToken<List<ECabDataResponse>>() {}.getType())

            startActivity(Intent(this@FaqActivityNew, ECabinateActivity::class.java).putExtra("ECAB_LIST_DATA", doctorListString).putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters)).putExtra("countvalue",countvalue))
        }

        // Restores the Help bar, returns the uptime tab to grey, closes the uptime menu and opens
        // the breakdown vehicle list.
        llOnRoadBreakdown.setOnClickListener {
            setBottomview()
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            startActivity(Intent(this@FaqActivityNew, ActivityBreakdownVehicleList::class.java).putExtra("countvalue", countvalue))

        }
        // Same reset as the breakdown entry, but opens VehicleListActivity with the extra "screen"
        // set to "bottom".
        llRunningRepair.setOnClickListener {
            setBottomview()
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            startActivity(Intent(this@FaqActivityNew, VehicleListActivity::class.java).putExtra("countvalue", countvalue).putExtra("screen", "bottom"))
        }
    }

    /**
     * The hasExtra guards keep the field defaults ("" for catname, 0 for countvalue) when the
     * caller omits an extra.
     */
    private fun viewInitialization() {
        if (intent.hasExtra("CAT_NAME"))
            catname = intent.getStringExtra("CAT_NAME").toString()
        count = MyConstants.getNotiCount()
        txt_noti_count.setText( count);

        if (intent.hasExtra("countvalue"))
            countvalue = intent.getIntExtra("countvalue", 0)

        tvHeader.text = catname;
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The stored "deviceid" preference goes through CryptoAES.decrypt before use; an absent
        // preference passes "" to decrypt.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

        // The progress dialog opened here is closed by hideProgress in every branch of the
        // callback below.
        ProgressDialogUtils.getInstance().showProgress(this, false)

        ApiForTopFaqs()
    }

    /**
     * The request wraps catname in RequestData, then Request, then PojoFaqDetails, is built on the
     * client from getApiClientSecure, and runs with enqueue. On Android, Retrofit delivers these
     * callbacks on the main thread, so they can touch views directly.
     */
    private fun ApiForTopFaqs() {
        val requestData = PojoFaqDetails.Request.RequestData(catname)
        val faqPojoClass = PojoFaqDetails(PojoFaqDetails.Request(requestData))
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        faqPojo = apiService.GetFaqDetails(deviceId, token, secretkey, faqPojoClass)
        faqPojo!!.enqueue(object : Callback<ResponseFaq> {
            override fun onResponse(call: Call<ResponseFaq>, response: Response<ResponseFaq>) {
                // An HTTP success is checked again through the body's statusCode, compared as the
                // string "200". A non-null, non-empty faqDetails sets the adapter; otherwise the
                // list is left without an adapter and no message is shown.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            val getFaqDetails = response.body()!!.responseObject.faqDetails
                            if (getFaqDetails != null && getFaqDetails.isNotEmpty()) {
                                rvFaqsList.adapter = FaqsAdapterNew(this@FaqActivityNew, getFaqDetails,false)
                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A 2xx reply whose statusCode is not "200" shows the server's own message
                        // as a toast.
                        Toast.makeText(this@FaqActivityNew, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // HTTP 401 goes to the shared session-expired dialog; any other non-2xx code
                    // shows the generic popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@FaqActivityNew, mPref!!, this@FaqActivityNew.getString(R.string.invalid_session_expired_people_login_again))
                    }else{
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }

                // This runs after every onResponse, whatever the status, but not after onFailure.
                VehicleUsageTrackerAPI("19010")
            }

            // Reached when no HTTP response was obtained; the progress dialog is closed and the
            // throwable's message is shown.
            override fun onFailure(call: Call<ResponseFaq>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@FaqActivityNew, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reuses the dialogdate layout as a full-screen popup on a transparent background.
     * setCancelable(false) means only txt_go_back dismisses it; txt1 is hidden and txt shows the
     * message.
     */
    fun openToastMessagePopup(message: String) {
        val dialog= Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility=View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text=message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
