/*
 * Hosts the vehicle request screen: a ViewPager of three request pages kept in step with a row of
 * radio-button tabs. onAttach captures the host activity, and onViewCreated later uses it to send
 * tracker codes. onViewCreated sets the adapter and opens the page chosen by the "type" argument.
 * It then wires two listeners: a radio change moves the pager and scrolls the tab menu, and a page
 * swipe checks the matching radio. Radios are matched to pages by their label text against
 * EnumVehicleMaster.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import kotlinx.android.synthetic.main.fragment_vehicle_master_view_pager.view.*

class VehicleMasterViewPagerFragment : Fragment() {

    // Set only in onAttach when the host is HelpAndSupportHomeActivity; under any other host it
    // stays uninitialized, so the first tracker call in onViewCreated throws.
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    var mPref: SharedPreferenceUtils?=null

    // Built on first use in onViewCreated; the child fragment manager makes the page fragments
    // children of this fragment rather than of the activity.
    private val adapterRaiseARequestAdapter: RaiseARequestAdapter by lazy {
        RaiseARequestAdapter(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_vehicle_master_view_pager, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().viewPager1.adapter = adapterRaiseARequestAdapter
        mPref = SharedPreferenceUtils(requireActivity())
        // Logs the raise-request analytics event with the preferences just created; skipped when
        // no activity is attached.
        activity?.run {
            ShareUtils(this).bindEvent(
                EventDescriptions.Help_Support_RaiseReq.getDes(),
                EventModals.Account_Details_help_And_Support.getModal(),
                mPref
            )
        }
        Log.e("hitTrackerApi","1904010")
        helpAndSupportAct.hitTrackerApi("1904010")
        val bundle = arguments
        // newInstance stores an empty bundle, so getInt returns 0 and the screen opens on the Add
        // Vehicle page; null arguments give null, which also falls to the else branch.
        val type = bundle?.getInt("type")

        // Radios are checked before the listener below is registered, so this initial selection
        // sends no extra tracker code.
        when (type) {
            1 -> {
                requireView().viewPager1.currentItem = 1
                requireView().radioRemoveVehicle.isChecked = true
            }
            2 -> {
                requireView().viewPager1.currentItem = 2
                requireView().radioUpdateVehicle.isChecked = true
            }
            else -> {
                requireView().viewPager1.currentItem = 0
                requireView().radioAddVehicle.isChecked = true
            }
        }
        // The label text decides the page, so each radio's text must equal a lblTxt exactly; any
        // other text moves nothing and sends no tracker code.
        requireView().radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
                val checkedRadioButton = requireView().radioGroup.findViewById(checkedId) as RadioButton
                var value = checkedRadioButton.text.toString()

                when (value) {
                    EnumVehicleMaster.ADD_VEHICLE.lblTxt -> {
                        requireView().viewPager1.currentItem = 0
                        Log.e("hitTrackerApi","1904010")
                        helpAndSupportAct.hitTrackerApi("1904010")
                    }
                    EnumVehicleMaster.REMOVE_VEHICLE.lblTxt -> {

                        Log.e("hitTrackerApi","1904020")
                        helpAndSupportAct.hitTrackerApi("1904020")
                        requireView().viewPager1.currentItem = 1
                    }
                    EnumVehicleMaster.UPDATE_MOBILE.lblTxt -> {
                        Log.e("hitTrackerApi","1904030")
                        helpAndSupportAct.hitTrackerApi("1904030")
                        requireView().viewPager1.currentItem = 2
                    }
                }

            // Scroll the tab menu so the selected option stays visible
            when(checkedRadioButton.text.toString()){
                "Add Vehicle"->{
                    // Scrolls the menu to 100 pixels before its left edge, for example left 0
                    // gives scrollX -100, starting after 250 ms and lasting 250 ms.
                    var position =requireView().hrzScrollMenuAdd.left
                    position-=100
                    val animator: ObjectAnimator = ObjectAnimator.ofInt(requireView().hrzScrollMenuAdd, "scrollX", position)
                    animator.startDelay = 250
                    animator.duration = 250
                    animator.start()

                }
                "Remove Vehicle"->{
                }
                "Update Mobile No."->{
                    // Scrolls toward the menu's right edge so the last tab shows; Remove Vehicle
                    // leaves the scroll where it is.
                    var position =requireView().hrzScrollMenuAdd.right
                    val animator: ObjectAnimator = ObjectAnimator.ofInt(requireView().hrzScrollMenuAdd, "scrollX", position)
                    animator.startDelay = 250
                    animator.duration = 250
                    animator.start()
                }
            }

        }

        // Keeps the radios in step with swipes; checking a radio here also fires the radio
        // listener above, which sets the same page and sends that page's tracker code.
        requireView().viewPager1.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {

                when (position) {
                    0 -> {
                        requireView().radioAddVehicle.isChecked = true
                    }
                    1 -> {
                        requireView().radioRemoveVehicle.isChecked = true
                    }
                    2 -> {
                        requireView().radioUpdateVehicle.isChecked = true
                    }
                }
            }

        })

    }

    // Runs before onViewCreated, which is why helpAndSupportAct can be captured here and used
    // there.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val TAG = "VehicleMasterViewPagerFragment"

        /**
         * The bundle carries no "type", so onViewCreated opens the first page unless the caller
         * adds one to the arguments afterwards.
         */
        fun newInstance(
        ): VehicleMasterViewPagerFragment {

            var bundle = Bundle()
            var fragment = VehicleMasterViewPagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
