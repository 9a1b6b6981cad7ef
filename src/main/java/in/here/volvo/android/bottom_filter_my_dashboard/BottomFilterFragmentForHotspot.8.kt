package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity

/**
 * Bottom sheet for picking a hotspot threshold. The host activity must be a HotSpotZoneActivity,
 * because resetFilter and the threshold dialog both cast to it.
 */
class  BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener , DayRangeInterface {
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Holds the threshold last written to, or read back from, the fragment's thresholdTextView.
     */
    private var thresoldSelected: String = ""
    /**
     * The threshold currently ticked in the dialog. It is one of the exact labels used below, or
     * empty before any choice.
     */
    private var param1 = ""
    private var selectedFragment: Int = 1


    companion object {
            const val selectedFr = 1

            /**
             * selectedFr is stored in selectedFragment, not in the arguments, so a fragment
             * recreated by the system comes back with the default of 1. filterData may be null,
             * which leaves the fragment with no arguments.
             */
            fun newInstance(
                filterData: Bundle?, selectedFr:Int
            ): BottomFilterFragmentForHotspot {
                val fragment = BottomFilterFragmentForHotspot()
                fragment.setSelectFrag(selectedFr)
                fragment.arguments = filterData
                return fragment
            }
        }

    fun setSelectFrag(selectFrag:Int){
        selectedFragment = selectFrag
    }



    /**
     * Drops the threshold filter by refetching today's hotspot zones from the host activity.
     */
    fun resetFilter(){
        (requireActivity() as HotSpotZoneActivity).fetchHotspotZoneForToday()
           }


