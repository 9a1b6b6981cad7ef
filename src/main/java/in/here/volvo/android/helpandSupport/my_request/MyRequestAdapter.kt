/*
 * Builds the pages of the request screen's pager, one new fragment per position, in the same order
 * as EnumMyRequest and the radio buttons that drive the pager.
 */
package `in`.here.volvo.android.helpandSupport.my_request

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.here.volvo.android.helpandSupport.my_request.Eicher_sure.EicherSureFragment
import `in`.here.volvo.android.helpandSupport.my_request.issue.MyRequestIssueFragment
import `in`.here.volvo.android.helpandSupport.my_request.new_service.MyRequestNewServiceFragment
import `in`.here.volvo.android.helpandSupport.my_request.vehicle_master.MyEicherIssueViewFragment
import `in`.here.volvo.android.helpandSupport.my_request.vehicle_master.MyRequestVehicleMasterFragment

class MyRequestAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    /**
     * The count is the enum size, five. A position the when below does not list gets the vehicle
     * master fragment, the same as position 0.
     */
    override fun getCount(): Int = EnumMyRequest.values().size
    override fun getItem(position: Int): Fragment {
        Log.e("sdASasS",position.toString())
        return when (position) {
            0 -> MyRequestVehicleMasterFragment.newInstance()
            1 -> MyEicherIssueViewFragment.newInstance()
            2 -> MyRequestNewServiceFragment.newInstance()
            3 -> MyRequestIssueFragment.newInstance()
            4 -> EicherSureFragment.newInstance()
            else -> MyRequestVehicleMasterFragment.newInstance()
        }
    }
}
