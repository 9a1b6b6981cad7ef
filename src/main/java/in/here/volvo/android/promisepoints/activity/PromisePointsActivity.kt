/*
 * Shows a customer's promise points on two tabs: an available-points tab with the balance, vehicle
 * count and last credit and debit, and a points-summary tab that lists entries filtered by
 * duration, points type and customer. onCreate reads the session values, sets a 30-day window and
 * loads the available tab. The radio group and the credit and debit rows switch to the summary
 * tab, which loads through apiToGetPromisePointData. Bottom sheets for the filter, points type,
 * duration and customer edit shared fields (startDateValue, enddateValue, filterVal,
 * selectCustomer and the dialog labels), and the pickers report back through selectedDays and
 * selectedMonths. The filter sheet must open before its sub-sheets, because it assigns the labels
 * they write to. Most methods wrap their body in a try block that drops any exception, so a failed
 * step leaves the fields as they were.
 */
package `in`.here.volvo.android.promisepoints.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.cbop.activity.SelectDateRange
import `in`.here.volvo.android.cbop.interfaces.DateRangeInterface
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.promisepoints.adapter.AdapterAllPointsSummary
import `in`.here.volvo.android.promisepoints.adapter.AdapterFilterCustomersIdList
import `in`.here.volvo.android.promisepoints.graph.CustomerListInterface
import `in`.here.volvo.android.promisepoints.model.ModelAvailablePointsRequest
import `in`.here.volvo.android.promisepoints.model.ModelAvailablePointsResponse
import `in`.here.volvo.android.promisepoints.model.ModelCustomerListResponse
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsRequest
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsResponse
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import kotlinx.android.synthetic.main.activity_promise_points.*
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements DayRangeInterface and DateRangeInterface so the day and month pickers can report back
 * through selectedDays and selectedMonths. Implements CustomerListInterface so the customer
 * adapter can report a tap through selectedId.
 */
class PromisePointsActivity : VECVBaseLocaleActivity(), DayRangeInterface, CustomerListInterface, DateRangeInterface {

    /**
     * Set by dialogBottomFilter each time the filter sheet opens. The customer sheet and the
     * customer fetch read its text as the current selection, so they rely on the filter sheet
     * having opened first.
     */
    lateinit var dialogCustText: TextView
    var Iscustomer: Boolean = false
    /**
     * Points-type label in the filter sheet. setFilterData turns its text into the third chip, and
     * the points sheet's close button reads it back into param1.
     */
    lateinit var dialogPointsText: TextView
    /**
     * Assigned to this in workforPromiseTab and handed to the single-day and day-range pickers, so
     * workforPromiseTab must have run before those pickers open.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    private lateinit var dateRangeInterface: DateRangeInterface
    /**
     * Duration label in the filter sheet. The duration rows and picker callbacks write the chosen
     * window here, and setFilterData turns its text into the second chip.
     */
    lateinit var dialogdurationText: TextView
    var defaultCustText = "All Customers"
    /**
     * Text of the duration chip built by setFilterRecycler. calculateDatesFor30Days and the reset
     * button set it to Last 30 Days, and calculateSpecificdate sets it to the tapped credit or
     * debit date.
     */
    private var defaultDurationText = ""
    var defaultPointsText = "All Points"
    var defaultAllvehicles = "All Vehicles"
    /**
     * Search box of the customer sheet. It is reassigned each time that sheet opens and is passed
     * to the customer adapter.
     */
    var editTextsearch: EditText?=null
    /**
     * Chip labels in display order, rebuilt from scratch by setFilterRecycler and setFilterData.
     * Index 0 is vehicles, 1 is duration and 2 is points.
     */
    var filterListString = ArrayList<String>()
    /**
     * Start and end of the current window as yyyyMMdd strings, sent in both the available-points
     * and summary requests. Each duration path sets the two together.
     */
    var startDateValue = ""
    var enddateValue = ""
    /**
     * Label of the chosen duration. When it is empty, the Apply and Done buttons and the
     * available-tab switch recompute the 30-day window.
     */
    var durationSelect = ""
    /**
     * yyyyMMdd formatter that selectedDays uses to turn the picker dates into strings and back.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Points type of the summary: 1 is all, 2 is credited, 3 is debited. It is sent in the summary
     * request and also decides which list and adapter mode apiToGetPromisePointData shows.
     */
    var filterVal = 1
    /**
     * Duration key that decides which tick the duration sheet shows. The pickers set it to
     * Specific date, Date Range or Month Range, and none of these matches a tick.
     */
    var paramDuration = ""
    var tvDuration = ""
    /**
     * Points choice while the points sheet is open. tvHistory holds the confirmed choice that the
     * filter sheet shows.
     */
    var param1 = "All Points"
    var tvHistory = ""
    /**
     * All entries from the last summary response. setCreditData and setDebitData filter it into
     * creditPointsList and debitPointsList.
     */
    private var availablePointsList: ArrayList<ModelPromisePointsResponse.ResponseObject.PromiseHelper> =
        ArrayList()


    /**
     * Preferences wrapper handed to the analytics events.
     */
    var mPref: SharedPreferenceUtils? = null

    /**
     * Adapter of the customer sheet, created on each successful customer fetch. It is null until
     * then, so the sheet's buttons reach it through safe calls.
     */
    private var customerAdapter: AdapterFilterCustomersIdList? = null
    /**
     * Adapter of the summary list. It is cleared before each summary request and rebuilt for the
     * chosen points type.
     */
    private var pointsAdapter: AdapterAllPointsSummary? = null
    /**
     * Session token, read in onCreate and sent with every request. It stays empty if reading it
     * fails.
     */
    private var token: String = ""
    private var deviceId: String = ""

    /**
     * Entries whose processType is POINTS (here) or REDEMPTION (the next list). setCreditData and
     * setDebitData fill them and only append, so both lists are replaced before each fill.
     */
    private var creditPointsList: ArrayList<ModelPromisePointsResponse.ResponseObject.PromiseHelper> =
        ArrayList()
    private var debitPointsList: ArrayList<ModelPromisePointsResponse.ResponseObject.PromiseHelper> =
        ArrayList()


    var customerId = ""
    /**
     * Customer name and mobile from the available-points response, passed to the detail screen.
     * They are empty until that response arrives.
     */
    private var custName = ""
    private var custMob = ""
    private var isDateRangeSelected = false


