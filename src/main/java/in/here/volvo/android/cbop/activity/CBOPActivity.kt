/*
 * Shows the fleet uptime screen. On creation it reads the token, the decrypted device id and the
 * enrollment flag from shared preferences, reports the visit to Matomo and binds an event, then
 * fills the header, the notification badge and the bottom bar. It then wires the back and bell
 * buttons and gives the view pager a fragment adapter, with a radio button that returns the pager
 * to its first page. The countvalue extra from the launching intent is kept and passed on to the
 * bell-icon screen. Setup failures are caught and only printed.
 */
package `in`.here.volvo.android.cbop.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.cbop.adapter.ViewPagerFragmentAdapter
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

import kotlinx.android.synthetic.main.activity_cbop.*

import org.matomo.sdk.extra.MatomoApplication

class CBOPActivity : VECVBaseLocaleActivity() {
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""
    var isFleetMonitoringOpen = false
    var mPref: SharedPreferenceUtils? = null
    var count: String = ""
    var enroll = false
    var countvalue = 0
    /**
     * The steps run in order inside one try block, so if any step throws, the remaining steps are
     * skipped and the screen is left partly set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_cbop)
            mPref = SharedPreferenceUtils.getInstance(this)
            // If mPref is null, calling toString on the null result stores the text "null" rather
            // than an empty string.
            token = mPref?.getString("token", "").toString()
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "").toString())
            // Comparing with true turns a null result, when mPref is null, into false.
            enroll = mPref?.getBoolean(MyConstants.ENROLLSTATUS, false) == true

            // The cast throws if the application is not a MatomoApplication, and the catch at the
            // end of onCreate handles it.
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this,
                "402010",
                "Aftermarket-Fleet Uptime",
                "Fleet Uptime"
            )

            ShareUtils(this).bindEvent(
                EventDescriptions.Eicher_promise.des, EventModals.Fleet_Uptime.modal, mPref
            )
            //Notification Count Value
            count = MyConstants.notiCount
            txt_noti_count.setText(count.toString())


            // If the extra is present but null or empty, the header keeps the text from the
            // layout, and the fleet uptime title is used only when the extra is absent.
            if (intent.hasExtra("HEADER_VALUE")) {
                val headerValue: String? = intent.getStringExtra("HEADER_VALUE")
                if (!headerValue.isNullOrEmpty()) {
                    tvUserName.text = headerValue
                }
            } else {
                tvUserName.text = this.getString(R.string.fleet_uptime)
            }

            ivMenu.visibility = View.VISIBLE
            ivMenu.setImageResource(R.drawable.whiteback)
            // setupBottomNavigationControls runs before setBottomView, so the tab styling below is
            // applied after the shared bottom-bar setup.
            setupBottomNavigationControls(bottomView, this, intent)
            setBottomView()
            viewInitialization()
            // This lazy local is created when it is first read, which happens on the next line, so
            // the adapter is built right before it is attached.
            val mViewPagerFragmentAdapter by lazy { ViewPagerFragmentAdapter(this.supportFragmentManager, this) }
            setFragmentOnViewPager(mViewPagerFragmentAdapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setFragmentOnViewPager(mViewPagerFragmentAdapter: ViewPagerFragmentAdapter) {
        try {
            vpFleetUptime.adapter = mViewPagerFragmentAdapter

            // The listener acts only when the button becomes checked, so unchecking it leaves the
            // current page unchanged.
            rbFleetUptime.setOnCheckedChangeListener { compoundButton, b ->
                if (b){
                    try {
                        // Checking the button brings the pager back to the fleet uptime page
                        // when another page is shown.
                        if ( vpFleetUptime?.currentItem != null && vpFleetUptime?.currentItem!! > 0) {
                            vpFleetUptime?.currentItem = 0
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the bottom bar that has a Home tab and hides the other one. It highlights Our
     * Services, greys the other tabs, and disables the fleet uptime entry because that is the
     * current screen.
     */
    override fun setBottomView() {
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
        ivFleetTracking.setImageResource(R.drawable.trackgrey)
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        ivFleetMonitoring.setImageResource(R.drawable.ic_fleet_monitor)
        tvFleetMonitoring.setTextColor(resources.getColor(R.color.darkblue))
        ll_fleet_uptime.isEnabled = false


    }
    private fun viewInitialization() {
        if (intent?.extras != null) {
            try {
                // countvalue defaults to 0 when the extra is missing, and it is read only when the
                // intent carries extras.
                countvalue = intent.getIntExtra("countvalue", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            ivMenu.setOnClickListener { view: View? -> onBackPressed() }
            ivNoti1.setOnClickListener {
                try {
                    // This local intent shadows the activity's intent and carries countvalue on to
                    // the bell-icon screen.
                    val intent = Intent(this, BellIconInitActivity::class.java)
                    intent.putExtra("countvalue", countvalue)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
