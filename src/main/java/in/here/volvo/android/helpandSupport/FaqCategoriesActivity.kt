/*
 * Shows a list of FAQ categories fetched from the server, framed by the app's bottom navigation
 * bar and its pop-up submenus. onCreate inflates the layout and then runs three steps in order:
 * initView reads the notification count and stored credentials and starts the request, onclick
 * attaches the tab listeners, and setBottomview sets the bar's starting state. ApiToGetFaqCategory
 * sends the request asynchronously, and its callback either fills faqCategoryRV with a
 * FaqsCategoryAdapter or shows an error. Many listeners hide the open submenus and start another
 * screen, passing countvalue along. The only state kept between clicks is isFleetMonitoringOpen.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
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
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.productivityservices.fleet_improvement.FleetImprovementActivity
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.Locale

import kotlinx.android.synthetic.main.activity_faq_categories.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends BaseLocaleActivity, and the calls to VehicleUsageTrackerAPI and the view references come
 * from outside this class. The views are reached through Kotlin synthetic properties of
 * activity_faq_categories, so they can only be used after setContentView.
 */
class FaqCategoriesActivity : BaseLocaleActivity() {

    /**
     * Flips on each tap of llFleetMonitoring. The hotspot and dashboard taps reset it to false, so
     * the next fleet-monitoring tap opens the submenu again instead of closing it.
     */
    var isFleetMonitoringOpen: Boolean = false
    /**
     * Holds the Retrofit call built in ApiToGetFaqCategory. It stays null until initView triggers
     * the request.
     */
    var faqPojo: Call<ResponseFaqCategories>? = null
    /**
     * Created in initView. Later uses go through !!, including the 401 branch of the callback, so
     * initView must run before any of them.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Empty until initView fills it from the DEVICEID preference. It is sent as the third argument
     * of GetFaqCategories.
     */
    var deviceId = ""
    /**
     * Empty until initView reads it from the TOKEN preference, defaulting to an empty string. It
     * is sent as the first argument of GetFaqCategories.
     */
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Copied from the launching intent's "countvalue" extra and forwarded to most screens opened
     * from here. A value of 0, which is also what you get when the extra is missing, stops the
     * fleet-tracking tab from navigating.
     */
    var countvalue = 0
    /**
     * The notification count text from MyConstants.getNotiCount. It is shown unchanged in
     * txt_noti_count.
     */
    var count: String = ""

