package `in`.here.volvo.android.hotspotzone

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Screen hosting two hotspot fragments with a shared bottom-sheet filter for vehicle, duration and
 * threshold.
 */
class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener, DayRangeWithTimeInterface, DayRangeInterface, VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {

    private lateinit var durationSelected: EnumHotspotFilterDuration

    /**
     * Passed unchanged to the fragments on Apply.
     */
    private var selectType = 1;

    /**
     * 1 routes to frag1 and dialogBottomParameter1; any other value routes to frag2 and
     * dialogBottomParameter2.
     */
    private var selectFrag = 1;
    private var startDateValue = ""
    private var enddateValue = ""
    private var durationSelect = ""
    private var durationSelectLast = ""

    private var selectVehicale = "";
    private var selectVehicaleChassis = "";
    var vehiclesListString: ArrayList<String> = ArrayList()
    private var param1 = "";
    /**
     * Compact eight-digit dates; start and end are passed to the fragments in this form.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var defaultDurationText = "Last 7 Days"

    /**
     * Builds the filter sheet from the current selection state. On Apply it forwards vehicle, date
     * range and threshold in minutes to the active fragment; reset restores the seven-day default.
     */
    private fun dialogBottomFilter() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_filter)
        mBottomSheetDialog.setCanceledOnTouchOutside(true)
        mBottomSheetDialog.setCancelable(true)
        // These fields are reassigned every time this dialog opens. The parameter dialogs write
        // into the most recently opened filter dialog's views. The !! throws if dialog_filter
        // lacks any of these ids.
        dialogdurationText = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtDuration1)!!
        dialogparameter1Text = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtParameter1)!!
        dialogVehicalText = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtVehicleId)!!
        mBottomSheetDialog.findViewById<LinearLayout>(R.id.llBackToMain)!!.visibility = View.GONE
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtAllFilter)!!.text = "Filter By"
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtParameter1Text)!!.text = "Threshold"

        // An empty param1 shows a blank threshold label.
        if (param1.isNotEmpty()) {
            dialogparameter1Text.text = param1
        } else {
            dialogparameter1Text.text = ""
        }
        if (selectVehicale.isNotEmpty()) {
            dialogVehicalText.text = selectVehicale.toString()
        } else {
            dialogVehicalText.text = "All Vehicles"
        }
        // Priority is last applied duration, then a default other than "Last 7 Days"
        // (case-insensitive match), then the seven-day range.
        if (durationSelectLast.isNotEmpty()) {
            dialogdurationText.text = durationSelectLast
        } else if (!defaultDurationText.contains("Last 7 Days", true)) {
            dialogdurationText.text = defaultDurationText
        } else {
            // Default range: the last 7 days up to today
            dialogdurationText.text = "Last 7 Days"
            durationSelect = "Last 7 Days"
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 0)
            enddateValue = dateFormat.format(cal.time)
            // Runs after the end date is formatted, so the start is six days before today and both
            // ends count, giving seven days. The dates are only recomputed on this branch and on
            // reset, so a custom default range keeps whatever dates were set earlier.
            cal.add(Calendar.DATE, -6)
            startDateValue = dateFormat.format(cal.time)
        }

        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicle)!!.setOnClickListener {
            // The vehicle list is fetched on first use. Only a non-empty cached list opens the
            // picker directly.
            if (vehiclesListString.size > 0) {
                dialogBottomVehicalList()
            } else {
                ApiToGetFuelManagementDropdownData(2, "Vehicle", "")
            }
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlDuration)!!.setOnClickListener {
            dialogBottomDuration()
        }
        mBottomSheetDialog.findViewById<LinearLayout>(R.id.llBackToMain)!!.setOnClickListener {
            finish()
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.llFilterApply)!!.setOnClickListener {
            // "Threshold" is the placeholder label text, so it counts as no choice even though it
            // is not blank.
            if (!param1.trim().isNullOrEmpty() && param1 != "Threshold") {
                mBottomSheetDialog.dismiss()
                // Threshold label to minutes
                val threshold = when (param1) {
                    "30 Min" -> "30"
                    "1 Hour" -> "60"
                    "2 Hours" -> "120"
                    "3 Hours" -> "180"
                    "4 Hours" -> "240"
                    "5 Hours" -> "300"
                    "6 Hours" -> "360"
                    "1 Hour " -> "60"
                    "5 Min" -> "5"
                    "10 Min" -> "10"
                    "15 Min" -> "15"
                    "20 Min" -> "20"
                    "30 Min" -> "30"
                    else -> ""
                }
                // Saved only on Apply. A reopened dialog shows the last applied duration ahead of
                // any default.
                durationSelectLast = dialogdurationText.text.toString()
                if (dialogVehicalText.text.toString().isNotEmpty()) {
                    setFilterRecycler(dialogVehicalText.text.toString(), dialogdurationText.text.toString(), param1)
                } else {
                    setFilterRecycler("All Vehicles", dialogdurationText.text.toString(), param1)
                }
                // selectFrag chooses both the fragment that receives the filter and the threshold
                // dialog, so the two must stay in step.
                if (selectFrag == 1) {
                    // The fragment gets the raw vehicle label, including "All Vehicles", while the
                    // summary row above substitutes "All Vehicles" only when the label is empty.
                    frag1.resetValueFromFilter(dialogVehicalText.text.toString(), startDateValue, enddateValue,
                        threshold, selectVehicaleChassis, selectType)
                } else {
                    frag2.resetValueFromFilter(dialogVehicalText.text.toString(), startDateValue, enddateValue,
                        threshold, selectVehicaleChassis, selectType)
                }
            } else {
                showMessagePopup("Please select threshold", this)
            }
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvApplyFilterRest)!!.setOnClickListener {
            selectVehicale = ""
            selectVehicaleChassis = ""
            dialogVehicalText.text = ""
            dialogdurationText.text = "Last 7 Days"
            durationSelect = "Last 7 Days"
            dialogVehicalText.text = "All Vehicles"
            dialogparameter1Text.text = ""
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 0)
            enddateValue = dateFormat.format(cal.time)
            cal.add(Calendar.DATE, -6)
            startDateValue = dateFormat.format(cal.time)
            // Copies the cleared label, so param1 becomes empty and Apply refuses until a
            // threshold is picked again.
            param1 = dialogparameter1Text.text.toString()
            durationSelect = "Last 7 Days"
            durationSelectLast = ""
            // Picks the reset duration by position, so it depends on the declaration order of
            // EnumHotspotFilterDuration. Reordering the enum changes which entry reset selects.
            durationSelected = EnumHotspotFilterDuration.values()[1]
            mAdapter.setSelectedItem(durationSelected)
            mAdapter.notifyDataSetChanged()
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtAllFilter)!!.setOnClickListener {
            dialogBottomFilter()
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlParameter1)!!.setOnClickListener {
            if (selectFrag == 1) {
                dialogBottomParameter1()
            } else {
                dialogBottomParameter2()
            }
        }
        mBottomSheetDialog.show()
    }

    /**
     * Threshold picker: each row sets param1 to its label and mirrors it in the filter dialog.
     */
    private fun dialogBottomParameter1() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_parameter1)
        // Not cancelable, so it closes only through Done or the controls that return to the filter
        // dialog.
        dialog.setCancelable(false)
        val rl30Min = dialog.findViewById<RelativeLayout>(R.id.rl30Min)
        val rlHour = dialog.findViewById<RelativeLayout>(R.id.rlHour)
        val rlVehicleOdometer = dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)

        val tvAllFilter = dialog.findViewById<TextView>(R.id.tvAllFilter)
        val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgTickAdani = dialog.findViewById<AppCompatImageView>(R.id.imgTick4)
        val imgTickTata = dialog.findViewById<AppCompatImageView>(R.id.imgTick5)
        val imgTickPta = dialog.findViewById<AppCompatImageView>(R.id.imgTick6)
        val imgTickSirya = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val imgTickShyam = dialog.findViewById<AppCompatImageView>(R.id.imgTickMin)

        val tick1Text = dialog.findViewById<TextView>(R.id.tick1Text)
        val tvtimeOrLifeTime = dialog.findViewById<TextView>(R.id.tvtimeOrLifeTime)
        val tick3Text = dialog.findViewById<TextView>(R.id.tick3Text)
        val tick4Text = dialog.findViewById<TextView>(R.id.tick4Text)
        val tick5Text = dialog.findViewById<TextView>(R.id.tick5Text)
        val tick6Text = dialog.findViewById<TextView>(R.id.tick6Text)
        val tickMinText = dialog.findViewById<TextView>(R.id.tickMinText)
        val tvMidDescription = dialog.findViewById<TextView>(R.id.tvMidDescription)
        val rlThreeAppro = dialog.findViewById<RelativeLayout>(R.id.rlThreeAppro)

        rlThreeAppro?.visibility = View.VISIBLE
        rl30Min?.visibility = View.VISIBLE
        rlHour?.visibility = View.VISIBLE
        rlVehicleOdometer?.visibility = View.VISIBLE

        // Labels are set here rather than in the layout. They must equal the strings compared
        // below and the minute mapping in the filter dialog.
        tickMinText?.text="30 Min"
        tvMidDescription?.text="Threshold"
        tick1Text?.text="1 Hour"
        tvtimeOrLifeTime?.text="2 Hours"
        tick3Text?.text="3 Hours"
        tick4Text?.text="4 Hours"
        tick5Text?.text="5 Hours"
        tick6Text?.text="6 Hours"

        // Reopens a fresh filter dialog rather than returning to an earlier one.
        tvAllFilter?.setOnClickListener {
            dialog.dismiss()
            dialogBottomFilter()
        }
        // Show the tick for the currently selected threshold
        if (param1 == "30 Min") {
            imgTickShyam?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "1 Hour") {
            imgTick1?.visibility = View.VISIBLE
            imgTickShyam?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "2 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "3 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.VISIBLE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "4 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.VISIBLE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "5 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.VISIBLE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "6 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.VISIBLE
        }

        // The choice takes effect on tap and updates the filter dialog's label at once. Done only
        // dismisses, so there is no cancel.
        dialog.findViewById<RelativeLayout>(R.id.rl30Min)!!.setOnClickListener {
            imgTickShyam?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE

            param1 = "30 Min"

            dialogparameter1Text.text = "30 Min"
        }
        // Row ids do not follow the labels: this row is "1 Hour", rlLifeTime is "2 Hours",
        // rlLifeEngine is "3 Hours".
        dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)!!.setOnClickListener {
            imgTick1?.visibility = View.VISIBLE
            imgTickShyam?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE

            param1 = "1 Hour"
            dialogparameter1Text.text = "1 Hour"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlLifeTime)!!.setOnClickListener {

            imgTick2?.visibility = View.VISIBLE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
            param1 = "2 Hours"

            dialogparameter1Text.text = "2 Hours"

        }

        dialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.VISIBLE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
            param1 = "3 Hours"

            dialogparameter1Text.text = "3 Hours"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.VISIBLE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE

            dialogparameter1Text.text = "4 Hours"
            param1 = "4 Hours"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.VISIBLE
            imgTickPta?.visibility = View.GONE

            dialogparameter1Text.text = "5 Hours"
            param1 = "5 Hours"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlSix)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.VISIBLE

            dialogparameter1Text.text = "6 Hours"
            param1 = "6 Hours"

        }
        dialog.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<AppCompatTextView>(R.id.llFilterViewRight)?.setOnClickListener {
            dialog.dismiss()
            dialogBottomFilter()
        }


        dialog.show()
    }
}