    /**
     * Builds a new sheet on each call, so ticks are restored from param1 rather than from any
     * earlier dialog.
     */
    private fun dialogBottomParameter2() {
        val dialog =
            BottomSheetDialog(activity as HotSpotZoneActivity)
        dialog.setContentView(R.layout.dialog_parameter1)
        dialog.setCancelable(true)
        val rlOne = dialog.findViewById<RelativeLayout>(R.id.rlOne)
        val rlCurrentDriver = dialog.findViewById<RelativeLayout>(R.id.rlCurrentDriver)
        val rlDate = dialog.findViewById<RelativeLayout>(R.id.rlDate)
        val allFilter = dialog.findViewById<TextView>(R.id.tvAllFilter)

        val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgFour = dialog.findViewById<AppCompatImageView>(R.id.imgTick4)
        val imgTick5 = dialog.findViewById<AppCompatImageView>(R.id.imgTick5)
        val imgTick6 = dialog.findViewById<AppCompatImageView>(R.id.imgTick6)
        val imgTIck3 = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val imgTickMin = dialog.findViewById<AppCompatImageView>(R.id.imgTickMin)

        val tick1Text = dialog.findViewById<TextView>(R.id.tick1Text)
        val tick2Text = dialog.findViewById<TextView>(R.id.tvtimeOrLifeTime)
        val tick3Text = dialog.findViewById<TextView>(R.id.tick3Text)
        val tick4Text = dialog.findViewById<TextView>(R.id.tick4Text)
        val tick5Text = dialog.findViewById<TextView>(R.id.tick5Text)
        val tick6Text = dialog.findViewById<TextView>(R.id.tick6Text)
        val fiveMinText = dialog.findViewById<TextView>(R.id.tickMinText)

        val labelView = dialog.findViewById<TextView>(R.id.tvMidDescription)
        // This is the same view as tvApply below. Its click handler, not this label, decides what
        // happens when it is tapped.
        var rightView : TextView? = dialog.findViewById(R.id.llFilterViewRight)
        rightView?.visibility = View.VISIBLE
        rightView?.text = "RESET"

        val overlayView = dialog.findViewById<RelativeLayout>(R.id.rlTimeOrLifeTime)
        rlOne?.setVisibility(View.VISIBLE)
        rlCurrentDriver?.setVisibility(View.GONE)
        rlDate?.setVisibility(View.VISIBLE)
        overlayView?.visibility = View.VISIBLE
        fiveMinText?.text = "5 Min"
        labelView?.text = "Threshold"
        tick1Text?.text = "10 Min"
        tick2Text?.text = "15 Min"
        tick3Text?.text = "20 Min"
        tick4Text?.text = "30 Min"
        // The trailing space is part of the label. The when branch and the rlFive handler compare
        // against "1 Hour " with the space, so all three must change together.
        tick5Text?.text = "1 Hour "




        // Restores param1 from the threshold already shown on the fragment, which throws away a
        // tap that was never applied. It needs the fragment's own view to still exist.
        allFilter?.setOnClickListener {
            thresoldSelected = view!!.findViewById<TextView>(R.id.thresholdTextView).text.toString()
            param1 = thresoldSelected
            dialog.dismiss()
        }

        // Show the tick of the threshold chosen earlier
        when(param1){

            "5 Min"->{
                imgTickMin?.visibility = View.VISIBLE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE

            }
            "10 Min"-> {
                imgTick1?.visibility = View.VISIBLE
                imgTickMin?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "15 Min"->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.VISIBLE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "20 Min"->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.VISIBLE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "30 Min"->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.VISIBLE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "1 Hour "->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.VISIBLE
                // imgTick6 is hidden on every choice, and tick6Text is never given a label.
                imgTick6?.visibility = View.GONE
            }


        }



        val midDescriptionFilter = dialog.findViewById<RelativeLayout>(R.id.rl30Min)

        // Each row handler sets param1 and moves the single tick. The fragment is only updated
        // when tvApply is tapped.
        midDescriptionFilter!!.setOnClickListener {
            param1 = "5 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.VISIBLE
        }

        val rlVehicleOdometer = dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)
        rlVehicleOdometer!!.setOnClickListener {
            param1 = "10 Min"
            imgTick1?.visibility = View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlLifeTime = dialog.findViewById<RelativeLayout>(R.id.rlLifeTime)
        rlLifeTime!!.setOnClickListener {
            param1 = "15 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlLifeEngine = dialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)
        rlLifeEngine!!.setOnClickListener {
            param1 = "20 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.VISIBLE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlFour = dialog.findViewById<RelativeLayout>(R.id.rlFour)
        rlFour!!.setOnClickListener {
            param1 = "30 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlFive = dialog.findViewById<RelativeLayout>(R.id.rlFive)
        rlFive!!.setOnClickListener {
            param1 = "1 Hour "
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }


        val btnSubmit = dialog.findViewById<AppCompatTextView>(R.id.tvDone1)
        btnSubmit?.setOnClickListener {


            // Submitting refetches today's data instead of applying param1.
            resetFilter()

            dialog.dismiss()
        }

        val tvApply = dialog.findViewById<TextView>(R.id.llFilterViewRight)
            tvApply?.setOnClickListener {
                // No row handler sets param1 to "Threshold". Only a value of "Threshold" read back
                // through allFilter clears the field; any other value, including an empty one, is
                // written as it stands.
                if(param1 =="Threshold") {
                    view!!.findViewById<TextView>(R.id.thresholdTextView).text = ""
                    thresoldSelected= param1
                }
                else {
                    view!!.findViewById<TextView>(R.id.thresholdTextView).text = param1
                    thresoldSelected= param1
                }
                dialog.dismiss()

            }

        dialog.show()

    }

    private fun showMessagePopup() {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so the go-back text is the only way to close it.
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.dialogdate)
        dialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.getWindow()!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val txt = dialog!!.findViewById<AppCompatTextView>(R.id.txt)
        val go_back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        val agree = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        agree!!.visibility = View.GONE
        // The agree button is hidden so this works as a one-button notice.
        txt!!.text = "Please select threshold"

        go_back!!.setOnClickListener {

            dialog.dismiss()
        }

        dialog.show()
    }

    interface BottomFilter {
        /**
         * Callback carrying the full filter state. selectTyp pairs with the value passed to
         * newInstance.
         */
        fun onApply(vehicleTxt: String?, durationTxt: String?,key: String?, value:String?, startDate: String?, endDate: String?, vehicleCount:Int, thresholdval: String?, prm1:String?, selectTyp: Int)
    }
}
