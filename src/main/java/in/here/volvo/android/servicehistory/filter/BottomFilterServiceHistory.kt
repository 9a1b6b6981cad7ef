/*
 * Bottom sheet that lets the user narrow a service history either by a time span or by one search
 * field, and hands the result back through FilterListener.applyFilters. newInstance wires in the
 * listener, the service type and dealer lists, and the saved filter Bundle. onViewCreated reads
 * that Bundle into state through setSavedData and only then builds the duration and search rows in
 * setData, because the rows are pre-marked from that state. A duration row either computes its
 * label at once or opens a calendar picker, whose result comes back through selectedDays or
 * selectedMonths. A search row opens a panel that filters service types and dealer names locally
 * and asks the server for job cards, invoices and parts. The chosen search type and value live in
 * companion fields, so every instance shares them and they outlive a single sheet.
 */
package `in`.here.volvo.android.servicehistory.filter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.activity.SelectDateRange
import `in`.here.volvo.android.cbop.interfaces.DateRangeInterface
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.servicehistory.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.servicehistory.adapter.BottomFilterSearchAdapter
import `in`.here.volvo.android.servicehistory.adapter.DealerNameBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.adapter.ServiceTypeBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel2
import `in`.here.volvo.android.servicehistory.filter.Model.InvoiceNumberResponse
import `in`.here.volvo.android.servicehistory.filter.Model.JobCardHelpers
import `in`.here.volvo.android.servicehistory.filter.Model.JobNumberRequest
import `in`.here.volvo.android.servicehistory.filter.Model.JobNumberResponse
import `in`.here.volvo.android.servicehistory.filter.Model.PartDescriptionResponse
import `in`.here.volvo.android.servicehistory.filter.Model.invoiceList
import `in`.here.volvo.android.servicehistory.filter.Model.partHelpers
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.setMaxLength
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.bottom_filter_service_history.*

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both picker callbacks itself. onViewCreated stores this fragment in dayRangeInterface
 * and dateRangeInterface, so the single-day and month-range dialogs report back to selectedDays
 * and selectedMonths here.
 */
