/*
 * Hosts a two-page, non-swipeable pager of soft-product and marketplace screens that is switched
 * by a radio group. The group and the pager keep each other in sync: a checked button picks the
 * page by matching its text to the EnumNewServices labels, and a page change checks the matching
 * button. Tracker and analytics events are sent only when the host captured in onAttach is a
 * HelpAndSupportHomeActivity.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.NonSwipeableViewPager
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class NewServiceViewPagerFragment : Fragment() {

    /**
     * Parent Class Reference Variable and propertie
     * **/
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    /**
     * It is read in onViewCreated, so it must be set before the view is created; true hides the
     * lnUpper layout.
     */
    var isFromSingle: Boolean = false
    /**
     * It is created in onViewCreated and passed to every analytics event sent from this fragment.
     */
    var mPref: SharedPreferenceUtils?=null

    /**
     * Instantiate the adapter over tab
     * **/
    private val mAdapter: NewServiceAdapter by lazy {
        // It is built once, on first use, with childFragmentManager, so the page fragments are
        // managed by this fragment rather than by the activity.
        NewServiceAdapter(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_service_view_pager, container, false)
    }

    /**
     * The reference is assigned only for HelpAndSupportHomeActivity hosts; otherwise it stays
     * uninitialized and every tracking block below is skipped.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mPref = SharedPreferenceUtils(requireActivity()!!)

        requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).adapter = mAdapter
        // Only the key's presence matters, not its value. This runs before either listener is
        // attached, so opening on page 1 fires no tracking event.
        arguments?.let {
            if (it.containsKey("typeOfServiceProvider")) {
                requireView().findViewById<RadioButton>(R.id.radioMarketPlace).isChecked = true
                requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 1
            }
        }

        // This logs the soft-products event once on open, matching page 0 as the default page.
        if (::helpAndSupportAct.isInitialized) {
            helpAndSupportAct?.hitTrackerApi("1906010")
            activity?.let {
                ShareUtils(it).bindEvent(
                    EventDescriptions.Help_Support_Market_Place.des,
                    EventModals.Soft_Products_Help_And_Support.modal,
                    mPref
                )
            }
        }

        requireView().findViewById<RadioGroup>(
            R.id.radioGroup
        ).setOnCheckedChangeListener { group, checkedId ->
            val button = requireView().findViewById<RadioGroup>(R.id.radioGroup)
                .findViewById<RadioButton>(checkedId)
            // The match uses the button's visible text, so the layout labels must equal lblTxt
            // exactly; for example, "Marketplace Services" selects page 1. Any other text leaves
            // the page unchanged.
            when(button.text.toString()){
                EnumNewServices.SOFT_PRODUCTS.lblTxt -> {
                    requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 0
                }
                EnumNewServices.MARKET_PLACE_SERVICES.lblTxt -> {
                    requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 1
                }
            }

            // Sends tracker code 1906010 for soft products or 1906020 for marketplace, together
            // with the matching analytics modal.
            if (button.text.toString() == "Soft Products") {
                if (::helpAndSupportAct.isInitialized) {
                    helpAndSupportAct?.hitTrackerApi("1906010")
                    activity?.let {
                        ShareUtils(it).bindEvent(
                            EventDescriptions.Help_Support_Market_Place.des,
                            EventModals.Soft_Products_Help_And_Support.modal,
                            mPref
                        )
                    }
                }
            } else if (button.text.toString() == "Marketplace Services") {
                if (::helpAndSupportAct.isInitialized) {
                    helpAndSupportAct?.hitTrackerApi("1906020")
                    activity?.let {
                        ShareUtils(it).bindEvent(
                            EventDescriptions.Help_Support_Market_Place.des,
                            EventModals.Marketplace_Help_And_Support.modal,
                            mPref
                        )
                    }
                }
            }

        }
        val layout=view.findViewById<LinearLayout>(R.id.lnUpper)
        // A caller that shows a single screen sets this so the upper layout is hidden.
        if(isFromSingle){
            layout.visibility=View.GONE
        }

        // Reflects page changes back onto the radio group. Checking a button that was not already
        // checked fires the listener above, which sets the same page again and sends that page's
        // tracking event.
        requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        requireView().findViewById<RadioButton>(R.id.radioSoftProduct).isChecked = true
                    }
                    1 -> {
                        requireView().findViewById<RadioButton>(R.id.radioMarketPlace).isChecked = true
                    }
                }
            }

        } )
    }
    companion object {

        const val TAG = "NewServiceViewPagerFragment"
        /**
         * The argument bundle here is empty, so instances built this way open on page 0.
         */
        fun newInstance(): NewServiceViewPagerFragment {
            val args = Bundle()
            val fragment = NewServiceViewPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
