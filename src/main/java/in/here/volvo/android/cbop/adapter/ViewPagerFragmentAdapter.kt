/*
 * Supplies a one-page pager. The page count and the mapping from position to fragment both come
 * from EnumFleetUptimeTab, so the two stay in step with the enum's constants.
 */
package `in`.here.volvo.android.cbop.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.here.volvo.android.cbop.activity.CBOPActivity
import `in`.here.volvo.android.cbop.fragment.FleetUptimeFragment

class ViewPagerFragmentAdapter(fm: FragmentManager, val activity: CBOPActivity) : FragmentPagerAdapter(fm) {

    enum class EnumFleetUptimeTab(strVar: String) {
        FLEET_UPTIME("Fleet Uptime")
    }

    override fun getCount(): Int {
        return EnumFleetUptimeTab.values().size
    }

    /**
     * Positions are matched against enum ordinals, so position 0 yields a new FleetUptimeFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            EnumFleetUptimeTab.FLEET_UPTIME.ordinal -> FleetUptimeFragment()
            else -> null!!
        }
    }
}
