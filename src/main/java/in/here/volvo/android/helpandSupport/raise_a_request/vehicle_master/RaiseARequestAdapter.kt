/*
 * Supplies the vehicle request pager with one page per EnumVehicleMaster entry, in the order add
 * vehicle, remove vehicle, update mobile.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.here.volvo.android.helpandSupport.UpdateMobileFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle.RemoveVehicleUpdatedFragment

class RaiseARequestAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // The count follows the enum size, so an entry added without a matching branch in getItem
        // makes that position throw.
        return EnumVehicleMaster.values().size
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> {
                fragment = AddVehicleFragment.newInstance(false)
            }
            1 -> {
                fragment = RemoveVehicleUpdatedFragment.newInstance(true)
            }
            2 -> {
                fragment = UpdateMobileFragment.newInstance()
            }
        }
        // Positions 0 to 2 always set fragment; any other position leaves it null and the !!
        // throws.
        return fragment!!
    }

}
