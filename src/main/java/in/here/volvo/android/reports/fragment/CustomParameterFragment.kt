/*
 * Lets the user pick report parameters from grouped checklists and request a custom-parameter
 * report for the current filter, then lists generated reports and saves a chosen one as a PDF in
 * Downloads. itemList holds the chosen column titles and is shared by the checklist callback, the
 * button state and the request body. The download button runs getCustomeFilter; its success
 * triggers getReport, whose result opens a dialog of reports. Picking a report calls
 * downloadReport, which writes the file and shows a success dialog whose OK button reruns onResume
 * to reset the screen. initView must run before any request because it fills the header map that
 * every call sends.
 */
package `in`.here.volvo.android.reports.fragment

import android.app.Dialog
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
import android.widget.Button
import android.widget.ExpandableListView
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
import `in`.here.volvo.android.reports.adapter.AdapterCallback
import `in`.here.volvo.android.reports.adapter.CustomParameterAdapter
import `in`.here.volvo.android.reports.adapter.DownloadReportAdapter
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.ChildModal
import `in`.here.volvo.android.reports.modal.requestModal.CustomParameterRequest
import `in`.here.volvo.android.reports.modal.requestModal.CustomParameterRequestData
import `in`.here.volvo.android.reports.modal.requestModal.CustomParameterRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalVehicleSummeryReport
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModalData
import `in`.here.volvo.android.reports.modal.responseModal.Report
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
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
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.ResponseBody

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback

/**
 * Implements DownloadReportAdapter.CallbackListener so report rows call downloadReport, and
 * AdapterCallback so checklist taps reach addupdateChildList.
 */
class CustomParameterFragment : Fragment(), DownloadReportAdapter.CallbackListener, AdapterCallback {

    lateinit var mPref: SharedPreferenceUtils
    var requestModel: CustomParameterRequestModal? = null
    private var rootView: View? = null
    var tipWindow: TooltipWindow? = null
    /**
     * Column titles sent in the request; the first three are always the defaults added by
     * initView, and any further entries come from checklist taps.
     */
    private val itemList = mutableListOf<String>()
    /**
     * Request headers shared by both ReportsApiManager calls; they are filled in initView, so they
     * are empty until the first resume.
     */
    var map: HashMap<String, String> = HashMap()
    var valueToShow = ""
    /**
     * Filter kind sent to the server: 1 unless getFilterData matched a filter name, then 2, 3, 4
     * or 6.
     */
    var type = 1
    /**
     * Registration part of a "registration-name" filter value; it is only sent when type is 2.
     */
    var regi = ""
    var vehicleName = ""
    var selectedFilter = ""
    var savedValueData = ""
    /**
     * Formats yesterday's date for the default start and end values; the same yyyyMMdd shape is
     * expected by dateRange.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    var startDateValue: String = ""
    var enddateValue: String = ""
    /**
     * Base name of the saved PDF, set on each download click and read later by writeBytesAsPdf.
     */
    var download_report_file_name = ""

    /**
     * Reads the saved filter bundle into the fields and builds requestModel from them, using the
     * bundle's own start and end dates.
     */
    fun getFilterData(filterData: Bundle) {
        vehicleName = filterData.getString("savedVehTxt").toString()
        selectedFilter = filterData.getString("savedKey").toString()
        savedValueData = filterData.getString("savedValue").toString()

        // Maps the filter name case-insensitively to its type code: Vehicle gives 2, Model 3,
        // Pilot 4, SubGroup 6; any other name leaves type as it was.
        if (selectedFilter.equals("Vehicle", true)) {
            type = 2
        } else if (selectedFilter.equals("Model", true)) {
            type = 3
        } else if (selectedFilter.equals("Pilot", true)) {
            type = 4
        } else if (selectedFilter.equals("SubGroup", true)) {
            type = 6
        }

        // A value such as "AB12-Truck" splits into regi "AB12" and valueToShow "Truck"; only the
        // first two parts are used if there are more hyphens.
        if (savedValueData?.contains("-", true) == true) {
            val parts = savedValueData.split("-")
            regi = AppFilterHelperMethod.checkNullThenEmpty(parts[0])
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(parts[1])
        } else {
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedValueData)
        }
        enddateValue = filterData.getString("endDate").toString()
        startDateValue = filterData.getString("startDate").toString()
        val type: Int = type
        val valueToShow: String = valueToShow
        val isModel: String = ""
        val pageNumber = 1
        // Appending "000000" to a yyyyMMdd date gives a yyyyMMddHHmmss timestamp at the start of
        // that day; "235959" gives the last second of the end day.
        val startTime = filterData.getString("startDate") + "000000"
        val endTime = filterData.getString("endDate") + "235959"
        // Pilot and subgroup reuse vehicleName, and regi is sent only for vehicle filters, so each
        // request carries the field that matches its filter type.
        val regi = if (type == 2) regi else ""
        val pilot = if (selectedFilter.equals("Pilot", true)) this.vehicleName else ""
        val subGroup = if (type == 6) this.vehicleName else ""

