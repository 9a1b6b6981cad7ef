package `in`.here.volvo.android.hotspotzone

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface

class HotSpotZoneActivity : VECVBaseLocaleActivity(),
    View.OnClickListener,
    DayRangeWithTimeInterface,
    DayRangeInterface,
    VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {

    /**
     * lateinit, so it must be assigned before either sheet is confirmed or tvAllFilter is tapped,
     * or an UninitializedPropertyAccessException is thrown. Both pickers read and write this one
     * view.
     */
    lateinit var dialogparameter1Text: TextView

    // Value picked in the open bottom sheet; copied to thresoldSelected when the sheet is confirmed
    private var param1 = ""
    /**
     * Set only by the three closing handlers in each sheet, and always to param1 at that moment.
     * It stays empty until a sheet is closed for the first time.
     */
    private var thresoldSelected = ""

    /**
     * Time picker. Each call builds a new sheet and looks up its views again, so the tick it shows
     * comes only from param1 and never from an earlier opening.
     */
    private fun dialogBottomParameter1() {

        val dialogParameter1 = BottomSheetDialog(this)
        dialogParameter1.setContentView(R.layout.dialog_parameter1)
        // Back presses and outside taps do not close the sheet. It closes only through
        // tvAllFilter, tvDone1 or llFilterViewRight, and each of these writes thresoldSelected.
        dialogParameter1.setCancelable(false)

        val rlVehicle = dialogParameter1.findViewById<RelativeLayout>(R.id.rlVehicle)
        val rlGroups = dialogParameter1.findViewById<RelativeLayout>(R.id.rlGroups)
        val rlOption = dialogParameter1.findViewById<RelativeLayout>(R.id.rlOption)
        val tvAllFilter: TextView? = dialogParameter1.findViewById(R.id.tvAllFilter)

        val imgTick1: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTick1)
        val imgTick2: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTick2)

        val imgTick4: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTick4)
        val imgTick5: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTick5)
        val imgTick6: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTick6)

        val imgTick3: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTick3)
        val imgTickMin: AppCompatImageView? = dialogParameter1.findViewById(R.id.imgTickMin)

        val tick1Text: TextView? = dialogParameter1.findViewById(R.id.tick1Text)
        val tvtimeOrLifeTime: TextView? = dialogParameter1.findViewById(R.id.tvtimeOrLifeTime)
        val tick3Text: TextView? = dialogParameter1.findViewById(R.id.tick3Text)
        val tick4Text: TextView? = dialogParameter1.findViewById(R.id.tick4Text)
        val tick5Text: TextView? = dialogParameter1.findViewById(R.id.tick5Text)
        val tick6Text: TextView? = dialogParameter1.findViewById(R.id.tick6Text)
        val tickMinText: TextView? = dialogParameter1.findViewById(R.id.tickMinText)
        val tvMidDescription: TextView? = dialogParameter1.findViewById(R.id.tvMidDescription)

        rlVehicle?.visibility = View.VISIBLE
        rlGroups?.visibility = View.VISIBLE
        rlOption?.visibility = View.GONE

        // These labels must match the strings compared and assigned below character for character.
        // rlVehicle holds "30 Min", rlGroups "1 Hour", rlOption "2 Hours", then rlThree to sixHour
        // hold "3 Hours" to "6 Hours".
        tvMidDescription?.text = "Time"
        tick1Text?.text = "1 Hour"
        tvtimeOrLifeTime?.text = "2 Hours"
        tick3Text?.text = "3 Hours"
        tick4Text?.text = "4 Hours"
        tick5Text?.text = "5 Hours"
        tick6Text?.text = "6 Hours"
        tickMinText?.text = "30 Min"

        // Throws away any pick made in this sheet. param1 is reset to the last confirmed text, so
        // the next opening pre-ticks that value instead.
        tvAllFilter?.setOnClickListener {
            param1 = dialogparameter1Text.text.toString()
            thresoldSelected = param1
            dialogParameter1.dismiss()
        }

        // Pre-ticking is an exact string match on param1, which both pickers share. "30 Min" is
        // also a threshold label, so a value confirmed there ticks imgTickMin here. Any other
        // value, including the initial empty string, leaves every tick as the layout defines it.
        if (param1 == "30 Min") {
            imgTickMin?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "1 Hour") {
            imgTick1?.visibility = View.VISIBLE
            imgTickMin?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "2 Hours") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "3 Hours") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "4 Hours") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "5 Hours") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "6 Hours") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.VISIBLE
        }

        // Each row handler sets param1 and makes exactly one tick visible, so at most one row
        // appears selected. The pick reaches the text view only when the sheet is confirmed.
        rlVehicle?.setOnClickListener {
            param1 = "30 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.VISIBLE
        }
        rlGroups?.setOnClickListener {
            param1 = "1 Hour"
            imgTick1?.visibility = View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        // The `!!` makes the layout a precondition. If dialog_parameter1 lacks rlOption, rlThree,
        // rlFour, rlFive or sixHour, a NullPointerException is thrown before show() is reached.
        dialogParameter1.findViewById<RelativeLayout>(R.id.rlOption)!!.setOnClickListener {
            param1 = "2 Hours"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter1.findViewById<RelativeLayout>(R.id.rlThree)!!.setOnClickListener {
            param1 = "3 Hours"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter1.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            param1 = "4 Hours"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter1.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            param1 = "5 Hours"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter1.findViewById<RelativeLayout>(R.id.sixHour)!!.setOnClickListener {
            param1 = "6 Hours"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.VISIBLE
            imgTickMin?.visibility = View.GONE
        }

        // tvDone1 and llFilterViewRight confirm the same way. If no row has been picked since
        // param1 was last empty, the text view is set to an empty string.
        dialogParameter1.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            dialogparameter1Text.text = param1
            thresoldSelected = param1
            dialogParameter1.dismiss()
        }

        dialogParameter1.findViewById<AppCompatTextView>(R.id.llFilterViewRight)?.setOnClickListener {
            dialogparameter1Text.text = param1
            thresoldSelected = param1
            dialogParameter1.dismiss()
        }

        dialogParameter1.show()


    }

    // Threshold picker built on the same dialog_parameter1 layout as the time picker
    private fun dialogBottomParameter2() {

        val dialogParameter2 = BottomSheetDialog(this)
        dialogParameter2.setContentView(R.layout.dialog_parameter1)
        dialogParameter2.setCancelable(false)

        val rlGroups = dialogParameter2.findViewById<RelativeLayout>(R.id.rlGroups)
        val rlVehicle = dialogParameter2.findViewById<RelativeLayout>(R.id.rlVehicle)
        val rlOption = dialogParameter2.findViewById<RelativeLayout>(R.id.rlOption)
        val tvAllFilter: TextView? = dialogParameter2.findViewById(R.id.tvAllFilter)

        val imgTick1: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick1)
        val imgTick2: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick2)

        val imgTick4: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick4)
        val imgTick5: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick5)
        val imgTick6: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick6)

        val imgTick3: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick3)
        val imgTickMin: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTickMin)

        val tick1Text: TextView? = dialogParameter2.findViewById(R.id.tick1Text)
        val tvtimeOrLifeTime: TextView? = dialogParameter2.findViewById(R.id.tvtimeOrLifeTime)
        val tick3Text: TextView? = dialogParameter2.findViewById(R.id.tick3Text)
        val tick4Text: TextView? = dialogParameter2.findViewById(R.id.tick4Text)
        val tick5Text: TextView? = dialogParameter2.findViewById(R.id.tick5Text)
        val tick6Text: TextView? = dialogParameter2.findViewById(R.id.tick6Text)
        val tickMinText: TextView? = dialogParameter2.findViewById(R.id.tickMinText)
        val tvMidDescription: TextView? = dialogParameter2.findViewById(R.id.tvMidDescription)

        // Threshold layout: rlVehicle is hidden and rlSix is shown. tickMinText to tick5Text carry
        // the labels from 5 Min up to 1 Hour.
        dialogParameter2.findViewById<RelativeLayout>(R.id.rlSix)?.visibility = View.VISIBLE
        rlVehicle?.visibility = View.GONE
        rlGroups?.visibility = View.VISIBLE
        rlOption?.visibility = View.VISIBLE

        tickMinText?.text = "5 Min"
        tvMidDescription?.text = "Threshold"

        tick1Text?.text = "10 Min"
        tvtimeOrLifeTime?.text = "15 Min"
        tick3Text?.text = "20 Min"
        tick4Text?.text = "30 Min"
        // The trailing space belongs to the label. It must stay identical here, in the pre-tick
        // check and in the rlFive handler, or a stored "1 Hour " is never pre-ticked.
        tick5Text?.text = "1 Hour "

        // As in the time picker, this reverts param1 to the last confirmed text and discards any
        // pick made in this sheet.
        tvAllFilter?.setOnClickListener {
            param1 = dialogparameter1Text.text.toString()
            thresoldSelected = param1
            dialogParameter2.dismiss()
        }

        // This is the same exact match on the shared param1. "30 Min" confirmed in the time picker
        // ticks the imgTick4 row here. Time values such as "1 Hour" (no trailing space) or "2
        // Hours" match nothing and leave the layout's default ticks.
        if (param1 == "5 Min") {
            imgTickMin?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "10 Min") {
            imgTick1?.visibility = View.VISIBLE
            imgTickMin?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "15 Min") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "20 Min") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "30 Min") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "1 Hour ") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
        }

        // The `!!` lookups require rl30Min, rlVehicleOdometer, rlLifeTime, rlLifeEngine, rlFour
        // and rlFive in dialog_parameter1. A missing id throws NullPointerException before the
        // sheet is shown. rl30Min holds "5 Min" and rlVehicleOdometer "10 Min", so these ids do
        // not follow the labels.
        dialogParameter2.findViewById<RelativeLayout>(R.id.rl30Min)!!.setOnClickListener {
            param1 = "5 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.VISIBLE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)!!.setOnClickListener {
            param1 = "10 Min"
            imgTick1?.visibility = View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlLifeTime)!!.setOnClickListener {
            param1 = "15 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlLifeEngine)!!.setOnClickListener {
            param1 = "20 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            param1 = "30 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            param1 = "1 Hour "
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        // This writes the same view and field as the time picker, so confirming here replaces a
        // time value with a threshold value.
        dialogParameter2.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            dialogparameter1Text.text = param1
            thresoldSelected = param1
            dialogParameter2.dismiss()
        }

        dialogParameter2.findViewById<AppCompatTextView>(R.id.llFilterViewRight)?.setOnClickListener {
            dialogparameter1Text.text = param1
            thresoldSelected = param1
            dialogParameter2.dismiss()
        }

        dialogParameter2.show()


    }

}
