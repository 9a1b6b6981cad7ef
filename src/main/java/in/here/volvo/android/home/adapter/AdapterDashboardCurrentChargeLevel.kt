/*
 * Supplies the fragments for the dashboard charge-level pager, choosing the set of pages from the
 * global EV and CNG vehicle counts in MyConstants. When both counts are positive, the pages are
 * the current charge level, the EV charge level and the charging status. With only EV vehicles,
 * they are EV charge level and charging status. With only CNG vehicles, there is a single current
 * charge level page. getCount comes only from the fragments passed to add, while getItem builds a
 * new fragment for each call, so the number of add calls decides how many positions the pager asks
 * for.
 */
package `in`.here.volvo.android.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.home.fragment.CurrentChargeLevelFragment
import `in`.here.volvo.android.home.fragment.EVCurrentChargeLevelFragment
import `in`.here.volvo.android.home.fragment.viewModel.ChargingStatusFragment
import `in`.here.volvo.android.utils.MyConstants

class AdapterDashboardCurrentChargeLevel(
    var fm: FragmentManager,
    var activity: DashBoardHomeActivity,
    var vehicleDetails: TodaysVehicleDetails
) : FragmentPagerAdapter(fm) {

    /**
     * Used only for its size; the stored fragments are never returned by getItem.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * The title is not stored.
     */
    fun add(fragment: Fragment, title: String) {
        fragments.add(fragment)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * The counts are read on every call, so the page set follows their values at the moment the
     * pager requests a position.
     */
    override fun getItem(position: Int): Fragment {

        if(MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT>0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT>0) {
            return when (position) {
                0 -> {
                    val chargeLevelFragment = CurrentChargeLevelFragment()
                    // Each fragment gets the activity and today's vehicle details through setData
                    // before it is returned.
                    chargeLevelFragment.setData(activity, vehicleDetails)
                    chargeLevelFragment
                }
                1 -> {
                    val evChargeLevelFragment = EVCurrentChargeLevelFragment()
                    evChargeLevelFragment.setData(activity, vehicleDetails)
                    evChargeLevelFragment
                }
                2 -> {
                    val chargingStatusFragment = ChargingStatusFragment()
                    chargingStatusFragment.setData(activity)
                    chargingStatusFragment
                }
                else -> {
                    null
                }
            }!!
        } else if(MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT>0){
            return when (position) {

                0 -> {
                    val evChargeLevelFragment = EVCurrentChargeLevelFragment()
                    evChargeLevelFragment.setData(activity, vehicleDetails)
                    evChargeLevelFragment
                }
                1 -> {
                    val chargingStatusFragment = ChargingStatusFragment()
                    chargingStatusFragment.setData(activity)
                    chargingStatusFragment
                }
                else -> {
                    null
                }
            }!!
        }else if(MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT>0){
            return when (position) {
                0 -> {
                    val chargeLevelFragment = CurrentChargeLevelFragment()
                    chargeLevelFragment.setData(activity, vehicleDetails)
                    chargeLevelFragment
                }
                else -> {
                    null
                }
            }!!
        }
        else{
            return null!!
        }

    }

}
