package `in`.here.volvo.android.hotspotzone

import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.cbop.adapter.DurationAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HotSpotZoneActivity : VECVBaseLocaleActivity(),View.OnClickListener,
    DayRangeWithTimeInterface, DayRangeInterface,VehicalListInterface, BottomFilterFragmentForHotspot.BottomFilter
{
    private var newStartDate=""
     private var newEndDate=""
    // Every stored date string uses this compact pattern and is parsed back with the same
    // instance. The other formats here are only for display.
    private var dateFormat=SimpleDateFormat("yyyyMMdd")
     var hotspotZoneDataInterface: HotspotZoneDataInterface? = null


    // These values are sent unchanged with every data request, alongside the chosen dates.
    var selectType =1
    var value = ""
    var startDateValue = ""
    var enddateValue = ""
    private var isSeachByVin = false
    private var isFilterByListOpen = false
    var isDurationListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen = false

    private fun setDurationData() {
        val recyclerView = findViewById<RecyclerView>(R.id.durationListRecyclerView)

        recyclerView.adapter =
            DurationAdapter(
                this,
                durationList,
                object : DurationAdapter.DurationInterface {
                    // Every choice first closes the list and requests yesterday. Choices 1 and 2
                    // then send a second request with a wider range, so they trigger two calls.
                    // Choices 3 and 4 only open a picker, and their dates arrive later through
                    // selectedDays.
                    override fun onPositionClicked(position: Int) {
                        closeDurationDropdown()
                        findViewById<TextView>(R.id.durationTextView).text = durationList[position]
                        // Every selection first requests yesterday's data
                        val calendar=Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                        startDateValue=dateFormat.format(calendar.time)
                        enddateValue=dateFormat.format(calendar.time)
                        getLastOneDayValue(false,"")

                        if(hotspotZoneDataInterface != null){
                            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }

                      if(position==1){
                          findViewById<TextView>(R.id.durationTextView).text =durationList[position]
                          val calendar=Calendar.getInstance()
                          calendar.add(Calendar.DAY_OF_MONTH, 0)
                          enddateValue=dateFormat.format(calendar.time)
                          Log.d("Duration", "enddateValue=$enddateValue")
                          // This step goes back from today's calendar, which has already been
                          // moved by 0. Start is today minus 6, so the range covers seven days
                          // counting today: if today is the 10th, start is the 4th.
                          calendar.add(Calendar.DAY_OF_MONTH, -6)
                          startDateValue=dateFormat.format(calendar.time)
                          Log.d("Duration", "startDateValue=$startDateValue")
                          getDateRangeValue(false,6)
                          if(hotspotZoneDataInterface != null){
                              hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                  selectType,
                                  value,
                                  startDateValue,
                                  enddateValue
                              )
                          }
                      }
                        if (position==2){
                            findViewById<TextView>(R.id.durationTextView).text =
                                durationList[position]
                            val calendar=Calendar.getInstance()
                            calendar.add(Calendar.DAY_OF_MONTH,0)
                            enddateValue=dateFormat.format(calendar.time)
                            Log.d("Duration", "enddateValue=$enddateValue")
                            // Start is today minus 9, giving ten days counting today: if today is
                            // the 10th, start is the 1st.
                            calendar.add(Calendar.DAY_OF_MONTH,-9)
                            startDateValue=dateFormat.format(calendar.time)
                            Log.d("Duration", "startDateValue=$startDateValue")

                            getDateRangeValue(false,9)
                            if(hotspotZoneDataInterface != null){
                                hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                    selectType,
                                    value,
                                    startDateValue,
                                    enddateValue
                                )
                            }
                        }
                        if (position==3){
                            // This is a shared static setting, so it must be set before each
                            // picker opens. Otherwise the previous mode would carry over.
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE

                            SelectSingleDay.openSelectSingleDayDialog(this@HotSpotZoneActivity,dayRangeInterface,false,isShowTime = false)
                        }

                        if (position==4){
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            SelectDayRange.openSelectDayRangeDialog(this@HotSpotZoneActivity,dayRangeInterface,false,9,isShowTime = false)
                        }
                    }
                }
            )
    }


    // The filter and duration open flags are left untouched, so those dropdowns keep their state
    // across a reset.
    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        findViewById<TextView>(R.id.txtSelectAccording).text = ""
        findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
        findViewById<EditText>(R.id.searchByVINEditText).setText("")
        findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = GONE
        findViewById<LinearLayout>(R.id.searchLayout).visibility = GONE
        findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = GONE
        findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE
        findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = GONE
        findViewById<CardView>(R.id.sortBySubGroup).visibility = GONE

    }
    // Despite the name, this toggles the list, and the flag decides which way it goes. The arrow
    // drawable mirrors the new state. The vehicle list card is hidden either way.
    private fun closeFilterDropdown() {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE
        if (isFilterByListOpen) {
            isFilterByListOpen = false
            findViewById<TextView>(R.id.filterByTextView)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
            findViewById<CardView>(R.id.sortByCard).visibility = GONE

        } else {
            isFilterByListOpen = true
            findViewById<TextView>(R.id.filterByTextView)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.dropdownup,
                    0
                )
            findViewById<CardView>(R.id.sortByCard).visibility = VISIBLE
        }
    }
    // This toggles in the same way as the filter dropdown, keyed on isSubGroupListOpen.
    private fun closeSubGroupDropdown() {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE
        if (isSubGroupListOpen) {
            isSubGroupListOpen = false
            findViewById<TextView>(R.id.txtSubGroupValue)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
            findViewById<CardView>(R.id.sortBySubGroup).visibility = GONE

        } else {
            isSubGroupListOpen = true
            findViewById<TextView>(R.id.txtSubGroupValue)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.dropdownup,
                    0
                )
            findViewById<CardView>(R.id.sortBySubGroup).visibility = VISIBLE
        }
    }

    // This toggles rather than only closing, so calling it while the list is closed opens it.
    internal fun closeModelOrVehicleListDropdown() {

        if (isModelListOpen) {
            isModelListOpen = false
            findViewById<TextView>(R.id.txtSelectAccordingValue)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
            findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE

        } else {
            isModelListOpen = true
            findViewById<TextView>(R.id.txtSelectAccordingValue)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
            findViewById<CardView>(R.id.vehiclesListCard).visibility = VISIBLE
        }

    }
    // On an item click the list is open, so this toggle closes it. Called while closed, it opens
    // the list instead.
    private fun closeDurationDropdown(){

        if (isDurationListOpen) {
            isDurationListOpen = false
            findViewById<TextView>(R.id.durationTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
            findViewById<CardView>(R.id.durationListCard).visibility = GONE

        } else {
            isDurationListOpen = true
            findViewById<TextView>(R.id.durationTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
            findViewById<CardView>(R.id.durationListCard).visibility = VISIBLE
        }

    }



    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        val startingDate = dateFormat.format(startDate)
        var toDate = ""
        var gapBetweenDate=0
        // A null endDate leaves toDate empty and the gap at 0. In range mode, parsing that empty
        // enddateValue throws, so no request is sent.
        if (endDate != null) {
            toDate = dateFormat.format(endDate)
            gapBetweenDate=CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        // Any exception stops the rest of this method silently. The date fields may already have
        // been reassigned by then, while the label and the request have not happened.
        try{
        if(isDateRange){
            startDateValue=startingDate
            enddateValue=toDate
            val format=SimpleDateFormat("dd MMM")
           val startDuration=format.format(dateFormat.parse(startDateValue))
            val endDuration=format.format(dateFormat.parse(enddateValue))
            val startYear=CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val startMonth=CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
            val endYear=CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val endMonth=CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            // Only the months are compared. When they match, the start year is left out, as in "05
            // Mar - 11 Mar" followed by the end year.
            if (startMonth == endMonth) {
                findViewById<TextView>(R.id.durationTextView).text =
                    "$startDuration - $endDuration $endYear"
            } else {
                findViewById<TextView>(R.id.durationTextView).text =
                    "$startDuration $startYear - $endDuration $endYear"
            }
            getDateRangeValue(true,gapBetweenDate)
            // Unlike the duration list, this call has no null check. A missing listener throws
            // here, the catch below swallows it, and the label has already been updated.
            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
        else{
            mAdapter.setSelectedItem(EnumHotspotFilterDuration.specific_date)
    // This label is overwritten a few lines below with the formatted date. Only the selected-item
    // state on the adapter persists from here.
    findViewById<TextView>(R.id.durationTextView).text = durationList[3]
            startDateValue=startingDate
            // A single day is sent as a range whose start and end are the same date.
            enddateValue=startingDate
            // These fields are assigned only in the single-day path. A range selection leaves them
            // at their last single-day value.
            newEndDate=startingDate
            newStartDate=startDateValue
            val date=SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            findViewById<TextView>(R.id.durationTextView).text = date.toString()
            dialogdurationText.text=date.toString()
            getLastOneDayValue(true,startingDate)
            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
        }catch (e:Exception){}
    }
}
