/*
 * Shows one customer's available-points summary from values handed over in the launching intent,
 * and sets up the header, notification badge and bottom navigation around it. onCreate sets the
 * layout, logs an analytics event through ShareUtils, then iniT reads the stored ids, sets up the
 * bottom bar and calls setValues and then onClick; setOnClickListener adds the back button. Each
 * step sits in its own try/catch, so an exception stops only the block it occurs in and the screen
 * stays open with whatever was set before it.
 */
package `in`.here.volvo.android.promisepoints.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class DetailAvailablePointsActivity : VECVBaseLocaleActivity() {

    private var token: String = ""
    private var deviceId: String = ""
    var customerId: String = ""
    /**
     * These four are filled by setValues from intent extras and stay empty until then.
     */
    private var avaiPoints: String = ""
    private var custName: String = ""
    private var custMob: String = ""
    private var vehCount: String = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * A snapshot of MyConstants.notiCount taken in iniT for the badge. The bell click reads
     * MyConstants.notiCount again instead.
     */
    var count:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_detail_available_points)
            // mPref has to exist before bindEvent, which receives it.
            mPref = SharedPreferenceUtils(this)
            ShareUtils(this).bindEvent(EventDescriptions.Eicher_promise.getDes(),
                EventModals.Eicher_Promise_Avail_Summary.getModal(),  mPref);
            iniT()
            setOnClickListener()
        } catch (e: Exception) {
        }
    }

    private fun setOnClickListener() {
        try {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
        }
    }

    private fun iniT() {
        try {
            // Assigns a fresh SharedPreferenceUtils; setValues reads CUSTOMERID through this
            // field.
            mPref = SharedPreferenceUtils(this@DetailAvailablePointsActivity)
            count = MyConstants.notiCount
            findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.available_points_summary)
            findViewById<TextView>(R.id.txt_noti_count).text = count
            try {
                // Customer id and device id are stored encrypted and pass through
                // CryptoAES.decrypt, while the token is read as stored. If the customer id decrypt
                // throws, the inner catch skips the token and deviceId reads as well, leaving both
                // empty, and setup carries on below.
                customerId = OurServicesActivity.CryptoAES.decrypt(
                    SharedPreferenceUtils(this@DetailAvailablePointsActivity).getString(
                        MyConstants.CUSTOMERID,
                        ""
                    )
                )
                token = SharedPreferenceUtils(this@DetailAvailablePointsActivity).getString(
                    MyConstants.TOKEN,
                    ""
                )
                deviceId = OurServicesActivity.CryptoAES.decrypt(
                    SharedPreferenceUtils(this@DetailAvailablePointsActivity).getString(
                        MyConstants.DEVICEID,
                        ""
                    )
                )
            } catch (e: Exception) {
            }
            // setupBottomNavigationControls is given the bottom bar view and this activity's
            // intent. setBottomView then sets this screen's highlight on the same bar.
            setupBottomNavigationControls(
                findViewById<View>(R.id.bottomView1),
                this@DetailAvailablePointsActivity,
                intent
            )
            setBottomView()
            setValues()
            onClick()

        } catch (e: Exception) {
        }
    }

    private fun setValues() {
        try {
            if (intent != null) {
                // Each extra is asserted non-null. If one is missing, the NullPointerException
                // jumps to the catch, so later extras and the visibility switch below are skipped.
                // For example, with no "custMob", points and name are stored but no view is
                // updated.
                avaiPoints = intent.getStringExtra("availablePoints")!!
                custName = intent.getStringExtra("custName")!!
                custMob = intent.getStringExtra("custMob")!!
                vehCount = intent.getStringExtra("vehCount")!!
            }
            // Only vehCount decides between the card and the NoData message, even when points and
            // name were passed.
            if (vehCount.isEmpty()) {
                findViewById<CardView>(R.id.cardView).visibility = View.GONE
                findViewById<TextView>(R.id.NoData).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.cardView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.NoData).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvAvailablepoints).text = avaiPoints
                findViewById<AppCompatTextView>(R.id.tvCustName).text = custName
                findViewById<AppCompatTextView>(R.id.tvMobNo).text = custMob
                findViewById<AppCompatTextView>(R.id.tvVehicleCount).text = vehCount
                // tv1 shows the customer id decrypted again from preferences, not the customerId
                // field.
                findViewById<AppCompatTextView>(R.id.tv1).text =
                    OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTOMERID, ""))
            }
        } catch (e: Exception) {
        }
    }


    /**
     * View details opens CustomerIDDetailActivity with no extras. The bell passes
     * MyConstants.notiCount as it stands at click time.
     */
    fun onClick() {
        try {
            findViewById<LinearLayout>(R.id.llViewDetails).setOnClickListener {
               startActivity(Intent(this,CustomerIDDetailActivity::class.java))
            }
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", MyConstants.notiCount)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the bar variant that includes Home, with a grey home icon and dark blue label, and
     * tints Our Services with colorPrimaryDark. SRC_IN replaces the icon's colours but keeps its
     * shape.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

            // Highlight the "Our Services" item
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        } catch (e: Exception) {
        }
    }

    /**
     * onStart runs each time the activity becomes visible, including on return from the screens
     * opened in onClick, so VehicleUsageTrackerAPI is called with the fixed code string each time.
     */
    override fun onStart() {
        try {
            super.onStart()
            Log.d("apistart-", "true")
            VehicleUsageTrackerAPI("44080")
        } catch (e: Exception){}
    }

}
