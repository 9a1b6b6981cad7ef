package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import java.text.SimpleDateFormat
import java.util.Calendar

// This file shows part of the class PartnerFuelWithFilterActivity: its state, and the
// filter, duration, vehicle and parameter dialogs with the filter chips they feed.
// Members used here and declared in other parts of the class:
//   val dialogdurationText: TextView
//   val dialogparameter1Text: TextView
//   val dialogparameter2Text: TextView
//   val dialogVehicalText: TextView
//   private fun dialogBottomFilter(isClose: Boolean)
//   private fun dialogBottomParameter2()
//   private fun sendChartRequest(isFirstTime: String)
//   private fun sendCharListtRequest()
//   private fun resetPageData()
//   private fun onLifeTimeClick(activity: PartnerFuelWithFilterActivity, tick1: AppCompatImageView?, tick2: AppCompatImageView?, tick3: AppCompatImageView?, view: View)
//   private fun onLifeEngineClick(activity: PartnerFuelWithFilterActivity, tick1: AppCompatImageView?, tick2: AppCompatImageView?, tick3: AppCompatImageView?, view: View)
//   private fun onDone1Click(activity: PartnerFuelWithFilterActivity, mBottomSheetDialog: BottomSheetDialog, view: View)
//   private fun onFilterViewRightClick(activity: PartnerFuelWithFilterActivity, mBottomSheetDialog: BottomSheetDialog, view: View)
class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(),
    DayRangeInterface,
    VehicalListInterface
    , OnChartValueSelectedListener
{
     var dialog: Dialog? = null
    private var isFromViewOnGraph = false
    private var isOnlySingleVehicleConnected = false
    private var durationSelect: String =""
    var durationSelected: EnumFuelWithFilterDuration? = null
     // The pattern has no separators or time part, so start and end values compare as plain day
     // keys.
     var dateFormat = SimpleDateFormat("yyyyMMdd")
    var startDateValue = ""
    var enddateValue = ""
    var filterListString = ArrayList<String>()
    var selectVehicale = ""
    var sOdometer: String = ""
    // These defaults match what reset writes and the "Odometer" check in apply.
    var param1 : String ="Odometer"
    var param2 : String ="Fuel Level"
    // The adapters are created lazily on first use and reused by every dialog opening, so their
    // selection survives between dialogs.
    private val mAdapterDelegate = lazy {
        FuelWithFilterDurationAdapter(this)
    }
    private val vehicleAdapterDelegate = lazy {
        FuelWithFilterVehicleAdapter(this)
    }
    private var chassisNo2: String? = null
    var defaultDurationText: String? = null
    var defaultparam1Text: String? = null
    var defaultParam2Text: String? = null

    private fun dialogBottomFilter_onFilterDurationClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomDuration()
    }

    private fun onFilterBackClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.finish()
    }

    private fun onFilterApplyClick(
        activity: PartnerFuelWithFilterActivity,
        mBottomSheetDialog: BottomSheetDialog,
        view: View
    ) {
        activity.dialogVehicalText.text
        activity.findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.GONE

        // The shared dialog is dismissed only when a chassis number is already set.
        if (activity.dialog != null) {
            if (!activity.chassisNo2.isNullOrEmpty()) {
                activity.dialog?.dismiss()
            }
        }
        activity.isOnlySingleVehicleConnected = false
        activity.isFromViewOnGraph = false
        // A vehicle label that is blank after trimming stops the apply with a toast. Nothing is
        // reset and no labels change.
        if (activity.dialogVehicalText.text.trim().isNullOrEmpty()){
            activity.showShortToast("Select Vehicle First")
        }else{
            activity.resetPageData()
            activity.defaultDurationText =
                activity.dialogdurationText.text.toString() // select duration
            if (!activity.param1.isNullOrEmpty()) {
                activity.defaultparam1Text = activity.param1
                // param1
                activity.findViewById<AppCompatTextView>(R.id.txtCharYxisOdometer).text = activity.param1
            }
            if (!activity.param2.isNullOrEmpty()) {
                // The stored default carries the " (L)" unit, matching the label that reset writes
                // for parameter 2.
                activity.defaultParam2Text = activity.param2+" (L)"
                // param2
                activity.findViewById<AppCompatTextView>(R.id.tvFuelLevelTitle).text = activity.param2+" "
            }
            activity.findViewById<CardView>(R.id.cvSummary).visibility = View.VISIBLE
            activity.findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
            activity.findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE

            activity.findViewById<AppCompatTextView>(R.id.txtCharYxisOdometer).text = activity.param1

            // Only the exact value "Odometer" gets the " (KMs)" unit; other parameters show their
            // bare name.
            if (activity.param1.equals("Odometer")){
                activity.findViewById<AppCompatTextView>(R.id.txtOdometer).text = activity.param1+" (KMs)" // odometer
            }else{
                activity.findViewById<AppCompatTextView>(R.id.txtOdometer).text = activity.param1
            }

            // setFilterData reads the dialog labels, not param1 and param2, so chips show what the
            // dialogs display.
            activity.setFilterData() // set data afetr save

            // Isvahicle is reset on every apply, so a vehicle confirmed in the vehicle dialog
            // counts only once.
            activity.Isvahicle = false
            // These checks run after the page reset and label updates. Returning here leaves the
            // bottom sheet open and sends no request.
            if (activity.chassisNo2.isNullOrEmpty()) {
                Toast.makeText(activity, "Please select a vehicle", Toast.LENGTH_SHORT).show()
                return
            } else if (activity.startDateValue.isNullOrEmpty()) {
                Toast.makeText(activity, "Please select a date", Toast.LENGTH_SHORT).show()
                return
            } else {
                // Chart and list requests go out only when both chassisNo2 and startDateValue are
                // non-empty. The sheet is dismissed only after both are sent.
                activity.sendChartRequest("No")
                activity.sendCharListtRequest()
                mBottomSheetDialog.dismiss()
            }
        }
    }

    // Reset restores the defaults: no vehicle, Today, Odometer and Fuel Level. It sends no request
    // and does not rebuild the chips; that happens on apply.
    private fun onFilterResetClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.chassisNo2 =""
        activity.selectVehicale =""
        activity.dialogVehicalText.text=""
        activity.dialogdurationText.text ="Today" // fufault duration select
        activity.durationSelect="Today" //defult duration select

        val c = Calendar.getInstance()
        // Start and end are the same yyyyMMdd day, an eight-digit key, so Today covers a single
        // day.
        activity.startDateValue = activity.dateFormat.format(c.time)
        activity.enddateValue = activity.dateFormat.format(c.time)

        activity.param2="Fuel Level"
        activity.dialogparameter2Text.text =activity.param2+" (L)"
        activity.dialogparameter1Text.text ="Odometer"
        activity.sOdometer ="Odometer"
        activity.param1 =activity.dialogparameter1Text.text.toString()
        }


    private fun onFilterCloseClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomFilter(true)
    }

    private fun onFilterParameter1Click(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomParameter1()
    }

    private fun onFilterParameter2Click(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomParameter2()
    }

    private fun setFilterData() {
        filterListString.clear()
        // Chip views and tags are both cleared before re-adding, so the chip row holds only the
        // current dialog texts.
        for (i in 0..(findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).childCount - 1)) {
            val child = findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).getChildAt(i)
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).removeView(child)
        }
        findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).removeAllTags()

        if (dialogparameter1Text.text.toString().trim().isNotEmpty()) {
            filterListString.add(dialogparameter1Text.text.toString())
            // Chips go in at fixed positions: 0 for parameter 1, 1 for duration, 2 for vehicle. A
            // blank text adds no chip and no entry in filterListString.
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).addTag(dialogparameter1Text.text.toString(), 0)
        }
        if (dialogdurationText.text.toString().trim().isNotEmpty()) {
            filterListString.add(dialogdurationText.text.toString())
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).addTag(dialogdurationText.text.toString(), 1)
        }
        if (dialogVehicalText.text.toString().trim().isNotEmpty()) {
            filterListString.add(dialogVehicalText.text.toString())
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).addTag(dialogVehicalText.text.toString(), 2)
        }


    }
    private val mAdapter: FuelWithFilterDurationAdapter
        get() = mAdapterDelegate.value
    private fun dialogBottomDuration() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_duration)
        dialog.setCanceledOnTouchOutside(false)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recDuration)
        val llFilterViewRight = dialog.findViewById<TextView>(R.id.llFilterViewRight)
        val imgClear = dialog.findViewById<TextView>(R.id.tvAllFilter)
        val llFilterApplyDuration = dialog.findViewById<TextView>(R.id.llFilterApplyDuration)
        imgClear?.setOnClickListener { dialog.dismiss() }

        recyclerView?.adapter = mAdapter
        // On first open the first enum value is preselected. Later openings show the last applied
        // choice.
        if (durationSelected == null) {
            durationSelected = EnumFuelWithFilterDuration.values()[0]
        }
        mAdapter.setSelectedItem(durationSelected)
        mAdapter.notifyDataSetChanged()

        llFilterApplyDuration?.setOnClickListener {
            // The choice is stored only on apply. tvAllFilter dismisses without touching
            // durationSelected or the date range.
            durationSelected = mAdapter.selectedItem
            for (duration in EnumFuelWithFilterDuration.values()) {
                 // Only TODAY rewrites the label and dates. Any other selection leaves
                 // dialogdurationText, startDateValue and enddateValue as they were.
                 when (mAdapter.selectedItem) {
                    EnumFuelWithFilterDuration.TODAY -> {
                        dialogdurationText.text = "Today"
                        durationSelect = "TODAY"
                        val c = Calendar.getInstance()
                        startDateValue = dateFormat.format(c.time)
                        enddateValue = dateFormat.format(c.time)
                    }
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private val vehicleAdapter: FuelWithFilterVehicleAdapter
        get() = vehicleAdapterDelegate.value
    private var Isvahicle = false
    private fun dialogBottomVehicalList() {
        val dialog = BottomSheetDialog(this, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_vehical_list)
        dialog.setCanceledOnTouchOutside(false)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recVehicalList)
        val llFilterViewRight = dialog.findViewById<TextView>(R.id.llFilterViewRightDuration)
        val etSearchView = dialog.findViewById<EditText>(R.id.etSearchView)
        val imgClear = dialog.findViewById<TextView>(R.id.tvAllFilter)

        // Clear discards picks made in this dialog and restores selectVehicale to the vehicle
        // currently shown.
        imgClear?.setOnClickListener {
            selectVehicale = ""
            if (dialogVehicalText.text.toString().isEmpty()) {
                vehicleAdapter.setSelectedItem("")
            } else {
                vehicleAdapter.setSelectedItem(dialogVehicalText.text.toString())
                selectVehicale = dialogVehicalText.text.toString()
            }
            dialog.dismiss()
        }

        recyclerView?.adapter = vehicleAdapter
        if (vehicleAdapter != null) {
            vehicleAdapter.setSelectedItem(dialogVehicalText.text.toString())

        }
        // An empty filter string shows the full vehicle list each time the dialog opens.
        vehicleAdapter.filter.filter("")
        vehicleAdapter.notifyDataSetChanged()
        etSearchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit refilters with the whole search text, not just the changed characters.
                vehicleAdapter.filter.filter(s.toString())
                vehicleAdapter.notifyDataSetChanged()
            }
        })
        // Confirm copies selectVehicale into the label and flags that a vehicle was picked.
        llFilterViewRight?.setOnClickListener {
            dialogVehicalText.setText(selectVehicale)
            Isvahicle = true
            dialog.dismiss()
        }
        dialog.show()
    }
    private fun dialogBottomParameter1() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_parameter1)
        dialog.setCancelable(true)
        val imgClearVehicleList = dialog.findViewById<TextView>(R.id.tvAllFilter)
        val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgTick3 = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val tvtimeOrLifeTime = dialog.findViewById<AppCompatTextView>(R.id.tvtimeOrLifeTime)
        val rl_top_par2 = dialog.findViewById<RelativeLayout>(R.id.rl_top_par2)
        // This dialog hides the second-parameter row and relabels the second option as "Time
        // stamp".
        rl_top_par2?.visibility=View.GONE
        tvtimeOrLifeTime?.text= "Time stamp"
        // Clear undoes in-dialog picks by restoring param1 from the label, which changes only on
        // done or apply.
        imgClearVehicleList?.setOnClickListener {

            param1= dialogparameter1Text.text.toString()
            sOdometer = param1

            dialog.dismiss()
        }
        // The tick shown reflects the current param1. Any value not matched here shows the first
        // tick.
        if (param1.equals("Time stamp")) {
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE

        }
        else if (param1.equals("Time stampfgf")) {
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE


        } else {
            imgTick1?.visibility =View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE

        }
        // Captured for the handlers below, where "this" would refer to the listener.
        val activity = this@PartnerFuelWithFilterActivity
        dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)?.setOnClickListener {
            // Picking Odometer changes param1 at once, before done; clear restores it from the
            // label.
            param1 ="Odometer"
            imgTick1?.visibility =View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE

        }
        dialog.findViewById<RelativeLayout>(R.id.rlLifeTime)?.setOnClickListener {
            onLifeTimeClick(activity, imgTick1, imgTick2, imgTick3, it)
        }

        dialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)?.setOnClickListener {
           onLifeEngineClick(activity, imgTick1, imgTick2, imgTick3, it)
        }

        dialog.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
           onDone1Click(activity, dialog, it)
        }

        dialog.findViewById<AppCompatTextView>(R.id.llFilterViewRight)?.setOnClickListener{
           onFilterViewRightClick(activity, dialog, it)
        }

        dialog.show()
    }
}
