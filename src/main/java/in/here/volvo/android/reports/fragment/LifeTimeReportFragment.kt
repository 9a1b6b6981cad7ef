/*
 * Shows the lifetime report screen. It turns the filter chosen elsewhere into a
 * ReportLifeTimeRequestModal, which the user can pass to the email/WhatsApp screen or use to
 * download the report as a PDF. The download path runs from the button click to
 * getFilterLifeTimeReport, which posts the request. On success getLifeTimeReport fetches the
 * report list, and showReportList shows it in a dialog whose adapter calls back into
 * downloadReport; writeBytesAsPdf then saves the bytes. The header map, requestModel, the filter
 * fields and download_report_file_name are state shared across these steps. getFilterData and
 * initView both build requestModel from the same fields, so whichever runs last decides the
 * request.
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
import `in`.here.volvo.android.reports.modal.requestModal.LifeTimeReportRequestData
import `in`.here.volvo.android.reports.modal.requestModal.LifeTimeRequestData
import `in`.here.volvo.android.reports.modal.requestModal.ReportLifeTimeRequestModal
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

/**
 * Acts as the adapter's CallbackListener, so a row's download action lands in downloadReport;
 * showReportList passes this fragment as that listener.
 */
class LifeTimeReportFragment : Fragment(), DownloadReportAdapter.CallbackListener {


    private var rootView: View? = null
    lateinit var mPref: SharedPreferenceUtils
    var tipWindow: TooltipWindow? = null
    /**
     * Request headers filled once in initView and passed to both report API calls; downloadReport
     * builds its own headers from preferences instead.
     */
    var map: HashMap<String, String> = HashMap()

    var valueToShow = ""
    /**
     * Filter type code sent as filterType: it is 1 until getFilterData maps Vehicle to 2, Model to
     * 3, Pilot to 4 and SubGroup to 6; any other filter name leaves the previous value unchanged.
     */
    var type: Int = 1
    /**
     * Registration part before the dash in savedValue; it only reaches the request when type is 2.
     */
    var regi = ""
    var vehicleName = ""
    var selectedFilter = ""
    /**
     * Parsed by dateRange as yyyyMMdd; empty means the lifetime period and makes isDateCheck 0.
     */
    var selecteddurationDate = ""
    /**
     * Formats today's date for the file name when no start date is set; it uses the default locale
     * because none is passed.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")

    lateinit var requestModel: ReportLifeTimeRequestModal
    /**
     * Set when the download button is clicked and read later by writeBytesAsPdf as the public file
     * name, so it must be set before any row download.
     */
    var download_report_file_name = ""

    /**
     * Copies the filter bundle into the fields and builds requestModel from them. A missing string
     * key becomes the text "null" through toString, and savedValue must be present or the !!
     * throws.
     */
    fun getFilterData(filterData: Bundle) {

        vehicleName = filterData.getString("savedVehTxt").toString()
        selectedFilter = filterData.getString("savedKey").toString()

        // For the lifetime period the date is not read and selecteddurationDate is cleared, and
        // isDateCheck follows from it.
        if (!filterData.getString("savedDuration").equals("LifeTime Period", true)) {
            selecteddurationDate = filterData.getString("startDate").toString()
        } else {
            selecteddurationDate = ""
        }
        val savedValue = filterData.getString("savedValue")
        if (selectedFilter.equals("Vehicle", true)) type = 2
        else if (selectedFilter.equals("Model", true)) type = 3
        else if (selectedFilter.equals("Pilot", true)) type = 4
        else if (selectedFilter.equals("SubGroup", true)) type = 6

        // A dashed value splits into registration and display value: "AB12-Truck" gives regi
        // "AB12" and valueToShow "Truck"; with more dashes only the first two pieces are used.
        // Without a dash regi keeps its earlier value.
        val name = savedValue!!.contains("-", true)
        if (name) {
            val split1 = savedValue.split("-")
            regi = AppFilterHelperMethod.checkNullThenEmpty(split1[0])
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(split1[1])
        } else {
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedValue)
        }



