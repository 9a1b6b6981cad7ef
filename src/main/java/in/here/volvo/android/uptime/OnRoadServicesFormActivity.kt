/*
 * Shows the on-road services form, with a call button that opens the dialer on a fixed number.
 * onCreate sets the layout and the inherited header and bottom navigation, wires the buttons in
 * viewInitialization, and then styles the bottom bar with the Uptime Management tab marked. The
 * call button is the only wired action that does anything.
 */
package `in`.here.volvo.android.uptime

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity

/**
 * @Info: OnRoadServicesFormActivity
 * This class include all Operations on OnRoadServicesFormActivity.
 */
class OnRoadServicesFormActivity : VECVBaseLocaleActivity() {
    var count = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_road_services_form)
        setupActionBar(
            findViewById(R.id.headerLayout),
            intent
        )
        setupBottomNavigationControls(
            findViewById(R.id.bottomView),
            this@OnRoadServicesFormActivity,
            intent
        )
        viewInitialization()
        setBottomView()
    }

    /**
     * Shows the bar variant that includes Home, and tints the Uptime Management tab with
     * colorPrimaryDark as the current section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivUptimeManagement)
            .setColorFilter(
                ContextCompat.getColor(
                    this@OnRoadServicesFormActivity,
                    R.color.colorPrimaryDark
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        findViewById<AppCompatTextView>(R.id.tvUptimeManagement)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }

    private fun viewInitialization() {

        // openDialerByNumber is not defined in this class; each tap passes it the same fixed
        // number.
        findViewById<AppCompatButton>(R.id.btn_call).setOnClickListener {
            openDialerByNumber("1800 000 0000")
        }

        findViewById<AppCompatButton>(R.id.btn_report).setOnClickListener {
        }


    }
}
