/*
 * Shows the closed job-card service history for the chassis number passed in the launching intent,
 * loaded over Retrofit into a RecyclerView, and saves service invoices as PDF files. onCreate sets
 * up the header, the notification count, a chip row that starts with a "Lifetime" chip, and the
 * bottom navigation, then calls init. init reads the token and the decrypted device id and
 * requests the lifetime history. That response also collects distinct service types and dealer
 * names, which openFilters hands to a bottom sheet; the sheet calls back applyFilters, which
 * rewrites the chips and reissues the request through callApiForFilter. jobHeaderpojo holds the
 * latest list call so a newer filter request or onDestroy can cancel it.
 */
package `in`.here.volvo.android.servicehistory

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterLastService
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseJobCardHeader
import `in`.here.volvo.android.model.ResponseServiceHistoryNew
import `in`.here.volvo.android.servicehistory.filter.BottomFilterServiceHistory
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
import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The filter bottom sheet and the list adapter both receive this instance, so applyFilters and
 * downloadInvoice run as callbacks from those components.
 */
class LastServicesActivity : VECVBaseLocaleActivity(), AdapterLastService.DownloadInvoice,
    BottomFilterServiceHistory.FilterListener {

    /**
     * Set to this in onCreate before init starts any request; apiJobCardHeader dereferences it
     * with !! when it builds the adapter.
     */
    var activity: Activity? = null
    /**
     * Assigned in init; the 401 branch of apiJobCardHeader dereferences it with !!, while the
     * other handlers skip the popup when it is null.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * The latest history request. onDestroy cancels it, and callApiForFilter cancels it before
     * starting a new one; apiJobCardHeader only overwrites it.
     */
    var jobHeaderpojo: Call<ResponseServiceHistoryNew>? = null
    var enroll = false
    var chassisNo: String? = null
    var token = ""
    /**
     * Sent unchanged as the secret argument of every request in this class.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var count = ""
    /**
     * Replaced with a new sheet on every openFilters call.
     */
    private var mSearchBottomSheetFragment: BottomFilterServiceHistory? = null
    /**
     * Taken from the intent extra of the same name and forwarded when the bell icon opens
     * BellIconInitActivity.
     */
    var countvalue: Int = 0
    /**
     * Passed to the filter sheet as its tab index.
     */
    private var mSelectedFilterTab: Int = 0
    /**
     * Records the tab index reported by the last applyFilters call.
     */
    var selectedTab = 0

    // Filter related variables
    var serviceTypeList = ArrayList<String>()
    /**
     * Holds the distinct service types from the lifetime load and is given to the filter sheet as
     * its choices.
     */
    var serviceTypeListNew: List<String> = ArrayList()
    /**
     * Raw dealer names, one per job card, refilled on each lifetime load.
     */
    var dealerNameList = ArrayList<String>()
    /**
     * The distinct form of dealerNameList that the filter sheet receives.
     */
    var dealerNameListNew: List<String> = ArrayList()
    /**
     * One Bundle that is reused for the whole activity. init seeds it and applyFilters overwrites
     * it, and each new filter sheet receives it.
     */
    val filterData: Bundle = bundleOf()

    /**
     * 5 lies outside the 0..4 range that callApiForFilter maps to a searchBy field, so this
     * default adds no search fields to a request.
     */
    var searchType: Int? = 5
    var searchValue: String? = ""
    var duration: String = ""
    var durationType: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var deviceId = ""
    /**
     * Path of the last saved invoice, or empty when writing failed.
     */
    var url = ""

    /**
     * The view setup runs before init so that the chip row, listeners and bottom bar exist before
     * any request is made. Because everything is in one try block, an exception at any step skips
     * all the steps after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_last_services)
            homestatus()
            enroll = SharedPreferenceUtils(this@LastServicesActivity).getBoolean(MyConstants.ENROLLSTATUS, false)
            findViewById<AppCompatTextView>(R.id.tvHeader).text=resources.getString(R.string.service_history)
            // Copies the shared notification count once at creation; it is not refreshed while
            // this screen stays open.
            count = MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).text =count
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            activity = this@LastServicesActivity
            // The chip row is styled before the first chip is added below.
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setTheme(-1)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderWidth(0f)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderColor(resources.getColor(R.color.white_color))
            val font = ResourcesCompat.getFont(this@LastServicesActivity, R.font.montserrat_bold)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagTypeface(font)

            // Position 0 always holds the duration chip; applyFilters replaces it and uses
            // position 1 for the search-value chip.
            addChipToGroup("Lifetime",0)

            manageFilter()

            // Initialize bottom navigation
            setupBottomNavigationControls(findViewById(R.id.bottomView), this@LastServicesActivity, intent)
            setBottomView()

            // Setup click listeners
            viewInitialization()
            // Runs last, so the back and bell listeners are in place even if loading fails inside
            // init.
            init()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // The call is cancelled before super. Retrofit then reports it through onFailure, where
        // the isCanceled check suppresses the toast.
        jobHeaderpojo?.cancel()
        super.onDestroy()
    }

    /**
     * Shows the bottom bar variant that has a Home item, greys the Home icon and tints the Our
     * Services icon and label with the primary dark colour.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this@LastServicesActivity, R.color.colorPrimaryDark),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        } catch (e: Exception) {
        }
    }

    private fun viewInitialization() {
        try {
            // Back goes through onBackPressed, so any back handling in the base class still
            // applies.
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { this@LastServicesActivity.onBackPressed() }
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val i = Intent(this@LastServicesActivity, BellIconInitActivity::class.java)
                i.putExtra("countvalue", countvalue)
                startActivity(i)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the session token, the "chassyNo" intent extra and the stored device id. When the
     * chassis number is null or empty, no request is made and the filter button gets no listener.
     */
    private fun init() {
        try {
            mPref = SharedPreferenceUtils(this)
            ShareUtils(this).bindEvent(EventDescriptions.Aftermarket_Service_History.des, EventModals.Service_History.modal, mPref)
            token = mPref?.getString("token", "").toString()
            chassisNo = intent.getStringExtra("chassyNo")
            // The stored device id is decrypted once here and then sent with every request from
            // this screen.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "").toString())
            if (!chassisNo.isNullOrEmpty()) {
                // Each branch of the response handlers hides this progress dialog, and so does the
                // early return for an empty token.
                ProgressDialogUtils.getInstance().showProgress(this@LastServicesActivity, false)
                // Default values are stored so the first filter sheet opened receives a complete
                // bundle; a null searchType is stored as 0.
                filterData.putInt("searchType", searchType ?: 0)
                filterData.putString("searchValue", searchValue ?: "")
                filterData.putString("duration", duration)
                filterData.putString("durationType", durationType)
                filterData.putString("startDate", startDate)
                filterData.putString("endDate", endDate)
                // The initial request always asks for the lifetime history, whatever filterData
                // holds.
                apiJobCardHeader(token, secretkey, chassisNo ?: "")
                // openFilters reads serviceTypeListNew and dealerNameListNew at tap time, so a tap
                // before the first response arrives passes empty lists.
                findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
                    openFilters(chassisNo ?: "")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a fresh, cancelable sheet on each tap with the current option lists and filterData,
     * and shows it under the tag "searchBy".
     */
    private fun openFilters(chassyNo: String) {
        try {
            mSearchBottomSheetFragment = BottomFilterServiceHistory.newInstance(
                this@LastServicesActivity,
                mSelectedFilterTab, serviceTypeListNew, chassyNo,dealerNameListNew, filterData
            )
            mSearchBottomSheetFragment?.isCancelable = true
            mSearchBottomSheetFragment?.show(supportFragmentManager, "searchBy")
        } catch (ex: Exception) {
        }
    }

    /**
     * An empty token hides the progress dialog and returns without a request. Otherwise it sends
     * {"request":{"requestData":{...}}} with type "lifetime", export false, and empty searchBy and
     * partDescription.
     */
    private fun apiJobCardHeader(
        token: String, secretkey: String, chassyNo: String
    ) {
        try {
            if (token.isEmpty()) {
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }
            val requestDataObj = JsonObject()
            requestDataObj.addProperty("chassisNo", chassyNo)
            requestDataObj.addProperty("type", "lifetime")
            requestDataObj.addProperty("serviceHistoryExport", false)
            requestDataObj.addProperty("searchBy", "")
            requestDataObj.addProperty("partDescription", "")
            val requestObj = JsonObject()
            requestObj.add("requestData", requestDataObj)
            val request= JsonObject()
            request.add("request", requestObj)
            // The nested object is serialised and parsed again with JsonParser before it is sent.
            val jsonRequest = JsonParser().parse(request.toString()).asJsonObject
            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call = apiInterface?.ServiceHistoryJobCardHeader(deviceId, token, secretkey, jsonRequest)
            // Stored so onDestroy and a later filter request can cancel this call.
            jobHeaderpojo = call
            call?.enqueue(object : Callback<ResponseServiceHistoryNew?> {
                override fun onResponse(
                    call: Call<ResponseServiceHistoryNew?>, response: Response<ResponseServiceHistoryNew?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val serviceHistory = response.body()
                            // A body with no responseObject shows the no-service view, pops up the
                            // server message and hides the list.
                            if (serviceHistory?.responseObject == null) {
                                findViewById<RelativeLayout>(R.id.tvnoservice).visibility = View.VISIBLE
                                showMessagePopupWithAlert(serviceHistory?.message.toString(), this@LastServicesActivity)
                                findViewById<RecyclerView>(R.id.rvlastService).visibility = View.GONE
                            } else {
                                // The null responseObject case has already been handled in the
                                // branch above.
                                val closedJobCardHeaderResult = serviceHistory.responseObject!!.closedJobCardHeaderResult
                                if (!closedJobCardHeaderResult.isNullOrEmpty()) {
                                    findViewById<RecyclerView>(R.id.rvlastService).isNestedScrollingEnabled = false
                                    findViewById<RelativeLayout>(R.id.tvnoservice).visibility = View.GONE
                                    // Both lists are cleared first, so a repeated load does not
                                    // pile up entries. distinct keeps the first-seen order; for
                                    // example, service types ["Paid", "Free", "Paid"] become
                                    // ["Paid", "Free"].
                                    serviceTypeList.clear()
                                    dealerNameList.clear()
                                    for (result in closedJobCardHeaderResult) {
                                        serviceTypeList.add(result.ordertypedescription)
                                        dealerNameList.add(result.dealerName)
                                    }
                                    serviceTypeListNew = serviceTypeList.distinct()
                                    dealerNameListNew = dealerNameList.distinct()
                                    findViewById<RecyclerView>(R.id.rvlastService).visibility = View.VISIBLE
                                    // The adapter receives this activity both as its context and
                                    // as its DownloadInvoice listener.
                                    findViewById<RecyclerView>(R.id.rvlastService).adapter =
                                        AdapterLastService(this@LastServicesActivity, activity!!,
                                            closedJobCardHeaderResult, this@LastServicesActivity)
                                } else {
                                    findViewById<RelativeLayout>(R.id.tvnoservice).visibility = View.VISIBLE
                                    showMessagePopupWithAlert(serviceHistory.message.toString(), this@LastServicesActivity)
                                    findViewById<RecyclerView>(R.id.rvlastService).visibility = View.GONE
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session-expired popup. Any other code reads the
                            // error body once with string(), parses it as ErrorResponse with Gson,
                            // and shows a popup only when the resulting message is not blank.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(this@LastServicesActivity, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            } else {
                                var message = ""
                                val errorReader = response.errorBody()?.string()
                                if (!errorReader.isNullOrEmpty()) {
                                    message = Gson().fromJson(errorReader, ErrorResponse::class.java).message.toString()
                                }
                                if (message.isNotBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }

                // The toast appears only for real failures; a call cancelled by onDestroy just
                // hides the progress dialog.
                override fun onFailure(call: Call<ResponseServiceHistoryNew?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (!call.isCanceled) Toast.makeText(this@LastServicesActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a full-screen dialog with a transparent background that cannot be cancelled and closes
     * only through its go-back text, then sends the same tracker code that onResume sends.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val d = Dialog(this@LastServicesActivity)
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
            d.setCancelable(false)
            d.setContentView(R.layout.dialogdate)
            d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            d.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            d.findViewById<AppCompatTextView>(R.id.txt).text = message
            d.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { d.dismiss() }
            d.show()
            VehicleUsageTrackerAPI("401090")
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The tracker code is sent on every resume, including the first one after onCreate.
            VehicleUsageTrackerAPI("401090")
        } catch (e: Exception) {
        }
    }

    /**
     * The id is used both as the request parameter and as the file name. A missing body, missing
     * responseObject or empty base64String shows the no-invoice popup. Otherwise the decoded PDF
     * is written to the Download folder and a success popup follows after a delay.
     */
    override fun downloadInvoice(id: String) {
        try {
            // The progress dialog is reached through getProgressDialog() here, while every branch
            // below hides it through getInstance().
            ProgressDialogUtils.getProgressDialog()?.showProgress(this@LastServicesActivity,false)
            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val invoiceCall = apiInterface?.downloadServiceInvoice(token,secretkey,deviceId, id)
            invoiceCall?.enqueue(object : Callback<ResponseJobCardHeader?> {
                override fun onResponse(call: Call<ResponseJobCardHeader?>, response: Response<ResponseJobCardHeader?>) {
                    try {
                        if (response.isSuccessful) {
                            val invoiceResponse = response.body()
                            // Any of the three missing values leads to the same no-invoice popup.
                            if (invoiceResponse == null || invoiceResponse.responseObject == null|| invoiceResponse.responseObject.base64String.isNullOrEmpty()) {
                                ProgressDialogUtils.getInstance().hideProgress()
                                val noinvoiceFound = resources.getString(R.string.no_invoice_found)
                                openToastMessagePopup(noinvoiceFound)
                            } else {
                                val base64String = invoiceResponse.responseObject.base64String
                                // Save the PDF to local storage
                                url =getFileFromBase64AndSaveInSDCard(base64String, id, "pdf")
                                // A failed write hides the progress dialog and returns without any
                                // message.
                                if (url.isEmpty()) {
                                    ProgressDialogUtils.getInstance().hideProgress()
                                    return
                                }
                                // Handler() binds to the looper of the current thread; Retrofit
                                // delivers Android callbacks on the main thread, so the delayed
                                // popup runs there.
                                val handler = Handler()
                                // The dialog stays up for 5000 ms after the write and then shows,
                                // for id "A1", the service-invoice text followed by " A1." and the
                                // success text.
                                handler.postDelayed({
                                    ProgressDialogUtils.getInstance().hideProgress()
                                    openToastMessagePopup(resources.getString(R.string.service_invoice)+" "+id+"."+resources.getString(
                                        R.string.message_on_success_pdf_download))
                                }, 5000)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session popup only when mPref is set. A null message
                            // in a parsed error body becomes "Unknown error occurred".
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@LastServicesActivity, it, getString(R.string.invalid_session_expired_people_login_again))
                                }
                            } else {
                                var message = ""
                                val errorReader = response.errorBody()?.string()
                                if (!errorReader.isNullOrEmpty()) {
                                    message = Gson().fromJson(errorReader, ErrorResponse::class.java).message ?: "Unknown error occurred"
                                }
                                if (message.isNotBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                }

                // A network failure only hides the progress dialog; no message is shown.
                override fun onFailure(call: Call<ResponseJobCardHeader?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ProgressDialogUtils.getInstance().hideProgress()
        }
    }

    /**
     * Decodes with Base64.DEFAULT and overwrites any existing file at the target, since
     * append is false. The return value is the path alone, or empty if writing fails; the success
     * flag stays inside gst and is not returned.
     */
    fun getFileFromBase64AndSaveInSDCard(base64: String?, filename: String, extension: String): String {
        // gst records the status and the path, but only the path leaves this method.
        val gst = GetFilePathAndStatus()
        try {
            // A null input writes nothing yet still returns the computed path; downloadInvoice
            // calls this only after checking that the string is not empty.
            if (base64 != null) {
                val pdfAsBytes = Base64.decode(base64, Base64.DEFAULT)
                // use closes the stream even if write or flush throws; getReportPath is called
                // again below for the returned path and creates the folder again if needed.
                FileOutputStream(getReportPath(filename, extension), false).use { myos ->
                    myos.write(pdfAsBytes)
                    myos.flush()
                }
                gst.filStatus = true
                gst.filePath = getReportPath(filename, extension)
                return gst.filePath ?: ""
            } else {
                gst.filStatus = false
                gst.filePath = getReportPath(filename, extension)
                return gst.filePath ?: ""
            }
        } catch (e: IOException) {
            gst.filStatus = false
            gst.filePath = getReportPath(filename, extension)
            // On a write error the path is still stored in gst, but an empty string is returned,
            // which downloadInvoice checks for.
            return ""
        }
    }

    /**
     * Builds <external storage>/Download/<filename>.<extension> and creates the folder when it is
     * absent; for example, "A1" and "pdf" give .../Download/A1.pdf, so downloading the same id
     * again overwrites that file.
     */
    private fun getReportPath(filename: String, extension: String): String {
        val file = File(Environment.getExternalStorageDirectory().path, "Download")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/" + filename + "." + extension
    }

    class GetFilePathAndStatus {
        var filStatus = false
        var filePath: String? = null
        @JvmName("setFilStatusFn") fun setFilStatus(value: Boolean) { filStatus = value }
        @JvmName("setFilePathFn") fun setFilePath(value: String?) { filePath = value }
    }

    /**
     * Rebuilds the chips and then reloads the list. Position 0 shows the duration, or "Lifetime"
     * when it is empty; position 1 shows the search value. For example, with two chips and
     * searchValue "oil", chip 1 is removed and "oil" is inserted in its place.
     */
    override fun applyFilters(
        searchType: Int?,
        searchValue: String?,
        duration: String,
        durationType: String,
        startDate: String,
        endDate: String,
        selectedTab: Int
    ) {
        try {
            // The duration chip is always removed and added again, so position 0 stays occupied
            // before position 1 is used.
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
            if (duration.isEmpty()){
                addChipToGroup("Lifetime",0)
            }else{
                addChipToGroup(duration,0)
            }

            if (!searchValue.isNullOrEmpty()) {
                // A child count of 2 means a search chip already exists at position 1.
                if (findViewById<TagContainerLayout>(R.id.filter_chip_group).childCount == 2) {
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                    addChipToGroup(searchValue, 1)
                } else {
                    addChipToGroup(searchValue, 1)
                }
            } else {
                if (findViewById<TagContainerLayout>(R.id.filter_chip_group).childCount == 2) {
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
                }
            }
            this.searchType = searchType
            this.searchValue = searchValue
            this.duration = duration
            this.startDate = startDate
            this.endDate = endDate
            this.selectedTab = selectedTab

            // Store filter data for future reference
            filterData.putInt("searchType", searchType ?: 0)
            filterData.putString("searchValue", searchValue)
            filterData.putString("duration", duration)
            filterData.putString("durationType", durationType)
            filterData.putString("startDate", startDate)
            filterData.putString("endDate", endDate)

            // Call API with filter parameters
            callApiForFilter(searchType, searchValue, duration, durationType, startDate, endDate, selectedTab)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No progress dialog is shown for this request, but its handlers still call hideProgress. The
     * body keeps the {"request":{"requestData":{...}}} shape of the initial load.
     */
    private fun callApiForFilter(
        searchType: Int?, searchValue: String?, duration: String, durationType: String, startDate: String, endDate: String, selectedTab: Int
    ) {
        try {
            // Convert filter values to request format
            val requestDataObj = JsonObject()
            requestDataObj.addProperty("chassisNo", chassisNo)
            // An empty durationType becomes "lifetime"; any other value is sent as it stands.
            val requestType = if (durationType.isEmpty()) "lifetime" else durationType
            requestDataObj.addProperty("type", requestType)

            // Add start and end dates for specific date or month range filters
            if (requestType == "specificDate" || requestType == "monthRange") {
                requestDataObj.addProperty("startDate", startDate)
                requestDataObj.addProperty("endDate", endDate)
            }

            // Add service history export flag
            requestDataObj.addProperty("serviceHistoryExport", false)

            // Search by parameters
            if (searchType != null) {
                // Only types 0 to 4 add fields, so the else branch of the when never runs. For
                // example, searchType 2 with "X" sends searchBy "invoiceNo" and invoiceNo "X". A
                // null type or 5 sends no searchBy at all, unlike the initial load, which sends it
                // empty.
                if (searchType>=0 && searchType<=4) {
                    val searchByType = when (searchType) {
                        0 -> "serviceType"
                        1 -> "jobCardNo"
                        2 -> "invoiceNo"
                        3 -> "partDescription"
                        4 -> "dealerName"
                        else -> "serviceType"
                    }
                    requestDataObj.addProperty("searchBy", searchByType)

                    // When search type is specified, add the search value
                    searchValue?.let { value ->
                        when (searchType) {
                            0 -> requestDataObj.addProperty("serviceType", value)
                            1 -> requestDataObj.addProperty("jobCardNo", value)
                            2 -> requestDataObj.addProperty("invoiceNo", value)
                            3 -> requestDataObj.addProperty("partDescription", value)
                            4 -> requestDataObj.addProperty("dealerName", value)
                        }
                    }
                }

            }

            val requestObj = JsonObject()
            requestObj.add("requestData", requestDataObj)
            val request= JsonObject()
            request.add("request", requestObj)

            // Make API call
            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call = apiInterface?.ServiceHistoryJobCardHeader(deviceId, token, secretkey, request)
            // The earlier call is cancelled before the new one is stored, so a late response from
            // a previous filter cannot replace this result; the cancelled call's onFailure only
            // hides the progress dialog.
            jobHeaderpojo?.cancel()
            jobHeaderpojo = call

            call?.enqueue(object : Callback<ResponseServiceHistoryNew?> {
                override fun onResponse(call: Call<ResponseServiceHistoryNew?>, response: Response<ResponseServiceHistoryNew?>) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val serviceHistory = response?.body()

                            // Process filtered data
                            serviceHistory?.responseObject?.closedJobCardHeaderResult?.let { closedJobs ->

                                if (closedJobs.isNotEmpty()) {
                                    findViewById<RecyclerView>(R.id.rvlastService).isNestedScrollingEnabled = false
                                    findViewById<RelativeLayout>(R.id.tvnoservice).visibility = View.GONE

                                    // Update service type list for future filters
                                    serviceTypeList.clear()
                                    serviceTypeList.addAll(closedJobs.map { it.ordertypedescription })

                                    // Update the RecyclerView with form data
                                    findViewById<RecyclerView>(R.id.rvlastService).visibility = View.VISIBLE
                                    // If activity is null, the adapter is set to null and the list
                                    // is left empty.
                                    findViewById<RecyclerView>(R.id.rvlastService).adapter = activity?.let { activity ->
                                        AdapterLastService(
                                            this@LastServicesActivity,
                                            activity,
                                            closedJobs,
                                            this@LastServicesActivity
                                        )
                                    }
                                }else{
                                    showMessagePopupWithAlert(response?.body()?.message.toString(), this@LastServicesActivity)
                                    findViewById<RecyclerView>(R.id.rvlastService).visibility = View.GONE
                                }
                            } ?: run {
                                showMessagePopupWithAlert(response?.body()?.message.toString(), this@LastServicesActivity)
                                findViewById<RecyclerView>(R.id.rvlastService).visibility = View.GONE
                            }

                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Same error handling as downloadInvoice: the session popup appears
                            // only when mPref is set, and other codes show the parsed message or
                            // "Unknown error occurred".
                            if (response.code() == 401) {
                                mPref?.let {
                                    CommonMethods.dialogtokenPopup(this@LastServicesActivity, it, getString(R.string.invalid_session_expired_people_login_again))
                                }
                            } else {
                                var message = ""
                                val errorReader = response.errorBody()?.string()
                                if (!errorReader.isNullOrEmpty()) {
                                    message = Gson().fromJson(errorReader, ErrorResponse::class.java).message ?: "Unknown error occurred"
                                }
                                if (message.isNotBlank()) {
                                    openToastMessagePopup(message)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }

                // Also reached when the call is cancelled by a newer filter request or by
                // onDestroy; it only hides the progress dialog.
                override fun onFailure(call: Call<ResponseServiceHistoryNew?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resetFilters() {
    }

    override fun setFilterTypeDurationSearchBy(type: Int) {
    }

    /**
     * Shows the results_are_as text through the inherited showMessagePopup.
     */
    override fun infoDialog() {
        try {
            val info = resources.getString(R.string.results_are_as)
            showMessagePopup(info, this@LastServicesActivity)
        } catch (ex: Exception) {
        }
    }

    /**
     * Inserts the text as a chip at the given position. Callers use position 0 for the duration
     * and position 1 for the search value, and any exception from addTag is caught here.
     */
    private fun addChipToGroup(txt: String,pos:Int) {
        try {
            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(txt,pos)
        } catch (ex: Exception) {
        }
    }

    private fun manageFilter() {
    }
}
