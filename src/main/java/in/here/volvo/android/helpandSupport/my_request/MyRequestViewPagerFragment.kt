/*
 * Shows five request pages in a pager, driven by a row of radio buttons inside a horizontal scroll
 * strip. Checking a button matches its text to an EnumMyRequest label, sends that tab's tracker
 * code to the host activity, switches the page and, for most tabs, animates the strip. Selecting a
 * page checks the matching button, so the buttons and the pager stay in step. The host activity is
 * stored in onAttach and preferences are built in onViewCreated, both before the listeners or
 * onResume use them. A "key" argument of "EicherSure" opens the screen on the last tab.
 */
package `in`.here.volvo.android.helpandSupport.my_request

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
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

class MyRequestViewPagerFragment : Fragment() {

    /**
     * Null until onViewCreated; it is passed to every bindEvent call, and onResume runs only after
     * it is set.
     */
    var mPref : SharedPreferenceUtils? =null
    companion object {
        const val TAG = "MyRequestViewPagerFragment"
        fun newInstance(): MyRequestViewPagerFragment {
            val args =  Bundle()
            val fragment = MyRequestViewPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_request_view_pager, container, false)

    /**
     * Created on first access in onViewCreated and kept for the life of this fragment instance;
     * childFragmentManager nests the page fragments under this fragment.
     */
    private val adapterMyRequest by lazy {
        MyRequestAdapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPref = SharedPreferenceUtils(requireActivity())

        view.findViewById<NonSwipeableViewPager>(R.id.viewPager).adapter = adapterMyRequest
        Log.e("hitTrackerApi","1908010")
        // Page 0 shows first, so this sends the Account Details code once when the view is
        // created.
        helpAndSupportAct.hitTrackerApi("1908010")

        // i is the id of the newly checked button. Its text is read back and must equal an enum
        // label exactly; if it does not, no branch runs and the page stays the same.
        view.findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener { radioGroup, i ->
                val selectedFeature =
                    view.findViewById<RadioGroup>(R.id.radioGroup)
                        .findViewById<RadioButton>(i)
                        .text.toString()
                when (selectedFeature) {
                    EnumMyRequest.AcDeatil.lblTxt -> {
                        Log.e("hitTrackerApi","1908010")
                        helpAndSupportAct.hitTrackerApi("1908010")
                        // The pager positions follow the enum order, so this tab is position 0.
                        view.findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 0
                        val hrzScrollMenu = view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu)
                        // left is the strip's offset within its parent, so when left is 0 the
                        // target is -100, which scrolls the strip back to its start.
                        val currentPos = hrzScrollMenu.left - 100

                        val animator = ObjectAnimator.ofInt(
                            view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu),
                            "scrollX", currentPos
                        )
                        // Waits 250 ms, then scrolls over 250 ms.
                        animator.startDelay = 250
                        animator.duration = 250
                        animator.start()
                    }
                    EnumMyRequest.MyEicherIssues.lblTxt -> {
                        Log.e("hitTrackerApi","1908020")
                        helpAndSupportAct.hitTrackerApi("1908020")
                        view.findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 1
                        val hrzScrollMenu = view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu)
                        val currentPos = hrzScrollMenu.left - 100

                        val animator = ObjectAnimator.ofInt(
                            view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu),
                            "scrollX", currentPos
                        )
                        animator.startDelay = 250
                        animator.duration = 250
                        animator.start()

                        // activity can be null once the fragment is detached; the check keeps the
                        // cast from failing.
                        if (activity != null) {
                            ShareUtils(activity as Activity).bindEvent(
                                EventDescriptions.Help_Support_MYrequest.des,
                                EventModals.My_Eicher_Issues_help_And_Support.modal,
                                mPref
                            )
                        }
                    }
                    EnumMyRequest.NewService.lblTxt -> {
                        Log.e("hitTrackerApi","1908030")
                        helpAndSupportAct.hitTrackerApi("1908030")
                        view.findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 2
                        val hrzScrollMenu = view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu)
                        // right is left plus the strip's width, a large offset that scrolls the
                        // strip toward its end so the later tabs are in view.
                        val currentPos = hrzScrollMenu.right

