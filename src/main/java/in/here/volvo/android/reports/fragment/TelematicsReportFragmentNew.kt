/*
 * Builds a telematics report request from date and filter state, asks the server to generate a
 * PDF, then shows a dialog listing generated reports that refreshes itself until closed, and saves
 * a chosen report into the device's Downloads folder. onViewCreated runs iniT and then onClick;
 * iniT fills the shared header map and a default request, and getFilterData, called from outside,
 * rebuilds that request from a filter Bundle. A PDF click flows through downloadPDFTelematics,
 * getTelematicSummaryReport and showReportList, which starts a 10-second polling chain on handler
 * through fetchReportData. The adapter calls back downloadReport, which writes the file with
 * writeBytesAsPdf and then shows dialogSuccessReport.
 */
package `in`.here.volvo.android.reports.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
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
import `in`.here.volvo.android.reports.modal.RequestTelematicsReport
import `in`.here.volvo.android.reports.modal.ResponseTelematicsReports
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalVehicleSummeryReport
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModalData
import `in`.here.volvo.android.reports.modal.responseModal.Report
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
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
 * Implements DownloadReportAdapter.CallbackListener so that every adapter created here can route a
 * row's download request back to downloadReport on this fragment.
 */
class TelematicsReportFragmentNew: Fragment(), DownloadReportAdapter.CallbackListener {

