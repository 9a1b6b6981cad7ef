/*
 * Shows monthly fleet and vehicle reports: a radio group picks the report type, a spinner filled
 * from a month-list request picks the month, and for vehicle reports a searchable list filled from
 * a dropdown request picks the vehicle. The chosen month is turned into yyyyMMdd start and end
 * strings, which onClick sends to the fleet or vehicle report request depending on selectType. A
 * vehicle report arrives as Base64 text and is written to Downloads as a PDF. A fleet request
 * returns a message and enables an entry that opens a dialog of generated reports, refreshed every
 * 10 seconds by a shared Handler until the dialog is closed or the activity is destroyed. Each row
 * in that dialog calls downloadReport, which streams the file to Downloads.
 */
package `in`.here.volvo.android.monthly_report

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.IOUtils
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.home.QuickTags
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.monthly_report.model.FleetReportRequest
import `in`.here.volvo.android.monthly_report.model.FleetVehicleReportRequest
import `in`.here.volvo.android.monthly_report.model.MonthListInReportRes
import `in`.here.volvo.android.monthly_report.model.MonthReportResponse
import `in`.here.volvo.android.reports.adapter.DownloadReportAdapter
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalVehicleSummeryReport
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModalData
import `in`.here.volvo.android.reports.modal.responseModal.Report
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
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

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_monthly_report.*
import kotlinx.android.synthetic.main.dialog_success_report_genrate.btnText
import kotlinx.android.synthetic.main.dialog_success_report_genrate.tvTitle
import kotlinx.android.synthetic.main.layout_download_report.ivClose
import kotlinx.android.synthetic.main.layout_download_report.llRecyclerView
import kotlinx.android.synthetic.main.layout_download_report.tvRecordNotFound
import kotlinx.android.synthetic.main.layout_download_report.tvUpdating

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens for clicks on btn_downl, ivBack, searchLayout and rlGenerateReport through onClick, and
 * receives row download requests from DownloadReportAdapter through downloadReport.
 */
