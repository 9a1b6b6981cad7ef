/*
 * Hosts the help and support home list and turns a tapped card into navigation to one of four
 * screens. The adapter is built lazily with every enum entry and this fragment as its callback,
 * then attached to the list once the activity exists. Button taps come back to setOnClickListener,
 * which maps the enum entry to a new fragment and hands it to FragmentObject with a string tag.
 */
package `in`.here.volvo.android.helpandSupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.contact_us.ContactUsFragment
import `in`.here.volvo.android.helpandSupport.getting_started.GettingStartedFragment
import `in`.here.volvo.android.helpandSupport.my_request.MyRequestViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.RaiseARequestFragment
import `in`.here.volvo.android.utils.FragmentObject

class HelpAndSupportHomeFragment : Fragment(), ItemClickCallback {

    /**
     * Because requireContext() runs inside the lazy block, the adapter must first be read only
     * after the fragment is attached; onActivityCreated meets that condition.
     */
    private val adapterHelpAndSupportHome: HelpAndSupportHomeAdapter by lazy { HelpAndSupportHomeAdapter(requireContext(), this, EnumHelpAndSupportHome.values()) }

    companion object {
        const val TAG = "HelpAndSupportHomeFragment"

        /**
         * The arguments bundle is empty, so the fragment takes no parameters.
         */
        fun newInstance() = HelpAndSupportHomeFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help_and_support_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rcvDataList).apply {
            adapter = adapterHelpAndSupportHome
        }
    }

    /**
     * The argument is cast to EnumHelpAndSupportHome, so passing any other type throws
     * ClassCastException.
     */
    override fun setOnClickListener(t: Any) {

        when (t as EnumHelpAndSupportHome) {
            EnumHelpAndSupportHome.GETTING_STARTED -> FragmentObject.setCurrentFragment(requireActivity(), GettingStartedFragment.newInstance(), "GettingStartedFragment")

            EnumHelpAndSupportHome.RAISE_A_REQUEST -> FragmentObject.setCurrentFragment(requireActivity(), RaiseARequestFragment.newInstance(), "RaiseARequestFragment")

            EnumHelpAndSupportHome.MY_REQUEST -> FragmentObject.setCurrentFragment(requireActivity(), MyRequestViewPagerFragment.newInstance(), "MyRequestViewPagerFragment")

            EnumHelpAndSupportHome.CONTACT_US -> FragmentObject.setCurrentFragment(requireActivity(), ContactUsFragment.newInstance(), "ContactUsFragment")

            else -> {}
        }
    }
}
