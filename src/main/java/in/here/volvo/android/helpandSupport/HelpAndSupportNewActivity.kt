/*
 * Runs a help-and-support screen. onCreate inflates the layout, reads the notification count,
 * launch extras and stored credentials, marks Help as the selected bottom-bar tab, and installs
 * click handlers. Most handlers open other screens and pass along the integer countvalue extra.
 * Three private Retrofit calls form a chain, each started from the previous one's onResponse: FAQ
 * details fill faqsListRV, the complaint list fills the pending-complaint badge, and the
 * service-request summary fills the raised-request badge. All three send the same deviceId, token
 * and secretkey fields, share one progress dialog and handle 401 and other errors the same way.
 * The bottom bar has expandable panels (llUptime, llECabinate, FleetMonitoringSelection,
 * layoutAboveCard), and each handler sets their visibility and the icon tints by hand.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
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
import `in`.here.volvo.android.complain.ComplaintListActivity
import `in`.here.volvo.android.complain.NewcomplainActivity
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseComplaintList
import `in`.here.volvo.android.model.ResponseFaq
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.modelServer.PojoFaqDetails
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.productivityservices.fleet_improvement.FleetImprovementActivity
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_help_and_support_new.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All screen state lives in the mutable fields below. viewInitialization fills them before any
 * click handler or network call reads them.
 */
class HelpAndSupportNewActivity : BaseLocaleActivity() {
    /**
     * Integer taken from the "countvalue" launch extra and passed unchanged to almost every screen
     * opened from here. It stays 0 when the extra is absent, and llfleetTracking opens nothing
     * while it is 0.
     */
    var countvalue = 0
    /**
     * Holds the FAQ call. Like the two fields after it, it is reassigned just before its request
     * is enqueued.
     */
    var faqPojo: Call<ResponseFaq>? = null
    var complaintResponse: Call<ResponseComplaintList>? = null
    var serviceResponse: Call<ResponseGetServiceRequest>? = null
    /**
     * Notification count text from MyConstants, shown as it is in txt_noti_count.
     */
    var count = ""
    /**
     * Preferences wrapper created in viewInitialization. The 401 branches dereference it with !!,
     * so it must be set before any request callback runs.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Session token read from preferences, or an empty string if none was stored. It is sent
     * unchanged with every request.
     */
    var token = ""
    /**
     * Sent as the secret-key argument of all three API calls.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Device identifier, decrypted from preferences in viewInitialization and sent with every
     * request.
     */
    var deviceId = ""
    /**
     * Complaints whose status equals "open" ignoring case, collected from the complaint-list
     * response. Its size is the number shown in tvComplainCount.
     */
    val listPending =
        ArrayList<ResponseComplaintList.ResponseObject.Complaint>()
    /**
     * Open or closed state of the FleetMonitoringSelection panel, read by llFleetMonitoring. The
     * hotspot and fleet-dashboard handlers set it back to false when they close the panel.
     */
    var isFleetMonitoringOpen = false

    /**
     * Order matters here. setContentView must run before the synthetic view references used by the
     * three helpers can resolve. The fields filled in viewInitialization are read by the handlers
     * that onClicks installs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_and_support_new)
        viewInitialization()
        setBottomview()
        onClicks()
        ApiForTopFaqs()
    }

    /**
     * Fills the fields from constants, the launching intent and shared preferences, then logs an
     * analytics event for this screen.
     */
    private fun viewInitialization() {
        count = MyConstants.getNotiCount()
        txt_noti_count.text = count
        tvHeader.text = resources.getString(R.string.help_and_support).toString()
        // The hasExtra check leaves countvalue at its initial 0 when the launcher sent no count.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        mPref = SharedPreferenceUtils(this@HelpAndSupportNewActivity)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The stored device id is kept encrypted and is decrypted through
        // OurServicesActivity.CryptoAES before it is stored in the field.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))

        //MobileAnalytics implementation
        ShareUtils(this@HelpAndSupportNewActivity).bindEvent(
            EventDescriptions.Value_Added_Services_Help_And_Support.getDes(),
            EventModals.Help_And_Support.getModal(), mPref
        )
    }

