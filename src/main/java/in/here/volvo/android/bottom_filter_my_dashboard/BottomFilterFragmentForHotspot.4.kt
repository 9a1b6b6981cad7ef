package `in`.here.volvo.android.bottom_filter_my_dashboard

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {
    /**
     * This must be assigned before setDurationData or selectedDays runs, or the first access
     * throws.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    private var isDateRangeSelected = false
    private var isModelListOpen = false
    internal var isSeachByVin = false
    private var isSubGroupListOpen = false
    var selectType = 1
    var startDateValue = ""
    var enddateValue = ""
    private var secretKey = ""
    var value = ""
    var durationValue = ""
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * Every date passed to getStoppageidlingFuelRefillRequestValue uses this eight-digit yyyyMMdd
     * form. selectedDays parses those strings back with this same formatter, so changing the
     * pattern means changing both ends.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private fun setDurationData() {
        this.requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView)
            .setAdapter(
                BottomFilterDurationAdapter(
                    this.requireContext(),
                    this.durationList,
                    object : BottomFilterDurationAdapter.DurationInterface {
                        override fun onPositionClicked(
                            adapter: BottomFilterDurationAdapter,
                            holder: BottomFilterDurationAdapter.ViewHolder,
                            position: Int
                        ) {
                            // A preset tap clears the custom-range flag. Only the range branch of
                            // selectedDays sets it again.
                            isDateRangeSelected = false
                            // These position checks depend on the order of durationList: 0 to 2
                            // are preset ranges, 3 opens a single-day picker and 4 opens a range
                            // picker. selectedDays also reads the label at index 3, so the list
                            // needs at least four entries.
                            if (position == 0) {
                                durationValue = durationList.get(position).name
                                val cal = Calendar.getInstance()
                                // Position 0 covers yesterday only, so start and end hold the same
                                // date.
                                cal.add(Calendar.DAY_OF_MONTH, -1)
                                startDateValue = dateFormat.format(cal.getTime())
                                enddateValue = dateFormat.format(cal.getTime())

                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                    if (i == position) {
                                        durationList.get(i)?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                    selectType,
                                    value,
                                    startDateValue,
                                    enddateValue
                                )
                            }
                            if (position == 1) {
                                durationValue = durationList.get(position).name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DAY_OF_MONTH, 0)
                                enddateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                // End is today and start goes back 6 more days, giving 7 days
                                // inclusive. If today is the 15th, start is the 9th.
                                cal.add(Calendar.DAY_OF_MONTH, -6)

                                startDateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "startDateValue=" + startDateValue)
                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                    if (i == position) {
                                        durationList.get(i)?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                    selectType,
                                    value,
                                    startDateValue,
                                    enddateValue
                                )
                            }
                            if (position == 2) {
                                durationValue = durationList.get(position).name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DAY_OF_MONTH, 0)
                                enddateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                // Going back 9 days from today gives 10 days inclusive. If today
                                // is the 15th, start is the 6th.
                                cal.add(Calendar.DAY_OF_MONTH, -9)

                                startDateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "startDateValue=" + startDateValue)
                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                    if (i == position) {
                                        durationList.get(i)?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()

                                hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                    selectType,
                                    value,
                                    startDateValue,
                                    enddateValue
                                )
                            }
                            if (position == 3) {
                                // SELECTION is a shared static setting read by the picker, so it
                                // has to be set before each dialog opens. Positions 3 and 4 each
                                // set their own mode.
                                CalendarStyleAttributes.SELECTION =
                                    CalendarStyleAttributes.DateSelectionMode.SINGLE
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                // The picker only returns through selectedDays, so nothing is
                                // highlighted and no request is sent until a day is chosen.
                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }
                            if (position == 4) {

                                CalendarStyleAttributes.SELECTION =
                                    CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                                SelectDayRange.openSelectDayRangeDialog(
                                    this@BottomFilterFragmentForHotspot.activity as Context,
                                    dayRangeInterface,
                                    false,
                                    14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                )
            )
    }


    companion object {
        /**
         * filterData goes into arguments, which the fragment keeps across recreation. selectFrag
         * is a plain field and is set only here.
         */
        fun newInstance(
            filterData: Bundle?,
            selectedFr: Int
        ): BottomFilterFragmentForHotspot {
            val dashboardDetailsFilterBottomSheetFragment = BottomFilterFragmentForHotspot()
            dashboardDetailsFilterBottomSheetFragment.selectFrag = selectedFr
            dashboardDetailsFilterBottomSheetFragment.arguments = filterData
            return dashboardDetailsFilterBottomSheetFragment
        }
    }
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        val startingDate = dateFormat.format(startDate)
        var endingDate = ""
        if (endDate != null) {
            endingDate = dateFormat.format(endDate)

            CalenderUtils.gapBetweenTwoDates(
                startDate,
                endDate
            )
        }
        // The range branch parses enddateValue, which stays empty when endDate is null. Range
        // callbacks therefore have to supply both dates.
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startingDate
            enddateValue = endingDate
            // This local formatter shadows the field. this.dateFormat still refers to the yyyyMMdd
            // one used for parsing.
            val dateFormat = SimpleDateFormat("dd MMM")
            val convertedStartdate = dateFormat.format(
                this.dateFormat.parse(
                    startDateValue
                )
            )
            val convertedEnddate = dateFormat.format(
                this.dateFormat.parse(
                    enddateValue
                )
            )

            val startYear = CalenderUtils.getYearFromDate(
                this.dateFormat.parse(
                    startDateValue
                )
            )
            val startMonth = CalenderUtils.getMonthFromDate(
                this.dateFormat.parse(
                    startDateValue
                )
            )
            val endYear = CalenderUtils.getYearFromDate(
                this.dateFormat.parse(
                    enddateValue
                )
            )
            val endMonth = CalenderUtils.getMonthFromDate(
                this.dateFormat.parse(
                    enddateValue
                )
            )
            // Only the month is compared. When the months match, the year is shown once at the
            // end, as "dd MMM - dd MMM yyyy". When they differ, both dates carry their year.
            if (startMonth == endMonth) {
                durationValue = (convertedStartdate + " - " + convertedEnddate + " " + endYear)
            } else {
                durationValue =
                    convertedStartdate + " " + startYear + " - " + convertedEnddate + " " + endYear
            }


            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        } else {
            // In single-day mode start and end are the same date. The label ends up as the full
            // "dd MMM yyyy" form of that day.
            durationValue = durationList.get(3).name
            startDateValue = startingDate
            enddateValue = startingDate
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            durationValue = dateFormat.format(
                this.dateFormat.parse(
                    startDateValue
                )
            ).toString()

            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
    }

    /**
     * Clears the VIN search and hides every dropdown and search section, resetting their open
     * flags so the next toggle starts from closed.
     */
    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
            .setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.searchLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
            .setVisibility(View.GONE)
    }

    /**
     * Despite its name this toggles the list. isModelListOpen has to match whether
     * vehiclesListCard is visible, or the next call shows or hides it the wrong way.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.VISIBLE)
        }
    }

    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        val bottomFilterRequest = BottomFilterRequest(
            BottomFilterRequest.Request(
                BottomFilterRequest.Request.RequestData(
                    null,
                    customerId,
                    showFor,
                    groupId,
                    "",
                    true,
                    1,
                    null
                )
            )
        )
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.getBottomFilterDropdownData(
            token,
            secretKey,
            deviceId,
            bottomFilterRequest
        )
        // Each request, once answered or failed, starts the next one, so the dropdown lists load
        // one at a time. apiCallingCount counts finished requests: after 1 it loads Model (3),
        // after 2 Pilot (4), after 3 Group (6). After the fourth finished request no new call is
        // made. A second chain started in parallel would share the counter and skip or repeat
        // lists.
        call!!.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(
                call: Call<BottomFilterResponse>,
                response: Response<BottomFilterResponse>
            ) {
                // setDropDownData runs only when both responseObject and dropDownHelpers are
                // present. Other successful replies leave the current dropdown data as it is.
                if (response.isSuccessful) {

                    if (response.body()?.responseObject != null) {

                        if (response.body()?.responseObject?.dropDownHelpers != null) {
                            setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType)
                        }
                    }
                } else if (response.code() == 401) {
                    // A 401 only shows the session message. Control still falls through to the
                    // counter, so the remaining lists are still requested with the same token.
                    showShortToast(requireContext().getString(R.string.invalid_session_expired_people_login_again))
                }
                // Load the next dropdown list once the previous request has finished
                apiCallingCount++
                if (apiCallingCount == 1) {
                    callApiForDropdownData(3, "Model", "");
                } else if (apiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "");
                } else if (apiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "");
                }
            }

            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                showShortToast(requireContext().resources.getString(R.string.something_wrong_with_response))
                // The failure path advances the counter as well, so one failed list does not stop
                // the later lists from loading.
                apiCallingCount++
                if (apiCallingCount == 1) {
                    callApiForDropdownData(3, "Model", "");
                } else if (apiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "");
                } else if (apiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "");
                }
            }
        })
    }

}
