/*
 * Shows the service-tab alerts in a RecyclerView and keeps that list in step with the pages that
 * UserAlertsActivity fetches. After creation, initView takes the activity's current response into
 * allAlertList and passes it to setList, which builds the adapter and a scroll listener. Duration
 * choices, sort-spinner changes and reaching the end of the list each build a JSON filter and pass
 * it to the activity with a page number. afterAppendApiCall then either appends a page or replaces
 * the list. The fields currentPagecount, totalPageCount, sStartDate, sEndDate and
 * isDurationListSelected carry the active filter from one request to the next. Deletes always pass
 * through a confirmation dialog before the activity is asked to remove ids.
 */
package `in`.here.volvo.android.userAlerts.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.adapter.DurationAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.AlertServiceRcAdapter
import `in`.here.volvo.android.userAlerts.customDatePicker.SelectDayRangeService
import `in`.here.volvo.android.userAlerts.customDatePicker.SelectSingleDayService
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements DayRangeInterface so that the single-day and day-range dialogs opened from the
 * duration list report their picks back to selectedDays. Every request goes through the hosting
 * activity cast to UserAlertsActivity, so this fragment only works inside that activity.
 */
class ServicesAlertFragment : Fragment(), DayRangeInterface {

    /**
     * Written only by sortListByRange and sortBySepecficDate. The adapter is fed from allAlertList
     * instead.
     */
    var alertList: List<AlertsItem> = ArrayList()
    var filteredAlertList = ArrayList<AlertsItem>()
    /**
     * The list the adapter shows. A new response replaces the reference with the response's own
     * alerts list, and a later page appends to it in place.
     */
    var allAlertList = ArrayList<AlertsItem>()
    var response: UserAlertsResp? = null
    var alert_adapter: AlertServiceRcAdapter? = null
    /**
     * Position last tapped in the duration list, from 0 to 4.
     */
    private var selectDateSortPos = 0
    var startIndex = 0
    var endIndex = 0
    /**
     * sStartDate and sEndDate hold the active duration window as yyyyMMddHHmmss strings. Spinner
     * and paging requests resend them, but only once isDurationListSelected is true.
     */
    var sStartDate = ""
    var sEndDate = ""
    /**
     * token, deviceId and mobNo are read once from SharedPreferenceUtils in onActivityCreated.
     */
    var token = ""
    var deviceId = ""
    var mobNo = ""
    /**
     * Replaced by setList on each new non-empty list. It is enabled or disabled by
     * afterAppendApiCall, the search box and its own end-of-scroll callback.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * startDate and endDate are set only by selectedDays, using the shared dateFormat.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Tracks whether durationListCard is shown. Only closeDurationDropdown flips it.
     */
    var isDurationListOpen = false
    /**
     * Set to true on the first tap in the duration list. It is never set back to false here, so
     * every later spinner or paging request keeps the last date window.
     */
    var isDurationListSelected = false
    /**
     * The label order must match the positions handled in setDurationData: 0 this week, 1 two
     * weeks, 2 three weeks, 3 specific date, 4 date range.
     */
    lateinit var durationList: ArrayList<String>
    var dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
    /**
     * Set to this in onActivityCreated. The date dialogs receive it, so it must be assigned before
     * any duration tap can open them.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    var isPaginate = false
    /**
     * True while a fresh filter starts from page 0. End-of-scroll paging sets it back to false.
     */
    var isReset = false
    /**
     * The page index starts at 0. More pages exist while currentPagecount < totalPageCount - 1.
     * For example, with totalPage 3 the pages are 0, 1 and 2, and paging stops once page 2 has
     * been requested.
     */
    var currentPagecount = 0
    var totalPageCount = 1
    var capsize = 10

    companion object {
        /**
         * Returns a fresh fragment with no arguments; all state is loaded later from preferences
         * and the activity.
         */
        @JvmStatic
        fun newInstance() = ServicesAlertFragment()
    }