    /**
     * initView has to come after setContentView because it writes to synthetic views.
     * setBottomview runs last, so the bar starts in the variant without the Home tab, with Help
     * highlighted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq_categories)
        initView()
        onclick()
        setBottomview()
    }

    /**
     * Only registers click listeners and changes no view when called. Every handler below runs on
     * the main thread in response to a user tap.
     */
    private fun onclick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // Opens the notification screen and passes countvalue, so that screen can use the same
        // count.
        ivNoti1.setOnClickListener {
            val intent = Intent(this@FaqCategoriesActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        // Works as a toggle. Starting from false, a tap sets it to true and shows
        // FleetMonitoringSelection. The next tap sets it back to false and hides that submenu.
        // Both branches hide the uptime and e-cabinet submenus and the layoutAboveCard overlay.
        llFleetMonitoring.setOnClickListener {
            if (!isFleetMonitoringOpen) {
                isFleetMonitoringOpen = true
                llUptime.visibility = View.GONE
                llECabinate.visibility = View.GONE
                layoutAboveCard.visibility = View.GONE
                FleetMonitoringSelection.visibility = View.VISIBLE
            } else {
                isFleetMonitoringOpen = false
                llUptime.visibility = View.GONE
                llECabinate.visibility = View.GONE
                layoutAboveCard.visibility = View.GONE
                FleetMonitoringSelection.visibility = View.GONE
            }
        }
        // Greys the uptime and tracking tabs, marks Home in red and opens FuelManagementActivity.
        // finish is not called, so pressing back returns here with these tab colours still
        // applied.
        llFleetManagement.setOnClickListener {
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            ivHome.setImageResource(R.drawable.homered)
            tvHome.setTextColor(resources.getColor(R.color.colorPrimary))
            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)
            ivFleetMonitoring.setImageResource(R.drawable.fleetnew)
            ivFleetTracking.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))
            startActivity(
                Intent(this@FaqCategoriesActivity, FuelManagementActivity::class.java).putExtra(
                    "countvalue",
                    countvalue
                )
            )
        }

        //HOTSPOT ZONE
        llhotspotzone.setOnClickListener {
            // Resets the toggle together with hiding FleetMonitoringSelection, so that flag and
            // view stay consistent for the next fleet-monitoring tap.
            isFleetMonitoringOpen = false
            llUptime.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            startActivity(
                Intent(this@FaqCategoriesActivity, HotSpotZoneActivity::class.java).putExtra(
                    "countvalue",
                    countvalue
                )
            )
        }
        llFleetdashboard.setOnClickListener {
            // Same reset as the hotspot handler, for the same reason, before opening
            // FleetDBActivity.
            isFleetMonitoringOpen = false
            llUptime.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            startActivity(
                Intent(this@FaqCategoriesActivity, FleetDBActivity::class.java).putExtra(
                    "countvalue",
                    countvalue
                )
            )


        }
        // Reapplies setBottomview and closes the uptime submenu every time. ActivityTrackFleet is
        // only started when countvalue is nonzero, so a screen launched without the extra stays
        // put on this tap.
        llfleetTracking.setOnClickListener {
            setBottomview()
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            if (countvalue != 0) {
                startActivity(
                    Intent(this@FaqCategoriesActivity, ActivityTrackFleet::class.java).putExtra(
                        "countvalue",
                        countvalue
                    )
                )
            }
        }
        // The only handler that calls finish. DashBoardHomeActivity is started without countvalue,
        // and this screen is removed from the back stack.
        llHome.setOnClickListener {
            setBottomview()
            startActivity(
                Intent(this@FaqCategoriesActivity, DashBoardHomeActivity::class.java)
            )
            finish()
        }
        // Opens the uptime submenu with its overlay and closes the fleet-monitoring submenu. It
        // tints the uptime tab colorPrimary, greys Home and tracking, and shows the bell icon.
        llUptimeManagement.setOnClickListener {
            llUptime.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
            FleetMonitoringSelection.visibility = View.GONE
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
            tvUptimeManagement.setTextColor(resources.getColor(R.color.colorPrimary))
            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))
            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)
            ivFleetMonitoring.setImageResource(R.drawable.fleetnew)
            ivFleetTracking.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))
            ivNoti1.visibility = View.VISIBLE
        }

        // Switches to the bar variant without the Home tab and closes the uptime and
        // fleet-monitoring submenus.
        rlMore.setOnClickListener {
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            rlbottomViewWithHome.visibility = View.GONE
            rlbottomViewWithoutHome.visibility = View.VISIBLE
        }
        // Undoes rlMore by restoring the bar with the Home tab. It also closes the e-cabinet
        // submenu and greys the knowledge-centre tab.
        llClose.setOnClickListener {
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
        }
        // Closes the e-cabinet submenu, greys the knowledge-centre tab and opens
        // FleetImprovementActivity with countvalue.
        llFleetImprovement.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
            startActivity(
                Intent(
                    this@FaqCategoriesActivity,
                    FleetImprovementActivity::class.java
                ).putExtra("countvalue", countvalue)
            )
        }
        // Not a toggle: tapping it again leaves the e-cabinet submenu open. Only llClose or one of
        // the four submenu items below hides it.
        llKnowledgeCentre.setOnClickListener {
            llECabinate.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }
        // The four e-cabinet items run the same steps, differing only in the preference key and
        // the header string. Each one closes the submenu, resets the knowledge-centre tab, reads
        // the stored list and sends it to ECabinateActivity as a JSON string.
        llECabVehicle.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))
            setBottomview()
            // Reads the list saved in preferences under the "VEHICLE" key. It is not fetched from
            // the network at tap time.
            val list = SharedPreferenceUtils.getInstance(this@FaqCategoriesActivity).getECabinateList("VEHICLE")
            // The anonymous TypeToken subclass records the full generic type
            // List<ECabDataResponse?>, so Gson serialises the elements with that type. The result
            // is a String extra rather than a Parcelable.
            val listData = Gson().toJson(
                list, object :
                    TypeToken<List<ECabDataResponse?>?>() {}.type
            )
            val intent = Intent(this@FaqCategoriesActivity, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", listData)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        // Same steps as the vehicle item, using the "MAINTENANCE" key and the tvMaintenance
        // header.
        llECabMaintenance.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))
            setBottomview()
            val list = SharedPreferenceUtils.getInstance(this@FaqCategoriesActivity).getECabinateList("MAINTENANCE")
            val listData = Gson().toJson(
                list, object :
                    TypeToken<List<ECabDataResponse?>?>() {}.type
            )
            val intent = Intent(this@FaqCategoriesActivity, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", listData)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)

        }
        // Same steps as the vehicle item, using the "LIFETIME_SUPPORT" key and the
        // tvLifetimeSupportSolutions header.
        llECabLifetimeSupport.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))
            setBottomview()
            val list =SharedPreferenceUtils.getInstance(this@FaqCategoriesActivity).getECabinateList("LIFETIME_SUPPORT")
            val listData = Gson().toJson(
                list, object :
                    TypeToken<List<ECabDataResponse?>?>() {}.type
            )
            val intent = Intent(this@FaqCategoriesActivity, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", listData)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions))
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        // Same steps as the vehicle item, using the "MAGAZINES_NEWSLETTERS" key and the
        // tvMagazinesNewsletters header.
        llECabMagazines.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))
            setBottomview()
            val list = SharedPreferenceUtils.getInstance(this@FaqCategoriesActivity).getECabinateList("MAGAZINES_NEWSLETTERS")
            val listData = Gson().toJson(
                list, object :
                    TypeToken<List<ECabDataResponse?>?>() {}.type
            )
            val intent = Intent(this@FaqCategoriesActivity, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", listData)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters))
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)

        }
        // Resets the bar and the uptime tab, closes the uptime submenu and opens
        // ActivityBreakdownVehicleList.
        llOnRoadBreakdown.setOnClickListener {
            setBottomview()
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this@FaqCategoriesActivity, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            startActivity(
                Intent(
                    this@FaqCategoriesActivity,
                    ActivityBreakdownVehicleList::class.java
                ).putExtra("countvalue", countvalue)
            )
        }
        // Like the breakdown item, but it opens VehicleListActivity and adds a "screen" extra with
        // the value "bottom" next to countvalue.
        llRunningRepair.setOnClickListener {
            setBottomview()
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this@FaqCategoriesActivity, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            startActivity(
                Intent(
                    this@FaqCategoriesActivity,
                    VehicleListActivity::class.java
                ).putExtra("countvalue", countvalue).putExtra("screen", "bottom")
            )
        }

    }

    /**
     * Shows the bar variant without the Home tab, greys Home and tints Help with colorPrimary.
     * Several handlers call it before navigating, so when the user comes back, since this activity
     * was not finished, the bar still marks Help as current.
     */
    private fun setBottomview() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.GONE
        rlbottomViewWithoutHome.visibility = View.VISIBLE
        ivHelp.setImageResource(R.drawable.help_icon)
        ivHelp.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        tvHelp.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Reads token and deviceId before calling ApiToGetFaqCategory, because the request reads those
     * fields when it is built.
     */
    private fun initView() {
        // Without the extra, countvalue keeps its initial value of 0.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        count = MyConstants.getNotiCount()
        txt_noti_count.setText(count)
        // The header text is uppercased using the device's default locale.
        tvHeader.text = resources.getString(R.string.faqs).uppercase(Locale.getDefault())
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The stored device id is passed through OurServicesActivity.CryptoAES.decrypt before use.
        // When nothing is stored, the empty default is passed to decrypt as well.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        // The progress dialog opened here is hidden on every path: in each branch of onResponse
        // and in onFailure.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiToGetFaqCategory("FAQ")
    }

    /**
     * Wraps s in RequestData, then Request, then PojoVehicleTypeSoftOfer, and builds the call on
     * the secure client. enqueue returns immediately. On Android, Retrofit delivers the callback
     * on the main thread, which is why the callback can set the adapter and show toasts directly.
     */
    private fun ApiToGetFaqCategory(s: String) {
        val requestData = PojoVehicleTypeSoftOfer.Request.RequestData(s)
        val request = PojoVehicleTypeSoftOfer.Request(requestData)
        val pojo = PojoVehicleTypeSoftOfer(request)
        faqPojo = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java).GetFaqCategories(token, secretkey, deviceId, pojo)
        faqPojo!!.enqueue(object : Callback<ResponseFaqCategories?> {
            override fun onResponse(
                call: Call<ResponseFaqCategories?>,
                response: Response<ResponseFaqCategories?>
            ) {
                // An HTTP 2xx whose body has statusCode "200" fills the list. A 2xx with any other
                // statusCode shows the body's message, so HTTP 200 carrying statusCode "500" ends
                // in a toast. A non-2xx response shows the session popup for 401 and the generic
                // dialog for any other code.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // statusCode is compared as the string "200", not as a number. The body is
                    // dereferenced with !!, which assumes a successful response always has a body.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            val options = response.body()!!.responseObject.options
                            // A null or empty options list leaves faqCategoryRV without an
                            // adapter, and no empty-state message is shown.
                            if (options != null && options.isNotEmpty()) {
                                faqCategoryRV.adapter =
                                    FaqsCategoryAdapter(this@FaqCategoriesActivity,options)
                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(
                            this@FaqCategoriesActivity,
                            response.body()!!.message, Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        // Hands the session-expired text and mPref to
                        // CommonMethods.dialogtokenPopup.
                        CommonMethods.dialogtokenPopup(
                            this@FaqCategoriesActivity,
                            mPref!!,getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
                // Runs after every onResponse branch, whether it succeeded or failed. It does not
                // run from onFailure.
                VehicleUsageTrackerAPI("19010")
            }

            // Reached when no HTTP response was received. t.message is shown as it is and may be
            // null.
            override fun onFailure(call: Call<ResponseFaqCategories?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@FaqCategoriesActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Shows message in a full-screen dialog built from the dialogdate layout. Because
     * setCancelable(false) is set, back and outside taps do nothing, and only txt_go_back
     * dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        // The transparent window background lets the layout draw its own background. MATCH_PARENT
        // on both axes makes the dialog cover the whole screen.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The layout's txt1 view is hidden, so only txt shows text, and txt carries the given
        // message.
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