class MonthlyReportActivity : VECVBaseLocaleActivity(), View.OnClickListener ,
    DownloadReportAdapter.CallbackListener {

    /**
     * Set true when the search field is tapped or its text changes, and reset to false when the
     * fleet type is chosen. A row picked from the vehicle list only fills the field while this is
     * true.
     */
    private var isSeachByVin: Boolean = false
    /**
     * Only ever set to false here, so closeFilterDropdown always takes its else branch and hides
     * btn_downl until a later step shows it again.
     */
    private var isFilterByListOpen: Boolean = false
    var hotspotZoneDataInterface: HotspotZoneDataInterface? = null

    /**
     * Latest generated-report list from getGeneratedReport or the periodic refresh. It stays null
     * when the response has no responseObject.
     */
    var reportList: List<Report>?=null
    /**
     * 1 means fleet report and 2 means vehicle report. It decides which download request onClick
     * sends and whether filter builds any candidates. Tapping searchLayout forces it to 2.
     */
    var selectType: Int =1
    /**
     * Identifier of the picked vehicle. Only its emptiness is checked, in onClick, where an empty
     * value shows the no-vehicle alert instead of sending a vehicle request.
     */
    var value = ""
    /**
     * yyyyMMdd of the first day of the selected month. For a February in a non-leap year it ends
     * in 0201.
     */
    var startDateValue =""
    /**
     * yyyyMMdd of the last day of the selected month. For the same February it ends in 0228. Both
     * date fields stay empty until a month is known.
     */
    var enddateValue =""
    /**
     * Name of the picked vehicle entry, sent with regNo in the vehicle report request.
     */
    var chasiNo =""
    var regNo =""
    /**
     * File-name prefix for writeBytesAsPdf. It must be set before that call, because it starts the
     * saved file's name.
     */
    var str =""
    var download_report_file_name  =""

    /**
     * Taken from the launching intent's "countvalue" extra, or 0 if the extra is absent, and
     * passed on when the bell icon opens BellIconInitActivity.
     */
    var countvalue = 0

    /**
     * Created in viewInit. getGeneratedReport, fetchReportData and downloadReport read the token
     * and device id from it, so it is null until viewInit has run.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Month labels from the month-list response, in response order. Each label must be a month
     * name, a space and a year, because both date derivations split on the space and parse the
     * second part as an Int.
     */
    var selectTypeList =ArrayList<String>()
    /**
     * Vehicle entries from the dropdown response. setDropDownData clears and refills it.
     */
    var  vehiclesList =ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    /**
     * One display string per vehiclesList entry: the entry's value when it is non-empty, otherwise
     * its name. Tapping searchLayout shows it unfiltered.
     */
    var  vehiclesListString =ArrayList<String>()
    /**
     * Current matches from filter. The same list instance is cleared and refilled on each call and
     * handed to a new adapter.
     */
    var  filterAccordinglyList =ArrayList<String>()
    /**
     * Copied from MyConstants in viewInit. The two access flags decide which radio buttons are
     * visible and whether checking one changes the view.
     */
    var  vehicleReportAccess =false
    var  fleetReportAccess =false
    var  enroll =false
    /**
     * Set to 1 after a fleet request returns a non-empty message. While it is 1, choosing the
     * fleet type shows rlGenerateReport.
     */
    var generateKey= 0
    var keyReport =0

    /**
     * The raw token from preferences. Device and customer ids are stored encrypted and are
     * decrypted with CryptoAES in onCreate.
     */
    private var token: String = ""
    private var deviceId: String = ""

    private var customerId: String = ""
    /**
     * Kept because the month-list response arrives after onCreate has returned, and that callback
     * restores the saved spinner label from it.
     */
    var savedInstanceStat:Bundle ?=null

    /**
     * Parses yyyyMMdd strings in getLastOneDayValue.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    var count = ""


    /**
     * Reads the credentials first, because the dropdown and month-list requests started here send
     * them as headers. Both requests are enqueued and answered later, so vehiclesList and
     * selectTypeList are still empty while viewInit and the restore step run. The month-list
     * callback therefore restores the spinner label a second time once the items exist.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monthly_report)

        // Each read builds a new SharedPreferenceUtils. The device and customer ids pass through
        // CryptoAES.decrypt before use.
        token = SharedPreferenceUtils(this).getString(MyConstants.TOKEN, "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(this)
                .getString(MyConstants.DEVICEID, "")
        )
        customerId= OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(this)
                .getString(MyConstants.CUSTOMERID, "")
        )
        println("### SELECT_CUSTOMER_ID: $customerId")
        // Notification count shown in the header badge.
        count = MyConstants.notiCount

        tvHeader.text= resources.getString(R.string.monthlyreports).uppercase(Locale.ROOT)
        txt_noti_count.text = count
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        setupBottomNavigationControls(bottomView, this@MonthlyReportActivity , intent)
        setBottomView()
        // Fetches the vehicle list for the vehicle search before the views are set up.
        callApis()

        viewInitialization()

        callForPermission()

        // On recreation, shows the saved month label at once. The month-list callback later sets
        // it again and derives the dates from it.
        if (savedInstanceState!=null){
            savedInstanceStat =savedInstanceState
            spinnerMontList.text =savedInstanceState.getString("yourSpinnerValKey")
            val valuee =spinnerMontList.text as String
            Log.e("valuee", valuee)
        }
        // Started last. Its callback fills the spinner, sets the date range and installs the
        // selection listener.
        _getMonthListApi()
    }

    var spinnerVal=""

    /**
     * Saves spinnerVal, the label last picked or defaulted, under the key that onCreate and the
     * month-list callback read back.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("yourSpinnerValKey", spinnerVal)
        Log.e("valuee", spinnerVal)
    }

    /**
     * Only delegates to viewInit.
     */
    private fun callForPermission() {
        viewInit()
    }

    var screen=""
    /**
     * Resets the selection, reads the access flags and chooses the first report type from the
     * intent. The "tag" extra wins and checks fleet for HOTSPOT_STOPPAGE or vehicle for
     * HOTSPOT_IDLING. Otherwise a "screen" extra equal to "llFleetReport" opens the fleet view,
     * and any other or missing screen opens the vehicle view. The radio listener is installed only
     * afterwards, so these first isChecked changes do not reach it.
     */
    fun viewInit(){
        selectType=1
        value=""
        mPref= SharedPreferenceUtils(this)
        vehicleReportAccess =MyConstants.vehicleReportAccess
        fleetReportAccess =MyConstants.fleetReportAccess
        if (intent.hasExtra("screen")){
            screen= "${intent.getStringExtra("screen")}"
        }
        ShareUtils(this).bindEvent(EventDescriptions.Monthly_Report.getDes(), EventModals.Monthly_Report_Fleet_Page.getModal(), mPref)

        try{
            // With a tag extra, only a radio button is checked here. Visibility of the layouts and
            // selectType keep their defaults, with selectType at 1.
            if (intent.hasExtra("tag")) {
                val value = intent.getStringExtra("tag")
                if (value != null) {

                    if (value.equals(QuickTags.HOTSPOT_STOPPAGE.value, ignoreCase = true)) {
                        fleetreport.isChecked =true

                    } else if (value.equals(QuickTags.HOTSPOT_IDLING.value, ignoreCase = true)) {
                        vehiclereport.isChecked =true
                    }
                }
            } else {
                if (screen=="llFleetReport") {
                    if (fleetReportAccess){
                        fleetreport.visibility=View.VISIBLE
                        spinnerMontList.dismiss()
                        // Clearing the text fires the text watcher, which calls filter. That is
                        // why the vehicle card is hidden again a few lines below.
                        searchByVINEditText.isFocusableInTouchMode = false
                        searchByVINEditText.isFocusable = false
                        searchByVINEditText.setText("")
                        value = ""
                        isSeachByVin = false
                        selectType=1
                        spinnerMontList.visibility   = View.VISIBLE
                        btn_downl.visibility = View.VISIBLE
                        vehiclereport.isChecked=false
                        searchLayout.visibility = View.GONE
                        vehiclesListCard.visibility = View.GONE
                        fleetreport.isChecked=true
                        // On a fresh activity generateKey is 0, so this branch hides the
                        // generate-report entry.
                        if (generateKey==1){
                            rlGenerateReport.visibility=View.VISIBLE
                        }else {
                            rlGenerateReport.visibility=View.GONE
                        }
                        VehicleUsageTrackerAPI("705010")
                        ShareUtils(this).bindEvent(EventDescriptions.Monthly_Report.getDes(), EventModals.Monthly_Report_Fleet_Page.getModal(), mPref)
                    }else{
                        fleetreport.visibility=View.GONE
                    }
                    if (vehicleReportAccess){
                        vehiclereport.visibility=View.VISIBLE
                    }else{
                        vehiclereport.visibility=View.GONE
                    }
                } else {
                    // Default path, taken when screen is absent or anything other than
                    // "llFleetReport".
                    if (vehicleReportAccess){
                        mainLayout.visibility   = View.VISIBLE
                        vehiclereport.visibility=View.VISIBLE
                        vehiclereport.isChecked=true

                        rlGenerateReport.visibility=View.GONE
                        ShareUtils(this).bindEvent(EventDescriptions.Monthly_Report_Vehicle.getDes(), EventModals.Monthly_Report_Vehicle_Page.getModal(), mPref)
                        // Preselects the vehicle only when exactly one is known. It shows the
                        // entry's value, or its name when the value is null or empty, and fills
                        // chasiNo and regNo from it.
                        if (vehiclesList.size==1){
                            if (vehiclesList[0].value.isNullOrEmpty()){
                                value= vehiclesList[0].name.toString()
                                searchByVINEditText.setText(vehiclesList[0].name)
                            }else{
                                value= "${vehiclesList[0].value}"
                                searchByVINEditText.setText(vehiclesList[0].value)
                            }
                            chasiNo= "${vehiclesList[0].name}"
                            regNo= "${vehiclesList[0].value}"
                        }
                        spinnerMontList.dismiss()
                        selectType=2
                        spinnerMontList.visibility   = View.VISIBLE
                        searchLayout.visibility = View.VISIBLE
                        btn_downl.visibility = View.VISIBLE
                        VehicleUsageTrackerAPI("705020")

                    }else{
                        vehiclereport.visibility=View.GONE
                    }
                    if (fleetReportAccess){
                        fleetreport.visibility=View.VISIBLE
                    }else{
                        fleetreport.visibility=View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Exception", "An error occurred: ${e.message}")
        }
        // With no matching access flag, checking a button changes nothing else. selectType and the
        // layouts keep their previous state.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            // Switch between the fleet and the vehicle report views
            when (checkedId) {
                R.id.fleetreport -> {
                    try{
                        if (fleetReportAccess) {
                            ShareUtils(this).bindEvent(EventDescriptions.Monthly_Report.getDes(), EventModals.Monthly_Report_Fleet_Page.getModal(), mPref)
                            spinnerMontList.dismiss()
                            // Order matters: setText("") fires afterTextChanged while selectType
                            // still holds the old type and may open the vehicle card. The
                            // following lines then reset isSeachByVin to false and hide the card.
                            searchByVINEditText.isFocusableInTouchMode = false
                            searchByVINEditText.isFocusable = false
                            searchByVINEditText.setText("")
                            value = ""
                            isSeachByVin = false
                            selectType=1
                            spinnerMontList.visibility   = View.VISIBLE
                            btn_downl.visibility = View.VISIBLE
                            vehiclereport.isChecked=false
                            searchLayout.visibility = View.GONE
                            vehiclesListCard.visibility = View.GONE
                            fleetreport.isChecked=true
                            VehicleUsageTrackerAPI("705010")
                            // Shows the generate-report entry only after a fleet request in this
                            // activity has returned a message.
                            if (generateKey==1){
                                rlGenerateReport.visibility=View.VISIBLE

                            }else {
                                rlGenerateReport.visibility=View.GONE
                            }
                        }
                    }catch (e:Exception){

                    }
                }
                R.id.vehiclereport -> {
                    try {
                        if (vehicleReportAccess){
                            // The generate-report entry belongs to fleet reports only, so it is
                            // hidden for vehicle reports.
                            rlGenerateReport.visibility=View.GONE

                            ShareUtils(this).bindEvent(EventDescriptions.Monthly_Report.getDes(), EventModals.Monthly_Report_Vehicle_Page.getModal(), mPref)
                            // Same single-vehicle preselect as in viewInit, except that only an
                            // empty value, not a null one, falls back to the name.
                            if (vehiclesList.size==1){
                                if (vehiclesList[0].value.isEmpty()){
                                    value= vehiclesList[0].name
                                    searchByVINEditText.setText(vehiclesList[0].name)
                                }else{
                                    value= vehiclesList[0].value
                                    searchByVINEditText.setText(vehiclesList[0].value)
                                }
                                chasiNo= vehiclesList[0].name
                                regNo= vehiclesList[0].value
                            }
                            spinnerMontList.dismiss()
                            selectType=2
                            spinnerMontList.visibility   = View.VISIBLE
                            searchLayout.visibility = View.VISIBLE
                            btn_downl.visibility = View.VISIBLE
                            // Re-asserts both checked states from inside the listener so that
                            // exactly one type stays marked.
                            vehiclereport.isChecked=true
                            fleetreport.isChecked=false
                            VehicleUsageTrackerAPI("705020")

                        }

                    } catch (e: Exception) {

                    }
                }
            }
        }
        // Adds the search field's click and text listeners.
        setDropdownData()

        btn_downl.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        searchLayout.setOnClickListener(this)
        rlGenerateReport.setOnClickListener(this)
    }

    /**
     * Requests the vehicle list with selectType 2, so setDropDownData fills vehiclesList and
     * vehiclesListString. The empty groupId is not sent.
     */
    fun callApis() {
        apiToGetHotspotZoneDropdownData(2,"Vehicle","")
    }

    /**
     * Called before each filter run from the text watcher. filter then shows the card again if
     * anything matches.
     */
    internal fun closeOtherDropDown() {
        isFilterByListOpen = false
        vehiclesListCard.visibility = View.GONE
    }

    /**
     * A tap lists every vehicle through filter(""). Typing narrows the list on each text change.
     * Both paths mark the search as active so that row clicks fill the field.
     */
    private fun setDropdownData() {
        searchByVINEditText.setOnClickListener {
            isSeachByVin = true
            vehiclesListCard.visibility = View.VISIBLE
            searchByVINEditText.isFocusableInTouchMode = true
            searchByVINEditText.isFocusable = true
            searchByVINEditText.isCursorVisible = true
            filter("")
        }

        searchByVINEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isSeachByVin = true
                closeOtherDropDown()
                // A null Editable is treated like empty text, which lists all vehicles.
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setModelOrVehiclesList(filterList: ArrayList<String>) {
        val adb = ModelsOrVehiclesAdapter(this@MonthlyReportActivity, filterList, object :
            ModelsOrVehiclesAdapter.SearchFilterInterface {
            @SuppressLint("SetTextI18n")
            override fun onPositionClicked(position: Int) {
                closeFilterDropdown()
                if (isSeachByVin) {
                    // setText fires the text watcher, which filters on the exact text and may
                    // reopen the card. The card is hidden again at the end of this click.
                    searchByVINEditText.setText(filterList[position])
                    searchByVINEditText.isCursorVisible = false
                    btn_downl.visibility = View.VISIBLE
                    if (selectType == 2) {
                        // Matches on the entry's value when it is non-empty, otherwise on its
                        // name, which is the same rule that built the display strings. The first
                        // match wins. If nothing matches, the previous value, chasiNo and regNo
                        // stay.
                        for (obj in vehiclesList) {
                            if (obj.value.isNotEmpty()) {
                                if (searchByVINEditText.text.toString() == obj.value) {
                                    // value takes the name even when the match was on the
                                    // registration value.
                                    value = obj.name
                                    chasiNo= obj.name
                                    regNo= obj.value
                                    break
                                }
                            } else {
                                if (searchByVINEditText.text.toString() == obj.name) {
                                    value = obj.name
                                    chasiNo= obj.name
                                    regNo= obj.value
                                    break
                                }
                            }
                        }
                    }
                    Log.d("valuessss", "${chasiNo} , $regNo, $value")

                    vehiclesListCard.visibility = View.GONE
                }
            }
        })

        vehiclesListRecyclerView.adapter = adb
    }


    /**
     * Builds candidates only when selectType is 2. For fleet reports the list is empty and the
     * card is hidden. Matching is a case-insensitive substring test in the default locale, so "ab"
     * matches both "AB34" and "XAB12". Because contains covers startsWith, the startsWith test
     * adds no matches. Any exception shows a toast and leaves the card as it was.
     */
    fun filter(charText: String) {
        Log.e("val--", "3" + charText)
        try {
            val filterList = ArrayList<String>()
            if (selectType== 2) {
                for (i in vehiclesList.indices) {
                    if (vehiclesList[i]?.value !=null && vehiclesList[i].value.isNotEmpty()){
                        vehiclesList[i]?.value?.let { filterList.add(it) }
                    }else{
                        vehiclesList[i]?.name?.let { filterList.add(it) }
                    }


                }
            }
            val searchText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            // Empty search text keeps every candidate in its original order.
            if (searchText.isEmpty()) {
                filterAccordinglyList.addAll(filterList)
            } else {
                for (item in filterList) {
                    val alphaNum = item.lowercase(Locale.getDefault())
                    if (alphaNum.startsWith(searchText) || alphaNum.contains(searchText)) {
                        filterAccordinglyList.add(item)
                    }
                }
            }
            if (filterAccordinglyList.isNotEmpty()) {
                vehiclesListCard.visibility=View.VISIBLE

                setModelOrVehiclesList(filterAccordinglyList)
            }else{
                vehiclesListCard.visibility=View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(this,getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the vehicle card. The download button's visibility follows isFilterByListOpen, which
     * is always false here, so the button is hidden.
     */
    internal fun closeFilterDropdown() {
        vehiclesListCard.visibility = View.GONE
        if (isFilterByListOpen) {
            isFilterByListOpen = false

            btn_downl.visibility = View.VISIBLE
        } else {
            btn_downl.visibility = View.GONE
        }
    }


    /**
     * Sends customerId, the fixed code "7010", false and showFor in a nested request, with token,
     * getSecretKey() and deviceId as headers. If the client cannot be created, call is null and
     * nothing is sent. A 401 opens the session-expired popup. A failure only hides progress.
     */
    private fun apiToGetHotspotZoneDropdownData(selectType: Int, showFor: String, groupId: String) {
        Log.d("header", "device = " +deviceId)
        val data= RequestSubscriptionDropDownValues.Request.RequestData(customerId,"7010",false,showFor)
        val request =RequestSubscriptionDropDownValues.Request(data)
        val requestModel = RequestSubscriptionDropDownValues(request)
        val apiService: ApiInterface? = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        val call: Call<ResponseSubscriptionDropDownValue>? =
            apiService?.subscriptionDropDownAPI(token, getSecretKey(), deviceId, requestModel)

        call?.enqueue(object : Callback<ResponseSubscriptionDropDownValue?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<ResponseSubscriptionDropDownValue?>, response: Response<ResponseSubscriptionDropDownValue?>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    // Ignores a successful response without responseObject or filterDetails, so
                    // the vehicle lists keep their earlier contents.
                    if (response.body()?.responseObject != null && response.body()
                            ?.responseObject?.filterDetails != null){
                        setDropDownData(response.body()?.responseObject?.filterDetails, selectType)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code()==401){
                        CommonMethods.dialogtokenPopup(this@MonthlyReportActivity,
                            SharedPreferenceUtils(this@MonthlyReportActivity),
                            getString(R.string.invalid_session_expired_people_login_again))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseSubscriptionDropDownValue?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Only selectType 2 is handled. Both lists are cleared first, so a null or empty input leaves
     * no vehicles. Each display string uses the value when it is non-empty, otherwise the name,
     * which matches the rule in filter.
     */
    internal fun setDropDownData(
        allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?,
        selectType: Int
    ) {
        if (selectType == 2) {
            try {
                vehiclesList.clear()
                vehiclesListString.clear()
                if(!allLists.isNullOrEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in vehiclesList.indices) {
                        if (vehiclesList[i]?.value !=null && vehiclesList[i].value.isNotEmpty()){
                            vehiclesList[i]?.value?.let { vehiclesListString.add(it) }
                        }else{
                            vehiclesList[i].name.let { vehiclesListString.add(it) }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("ErrorMessage", "Error occurred in setDropDownData")
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_downl -> {
                if (selectType==1){
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    fleetReportDownloadApi()
                }else{
                    // A vehicle report needs a chosen vehicle. An empty value shows the alert and
                    // sends nothing.
                    if (value.isEmpty()){
                        alertDialogNoVehicleSelected()
                    }else{
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        vehicleReportDownloadApi()
                    }
                }
            }
            R.id.rlGenerateReport -> {
                getGeneratedReport()
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            // Forces vehicle mode and shows the full, unfiltered vehicle list. The download button
            // stays hidden until a row is picked.
            R.id.searchLayout -> {
                searchByVINEditText.isCursorVisible = true
                vehiclesListCard.visibility = View.VISIBLE
                btn_downl.visibility = View.GONE
                selectType = 2
                setModelOrVehiclesList(vehiclesListString)
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun alertDialogNoVehicleSelected() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.tvAlert)
        builder.setMessage(R.string.no_vehicle_selected)
        builder.setPositiveButton(R.string.tvok,null)
        builder.show()
    }

    /**
     * Opens the notifications screen and passes the count received from the launching intent.
     */
    private fun viewInitialization() {
        ivNoti1.setOnClickListener {
            val i = Intent(this, BellIconInitActivity::class.java)
            i.putExtra("countvalue", countvalue)
            startActivity(i)
        }
    }

    /**
     * Marks the bottom bar for this screen by tinting the home and our-services items.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    var lastDay:String =""
    var lastDay1:String =""
    var lastDay2:String =""
    /**
     * Stores three consecutive days, counting back from the given yyyyMMdd date, or from yesterday
     * when isSpecificDate is false, each formatted by CalenderUtils. For a date on the 5th,
     * lastDay is the 5th, lastDay1 the 4th and lastDay2 the 3rd. Calendar carries the subtraction
     * across month and year boundaries. A date not in yyyyMMdd form makes parse throw, and nothing
     * here catches it.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val calendar = Calendar.getInstance()

        if (isSpecificDate) {
            // Set specific date if provided
            val specificDate = dateFormat.parse(date)
            calendar.time = specificDate
        } else {
            // Start from yesterday
            calendar.add(Calendar.DATE, -1)
        }

        // Format the day and the two days before it
        val d = calendar.time
        val first = CalenderUtils.getFormattedDate(d)
        calendar.add(Calendar.DATE, -1)
        val d1 = calendar.time
        val one = CalenderUtils.getFormattedDate(d1)
        calendar.add(Calendar.DATE, -1)
        val d2 = calendar.time
        val two = CalenderUtils.getFormattedDate(d2)


        this@MonthlyReportActivity.lastDay = first
        this@MonthlyReportActivity.lastDay1 = one
        this@MonthlyReportActivity.lastDay2  = two
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun setDataForDropDownList() {
        spinnerMontList.lifecycleOwner = this
        spinnerMontList.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem , newIndex, newItem ->
            spinnerMontList.text =newItem
            spinnerVal =newItem
            // "March <year>" splits into the month name, which returnMonthFromString turns into 3,
            // and the year text that follows.
            val from =newItem.split(" ").toTypedArray()
            val calender = Calendar.getInstance()
            calender.add(Calendar.DATE, -1)
            val yearMonth: YearMonth = YearMonth.of(from[1].toInt(), returnMonthFromString(from[0]))
            val firstDayOfMonth: LocalDate = yearMonth.atDay(1)
            val lastDayOfMonth: LocalDate = yearMonth.atEndOfMonth()
            // LocalDate.toString gives yyyy-MM-dd, so removing the dashes yields yyyyMMdd.
            // atEndOfMonth handles leap years, so February ends on 29 in a leap year.
            startDateValue = firstDayOfMonth.toString().replace("-","")
            enddateValue = lastDayOfMonth.toString().replace("-","")
            Log.e("startDateValue",startDateValue)
            Log.e("endDateValue",enddateValue)


        }
    }

    /**
     * Each month in the response is appended to selectTypeList, and the spinner gets the whole
     * list. The label is the saved one after recreation, otherwise the first month, and the dates
     * are derived from it before the selection listener is installed. A non-401 error shows a
     * toast, while a 401 is silent. Any exception while handling the body is only printed.
     */
    private fun _getMonthListApi() {

        val apiService = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
        val call: Call<MonthListInReportRes>? = apiService?.getMonthListInReport(token, "YOUR_SECRET_KEY", deviceId)
        call?.enqueue(object : Callback<MonthListInReportRes> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<MonthListInReportRes>, response: Response<MonthListInReportRes>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", "${response.body()}")
                    try {
                        response.body()
                        ?.responseObject
                        ?.monthsList?.run {
                            for (i in this.indices){
                                selectTypeList.add(this[i])
                            }
                        }
                        spinnerMontList.setItems(selectTypeList)

                        if (selectTypeList.size >0){
                            if (savedInstanceStat!=null){
                                // If the saved key is absent, the template produces the text null.
                                // That text has no space, so the date step below falls back to the
                                // first month.
                                spinnerVal ="${savedInstanceStat?.getString("yourSpinnerValKey")}"
                                spinnerMontList.text =spinnerVal
                            }else{
                                spinnerMontList.text =selectTypeList[0]
                                spinnerVal =selectTypeList[0]
                            }



                            Log.d("monthtext",selectTypeList[0])
                            // Uses spinnerVal only when it looks like "Month Year". Otherwise it
                            // uses the first month, which keeps from[1] present.
                            val from =(if (spinnerVal.contains(" ")) spinnerVal else selectTypeList[0]).split(" ")
                            val yearMonth: YearMonth = YearMonth.of(from[1].toInt(), returnMonthFromString(from[0]))
                            val firstDayOfMonth: LocalDate = yearMonth.atDay(1)
                            startDateValue = firstDayOfMonth.toString().replace("-","")
                            val lastDayOfMonth: LocalDate = yearMonth.atEndOfMonth()
                            enddateValue = lastDayOfMonth.toString().replace("-","")
                            Log.e("startDateValue",startDateValue)
                            Log.e("endDateValue",enddateValue)

                        }

                        // Installed after setItems so that the listener deals only with user picks
                        // among the loaded months.
                        setDataForDropDownList()
                    } catch ( e:Exception){
                        e.printStackTrace()
                    }
                } else if (response.code() != 401) {
                    Toast.makeText(
                        this@MonthlyReportActivity,
                        resources.getString(R.string.something_wrong_with_response), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<MonthListInReportRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Matches exact, case-sensitive English month names. Any other text, including "December",
     * lowercase names or names in another language, returns 12.
     */
    internal fun returnMonthFromString(monthNam: String): Int {
        when(monthNam) {
            "February" -> return 2
            "January" -> return 1;
            "September" -> return 9;
            "May" -> return 5;
            "July" -> return 7;
            "June" -> return 6;
            "October" -> return 10;
            "April" -> return 4;
            "March" -> return 3;
            "November" -> return 11;
            "August" -> return 8;
        }
        return 12
    }


    /**
     * Sends type "1" with the month expanded to yyyyMMddHHmmss bounds: the start date plus 000000
     * and the end date plus 235959, covering the whole month. Only statusCode "200" with a
     * non-empty message counts as success. It sets generateKey and opens the popup in
     * "generateReport" mode. Every other outcome just hides the progress dialog.
     */
    private fun fleetReportDownloadApi() {

        val data= FleetReportRequest.Request.RequestData("1", "${startDateValue}000000","${enddateValue}235959")
        val dataRequest =FleetReportRequest.Request(data)
        val requestModel = FleetReportRequest(dataRequest)
        val json = Gson().toJson(requestModel)
        Log.e("### report request", json)
        val apiService: ApiInterface? = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        val call: Call<MonthReportResponse>? =
            apiService?.getfleetReportUrl(token, "YOUR_SECRET_KEY", deviceId, requestModel)
        call?.enqueue(object : Callback<MonthReportResponse?> {
            override fun onResponse(
                call: Call<MonthReportResponse?>,
                response: Response<MonthReportResponse?>
            ) {

                if (response.isSuccessful) {

                    if (response.body()?.statusCode ==  "200") {


                        try {
                            // The length check runs only after message has been found non-null, so
                            // the !! here never meets null.
                            if (response.body() != null && response.body()?.message!= null && response.body()?.message?.length!! > 0) {
                                val valueDynamic  =response.body()?.message
                                generateKey=1
                                openToastMessagePopupAfterDownloaded("$valueDynamic","generateReport")


                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<MonthReportResponse?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun openToastMessagePopupAfterDownloaded(message: String,anything:String) {
        ProgressDialogUtils.getInstance().hideProgress()
        val dialogSubscribed = Dialog(this)
        dialogSubscribed.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSubscribed.setCancelable(false)
        dialogSubscribed.setContentView(R.layout.dialoginfo)
        dialogSubscribed.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogSubscribed.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            300
        )
        dialogSubscribed.findViewById<AppCompatTextView>(R.id.txt1Info).visibility = View.GONE
        dialogSubscribed.findViewById<AppCompatTextView>(R.id.txtInfo).text = message
        dialogSubscribed.findViewById<AppCompatTextView>(R.id.txt_go_backInfo).setOnClickListener {
            if (anything == "generateReport") {
                rlGenerateReport.visibility=View.VISIBLE

            } else {
                rlGenerateReport.visibility=View.GONE
            }
            dialogSubscribed.dismiss()

        }
        dialogSubscribed.show()
    }
    /**
     * Sends type "2", the month bounds built as in the fleet request, and regNo and chasiNo from
     * the last vehicle pick. A response with responseObject is saved as a PDF. Otherwise the
     * server message is shown, or a no-data text when the message is empty.
     */
    private fun vehicleReportDownloadApi() {
        Log.d("valuessss", "${chasiNo} , $regNo")
        val data= FleetVehicleReportRequest.Request.RequestData("2", "${startDateValue}000000","${enddateValue}235959",regNo,chasiNo)
        Log.e("BottomFilterResponseAct", "2" + Gson().toJson(data) )
        val dataRequest =FleetVehicleReportRequest.Request(data)
        val requestModel = FleetVehicleReportRequest(dataRequest)
        val apiService: ApiInterface? = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        val call: Call<MonthReportResponse>? =
            apiService?.getVehicleReportUrl(token, "YOUR_SECRET_KEY", deviceId, requestModel)
        call?.enqueue(object : Callback<MonthReportResponse?> {
            @SuppressLint("Range")
            override fun onResponse(
                call: Call<MonthReportResponse?>,
                response: Response<MonthReportResponse?>
            ) {

                if (response.isSuccessful) {

                    if (response.body()?.responseObject!= null) {
                        // The template turns a null base64String into the text null before
                        // decoding.
                        pdfUrl= "${response.body()?.responseObject?.base64String}"

                        println("URL_PDF-$pdfUrl")


                        // Set before writeBytesAsPdf, which uses it to start the file name.
                        str = "Monthly_Vehicle_Report_"

                        writeBytesAsPdf(pdfUrl)

                        // Shown after writeBytesAsPdf returns, whatever the outcome.
                        // writeBytesAsPdf reports success or failure with its own toast.
                        openToastMessagePopupAfterDownloaded("Report Generated Successfully","")
                    } else {
                        if (response.body() != null && response.body()?.message!= null && response.body()?.message?.length!! > 0) {
                            response.body()?.message?.let {
                                openToastMessagePopupAfterDownloaded(it,"")
                            }

                        } else {
                            val string =    getString(R.string.no_data_available_reports)
                            openToastMessagePopupAfterDownloaded(string,"")
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<MonthReportResponse?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }
    /**
     * Holds the Base64 text from the last vehicle report response.
     */
    var pdfUrl  =""

    override fun onResume() {
        super.onResume()
    }

    /**
     * Removes every pending refresh run from handler, so no run touches the dialog views after the
     * activity is gone.
     */
    override fun onDestroy() {
        stopPeriodicAPICalls()
        super.onDestroy()
    }


    /**
     * Fills the shared header map and asks ReportsApiManager for the "Monthly Fleet Reports" list,
     * then opens the list dialog with the result. A null response opens nothing, and a failure is
     * only logged.
     */
    private fun getGeneratedReport() {
        val token = "${mPref?.getString(MyConstants.TOKEN,"")}"
        val deviceID = OurServicesActivity.CryptoAES.decrypt("${mPref?.getString(MyConstants.DEVICEID,"")}")
        map["authorization"] = token
        map["deviceId"] = deviceID
        map["secret-key"] ="YOUR_SECRET_KEY"
        map["Content-Type"] ="application/json"
        val requestModel = RequestModalVehicleSummeryReport(
            RequestReportModal(
                RequestReportModalData(
                    "Monthly Fleet Reports",
                    "Monthly Fleet Reports"
                )
            )
        )


        ReportsApiManager.getVehicleSummeryReprot(map, this, requestModel, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                if (response != null) {
                    val model = response as ReportResponseModal
                    val status = model.status
                    reportList = ArrayList()
                    Log.d("TAG", "onSuccess: $response")

                    // responseObject or report may be null. showReportList handles that case by
                    // showing the not-found text.
                    reportList =model.responseObject?.report
                    showReportList(reportList)

                }
            }

            override fun onFailed(error: Throwable) {
                error.message?.let {
                    Log.d("onSuccess: ", it)
                }
            }
        })
    }


    /**
     * Builds a centered, full-width, non-cancelable dialog. It fills the dialog with an adapter
     * that calls back into downloadReport, or shows the not-found text when the list is null or
     * empty. It then starts the 10-second refresh, which runs until the close icon or onDestroy
     * removes all of handler's callbacks. Each opening starts a new refresh chain on the same
     * handler.
     */
    private fun showReportList(reportList: List<Report>?) {
        Log.d("TAG", "showReportList: ${reportList?.size}")
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_download_report)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        if (!reportList.isNullOrEmpty()) {
            val downloadReportAdapter = DownloadReportAdapter(this, reportList, this)
            dialog.llRecyclerView?.layoutManager = LinearLayoutManager(this)
            dialog.llRecyclerView?.itemAnimator = null
            dialog.llRecyclerView?.adapter = downloadReportAdapter
        } else {
           dialog.tvRecordNotFound.visibility = View.VISIBLE
        }
        dialog.window?.attributes = layoutParams
        dialog.ivClose.setOnClickListener {
            stopPeriodicAPICalls()
            dialog.dismiss()
        }
        keyReport = 1
        val recyclerView = dialog.llRecyclerView
        val recordNotFound = dialog.tvRecordNotFound
        val updating = dialog.tvUpdating

        startPeriodicAPICalls(recyclerView, recordNotFound, updating)
        dialog.show()
    }


    /**
     * Created with no arguments during construction, so it runs its posts on the main thread's
     * Looper, where the dialog views may be changed.
     */
    val handler = Handler()
    /**
     * The first run comes 10000 ms after the call, and each run posts itself again, giving
     * refreshes at about 10 s, 20 s, 30 s and so on. Only removeCallbacksAndMessages on handler
     * ends the chain.
     */
    private fun startPeriodicAPICalls(llRecyclerView: RecyclerView, tvRecordNotFound: AppCompatTextView, tvUpdating: AppCompatTextView) {
        val intervalMillis: Long = 10000
        // Refresh the report list and schedule the next refresh
        handler.postDelayed(object : Runnable {
            override fun run() {
                tvUpdating.visibility = View.VISIBLE
                fetchReportData(llRecyclerView, tvRecordNotFound, tvUpdating)
                handler.postDelayed(this, intervalMillis)
            }
        }, intervalMillis)
    }

    /**
     * Header map shared by getGeneratedReport and fetchReportData. Each call overwrites the same
     * four keys before sending.
     */
    var map = HashMap<String, String>()

    /**
     * Sends the same request as getGeneratedReport through getReports. A non-empty list hides the
     * not-found text, swaps in a new adapter and hides the updating text after 1 s. An empty list
     * shows the not-found text and leaves the updating text visible. A failure is only logged, so
     * the updating text also stays visible.
     */
    fun fetchReportData(llRecyclerView:RecyclerView , tvRecordNotFound:AppCompatTextView , tvUpdating: AppCompatTextView) {
        val token = "${mPref?.getString(MyConstants.TOKEN,"")}"
        val deviceID = OurServicesActivity.CryptoAES.decrypt("${mPref?.getString(MyConstants.DEVICEID,"")}")
        map["authorization"] =token
        map["deviceId"] =deviceID
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] ="application/json"
        val requestModel = RequestModalVehicleSummeryReport(RequestReportModal(RequestReportModalData("Monthly Fleet Reports", "Monthly Fleet Reports")))
        ReportsApiManager.getReports(map, requestModel,object :
            APICallBackResult {
            override fun onSuccess(response: Any?) {
                if (response != null) {
                    val model = response as ReportResponseModal
                    val status = model.status
                    reportList = ArrayList()

                    reportList =model.responseObject?.report
                    Log.d("TAG", "onSuccess: ${reportList}")
                    if (!reportList.isNullOrEmpty()) {
                        tvRecordNotFound.visibility =View.GONE
                        Handler().postDelayed({
                            tvUpdating.visibility =View.GONE
                        },1000)
                        val downloadReportAdapter = DownloadReportAdapter(
                            this@MonthlyReportActivity,
                            reportList,
                            this@MonthlyReportActivity
                        )
                        llRecyclerView.layoutManager =
                            LinearLayoutManager(this@MonthlyReportActivity)
                        llRecyclerView.itemAnimator = null
                        llRecyclerView.adapter = downloadReportAdapter
                    } else {
                        tvRecordNotFound.visibility =View.VISIBLE
                    }
                }
            }

            override fun onFailed(error: Throwable) {
                error.message?.let {
                    Log.d("onSuccess: ", it)

                }
            }
        })
    }

    /**
     * Passing null removes every callback and message posted to handler, which covers all refresh
     * chains.
     */
    private fun stopPeriodicAPICalls() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Called by DownloadReportAdapter with a report id and the row's icon and progress views,
     * which are restored whatever the outcome. The body is streamed into writeBytesAsFleetPdf
     * inside use, so it is closed once writing ends. The success dialog appears only when
     * fleetPdfSaved was set during that write.
     */
    override fun downloadReport(id: String, ivImage: ImageView, progress: ProgressBar) {


        val apiService: ApiInterface? = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
        val call: Call<ResponseBody>? = apiService?.downloadReports(mPref?.getString(MyConstants.TOKEN,"") ?: "","YOUR_SECRET_KEY",OurServicesActivity.CryptoAES.decrypt("${mPref?.getString(MyConstants.DEVICEID,"")}"), id)

        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                if (response.isSuccessful) {
                    response.body().use { writeBytesAsFleetPdf(it?.byteStream()) }
                    if (fleetPdfSaved) {
                        dialogSuccessReport()
                    } else {
                        Log.e("downloadReport", "Failed to save report $id")
                    }
                } else {
                    Log.e("downloadReport", "Failed to download report $id")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
        })
    }


    /**
     * Result of the last writeBytesAsFleetPdf call. It is reset to false at the start of each call
     * and read right after it.
     */
    var fleetPdfSaved = false

    /**
     * Names the file with the prefix, the current Unix time in seconds and .pdf. A null stream
     * returns with the flag still false. On Android Q and later it inserts a row into MediaStore
     * Downloads and copies the stream into it. On earlier versions it writes a temporary file in
     * the app's external Downloads directory and then copies it into the public Downloads
     * directory. Any exception is printed and leaves the flag false unless it was already set.
     */
    fun writeBytesAsFleetPdf(inpStr: InputStream?) {
        fleetPdfSaved = false
        try {
            val fileNamePrefix = "Monthly_Fleet_Report_"

            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val fileName = "$fileNamePrefix$timestamp.pdf"
            println("TAG 2: $inpStr")
            inpStr ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                // insert can return null, and then nothing is written and the flag stays false.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let {
                    resolver.openOutputStream(it)?.use { outputStream ->
                        IOUtils.copyStream(inpStr, outputStream)
                        fleetPdfSaved = true
                    }

                }
            } else {
                // createTempFile places random digits between the prefix and the suffix, so the
                // temporary name is the full file name, then digits, then .pdf.
                val outputToFile = File.createTempFile(fileName, ".pdf", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                FileOutputStream(outputToFile).use { outputStream ->
                    IOUtils.copyStream(inpStr, outputStream)
                }

                // Copy the file to the Downloads directory
                val newFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                // java.nio.file.Files exists only from API 26, hence the version check before the
                // copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.copy(outputToFile.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
                }
                fleetPdfSaved = true


            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Decodes with Base64.DEFAULT, then writes the bytes. Before Android Q it writes to a file in
     * the app's own external Downloads directory. From Q on it writes to a MediaStore row in the
     * shared Downloads collection. Invalid Base64 or any I/O error is caught and shows the failure
     * toast instead of the success toast.
     */
    private fun writeBytesAsPdf(pdfString: String) {
        try {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val fileName = "$str$timestamp.pdf"

            val decodedBytes = Base64.decode(pdfString, Base64.DEFAULT)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val directory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val file = File(directory, fileName)
                // The stream is closed only when write and flush succeed. An exception skips
                // close.
                val fos = FileOutputStream(file)
                fos.write(decodedBytes)
                fos.flush()
                fos.close()
            } else {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }

                val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let {
                    contentResolver.openOutputStream(it)?.use { os ->
                        os.write(decodedBytes)
                        os.flush()
                    }
                }
            }

            Toast.makeText(this, "PDF saved to Downloads", Toast.LENGTH_LONG).show()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Failed to save PDF", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows a centered, full-width, non-cancelable success dialog whose button only dismisses it.
     * Any exception while building it is printed and no dialog appears.
     */
    fun dialogSuccessReport() {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_success_report_genrate)
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            dialog.window?.attributes = layoutParams
            dialog.tvTitle.text="Successfully Downloaded!!"
            dialog.btnText.setOnClickListener{
                dialog.dismiss()
            }
            dialog.show()
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Turns two yyyyMMdd strings into "d MMM - d MMM yyyy", with the year only on the end date. A
     * start ending in 0301 and an end ending in 0331 give "1 Mar - 31 Mar" followed by the year,
     * using month abbreviations of the default locale. Any parse failure returns "Invalid Date".
     */
    fun dateRange(startDate: String, endDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("d MMM", Locale.getDefault())
            val outputFormat2 = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

            // Parse the input dates
            val start = inputFormat.parse(startDate)
            val end = inputFormat.parse(endDate)

            // Format the dates to the desired output format
            val formattedStartDate = outputFormat.format(start)
            val formattedEndDate = outputFormat2.format(end)

            // Combine the formatted dates into the desired output
            "$formattedStartDate - $formattedEndDate"
        } catch (e: Exception) {
            // Handle any parsing errors
            e.printStackTrace()
            "Invalid Date"
        }
    }
}
