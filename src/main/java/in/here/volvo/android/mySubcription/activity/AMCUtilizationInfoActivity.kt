/*
 * Shows a fixed status-information screen with a header, the notification badge count and the
 * shared bottom bar. onCreate inflates the layout, reads the countvalue extra and fills the header
 * and badge. It then styles the bottom bar, hands it to setupBottomNavigationControls, and wires
 * the back and bell buttons through setOnclick. Any exception along the way is caught and ignored.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants

class AMCUtilizationInfoActivity : VECVBaseLocaleActivity() {
    /**
     * Read from the countvalue extra, staying 0 when absent, and forwarded to BellIconInitActivity
     * when the bell is tapped.
     */
    var countvalue: Int = 0
    var count: String = ""

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        try {
            setContentView(R.layout.activity_amcutilization_info)
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0);
            }
            // The badge text comes from the shared MyConstants.notiCount value, not from
            // countvalue.
            count = MyConstants.notiCount
            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                resources.getString(R.string.statusinfo)
            findViewById<TextView>(R.id.txt_noti_count).text = count
            // Here setBottomView runs before setupBottomNavigationControls, the reverse of the
            // order used in AMCDetailActivity.
            setBottomView()
            setupBottomNavigationControls(this.findViewById<View>(R.id.bottomView), this, intent)
            setOnclick()
        } catch (e: Exception) {
        }
    }

    /**
     * Back goes through onBackPressed; the bell opens BellIconInitActivity with countvalue, so the
     * next screen receives the count this one was given.
     */
    private fun setOnclick(): Unit {
        try {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Marks My Subscriptions as the current tab: shows the bottom bar variant that has a home
     * button, tints the tab's icon and label, and disables its container so it does not respond to
     * clicks.
     */
    override fun setBottomView() {
        try {
            findViewById<android.widget.ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome).setTextColor(
                resources.getColor(R.color.darkblue)
            )
            findViewById<android.widget.RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(
                View.VISIBLE
            )
            findViewById<android.widget.RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(
                View.GONE
            )

            findViewById<android.widget.ImageView>(R.id.ivMySubscriptions).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
            )
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(
                resources.getColor(R.color.colorPrimaryDark)
            )
            findViewById<android.widget.LinearLayout>(R.id.llMySubscriptions).setEnabled(false)
        } catch (exception: Exception) {
        }

    }
}