    /**
     * Order matters: layout and preferences come first, then session values, the bottom bar and
     * click listeners, then the 30-day window that the first available-points request reads, and
     * tabsClick last. Because the radio listener is attached last, checking the available button
     * inside workForAvailableTab does not run the listener's branch, so the first load is sent
     * once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        try {

            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_promise_points)
            mPref = SharedPreferenceUtils(this)

            // The notification count comes from MyConstants.notiCount and is passed on when the
            // bell is tapped.
            count = MyConstants.notiCount

            tvHeader.text = resources.getString(R.string.promisepoints)

            txt_noti_count.text = count


            try {
                // The customer id and device id are stored encrypted and decrypted here; the token
                // is read as stored. An exception stops at the failing value, which leaves it and
                // the values after it empty, and the screen still loads.
                customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("custId",""))
                token = SharedPreferenceUtils(this).getString("token","")
                deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid",""))

            } catch (e: Exception) {
            }

            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
            setOnClickListener()

            // Sets startDateValue and enddateValue before the first request reads them.
            calculateDatesFor30Days()
            workForAvailableTab()
            tabsClick()

            ShareUtils(this).bindEvent(
                EventDescriptions.Eicher_promise.des,
                EventModals.Eicher_Promise_Avail_Dashboard.modal, mPref
            )


        } catch (e: Exception) {
        }


    }

    /**
     * Prepares the summary tab. It points the picker callbacks at this activity and styles the
     * chip group with a white theme, a gray tag background, no border and a bold font. It runs on
     * every switch to that tab, so the styling is applied again each time.
     */
    private fun workforPromiseTab() {

        try {

            dayRangeInterface = this
            dateRangeInterface = this


            filter_chip_group.setTheme(Color.WHITE)
            filter_chip_group.setTagBackgroundResource(R.drawable.bg_gray_ractangle)

            filter_chip_group.setBorderWidth(0f)
            filter_chip_group.setBorderColor(resources.getColor(R.color.white_color))
            val typefaceBold = ResourcesCompat.getFont(this, R.font.montserrat_bold);
            filter_chip_group.setTagTypeface(typefaceBold);


        } catch (e: Exception) {
        }

    }

