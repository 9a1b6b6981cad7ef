package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity

class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isSubGroupListOpen = false
    private var isModelListOpen = false
    private var vehicleLevel = 0
    private var durationLevel = 0
    /**
     * Only written when tvAllFilter is tapped, from param1. It stays empty until then.
     */
    private var thresoldSelected=""
    /**
     * The threshold label currently picked in the dialog; an empty string means none. The values
     * are the literals "30 Min" through "6 Hours" that the tick checks compare against.
     */
    private var param1 ="";
    lateinit var selectTypeList : ArrayList<FilterModel1>


    /**
     * Needs the fragment view to exist (`view!!`), so call it only while the view is created. It
     * always leaves the sort-by card as the only visible list, with vehicleLevel set to 1.
     */
    fun backToSecondLevelWithNoChange() {
        Log.e("dfjbdhfjkdsfdfd",isDurationListOpen.toString()+">>>>"+durationLevel+"1")
        // The list is rebuilt only while the filter label reads txt_all_veh; otherwise
        // selectTypeList is left unchanged. That also means its lateinit value is only read on
        // this path.
        if (view!!.findViewById<TextView>(R.id.filterByTextView).text.equals(
                requireContext().resources.getString(
                    R.string.txt_all_veh
                )
            )
        ) {
            // Cleared before refilling so repeated calls never stack duplicate entries. The fixed
            // order is all vehicles, then vehicle, model, pilot and group, and only the first
            // entry passes false as its third flag.
            selectTypeList.clear()
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    true,
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_vehicle),
                    true,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_model),
                    true,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_pilot),
                    true,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_group),
                    true,
                    true
                )
            )
            // The adapter is refreshed after the whole list is filled, so it sees all five entries
            // at once.
            setSortByListAdapter()
        }
        isModelListOpen = false
        isDurationListOpen = false
        // This marks the sub-group level as the open one, while the model, duration and filter-by
        // flags are all reset to false.
        isSubGroupListOpen = true
        view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.llFilterViewCentre).text =
            requireContext().resources.getString(R.string.vehicles)
        view!!.findViewById<AppCompatTextView>(R.id.btnReset).text =
            requireContext().resources.getString(R.string.done)
        // vehiclesListCard was already hidden above; repeating the call has no further effect.
        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        isFilterByListOpen = false
        view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.GONE

        vehicleLevel = 1
    }

    fun showShortToast(msg: String) {
        // requireContext throws an IllegalStateException if the fragment is no longer attached, so
        // do not call this from late callbacks.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    private fun dialogBottomParameter1() {
        // Throws a ClassCastException if the fragment is hosted by any other activity. A new
        // dialog is built on every call, so the listeners only touch this call's views.
        val mBottomSheetDialog = BottomSheetDialog(activity as HotSpotZoneActivity)
        mBottomSheetDialog.setContentView(R.layout.dialog_parameter1)
        mBottomSheetDialog.setCancelable(true)
        val rl1Hour = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeTime)
        val rl2Hours = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)
        val rl3Hours = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)
        val tvAllFilter = mBottomSheetDialog.findViewById<TextView>(R.id.tvAllFilter)
        val imgTick1 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgTick4 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick4)
        val imgTick5 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick5)
        val imgTick6 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick6)
        val imgTick3 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val imgTickMin = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTickMin)
        val tick1Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick1Text)
        val lifeTime2HoursTxt = mBottomSheetDialog.findViewById<TextView>(R.id.tvtimeOrLifeTime)
        val tick3Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick3Text)
        val tick4Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick4Text)
        val tick5Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick5Text)
        val tick6Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick6Text)
        val tickMinText = mBottomSheetDialog.findViewById<TextView>(R.id.tickMinText)
        val tvMidDescription = mBottomSheetDialog.findViewById<TextView>(R.id.tvMidDescription)
        val tvDone = mBottomSheetDialog.findViewById<TextView>(R.id.tvDone1)
        tvDone?.visibility = View.VISIBLE
        tvDone?.text = "RESET"
        val rlDay = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rl30Min)
        rlDay?.visibility = View.VISIBLE
        rl1Hour?.visibility = View.VISIBLE
        rl2Hours?.visibility = View.VISIBLE
        rl3Hours?.visibility = View.VISIBLE
        tickMinText?.text = "30 Min"
        tvMidDescription?.text = "Threshold"
        tick1Text?.text = "1 Hour"
        lifeTime2HoursTxt?.text = "2 Hours"
        tick3Text?.text = "3 Hours"
        tick4Text?.text = "4 Hours"
        tick5Text?.text = "5 Hours"
        tick6Text?.text = "6 Hours"
        tvAllFilter?.setOnClickListener {
            // Replaces the row chosen in this dialog with whatever thresholdTextView in the
            // fragment's own view shows, then copies it into thresoldSelected. A row tapped here
            // reaches thresoldSelected only if that text already matches it.
            param1 = view!!.findViewById<TextView>(R.id.thresholdTextView).text.toString()
            thresoldSelected = param1
            mBottomSheetDialog.dismiss()
        }
        // Show the tick of the currently selected threshold
        if (param1.equals("30 Min")){
            imgTickMin?.visibility =  View.VISIBLE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("1 Hour")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.VISIBLE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("2 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.VISIBLE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("3 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.VISIBLE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("4 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.VISIBLE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("5 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.VISIBLE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("6 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.VISIBLE
        }
        // The `!!` throws a NullPointerException if dialog_parameter1 lacks this row id. Ticks and
        // labels use `?.` instead, so a missing one is skipped silently.
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rl30Min)!!.setOnClickListener {
            param1 = "30 Min"
            imgTickMin?.visibility =  View.VISIBLE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE

        }
        // The row ids do not follow the labels: rlVehicleOdometer selects "1 Hour", rlLifeTime "2
        // Hours" and rlLifeEngine "3 Hours". Keep these pairs in step with the labels set above,
        // not with the id names.
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)!!.setOnClickListener {
            param1 = "1 Hour"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.VISIBLE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE

        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeTime)!!.setOnClickListener {
            param1 = "2 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.VISIBLE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }

        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)!!.setOnClickListener {
            param1 = "3 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.VISIBLE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            param1 = "4 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.VISIBLE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE



        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            param1 = "5 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.VISIBLE
            imgTick6?.visibility =  View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlSix)!!.setOnClickListener {
            param1 = "6 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.VISIBLE
        }
        // Labelled "RESET" above, but this only dismisses. param1 keeps any row tapped, and the
        // next opening shows that tick.
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.findViewById<TextView>(R.id.llFilterViewRight)?.setOnClickListener {

            // Clearing param1 to empty means the next opening of this dialog sets no tick in code.
            param1 = ""
            dashboardVm.isFilterCleared =true
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.show()
    }

}