class BottomFilterServiceHistory : ParentBottomSheet(), View.OnClickListener, DayRangeInterface,
    DateRangeInterface {

    /**
     * Fields here are static. The sheet writes them and they survive dismissal, so a new sheet
     * starts from whatever the last one left unless setSavedData overwrites them from its
     * arguments.
     */
    companion object {
        const val TAG = "BottomFilterServiceHistory"
        /**
         * Search field code: 0 service type, 1 job card number, 2 invoice number, 3 part number or
         * description, 4 dealer name. These match the row positions in setSearchData and the
         * searchList indices. resetFilters writes 5, which selects no row in the Done handler.
         */
        var searchType = 5
        var valueToShow =""
        @JvmName("setValueToShowFn") fun setValueToShow(value: String) { valueToShow = value }
        /**
         * Label of the last picker result. selectedDays and setStartAndEndDate set it and copy it
         * into row 3 or row 4 of durationList.
         */
        var durationToShow =""
        /**
         * Holds one of Lifetime, last1Month, last6Month, specificDate or monthRange, as written by
         * the duration click handler and resetFilters. setData compares it against these exact
         * strings to mark the saved row, so any new value must be added in both places.
         */
        var durationType = ""
        /**
         * Only filterData travels as fragment arguments. The listener, lists and chassis value are
         * assigned as plain fields on the new instance. isCancelable is false, so the user cannot
         * dismiss the sheet by tapping outside it; Apply calls dismiss.
         */
        fun newInstance(
            listener: FilterListener,
            selectedTab: Int,
            serviceTypeList: List<String>,
            chasisNumber: String?,
            dealerNameList: List<String>,
            filterData:Bundle?
        ): BottomFilterServiceHistory {
            val bottomFilterServiceHistory = BottomFilterServiceHistory()
            bottomFilterServiceHistory.listener = listener
            bottomFilterServiceHistory.mSelectedTab = selectedTab
            bottomFilterServiceHistory.serviceTypeList = serviceTypeList
            bottomFilterServiceHistory.isCancelable = false
            bottomFilterServiceHistory.chasisnNumber = chasisNumber
            bottomFilterServiceHistory.dealerNameList = dealerNameList
            bottomFilterServiceHistory.setStyle(STYLE_NORMAL, R.style.DialogStyle)
            bottomFilterServiceHistory.arguments = filterData
            return bottomFilterServiceHistory
        }
    }

    interface FilterListener {
        /**
         * searchType and searchValue come from the companion fields, duration and the yyyy-MM-dd
         * dates from instance fields, and selectedTab from tabselected, which is 0 for the
         * duration tab and 1 for search-by.
         */
        fun applyFilters(searchType: Int?, searchValue: String?, duration: String, durationType:String, startDate:String, endDate:String, selectedTab: Int)
        fun resetFilters()
        fun infoDialog()
        fun setFilterTypeDurationSearchBy(type: Int)
    }

    /**
     * These adapters are rebuilt whenever a panel opens or a server answer arrives. The text
     * watcher, the Done handler and the click callbacks always reach whichever instance is current
     * through these fields.
     */
    var serviceTypeBottomFilterAdapter: ServiceTypeBottomFilterAdapter? = null
    var modelsOrVehiclesBottomFilterAdapter: ModelsOrVehiclesBottomFilterAdapter? = null
    var dealerNameBottomFilterAdapter: DealerNameBottomFilterAdapter? = null
    var durationAdapter : BottomFilterDurationAdapter? = null
    var searchAdapter : BottomFilterSearchAdapter? = null
    /**
     * When this is null, Apply falls back to the host activity, but only if that activity
     * implements FilterListener.
     */
    var listener: FilterListener? = null
    var mSelectedTab: Int = 0
    /**
     * Set by onClick to 0 on the duration tab and 1 on the search-by tab, and sent as selectedTab
     * with applyFilters.
     */
    var tabselected: Int = 0
    /**
     * token and deviceId are loaded from preferences in onViewCreated. These three values go as
     * the first arguments of every job card, invoice and part lookup.
     */
    var token: String = ""
    var secretKey = "YOUR_SECRET_KEY"
    var deviceId: String = ""
    /**
     * Sent together with the typed text in every lookup request, so results are limited to this
     * chassis on the server side.
     */
    var chasisnNumber: String? = ""
    /**
     * Set to true when a local filter finds at least one match. No code in this class sets them
     * back to false.
     */
    var isSearchByServiceType = false
    var isSearchByDealer = false
    /**
     * Every duration row click clears this flag. Only a range result from the single-day picker
     * sets it again.
     */
    private var isDateRangeSelected = false
    var serviceTypeList: List<String> = java.util.ArrayList()
    var dealerNameList: List<String> = java.util.ArrayList()
    /**
     * Row positions are fixed by setData: 0 Lifetime, 1 last month, 2 last six months, 3 specific
     * date, 4 month range. The click handler, selectedDays and setStartAndEndDate all address rows
     * by these indices.
     */
    var durationList : java.util.ArrayList<FilterModel2> = java.util.ArrayList()
    /**
     * Five rows in searchType order. Each row's text shows the value chosen for that field, and
     * the Done handler indexes them 0 to 4.
     */
    var searchList : java.util.ArrayList<FilterModel2> = java.util.ArrayList()
    /**
     * yyyy-MM-dd strings sent with applyFilters. They are written only by setSavedData, the two
     * picker callbacks and resetFilters. The preset rows change durationValue but leave these two
     * as they were.
     */
    var startDateValue = ""
    var endDateValue = ""
    var durationValue = ""
    /**
     * True when the saved arguments carried no durationType, which keeps the Lifetime row unmarked
     * in setData. Any duration row click sets it to true.
     */
    var isFirstTime = false
    /**
     * Both of these fields point at this fragment and are passed to the picker dialogs as their
     * result callbacks.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    var mPref: SharedPreferenceUtils? = null
    private lateinit var dateRangeInterface: DateRangeInterface
    /**
     * Caches of the most recent server answers. jobCardList and invoiceCardList hold whole
     * records. partCardListNew holds only the part IDs that are shown and matched against
     * valueToShow.
     */
    var jobCardList:ArrayList<JobCardHelpers> = ArrayList()
    var invoiceCardList:ArrayList<invoiceList> = ArrayList()
    var partCardList:ArrayList<partHelpers> = ArrayList()
    var partCardListNew:ArrayList<String> = ArrayList()

    /**
     * Format of startDateValue and endDateValue. It formats the dates coming from the pickers and
     * also parses those strings back when building labels.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val sdf = SimpleDateFormat("MMMM")
    val sdf1 = SimpleDateFormat("MMM", Locale.getDefault())
    /**
     * Parses the result of CalenderUtils.getMonth with the MM pattern. The resulting Date carries
     * only a meaningful month, which is all that getFormattedMonthService is given to render.
     */
    val sdf2 = SimpleDateFormat("MM")
    /**
     * Gate for part lookups: false while one is in flight, so filter drops any part query typed in
     * the meantime.
     */
    var resPart = true
    /**
     * Set in selectedMonths from the parsed selection; dateList is reused and cleared on each
     * call.
     */
    lateinit var minDate:Date
    lateinit var maxDate:Date
    var dateList = ArrayList<Date>()

    /**
     * This call runs after newInstance and before the dialog is built, so STYLE_NO_TITLE replaces
     * the STYLE_NORMAL set there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_filter_service_history, container, false)
    }

    /**
     * Order matters here: preferences and the picker callbacks are set up first, then the sheet is
     * styled to the duration tab, then setSavedData fills state before setData builds rows from
     * it. Everything sits in one try whose catch is empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            mPref= SharedPreferenceUtils(activity)
            // The stored device id is decrypted with OurServicesActivity.CryptoAES before it is
            // kept for requests.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", null))
            token = mPref!!.getString("token", null)
            dayRangeInterface = this
            dateRangeInterface = this
            // Both tab headers and the info icon share onClick, which branches on the view id.
            ll_duration_click.setOnClickListener(this)
            ll_search_by.setOnClickListener(this)
            iv_info_check.setOnClickListener(this)
            // The sheet always opens on the duration tab with the search-by tab greyed out, which
            // matches tabselected starting at 0.
            ll_duration_click.background = resources.getDrawable(R.drawable.rect_blue_corner_duration_border)
            txt_duration.setTextColor(resources.getColor(R.color.white_color))
            ll_search_by.background =resources.getDrawable(R.drawable.rect_grey_corner_border_search_by)
            txt_search_by.setTextColor(resources.getColor(R.color.btn_text_color))
            rl_search_by_filter.visibility = View.GONE
            rl_duration_filter.visibility = View.VISIBLE
            setSavedData()
            setData()
            tv_reset_filters.setOnClickListener {
                resetFilters()
            }
            btn_apply_Service_history.setOnClickListener {
                try {
                    // The bottom button doubles as Done while a search panel is open.
                    // setSearchData relabels it, and the else branch relabels it Apply after
                    // committing the value. This check compares the label against the literal
                    // Apply, ignoring case.
                    if (btn_apply_Service_history.text.toString().equals("Apply", true)) {
                        (listener ?: activity as? FilterListener)?.applyFilters(searchType,valueToShow,durationValue,
                            durationType, startDateValue, endDateValue,tabselected
                        )
                        // Filters reach the listener only through this path; closing the sheet
                        // here ends the flow.
                        dismiss()
                    } else {
                        // Hides the soft keyboard left open by the search box before the panel is
                        // swapped back to the row list.
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(view.getWindowToken(), 0)
                        // Writes the value picked in the panel into the row for the current field
                        // and blanks the other four, so at most one row shows a value. For
                        // example, with searchType 2 and valueToShow AB12, row 2 reads AB12 and
                        // rows 0, 1, 3 and 4 are empty. A code outside 0 to 4, such as 5, changes
                        // no row.
                        when (searchType) {
                            0 -> {
                                searchList[2].setText("")
                                searchList[1].setText("")
                                searchList[3].setText("")
                                searchList[4].setText("")
                                searchList[0].setText(
                                    valueToShow
                                )
                            }
                            1 -> {
                                searchList[0].setText("")
                                searchList[2].setText("")
                                searchList[3].setText("")
                                searchList[4].setText("")
                                searchList[1].setText(
                                    valueToShow
                                )
                            }
                            2 -> {
                                searchList[0].setText("")
                                searchList[1].setText("")
                                searchList[3].setText("")
                                searchList[4].setText("")
                                searchList[2].setText(
                                    valueToShow
                                )
                            }
                            3 -> {
                                searchList[0].setText("")
                                searchList[1].setText("")
                                searchList[2].setText("")
                                searchList[4].setText("")
                                searchList[3].setText(
                                    valueToShow
                                )
                            }
                            4 -> {
                                searchList[0].setText("")
                                searchList[1].setText("")
                                searchList[2].setText("")
                                searchList[3].setText("")
                                searchList[4].setText(valueToShow)
                            }
                        }
                        // Returns from the open panel to the five-row list and restores the Apply
                        // label.
                        searchAdapter?.notifyDataSetChanged()
                        searchListCard.visibility = View.VISIBLE
                        searchOrDropdownLayout1.visibility = View.GONE
                        vehiclesListCard1.visibility = View.GONE
                        btn_apply_Service_history.text = activity?.resources?.getString(R.string.apply)
                    }
                } catch (_: Exception) { }

            }

            // Drives every search panel: each edit of the box either filters a local list or
            // triggers a server lookup, depending on searchType.
            searchByEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Service types and dealer names are filtered locally from the first character
                    // typed. An emptied box rebuilds the full list, with the entry equal to
                    // valueToShow marked, ignoring case.
                    if (searchType == 0 || searchType == 4) {
                        if (s != null && s.length >=1) {
                            filter(s.toString())
                        } else if (s != null && s.isEmpty()){
                            val filterModel: ArrayList<FilterModel1> = ArrayList()
                            filterModel.clear()
                            if(searchType== 0) {
                                for (i in serviceTypeList.indices) {
                                    filterModel.add(
                                        FilterModel1(
                                            serviceTypeList[i],
                                            isSelected = serviceTypeList[i].equals(valueToShow, true),
                                            false
                                        )
                                    )
                                }
                                serviceTypeBottomFilterAdapter?.filterList(filterModel)
                            }
                            if(searchType== 4) {
                                for (i in dealerNameList.indices) {
                                    filterModel.add(
                                        FilterModel1(
                                            dealerNameList[i],
                                            isSelected = dealerNameList[i].equals(valueToShow, true),
                                            false
                                        )
                                    )
                                }
                                dealerNameBottomFilterAdapter?.filterList(filterModel)
                            }
                        }
                    } else if (searchType == 1 || searchType == 2 || searchType == 3) {
                        // Server lookups need at least two characters; for example, typing ab
                        // sends AB. Below two characters, the result card is hidden and the cache
                        // for the current field is cleared, so stale results do not come back when
                        // the text grows again.
                        if (s != null && s.length >= 2) {
                            filter(s.toString())
                        } else {
                            if(searchType== 1) {
                                vehiclesListCard1.visibility = View.GONE
                                jobCardList.clear()
                                modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
                            }
                            if(searchType== 2) {
                                vehiclesListCard1.visibility = View.GONE
                                invoiceCardList.clear()
                                modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
                            }
                            if(searchType== 3) {
                                vehiclesListCard1.visibility = View.GONE
                                partCardListNew.clear()
                                modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Restores Lifetime and no search field within the sheet only. listener.resetFilters is not
     * called, so nothing leaves the sheet until Apply is pressed.
     */
    private fun resetFilters() {
        try {
            searchType = 5
            valueToShow = ""
            // Unlike a click on row 0, reset also clears startDateValue and endDateValue.
            durationValue = "Lifetime"
            durationType = "Lifetime"
            startDateValue = ""
            endDateValue = ""
            // Marks only row 0 and wipes every row's text, which removes any picker label from
            // rows 3 and 4.
            for (i in 0 until durationList.size) {
                durationList[i].setShowNotation(i==0)
                durationList[i].setText("")
            }
            durationAdapter?.notifyDataSetChanged()
            // If a search panel was open, it is closed and the search list is shown again.
            if(vehiclesListCard1.visibility == View.VISIBLE||
                ll_search_box_rv.visibility == View.VISIBLE){
                ll_search_box_rv.visibility = View.GONE
                vehiclesListCard1.visibility = View.GONE
                ll_search_list.visibility = View.VISIBLE
                searchListCard.visibility = View.VISIBLE
            }
            for (i in 0 until searchList.size) {
                searchList[i].setText("")
            }
            searchAdapter?.notifyDataSetChanged()
            btn_apply_Service_history.text = resources.getString(R.string.apply)
        } catch (e: Exception) { }
    }

    /**
     * Reads the Bundle given to newInstance. With no arguments or missing keys, searchType becomes
     * 0 and every string becomes empty, which makes isFirstTime true.
     */
    fun setSavedData() {
        try {
            searchType = arguments?.getInt("searchType")?:0
            valueToShow = arguments?.getString("searchValue")?:""
            durationValue = arguments?.getString("duration")?:""
            durationType = arguments?.getString("durationType")?:""
            isFirstTime = durationType.isEmpty()
            startDateValue = arguments?.getString("startDate")?:""
            endDateValue =arguments?.getString("endDate")?:""
        } catch (_: Exception) { }
    }


    fun setData() {
        try {
            val context = requireContext()
            // The first row is always Lifetime. The other rows follow in the order the click
            // handler expects, and the row for the saved durationType is marked.
            if(durationType =="Lifetime") {
                durationList.add(FilterModel2(context.getString(R.string.lifetime),"",true,false))
            } else {
                durationList.add(FilterModel2(context.getString(R.string.lifetime),"",!isFirstTime,false))
            }
            durationList.add(FilterModel2(context.getString(R.string.last_1_month),"",durationType == "last1Month",false))
            durationList.add(FilterModel2(context.getString(R.string.last_6_months),"",durationType == "last6Month",false))
            durationList.add(FilterModel2(context.getString(R.string.specific_date),if (durationType == "specificDate") durationValue else "",durationType == "specificDate",true))
            durationList.add(FilterModel2(context.getString(R.string.month_range),if (durationType == "monthRange") durationValue else "",durationType == "monthRange",true))
            // The saved value appears only in the row for the saved searchType. Code 5 also shows
            // it in the service type row, and after a reset that value is empty.
            searchList.add(FilterModel2(context.getString(R.string.service_type), if (searchType == 0 || searchType == 5) valueToShow else "", false, true))
            searchList.add(FilterModel2(context.getString(R.string.job_card_number), if (searchType == 1) valueToShow else "", false, true))
            searchList.add(FilterModel2(context.getString(R.string.invoice_number), if (searchType == 2) valueToShow else "", false, true))
            searchList.add(FilterModel2(context.getString(R.string.part_number_desc), if (searchType == 3) valueToShow else "", false, true))
            searchList.add(FilterModel2(context.getString(R.string.dealer_name), if (searchType == 4) valueToShow else "", false, true))
            // Both lists are filled before the adapters are built over them. The click handlers
            // later edit these same list objects and call notifyDataSetChanged.
            setDurationData()
            setSearchData()
        } catch (e:Exception) { }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun setDurationData() {
        try {
            val context = requireContext()
            val durationInterface = object : BottomFilterDurationAdapter.DurationInterface {
                override fun onPositionClicked(
                    adapter: BottomFilterDurationAdapter,
                    holder: BottomFilterDurationAdapter.ViewHolder,
                    position: Int
                ) {
                    // Any duration row click clears the range flag first. Only selectedDays with a
                    // range sets it again.
                    isDateRangeSelected = false
                    try {
                        when (position) {
                            // Lifetime leaves startDateValue and endDateValue as they were; only
                            // resetFilters clears them.
                            0 -> {
                                durationValue = "Lifetime"
                                durationType = "Lifetime"
                                // Marks the clicked row and blanks the text of all others, which
                                // also drops a picker label shown in row 3 or row 4.
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.setShowNotation(false)
                                    if (i == position) {
                                        durationList[i]?.setShowNotation(true)
                                    } else {
                                        durationList[i]?.setText("")
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                            1 -> {
                                durationType="last1Month"
                                // Uses the previous calendar month and that month's year. For
                                // example, in January 2024 the calendar moves to December 2023, so
                                // mm is 12 and the suffix is '23.
                                val c = Calendar.getInstance()
                                c.add(Calendar.MONTH, -1)
                                val mm = c.get(Calendar.MONTH) + 1
                                val yy = c.get(Calendar.YEAR)
                                // The MM parse keeps only the month, so getFormattedMonthService
                                // renders just the month part of the label, and the year is
                                // appended by hand.
                                val mDate: Date? = sdf2.parse(CalenderUtils.getMonth(mm).toString())
                                durationValue = CalenderUtils.getFormattedMonthService(mDate as Date)+
                                        " \'"+yy.toString().takeLast(2)
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.setShowNotation(false)
                                    if (i == position) {
                                        durationList[i]?.setShowNotation(true)
                                    } else {
                                        durationList[i]?.setText("")
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                            2 -> {
                                durationType="last6Month"
                                val carYear = Calendar.getInstance()
                                // carMonth is one-based, and so is the start month below, taken
                                // from the calendar moved back five months. The span covers six
                                // months counting the current one.
                                val carMonth = carYear.get(Calendar.MONTH) + 1
                                val y1 = carYear.get(Calendar.YEAR)
                                val year = Calendar.getInstance()
                                year.add(Calendar.MONTH, -5)
                                val y2 = year.get(Calendar.YEAR)
                                val month = if(carMonth == 0) 7 else year.get(Calendar.MONTH)+1
                                val endDate = sdf2.parse(CalenderUtils.getMonth(carMonth).toString())
                                val startDate: Date? = sdf2.parse(CalenderUtils.getMonth(month).toString())
                                // Example: in March 2024 the calendar moved back five months lands
                                // on October 2023. The label is October's text with '23, a dash,
                                // then March's text with '24.
                                durationValue = CalenderUtils.getFormattedMonthService(startDate as Date) + " \'"+y2.toString().takeLast(2) + " - " +
                                        CalenderUtils.getFormattedMonthService(endDate) + " \'" + y1.toString().takeLast(2)
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.setShowNotation(false)
                                    if (i == position) {
                                        durationList[i]?.setShowNotation(true)
                                    } else {
                                        durationList[i]?.setText("")
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                            3 -> {
                                durationType="specificDate"
                                // Sets the selection mode globally before the single-day picker
                                // opens. The month-range picker below is opened without setting
                                // it.
                                CalendarStyleAttributes.Companion.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(12),
                                    false
                                )
                                // Marks are cleared immediately. The label arrives later, if at
                                // all, through selectedDays or selectedMonths and is written into
                                // row 3 or row 4.
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.setShowNotation(false)
                                }
                                adapter.notifyDataSetChanged()
                            }
                            4 -> {
                                durationType="monthRange"
                                // The result comes back through dateRangeInterface, meaning
                                // selectedMonths on this fragment.
                                SelectDateRange.openSelectDateRangeDialog(
                                    requireActivity(),
                                    dateRangeInterface,
                                    true,
                                    12
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.setShowNotation(false)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // Set after any row click, whether or not a picker later returns a value.
                        isFirstTime = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Each run builds a new adapter over the same durationList, with the click handler
            // above.
            durationAdapter = BottomFilterDurationAdapter(context, durationList, durationInterface)
            rvDurationList.adapter = durationAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onClick calls this again every time the search-by tab opens, so a fresh adapter is built
     * over the same searchList each time.
     */
    private fun setSearchData() {
        try{
             val context = requireContext()

            val searchInterface = object : BottomFilterSearchAdapter.SearchInterface {
                override fun onPositionClicked(
                    adapter: BottomFilterSearchAdapter,
                    holder: BottomFilterSearchAdapter.ViewHolder,
                    position: Int
                ) {
                    try {
                        // From here on the bottom button acts as Done until the Done branch or
                        // resetFilters puts back the Apply label.
                        btn_apply_Service_history.text = activity?.resources?.getString(R.string.done)
                        when(position) {
                            0 -> {
                                // searchType is set before the box is cleared. The setText("")
                                // call fires the text watcher, which therefore handles the new
                                // field; for types 1 to 3, the empty text also clears that field's
                                // cached results.
                                searchType = 0
                                searchByEditText.hint = "Search Service Type"
                                searchByEditText.setText("")
                                searchByEditText.inputType = InputType.TYPE_CLASS_TEXT
                                searchListCard.visibility = View.GONE
                                // Replaces whatever adapter the result list held with a full
                                // service type list, marked from valueToShow.
                                setServiceTypeList1(serviceTypeList)
                                serviceTypeBottomFilterAdapter?.notifyDataSetChanged()
                                vehiclesListCard1.visibility = View.VISIBLE
                                searchOrDropdownLayout1.visibility = View.VISIBLE
                            }
                            1 -> {
                                // Job card numbers are digits only, limited by setMaxLength(10).
                                // Results appear only after a lookup answers, so the result card
                                // stays hidden for now.
                                searchType = 1
                                searchByEditText.hint = "Search Job Card No."
                                searchByEditText.setText("")
                                searchByEditText.inputType = InputType.TYPE_CLASS_NUMBER
                                searchByEditText.setMaxLength(10)
                                searchListCard.visibility = View.GONE
                                ll_search_box_rv.visibility = View.VISIBLE
                                vehiclesListCard1.visibility = View.GONE
                                searchOrDropdownLayout1.visibility = View.VISIBLE
                                modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
                            }
                            2 -> {
                                // Invoice numbers are digits only, limited to 20 characters; shown
                                // through the same result card as job cards.
                                searchType = 2
                                searchByEditText.hint = "Search Invoice No."
                                searchByEditText.setText("")
                                searchByEditText.inputType = InputType.TYPE_CLASS_NUMBER
                                searchByEditText.setMaxLength(20)
                                searchListCard.visibility = View.GONE
                                ll_search_box_rv.visibility = View.VISIBLE
                                vehiclesListCard1.visibility = View.GONE
                                searchOrDropdownLayout1.visibility = View.VISIBLE
                                modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
                            }
                            3 -> {
                                // Part numbers or descriptions accept free text up to 30
                                // characters. Results come from getPartDescriptionApi, gated by
                                // resPart.
                                searchType = 3
                                searchByEditText.hint = "Search Part No./ Description."
                                searchByEditText.setText("")
                                searchByEditText.inputType = InputType.TYPE_CLASS_TEXT
                                searchByEditText.setMaxLength(30)
                                searchListCard.visibility = View.GONE
                                ll_search_box_rv.visibility = View.VISIBLE
                                vehiclesListCard1.visibility = View.GONE
                                searchOrDropdownLayout1.visibility = View.VISIBLE
                                modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
                            }
                            4 -> {
                                // Dealer names are listed in full right away and narrowed locally
                                // by filterDealerName as the user types.
                                searchType = 4
                                searchByEditText.hint = "Search Dealer Name"
                                searchByEditText.setText("")
                                searchByEditText.inputType = InputType.TYPE_CLASS_TEXT
                                searchListCard.visibility = View.GONE
                                ll_search_box_rv.visibility = View.VISIBLE
                                setDealerNameList1(dealerNameList)
                                vehiclesListCard1.visibility = View.VISIBLE
                                searchOrDropdownLayout1.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            searchAdapter = BottomFilterSearchAdapter(context, searchList, searchInterface)
            rvSearchList.adapter = searchAdapter
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips null or empty entries. The entry equal to valueToShow is marked with case kept,
     * whereas the text watcher and filterServiceType mark ignoring case.
     */
    private fun setServiceTypeList1(serviceTypeList: List<String>) {
        try {
            val filterModel1: ArrayList<FilterModel1> = ArrayList()
            for (serviceType in serviceTypeList) {
                if(!serviceType.isNullOrEmpty()){
                    filterModel1.add(FilterModel1(
                        serviceType,
                        isSelected =  (serviceType.equals(valueToShow,false)),false))
                }
            }
            serviceTypeBottomFilterAdapter = ServiceTypeBottomFilterAdapter(requireContext(), filterModel1)
            vehiclesListRecyclerView.adapter = serviceTypeBottomFilterAdapter
            serviceTypeBottomFilterAdapter?.notifyDataSetChanged()
            ll_search_box_rv.visibility = View.VISIBLE
            vehiclesListCard1.visibility = View.VISIBLE
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View?) {
        try{
        when (v?.id) {
            R.id.ll_duration_click -> {
                // Restyling happens only when switching from the other tab. A click on the tab
                // already shown just hides the info icon and keeps tabselected at 0.
                if (rl_search_by_filter.visibility == View.VISIBLE) {
                    ll_duration_click.background = resources.getDrawable(R.drawable.rect_blue_corner_duration_border)
                    txt_duration.setTextColor(resources.getColor(R.color.white_color))
                    ll_search_by.background =resources.getDrawable(R.drawable.rect_grey_corner_border_search_by)
                    txt_duration.typeface = resources.getFont(R.font.montserrat_bold)
                    txt_search_by.typeface = resources.getFont(R.font.montserrat_semi_bold)
                    txt_search_by.setTextColor(resources.getColor(R.color.btn_text_color))
                    rl_search_by_filter.visibility = View.GONE
                    rl_duration_filter.visibility = View.VISIBLE
                }
                iv_info_check.visibility = View.GONE
                tabselected = 0
            }
            R.id.ll_search_by -> {
                // Restyles only when coming from the duration tab. The lines after this block run
                // on every click and always reset to the five-row list.
                if (rl_duration_filter.visibility == View.VISIBLE) {
                    ll_search_by.background =resources.getDrawable(R.drawable.rect_blue_corner_search_by_border)
                    txt_search_by.setTextColor(resources.getColor(R.color.white_color))
                    ll_duration_click.background = resources.getDrawable(R.drawable.rect_grey_round_corner_duration_border)
                    txt_search_by.typeface = resources.getFont(R.font.montserrat_bold)
                    txt_duration.typeface = resources.getFont(R.font.montserrat_semi_bold)
                    txt_duration.setTextColor(resources.getColor(R.color.btn_text_color))
                    rl_duration_filter.visibility = View.GONE
                    rl_search_by_filter.visibility = View.VISIBLE
                    ll_search_box_rv.visibility = View.GONE
                    searchOrDropdownLayout1.visibility = View.GONE
                    ll_search_list.visibility = View.VISIBLE
                }
                iv_info_check.visibility = View.VISIBLE
                tabselected = 1
                ll_search_box_rv.visibility = View.GONE
                searchListCard.visibility = View.VISIBLE
                vehiclesListCard1.visibility = View.GONE
                // Rebuilds the search row adapter, so row texts written by the Done handler show
                // on return.
                setSearchData()
            }
            R.id.iv_info_check -> {
                // Uses the listener set through newInstance. The host-activity fallback used by
                // Apply is not tried here.
                listener!!.infoDialog()
            }
        }
        }catch (e:Exception)
        {}
    }



    /**
     * Shows the part IDs from the last part lookup. A null partId was stored as an empty string,
     * and such entries are skipped. The entry equal to valueToShow is marked with case kept.
     */
    private fun setModelOrVehiclesList(filterAccordinglyList: ArrayList<String>) {
        val filterModel1: ArrayList<FilterModel1> = ArrayList()
        try {
            for (modelName in filterAccordinglyList) {
                if (!modelName.isNullOrEmpty()) {
                    filterModel1.add(FilterModel1(modelName, modelName.equals(valueToShow,false),false))
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        try {
            // Each response builds a new adapter and click handler that replace the previous ones
            // on vehiclesListRecyclerView. The handler holds the same filterModel1 list, so a
            // clicked position maps back to its name.
            val searchFilterInterface = ModelOrVehiclesSearchFilter(filterModel1)
            modelsOrVehiclesBottomFilterAdapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(),
                filterModel1, searchFilterInterface)
            vehiclesListRecyclerView.adapter = modelsOrVehiclesBottomFilterAdapter
            modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
            ll_search_box_rv.visibility = View.VISIBLE
            vehiclesListCard1.visibility = View.VISIBLE
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps entries only while searchType is still 1, so an answer that arrives after the user
     * switched fields produces an empty list. The entry equal to valueToShow is marked ignoring
     * case.
     */
    private fun setJobCardAdapter(filterAccordinglyListt: ArrayList<JobCardHelpers>) {
        try {
            val filterModel1: ArrayList<FilterModel1> = ArrayList()
            for (item in filterAccordinglyListt) {
                if (item != null) {
                    val jobNumber = item.jobCardNumber
                    if (!jobNumber.isNullOrEmpty() && searchType == 1) {
                        filterModel1.add(FilterModel1(jobNumber, jobNumber.equals(valueToShow,true),false))
                    }
                }
            }
            val searchFilterInterface = JobCardSearchFilter(filterModel1)
            modelsOrVehiclesBottomFilterAdapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(),
                filterModel1, searchFilterInterface)
            vehiclesListRecyclerView.adapter = modelsOrVehiclesBottomFilterAdapter
            modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
            ll_search_box_rv.visibility = View.VISIBLE
            vehiclesListCard1.visibility = View.VISIBLE
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Works like setJobCardAdapter but for invoice numbers, gated on searchType 2 and marking
     * valueToShow ignoring case.
     */
    private fun setInvoiceNumberList(filterAccordinglyListt: ArrayList<invoiceList>) {
        try {
            val filterModel1: ArrayList<FilterModel1> = ArrayList()
            Log.e("job list size ", filterAccordinglyListt.size.toString())
            for (item in filterAccordinglyListt) {
                if (item != null) {
                    val invoiceNo = item.invoiceNo
                    if (!invoiceNo.isNullOrEmpty() && searchType == 2) {
                        filterModel1.add(FilterModel1(invoiceNo, invoiceNo.equals(valueToShow,true),false))
                    }
                }
            }
            val searchFilterInterface = InvoiceSearchFilter( filterModel1)
            modelsOrVehiclesBottomFilterAdapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(),
                filterModel1, searchFilterInterface)
            vehiclesListRecyclerView.adapter = modelsOrVehiclesBottomFilterAdapter
            modelsOrVehiclesBottomFilterAdapter?.notifyDataSetChanged()
            ll_search_box_rv.visibility = View.VISIBLE
            vehiclesListCard1.visibility = View.VISIBLE
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    // Selecting an entry of the model/part list makes it the search value
    inner class ModelOrVehiclesSearchFilter( private val list: java.util.ArrayList<FilterModel1>) :
        ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
        override fun onPositionClicked(
            adapter: ModelsOrVehiclesBottomFilterAdapter,
            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
            position: Int
        ) {
            // Only the shared valueToShow changes here. The choice reaches searchList when Done is
            // pressed and the listener when Apply is pressed.
            valueToShow = list[position].name
            adapter.notifyDataSetChanged()
        }
    }

    // Selecting a job card number makes it the search value
    inner class JobCardSearchFilter( private val list: java.util.ArrayList<FilterModel1>) :
        ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
        override fun onPositionClicked(
            adapter: ModelsOrVehiclesBottomFilterAdapter,
            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
            position: Int
        ) {
            valueToShow = list[position].name
            adapter.notifyDataSetChanged()
        }
    }

    // Selecting an invoice number makes it the search value
    inner class InvoiceSearchFilter( private val list: java.util.ArrayList<FilterModel1>) :
        ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
        override fun onPositionClicked(
            adapter: ModelsOrVehiclesBottomFilterAdapter,
            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
            position: Int
        ) {
            valueToShow = list[position].name
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Routes a query by searchType. The three server fields send the text uppercased with
     * Locale.ROOT, so ab12 goes out as AB12. Service types and dealer names are matched locally as
     * typed.
     */
    fun filter(charText: String) {
        try{
        when {
            (searchType == 0) -> {
                filterServiceType(charText)
            }
            (searchType == 1) -> {
                getJobNumberApi(charText.uppercase(Locale.ROOT))
            }
            (searchType == 2) -> {
                getInvoiceNumberApi(charText.uppercase(Locale.ROOT))
            }
            (searchType == 3) -> {
                // Part queries typed while an earlier one is in flight are dropped. Once the
                // answer arrives, only the next edit sends a new query.
                if (resPart) {
                    getPartDescriptionApi(charText.uppercase(Locale.ROOT))
                }
            }
            (searchType == 4) -> {
                filterDealerName(charText)
            }
        }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(), getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Case-insensitive substring match of the trimmed query against each service type; results
     * keep their original case. For example, " oil" matches "Oil Change". An empty result is still
     * passed to the adapter, which then shows no entries.
     */
    private fun filterServiceType(charText: String) {
        val filterModel: ArrayList<FilterModel1> = ArrayList()
        try {
            for (i in serviceTypeList.indices) {
                var lstnme: String? = null
                if (serviceTypeList[i]?.lowercase(Locale.ROOT)
                        ?.contains(charText.trim().toString().lowercase(Locale.ROOT)) == true
                ) {
                    lstnme = serviceTypeList[i]?.lowercase(Locale.ROOT)
                    if (!lstnme.isNullOrEmpty()) {
                        lstnme = (serviceTypeList[i]).toString()
                        filterModel.add(FilterModel1(lstnme, isSelected = serviceTypeList[i].equals(valueToShow,true),false))
                    }
                }
            }
            if (filterModel.isEmpty())
                serviceTypeBottomFilterAdapter?.filterList(filterModel)
            else {
                isSearchByServiceType = true
                serviceTypeBottomFilterAdapter?.filterList(filterModel)
            }
        } catch(e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                requireContext(), getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Uses the same trimmed, case-insensitive substring match as filterServiceType, applied to
     * dealerNameList. The match marks the entry equal to valueToShow, ignoring case.
     */
    private fun filterDealerName(charText: String) {
        try {
            var lstnme: String?
            val filterModel1 = ArrayList<FilterModel1>()
            for (i in 0 until dealerNameList.size) {
                Log.e("CharSeq", charText + " ok")
                if (dealerNameList[i]?.lowercase(Locale.ROOT)?.contains(
                        charText.trim().lowercase(Locale.ROOT)
                    ) == true
                ) {
                    lstnme = dealerNameList[i]
                    val equals = dealerNameList[i].equals(valueToShow, true)
                    filterModel1.add(FilterModel1(lstnme, equals, false))
                }
            }
            if (filterModel1.isEmpty()) {
                dealerNameBottomFilterAdapter?.filterList(filterModel1)
            } else {
                isSearchByDealer = true
                dealerNameBottomFilterAdapter?.filterList(filterModel1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request from the uppercased text and chasisnNumber, then queues it with token,
     * secretKey and deviceId. Retrofit delivers the answer on the Android main thread, where it
     * updates views.
     */
    private fun getJobNumberApi(searhValue: String) {
        try {
            val jobNumberRequest = JobNumberRequest(
                JobNumberRequest.Request(
                    JobNumberRequest.Request.RequestData(
                        searhValue,
                        chasisnNumber
                    )
                )
            )
            ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
                .getJobCardNumberList(
                    token,
                    secretKey,
                    deviceId,
                    jobNumberRequest
                )
                .enqueue(object : Callback<JobNumberResponse?> {
                    override fun onResponse(
                        call: Call<JobNumberResponse?>,
                        response: Response<JobNumberResponse?>
                    ) {
                        // The cache is cleared before the success check. A failed HTTP answer
                        // leaves it empty and does not rebuild the result adapter.
                        jobCardList.clear()
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                if (response.body()!!.status == true && response.body()!!.responseObject != null) {
                                    jobCardList.addAll(response.body()!!.responseObject!!.jobCardHelpers)
                                }
                            }
                            setJobCardAdapter(jobCardList)
                        }
                    }
                    // Hides the shared progress dialog and shows the error message only if the
                    // fragment still has a context.
                    override fun onFailure(call: Call<JobNumberResponse?>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    }
                })
        } catch (e: Exception) {

        }

    }

    /**
     * Sends the same request shape as the job card lookup, with the uppercased text and
     * chasisnNumber.
     */
    private fun getInvoiceNumberApi(searhValue: String) {
        try {
            val jobNumberRequest = JobNumberRequest(
                JobNumberRequest.Request(
                    JobNumberRequest.Request.RequestData(searhValue, chasisnNumber)
                )
            )
            ApiClient.apiClientSecure?.create(ApiInterface::class.java)
                ?.getInvoiceNumberList(token, secretKey, deviceId, jobNumberRequest)?.
                enqueue(object :Callback<InvoiceNumberResponse?> {
                    override fun onResponse(
                        call: Call<InvoiceNumberResponse?>,
                        response: Response<InvoiceNumberResponse?>
                    ) {
                        // Unlike the job card call, the cache is cleared only on success. A failed
                        // answer other than 401 shows a generic toast, and a 401 shows nothing
                        // here.
                        if (response.isSuccessful) {
                            invoiceCardList.clear()
                            if (response.body() != null) {
                                if (response.body()!!.status == true && response.body()!!.responseObject != null) {
                                    invoiceCardList.addAll(response.body()!!.responseObject!!.invoiceList)
                                }
                            }
                            setInvoiceNumberList(invoiceCardList)
                        } else if(response.code() != 401) {
                            showToast("${resources.getString(R.string.something_wrong_with_response)}")
                        }
                    }
                    override fun onFailure(call: Call<InvoiceNumberResponse?>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    }
                })
        } catch (_: Exception) { }
    }

    private fun getPartDescriptionApi(searchValue:String) {
        // Closed before the call. It reopens on any HTTP response or on a network
        // failure.
        resPart = false
        try {
            val partDescriptionRequest = JobNumberRequest(
                JobNumberRequest.Request(
                    JobNumberRequest.Request.RequestData(searchValue, chasisnNumber)
                )
            )
            ApiClient.apiClientSecure?.create(ApiInterface::class.java)?.getPartDescriptionNumberList(
                token, secretKey, deviceId, partDescriptionRequest)?.
                enqueue(object :Callback<PartDescriptionResponse?> {
                    override fun onResponse(
                        call: Call<PartDescriptionResponse?>,
                        response: Response<PartDescriptionResponse?>
                    ) {
                        try {
                        // resPart is reopened before any parsing that could throw, so a malformed
                        // body cannot keep part lookups blocked.
                        resPart = true
                        if (response.isSuccessful) {
                            partCardList.clear()
                            partCardListNew.clear()
                            val resObj = response.body()
                            if (resObj != null) {
                                if (resObj.status == true && resObj.responseObject != null) {
                                    val partHelperList = resObj.responseObject!!.partHelpers
                                    if (partHelperList != null) {
                                        partCardList.addAll(partHelperList)
                                        for (i in 0 until partCardList.size) {
                                            // A null part ID becomes an empty string, which
                                            // setModelOrVehiclesList then skips.
                                            partCardListNew.add(partCardList[i].partId ?: "")
                                        }
                                    }
                                }
                            }
                            // Runs for every successful answer, even an empty one, so the result
                            // card is shown with no entries.
                            setModelOrVehiclesList(partCardListNew)
                        }
                        } catch(e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    override fun onFailure(call: Call<PartDescriptionResponse?>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        resPart = true
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //--------- Day Range Interface ----------//
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        // Handles the result of SelectSingleDay. Dates are stored as yyyy-MM-dd, and the label is
        // built by parsing them back. Both the range and single-day labels end up in row 3.
        try {
            val mStartDate = if (startDate != null) dateFormat.format(startDate) else ""
            val mEndDate =
                if (endDate != null) dateFormat.format(endDate) else ""
            if (endDate != null) {
                CalenderUtils.gapBetweenTwoDates(startDate, endDate)
            }
            // Range example: 2024-03-05 to 2024-03-12 share a month, giving 05 Mar - 12 Mar
            // followed by the year from getYearFromDate. For 2024-03-28 to 2024-04-02, each date
            // carries its own year. Month names follow the default locale.
            when (isDateRange) {
                true -> {
                    isDateRangeSelected = true
                    startDateValue = mStartDate
                    endDateValue = mEndDate
                    val inputFormat: DateFormat = SimpleDateFormat("dd MMM")
                    val start: String = inputFormat.format(dateFormat.parse(startDateValue)!!)
                    val end: String = inputFormat.format(dateFormat.parse(endDateValue)!!)

                    durationValue = if (CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue)!!) == CalenderUtils.getMonthFromDate(dateFormat.parse(endDateValue)!!))
                        "$start - $end ${CalenderUtils.getYearFromDate(dateFormat.parse(endDateValue)!!)}"
                    else
                        "$start ${CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue)!!)} - $end ${CalenderUtils.getYearFromDate(dateFormat.parse(endDateValue)!!)}"
                    durationToShow = durationValue
                }
                // A single day sets both start and end to that day. Example: 2024-03-22 formats as
                // 22 March 24, gains nd at index 2 to give 22nd March 24, then an apostrophe
                // before " 2" gives 22nd March' 24.
                false -> {
                    durationValue = durationList[3].getName()
                    startDateValue = mStartDate
                    endDateValue = mStartDate
                    var getDate: String = SimpleDateFormat("dd MMMM yy").format(dateFormat.parse(startDateValue)!!)
                    val getDayFromDate = SimpleDateFormat("dd").format(dateFormat.parse(startDateValue)!!)
                    getDate = addCharAtIndex(getDate,nth(getDayFromDate.toInt()),2)
                    // The apostrophe is inserted where the first " 2" occurs, so placing it relies
                    // on the two-digit year starting with 2.
                    getDate = addCharAtIndex(getDate,"'",matchDetails(getDate, " 2"))
                    durationValue = getDate
                    durationToShow = durationValue
                }
            }
            // Row 3 takes the label and row 4 is cleared, so only one picker row shows text at a
            // time.
            durationList[3].setText(durationToShow)
            durationList[4].setText("")
            durationAdapter?.notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * index must lie within 0 to the string's length, or StringBuilder.insert throws.
     */
    private fun addCharAtIndex(str: String, char: String, index: Int): String {
        val builder = StringBuilder(str)
        builder.insert(index, char)
        return builder.toString()
    }


    /**
     * Handles the result of SelectDateRange. Entries are dd-MM-yyyy strings parsed with an English
     * locale; unparsable entries are skipped.
     */
    override fun selectedMonths(
        selectedMonthsWithYear: java.util.ArrayList<String>,
        isDateRange: Boolean
    ) {
        try {
            // Cleared on every call, so minDate and maxDate come from this selection only.
            dateList.clear()
            val inputFormat = SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH)
            if(isDateRange) {
                selectedMonthsWithYear.forEach { dateString ->
                    inputFormat.parse(dateString)?.let {
                        dateList.add(it)
                    }
                }
                // With no parsable entries nothing changes, and minDate and maxDate keep their
                // earlier values.
                if(dateList.isNotEmpty()) {
                    maxDate =  CalenderUtils.getMaxDate(dateList)
                    Log.d("SelectedDateRange", "maxDate=${CalenderUtils.convertDateFormatInMonthYear(maxDate)}")
                    minDate =  CalenderUtils.getMinDate(dateList)
                    Log.d("SelectedDateRange", "minDate=${CalenderUtils.convertDateFormatInMonthYear(minDate)}")
                    Log.d("SelectedDateRange", "gap=${CalenderUtils.checkMonthGap(minDate, maxDate)}")
                    setStartAndEndDate(minDate, maxDate)
                }
            }else {
                // Single month: the month label goes straight into durationTextView, and start and
                // end become the first and last day of that month. durationList and durationValue
                // are left untouched.
                if (selectedMonthsWithYear.isNotEmpty()){
                    selectedMonthsWithYear[0].let { monthOfYear ->
                        inputFormat.parse(monthOfYear)?.let {
                            requireView().findViewById<TextView>(R.id.durationTextView).text = CalenderUtils.convertDateFormatInMonthYear(it)
                            val month = CalenderUtils.getMonthFromDate(it)
                            val year = CalenderUtils.getYearFromDate(it)
                            // The start is built from the month and year strings returned by
                            // CalenderUtils. For example, 04 and 2024 give 2024-04-01, so any zero
                            // padding depends on that helper.
                            startDateValue = "$year-$month-01"
                            endDateValue = CalenderUtils.calculateMonthEndDate(month.toInt(), year.toInt()) ?: ""
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Exception", "Exception occurred: ${e.message}")
        }

    }

    /**
     * Covers the span from the first day of the earliest month to the last day of the latest. The
     * end date comes from calculateMonthEndDate and is empty if that returns null.
     */
    private fun setStartAndEndDate(minDate: Date, maxDate: Date) {
        try {
            val startMonth = CalenderUtils.getMonthFromDate(minDate)
            val startYear = CalenderUtils.getYearFromDate(minDate)
            val endMonth = CalenderUtils.getMonthFromDate(maxDate)
            val endYear = CalenderUtils.getYearFromDate(maxDate)
            startDateValue = "$startYear-$startMonth-01"
            endDateValue = CalenderUtils.calculateMonthEndDate(endMonth.toInt(), endYear.toInt()) ?: ""

            val mDateStartDate: Date? = sdf2.parse(CalenderUtils.getMonth(startMonth.toInt()).toString())
            val mDateEndDate = sdf2.parse(CalenderUtils.getMonth(endMonth.toInt()).toString())

                // Label pattern: start month text, an apostrophe and a space, the two-digit start
                // year, a dash, then the same for the end month. Here the apostrophe follows the
                // month, while the preset rows put it before the year.
                durationToShow = if(startYear == endYear) {
                    (CalenderUtils.getFormattedMonthService(mDateStartDate as Date) + "\' " +
                            startYear.toString().takeLast(2) + " - "+ CalenderUtils.getFormattedMonthService(mDateEndDate)+
                            "\' "+endYear.toString().takeLast(2))
                }else {
                    (CalenderUtils.getFormattedMonthService(mDateStartDate as Date) + "\' "+
                            startYear.toString().takeLast(2) +" - "+ CalenderUtils.getFormattedMonthService(mDateEndDate)+
                            "\' "+endYear.toString().takeLast(2))
                }

            // Mirrors selectedDays: row 4 shows the range and row 3 is cleared.
            durationList[4].setText(durationToShow)
            durationList[3].setText("")
            durationAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Works like setServiceTypeList1 for dealers. It builds the DealerNameBottomFilterAdapter that
     * the text watcher and filterDealerName later narrow, marking the exact match to valueToShow
     * with case kept.
     */
    private fun setDealerNameList1(filterAccordinglyListt: List<String>) {
        try {
            val filterModel1: ArrayList<FilterModel1> = ArrayList()
            for (dealerName in filterAccordinglyListt) {
                if(!dealerName.isNullOrEmpty()){
                    filterModel1.add(FilterModel1(dealerName, isSelected =dealerName.equals(valueToShow,false),false))
                }
            }
            dealerNameBottomFilterAdapter = DealerNameBottomFilterAdapter(requireContext(), filterModel1)
            vehiclesListRecyclerView.adapter = dealerNameBottomFilterAdapter
            dealerNameBottomFilterAdapter?.notifyDataSetChanged()
            ll_search_box_rv.visibility = View.VISIBLE
            vehiclesListCard1.visibility = View.VISIBLE
        } catch (e:Exception) {

        }
    }

    /**
     * English ordinal suffix for a day number. Days 4 to 20 take th; otherwise the last digit
     * decides. Examples: 1 gives st, 11 gives th, 22 gives nd, 23 gives rd, 31 gives st.
     */
    fun nth(d: Int): String {
        return if (d > 3 && d < 21) "th" else when (d % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Returns the index of the first match at or after startIndex, or -1 when there is none.
     */
    private fun matchDetails(inputString: String, whatToFind: String, startIndex: Int = 0): Int {
        return inputString.indexOf(whatToFind, startIndex)
    }

}
