package `in`.here.volvo.android.hotspotzone

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import co.lujun.androidtagview.TagContainerLayout
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import org.json.JSONObject

class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener, DayRangeWithTimeInterface,
    DayRangeInterface, VehicalListInterface, BottomFilterFragmentForHotspot.BottomFilter {
    var selectFrag = 1
    var startDateValue = ""
    var enddateValue = ""
    var selectVehicale = ""
    var selectVehicaleChassis = ""
    var filterListString = java.util.ArrayList<String>()
    private val filterData = bundleOf()
    override fun selectedDays(s: String, pos: Int) {
        selectVehicale = s
    }

    private fun setRecyclerViewheight(listSize: Int) {
    }

    // Fills the filter tag list with the vehicle, the date and, if one is set, the threshold.
    internal fun setFilterRecycler(vehicle: String, date: String, thersold: String) {
        filterListString.clear()
        filterListString.add(vehicle)
        filterListString.add( date)
        // A threshold tag is added only when the text differs from the "Threshold" placeholder.
        if(thersold!="Threshold"){
            filterListString.add(thersold)

        }
        // The old tags are cleared first, so applying again never shows duplicate tags.
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).removeAllTags()
        for (i in filterListString.indices) {

            findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).addTag(filterListString[i],i)
        }
    }

    fun setChassisNo(s: String) {
        selectVehicaleChassis = s
    }

    companion object {
        // Forwards the click of the second bottom parameter dialog to its handler.
        @JvmStatic
        fun lambdaForDialogBottomParameter2(
            activity: HotSpotZoneActivity, acceptBtn: AppCompatImageView,
            rejectBtn: AppCompatImageView,
            acceptSelfAssignBtn: AppCompatImageView,
            rejectSelfAssignBtn: AppCompatImageView,
            acceptAssignBtn: AppCompatImageView, rejectAssignBtn: AppCompatImageView,
            submitBtn: AppCompatImageView, view: View
        ) {
            dialogBottomParameter2Lambda22(
                activity,
                acceptBtn,
                rejectBtn,
                acceptSelfAssignBtn,
                rejectSelfAssignBtn,
                acceptAssignBtn,
                rejectAssignBtn,
                submitBtn,
                view
            )
        }

        // Forwards the click of the first bottom parameter dialog to its handler.
        @JvmStatic
        fun lambdaForDialogBottomParameter1(
            activity: HotSpotZoneActivity,
            acceptBtn: AppCompatImageView,
            rejectBtn: AppCompatImageView,
            acceptSelfAssignBtn: AppCompatImageView,
            rejectSelfAssignBtn: AppCompatImageView,
            acceptAssignBtn: AppCompatImageView,
            rejectAssignBtn: AppCompatImageView,
            submitBtn: AppCompatImageView, view: View
        ) {
            dialogBottomParameter1Lambda12(activity,acceptBtn,rejectBtn,acceptSelfAssignBtn,rejectSelfAssignBtn,acceptAssignBtn,rejectAssignBtn,submitBtn, view)
        }
    }

    /**
     * Applies a bottom-sheet filter by saving it, refreshing the tags and passing it to the
     * visible fragment.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        theresholdval: String,
        thrsoholdText: String,
        typeSelection: Int
    ) {
        // The literal text "null" means no new date was picked, so the previously applied start
        // date is kept.
        if(startDate!="null"){
            startDateValue=startDate
        }

        // Same rule as the start date: "null" keeps the last applied end date.
        if(endDate!="null"){
            enddateValue=endDate
        }
        Log.e(
            "appplllyyy",typeSelection.toString()+"////"+vehicleTxt+"+?"+value+"///"+theresholdval+"..."+enddateValue+"+>>>>"+startDateValue
        )
        filterData.putString("savedKey",key)
        filterData.putString("savedValue",value)
        filterData.putString("savedVehTxt",vehicleTxt)
        filterData.putString("savedDuration",durationTxt)
        // The saved dates are the kept values, so a "null" argument stores the earlier date.
        filterData.putString("startDate",startDateValue)
        filterData.putString("endDate",enddateValue)
        filterData.putString("threshold",theresholdval)
        filterData.putInt("typo",typeSelection)
        val jsonObject = JSONObject()
        // The appended hhmmss suffixes run the range from the first second of the start day to the
        // last second of the end day.
        jsonObject.put("startDate",startDateValue+"000000")
        jsonObject.put("endDate",enddateValue+"235959")
        jsonObject.put("searchKey", key)
        // A value with a hyphen sends only its second piece as searchValue: "A-B" gives "B",
        // "A-B-C" also gives "B", and "-X" gives "X".
        if(value.contains("-", true))
            jsonObject.put("searchValue", value.split("-")[1])
        else
            jsonObject.put("searchValue",value)
        if (value.isNotEmpty()) {
                setFilterRecycler(vehicleTxt, durationTxt,thrsoholdText)

            } else {
                // An empty value means no vehicle filter, so the tag reads "All Vehicles".
                setFilterRecycler("All Vehicles", durationTxt,thrsoholdText)

            }
            // Any selectFrag other than 1 sends the filter to the second fragment.
            if (selectFrag == 1) {
                getFrag1().resetValueFromFilter(value, startDateValue, enddateValue,theresholdval,value, typeSelection)
            } else {
                getFrag2().resetValueFromFilter(value, startDateValue, enddateValue,theresholdval,value, typeSelection)

            }


    }

override fun setPreviousTimeValue(){
}

}