    /**
     * The view exists by now, so requireView works. The duration labels are built before
     * setDurationData because its adapter reads durationList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dayRangeInterface = this
        mPref = SharedPreferenceUtils(context)
        token = mPref!!.getString("token", "")
        // The stored device id is passed through OurServicesActivity.CryptoAES.decrypt before use.
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "deviceid",
                ""
            )
        )
        mobNo = mPref!!.getString("mobile", "")

        val calPrev = Calendar.getInstance()
        val calNext = Calendar.getInstance()
        calPrev[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        calNext[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        calPrev.add(Calendar.DATE, 0)
        calNext.add(Calendar.DATE, 6)

        durationList = ArrayList()
        durationList.add(resources.getString(R.string.this_week))
        durationList.add(resources.getString(R.string.next_2week))
        durationList.add(resources.getString(R.string.next_3week))
        durationList.add(resources.getString(R.string.specific_date))
        durationList.add(resources.getString(R.string.date_range))
        // Runs outside the try, so a failure here is not turned into the empty state below.
        setDurationData()
        try {
            // Any exception from initView, for example a !! on a missing response, falls through
            // to the catch. The catch shows zero alerts, hides the list and shows the no-data
            // text.
            initView()
        } catch (e: Exception) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).setText(
                "0 " + resources.getString(R.string.alerts)
                    .toString().lowercase(Locale.getDefault())
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).setText(
                "0 " + resources.getString(R.string.alerts)
                    .toString().lowercase(Locale.getDefault())
            )
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertService).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates the layout. Every view lookup happens later through requireView.
        return inflater.inflate(R.layout.fragment_services_alert_swipe, container, false)
    }

    /**
     * Takes a fetched page. With isAddAll true and isSetNewData false it appends the alerts and
     * re-arms paging. Otherwise it replaces allAlertList with the response's list. It then updates
     * both count labels and either rebuilds everything through setList or only refreshes the
     * existing adapter.
     */
    fun afterAppendApiCall(response: UserAlertsResp, isAddAll: Boolean, isSetNewData: Boolean) {
        // The !! throws if responseObject or totalPage is null, before any list change.
        totalPageCount = response.responseObject?.totalPage!!
        if (isAddAll && !isSetNewData) {
            allAlertList.addAll(response.responseObject!!.alerts!!)
            this.recyclerViewScrollListener?.let {
                // For example, with totalPage 4 after page 2, 2 < 3 keeps scrolling live; after
                // page 3 it is turned off.
                if (currentPagecount < totalPageCount - 1) it.enableScrollListener()
                else it.disableScrollListener()
            }
        } else {
            if (allAlertList != null) {
                // clear runs on the old list object before the reference is swapped. Any other
                // holder of that same object sees it emptied too.
                if (allAlertList.size > 0) allAlertList.clear()
            }
            allAlertList = response.responseObject!!.alerts as java.util.ArrayList<AlertsItem>
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "" + allAlertList.size + " " + resources.getString(
            R.string.alerts
        ).toString().lowercase(Locale.getDefault())
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "" + allAlertList.size + " " + resources.getString(
            R.string.alerts
        ).toString().lowercase(Locale.getDefault())
        // setList creates a new adapter and scroll listener. refreshData keeps the current
        // adapter, whose prior creation in setList is required by the !!.
        if (isSetNewData) setList(allAlertList) else alert_adapter!!.refreshData(allAlertList)
    }

    /**
     * Empties allAlertList, sets both labels to zero and clears the adapter. Any exception is
     * swallowed, such as a null adapter or a detached view, so a partial clear can be left
     * silently.
     */
    fun clearList() {
        try {
            allAlertList.clear()
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "" + allAlertList.size + " " + resources.getString(
                R.string.alerts
            ).toString().lowercase(Locale.getDefault())
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "" + allAlertList.size + " " + resources.getString(
                R.string.alerts
            ).toString().lowercase(Locale.getDefault())
            alert_adapter!!.removeAllData()
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the sort spinner, duration row, delete-all, outside-touch and search listeners. Only
     * then does it load the activity's current response, so setList sees the listeners' state.
     */
    private fun initView() {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
            .setItems(AppConstants.times.toMutableList())
        requireView().findViewById<TextView>(R.id.durationTextView).text = durationList[0]
        // The selection listener is attached below, after this call, so this first selection does
        // not go through it.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)

        requireView().findViewById<LinearLayout>(R.id.llDuration).apply {
            setOnClickListener {
                // Despite its name, closeDurationDropdown toggles the card, so the same row both
                // opens and closes it.
                closeDurationDropdown()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
            // Collects every id in allAlertList, including ids hidden by the search filter, and
            // deletes them after confirmation.
            val del_id_jArr = JSONArray()
            // An empty allAlertList yields an empty id array, and the confirmation dialog is
            // still shown.
            if (allAlertList.size > 0) {
                for (i in 0 until allAlertList.size) {
                    del_id_jArr.put(allAlertList[i]?.id)
                }
            }
            // Passes true for isAddedBack, so Cancel runs the restore branch of the dialog.
            alertDeleteDialog(AppConstants.TAB_SERVICE, del_id_jArr, true, null)
        }

        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).apply {
            // require lifecycle for lifecycle-aware state management of spinner
            this.lifecycleOwner = activity as LifecycleOwner
            // handle the selection events of spinner
            this.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                isReset = true
                // A new sort always restarts at page 0.
                currentPagecount = 0
                val jsonObject = JSONObject()
                // Until a duration has been chosen, no date keys are sent, which leaves the window
                // to the activity.
                if (isDurationListSelected) {
                    jsonObject.put(
                        "startDateTime",
                        sStartDate
                    )
                    jsonObject.put(
                        "endDateTime",
                        sEndDate
                    )
                }
                // alertSubType is always sent as an empty string.
                jsonObject.put(
                    "alertSubType",
                    ""
                )
                // The boolean passed to getAlertSortValueForApi is true only when the spinner text
                // equals "Time", ignoring case.
                if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString()
                        .equals("Time", ignoreCase = true)
                ) {
                    jsonObject.put(
                        "sortBy",
                        AppHelperMethod.getAlertSortValueForApi(
                            requireView().findViewById<PowerSpinnerView>(
                                R.id.spnrSortAlert
                            ).text.toString(),
                            true
                        )
                    )
                } else {
                    jsonObject.put(
                        "sortBy",
                        AppHelperMethod.getAlertSortValueForApi(
                            requireView().findViewById<PowerSpinnerView>(
                                R.id.spnrSortAlert
                            ).text.toString(),
                            false
                        )
                    )
                }
                // Spinner, paging and fiterByDateRange requests always ask for descending order.
                jsonObject.put(
                    "sortingOrder",
                    "desc"
                )
                (activity as UserAlertsActivity).prepareDataForServerExclAll(
                    AppConstants.TAB_SERVICE,
                    currentPagecount,
                    true,
                    true,
                    jsonObject
                )
            }
        }

        // Tapping outside the open spinner list closes it without changing the selection.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
            .setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()
            }

        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Runs on every keystroke. The text is trimmed and lowercased before filtering, so
                // " ABC " and "abc" match the same items.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // A search term stops paging, and clearing it turns paging back on while
                        // pages remain. The catch also covers a null listener when setList never built one.
                        val sText =
                            requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString()
                                .trim().lowercase(Locale.getDefault())
                        // the adapter filter follows the search text; an empty text shows the full list
                        alert_adapter!!.filter.filter(sText)
                        if (TextUtils.isEmpty(sText)) {
                            if (currentPagecount < totalPageCount - 1) recyclerViewScrollListener!!.enableScrollListener()
                        } else {
                            recyclerViewScrollListener!!.disableScrollListener()
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }


            })


        // Reads whatever response the activity already holds. The !! calls and the cast throw if
        // it is missing, and onActivityCreated turns that into the empty state.
        response = (activity as UserAlertsActivity).resp
        allAlertList.clear()
        totalPageCount = response!!.responseObject?.totalPage!!
        // The cast takes the response's alerts list itself as allAlertList. Later appends
        // therefore grow the response's list too.
        allAlertList = response!!.responseObject!!.alerts as java.util.ArrayList<AlertsItem>
        setList(allAlertList)
    }

    /**
     * Builds a window that ends at this moment tomorrow. It reaches back 30 days from that end for
     * TAB_REMINDER, 90 for TAB_RENEWAL or TAB_PAYMENT, and 7 for any other tab. Whatever tab is
     * passed, the request is sent for TAB_SERVICE, page 0, with false, false.
     */
    private fun dateWiseSort(tab: String) {
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        val cal = Calendar.getInstance()
        // The end is one day ahead, so alerts reported later today still fall inside the window.
        cal.add(Calendar.DATE, 1)

        val endTime: String = dateFormat.format(cal.time)
        Log.d("Timeformat", "$endTime")

        // cal already holds the end time, so these offsets count back from tomorrow. For example,
        // -7 gives a start six days before today.
        if (tab == AppConstants.TAB_REMINDER) cal.add(Calendar.DATE, -30) else if (tab == AppConstants.TAB_RENEWAL) cal.add(
            Calendar.DATE,
            -90
        ) else if (tab == AppConstants.TAB_PAYMENT) cal.add(Calendar.DATE, -90) else cal.add(Calendar.DATE, -7)

        val startTime: String = dateFormat.format(cal.time)
        val jsonObject = JSONObject()
        jsonObject.put(
            "startDateTime",
            startTime
        )
        jsonObject.put("endDateTime", endTime)
        (activity as UserAlertsActivity).prepareDataForUserAlertService(
            AppConstants.TAB_SERVICE,
            0,
            false,
            false,
            jsonObject
        )
    }

    /**
     * Installs the duration adapter. Positions 0 to 2 fetch a week-based window at once. Positions
     * 3 and 4 open a calendar dialog whose pick arrives later in selectedDays, which also sets the
     * label.
     */
    private fun setDurationData() {
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
            DurationAdapter(context as UserAlertsActivity,
                durationList,
                object : DurationAdapter.DurationInterface {
                    override fun onPositionClicked(position: Int) {
                        // The flag is set before the fetch so that the date keys go into all later
                        // spinner and paging requests.
                        isDurationListSelected = true
                        // Toggles the card, which closes it when it was opened from the duration
                        // row.
                        closeDurationDropdown()
                        selectDateSortPos = position
                        when (position) {
                            0 -> {
                                // This week
                                requireView().findViewById<TextView>(R.id.durationTextView).text =
                                    durationList[position]
                                // Days 0 to 6 from this week's Monday, which is Monday through
                                // Sunday.
                                fiterByDateRange(0, 6)
                            }
                            1 -> {
                                // 2 weeks
                                requireView().findViewById<TextView>(R.id.durationTextView).text =
                                    durationList[position]
                                // Days 0 to 13 from this week's Monday, which is two full weeks.
                                fiterByDateRange(0, 13)
                            }
                            2 -> {
                                // 3 weeks
                                requireView().findViewById<TextView>(R.id.durationTextView).text =
                                    durationList[position]
                                // Days 0 to 20 from this week's Monday, which is three full weeks.
                                fiterByDateRange(0, 20)
                            }
                            3 -> {
                                // Single date
                                CalendarStyleAttributes.SELECTION =
                                    CalendarStyleAttributes.DateSelectionMode.SINGLE
                                SelectSingleDayService.openSelectSingleDayDialog(
                                    requireActivity(), dayRangeInterface
                                )
                            }
                            4 -> {
                                // Date range
                                CalendarStyleAttributes.SELECTION =
                                    CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                                SelectDayRangeService.openSelectDayRangeDialog(
                                    requireActivity(), dayRangeInterface
                                )
                            }
                        }
                    }
                })
    }

    /**
     * Flips both the card's visibility and isDurationListOpen. Called while the card is hidden, it
     * opens it.
     */
    private fun closeDurationDropdown() {
        isDurationListOpen = if (isDurationListOpen) {
            requireView().findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
            false
        } else {
            requireView().findViewById<CardView>(R.id.durationListCard).visibility = View.VISIBLE
            true
        }
    }

    /**
     * Called through dayRangeInterface from the date dialogs. When isDateRange is true, endDate
     * must not be null, because the empty strEndDate would then reach sdf.parse. A single day
     * sends the same timestamp as both start and end.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        currentPagecount = 0
        isReset = true
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        // sdf and dateFormat both use yyyyMMddHHmmss, so startDate and sStartDate hold the same
        // text.
        val strStartDate = sdf.format(startDate)
        var strEndDate = ""
        this.startDate = dateFormat.format(startDate)
        if (endDate != null) {
            this.endDate = dateFormat.format(endDate)
            strEndDate = sdf.format(endDate)
        } else {
            // With no end date, the stored end equals the start, which makes the window one moment
            // wide.
            this.endDate = dateFormat.format(startDate)
        }
        sStartDate = strStartDate
        // Single-day picks reuse the start for sEndDate, so paging resends a one-day window.
        sEndDate = if (isDateRange) strEndDate else strStartDate
        if (isDateRange) {
            val sdfm = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val newst = sdfm.format(sdf.parse(strStartDate))
            val neweEnd = sdfm.format(sdf.parse(strEndDate))
            val startMonth = CalenderUtils.getMonthFromDate(sdf.parse(strStartDate))
            val endMonth = CalenderUtils.getMonthFromDate(sdf.parse(strEndDate))
            val startYear = CalenderUtils.getYearFromDate(sdf.parse(strStartDate))
            val endYear = CalenderUtils.getYearFromDate(sdf.parse(strEndDate))
            // Within one month the label is "dd MMM - dd MMM" and the end year. Across months it
            // adds the start year after the first date.
            if (startMonth == endMonth) {
                requireView().findViewById<TextView>(R.id.durationTextView).text =
                    newst + " - " + neweEnd + " " + endYear
            } else {
                requireView().findViewById<TextView>(R.id.durationTextView).text =
                    newst + " " + startYear + " - " + neweEnd + " " + endYear
            }
            val jsonObject = JSONObject()
            jsonObject.put(
                "startDateTime",
                strStartDate
            )
            jsonObject.put(
                "endDateTime",
                strEndDate
            )
            jsonObject.put(
                "sortBy",
                AppHelperMethod.getAlertSortValueForApi(
                    requireView().findViewById<PowerSpinnerView>(
                        R.id.spnrSortAlert
                    ).text.toString(),
                    true
                )
            )
            (activity as UserAlertsActivity).prepareDataForUserAlertService(
                AppConstants.TAB_SERVICE,
                0,
                true,
                true,
                jsonObject
            )
        } else {
            val mdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            // The single-day label comes from CalenderUtils.getFormattedDate.
            val st = CalenderUtils.getFormattedDate(sdf.parse(strStartDate))
            requireView().findViewById<TextView>(R.id.durationTextView).text = st.toString()


            val jsonObject = JSONObject()
            jsonObject.put(
                "startDateTime",
                strStartDate
            )
            jsonObject.put(
                "endDateTime",
                strStartDate
            )
            jsonObject.put(
                "sortBy",
                AppHelperMethod.getAlertSortValueForApi(
                    requireView().findViewById<PowerSpinnerView>(
                        R.id.spnrSortAlert
                    ).text.toString(),
                    true
                )
            )
            (activity as UserAlertsActivity).prepareDataForUserAlertService(
                AppConstants.TAB_SERVICE,
                0,
                true,
                true,
                jsonObject
            )
        }
    }

    /**
     * Both calendars start from now and move to this week's Monday, then add startValue and
     * endValue days. The time of day is kept, so both ends carry the current clock time. Where the
     * Calendar's week starts on Sunday, a Sunday call moves forward to the next day's Monday.
     */
    fun fiterByDateRange(startValue: Int, endValue: Int) {
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        val calPrev = Calendar.getInstance()
        val calNext = Calendar.getInstance()
        calPrev[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        calNext[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        calPrev.add(Calendar.DATE, startValue)
        calNext.add(Calendar.DATE, endValue)

        val strStartDate = sdf.format(calPrev.time)
        val strEndDate = sdf.format(calNext.time)
        sStartDate = strStartDate.toString()
        sEndDate = strEndDate.toString()
        // A new window always resets paging before the request.
        currentPagecount = 0
        isReset = true
        val jsonObject = JSONObject()
        jsonObject.put(
            "startDateTime",
            strStartDate
        )
        jsonObject.put(
            "endDateTime",
            strEndDate
        )
        jsonObject.put(
            "alertSubType",
            ""
        )
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString()
                .equals("Time", ignoreCase = true)
        ) {
            jsonObject.put(
                "sortBy",
                AppHelperMethod.getAlertSortValueForApi(
                    requireView().findViewById<PowerSpinnerView>(
                        R.id.spnrSortAlert
                    ).text.toString(),
                    true
                )
            )
        } else {
            jsonObject.put(
                "sortBy",
                AppHelperMethod.getAlertSortValueForApi(
                    requireView().findViewById<PowerSpinnerView>(
                        R.id.spnrSortAlert
                    ).text.toString(),
                    false
                )
            )
        }
        jsonObject.put(
            "sortingOrder",
            "desc"
        )
        (activity as UserAlertsActivity).prepareDataForServerExclAll(
            AppConstants.TAB_SERVICE,
            currentPagecount,
            true,
            true,
            jsonObject
        )
    }

    // Asks for confirmation before deleting the given alerts
    private fun alertDeleteDialog(
        alertType: String,
        idJArr: JSONArray,
        isAddedBack: Boolean,
        item: AlertsItem?
    ) {
        // OK hands the id array to prepareDataToDelAlerts. Cancel may restore the list, and then
        // dismisses. The item parameter is not read.
        val builder = AlertDialog.Builder(context)
            .setMessage(
                resources.getString(R.string.are_you_sure_want_to_delete_alert).toString()
            )
            .setPositiveButton(resources.getString(R.string.tvok).toString()) { dialog, id ->
                (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
            }
            .setNegativeButton(resources.getString(R.string.cancel).toString()) { dialog, id ->
                if (isAddedBack) {
                    // Cancel puts allAlertList back in the adapter. The counts are read from
                    // the adapter 200 ms later, and requireView in that callback throws if the
                    // view is gone by then.
                    if (alert_adapter != null) alert_adapter!!.refreshData(allAlertList)
                    Handler().postDelayed({
                        if (alert_adapter != null) {
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
                                "" + alert_adapter!!.itemCount + " " + resources.getString(R.string.alerts)
                                    .toString().lowercase(Locale.getDefault())
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                                "" + alert_adapter!!.itemCount + " " + resources.getString(R.string.alerts)
                                    .toString().lowercase(Locale.getDefault())
                        }
                    }, 200)
                }
                // Runs for every Cancel, whether or not the list was restored.
                dialog.dismiss()
            }

        builder.show()
    }

    /**
     * A null or empty list only shows the no-data state and leaves the old adapter and listener in
     * place. Otherwise it shows the counts, swaps in a new scroll listener, builds a new adapter
     * and reapplies the current search text.
     */
    private fun setList(alertList: List<AlertsItem>?) {
        if (!alertList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).apply {
                text =
                    "" + alertList.size + " " + resources.getString(R.string.alerts).toString()
                        .lowercase(Locale.getDefault())
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).apply {
                text =
                    "" + alertList.size + " " + resources.getString(R.string.alerts).toString()
                        .lowercase(Locale.getDefault())
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertService).visibility =
                View.VISIBLE
            // The old listener is removed first, so two listeners cannot both request the next
            // page.
            recyclerViewScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.rcViewAlertService).removeOnScrollListener(it) }
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                // Fires when the list reaches its end. It advances the page and disables itself
                // until afterAppendApiCall decides whether more pages remain.
                override fun onEndOfScrollReached(view: RecyclerView) {
                    isReset = false
                    currentPagecount++
                    recyclerViewScrollListener!!.disableScrollListener()
                    val jsonObject = JSONObject()
                    // Paging repeats the current filter: dates only after a duration pick, then
                    // the same sortBy and descending order as the spinner request.
                    if (isDurationListSelected) {
                        jsonObject.put(
                            "startDateTime",
                            sStartDate
                        )
                        jsonObject.put(
                            "endDateTime",
                            sEndDate
                        )
                    }
                    jsonObject.put(
                        "alertSubType",
                        ""
                    )
                    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).text.toString()
                            .equals("Time", ignoreCase = true)
                    ) {
                        jsonObject.put(
                            "sortBy",
                            AppHelperMethod.getAlertSortValueForApi(
                                requireView().findViewById<PowerSpinnerView>(
                                    R.id.spnrSortAlert
                                ).text.toString(),
                                true
                            )
                        )
                    } else {
                        jsonObject.put(
                            "sortBy",
                            AppHelperMethod.getAlertSortValueForApi(
                                requireView().findViewById<PowerSpinnerView>(
                                    R.id.spnrSortAlert
                                ).text.toString(),
                                false
                            )
                        )
                    }
                    jsonObject.put(
                        "sortingOrder",
                        "desc"
                    )
                    (activity as UserAlertsActivity).prepareDataForServerExclAll(
                        AppConstants.TAB_SERVICE,
                        currentPagecount,
                        true,
                        false,
                        jsonObject
                    )
                }
            }
            // With one page or fewer, the listener is built but never attached, so no paging can
            // fire.
            if (totalPageCount > 1) {
                requireView().findViewById<RecyclerView>(R.id.rcViewAlertService)
                    .addOnScrollListener(recyclerViewScrollListener!!)
            }
            // Tapping an item asks to delete just that item's id. The !! throws if the item or its
            // id is null.
            alert_adapter = AlertServiceRcAdapter(context, alertList,
                object :
                    AlertServiceRcAdapter.AlertServiceInterface {
                    override fun alertServiceClick(item: AlertsItem?, position: Int) {
                        val del_id_jArr = JSONArray().put(item?.id!!)
                        alertDeleteDialog(AppConstants.TAB_SERVICE, del_id_jArr, true, item)
                    }
                })
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertService).adapter =
                alert_adapter
            // Reapplies the existing search text, so a new list arrives already filtered.
            alert_adapter!!.filter.filter(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().lowercase(Locale.getDefault()))
            alert_adapter!!.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertService).visibility =
                View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Matches filteredAlertList against regNo, modelNo or driverName, ignoring case. It sorts the
     * matches with the newest reportedOn first and shows them. The labels are read from the
     * adapter 200 ms later.
     */
    private fun seachFilter(sFilter: String) {
        val fiterList = filteredAlertList.filter {
            (it.regNo != null && it.regNo!!.contains(sFilter, true)) ||
                (it.modelNo != null && it.modelNo!!.contains(sFilter, true)) ||
                (it.driverName != null && it.driverName!!.contains(sFilter, true))
        }
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.ENGLISH)
        // newest reported alerts first
        val ascendingOrder =
            fiterList.sortedWith(object : Comparator<AlertsItem?> {
                override fun compare(o1: AlertsItem?, o2: AlertsItem?): Int {
                    // o2 is compared to o1, which reverses the order. Each reportedOn is turned by
                    // formatUptime2 into "HH:mm:ss dd-MM-yyyy" text before parsing.
                    return simpleDateFormat.parse(AppHelperMethod.formatUptime2(o2?.reportedOn))
                        .compareTo(simpleDateFormat.parse(AppHelperMethod.formatUptime2(o1?.reportedOn)))
                }
            })
        alert_adapter!!.refreshData(ascendingOrder)
        Handler().postDelayed({
            if (alert_adapter != null) {
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text =
                    "" + alert_adapter!!.itemCount + " " + resources.getString(R.string.alerts)
                        .toString().lowercase(Locale.getDefault())
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                    "" + alert_adapter!!.itemCount + " " + resources.getString(R.string.alerts)
                        .toString().lowercase(Locale.getDefault())
            }
        }, 200)
    }

    /**
     * Keeps alerts whose serviceDueDate parses as yyyyMMdd and falls within startDate to endDate,
     * both ends included. For example, with a start on day 10 and an end on day 12, due dates on
     * days 10, 11 and 12 pass. Null or unparsable dates are dropped. The result goes to alertList
     * only, not to the adapter.
     */
    fun sortListByRange(startDate: LocalDate, endDate: LocalDate) {
        val formatterYear: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val value = allAlertList.filter {
            (it.serviceDueDate != null && validate(it.serviceDueDate!!)) && ((LocalDate.parse(
                it.serviceDueDate!!,
                formatterYear
            ).isAfter(startDate) && LocalDate.parse(
                it.serviceDueDate!!,
                formatterYear
            ).isBefore(endDate)) || LocalDate.parse(
                it.serviceDueDate!!,
                formatterYear
            ).equals(startDate) || LocalDate.parse(
                it.serviceDueDate!!,
                formatterYear
            ).equals(endDate))
        }
        alertList = value
    }

    /**
     * Returns false instead of throwing when the text does not match yyyyMMdd.
     */
    private fun validate(xDate: String): Boolean {
        try {
            val formatterYear: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            LocalDate.parse(xDate, formatterYear)
            return true
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Keeps alerts whose serviceDueDateFormat equals specificDate exactly, down to the
     * millisecond. A null serviceDueDateFormat throws inside the try, so alertList is left
     * unchanged.
     */
    fun sortBySepecficDate(specificDate: Date) {
        val newList = ArrayList<AlertsItem>()
        try {
            for (i in 0 until allAlertList.size) {
                if (specificDate.compareTo(allAlertList[i].serviceDueDateFormat!!) == 0) {
                    newList.add(allAlertList[i])
                }
            }
            alertList = newList
        } catch (e: Exception) {
        }
    }
}
