package `in`.here.volvo.android.alertDashboard.filter

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bottom_filter.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.utils.MyConstants

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

    companion object {
        /**
         * This is shared by every instance, and whichever factory ran last decides its value. A
         * "Mobilzer" dialog opened after a summary one overwrites the summary's tag.
         */
        var TAG: String = ""
        fun newInstance(filterData: Bundle?): AlertDashboardBottomFilter {
            val filterDialog = AlertDashboardBottomFilter()
            filterDialog.arguments = filterData
            TAG = "Mobilzer"
            return filterDialog
        }

        fun newInstanceSummry(filterData: Bundle?): AlertDashboardBottomFilter {
            val filterDialog = AlertDashboardBottomFilter()
            filterDialog.arguments = filterData
            TAG = "MobilzerSummery"
            return filterDialog
        }
    }

    lateinit var durationList: ArrayList<FilterModel1>
    private var isDateRangeSelected = false
    private var selectType = 1
    var startDateValue: String = ""
    var enddateValue: String = ""
    private var value: String? = ""
    var durationValue: String = ""
    private var driversList: ArrayList<DropDownHelper?> = arrayListOf()
    private var driversListPlat: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?> =
        arrayListOf()
    private var modelsList: ArrayList<String?> = arrayListOf()
    private var groupNameList: ArrayList<String?> = arrayListOf()
    private var subGroupNameList: ArrayList<String?> = arrayListOf()
    private var vehiclesList: ArrayList<DropDownHelper?> = arrayListOf()
    private var vehiclesListPlat: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail?> =
        arrayListOf()
    private var filterAccordinglyList = arrayListOf<String?>()
    /**
     * Start and end values are stored in this compact form and parsed back with the same pattern
     * in selectedDays. The two must stay in step.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var alertType: String = ""

    fun filter(charText: String) { //search
        try {
            val filterAccordinglyListt = arrayListOf<String?>()
            when {
                selectType == 2 -> {//selectType: Indicate internal logic for defining selected vehicle | model list, 1:driver,2:vehicle, 3:model
                    // Geofence and Driving Behaviour alerts read vehiclesList. Every other alert
                    // type reads vehiclesListPlat. The match ignores case.
                    if (alertType.equals("Geofence", true) || alertType.equals("Driving Behaviour", true)) {
                        for (i in vehiclesList.indices) {
                            // An entry shows its value, or its name when the value is null or
                            // empty. Vehicles are not de-duplicated. An entry whose value and name
                            // are both null throws, and the catch below shows the toast.
                            if (vehiclesList[i]?.value.isNullOrEmpty()){
                                filterAccordinglyListt.add(vehiclesList[i]?.name!!)
                            }else{
                                filterAccordinglyListt.add(vehiclesList[i]?.value!!)
                            }
                        }
                    } else {
                        for (i in vehiclesListPlat.indices) {
                            if (vehiclesListPlat[i]?.value.isNullOrEmpty()){
                                filterAccordinglyListt.add(vehiclesListPlat[i]?.name!!)
                            }else{
                                filterAccordinglyListt.add(vehiclesListPlat[i]?.value!!)
                            }
                        }
                    }
                }
                selectType == 3 -> {
                    for (i in modelsList.indices) {
                        // Blank models are skipped, and each model is listed once even if many
                        // vehicles share it.
                        if (!modelsList[i].isNullOrEmpty() && !filterAccordinglyListt.contains(
                                modelsList[i]
                            )
                        ) filterAccordinglyListt.add(modelsList[i]!!)
                    }
                }
                selectType == 6 -> {
                    for (i in groupNameList.indices) {
                        if (!groupNameList[i].isNullOrEmpty() && !filterAccordinglyListt.contains(
                                groupNameList[i]
                            )
                        ) filterAccordinglyListt.add(groupNameList[i]!!)
                    }
                }
                selectType == 7 -> {
                    for (i in subGroupNameList.indices) {
                        if (!subGroupNameList[i].isNullOrEmpty() && !filterAccordinglyListt.contains(
                                subGroupNameList[i]
                            )
                        ) subGroupNameList[i]?.let { filterAccordinglyListt.add(it) }
                    }
                }
                // This is reached only when selectType is not 2, 3, 6 or 7. It picks the driver
                // source: a negative platinum count reads driversList, anything else reads
                // driversListPlat.
                MyConstants.SUBSCRIPTION_COUNT_PLATINUM < 0 -> {
                    for (i in driversList.indices) {
                        if (!driversList[i]?.name.isNullOrEmpty() && !filterAccordinglyListt.contains(
                                driversList[i]?.name
                            )
                        ) filterAccordinglyListt.add(driversList[i]?.name!!)
                    }
                }
                else -> {
                    for (i in driversListPlat.indices) {
                        if (!driversListPlat[i]?.name.isNullOrEmpty() && !filterAccordinglyListt.contains(
                                driversListPlat[i]?.name
                            )
                        ) filterAccordinglyListt.add(driversListPlat[i]?.name!!)
                    }
                }
            }

            val charTxt = charText.lowercase(Locale.getDefault())
            // The result list is reused, so it is cleared before each search. Stale entries would
            // otherwise pile up.
            filterAccordinglyList.clear()

            // Empty search text keeps the whole source list.
            if (charTxt.isEmpty()) {
                filterAccordinglyList.addAll(filterAccordinglyListt)
            } else {
                for (wp in filterAccordinglyListt) {
                    val wpLower = wp?.lowercase(Locale.getDefault())!!
                    // A match anywhere in the text keeps the entry. Both sides are lowercased with
                    // the default locale.
                    if (wpLower.startsWith(charTxt) || wpLower.contains(charTxt)) {
                        filterAccordinglyList.add(wp)
                    }
                }
            }

            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setDurationData() {
        try {
            requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
                BottomFilterDurationAdapter(
                    requireContext(),
                    durationList,
                    object : BottomFilterDurationAdapter.DurationInterface {
                        override fun onPositionClicked(
                            adapter: BottomFilterDurationAdapter,
                            holder: BottomFilterDurationAdapter.ViewHolder,
                            position: Int
                        ) {
                            // Any preset choice drops an earlier custom range selection.
                            isDateRangeSelected = false
                            // Position 0 means yesterday, with start and end on the same day.
                            if (position == 0) {
                                durationValue = durationList[position].name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                startDateValue = dateFormat.format(cal.time)
                                enddateValue = dateFormat.format(cal.time)

                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                    if (i == position) {
                                        durationList[i]?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                getLastOneDayValue(false, "")
                            }

                            if (position == 1) {
                                durationValue = durationList[position].name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=$enddateValue")
                                // This counts back from yesterday, not from today. Yesterday plus
                                // the 6 days before it gives 7 calendar days.
                                cal.add(Calendar.DATE, -6)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                    if (i == position) {
                                        durationList[i]?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                getDateRangeValue(false, 6)

                            }
                            if (position == 2) {

                                durationValue = durationList[position].name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=$enddateValue")
                                // With the -1 above, the start lands 10 days before today. That
                                // gives 10 days inclusive, ending yesterday.
                                cal.add(Calendar.DATE, -9)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                    if (i == position) {
                                        durationList[i]?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                getDateRangeValue(false, 9)
                            }

                            if (position == 3) {
                                // SELECTION is a shared static setting. It must be set before each
                                // dialog opens, because the other picker leaves its own mode
                                // behind.
                                CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE

                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                // A custom date is not one of the listed presets, so every marker
                                // is cleared. A result comes back through selectedDays.
                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }

                            if (position == 4) {
                                // This is free-range mode for the range picker. It is set again
                                // each time for the same reason as single-day mode.
                                CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE

                                SelectDayRange.openSelectDayRangeDialog(
                                    activity as Context,
                                    dayRangeInterface,
                                    false,
                                    14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })

        } catch (e: Exception) {

        }
    }

    //Get selected date or date range
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        try {
            // A null startDate throws here. The catch ends the call silently, so
            // backToFirstLevelWithChange is skipped.
            var startDateDuration = dateFormat.format(startDate)
            var endDateDuration = ""
            var gapBetweenSelectedDays = 0
            // With no endDate, the end stays empty and the gap stays 0.
            if (endDate != null) {
                endDateDuration = dateFormat.format(endDate)
                gapBetweenSelectedDays = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
            }

            // A range needs an endDate. Otherwise parsing the empty enddateValue throws and
            // nothing further runs.
            if (isDateRange) {
                isDateRangeSelected = true
                startDateValue = startDateDuration
                enddateValue = endDateDuration

                val formatterGmt = SimpleDateFormat("dd MMM")
                var convertedDate = dateFormat.parse(startDateValue)
                startDateDuration = formatterGmt.format(convertedDate)
                convertedDate = dateFormat.parse(enddateValue)
                endDateDuration = formatterGmt.format(convertedDate)

                val year = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
                val startMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))

                val endYear = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
                val endMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

                // With matching months the year is printed once at the end: "startDay startMonth -
                // endDay endMonth endYear". Otherwise each side carries its own year.
                if (startMonth == endMonth) {
                    durationValue = "$startDateDuration - $endDateDuration $endYear"

                } else {
                    durationValue = "$startDateDuration $year - $endDateDuration $endYear"
                }
                getDateRangeValue(true, gapBetweenSelectedDays)
            } else {
                // This is replaced a few lines down by the formatted date. It still throws if
                // durationList has fewer than 4 entries.
                durationValue = durationList[3].name

                // A single day is stored as a range whose start and end are that same day.
                startDateValue = startDateDuration
                enddateValue = startDateDuration

                var convertedDate = dateFormat.parse(startDateValue)
                val formatterGmt = SimpleDateFormat("dd MMM yyyy")
                val finalDate = formatterGmt.format(convertedDate)
                durationValue = finalDate.toString()

                getLastOneDayValue(true, startDateDuration)
            }
            // This runs after either branch and is skipped whenever anything above throws.
            backToFirstLevelWithChange()
        } catch (e: Exception) {
        }
    }
}
