/*
 * Hosts the getting-started list in a RecyclerView and reacts to the card taps the adapter
 * reports. The fragment keeps the host activity only when it is a HelpAndSupportHomeActivity, and
 * it sends tracker calls and analytics events only in that case. A tap on the user-guide or
 * knowledge-base entry swaps in the matching fragment through FragmentObject; other entries do
 * nothing here. mPref is set in onActivityCreated and is read by the later event calls from taps.
 */
package `in`.here.volvo.android.helpandSupport.getting_started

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
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowledgeBaseFragment
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideViewPagerFragment
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.FragmentObject
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class GettingStartedFragment : Fragment(), ItemClickCallback {

    /**
     * Set in onAttach only when the host is a HelpAndSupportHomeActivity. With any other host it
     * stays unset, which is why every use is guarded by isInitialized.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    private lateinit var mPref: SharedPreferenceUtils

    /**
     * Lazy so that requireContext() first runs in onActivityCreated, when the fragment is
     * attached. Built at construction time, requireContext() would throw.
     */
    private val adapterGettingStarted by lazy {
        GettingStartedAdapter(
            requireContext(),
            this,
            EnumGettingStarted.values()
        )
    }

    companion object {
        const val TAG = "GettingStartedFragment"

        fun newInstance(): GettingStartedFragment {
            val args = Bundle()
            val fragment = GettingStartedFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_getting_started, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This must be set before any bindEvent call, including the ones made from card taps in
        // setOnClickListener.
        mPref = SharedPreferenceUtils(activity)
        if (this::helpAndSupportAct.isInitialized) {
            helpAndSupportAct.hitTrackerApi("1901020")
            activity?.also { it ->
                ShareUtils(it).bindEvent(
                    EventDescriptions.Help_Support_Getting_Start.des,
                    EventModals.Landing_Page_Help_And_Support.modal,
                    mPref
                )
            }
        }

        // The adapter is attached once the view exists. requireView() throws if onCreateView
        // returned no view.
        requireView().findViewById<RecyclerView>(R.id.rcvDataList).adapter =
            adapterGettingStarted
    }

    override fun setOnClickListener(t: Any) {
        // The cast throws for anything other than an EnumGettingStarted. The adapter only ever
        // passes entries from its dataList.
        val enum = t as EnumGettingStarted
        when (enum) {
            // This branch sends the analytics event but makes no hitTrackerApi call, unlike the
            // knowledge-base branch.
            EnumGettingStarted.USER_GUIDE_AND_VIDEO_TUTORIAL -> {
                FragmentObject.setCurrentFragment(
                    requireActivity(),
                    UserGuideViewPagerFragment.newInstance(),
                    "UserGuideViewPagerFragment"
                )
                if (this::helpAndSupportAct.isInitialized) {
                    activity?.also { it ->
                        ShareUtils(it).bindEvent(
                            EventDescriptions.Help_Support_Knowledge_VideoTutorila.des,
                            EventModals.User_GuideHelp_And_Support.modal,
                            mPref
                        )
                    }
                }
            }
            EnumGettingStarted.KNOWLEDGE_BASE -> {
                FragmentObject.setCurrentFragment(
                    requireActivity(),
                    KnowledgeBaseFragment.newInstance(),
                    "KnowledgeBaseFragment"
                )
                if (this::helpAndSupportAct.isInitialized) {
                    helpAndSupportAct.hitTrackerApi("1903030")
                    activity?.also { it ->
                        ShareUtils(it).bindEvent(
                            EventDescriptions.Help_Support_Knowledge_Base.des,
                            EventModals.Knowledge_Base_Help_And_Support.modal,
                            mPref
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Runs before onActivityCreated, so helpAndSupportAct is already set when the landing tracking
     * checks it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }
}
