/*
 * Builds the pages of the "today performance" dashboard pager, choosing them from the EV and CNG
 * vehicle counts in MyConstants. The page count comes from the fragments list filled through add.
 * getItem ignores that list and builds a new fragment for each position, passing it the activity
 * and the vehicle or fuel data held here. The number of add calls must equal the page count of the
 * branch getItem will choose, or unmatched positions reach the throw at the end.
 */
package `in`.here.volvo.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.here.volvo.android.fleetdashboard.model.FuelResponse
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.home.fragment.EVCurrentChargeLevelFragment
import `in`.here.volvo.android.home.fragment.TodayPerformancePIeFragment
import `in`.here.volvo.android.home.fragment.TodayPerformanceRifillDrainFragment
import `in`.here.volvo.android.home.fragment.viewModel.ChargingStatusFragment
import `in`.here.volvo.android.utils.MyConstants

class AdapterDashboardTodayPerformance(var fm: FragmentManager, var activity: DashBoardHomeActivity,
                                       var vehicleDetails: TodaysVehicleDetails, private var refillAndDrainList: ArrayList<FuelResponse>) : FragmentPagerAdapter(fm) {
    /**
     * Only its size is read, through getCount; the stored fragments themselves are never shown.
     */
    private val fragments: MutableList<Fragment>
    fun add(fragment: Fragment, title: String) {
        fragments.add(fragment)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
       try {
           // The counts are read on each call, but FragmentPagerAdapter asks for a position only
           // when its fragment is not already in the FragmentManager, so a count change after the
           // pages exist does not rebuild them. With both counts above zero there are four pages:
           // pie, refill/drain, charge level and charging status.
           if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0) {
               if (position == 0) {
                   val pieFragment = TodayPerformancePIeFragment()
                   pieFragment.setData(activity, vehicleDetails)
                   return pieFragment
               }

               if (position == 1) {
                   val refillDrainFragment = TodayPerformanceRifillDrainFragment()
                   refillDrainFragment.setData(activity, refillAndDrainList)
                   return refillDrainFragment
               }

            if (position == 2) {
                val chargeLevelFragment = EVCurrentChargeLevelFragment()
                chargeLevelFragment.setData(activity, vehicleDetails)
                return chargeLevelFragment
            }

            if (position == 3) {
                val chargingStatusFragment = ChargingStatusFragment()
                chargingStatusFragment.setData(activity)
                return chargingStatusFragment
            }

        }else if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0){

               if (position == 0) {
                   val chargeLevelFragment = EVCurrentChargeLevelFragment()
                   chargeLevelFragment.setData(activity, vehicleDetails)
                   return chargeLevelFragment
               }

               if (position == 1) {
                   val chargingStatusFragment = ChargingStatusFragment()
                   chargingStatusFragment.setData(activity)
                   return chargingStatusFragment
               }

           } else{

            if (position == 0) {
                val pieFragment = TodayPerformancePIeFragment()
                pieFragment.setData(activity, vehicleDetails)
                return pieFragment
            }

            if (position == 1) {
                val refillDrainFragment = TodayPerformanceRifillDrainFragment()
                refillDrainFragment.setData(activity, refillAndDrainList)
                return refillDrainFragment
            }

        }

       }catch (e:Exception){

       }

        // Reached for any position the chosen branch does not cover, such as position 2 when only
        // EV vehicles exist, and after any exception caught above.
        throw NullPointerException()
    }

    /**
     * Runs after the property initializers, so the list exists before the adapter is used.
     */
    init {
        fragments = ArrayList()
    }
}
