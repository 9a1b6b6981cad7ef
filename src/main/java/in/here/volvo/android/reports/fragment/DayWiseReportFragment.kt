/*
 * A fragment that builds a day-wise report request from the user's filter selection and lets the
 * user either send that request to a receive-by-email/WhatsApp screen or download the report as a
 * PDF. The download path is a chain: the download button posts the day-wise request, its success
 * fetches the list of generated "Day Wise Report" entries, that list is shown in a dialog, and
 * each row calls back into downloadReport, which saves the file to Downloads. The auth header map,
 * the date window, the filter type and the request model are fragment state shared by these steps,
 * so initView must run before any button is pressed.
 */
package `in`.here.volvo.android.reports.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.IOUtils
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.reports.RecieveOnEmailWhatsAppActivity
import `in`.here.volvo.android.reports.adapter.DownloadReportAdapter
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.requestModal.DeyWiseRequest
import `in`.here.volvo.android.reports.modal.requestModal.DeyWiseRequestData
import `in`.here.volvo.android.reports.modal.requestModal.DeyWiseRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalVehicleSummeryReport
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModalData
import `in`.here.volvo.android.reports.modal.responseModal.Report
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.TooltipWindow
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import okhttp3.ResponseBody

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's callback so that each row of the report list dialog can start its own
 * file download through this fragment.
 */
class DayWiseReportFragment : Fragment(), DownloadReportAdapter.CallbackListener {

    /**
     * Created in onViewCreated, before initView attaches the info button listener that uses it,
     * and dismissed in onDestroy.
     */
    var tipWindow: TooltipWindow? = null
    private var rootView: View? = null
    /**
     * Request headers filled once in initView and passed to both report API calls.
     */
    var map: HashMap<String, String> = HashMap()
    lateinit var mPref: SharedPreferenceUtils
    var valueToShow: String = ""
    /**
     * Filter code sent in the request: 1 by default, and 2, 3, 4 or 6 when the saved filter key is
     * Vehicle, Model, Pilot or SubGroup, ignoring case.
     */
    var type: Int = 1
    var regi: String =""
     var vehicleName: String =""
    var selectedFilter: String =""
    var savedValueData: String =""

