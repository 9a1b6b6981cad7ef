/*
 * Shows the fleet health screen as two swipeable tabs, Service Alerts and Connected Uptime, backed
 * by a ViewPager2. onCreate sets the layout and the inherited header and bottom navigation, then
 * builds the pager and tabs, and last styles the bottom bar. Tab titles come from tabTitleArray by
 * page position, while NCFleetHealthViewPagerAdapter supplies the pages themselves.
 */
package `in`.here.volvo.android.uptime

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.uptime.adapter.NCFleetHealthViewPagerAdapter

/**
 * @Info: NCFleetHealthActivity
 * @Info: This class include all Operations on NCFleetHealthActivity. ie. only handling view.
 */
class NCFleetHealthActivity : VECVBaseLocaleActivity() {

    /**
     * Indexed by page position in the tab mediator, so it needs an entry for every page the
     * adapter reports; for example, position 1 gives Connected Uptime.
     */
    private val tabTitleArray = arrayOf(
        "Service Alerts",
        "Connected Uptime"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ncfleet_health)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(
            findViewById(R.id.bottomView),
            this@NCFleetHealthActivity,
            intent
        )
        viewInitialization()
        setBottomView()
    }

    /**
     * Shows the bar variant that includes Home, and tints the Our Services tab with
     * colorPrimaryDark as the current section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivOurServices)
            .setColorFilter(
                ContextCompat.getColor(
                    this@NCFleetHealthActivity,
                    R.color.colorPrimaryDark
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        findViewById<AppCompatTextView>(R.id.tvOurServices)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    private fun viewInitialization() {

        // The adapter receives the activity's fragment manager and lifecycle, so its page
        // fragments follow this activity's lifecycle.
        val adapter = NCFleetHealthViewPagerAdapter(supportFragmentManager, lifecycle)
        findViewById<ViewPager2>(R.id.viewPager).adapter =
            adapter

        val tabLayoutMediator =
            TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager),
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = tabTitleArray[position]

                })

        // attach must run after the adapter is set, because the mediator reads the pager's adapter
        // to create one tab per page.
        tabLayoutMediator.attach()
    }
}
