/*
 * Supplies the fragments for a two-page ViewPager2. FragmentStateAdapter builds each page on
 * demand through createFragment and keeps page state through the given manager and lifecycle.
 */
package `in`.here.volvo.android.uptime.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import `in`.here.volvo.android.uptime.fragments.NCConnectedUptimeFragment
import `in`.here.volvo.android.uptime.fragments.NCServiceAlertFragment

/**
 * This count must match the positions handled in createFragment.
 */
private const val NUM_TABS = 2

class NCFleetHealthViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int { // Show 2 total pages.
        return NUM_TABS
    }

    /**
     * Position 0 gives the service alert page and position 1 the connected uptime page. Any other
     * position falls back to the service alert page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> NCServiceAlertFragment()
            1 -> NCConnectedUptimeFragment()
            else -> NCServiceAlertFragment()
        }
    }
}