        val isDateCheck = if (selecteddurationDate != "") {
            1
        } else {
            0
        }
        // Pilot and SubGroup filters both send vehicleName, in vehicleGroup and subGroup
        // respectively; for other filters those fields go empty.
        val vehicleGroup = if (selectedFilter.equals("Pilot", true)) {
            vehicleName
        } else {
            ""
        }

        val vehicleRegNo = if (type == 2) {
            regi
        } else {
            ""
        }
        // Six zeros are appended to the date: an eight-digit yyyyMMdd value becomes 14 characters,
        // while the lifetime case sends just "000000".
        val filterToDate = "${selecteddurationDate}000000"
        val subGroup = if (type == 6) {
            vehicleName
        } else {
            ""
        }

        val filterType = type
        val filterValue = valueToShow


        // Positional arguments, so their order must match the LifeTimeRequestData constructor; the
        // second one is sent empty in both places this is built.
        val filterData2 = LifeTimeRequestData(
            isDateCheck,
            "",
            vehicleGroup,
            vehicleRegNo,
            filterToDate,
            subGroup,
            filterType,
            filterValue
        )

        val filterData3 = LifeTimeReportRequestData(filterData2)
        requestModel = ReportLifeTimeRequestModal(filterData3)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_life_time_report, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tooltip must exist before initView wires the info icon, whose click dereferences it
        // with !!.
        tipWindow = TooltipWindow(requireContext())
        initView()

    }

    /**
     * Fills the headers, logs analytics, wires the three buttons and rebuilds requestModel from
     * the current fields. Filter data given before the view exists is therefore kept; with no
     * filter at all it sends type 1 and empty values.
     */
    fun initView() {
        mPref = SharedPreferenceUtils(requireActivity())
        val tokenID = mPref.getString("token", "")
        val deviceID = mPref.getString("deviceid", "")
        // The stored device id is decrypted before use as a header, while the token is sent as
        // stored.
        val devicesID = OurServicesActivity.CryptoAES.decrypt(deviceID)
        map["authorization"] = tokenID
        map["deviceId"] = devicesID
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        /***[Fleet monitoring-reports]**/
        val shareUtils = ShareUtils(requireActivity())
        shareUtils.bindEvent(
            EventDescriptions.Fleet_Monitoring_Reports.des,
            EventModals.Life_Time_Report.modal,
            mPref
        )
        /*For Matomo App Event*/
        MatomoHelperMethod.sendDataToMatomo(
            requireActivity().application as MatomoApplication,
            requireContext(),
            "707010",
            "Fleet Monitoring-Reports",
            "Life Time Report"
        )
        // The request is serialized to JSON under "item_data" so the email/WhatsApp screen
        // receives the same filter this screen would download.
        requireView().findViewById<AppCompatTextView>(R.id.btnRecieveEmail).setOnClickListener {

            val intent = Intent(requireActivity(), RecieveOnEmailWhatsAppActivity::class.java)
            if (requestModel != null) {
                val bundle = Bundle()
                val json = Gson().toJson(requestModel)
                bundle.putString("item_data", json)
                intent.putExtra("isComeFrom", "LifeTimeReport")
                intent.putExtras(bundle)
            }
            requireActivity().startActivity(intent)
        }


        // Same derivation as in getFilterData; the two copies must change together, or the two
        // entry points would build different requests.
        val isDateCheck = if (selecteddurationDate != "") {
            1
        } else {
            0
        }
        val vehicleGroup = if (selectedFilter.equals("Pilot", true)) {
            vehicleName
        } else {
            ""
        }
        val regis = ""
        val vehicleRegNo = if (type == 2) {
            regi
        } else {
            regis
        }
        val filterToDate = "${selecteddurationDate}000000"
        val subGroup = if (type == 6) {
            vehicleName
        } else {
            ""
        }

        val filterType = type
        val filterValue = valueToShow


        val filterData2 = LifeTimeRequestData(
            isDateCheck,
            "",
            vehicleGroup,
            vehicleRegNo,
            filterToDate,
            subGroup,
            filterType,
            filterValue
        )

        val filterData3 = LifeTimeReportRequestData(filterData2)
        requestModel = ReportLifeTimeRequestModal(filterData3)

        // Builds the file name first, then starts the request chain; no report is fetched until
        // this click.
        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadPDF).setOnClickListener {
            Log.d("TAG", "initView: " + requestModel)

            val calendar = Calendar.getInstance()
            val formattedDate = dateFormat.format(calendar.time)
            // With a start date, the name has two underscores before the customer name and shows
            // that date on both ends; otherwise it uses today's date and one underscore.
            if (selecteddurationDate.isNotEmpty() && selecteddurationDate != "") {
                val encrypted = mPref.getString("CUSTOMER_NAME", "")
                val customerName = OurServicesActivity.CryptoAES.decrypt(encrypted)
                download_report_file_name =
                    "Report_Life_Time_Reports" + "_" + "_" + customerName + " " + dateRange(
                        selecteddurationDate,
                        selecteddurationDate
                    )
            } else {
                val encrypted = mPref.getString("CUSTOMER_NAME", "")
                val customerName = OurServicesActivity.CryptoAES.decrypt(encrypted)
                download_report_file_name =
                    "Report_Life_Time_Reports_" + customerName + " " + dateRange(
                        formattedDate,
                        formattedDate
                    )
            }
            Log.d("TAG", "getFilterData: " + download_report_file_name)
            getFilterLifeTimeReport()
        }

        requireView().findViewById<AppCompatImageView>(R.id.info_legacy).setOnClickListener {
            tipWindow!!.showToolTip(requireView().findViewById<AppCompatImageView>(R.id.info_legacy))
        }
    }

    /**
     * Parses both yyyyMMdd strings and prints the start without a year and the end with one, so
     * equal inputs give "<day> <month> - <day> <month> <year>". Any parse error, including one
     * from an empty string, returns "Invalid Date", which then appears in the file name.
     */
    private fun dateRange(startDate: String, endDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("d MMM", Locale.getDefault())

            val start = inputFormat.parse(startDate)
            val inputFormat2 = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormat2 = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
            val end = inputFormat2.parse(endDate)

            val startStr = outputFormat.format(start)
            val endStr = outputFormat2.format(end)

            // Return formatted date range
            "$startStr - $endStr"
        } catch (e: Exception) {
            e.printStackTrace()
            "Invalid Date"
        }

    }

    /**
     * Posts requestModel. Any non-null response moves on to fetching the list, because status is
     * only logged; a null result ends the flow with no message.
     */
    private fun getFilterLifeTimeReport() {


        ReportsApiManager.getLifeTimeReprot(
            map,
            requireContext(),
            requestModel,
            object : APICallBackResult {
                override fun onSuccess(result1: Any?) {
                    if (result1 != null) {
                        val result2 = result1 as ReportResponseModal
                        val status = result2.status

                        Log.d("TAG", "onSuccess: " + status)
                        getLifeTimeReport()

                    }
                }

                override fun onFailed(error: Throwable) {
                    error.message?.let {
                        Log.d("onSuccess: ", it)
                    }
                    // isAdded guards the resources and requireContext calls the popup makes, since
                    // the callback may arrive after the fragment is detached.
                    if (isAdded) openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }

            })


    }

    /**
     * Asks for the report list with the fixed pair "Reports"/"Life Time Report" rather than
     * requestModel; rows of this list are what downloadReport later receives.
     */
    private fun getLifeTimeReport() {
        val report = RequestModalVehicleSummeryReport(
            RequestReportModal(RequestReportModalData("Reports", "Life Time Report"))
        )
        ReportsApiManager.getVehicleSummeryReprot(
            map,
            requireContext(),
            report,
            object : APICallBackResult {
                override fun onSuccess(result1: Any?) {
                    if (result1 != null) {
                        val result2 = result1 as ReportResponseModal
                        val status = result2.status

                        Log.d("TAG", "onSuccess: " + result1)
                        val responseObjectData = result2.responseObject
                        // A missing responseObject passes null, which showReportList treats like
                        // an empty list.
                        showReportList(responseObjectData?.report)
                    }
                }

                override fun onFailed(error: Throwable) {
                    error.message?.let {
                        Log.d("onSuccess: ", it)
                    }
                    if (isAdded) openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }

            })

    }


    /**
     * Shown after writeBytesAsPdf returns; it is not cancellable, so only btnText closes it.
     */
    fun dialogSuccessReport() {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_success_report_genrate)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams


        val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
        tvTitle.text = "Successfully Downloaded!!"

        val btnText = dialog.findViewById<LinearLayout>(R.id.btnText)
        btnText.setOnClickListener {
            dialog.dismiss()
        }


        dialog.show()

    }


    private fun showReportList(reportList: List<Report>?) {
        Log.d("TAG", "showReportList: " + reportList?.size)
        // Not cancellable, so ivClose is the only way out of the list.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_download_report)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER

        // A null or empty list shows the not-found text instead of the list.
        if (!reportList.isNullOrEmpty()) {
            val adapter = DownloadReportAdapter(requireActivity(), reportList, this)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.layoutManager = LinearLayoutManager(activity)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.itemAnimator = null
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.adapter = adapter
        } else {
            dialog.findViewById<AppCompatTextView>(R.id.tvRecordNotFound).visibility = View.VISIBLE
        }

        dialog.window!!.attributes = layoutParams

        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Called by the adapter with a row's job card number, icon and spinner. It sends headers built
     * the same way as initView's, in the argument order that downloadReports takes.
     */
    override fun downloadReport(jobCardNumber: String, ivImage: ImageView, progress: ProgressBar) {
        val getResponse = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val tokenID = mPref.getString("token", "")
        val deviceID = mPref.getString("deviceid", "")
        val devicesID = OurServicesActivity.CryptoAES.decrypt(deviceID)
        val call = getResponse.downloadReports(tokenID, "YOUR_SECRET_KEY", devicesID, jobCardNumber)
        call!!.enqueue(object : retrofit2.Callback<ResponseBody> {
            // The row image and progress are restored for any HTTP response, before the status is
            // checked, and on a failure. These callbacks call requireActivity and requireView, so
            // the fragment must still be attached when the response arrives.
            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: retrofit2.Response<ResponseBody>
            ) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE

                // The singleton progress dialog is hidden for every HTTP response, whatever its
                // status.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    // use closes the body after writing. A null body passes a null stream, which
                    // writeBytesAsPdf turns into an empty file, and the success dialog still
                    // shows.
                    response.body().use { writeBytesAsPdf(it?.byteStream()) }
                    dialogSuccessReport()
                } else if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        requireActivity(),
                        mPref,
                        getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    openToastMessagePopup(this@LifeTimeReportFragment.resources.getString(R.string.something_wrong_with_response))
                }


            }

            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                // On failure the fragment's own pdDownload spinner is hidden as well, which
                // onResponse does not do.
                requireView().findViewById<ProgressBar>(R.id.pdDownload)
                    .setVisibility(View.GONE)
                CommonMethods.openToastMessagePopup(requireActivity(), t.message ?: resources.getString(R.string.something_wrong_with_response))
            }

        })
    }

    /**
     * Writes the stream to a uniquely named temp PDF in the app's external Downloads folder, then
     * copies it into the public Downloads folder as download_report_file_name. If context is null,
     * createTempFile falls back to the system temp directory.
     */
    fun writeBytesAsPdf(inputStream: InputStream?) {
        val file = File.createTempFile(
            "my_file" + System.currentTimeMillis(),
            ".pdf",
            this.context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        )
        FileOutputStream(file).use { fileOutputStream ->
            if (inputStream != null) {
                IOUtils.copyStream(inputStream, fileOutputStream)
            }
        }

        val file2 = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            download_report_file_name + ".pdf"
        )
        // The public copy is made only on API 26 and up, where java.nio.file exists; below that
        // only the temp file is written. REPLACE_EXISTING overwrites an earlier report with the
        // same name, such as two downloads on the same day without a date filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.copy(file.toPath(), file2.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }

    /**
     * Shows a full-screen transparent popup that hides the txt1 line and shows the message; only
     * txt_go_back dismisses it. The fragment must be attached, because the popup uses
     * requireContext.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)




        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


}