    /**
     * Holds the request headers shared by every ReportsApiManager call. iniT fills it, and
     * fetchReportData refills it from preferences before each poll.
     */
    var map: HashMap<String, String> = HashMap()
    lateinit var mPref: SharedPreferenceUtils
    var valueToShow = ""
    /**
     * Holds the filter code sent in the request. It is 1 until getFilterData maps a filter key to
     * 2, 3, 4 or 6, or maps a subscription name to 8, 9, 10, or to 0 for an unknown name.
     */
    var type = 1
    /**
     * Holds the text before the first "-" of the saved filter value. It is sent only when type is
     * 2.
     */
    var regi = ""
    var vehicleName = ""
    var selectedFilter = ""
    var savedValueData = ""
    /**
     * Dates are kept as yyyyMMdd strings. Request builders append "000000" to the start and
     * "235959" to the end, so the range covers whole days.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * iniT assigns this before onClick installs the listeners, so the email button never reads it
     * uninitialised.
     */
    lateinit var requestModel: RequestTelematicsReport
    var startDateValue = ""
    var endDateValue = ""
    /**
     * Set on every PDF click and read later by writeBytesAsPdf. Any report downloaded from the
     * dialog is therefore named after the most recent click.
     */
    var download_report_file_name = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_telematics_report2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // iniT must come first because the click handlers read mPref, map and requestModel.
        iniT()
        onClick()
    }

    override fun onDestroyView() {
        // Clears pending poll runnables so that no scheduled fetch runs against the dialog's views
        // once the fragment's view is gone.
        stopPeriodicAPICalls()
        super.onDestroyView()
    }

    private fun iniT() {
        mPref = SharedPreferenceUtils(requireActivity())
        MatomoHelperMethod.sendDataToMatomo((requireActivity().application as MatomoApplication), requireContext(), "707060", "Fleet Monitoring-Reports", "Telematics Report")

        val tokenValue: String? = mPref.getString("token", "")
        val deviceId: String? = mPref.getString("deviceid", "")
        // The stored device id is decrypted before it is sent as a header. The !! throws if the
        // preference returns null.
        val decryptedValue = OurServicesActivity.CryptoAES.decrypt(deviceId!!)

        map["authorization"] = tokenValue!!
        map["deviceId"] = decryptedValue
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        // Start and end are the same calendar day, so the default request covers today only.
        val calendar = Calendar.getInstance()
        startDateValue = dateFormat.format(calendar.time)
        endDateValue = dateFormat.format(calendar.time)

        requireView().findViewById<AppCompatTextView>(R.id.tv60Kmhr).text = "@60KMpH"
        // Builds a non-PDF request. The pilot slot gets vehicleName only for the Pilot filter, the
        // registration slot only for type 2, and the sub-group slot only for type 6.
        val data = RequestTelematicsReport.Request.RequestData(
            endDateValue + "235959",
            "",
            false,
            7070,
            1,
            "",
            if(selectedFilter.equals("Pilot", ignoreCase = true)) vehicleName else "",
            if (type == 2) regi else "",
            startDateValue + "000000",
            "",
            if (type == 6) vehicleName else "",
            type,
            value = valueToShow
        )
        requestModel = RequestTelematicsReport(RequestTelematicsReport.Request(data))
        Log.e("BottomFilterResponseAct", "telematics->1" + Gson().toJson(requestModel))
    }

    private fun onClick() {
        // Sends the current requestModel as JSON under "item_data", tagged "TelematicsReport".
        // After a PDF click this is the PDF variant.
        requireView().findViewById<AppCompatTextView>(R.id.btnRecieveEmail).setOnClickListener{
            Log.e("BottomFilterResponseAct", "receiveemail->1" + Gson().toJson(requestModel))
            val intent = Intent(requireActivity(), RecieveOnEmailWhatsAppActivity::class.java)
            val strPlayerOne: String?
            if (requestModel != null) {
                strPlayerOne = Gson().toJson(requestModel)
                val bundle = Bundle()
                bundle.putString("item_data", strPlayerOne)
                intent.putExtra("isComeFrom", "TelematicsReport")
                intent.putExtras(bundle)
            }
            requireActivity().startActivity(intent)
        }

        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadPDF).setOnClickListener{
            // The file name joins the decrypted customer name and dateRange output, for example
            // "Telematics_Summary_<name> <d MMM> - <d MMM yyyy>".
            val decryptedValue: String? = OurServicesActivity.CryptoAES.decrypt(mPref.getString("CUSTOMER_NAME", ""))
            download_report_file_name = "Telematics_Summary_"+decryptedValue+" "+dateRange(startDateValue, endDateValue)
            downloadPDFTelematics()
        }
    }

    private fun downloadPDFTelematics() {
        // Same fields as iniT, except the flag is true and formatType is "PDF". It replaces
        // requestModel, which the email button then sends.
        val data = RequestTelematicsReport.Request.RequestData(
            endDateValue + "235959",
            "",
            true,
            7070,
            1,
            "",
            if(selectedFilter.equals("Pilot", ignoreCase = true)) vehicleName else "",
            if (type == 2) regi else "",
            startDateValue + "000000",
            "",
            if (type == 6) vehicleName else "",
            type,
            formatType = "PDF",
            value = valueToShow
        )
        requestModel = RequestTelematicsReport(RequestTelematicsReport.Request(data))

        Log.e("BottomFilterResponseAct", "download->1" + Gson().toJson(requestModel))
        // Success is used only as the trigger to fetch the report list. Failure shows a toast only
        // while the fragment is still attached.
        ReportsApiManager.getTelematicsReport(map,requireContext(), requestModel, object : APICallBackResult {
            override fun onSuccess(obj: Any?) {
                Log.e("BottomFilterResponseAct", "download->2" + Gson().toJson(obj))
                val response = obj as ResponseTelematicsReports
                getTelematicSummaryReport()
            }

            override fun onFailed(throwable: Throwable) {
                throwable.message?.let { Log.d("onSuccess: ", it) }
                if (isAdded) CommonMethods.openToastMessagePopup(requireActivity(), resources.getString(R.string.something_wrong_with_response))
            }
        })
    }

    private fun getTelematicSummaryReport() {
        // This request is fixed and does not depend on the selected filter or dates. It reuses the
        // headers iniT put into map.
        val requestDataModal = RequestReportModalData("Telematics Reports", "Telematics Reports")
        val requestModal = RequestReportModal(requestDataModal)
        val requestModel = RequestModalVehicleSummeryReport(requestModal)
        ReportsApiManager.getTelematicsSummaryReport(map,requireContext(), requestModel, object : APICallBackResult {
            override fun onSuccess(obj: Any?) {
                // A null result opens no dialog at all.
                if (obj != null) {
                    val response = obj as ReportResponseModal
                    Log.e("BottomFilterResponseAct", "download->3" + Gson().toJson(obj))
                    val responseObject = response.responseObject
                    val report= responseObject?.report
                    showReportList(report)
                }
            }

            override fun onFailed(throwable: Throwable) {
                throwable.message?.let { Log.d("onSuccess: ", it) }
                if (isAdded) CommonMethods.openToastMessagePopup(requireActivity(), resources.getString(R.string.something_wrong_with_response))
            }
        })
    }

    /**
     * Reads the keys savedVehTxt, savedKey, savedValue, startDate and endDate. Because of
     * getString(...).toString(), a missing key becomes the text "null" instead of an empty value.
     */
    fun getFilterData(filterData: Bundle) {
        vehicleName = filterData.getString("savedVehTxt").toString()
        selectedFilter = filterData.getString("savedKey").toString()
        savedValueData = filterData.getString("savedValue").toString()

        // Keys are matched ignoring case. A key that matches none of these branches leaves type at
        // its previous value.
        if (selectedFilter.equals("Vehicle", ignoreCase = true)) {
            type = 2
        } else if (selectedFilter.equals("Model", ignoreCase = true)) {
            type = 3
        } else if (selectedFilter.equals("Pilot", ignoreCase = true)) {
            type = 4
        }
        else if (selectedFilter.equals("SubGroup", ignoreCase = true)) {
            type = 6
        } else if(selectedFilter.equals("Subscription", ignoreCase = true)){
            // Subscription filters choose the code from the displayed vehicleName text. Any other
            // text gives 0.
            type = when (vehicleName) {
                "Eicher Live Silver" -> 8
                "Eicher Live Gold" -> 10
                "Eicher Live Platinum" -> 9
                else -> {
                    0
                }
            }
        }

        // For "AB12-X", regi becomes "AB12" and valueToShow becomes "X". Parts after a second dash
        // are dropped. Without a dash, regi keeps its earlier value.
        if (savedValueData.contains("-", ignoreCase = true)) {
            val values: List<String> = savedValueData.split("-")
            regi = AppFilterHelperMethod.checkNullThenEmpty(values[0])
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(values[1])

        } else {
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedValueData)
        }

        // These are expected in yyyyMMdd form, because dateRange parses them that way and the
        // request appends a time of day.
        endDateValue = filterData.getString("endDate").toString()
        startDateValue = filterData.getString("startDate").toString()

        Log.e("BottomFilterResponseAct", "telematics->2" + Gson().toJson(filterData))

        val data = RequestTelematicsReport.Request.RequestData(
            endDateValue + "235959",
            "",
            false,
            7070,
            1,
            "",
            if(selectedFilter.equals("Pilot", ignoreCase = true)) vehicleName else "",
            if (type == 2) regi else "",
            startDateValue + "000000",
            "",
            if (type == 6) vehicleName else "",
            type,
            value = valueToShow
        )
        // Replaces requestModel with a non-PDF request, so the email button sends the latest
        // filter.
        requestModel = RequestTelematicsReport(RequestTelematicsReport.Request(data))
        Log.e("BottomFilterResponseAct", "telematics->3" + Gson().toJson(requestModel))
    }


    /**
     * Turns two yyyyMMdd strings into "d MMM - d MMM yyyy" in the default locale. A parse error
     * yields "Invalid Date", and that text then ends up in the PDF file name.
     */
    private fun dateRange(startDate: String, endDate: String): String {
        return try {
            val apiDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormatStart = SimpleDateFormat("d MMM", Locale.getDefault())
            val outputFormatEnd = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

            val startDateObj = apiDateFormat.parse(startDate)
            val endDateObj = apiDateFormat.parse(endDate)

            // If parse returns null, string interpolation places the text "null" in the result.
            val formattedStartDate = startDateObj?.let { outputFormatStart.format(it) }
            val formattedEndDate = endDateObj?.let { outputFormatEnd.format(it) }

            "$formattedStartDate - $formattedEndDate"
        } catch (e: Exception) {
            e.printStackTrace()
            "Invalid Date"
        }
    }

    /**
     * A null or empty reportList shows tvRecordNotFound instead of the
     * RecyclerView.
     */
    private fun showReportList(reportList: List<Report>?) {
        Log.d("TAG", "showReportList: "+reportList?.size)
        // Each call builds a new dialog. Its only exit is the close icon.
        val dialog: Dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false) // Prevent dismissing on outside touch
        dialog.setContentView(R.layout.layout_download_report)

        // Set dialog background color to transparent
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Optional: Adjust layout parameters
        val params = WindowManager.LayoutParams()
        // Copies the window's current attributes before overriding size and gravity. They are
        // applied further down, after the content view exists.
        params.copyFrom(dialog.getWindow()!!.getAttributes())
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER

        val adapter: DownloadReportAdapter
        // Shows the list from the first fetch. Each poll later swaps in a new adapter for the same
        // RecyclerView.
        if (!reportList.isNullOrEmpty()) {
            adapter = DownloadReportAdapter(requireActivity(), reportList,this)
            dialog.findViewById<RecyclerView?>(R.id.llRecyclerView)
                ?.setLayoutManager(LinearLayoutManager(getActivity()))
            dialog.findViewById<RecyclerView?>(R.id.llRecyclerView)?.setItemAnimator(null)
            dialog.findViewById<RecyclerView?>(R.id.llRecyclerView)?.setAdapter(adapter)
        } else {
            dialog.findViewById<AppCompatTextView>(R.id.tvRecordNotFound)
                .setVisibility(View.VISIBLE)
        }


        dialog.getWindow()!!.setAttributes(params)

        // The dialog cannot be cancelled, so this button stops polling while the view exists.
        // Polling must stop before dismiss, or fetches keep updating the detached views.
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            stopPeriodicAPICalls()
            dialog.dismiss()
        }
        // The views are looked up once and captured by the polling runnable, which keeps updating
        // these same instances.
        val llRecyclerView=dialog.findViewById<RecyclerView>(R.id.llRecyclerView)
        val tvRecordNotFound=dialog.findViewById<AppCompatTextView>(R.id.tvRecordNotFound)
        val tvUpdating = dialog.findViewById<AppCompatTextView>(R.id.tvUpdating)
        // Start periodic API calls
        startPeriodicAPICalls(llRecyclerView ,tvRecordNotFound,tvUpdating)
        dialog.show()
    }

    /**
     * A single handler per fragment. Calling showReportList twice starts two polling chains, and
     * stopPeriodicAPICalls clears both together.
     */
    val handler = Handler()

    private fun startPeriodicAPICalls(rvReports: RecyclerView, tvRecordNotFound: AppCompatTextView ,tvUpdating: AppCompatTextView ) {
        // The first refresh comes 10 seconds after the dialog opens. Until then the dialog shows
        // the initial list.
        handler.postDelayed(object : Runnable {
            override fun run() {
                tvUpdating.text = "(Updating...)"
                tvUpdating.visibility = View.VISIBLE
                // The fetch is asynchronous, so the next run is scheduled whether or not this
                // response has arrived. Slow responses can overlap.
                fetchReportData(rvReports ,tvRecordNotFound,tvUpdating )
                handler.postDelayed(this, 10000) // Repeat every 10 seconds
            }
        }, 10000)

    }

    /**
     * Headers are reloaded from preferences on every poll, so a changed token is picked up. The
     * request body matches getTelematicSummaryReport.
     */
    fun fetchReportData(rvReport: RecyclerView, tvRecordNotFound: AppCompatTextView , tvUpdating: AppCompatTextView){
        val token: String? = mPref.getString("token", "")
        val deviceId: String? = mPref.getString("deviceid", "")
        val decryptedDeviceId = OurServicesActivity.CryptoAES.decrypt(deviceId!!)
        map["authorization"] = token!!
        map["deviceId"] = decryptedDeviceId
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        val requestDataModal = RequestReportModalData("Telematics Reports", "Telematics Reports")
        val requestModal = RequestReportModal(requestDataModal)
        val requestModel = RequestModalVehicleSummeryReport(requestModal)
        ReportsApiManager.getTelematicsSummaryReport(map, requireContext(), requestModel, object : APICallBackResult {
            override fun onSuccess(obj: Any?) {
                // The isAdded check matters because a response can arrive after detach, and
                // requireActivity would then throw.
                if (obj != null && isAdded) {
                    val response = obj as ReportResponseModal
                    val report = response.responseObject?.report
                    Log.d("TAG", "onSuccess: " + report)
                    if (!report.isNullOrEmpty()) {
                        // This hide is posted on a new Handler, so stopPeriodicAPICalls does not
                        // cancel it.
                        Handler().postDelayed({
                            tvUpdating.visibility = View.GONE // Hide after 1 second
                        }, 1000)
                        val adapterSummery =
                            DownloadReportAdapter(requireActivity(), report,this@TelematicsReportFragmentNew)
                        rvReport.layoutManager = LinearLayoutManager(requireContext())
                        rvReport.itemAnimator = null
                        rvReport.adapter = adapterSummery
                        tvRecordNotFound.visibility = View.GONE
                    }
                    else{
                        // In this branch tvUpdating keeps showing "(Updating...)".
                        tvRecordNotFound.visibility = View.VISIBLE
                    }
                }
            }

            // Failures only log. Polling continues on its schedule.
            override fun onFailed(throwable: Throwable) {
                throwable.message?.let { Log.d("onSuccess: ", it) }
            }
        })
    }

    private fun stopPeriodicAPICalls() {
        // Passing null removes every callback and message posted to handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Invoked by the adapter with a report id and that row's icon and progress views. Headers are
     * passed as arguments here instead of through map.
     */
    override fun downloadReport(id: String, ivImage: ImageView, progress: ProgressBar) {
        val fleetInstance = ApiClient.getApiClientFleet()
        // The !! throws if the fleet client is null.
        val apiService = fleetInstance!!.create(ApiInterface::class.java)
        val token: String = mPref.getString("token", "")
        val deviceId: String? = mPref.getString("deviceid", "")
        val decryptedDeviceId = OurServicesActivity.CryptoAES.decrypt(deviceId!!)
        val call = apiService.downloadReports(token, "YOUR_SECRET_KEY", decryptedDeviceId, id)

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                // The shared progress dialog is hidden on any HTTP response, but not in onFailure.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    // use closes the body after copying. If the body is null, writeBytesAsPdf
                    // still creates an empty file and the success dialog appears.
                    response.body().use { writeBytesAsPdf(it?.byteStream()) }
                    dialogSuccessReport()
                }else if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(requireActivity(), mPref, getString(R.string.invalid_session_expired_people_login_again))
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                CommonMethods.openToastMessagePopup(requireActivity(), t.message ?: t.toString())
            }
        })
    }

    fun dialogSuccessReport() {
        // Shows a non-cancellable confirmation that is closed only by btnText.
        val d = Dialog(requireActivity())
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setCancelable(false) // Prevent dismissing on outside touch
        d.setContentView(R.layout.dialog_success_report_genrate)

        // Optional: Adjust layout parameters
        val params = WindowManager.LayoutParams()
        params.copyFrom(d.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        d.window!!.attributes = params
        d.findViewById<AppCompatTextView>(R.id.tvTitle).text = "Successfully Downloaded!!"

        d.findViewById<LinearLayout>(R.id.btnText).setOnClickListener {
            d.dismiss()
        }
        d.show()
    }

    /**
     * Writes the stream to a uniquely named temp PDF in app-specific Downloads. On API 26 and
     * above it then copies that file to public Downloads as download_report_file_name.pdf,
     * replacing any file with the same name. The temp file is kept. If getExternalFilesDir returns
     * null, createTempFile falls back to the system temp directory.
     */
    fun writeBytesAsPdf(inputStream: InputStream?) {
        val downloadFolder =
            context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val pdfFile = File.createTempFile("my_file" + System.currentTimeMillis(), ".pdf", downloadFolder)
        FileOutputStream(pdfFile).use { os ->
            if (inputStream != null) {
                IOUtils.copyStream(inputStream, os)
            }
        }
        val downloadsDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "$download_report_file_name.pdf")
        // Files and Path exist only from API 26, so on older devices only the temp copy is
        // written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.copy(
                pdfFile.toPath(),
                downloadsDir.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }


}