        // Both unnamed blank fields get the empty isModel value, and the empty literal fills one
        // more slot.
        val data = CustomParameterRequestData(
            type,
            valueToShow,
            pageNumber,
            startTime,
            endTime,
            "",
            isModel,
            regi,
            pilot,
            isModel,
            subGroup,
            itemList
        )
        val request = CustomParameterRequest(data)
        requestModel = CustomParameterRequestModal(request)

    }

    /**
     * Turns two yyyyMMdd strings into a label for the file name: the start shows day and short
     * month, and the end adds the year, joined by " - ".
     */
    fun dateRange(startDate: String, endDate: String): String {
        try {

            val inputFormatStart = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormatStart = SimpleDateFormat("d MMM", Locale.getDefault())
            val startDate = inputFormatStart.parse(startDate)


            val inputFormatEnd = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormatEnd = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
            val endDate = inputFormatEnd.parse(endDate)

            val start = outputFormatStart.format(startDate)
            val end = outputFormatEnd.format(endDate)

            // Any parse failure is caught and gives the fixed text "Invalid Date", so the file
            // name still gets built.
            return "$start - $end"
        } catch (e: Exception) {
            e.printStackTrace()
            return "Invalid Date"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_custom_parameter, container, false)
        return rootView
    }

    /**
     * Clearing itemList before initView makes it hold exactly the three default columns again, so
     * the checklist and button start from an empty selection on every resume.
     */
    override fun onResume() {
        super.onResume()
        itemList.clear()
        initView()
        setItems()
        enabledBtn()
    }

    /**
     * Dismisses a visible tooltip before the fragment goes, so its popup does not outlive the
     * fragment.
     */
    override fun onDestroy() {
        if (tipWindow != null) {
            if (tipWindow!!.isTooltipShown) {
                tipWindow!!.dismissTooltip()
            }
        }
        super.onDestroy()
    }


    /**
     * Runs on every resume: it builds the tooltip, preferences and headers, logs the screen view,
     * resets the dates to yesterday and rebuilds requestModel, then wires the button handlers.
     */
    fun initView() {
        tipWindow = TooltipWindow(requireContext())
        mPref = SharedPreferenceUtils(requireActivity())
        // The stored device id is decrypted with CryptoAES before use; both values are forced
        // non-null when they are put into the map.
        val authorisation: String? = mPref.getString("token", "")
        val deviceId: String? =
            CryptoAES.decrypt(mPref.getString("deviceid", ""))
        map["authorization"] = authorisation!!
        map["deviceId"] = deviceId!!
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"
        ShareUtils(requireActivity()).bindEvent(
            EventDescriptions.Fleet_Monitoring_Reports.getDes(),
            EventModals.Custom_Parameter.getModal(),
            mPref
        )
        val myApp = requireActivity().application as MatomoApplication
        MatomoHelperMethod.sendDataToMatomo(
            myApp,
            requireContext(),
            "707040",
            "Fleet Monitoring-Reports",
            "Custom Parameter"
        )
        // Start and end both become yesterday, replacing any dates taken from getFilterData, so a
        // fresh screen asks for one full day.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(cal.time)
        startDateValue = dateFormat.format(cal.time)
        // The three default columns take indexes 0 to 2; because onResume has just cleared the
        // list, these are its only entries.
        itemList?.add(0, "Registration Number")
        itemList?.add(1, "Chassis Number")
        itemList?.add(2, "Model")
        val type = type
        val valueToShow = valueToShow
        val isModel = ""
        val pageNumber = 1
        // Same request shape as getFilterData builds, with yesterday's dates; type, regi,
        // valueToShow and vehicleName still come from the last filter.
        val startTime = startDateValue + "000000"
        val endTime = enddateValue + "235959"
        val regi = if (type == 2) regi else ""
        val pilot = if (selectedFilter.equals("Pilot", true)) vehicleName else ""
        val subGroup = if (type == 6) vehicleName else ""

        val data = CustomParameterRequestData(
            type,
            valueToShow,
            pageNumber,
            startTime,
            endTime,
            "",
            isModel,
            regi,
            pilot,
            isModel,
            subGroup,
            itemList
        )
        val request = CustomParameterRequest(data)
        requestModel = CustomParameterRequestModal(request)

        // The click builds the file name from the decrypted customer name and the date label, then
        // either warns or sends the request.
        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).setOnClickListener {
            Log.d("TAG", "initView: " + requestModel)
            val valeName = mPref.getString("CUSTOMER_NAME", "")
            // With today's fields, the result reads like "Custome_Parameter_<customer> <start> -
            // <end>", and ".pdf" is added when the file is written.
            download_report_file_name =
                "Custome_Parameter_${CryptoAES.decrypt(valeName)}" + " " + dateRange(
                    startDateValue,
                    enddateValue
                )
            // Only the three default columns are selected
            if (itemList?.size == 3) {
                dialogWarningPopup()
            }else{
                getCustomeFilter()
            }
        }
        // Each tap on the info icon anchors the tooltip to that same icon.
        requireView().findViewById<AppCompatImageView>(R.id.info_legacy)
            .setOnClickListener { v: View? ->
                tipWindow!!.showToolTip(
                    requireView().findViewById<AppCompatImageView>(
                        R.id.info_legacy
                    )
                )
            }

    }

    /**
     * Enables the download button and uses the strong background only when at least one parameter
     * beyond the three defaults is chosen; with exactly three it is disabled and light.
     */
    private fun enabledBtn() {
        if (itemList?.size!! > 3) {
            requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isClickable = true
            requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isFocusable = true
            requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.btn_downl)
                .setBackgroundResource(R.drawable.bg_btn_background)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isClickable = false
            requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isFocusable = false
            requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isEnabled = false
            requireView().findViewById<LinearLayout>(R.id.btn_downl)
                .setBackgroundResource(R.drawable.bg_light_btn_background)
        }
        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isFocusable =
            itemList?.size!! > 0
        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadReport).isClickable =
            itemList?.size!! > 0
    }

    /**
     * Non-cancelable warning shown when only the default columns are selected; only its OK button
     * closes it.
     */
    private fun dialogWarningPopup() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_reports_info)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).setText("Please select at least 1 parameter.")
        dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Builds the four groups of selectable parameters and binds them to the expandable list; each
     * header title keys its child list in mChildList.
     */
    fun setItems() {
        val mHeaderList = ArrayList<String>()
        mHeaderList.add("Vehicle Usage")
        mHeaderList.add("Fuel")
        mHeaderList.add("Safety")
        mHeaderList.add("Driving Behavior")
        val vuList = ArrayList<ChildModal>()
        val fuelList = ArrayList<ChildModal>()
        val safetyList = ArrayList<ChildModal>()
        val drivingBList = ArrayList<ChildModal>()

        val mChildList = HashMap<String, List<ChildModal>>()
        vuList.add(ChildModal("Total Distance Travelled"))
        vuList.add(ChildModal("Total Engine Hours (%)"))
        vuList.add(ChildModal("Total Stoppage Time (%)"))
        vuList.add(ChildModal("Daily Engine Hours per vehicle"))
        vuList.add(ChildModal("Total Engine Hours (Hr)"))
        vuList.add(ChildModal("Total Stoppage Time (Hr)"))
        vuList.add(ChildModal("Daily Stoppage Hours per vehicle"))
        vuList.add(ChildModal("Daily Distance Travelled per Vehicle"))

        fuelList.add(ChildModal("Fuel Efficiency (Km/L)"))
        fuelList.add(ChildModal("Fuel Efficiency (L/Hr)"))
        fuelList.add(ChildModal("Total Fuel Consumed (L)"))
        fuelList.add(ChildModal("Sweet-spot score (%)"))
        fuelList.add(ChildModal("Cruise Control Usage (%)"))
        fuelList.add(ChildModal("Coasting Km Operated (%)"))
        fuelList.add(ChildModal("Fuel Consumed in Idling (L or Kg)"))
        fuelList.add(ChildModal("Fuel Consumed in Idling (%)"))
        fuelList.add(ChildModal("Time Spent in Idling (Min)"))
        fuelList.add(ChildModal("Time Spent in Idling (%)"))
        fuelList.add(ChildModal("AdBlue Consumption (L)"))
        fuelList.add(ChildModal("AdBlue Efficiency (Per 100L Of Fuel Consumption)"))

        safetyList.add(ChildModal("Over Speeding @ 60KMpH"))
        safetyList.add(ChildModal("Neutral Driving (%)"))
        safetyList.add(ChildModal("Harsh Acceleration (Count)"))
        safetyList.add(ChildModal("Harsh Braking (Count)"))
        safetyList.add(ChildModal("Average Speed"))
        safetyList.add(ChildModal("Over-revving (Count)"))
        safetyList.add(ChildModal("Max Speed (Km/Hr)"))

        drivingBList.add(ChildModal("Drive Modes (Distance Travelled %)"))
        drivingBList.add(ChildModal("Drive Modes (Fuel Consumption %)"))
        drivingBList.add(ChildModal("Drive Modes (Engine Hours %)"))
        drivingBList.add(ChildModal("Gear Utilization (Distance Travelled %)"))
        drivingBList.add(ChildModal("Gear Utilization (Fuel Consumption %)"))
        drivingBList.add(ChildModal("Gear Utilization (Engine Hours %)"))


        // The map keys must match the header strings exactly, because the adapter looks children
        // up by header title.
        mChildList[mHeaderList[0]] = vuList
        mChildList[mHeaderList[1]] = fuelList
        mChildList[mHeaderList[2]] = safetyList
        mChildList[mHeaderList[3]] = drivingBList


        // The fragment is passed as the AdapterCallback, so every child tap reaches
        // addupdateChildList.
        val mAdapter =
            CustomParameterAdapter(this, requireContext(), mHeaderList, requireView().findViewById<ExpandableListView>(
                R.id.exList
            ), mChildList)

        requireView().findViewById<ExpandableListView>(R.id.exList).setAdapter(mAdapter)
        // Clearing the group indicator hides the list's default expand arrows.
        if (requireView().findViewById<ExpandableListView>(R.id.exList) != null) {
            requireView().findViewById<ExpandableListView>(R.id.exList).setGroupIndicator(null)
        }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Sends requestModel with the shared headers; any non-null response leads straight to
     * getReport, and failures are only logged.
     */
    private fun getCustomeFilter() {

        Log.d("reports request", Gson().toJson(requestModel))
        ReportsApiManager.getCustomeParameterFilter(map, requireContext(),
            requestModel,
            object : APICallBackResult {
                override fun onSuccess(body: Any?) {
                    if (body != null) {
                        val response = body as ReportResponseModal
                        response.status
                        getReport()
                    }
                }
                override fun onFailed(error: Throwable) {
                    if (error.message != null) {
                        Log.d("onSuccess: ", error.message.toString())
                    }
                }
            })
    }

    /**
     * Asks for the generated reports of the "Reports" module's "Custom Parameter" section and
     * shows them in a dialog.
     */
    private fun getReport() {
        val requestBase = RequestModalVehicleSummeryReport(
            RequestReportModal(
                RequestReportModalData(
                    "Reports",
                    "Custom Parameter"
                )
            )
        )
        ReportsApiManager.getVehicleSummeryReprot(
            map,
            requireContext(),
            requestBase,
            object : APICallBackResult {
                override fun onSuccess(body: Any?) {
                    if (body != null) {
                        val response = body as ReportResponseModal
                        response.status
                        // A missing responseObject or report list reaches showReportList as null,
                        // which shows the "not found" text.
                        showReportList(response.responseObject?.report)
                    }
                }
                override fun onFailed(error: Throwable) {
                    if (error.message != null) {
                        Log.d("onSuccess: ", error.message.toString())
                    }
                }

            })
    }

    /**
     * Confirms a saved PDF; its button dismisses the dialog and calls onResume, which clears the
     * selection and rebuilds the request.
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
        dialog.findViewById<AppCompatTextView>(R.id.tvTitle).setText("Successfully Downloaded!!")
        dialog.findViewById<LinearLayout>(R.id.btnText).setOnClickListener {
            dialog.dismiss()
            onResume()
        }
        dialog.show()
    }


    /**
     * Shows the reports in a non-cancelable, transparent dialog; each row's adapter calls back
     * into downloadReport with this fragment as listener.
     */
    private fun showReportList(reportList: List<Report>?) {
        Log.d("TAG", "showReportList: " + reportList?.size)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_download_report)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        // A null or empty list shows the "not found" text instead of the
        // recycler.
        if (!reportList.isNullOrEmpty()) {
            val adapter = DownloadReportAdapter(requireActivity(), reportList, this)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.layoutManager =
                LinearLayoutManager(activity)
            // With no item animator, rows are redrawn without change animations.
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.itemAnimator = null
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.adapter = adapter
        } else {
            dialog.findViewById<AppCompatTextView>(R.id.tvRecordNotFound).visibility = View.VISIBLE
        }

        dialog.window!!.attributes = lp
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Downloads one report by job card number with the stored token and decrypted device id, and
     * restores the row's icon and hides its spinner whatever the outcome.
     */
    override fun downloadReport(jobCardNumber: String, ivImage: ImageView, progress: ProgressBar) {
        val apiService: ApiInterface = ApiClient.getApiClientFleet()!!
            .create(ApiInterface::class.java)
        val authorisation = mPref.getString("token", "")
        val x_sec_key = "YOUR_SECRET_KEY"
        val deviceId = CryptoAES.decrypt(mPref.getString("deviceid", ""))
        val callTokenFetch = apiService.downloadReports(
            authorisation,
            x_sec_key,
            deviceId,
            jobCardNumber
        )
        callTokenFetch!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: retrofit2.Response<ResponseBody?>
            ) {
                // Both callbacks reset the row view first, so the spinner never stays after a
                // reply or failure.
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                ProgressDialogUtils.getInstance().hideProgress()
                // A 2xx reply is saved as a PDF, then the success dialog opens; a null body still
                // creates an empty file.
                if (response.isSuccessful) {
                    val stream = response.body()?.byteStream()
                    writeBytesAsPdf(stream)
                    dialogSuccessReport()

                } else if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        requireActivity(),
                        mPref,
                        getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                ProgressDialogUtils.getInstance().hideProgress()
                // The failure path also hides the fragment's own pdDownload spinner, which the
                // success path leaves as it is.
                requireView().findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                CommonMethods.openToastMessagePopup(
                    requireActivity(),
                    t.message ?: resources.getString(R.string.something_wrong_with_response)
                )
            }
        })
    }

    /**
     * Streams the body into a temp file in the app's external Downloads directory, copies it into
     * the public Downloads folder under download_report_file_name, then deletes the temp file.
     */
    fun writeBytesAsPdf(stream: InputStream?) {
        // Creating pdf file
        val saveFileTemp = File.createTempFile(
            "my_file" + System.currentTimeMillis(),
            ".pdf",
            context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        )
        // use closes the output stream even if copying throws; when the stream is null the temp
        // file stays empty.
        val output: OutputStream = FileOutputStream(saveFileTemp)
        output.use {
            if (stream != null) {
                IOUtils.copyStream(stream, output)
            }
        }
        //Creating new pdf in downloads folder
        val pdfFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), "$download_report_file_name.pdf"
        )
        // java.nio.file.Files exists only from API 26. Below that, the temp file is copied through streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // REPLACE_EXISTING overwrites an earlier file of the same name, as the
            // FileOutputStream branch below also does by truncating it.
            Files.copy(saveFileTemp.toPath(), pdfFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
        } else {
            saveFileTemp.inputStream().use { input ->
                FileOutputStream(pdfFile).use { out -> IOUtils.copyStream(input, out) }
            }
        }
        // Removed only after the copy, because the copy reads from this file.
        saveFileTemp.delete()
    }


    /**
     * Shows an error message in a full-screen, transparent, non-cancelable dialog that only its
     * go-back text closes; the secondary text line is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Toggles a tapped parameter: a title already in itemList is removed, otherwise it is added,
     * so a title never appears twice; the button state is then refreshed.
     */
    override fun addupdateChildList(childitem: ChildModal, childIv: ImageView) {
        if (itemList?.contains(childitem.childTitle) == true) {
            itemList?.remove(childitem?.childTitle)
            enabledBtn()
        } else {
            itemList?.add(childitem.childTitle)
            enabledBtn()
        }
    }

}