    /**
     * Compact day format; a "000000" or "235959" suffix is appended to it when the request
     * timestamps are built.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    var startDateValue: String = ""
    var enddateValue: String = ""
    var download_report_file_name: String = ""
    /**
     * Assigned in initView and replaced by getFilterData; the email button and the day-wise API
     * call both read the latest assignment.
     */
    lateinit var requestModel : DeyWiseRequestModal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipWindow= TooltipWindow(requireContext())
        initView()
    }

    /**
     * Turns a filter bundle into a fresh request model. A missing key gives the text "null",
     * because toString on a null String? returns that word.
     */
    fun getFilterData(filterData: Bundle){
        vehicleName = filterData.getString("savedVehTxt").toString()
        selectedFilter= filterData.getString("savedKey").toString()
        savedValueData= filterData.getString("savedValue").toString()
        // A key matching none of the four names leaves type as it was, so an earlier selection or
        // the default of 1 carries over.
        if (selectedFilter.equals("Vehicle",true)){
            type =2
        }
        else if(selectedFilter.equals("Model",true))
        {
            type =3
        }
        else if(selectedFilter.equals("Pilot",true))
        {
            type =4
        }
        else if(selectedFilter.equals("SubGroup",true))
        {
            type =6
        }

        // For a saved value such as "ABC-Truck", regi becomes "ABC" and valueToShow becomes
        // "Truck". Any text after a second dash is dropped, and a value that starts with a dash
        // gives an empty regi.
        if (savedValueData.contains("-", ignoreCase =  true)){
             var splitVehcName=savedValueData.split("-")
                     regi =splitVehcName[0]?.let {
                        AppFilterHelperMethod.checkNullThenEmpty(it)
                    }.toString()
                    valueToShow= splitVehcName[1]?.let {
                            AppFilterHelperMethod.checkNullThenEmpty(it)
                        }.toString()

        }else{
            valueToShow = savedValueData?.let {
                AppFilterHelperMethod.checkNullThenEmpty(it)
            }.toString()
        }

        enddateValue=filterData.getString("endDate").toString()
        startDateValue=filterData.getString("startDate").toString()

       // The end date is padded to the last second of its day and the start date to the first
       // second, so both whole days fall inside the range.
       val request =  DeyWiseRequest(
           DeyWiseRequestData(
               "${filterData.getString("endDate").toString()}235959", "",true, 1,
               "${filterData.getString("startDate").toString()}000000",
               "", type,valueToShow
           )
       )
        requestModel = DeyWiseRequestModal(request)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =  inflater.inflate(R.layout.fragment_day_wise_report, container, false)
        return rootView
    }
    override fun onDestroy() {
        // Closes an open tooltip so that its popup does not stay on screen after the fragment is
        // gone.
        if (tipWindow!=null){
            if (tipWindow!!.isTooltipShown) tipWindow!!.dismissTooltip()
        }
        super.onDestroy()
    }

    /**
     * Runs from onViewCreated. It resets the dates to the default window and rebuilds requestModel
     * from the current type and valueToShow, so dates set by an earlier getFilterData call are
     * overwritten while its filter choice is kept.
     */
    fun initView(){
        mPref = SharedPreferenceUtils(requireActivity())
        val token = mPref.getString("token", "")
        // The device id is stored encrypted in preferences and is decrypted before it goes into
        // the header.
        val did = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        map["authorization"] = token
        map["deviceId"] = did
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"
        // bindEvent
        ShareUtils(requireActivity()).bindEvent(
            EventDescriptions.Fleet_Monitoring_Reports.getDes(),
            EventModals.Day_Wise_Report.getModal(),mPref
        )
        // Matomo update Event
        MatomoHelperMethod.sendDataToMatomo((requireActivity().application as MatomoApplication),
            requireContext(), "707030", "Fleet Monitoring-Reports", "Day Wise Report")

        // Default window: the end is yesterday and the start is six days before that, which gives
        // seven days counted inclusively.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        enddateValue = dateFormat.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        startDateValue = dateFormat.format(calendar.time)

        // Passes the current request as JSON under "item_data", together with a source tag, so
        // that the next screen can send the same report. The click can only happen after
        // requestModel has been assigned below.
        requireView().findViewById<AppCompatTextView>(R.id.btnRecieveEmail).setOnClickListener{
            val intent =  Intent(requireActivity(), RecieveOnEmailWhatsAppActivity::class.java)
            val bundle: Bundle?
            if (requestModel != null) {
                val modelJsonString = Gson().toJson(requestModel)
                bundle =  Bundle()
                bundle.putString("item_data",modelJsonString)
                intent.putExtra("isComeFrom","DayWiseReport")
                intent.putExtras(bundle)
            }
            requireActivity().startActivity(intent)
        }
        val request =  DeyWiseRequest(
            DeyWiseRequestData(
                "${enddateValue}235959", "",true, 1,
                "${startDateValue}000000",
                "", type,valueToShow
            )
        )
        requestModel = DeyWiseRequestModal(request)
        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadPDF).setOnClickListener{
            // The file name joins the decrypted customer name with the readable date range; if
            // parsing fails, the text "Invalid Date" becomes part of the name.
            download_report_file_name = "Day_Wise_Report_${OurServicesActivity.CryptoAES.decrypt(mPref.getString("CUSTOMER_NAME", ""))} ${dateRange("$startDateValue","$enddateValue")}"
            Log.d("TAG", "initView: $requestModel")
            getDayWiseFilter()
        }

        requireView().findViewById<AppCompatImageView>(R.id.info_legacy).setOnClickListener {
            tipWindow!!.showToolTip(requireView().findViewById<AppCompatImageView>(R.id.info_legacy)!!)
        }
    }


    /**
     * Both inputs are parsed as yyyyMMdd. The start is printed as day and short month and the end
     * as day, short month and year, joined by " - ". Any parse error is caught and turned into
     * "Invalid Date".
     */
    fun dateRange(startDate: String, endDate: String): String {
        return try {
            val inputFormatStart = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormatStart = SimpleDateFormat("d MMM", Locale.getDefault()) // Start date format without year
            val startDateObj = inputFormatStart.parse(startDate)

            val inputFormatEnd = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormatEnd = SimpleDateFormat("d MMM yyyy", Locale.getDefault()) // End date format with year
            val endDateObj = inputFormatEnd.parse(endDate)

            "${outputFormatStart.format(startDateObj)} - ${outputFormatEnd.format(endDateObj)}" // Append year only once
        } catch (e: Exception) {
            e.printStackTrace()
            "Invalid Date"
        }
    }


    private fun getDayWiseFilter() {
        // Posts the day-wise request. Any non-null response moves on to fetching the report list;
        // the status is only logged and is not checked.
        ReportsApiManager.getDayWiseFilter( map, requireContext(), requestModel, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                response?.let {
                    val reportResp = it as ReportResponseModal
                    val responseData = reportResp.status
                    Log.d("TAG", "onSuccess: $responseData")
                    getReport()
                }
            }
            override fun onFailed(error: Throwable) {
                error.message?.let { Log.d("onSuccess: ", it) }
                // isAdded guards the resources lookup, because the callback can arrive after the
                // fragment has left its activity.
                if (isAdded) openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
            }
        } )
    }


    /**
     * Second step of the chain: it asks for the generated reports by name and opens the list
     * dialog with the result, which may be null.
     */
    private fun getReport() {
        // This local requestModel hides the fragment's field of the same name; it is a different
        // request type used only for the list call.
        val requestModel = RequestModalVehicleSummeryReport(RequestReportModal(
            RequestReportModalData("Day Wise Report", "Day Wise Report"))
        )
        ReportsApiManager.getVehicleSummeryReprot( map, requireContext(), requestModel, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                response?.let {
                    val reportResp = it as ReportResponseModal
                    val responseData = reportResp.status
                    Log.d("TAG", "onSuccess: $it")
                    val lstreport=reportResp.responseObject
                    // A missing responseObject passes null, which the dialog shows as "not found".
                    showReportList(lstreport?.report)
                }
            }
            override fun onFailed(error: Throwable) {
                error.message?.let { Log.d("onSuccess: ", it) }
                if (isAdded) openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
            }
        } )
    }

    /**
     * Confirmation shown after a row's file has been written. It cannot be cancelled by the back
     * button and closes only through its button.
     */
    fun dialogSuccessReport() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_success_report_genrate)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        val tvtitle: AppCompatTextView = dialog.findViewById(R.id.tvTitle)
        tvtitle.text = "Successfully Downloaded!!"
        val btnClose = dialog.findViewById<LinearLayout>(R.id.btnText)
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * The dialog is not cancellable, so it closes only through the close icon. Passing this
     * fragment to the adapter routes each row's download back here.
     */
    private fun showReportList(lstReport : List<Report>?) {
        Log.d("TAG", "showReportList: ${lstReport?.size}")
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_download_report)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        // A null or empty list leaves the recycler without an adapter and shows the not-found
        // text instead.
        if (!lstReport.isNullOrEmpty()) {
            val doListAdapter =
                DownloadReportAdapter(requireActivity(), lstReport, this)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.layoutManager =
                LinearLayoutManager(activity)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.itemAnimator = null
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.adapter = doListAdapter
        }else{
            dialog.findViewById<View>(R.id.tvRecordNotFound).visibility = View.VISIBLE
        }
        dialog.window!!.attributes = lp

        val btnClose: ImageView = dialog.findViewById(R.id.ivClose)
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Called by the adapter for a single row. The row's icon and spinner are restored on every
     * HTTP response, before the outcome is checked, and on a failure.
     */
    override fun downloadReport(jobCardNumber: String, ivImage: ImageView, progress: ProgressBar) {
        // Builds its own Retrofit call with the same token and device id as the shared header map,
        // with the row's number as the report key.
        val apiClient = ApiClient.getApiClientFleet()
        val apiInterface = apiClient!!.create(ApiInterface::class.java)
        val token = mPref.getString("token", "")
        val did = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        val modelCall = apiInterface.downloadReports(token,"YOUR_SECRET_KEY",did,jobCardNumber)
        modelCall!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                // The global progress dialog is hidden on every response, including error codes,
                // before the result is looked at.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    // use closes the response body once the copy ends, even if it throws. A null
                    // body still calls writeBytesAsPdf with null, which creates an empty file, and
                    // the success dialog is shown either way.
                    response.body().use { writeBytesAsPdf(it?.byteStream()) }
                    dialogSuccessReport()
                } else if (response.code() == 401) {
                    // A 401 means the session token was rejected, so the user is shown the
                    // session-expired prompt instead of the generic error.
                    CommonMethods.dialogtokenPopup(requireActivity(),mPref, getString(R.string.invalid_session_expired_people_login_again))
                }else{
                    val msg = resources.getString(R.string.something_wrong_with_response)
                    openToastMessagePopup(msg)
                }
            }

            // Restores the row as onResponse does, and hides the fragment's own progress bar too.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                ProgressDialogUtils.getInstance().hideProgress()
                requireView().findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                CommonMethods.openToastMessagePopup(requireActivity(), t.message ?: resources.getString(R.string.something_wrong_with_response))
            }
        })
    }

    // Writes the stream to a temp file, then copies it into the public Downloads folder
    fun writeBytesAsPdf(stream: InputStream?) {
        // getContext() may be null once the fragment is detached; File.createTempFile then falls
        // back to the default temp directory.
        val dir=getContext()?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The timestamp in the prefix keeps temp names apart between downloads; the name the user
        // sees is set only on the final copy.
        val pdf:File=File.createTempFile("my_file" + System.currentTimeMillis(), ".pdf", dir)
        FileOutputStream(pdf).use { os -> stream?.let { IOUtils.copyStream(it, os) } }
        val myFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "${download_report_file_name}.pdf")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // REPLACE_EXISTING means that downloading the same report again for the same customer
            // and range overwrites the earlier file. Below API level O the copy is skipped and the
            // PDF stays only in the temp file.
            Files.copy(pdf.toPath(), myFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }

    /**
     * Reuses the date dialog layout as a full-screen message box: the secondary text is hidden and
     * the message goes into the heading.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false) // This will prevent the dialog from closing when back button is clicked
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fills the whole window over a transparent background, so the layout itself decides where
        // the message card sits.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val tvmessage = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        tvmessage.visibility = View.GONE
        val tvHeading = dialog.findViewById<AppCompatTextView>(R.id.txt)
        tvHeading.text = message
        val btGoBack = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        btGoBack.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