    /**
     * Puts the bottom bar into the Help-selected state: grey home icon with a darkblue label, the
     * bar variant without the home entry, and the help icon and label in colorPrimary. Several
     * handlers call this again to undo highlight changes made by earlier clicks.
     */
    private fun setBottomview() {
        ivHome.setImageResource(R.drawable.homegrey)

        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        // Only one of the two bottom-bar variants is visible at a time; rlMore and llClose switch
        // between them.
        rlbottomViewWithHome.visibility = View.GONE
        rlbottomViewWithoutHome.visibility = View.VISIBLE

        ivHelp.setImageResource(R.drawable.help_icon)
        ivHelp.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN
        )
        tvHelp.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * First step of the request chain. It asks for FAQ details with an empty request-data string
     * and, when the response holds a non-empty list, sets a FaqsAdapterWithQues on faqsListRV.
     * Every onResponse branch ends by showing the progress dialog and starting
     * ApiTogetComplaintList, so the three requests run one after another. onFailure ends the
     * chain.
     */
    private fun ApiForTopFaqs() {
        // Builds the nested request body PojoFaqDetails(Request(RequestData(""))) from the inside
        // out.
        val nullstd = PojoFaqDetails.Request.RequestData("")
        val stkstdmdl = PojoFaqDetails.Request(nullstd)
        val fdpojo = PojoFaqDetails(stkstdmdl)
        faqPojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetFaqDetails(deviceId, token, secretkey, fdpojo)
        faqPojo!!.enqueue(object : Callback<ResponseFaq?> {
            override fun onResponse(call: Call<ResponseFaq?>, response: Response<ResponseFaq?>) {
                // isSuccessful covers HTTP 2xx only. The body carries its own statusCode string,
                // which is checked separately below.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // On HTTP success the body is dereferenced with !!. Only a statusCode of "200"
                    // fills the list; any other code shows the body's message in a toast.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {


                            // With a null or empty faqDetails the adapter is not set, so the list
                            // keeps whatever it showed before.
                            if (response.body()!!.responseObject.faqDetails != null && !response.body()!!.responseObject.faqDetails.isEmpty()) {

                                val fdpojo = response.body()!!.responseObject.faqDetails
                                faqsListRV.adapter = FaqsAdapterWithQues(this@HelpAndSupportNewActivity, fdpojo)
                            }
                        }


                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(
                            this@HelpAndSupportNewActivity,
                            response.body()!!.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // HTTP 401 opens the session-expired dialog through
                    // CommonMethods.dialogtokenPopup. Any other non-2xx code shows the generic
                    // error popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@HelpAndSupportNewActivity, mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
                // Runs after every onResponse branch, including 401 and error statuses, so the
                // complaint request always follows the FAQ response. The dialog shown here is
                // hidden by the complaint callback.
                ProgressDialogUtils.getInstance()
                    .showProgress(this@HelpAndSupportNewActivity, false)
                ApiTogetComplaintList()
            }

            // On a transport failure only a toast with the throwable's message appears, and
            // neither the complaint request nor the service request starts.
            override fun onFailure(call: Call<ResponseFaq?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@HelpAndSupportNewActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Installs every click listener. Most open another activity with countvalue attached. The
     * bottom-bar handlers change panel visibility and tints instead, and several do both.
     */
    private fun onClicks() {
        // tvPending, pendingComplainCount and seeAllComplainLayout all open the same
        // complaint-list screen with the same extra.
        tvPending.setOnClickListener {
            val intent = Intent(this, ComplaintListActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }
        pendingComplainCount.setOnClickListener {
            val intent = Intent(this, ComplaintListActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }
        // raisedServiceCount, tvRaised and seeAllServiceLayout all open ServiceRequestActivity.
        raisedServiceCount.setOnClickListener {
            val intent = Intent(this, ServiceRequestActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }
        tvRaised.setOnClickListener {
            val intent = Intent(this, ServiceRequestActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }
        seeAllComplainLayout.setOnClickListener {
            val intent = Intent(this, ComplaintListActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }
        // The new-complaint screen also gets the "extraval" extra set to "req", besides
        // countvalue.
        tvNewComplain.setOnClickListener {
            val intent = Intent(this, NewcomplainActivity::class.java).putExtra(
                "countvalue",
                countvalue
            ).putExtra("extraval", "req")
            startActivity(intent)
        }
        // The call, dealer and chat handlers each report usage through VehicleUsageTrackerAPI with
        // the same code before launching their target.
        calllayout.setOnClickListener {
            VehicleUsageTrackerAPI("20010")
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // A SecurityException from startActivity is caught, and the click then does nothing
            // further.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:18005550100"))
            try {
                startActivity(intent)
            } catch (e: SecurityException) {
                // dialing not permitted; ignore
            }
            
        }
        findDealerLayout.setOnClickListener {
            VehicleUsageTrackerAPI("20010")
            val fdl= Intent(this, ActivityDealerLocator::class.java)
            fdl.putExtra("countvalue", countvalue)
            startActivity(fdl)
            
        }
        chatLayout.setOnClickListener {
            VehicleUsageTrackerAPI("20010")
            // Opens a web link with ACTION_VIEW and lets the system choose the app that handles
            // it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://support.example/whatsapp-optin")
            startActivity(intent)
        }

        browseFaqsLayout.setOnClickListener {
            val intent = Intent(this, FaqCategoriesActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }

        seeAllServiceLayout.setOnClickListener {
            val intent = Intent(this, ServiceRequestActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }

        // Adds "dash" set to "home" and finishes this activity after starting the new-request
        // screen, so Back from that screen does not return here.
        tvNewRequest.setOnClickListener {
            val intent = Intent(
                this,
                NewServiceRequestActivity::class.java
            )
                .putExtra("countvalue", countvalue)
                .putExtra("dash", "home")
            startActivity(intent)
            finish()
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivNoti1.setOnClickListener {
            startActivity(
                Intent(this, BellIconInitActivity::class.java).putExtra(
                    "countvalue",
                    countvalue
                )
            )
        }
        // Toggles FleetMonitoringSelection using isFleetMonitoringOpen, and both branches hide
        // llUptime, llECabinate and layoutAboveCard. For example, the first click sets the flag to
        // true and shows the panel; the second sets it to false and hides the panel again.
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
        // Turns the home entry red and the uptime and tracking items grey before opening
        // FuelManagementActivity. These tints are still in place when the user comes back, until
        // another handler resets them.
        llFleetManagement.setOnClickListener {
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            )
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))

            ivHome.setImageResource(R.drawable.homered)
            tvHome.setTextColor(resources.getColor(R.color.colorPrimary))

            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)

            ivFleetMonitoring.setImageResource(R.drawable.fleetnew)
            ivFleetTracking.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            )
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))

            val fmact = Intent(this, FuelManagementActivity::class.java)
            fmact.putExtra("countvalue", countvalue)
            startActivity(fmact)

            //FuelManagement Screen.
        }

        // Closes every panel and clears the toggle flag before opening the hotspot screen. On
        // return, the next llFleetMonitoring click therefore opens the panel instead of closing
        // it.
        llhotspotzone.setOnClickListener {
            isFleetMonitoringOpen = false
            llUptime.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            val intent = Intent(this, HotSpotZoneActivity::class.java).putExtra(
                "countvalue",
                countvalue
            )
            startActivity(intent)
        }
        // Same panel reset as the hotspot handler, then opens the fleet dashboard.
        llFleetdashboard.setOnClickListener {
            isFleetMonitoringOpen = false
            llUptime.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            val intent = Intent(this, FleetDBActivity::class.java).putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        // Restores the default bar and closes the uptime panel. It opens the track-fleet screen
        // only when countvalue is nonzero; with 0 the click only resets the bar.
        llfleetTracking.setOnClickListener {
            setBottomview()
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            if (countvalue != 0) {
                val intent =
                    Intent(this, ActivityTrackFleet::class.java).putExtra("countvalue", countvalue)
                startActivity(intent)
            }
        }

        // Goes to DashBoardHomeActivity and finishes this screen, so it is not left on the back
        // stack.
        llHome.setOnClickListener {
            setBottomview()
            val intent = Intent(this, DashBoardHomeActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Opens the uptime panel with layoutAboveCard behind it and hides the fleet-monitoring
        // panel. It then highlights the uptime item in colorPrimary, greys the home and tracking
        // items, and makes the notification bell visible.
        llUptimeManagement.setOnClickListener {
            llUptime.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
            FleetMonitoringSelection.visibility = View.GONE

            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN
            );
            tvUptimeManagement.setTextColor(resources.getColor(R.color.colorPrimary))

            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))

            tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
            ivFleetTracking.setImageResource(R.drawable.trackgrey)

            ivFleetMonitoring.setImageResource(R.drawable.fleetnew)
            ivFleetTracking.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN);
            tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))
            ivNoti1.visibility = View.VISIBLE
        }

        // Hides every panel and shows the bar variant without the home entry.
        rlMore.setOnClickListener {

            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            FleetMonitoringSelection.visibility = View.GONE
            rlbottomViewWithHome.visibility = View.GONE
            rlbottomViewWithoutHome.visibility = View.VISIBLE
        }

        // Switches back to the bar variant with the home entry, closes the knowledge-centre panel,
        // and returns that item's icon and label to their unselected colours.
        llClose.setOnClickListener {
            rlbottomViewWithHome.visibility = View.VISIBLE
            rlbottomViewWithoutHome.visibility = View.GONE
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
        }
        // Resets the knowledge-centre panel and tint like llClose does, then opens
        // FleetImprovementActivity.
        llFleetImprovement.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
            val fmact = Intent(this, FleetImprovementActivity::class.java)
            fmact.putExtra("countvalue", countvalue)
            startActivity(fmact)
        }
        // Opens the knowledge-centre panel (llECabinate) with layoutAboveCard behind it and
        // highlights its item in colorPrimaryDark.
        llKnowledgeCentre.setOnClickListener {
            llECabinate.visibility = View.VISIBLE
            layoutAboveCard.visibility = View.VISIBLE
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }
        // The four e-cabinet handlers differ only in the preference key and the header string.
        // Each closes the panel, resets the knowledge-centre item and the bottom bar, and reads
        // the cached list for its key from SharedPreferenceUtils. It then passes the list to
        // ECabinateActivity as JSON in ECAB_LIST_DATA, with the header in HEADER_VALUE.
        llECabVehicle.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            val sharedPreference: SharedPreferenceUtils =
                SharedPreferenceUtils.getInstance(this)
            val lst = sharedPreference.getECabinateList("VEHICLE")

            // The TypeToken gives Gson the full generic List<ECabDataResponse?> type, so the list
            // is written as a JSON array of ECabDataResponse objects that the receiver can read
            // back with the same type.
            var listType = object : TypeToken<List<ECabDataResponse?>?>() {}.type
            val json = Gson().toJson(lst, listType)
            val int = Intent(this, ECabinateActivity::class.java)
            int.putExtra("ECAB_LIST_DATA", json)
            int.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
            int.putExtra("countvalue", countvalue)
            startActivity(int)
        }
        // Same as the vehicle handler, but with the MAINTENANCE key and the maintenance header.
        llECabMaintenance.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            val sharedPreference: SharedPreferenceUtils =
                SharedPreferenceUtils.getInstance(this)
            val lst = sharedPreference.getECabinateList("MAINTENANCE")

            var listType = object : TypeToken<List<ECabDataResponse?>?>() {}.type
            val json = Gson().toJson(lst, listType)
            val int = Intent(this, ECabinateActivity::class.java)
            int.putExtra("ECAB_LIST_DATA", json)
            int.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance));
            int.putExtra("countvalue", countvalue)
            startActivity(int)
        }
        // Same as the vehicle handler, but with the LIFETIME_SUPPORT key.
        llECabLifetimeSupport.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            val sharedPreference: SharedPreferenceUtils =
                SharedPreferenceUtils.getInstance(this)
            val lst = sharedPreference.getECabinateList("LIFETIME_SUPPORT")

            var listType = object : TypeToken<List<ECabDataResponse?>?>() {}.type
            val json = Gson().toJson(lst, listType)
            val int = Intent(this, ECabinateActivity::class.java)
            int.putExtra("ECAB_LIST_DATA", json)
            int.putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions));
            int.putExtra("countvalue", countvalue)
            startActivity(int)
        }
        // Same as the vehicle handler, but with the MAGAZINES_NEWSLETTERS key.
        llECabMagazines.setOnClickListener {
            llECabinate.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE
            ivKnowledgeCentre.setImageResource(R.drawable.knowcentre)
            ivKnowledgeCentre.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ),
                PorterDuff.Mode.SRC_IN
            );
            tvKnowledgeCentre.setTextColor(resources.getColor(R.color.twilightBlueTwo))

            setBottomview()

            val sharedPreference: SharedPreferenceUtils =
                SharedPreferenceUtils.getInstance(this)
            val lst = sharedPreference.getECabinateList("MAGAZINES_NEWSLETTERS")

            var listType = object : TypeToken<List<ECabDataResponse?>?>() {}.type
            val json = Gson().toJson(lst, listType)
            val int = Intent(this, ECabinateActivity::class.java)
            int.putExtra("ECAB_LIST_DATA", json)
            int.putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters));
            int.putExtra("countvalue", countvalue)
            startActivity(int)
        }
        // Restores the default bar, greys the uptime item and closes its panel before opening the
        // breakdown vehicle list.
        llOnRoadBreakdown.setOnClickListener {
            setBottomview()

            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            );
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE

            val int = Intent(this, ActivityBreakdownVehicleList::class.java)
            int.putExtra("countvalue", countvalue)
            startActivity(int)
        }
        // Same reset as the on-road breakdown handler, then opens VehicleListActivity with
        // "screen" set to "bottom".
        llRunningRepair.setOnClickListener {
            setBottomview()

            ivUptimeManagement.setImageResource(R.drawable.uptime_icon)
            ivUptimeManagement.setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN
            );
            tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
            llUptime.visibility = View.GONE
            layoutAboveCard.visibility = View.GONE

            val int = Intent(this, VehicleListActivity::class.java)
            int.putExtra("countvalue", countvalue)
            int.putExtra("screen", "bottom")
            startActivity(int)
        }
    }

    /**
     * Second step of the chain. It fetches the complaint list, adds the complaints whose status is
     * "open" (ignoring case) to listPending, and colours the pending badge grey when there are
     * none or colorPrimaryDark at 0.6 alpha otherwise. Every onResponse branch ends by calling
     * ApiToGetServiceRequest; onFailure does not.
     */
    private fun ApiTogetComplaintList() {
        // Unlike the other two calls, this one takes token, secretkey and deviceId in that order
        // and sends no request body.
        complaintResponse =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).GetComplaintList(
                token,
                secretkey,
                deviceId
            )

        complaintResponse!!.enqueue(object : Callback<ResponseComplaintList> {
            override fun onResponse(
                call: Call<ResponseComplaintList>,
                response: Response<ResponseComplaintList>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {

                        if (response.body()!!.responseObject != null) {

                            if (response.body()!!.responseObject.complaintList != null && !response.body()!!.responseObject.complaintList.isEmpty()) {
                                val rawdataList = response.body()!!.responseObject.complaintList
                                // This local count shadows the count field and only bounds the
                                // loop.
                                val count = rawdataList.size
                                for (d in 0 until count) {
                                    val data = rawdataList[d]
                                    // toLowerCase makes the match ignore case. For example,
                                    // statuses "Open", "closed" and "OPEN" add two items, and
                                    // tvComplainCount then shows 2.
                                    if (data.status.toLowerCase() == "open") {
                                        listPending.add(data)

                                    }

                                }
                            }

                            // An empty pending list greys the label and the badge. Otherwise both
                            // are tinted colorPrimaryDark and drawn at 0.6 alpha.
                            if (listPending.isEmpty()) {
                                tvPending.setTextColor(resources.getColor(R.color.greyycolor))
                                pendingComplainCount.background.setColorFilter(
                                    ContextCompat.getColor(
                                        this@HelpAndSupportNewActivity,
                                        R.color.greyycolor
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                            } else {
                                pendingComplainCount.background.setColorFilter(
                                    ContextCompat.getColor(
                                        this@HelpAndSupportNewActivity,
                                        R.color.colorPrimaryDark
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                                pendingComplainCount.alpha = 0.6F
                                tvPending.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                                tvPending.alpha = 0.6F
                            }
                            tvComplainCount.text = listPending.size.toString()
                        } else {
                            tvPending.setTextColor(resources.getColor(R.color.greyycolor))
                            pendingComplainCount.background.setColorFilter(
                                ContextCompat.getColor(
                                    this@HelpAndSupportNewActivity,
                                    R.color.greyycolor
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                            tvComplainCount.text = listPending.size.toString()
                        }
                    } else if (response.body()!!.statusCode == "404") {
                        tvPending.setTextColor(resources.getColor(R.color.greyycolor))
                        tvComplainCount.text = listPending.size.toString()
                        pendingComplainCount.background.setColorFilter(
                            ContextCompat.getColor(
                                this@HelpAndSupportNewActivity,
                                R.color.greyycolor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        // Any other statusCode shows the body's message in the popup dialog.
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@HelpAndSupportNewActivity, mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
                // Reached after every onResponse branch, so the service-request call follows even
                // a 401 or an error status.
                ApiToGetServiceRequest()
            }

            override fun onFailure(call: Call<ResponseComplaintList>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@HelpAndSupportNewActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Last step of the chain. It requests service requests and shows responseObject.totalOpenSR as
     * the raised-request count, tinting the badge colorPrimaryDark at 0.6 alpha when that string
     * is non-empty. A null responseObject sets the count to "0" and greys the badge. A non-"200"
     * status or an empty totalOpenSR leaves the badge unchanged.
     */
    private fun ApiToGetServiceRequest() {
        // The request data holds the integers 0 and 10, the "Service Request" type string and four
        // empty strings. It is wrapped in Request and then in PojoGetServiceRequestNew to form the
        // body.
        val pgsrPojoNew = PojoGetServiceRequestNew.Request.RequestData(
            0,
            10, "Service Request", "", "", "", ""
        )
        val pgsrStdPojoNew = PojoGetServiceRequestNew.Request(pgsrPojoNew)
        val pgsrObjNew = PojoGetServiceRequestNew(pgsrStdPojoNew)

        serviceResponse = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetServiceRequestNew(deviceId, token, secretkey, pgsrObjNew)
        serviceResponse!!.enqueue(object : Callback<ResponseGetServiceRequest?> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest?>,
                response: Response<ResponseGetServiceRequest?>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Unlike the other two callbacks, this one checks responseObject before
                    // statusCode.
                    if (response.body()!!.responseObject != null) {

                        if (response.body()!!.statusCode == "200") {

                            if (!response.body()!!.responseObject.totalOpenSR.isNullOrEmpty()) {

                                if (response.body()!!.responseObject.totalOpenSR!!.length == 0) {
                                    tvRaised.setTextColor(resources.getColor(R.color.greyycolor))
                                    raisedServiceCount.background.setColorFilter(
                                        ContextCompat.getColor(
                                            this@HelpAndSupportNewActivity,
                                            R.color.greyycolor
                                        ), PorterDuff.Mode.SRC_ATOP
                                    )
                                } else {
                                    raisedServiceCount.background.setColorFilter(
                                        ContextCompat.getColor(
                                            this@HelpAndSupportNewActivity,
                                            R.color.colorPrimaryDark
                                        ), PorterDuff.Mode.SRC_ATOP
                                    )
                                    raisedServiceCount.alpha = 0.6F
                                    tvRaised.setTextColor(resources.getColor(R.color.colorPrimaryDark));
                                    tvRaised.alpha = 0.6F
                                }
                                // The count shown is the server's string itself, not a size
                                // computed on the device.
                                tvServiceRequestCount.text =
                                    response.body()!!.responseObject.totalOpenSR.toString()
                            }

                        }

                    } else {

                        tvServiceRequestCount.text = "0"

                        tvRaised.setTextColor(resources.getColor(R.color.greyycolor))
                        raisedServiceCount.background.setColorFilter(
                            ContextCompat.getColor(
                                this@HelpAndSupportNewActivity,
                                R.color.greyycolor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@HelpAndSupportNewActivity, mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
            }

            // On a transport failure only a toast appears, and the raised-request badge keeps its
            // layout defaults.
            override fun onFailure(call: Call<ResponseGetServiceRequest?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@HelpAndSupportNewActivity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Shows a message in a full-screen dialog built from R.layout.dialogdate. The txt1 view is
     * hidden and txt holds the message. setCancelable(false) blocks Back and outside taps, so
     * txt_go_back is the only way to dismiss it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 is MATCH_PARENT for both width and height, so the dialog window, with its transparent
        // background, fills the screen.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val tvValue1: AppCompatTextView = dialog.findViewById(R.id.txt1)
        tvValue1.visibility = View.GONE
        val tvValue: AppCompatTextView = dialog.findViewById(R.id.txt)
        tvValue.text = message
        val btnOk: AppCompatTextView = dialog.findViewById(R.id.txt_go_back)
        btnOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
