/*
 * Shows the raise-a-request menu. When an option is picked, it clears two subscription flags in
 * preferences and swaps in that option's fragment. onAttach keeps the host activity only when it
 * is the help-and-support home, and onViewCreated runs tracking and event logging only in that
 * case. onActivityCreated loads preferences and attaches the lazily built adapter, with this
 * fragment as its click callback.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.helpandSupport.myEicherIssue.MyEicherIssueFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.FacingIssueViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.VehicleMasterViewPagerFragment
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.FragmentObject
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class RaiseARequestFragment : Fragment(), ItemClickCallback {
    companion object {
        const val TAG = "RaiseARequestFragment"

        /**
         * The arguments bundle is empty, and the fragment reads no arguments.
         */
        fun newInstance(): RaiseARequestFragment {
            val bundle = Bundle()
            val fragment = RaiseARequestFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var mPref: SharedPreferenceUtils? = null
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

    /**
     * Built on first access, once the fragment has a context, and given every enum value in
     * declaration order.
     */
    private val adapterRaiseARequest: RaiseARequestAdapter by lazy {
        RaiseARequestAdapter(requireContext(), this, EnumRaiseARequest.values())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_getting_started, container, false)
    }

    /**
     * Runs after onViewCreated, so mPref is set here even when the host is another activity.
     * setOnClickListener depends on mPref being non-null by the time a card can be tapped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPref = SharedPreferenceUtils.getInstance(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rcvDataList).adapter = adapterRaiseARequest
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If onAttach did not see a HelpAndSupportHomeActivity, the field stays unset, and
        // tracking and event logging are skipped.
        if (::helpAndSupportAct.isInitialized) {
            helpAndSupportAct.hitTrackerApi("1901030")
            mPref = SharedPreferenceUtils.getInstance(requireActivity())
            activity?.let {
                ShareUtils(it).bindEvent(
                    EventDescriptions.Help_Support_RaiseReq.getDes(),
                    EventModals.Landing_Page_Help_And_Support.getModal(),
                    mPref
                )
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun setOnClickListener(t: Any) {
        // Both flags are reset to empty before any navigation, whichever option was chosen.
        mPref!!.putString("MYSUBSCRIPTIONACTIVE", "")
        mPref!!.putString("DIGITALSERVICEACTIVE", "")
        // The cast throws if anything other than an EnumRaiseARequest arrives. The adapter only
        // ever sends entries from its dataList.
        when (t as EnumRaiseARequest) {
            EnumRaiseARequest.VEHICLE_MASTER -> {
                FragmentObject.setCurrentFragment(requireActivity(),
                    VehicleMasterViewPagerFragment.newInstance(),
                    "VehicleMasterViewPagerFragment"
                )
            }
            EnumRaiseARequest.MY_EICHER_ISSUES -> {
                FragmentObject.setCurrentFragment(requireActivity(),
                    MyEicherIssueFragment.newInstance(),
                    "AddVehicleFragment"
                )
            }
            EnumRaiseARequest.FACING_AN_ISSUE -> {
                FragmentObject.setCurrentFragment(requireActivity(),
                    FacingIssueViewPagerFragment.newInstance(),
                    "GettingStartedFragment"
                )
            }
            EnumRaiseARequest.NEED_A_NEW_SERVICE -> {
                FragmentObject.setCurrentFragment(requireActivity(),
                    NewServiceViewPagerFragment.newInstance(),
                    "NewServiceViewPagerFragment"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
        }
    }
}