                        val animator = ObjectAnimator.ofInt(
                            view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu),
                            "scrollX", currentPos
                        )
                        animator.startDelay = 250
                        animator.duration = 250
                        animator.start()

                        if (activity != null) {
                            ShareUtils(activity as Activity).bindEvent(
                                EventDescriptions.Help_Support_MYrequest.des,
                                EventModals.New_Services_help_And_Support.modal,
                                mPref
                            )
                        }
                    }
                    EnumMyRequest.Complaints.lblTxt -> {
                        Log.e("hitTrackerApi","1908040")
                        helpAndSupportAct.hitTrackerApi("1908040")
                        view.findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 3
                        val hrzScrollMenu = view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu)
                        val currentPos = hrzScrollMenu.right

                        val animator = ObjectAnimator.ofInt(
                            view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu),
                            "scrollX", currentPos
                        )
                        animator.startDelay = 250
                        animator.duration = 250
                        animator.start()

                        if (activity != null) {
                            ShareUtils(activity as Activity).bindEvent(
                                EventDescriptions.Help_Support_MYrequest.des,
                                EventModals.Complaints_help_And_Support.modal,
                                mPref
                            )
                        }
                    }
                    // This tab starts no scroll animation; its bindEvent uses the same modal as
                    // Complaints.
                    EnumMyRequest.EicherSure.lblTxt -> {
                        Log.e("hitTrackerApi","1908050")
                        helpAndSupportAct.hitTrackerApi("1908050")
                        view.findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem = 4
                        if (activity != null) {
                            ShareUtils(activity as Activity).bindEvent(
                                EventDescriptions.Help_Support_MYrequest.des,
                                EventModals.Complaints_help_And_Support.modal,
                                mPref
                            )
                        }

                    }
                }
            }


        // Keeps the buttons in step when the page changes in code. Checking a button that was not
        // already checked runs the group listener above, which sends the tracker code and scrolls
        // as it does for a tap.
        view.findViewById<NonSwipeableViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {

                    when (position) {
                        0 -> view.findViewById<RadioButton>(R.id.radioVehicleMaster).isChecked =
                            true
                        1 -> view.findViewById<RadioButton>(R.id.radioIssue).isChecked = true
                        2 -> view.findViewById<RadioButton>(R.id.radioNewService).isChecked =
                            true
                        // Position 3 is the Complaints page, whose button id is radioDemo.
                        3 -> view.findViewById<RadioButton>(R.id.radioDemo).isChecked =
                            true
                        4 -> view.findViewById<RadioButton>(R.id.radioEicherSure).isChecked =
                            true
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        // Open directly on the Eicher Sure tab when requested by the caller
        arguments?.getString("key")?.let {
            // Checking the button runs the group listener, which moves the pager to position 4 and
            // sends code 1908050.
            if (it == "EicherSure") {
                view.findViewById<RadioButton>(R.id.radioEicherSure).isChecked = true
                // The zero-delay post runs fullScroll after the pending layout pass, when the
                // strip's scroll range is known.
                view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).postDelayed({
                    view.findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(
                        View.FOCUS_RIGHT
                    )
                }, 0)
            }
        }


    }

    /**
     * Sends the Account Details event on every resume, whichever tab is showing.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            ShareUtils(activity as Activity).bindEvent(
                EventDescriptions.Help_Support_MYrequest.des,
                EventModals.Account_Details_help_And_Support.modal,
                mPref
            )
        }
    }

    /**
     * Set only in onAttach; if the host is not a HelpAndSupportHomeActivity it stays unset, and
     * the first hitTrackerApi call in onViewCreated throws.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // onAttach runs before onViewCreated, so the field is assigned before any tracker call.
        when (activity) {
            is HelpAndSupportHomeActivity -> {
                helpAndSupportAct = activity
            }
        }
    }
}