    /**
     * Registers the tab switch. The summary branch loads with the current filterVal; the available
     * branch resets every filter to its default before it reloads.
     */
    private fun tabsClick() {
        try {


            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.pointsSummaryRadioBtn -> {

                        ShareUtils(this).bindEvent(
                            EventDescriptions.Eicher_promise.des,
                            EventModals.Eicher_Promise_Summary_Dashboard.modal, mPref
                        )
                        Log.d("apistart-", "true")

                        // Reports a fixed code through VehicleUsageTrackerAPI.
                        VehicleUsageTrackerAPI("402040")
                        layoutPromiseTab.visibility = View.VISIBLE
                        layoutAvaliableTab.visibility = View.GONE
                        workforPromiseTab()

                        // The chip row always starts with All Points here. The credit and debit
                        // rows call setFilterRecycler again after this branch, with their own
                        // type.
                        setFilterRecycler(1)

                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        // filterVal is not reset here. When a credit or debit row checks this
                        // button, the request uses the 2 or 3 that the row set first.
                        apiToGetPromisePointData(filterVal)

                    }
                    R.id.availablePointsRadioBtn -> {
                        ShareUtils(this).bindEvent(
                            EventDescriptions.Eicher_promise.des,
                            EventModals.Eicher_Promise_Avail_Dashboard.modal, mPref
                        )
                        Log.d("apistart-", "true")
                        // The last credit and debit dates are cleared; the available-points
                        // response fills them again.
                        filterCreditDate = ""
                        filterDebitDate = ""
                        VehicleUsageTrackerAPI("402050")
                        rvListPoints.visibility = View.GONE
                        filterListString.clear()

                        // Lists and filters go back to their defaults: All Points, filterVal 1 and
                        // no customer.
                        availablePointsList = ArrayList()
                        creditPointsList = ArrayList()
                        debitPointsList = ArrayList()
                        durationSelect = ""
                        tvHistory = "All Points"
                        param1 = "All Points"
                        NoData.visibility = View.GONE
                        filterVal = 1

                        selectCustomer = ""
                        layoutAvaliableTab.visibility = View.VISIBLE
                        layoutPromiseTab.visibility = View.GONE

                        // durationSelect was just emptied, so this always recomputes the 30-day
                        // window before the available-points request.
                        if (durationSelect.isEmpty()) {
                            calculateDatesFor30Days()
                        }
                        // The available button is already checked, so checking it again fires no
                        // change. This call only shows the progress dialog and sends the request.
                        workForAvailableTab()

                    }
                }
            }


        } catch (e: Exception) {
        }
    }

    /**
     * Checks the available tab and requests its data for the current window. The response or
     * failure callback hides the progress dialog.
     */
    private fun workForAvailableTab() {

        try {


            availablePointsRadioBtn.isChecked = true
            ProgressDialogUtils.getInstance().showProgress(this, false)
            apiToGetAvailablePointsData()


        } catch (e: Exception) {
        }


    }

    /**
     * Wires the header, info and row taps. The credit and debit rows jump to the summary tab,
     * filtered to the date of the last credit or debit.
     */
    private fun setOnClickListener() {
        try {
            ivNoti1.setOnClickListener {

                // Opens the notification screen with the current count and the scr value home.
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", count)
                intent.putExtra("scr", "home")
                startActivity(intent)
            }

            // Opens the filter sheet as cancelable. That sheet also assigns the dialog labels that
            // its sub-sheets and setFilterData use.
            imgFilter.setOnClickListener {

                dialogBottomFilter(true)

            }
            ivBack.setOnClickListener {

                onBackPressed()


            }

            rlAvailablePoints.setOnClickListener {


                // Passes the values kept from the last available-points response. Before that
                // response arrives they are empty strings.
                val intent = Intent(this, DetailAvailablePointsActivity::class.java)
                intent.putExtra("availablePoints", avaiPoints)
                intent.putExtra("custName", custName)
                intent.putExtra("custMob", custMob)
                intent.putExtra("vehCount", vehCount)
                startActivity(intent)


            }

            // The info icon and the orange image both show the same info dialog.
            info_icon.setOnClickListener {

                dialogopen()


            }

            imgOrange.setOnClickListener {

                dialogopen()


            }

            // Clears the lists, then sets filterVal 3 and a one-day window on filterDebitDate
            // before checking the summary button. If filterDebitDate is empty, parsing fails
            // inside calculateSpecificdate: the duration labels become empty and the previous
            // start and end dates stay.
            rlDebitPoint.setOnClickListener {

                filterListString.clear()

                availablePointsList = ArrayList()
                creditPointsList = ArrayList()
                debitPointsList = ArrayList()

                filterVal = 3
                calculateSpecificdate(filterDebitDate)
                // If the summary tab was not checked, this fires the tab listener's summary
                // branch. That branch shows chips through setFilterRecycler(1) and sends a request
                // with filterVal 3. The lines below then restyle, rebuild the chips for debited
                // points and send the request again.
                pointsSummaryRadioBtn.isChecked = true
                layoutPromiseTab.visibility = View.VISIBLE
                layoutAvaliableTab.visibility = View.GONE
                workforPromiseTab()


                setFilterRecycler(3)
                // These are set after the request is built. The request already carries filterVal,
                // so they only affect what the filter sheets show.
                tvHistory = "Debited Points"
                param1 = "Debited Points"
                ProgressDialogUtils.getInstance().showProgress(this, false)

                apiToGetPromisePointData(filterVal)

            }

            rlCreditPoint.setOnClickListener {

                // Mirrors the debit row, using filterVal 2 and filterCreditDate.
                availablePointsList = ArrayList()
                creditPointsList = ArrayList()
                debitPointsList = ArrayList()
                filterListString.clear()

                // As with the debit row, switching tabs here runs the summary branch of the tab
                // listener first. The credited filter and date are set before it.
                filterVal = 2
                calculateSpecificdate(filterCreditDate)
                pointsSummaryRadioBtn.isChecked = true
                layoutPromiseTab.visibility = View.VISIBLE
                layoutAvaliableTab.visibility = View.GONE

                workforPromiseTab()

                setFilterRecycler(2)

                // Keeps the filter sheets showing Credited Points, so reopening them matches the
                // loaded list.
                tvHistory = "Credited Points"
                param1 = "Credited Points"
                ProgressDialogUtils.getInstance().showProgress(this, false)

                apiToGetPromisePointData(filterVal)

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the info dialog without a title and on a transparent window background. It is not
     * cancelable, so only its OK button closes it.
     */
    private fun dialogopen() {

        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_info_promise_point)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val tvOk = dialog.findViewById<AppCompatButton>(R.id.tvOk)
            tvOk.setOnClickListener {

                dialog.dismiss()

            }


            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the current window with the token and device id, then fills the available tab from the
     * reply. It also stores the values that the detail screen and the credit and debit rows need
     * later.
     */
    private fun apiToGetAvailablePointsData() {

        try {
            val req =
                ModelAvailablePointsRequest.Request.RequestData(startDateValue, enddateValue)
            val request = ModelAvailablePointsRequest.Request(req)
            val requestObject = ModelAvailablePointsRequest(request)
            val client: Call<ModelAvailablePointsResponse>?
            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            client = apiService?.getAvailablePointsData(
                token,
                "YOUR_API_KEY",
                deviceId, requestObject
            )
            if (client != null) {
                client.enqueue(object : Callback<ModelAvailablePointsResponse> {
                    override fun onResponse(
                        call: Call<ModelAvailablePointsResponse>,
                        response: Response<ModelAvailablePointsResponse>
                    ) {

                        try {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.isSuccessful) {

                                // status is forced non-null, so a missing body or status throws.
                                // The catch then leaves the tab unchanged, with the progress
                                // dialog already hidden.
                                if (response.body()?.status!! && response.body()!!.responseObject != null) {

                                    // vehicleCount may be absent, in which case the label reads 0
                                    // vehicles. A count of 12 reads Showing for all 12 Vehicles.
                                    val countValue: String? =
                                        response.body()?.responseObject?.vehicleCount?.toString()


                                    if (countValue.isNullOrBlank())
                                        tvCountAvailable.text = "Showing for all 0 Vehicles"
                                    else
                                        tvCountAvailable.text =
                                            "Showing for all " + countValue + " Vehicles"


                                    // A missing point count, name or mobile is kept as an empty
                                    // string.
                                    avaiPoints =
                                        response.body()?.responseObject?.availablePoint?.toString() ?: ""
                                    custName = response.body()?.responseObject?.customerName ?: ""
                                    custMob = response.body()?.responseObject?.customerMob ?: ""
                                    // vehCount keeps its old value when the reply has no count.
                                    if (response.body()?.responseObject?.vehicleCount != null)
                                        vehCount =
                                            response.body()?.responseObject?.vehicleCount.toString()
                                    // Point values are shown as returned. A missing value sets the
                                    // text to null, which a TextView shows as empty.
                                    tv_available_points.text =
                                        response.body()?.responseObject?.availablePoint?.toString()
                                    tv_debit_points.text =
                                        response.body()?.responseObject?.lastDebitedPoint?.toString()
                                    tv_credit_points.text =
                                        response.body()?.responseObject?.lastCreditPoint?.toString()

                                    // The server sends yyyy-MM-dd. The card shows dd-MM-yyyy, and
                                    // the filter keeps dd MMM yyyy, the form calculateSpecificdate
                                    // parses.
                                    val originalFormat = SimpleDateFormat("yyyy-MM-dd")
                                    val targetFormat1 = SimpleDateFormat("dd-MM-yyyy")
                                    val targetFormat2 = SimpleDateFormat("dd MMM yyyy")

                                    // A missing credit date keeps the earlier card text and
                                    // filterCreditDate. The available-tab switch clears the filter
                                    // date before it reloads.
                                    val creditDate = response.body()?.responseObject?.lastCreditedDate
                                    if (!creditDate.isNullOrEmpty()) {
                                        val date = originalFormat.parse(creditDate)
                                        date?.let {
                                            val formattedDate = targetFormat1.format(it)
                                            tv_credit_points_date.text = formattedDate
                                        }
                                        val date2 = originalFormat.parse(creditDate)
                                        date2?.let {
                                            val formattedDate = targetFormat2.format(it)
                                            filterCreditDate = formattedDate
                                        }
                                    }

                                    // The last debit date goes through the same two conversions.
                                    val debitDate = response.body()?.responseObject?.lastDebitedDate
                                    if (!debitDate.isNullOrEmpty()) {
                                        val date = originalFormat.parse(debitDate)
                                        date?.let {
                                            val formattedDate = targetFormat1.format(it)
                                            tv_debit_points_date.text = formattedDate
                                        }
                                        val date2 = originalFormat.parse(debitDate)
                                        date2?.let {
                                            val formattedDate = targetFormat2.format(it)
                                            filterDebitDate = formattedDate
                                        }
                                    }

                                } else {
                                    // A false status or a missing object only resets the vehicle
                                    // label; the point values stay from the last load.
                                    tvCountAvailable.text = "Showing for all 0 Vehicles"
                                }


                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // A 401 shows the session-expired dialog; any other error shows a
                                // generic message.
                                if(response.code()==401)
                                {
                                    CommonMethods.dialogtokenPopup(this@PromisePointsActivity,SharedPreferenceUtils(this@PromisePointsActivity),getString(R.string.invalid_session_expired_people_login_again))
                                }
                                else{
                                    CommonMethods.openToastMessagePopup(
                                        this@PromisePointsActivity,
                                        resources.getString(R.string.something_wrong_with_response)
                                    )
                                }
                            }

                        } catch (e: Exception) {
                        }

                    }

                    // On a network failure only the progress dialog is hidden, and the tab keeps
                    // its old values.
                    override fun onFailure(call: Call<ModelAvailablePointsResponse>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                })
            }


        } catch (e: Exception) {
        }


    }


    /**
     * Shows the bottom bar variant with the home button, greys out home and tints the services
     * entry and its label with colorPrimaryDark.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                resources.getColor(R.color.colorPrimaryDark)
            )

        } catch (e: Exception) {
        }
    }


    /**
     * Rebuilds the three chips from defaults: All Vehicles, defaultDurationText and the label for
     * value. Value 1 gives All Points, 2 gives Credited Points and anything else gives Debited
     * Points. Each chip's tag index is its position in filterListString.
     */
    internal fun setFilterRecycler(value: Int) {


        try {
            filterListString.clear()
            filter_chip_group.removeAllTags();

            filterListString.add(defaultAllvehicles)
            // defaultDurationText is whatever the last calculateDatesFor30Days, reset or
            // calculateSpecificdate left in it. It is empty when a tapped credit or debit date
            // string was empty.
            filterListString.add(defaultDurationText)


            when (value) {
                1 -> filterListString.add(defaultPointsText)
                2 -> filterListString.add("Credited Points")
                else -> filterListString.add("Debited Points")
            }

            for (i in 0 until filterListString.size) {
                filter_chip_group.addTag(filterListString[i],i)
            }

        } catch (e: Exception) {
        }


    }

    /**
     * Opens the filter sheet, fills its three labels from the confirmed state and wires its rows
     * to the sub-sheets. isClose decides whether the sheet is cancelable.
     */
    private fun dialogBottomFilter(isClose: Boolean) {
        try {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_promise_point_filter)
            dialog.setCanceledOnTouchOutside(true)


            if (isClose) {
                dialog.setCancelable(true)
            } else {
                dialog.setCancelable(false)
            }
            // These assignments initialize the lateinit labels that every other sheet and picker
            // callback writes to, so this sheet must open before any of them.
            dialogdurationText =
                dialog.findViewById<View>(R.id.txtDurationId) as AppCompatTextView
            dialogPointsText =
                dialog.findViewById<View>(R.id.tvHistory) as AppCompatTextView
            dialogCustText =
                dialog.findViewById<View>(R.id.tvCustId) as AppCompatTextView
            val tvAllFilter: TextView? =
                dialog.findViewById<View>(R.id.tvAllFilter) as TextView?

            if (durationSelect.isEmpty()) {
                // An empty durationSelect falls back to defaultDurationText. An empty tvHistory or
                // selectCustomer falls back to the matching All text.
                dialogdurationText.text = defaultDurationText
            } else {
                dialogdurationText.text = durationSelect
            }
            if (tvHistory.isEmpty()) {
                dialogPointsText.text = defaultPointsText
            } else {
                dialogPointsText.text = tvHistory
            }
            if (selectCustomer.isEmpty()) {
                dialogCustText.text = defaultCustText
            } else {
                dialogCustText.text = selectCustomer
            }

            dialog.findViewById<RelativeLayout>(R.id.rlHistory)!!.setOnClickListener {

                dialogBottomPoints()

            }

            dialog.findViewById<RelativeLayout>(R.id.rlDration)!!.setOnClickListener {

                dialogDurationNew()
            }

            if (tvAllFilter != null) {
                tvAllFilter.setOnClickListener {
                    dialog.dismiss()
                }
            }

            // Apply recomputes the 30-day window when no duration was chosen, for example after
            // Reset. It then builds the chips from the labels and requests the summary.
            dialog.findViewById<AppCompatTextView>(R.id.llFilterApply1)!!.setOnClickListener {

                if (durationSelect.isEmpty()) {
                    calculateDatesFor30Days()
                }

                Iscustomer = false
                setFilterData()
                dialog.dismiss()

            }

            dialog.findViewById<RelativeLayout>(R.id.rlcust)!!.setOnClickListener {
                dialogBottomCustomersList()
            }

            // Reset only restores labels and state. The dates are recomputed when Apply finds
            // durationSelect empty, and nothing is requested until Apply.
            dialog.findViewById<AppCompatTextView>(R.id.tvApplyFilterRest)!!.setOnClickListener {
                selectCustomer = ""
                param1 = "All Points"
                tvHistory = ""
                paramDuration = "Last 30 Days"
                tvDuration = ""
                filterVal = 1
                durationSelect = ""
                // defaultDurationText is set here too, so the next setFilterRecycler shows Last 30
                // Days.
                defaultDurationText = "Last 30 Days"
                dialogdurationText.text = defaultDurationText
                dialogPointsText.text = defaultPointsText
                dialogCustText.text = defaultCustText
            }



            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the chips from the current dialog labels rather than from state, and skips a label
     * that is blank after trimming. It then shows progress and requests the summary with
     * filterVal. The chip indexes stay 0, 1 and 2 even when the duration chip is skipped.
     */
    private fun setFilterData() {
        try {
            filterListString.clear()


            val child = filter_chip_group?.getChildCount()

            if (child != null) {
                for (i in 0 until child) {
                    val view = filter_chip_group?.getChildAt(i)
                    filter_chip_group?.removeView(view)
                }
            }
            filter_chip_group?.removeAllTags();

            filterListString.add(defaultAllvehicles)
            filter_chip_group.addTag(defaultAllvehicles,0)
            if (!TextUtils.isEmpty(dialogdurationText.text?.trim())) {
                filterListString.add(dialogdurationText.text.toString())
                filter_chip_group.addTag(dialogdurationText.text.toString(),1)
            }
            if (!TextUtils.isEmpty(dialogPointsText.text?.trim())) {
                filterListString.add(dialogPointsText.text.toString())
                filter_chip_group.addTag(dialogPointsText.text?.toString(),2)
            }
            ProgressDialogUtils.getInstance().showProgress(this, false)


            apiToGetPromisePointData(filterVal)


        } catch (e: Exception) {
        }
    }

    /**
     * Opens the customer sheet and fetches the list each time. The adapter is created only when
     * the reply arrives; until then the buttons act on customerAdapter as the previous fetch left
     * it, or do nothing if it is null.
     */
    private fun dialogBottomCustomersList() {
        try {
            val dialog = BottomSheetDialog(this, R.style.DialogStyle)
            dialog.setContentView(R.layout.dialogbottomcustomers)
            dialog.setCanceledOnTouchOutside(false)
            val rvcust =
                dialog.findViewById<View>(R.id.rv_customers_filter) as RecyclerView?
            val tvApply = dialog.findViewById<View>(R.id.llFilterApplyDuration) as TextView?

            editTextsearch = dialog.findViewById<View>(R.id.edt_Search_Id) as EditText?
            apiToGetCustomerIdList(rvcust)

            val tvAllFilter = dialog.findViewById<View>(R.id.tvAllFilter) as TextView?


            if (tvAllFilter != null) {
                // Closing restores the adapter's highlight to the confirmed customer shown in the
                // filter sheet. selectCustomer keeps whatever selectedId last stored.
                tvAllFilter.setOnClickListener {
                    if (dialogCustText.text.toString().isEmpty())
                        customerAdapter?.setSelectedItem("")
                    else
                        customerAdapter?.setSelectedItem(dialogCustText.text?.toString())
                    dialog.dismiss()
                }
            }

            // Reset clears the customer and the highlight, so the filter sheet label shows All
            // Customers again.
            dialog.findViewById<AppCompatTextView>(R.id.tvResetCust)!!.setOnClickListener {

                if (selectCustomer.isNotEmpty()) {
                    selectCustomer = ""
                }
                dialogCustText.text = defaultCustText
                Iscustomer = false
                customerAdapter?.setSelectedItem("")
                customerAdapter?.notifyDataSetChanged()


            }

            if (editTextsearch != null) {
                editTextsearch!!.addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Each edit filters the adapter by the whole search text.
                    override fun afterTextChanged(s: Editable?) {
                        customerAdapter?.filter?.filter(s?.toString())
                        customerAdapter?.notifyDataSetChanged()
                    }
                })
            }

            if (tvApply != null) {
                // Apply puts selectCustomer in the filter sheet label; with no selection the label
                // shows All Customers. The summary request reads selectCustomer only when the
                // filter is applied.
                tvApply.setOnClickListener {

                    if (selectCustomer.isEmpty()) {
                        dialogCustText.text = defaultCustText
                    } else {
                        Iscustomer = true
                        dialogCustText.text = selectCustomer
                    }

                    dialog.dismiss()

                }
            }

            dialog.show()
        } catch (e: Exception) {
        }
    }


    /**
     * Called by the customer adapter on a tap. It stores the tapped id so that Apply and the next
     * summary request use it; a pos outside list is dropped by the catch.
     */
    override fun selectedId(list: ArrayList<String>, pos: Int) {
        try {
            selectCustomer = list[pos]
        } catch (e: Exception) {
        }
    }

    /**
     * Lets the user pick All, Credited or Debited points. Row taps change param1 and filterVal at
     * once. Done copies param1 to the filter label and tvHistory, and close rolls param1 and
     * filterVal back to the label.
     */
    private fun dialogBottomPoints() {

        try {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_param_points)
            dialog.setCancelable(true)

            val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
            val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
            val imgTick3 = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)

            val tvAllFilter = dialog.findViewById<TextView>(R.id.tvAllFilter)
            tvAllFilter?.setOnClickListener {
                param1 = dialogPointsText.text.toString()
                tvHistory = param1
                // Maps the label back to filterVal. Any text other than Credited or Debited
                // Points, such as All Points, gives 1.
                filterVal = when (param1) {
                    "Credited Points" -> 2
                    "Debited Points" -> 3
                    else -> 1
                }
                dialog.dismiss()
            }



            // The ticks follow param1, so reopening the sheet shows the last chosen row.
            if (param1 == "Credited Points") {
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.VISIBLE
                imgTick3?.visibility = View.GONE
            } else if (param1 == "Debited Points") {
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.VISIBLE
            } else {
                imgTick1?.visibility = View.VISIBLE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE
            }

            dialog.findViewById<RelativeLayout>(R.id.rlAllPoints)!!.setOnClickListener {

                param1 = "All Points"
                filterVal = 1
                imgTick1?.visibility = View.VISIBLE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE

            }


            dialog.findViewById<RelativeLayout>(R.id.rlCreditedPoint)!!.setOnClickListener {

                param1 = "Credited Points"
                filterVal = 2
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.VISIBLE
                imgTick3?.visibility = View.GONE
            }


            dialog.findViewById<RelativeLayout>(R.id.rlDebitedPoint)!!.setOnClickListener {

                param1 = "Debited Points"
                filterVal = 3
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.VISIBLE
            }


            val llFilterViewRight1 = dialog.findViewById<AppCompatTextView>(R.id.llFilterViewRight1)
            llFilterViewRight1?.setOnClickListener {
                dialogPointsText.text = param1
                tvHistory = param1
                dialog.dismiss()
            }


            // Reset also confirms All Points in the label, unlike the row taps, which wait for
            // Done.
            dialog.findViewById<AppCompatTextView>(R.id.tvRestHistory)!!.setOnClickListener {

                param1 = "All Points"
                filterVal = 1
                dialogPointsText.text = param1
                tvHistory = param1
                imgTick1?.visibility = View.VISIBLE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE
            }


            dialog.show()
        } catch (e: Exception) {
        }

    }

    /**
     * Offers fixed windows, which set startDateValue and enddateValue at once, and pickers, which
     * set them through selectedDays and selectedMonths. Done confirms durationSelect in the filter
     * label. Close restores only paramDuration and tvDuration from that label; dates set by a
     * tapped row stay.
     */
    private fun dialogDurationNew() {

        try {

            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_promisepoints_duration)
            dialog.setCancelable(true)

            val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
            val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
            val imgTick3 = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)

            val tvAllFilter = dialog.findViewById<TextView>(R.id.tvAllFilterDur)
            tvAllFilter?.setOnClickListener {
                paramDuration = dialogdurationText.text.toString()
                tvDuration = paramDuration
                dialog.dismiss()
            }

            // paramDuration decides the tick. Specific date, Date Range and Month Range fall to
            // the else branch, which shows no tick.
            when (paramDuration) {
                "Last 30 Days" -> {
                    imgTick1?.visibility = View.VISIBLE
                    imgTick2?.visibility = View.GONE
                    imgTick3?.visibility = View.GONE
                }
                "Last 3 Months" -> {
                    imgTick1?.visibility = View.GONE
                    imgTick2?.visibility = View.VISIBLE
                    imgTick3?.visibility = View.GONE
                }
                "Last 6 Months" -> {
                    imgTick1?.visibility = View.GONE
                    imgTick2?.visibility = View.GONE
                    imgTick3?.visibility = View.VISIBLE
                }
                else -> {
                    imgTick1?.visibility = View.GONE
                    imgTick2?.visibility = View.GONE
                    imgTick3?.visibility = View.GONE
                }
            }

            // The window ends yesterday and starts 30 days before it, 31 days inclusive. If today
            // is day 40 of a year, the window runs from day 9 to day 39. The dd MMM yyyy strings
            // are parsed back and written as yyyyMMdd.
            dialog.findViewById<RelativeLayout>(R.id.rlLast1Month)!!.setOnClickListener {

                imgTick1?.visibility = View.VISIBLE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE

                val currentDate = LocalDate.now()
                val yesterday = currentDate.minusDays(1)
                val dateBeforeOneMonth = yesterday.minusDays(30)

                // Format the dates
                val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
                val formattedDateBeforeOneMonth = dateBeforeOneMonth.format(formatter)
                val formattedYesterday = yesterday.format(formatter)

                dialogdurationText.text = "Last 30 Days"
                durationSelect = "Last 30 Days"
                paramDuration = "Last 30 Days"

                val inputFormat = SimpleDateFormat("dd MMM yyyy")
                val output = SimpleDateFormat("yyyyMMdd")

                try {
                    val date1 = inputFormat.parse(formattedDateBeforeOneMonth)
                    val date2 = inputFormat.parse(formattedYesterday)

                    date1?.let {
                        val dateStr1 = output.format(it)
                        startDateValue = dateStr1
                    }

                    date2?.let {
                        val dateStr2 = output.format(it)
                        enddateValue = dateStr2
                    }

                } catch (e: Exception) {


                }

            }

            // Sets a three-month window that ends today, not yesterday. minusMonths clamps to the
            // target month's last day, so from a 31st the start can fall on the 30th or earlier.
            dialog.findViewById<RelativeLayout>(R.id.rlLast2Month)!!.setOnClickListener {

                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.VISIBLE
                imgTick3?.visibility = View.GONE

                val currentDate = LocalDate.now()
                val threeMonthsAgo = currentDate.minusMonths(3)
                val currentDateFormatted = currentDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
                val threeMonthsAgoFormatted = threeMonthsAgo.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))



                dialogdurationText.text = "Last 3 Months"
                durationSelect = "Last 3 Months"
                paramDuration = "Last 3 Months"

                val inputformat = SimpleDateFormat("dd MMM yyyy")
                val outformat = SimpleDateFormat("yyyyMMdd")

                val date1 = inputformat.parse(threeMonthsAgoFormatted)
                val date2 = inputformat.parse(currentDateFormatted)

                // The older date becomes startDateValue and today becomes enddateValue.
                val currentdate = outformat.format(date1!!)
                startDateValue = currentdate
                val threedate = outformat.format(date2!!)
                enddateValue = threedate

            }

            // Works like the three-month row with six months, but here a parse failure is caught
            // and the previous dates stay.
            dialog.findViewById<RelativeLayout>(R.id.rlLast6Month)!!.setOnClickListener {

                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.VISIBLE

                val currentDate = LocalDate.now()
                val threeMonthsAgo = currentDate.minusMonths(6)
                val currentDateFormatted = currentDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
                val threeMonthsAgoFormatted = threeMonthsAgo.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))

                dialogdurationText.text = "Last 6 Months"
                durationSelect = "Last 6 Months"
                paramDuration = "Last 6 Months"

                try {

                    val inputformat = SimpleDateFormat("dd MMM yyyy")
                    val outformat = SimpleDateFormat("yyyyMMdd")

                    val date1 = inputformat.parse(threeMonthsAgoFormatted)
                    val date2 = inputformat.parse(currentDateFormatted)

                    val currentdate = outformat.format(date1!!)
                    startDateValue = currentdate
                    val threedate = outformat.format(date2!!)
                    enddateValue = threedate
                    Log.d("datesfinal-", "$startDateValue- $enddateValue")


                } catch (e: Exception) {
                }

            }

            // Sets the picker library's global selection mode to single before opening the one-day
            // picker. Its choice returns through selectedDays with isDateRange false.
            dialog.findViewById<RelativeLayout>(R.id.rlSpecificDate)!!.setOnClickListener {

                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE

                CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                SelectSingleDay.openSelectSingleDayDialog(
                    mContext, dayRangeInterface,
                    false, 0, true
                )

            }



            // Opens the month picker; its choice returns through selectedMonths.
            dialog.findViewById<RelativeLayout>(R.id.rlMonthRange)!!.setOnClickListener {

                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE

                SelectDateRange.openSelectDateRangeDialog(
                    this, dateRangeInterface, true,6
                )

            }

            // Switches the global selection mode to a free range before opening the day-range
            // picker, whose choice returns through selectedDays.
            dialog.findViewById<RelativeLayout>(R.id.rlDateRange)!!.setOnClickListener {

                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTick3?.visibility = View.GONE

                CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                SelectDayRange.openSelectDayRangeDialog(
                    mContext, dayRangeInterface,
                    false, 29, false, 0, true
                )

            }

            val llFilterDone = dialog.findViewById<AppCompatTextView>(R.id.llFilterDone)
            // Done with nothing chosen falls back to the 30-day window, then writes the chosen
            // label into the filter sheet.
            llFilterDone?.setOnClickListener {

                Log.d("aaaaaaa", durationSelect)

                if (durationSelect.isEmpty()) {
                    calculateDatesFor30Days()
                }
                dialogdurationText.text = durationSelect
                tvDuration = durationSelect
                dialog.dismiss()
            }

            // Reset recomputes the 30-day window like the first row, but leaves the filter label
            // alone until Done.
            dialog.findViewById<AppCompatTextView>(R.id.tvRestDurPoints)!!.setOnClickListener {

                try {

                    imgTick1?.visibility = View.VISIBLE
                    imgTick2?.visibility = View.GONE
                    imgTick3?.visibility = View.GONE

                    val currentDate = LocalDate.now()
                    val yesterday = currentDate.minusDays(1)
                    val dateBeforeOneMonth = yesterday.minusDays(30)

                    // Format the dates
                    val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
                    val formattedDateBeforeOneMonth = dateBeforeOneMonth.format(formatter)
                    val formattedYesterday = yesterday.format(formatter)

                    durationSelect = "Last 30 Days"
                    paramDuration = "Last 30 Days"
                    tvDuration = "Last 30 Days"
                    val inputFormat = SimpleDateFormat("dd MMM yyyy")
                    val output = SimpleDateFormat("yyyyMMdd")
                    val sd = inputFormat.parse(formattedDateBeforeOneMonth)
                    val ed = inputFormat.parse(formattedYesterday)
                    startDateValue = output.format(sd!!)
                    enddateValue = output.format(ed!!)
                } catch (e: Exception) {

                }

            }

            dialog.show()
        } catch (e: Exception) {
        }

    }


    /**
     * Turns a picker result into the window. A single day gives the same yyyyMMdd start and end,
     * plus a dd MMM yyyy label. A range gives the start and end from the two dates and a label sd
     * - ed. startDate1 must be non-null and a range needs endDate1; otherwise the catch drops the
     * result.
     */
    override fun selectedDays(startDate1: Date?, endDate1: Date?, isDateRange: Boolean) {

        try {

            val dateStr1 = dateFormat.format(startDate1!!)
            var dateStr2 = ""

            if (endDate1 != null) {

                dateStr2 = dateFormat.format(endDate1)
                CalenderUtils.gapBetweenTwoDates(startDate1, endDate1)
            }


            if (!isDateRange) {

                paramDuration = "Specific date"

                // The date goes through dd MMM yyyy text and back, so the label and the stored
                // dates come from the same string.
                val format = SimpleDateFormat("dd MMM yyyy")
                val date1: Date? = dateFormat.parse(dateStr1)
                val nBO = format.format(date1!!)
                dialogdurationText.text = nBO
                durationSelect = nBO
                tvDuration = nBO

                val formats = SimpleDateFormat("dd MMM yyyy")
                val outFormats = SimpleDateFormat("yyyyMMdd")

                val currentdate = formats.parse(nBO)
                val threedate = formats.parse(nBO)

                startDateValue = outFormats.format(currentdate!!)
                enddateValue = outFormats.format(threedate!!)

                Log.d("datesfinal-", "$startDateValue- $enddateValue")


            } else {
                isDateRangeSelected = true

                val format = SimpleDateFormat("dd MMM yyyy")
                val date1: Date? = dateFormat.parse(dateStr1)
                val sd = format.format(date1!!)
                val date2: Date? = dateFormat.parse(dateStr2)
                val ed = format.format(date2!!)

                val startYear = CalenderUtils.getYearFromDate(date1)
                val startMonth = CalenderUtils.getMonthFromDate(date1)
                val endYear = CalenderUtils.getYearFromDate(date2)
                val endMonth = CalenderUtils.getMonthFromDate(date2)


                var tagD1 : String
                var tagD2 : String


                // Both branches build the same durationSelect. tagD1 and tagD2 differ only in the
                // month and year appended after the date.
                if (startMonth == endMonth) {

                    durationSelect = "$sd - $ed"
                    paramDuration = "Date Range"

                    tagD1 = sd + " " + startMonth + " " + endYear
                    tagD2 = ed+ " " + endMonth + " " + endYear

                } else {

                    durationSelect = "$sd - $ed"
                    paramDuration = "Date Range"

                    tagD1 = sd + " " + startMonth + " " + startYear
                    tagD2 = ed+ " " + endMonth + " " + endYear
                }


                dialogdurationText.text = durationSelect
                tvDuration = durationSelect

                val formats = SimpleDateFormat("dd MMM yyyy")
                val outFormats = SimpleDateFormat("yyyyMMdd")


                // parse reads only the leading dd MMM yyyy part and ignores the appended month and
                // year, so the stored start and end are the sd and ed dates.
                val currentdate = formats.parse(tagD1)
                val threedate = formats.parse(tagD2)

                startDateValue = outFormats.format(currentdate!!)
                enddateValue = outFormats.format(threedate!!)

                Log.d("datesfinal-", "$startDateValue- $enddateValue")


            }

        } catch (e: Exception) {

        }
    }


    /**
     * Default window, from 31 days before today to yesterday, written as yyyyMMdd into
     * startDateValue and enddateValue; every duration label is set to Last 30 Days. It runs on
     * create, on the switch to the available tab, and whenever Apply or Done finds no duration
     * chosen.
     */
    private fun calculateDatesFor30Days() {

        try {

            val currentDate = LocalDate.now()
            val yesterday = currentDate.minusDays(1)
            val dateBeforeOneMonth = yesterday.minusDays(30)

            // Format the dates
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            val formattedDateBeforeOneMonth = dateBeforeOneMonth.format(formatter)
            val formattedYesterday = yesterday.format(formatter)

            defaultDurationText = "Last 30 Days"
            durationSelect = "Last 30 Days"
            tvDuration = "Last 30 Days"
            paramDuration = "Last 30 Days"
            val inputFormat = SimpleDateFormat("dd MMM yyyy")
            val output = SimpleDateFormat("yyyyMMdd")
            val sd = inputFormat.parse(formattedDateBeforeOneMonth)
            val ed = inputFormat.parse(formattedYesterday)
            startDateValue = output.format(sd!!)
            enddateValue = output.format(ed!!)

            Log.d("datesfinal-", "$startDateValue,- $enddateValue")



        } catch (e: Exception) {
        }

    }

    /**
     * Sets a one-day window for a date in dd MMM yyyy form; start and end both become its yyyyMMdd
     * value. The labels are set before parsing, so an empty or malformed string empties the labels
     * but keeps the previous dates.
     */
    private fun calculateSpecificdate(startDate : String) {

        try {
            paramDuration = "Specific date"

            defaultDurationText = startDate
            durationSelect = startDate
            tvDuration = startDate

            val formats = SimpleDateFormat("dd MMM yyyy")
            val outFormats = SimpleDateFormat("yyyyMMdd")

            val currentdate = formats.parse(startDate)
            val threedate = formats.parse(startDate)

            startDateValue = outFormats.format(currentdate!!)
            enddateValue = outFormats.format(threedate!!)

            Log.d("datesfinal-", "$startDateValue- $enddateValue")


        } catch (e: Exception) {
        }

    }

    /**
     * The three lists are replaced before the call and again on its reply, so setCreditData and
     * setDebitData, which only append, never keep entries from an earlier load. The request
     * carries the current date window, the points filter and selectCustomer.
     */
    private fun apiToGetPromisePointData(filterVal: Int) {

        try {

            availablePointsList = ArrayList()
            creditPointsList = ArrayList()
            debitPointsList = ArrayList()
            pointsAdapter = null


            var client: Call<ModelPromisePointsResponse>? = null
            // selectCustomer is read at call time, so a customer tapped in the sheet goes out with
            // the next summary request.
            val req =
                ModelPromisePointsRequest.Request.RequestData(startDateValue, enddateValue, false, filterVal, selectCustomer)
            val request = ModelPromisePointsRequest.Request(req)
            val requestObject = ModelPromisePointsRequest(request)
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.let {
                client = it.getVehicleMapedData(
                    token,
                    "YOUR_API_KEY",
                    deviceId, requestObject
                )
            }
            if (client != null) {
                client!!.enqueue(object : Callback<ModelPromisePointsResponse> {
                    override fun onResponse(
                        call: Call<ModelPromisePointsResponse>,
                        response: Response<ModelPromisePointsResponse>
                    ) {

                        try {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.isSuccessful) {

                                // status is forced non-null. A missing body throws, and the catch
                                // keeps the previous list on screen.
                                if (response.body()?.status!!) {

                                    if (response.body()?.responseObject != null) {

                                        availablePointsList = ArrayList()
                                        creditPointsList = ArrayList()
                                        debitPointsList = ArrayList()

                                        // The reply's list is cast to ArrayList and becomes
                                        // availablePointsList, which the credit and debit filters
                                        // read.
                                        availablePointsList =
                                            response.body()?.responseObject?.promiseHelpers as ArrayList<ModelPromisePointsResponse.ResponseObject.PromiseHelper>

                                        if (availablePointsList.isEmpty()) {
                                            tvVehicleCount.text = "Showing for 0 Vehicles"
                                            NoData.visibility = View.VISIBLE
                                            rvListPoints.visibility = View.GONE

                                        } else {
                                            NoData.visibility = View.GONE
                                            // The count is the size of the whole reply, not of the
                                            // filtered list. A reply of 5 entries with 2 of type
                                            // POINTS shows 5 vehicles and lists 2 rows under the
                                            // credited filter.
                                            tvVehicleCount.text =
                                                "Showing for " + availablePointsList.size + " Vehicles"

                                            // filterVal here is the argument, the same type the
                                            // request asked for. A value other than 1, 2 or 3
                                            // leaves rvListPoints as it was.
                                            when (filterVal) {

                                                1 -> {
                                                    rvListPoints.visibility = View.VISIBLE
                                                    pointsAdapter =
                                                        AdapterAllPointsSummary(
                                                            this@PromisePointsActivity,
                                                            availablePointsList,
                                                            1
                                                        )
                                                    rvListPoints.adapter = pointsAdapter
                                                }

                                                2 -> setCreditData()
                                                3 -> setDebitData()

                                            }

                                        }

                                    } else {

                                        // A missing object shows no data but leaves the vehicle
                                        // label unchanged.
                                        NoData.visibility = View.VISIBLE
                                        rvListPoints.visibility = View.GONE

                                    }

                                } else {

                                    tvVehicleCount.text = "Showing for 0 Vehicles"
                                    NoData.visibility = View.VISIBLE
                                    rvListPoints.visibility = View.GONE

                                }

                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                if(response.code()==401)
                                {
                                    CommonMethods.dialogtokenPopup(this@PromisePointsActivity,SharedPreferenceUtils(this@PromisePointsActivity),getString(R.string.invalid_session_expired_people_login_again))
                                }
                                else{
                                    CommonMethods.openToastMessagePopup(
                                        this@PromisePointsActivity,
                                        resources.getString(R.string.something_wrong_with_response)
                                    )
                                }
                            }

                        } catch (e: Exception) {
                        }

                    }

                    override fun onFailure(call: Call<ModelPromisePointsResponse>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                })
            }


        } catch (e: Exception) {
        }

    }

    /**
     * Appends every REDEMPTION entry to debitPointsList and shows it with adapter mode 3. With no
     * matches the list view is still shown, with no rows.
     */
    internal fun setDebitData() {

        try {

            rvListPoints.visibility = View.VISIBLE
            for (i in 0 until availablePointsList.size) {
                if (availablePointsList[i]?.processType == "REDEMPTION") {
                    debitPointsList.add(availablePointsList[i])
                }
            }

            pointsAdapter = AdapterAllPointsSummary(this, debitPointsList, 3)
            rvListPoints?.adapter = pointsAdapter


        } catch (e: Exception) {
        }
    }

    /**
     * Fetches the customer ids, replaces customerListString and builds a new adapter on the
     * sheet's RecyclerView. It preselects the filter label text and clears the filter so that all
     * ids show.
     */
    private fun apiToGetCustomerIdList(rvcustList: RecyclerView?) {
        try {
            val client: Call<ModelCustomerListResponse>?
            customerListString = ArrayList()
            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            client = apiService?.getCustomerList(
                token,
                "YOUR_API_KEY",
                deviceId
            )
            client?.enqueue(object : Callback<ModelCustomerListResponse> {
                override fun onResponse(
                    call: Call<ModelCustomerListResponse>,
                    response: Response<ModelCustomerListResponse>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        if (response.body()?.status!! && response.body()?.responseObject != null) {
                            // Only the customerId of each child detail is kept, in reply order.
                            val data = response.body()?.responseObject?.customerChildDetails
                            val namesList = ArrayList<String>()
                            data?.let { customerDetail ->
                                for (i in customerDetail.indices) {
                                    namesList.add(customerDetail[i].customerId)
                                }
                            }

                            customerListString.addAll(namesList)

                            // The same list is passed for both of the adapter's list arguments.
                            customerAdapter = AdapterFilterCustomersIdList(
                                this@PromisePointsActivity,
                                this@PromisePointsActivity,
                                customerListString,
                                customerListString,
                                editTextsearch
                            )
                            rvcustList?.adapter = customerAdapter
                            // The preselected item is the label text, which is All Customers when
                            // no customer is confirmed.
                            if (customerAdapter != null) customerAdapter?.setSelectedItem(
                                dialogCustText.text.toString()
                            )
                            customerAdapter?.filter?.filter("")
                            customerAdapter?.notifyDataSetChanged()

                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if(response.code()==401)
                        {
                            CommonMethods.dialogtokenPopup(this@PromisePointsActivity,SharedPreferenceUtils(this@PromisePointsActivity),getString(R.string.invalid_session_expired_people_login_again))
                        }
                        else{
                            CommonMethods.openToastMessagePopup(
                                this@PromisePointsActivity,
                                resources.getString(R.string.something_wrong_with_response)
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<ModelCustomerListResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (e: Exception) {
        }
    }

    /**
     * Reports a fixed code through VehicleUsageTrackerAPI on every start.
     */
    override fun onStart() {
        try {
            super.onStart()
            Log.d("apistart-", "true")
            VehicleUsageTrackerAPI("44090")
        } catch (e: Exception) {
        }
    }

    /**
     * Appends every POINTS entry to creditPointsList and shows it with adapter mode 2.
     */
    internal fun setCreditData() {

        try {
            rvListPoints.visibility = View.VISIBLE
            for (i in 0 until availablePointsList.size) {
                if (availablePointsList[i]?.processType == "POINTS") {
                    creditPointsList.add(availablePointsList[i])
                }
            }

            pointsAdapter = AdapterAllPointsSummary(this, creditPointsList, 2)
            rvListPoints.adapter = pointsAdapter


        } catch (e: Exception) {
        }
    }

    /**
     * Sets the window from the first day of minDate's month to the month end that
     * CalenderUtils.calculateMonthEndDate gives for maxDate's month. When both months are in the
     * same year the label names the two months with one year; otherwise it gives each month with
     * its year, joined by txt_to.
     */
    private fun setStartAndEndDate(minDate: Date, maxDate: Date) {
        try {
            val startMonth = CalenderUtils.getMonthFromDate(minDate)
            val startYear = CalenderUtils.getYearFromDate(minDate)
            val endMonth = CalenderUtils.getMonthFromDate(maxDate)
            val endYear = CalenderUtils.getYearFromDate(maxDate)
            // Built as year-month-01 and parsed with yyyy-MM-dd below; the lenient parse accepts a
            // one- or two-digit month.
            val startDte = "$startYear-$startMonth-01"
            val endDate = CalenderUtils.calculateMonthEndDate(
                endMonth.toInt(),
                endYear.toInt()
            )
            val date1 = sdf2.parse(
                CalenderUtils.getMonth(
                    startMonth.toInt()
                ).toString()
            )
            val date2 = sdf2.parse(
                CalenderUtils.getMonth(endMonth.toInt()).toString()
            )
            var tag: String
            if (startYear == endYear) {
                tag = "${CalenderUtils.getFormattedMonth(date1!!)} - ${CalenderUtils.getFormattedMonth(date2!!)} ${endYear}"
                durationSelect = tag
            } else {
                tag = "${sdf1.format(date1!!)} " + startYear + " " + getString(R.string.txt_to) + " ${sdf1.format(date2!!)} " + endYear
                durationSelect = tag
            }
            val inFormat = SimpleDateFormat("yyyy-MM-dd")
            val outFormat = SimpleDateFormat("yyyyMMdd")
            val fromdates = inFormat.parse(startDte)
            val toDate = inFormat.parse(endDate)
            startDateValue = outFormat.format(fromdates!!)
            enddateValue = outFormat.format(toDate!!)

            dialogdurationText.text = durationSelect
            tvDuration = durationSelect
        } catch (e: Exception) {
        }
    }


    /**
     * Reports the same code as the available-tab switch on every resume.
     */
    override fun onResume() {
        try {
            super.onResume()
            VehicleUsageTrackerAPI("402050")
        } catch (e: Exception) {
        }
    }

    /**
     * Ids from the last customer fetch, replaced at the start of each fetch.
     */
    private var customerListString: ArrayList<String> = ArrayList()
    /**
     * Customer id sent in the summary request. selectedId sets it; reset and the available-tab
     * switch clear it.
     */
    var selectCustomer = ""

    var count = ""
    private var vehCount = ""
    /**
     * Month-number parser used by setStartAndEndDate; sdf1 formats short month names in the
     * default locale.
     */
    val sdf2 = SimpleDateFormat("MM")
    private val sdf1 = SimpleDateFormat("MMM", Locale.getDefault())
    val sdf = SimpleDateFormat("MMMM")
    /**
     * Dates parsed by selectedMonths. The list is cleared on each call and reduced to minDate and
     * maxDate.
     */
    var dateList: ArrayList<Date> = ArrayList()
    private var avaiPoints = ""
    lateinit var maxDate: Date
    lateinit var minDate: Date

    /**
     * Last credit and debit dates in dd MMM yyyy form. The available-points reply fills them, and
     * the credit and debit rows read them.
     */
    var filterCreditDate = ""
    var filterDebitDate = ""

    /**
     * Receives the picked months as dd-MM-yyyy strings. A range goes through min and max to
     * setStartAndEndDate. A single month sets the window from its first day to its month end and
     * is labelled through CalenderUtils.convertDateFormatInMonthYear. An empty list throws on
     * index 0, and the catch drops it.
     */
    override fun selectedMonths(
        selectedMonthsWithYear: ArrayList<String>,
        isDateRange: Boolean
    ) {
        try {
            dateList.clear()


            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            paramDuration = "Month Range"

            if (isDateRange) {
                for (i in selectedMonthsWithYear.indices) {
                    val date = simpleDateFormat.parse(selectedMonthsWithYear[i])
                    if (date != null) {
                        dateList.add(date)
                    }
                }
                maxDate = CalenderUtils.getMaxDate(dateList)
                minDate = CalenderUtils.getMinDate(dateList)
                setStartAndEndDate(minDate, maxDate)
            } else {
                val date = simpleDateFormat.parse(selectedMonthsWithYear[0])
                durationSelect = CalenderUtils.convertDateFormatInMonthYear(date!!)
                val mnt = simpleDateFormat.parse(selectedMonthsWithYear[0])?.let {
                    CalenderUtils.getMonthFromDate(it)
                }
                val yr = simpleDateFormat.parse(selectedMonthsWithYear[0])?.let {
                    CalenderUtils.getYearFromDate(it)
                }
                val inFormat = SimpleDateFormat("yyyy-MM-dd")
                val outFormat = SimpleDateFormat("yyyyMMdd")

                // Same year-month-01 start as setStartAndEndDate, with the month end taken from
                // CalenderUtils.
                val startDate = "$yr-$mnt-01"
                val endDate = CalenderUtils.calculateMonthEndDate(mnt!!.toInt(), yr!!.toInt())

                val fromdates = inFormat.parse(startDate)
                val toDate = inFormat.parse(endDate)

                startDateValue = outFormat.format(fromdates!!)
                enddateValue = outFormat.format(toDate!!)

                dialogdurationText.text = durationSelect
                tvDuration = durationSelect
            }
        } catch (e: Exception) {
        }
    }


}
