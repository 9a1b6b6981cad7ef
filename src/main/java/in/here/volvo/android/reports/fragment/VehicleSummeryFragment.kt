/*
 * Runs the vehicle summary report screen. Filter values arriving in a Bundle become a
 * VehicleSummeryRequestModal, which the email button passes to another activity as JSON and the
 * PDF button sends to a filter call. Control then chains through three callbacks: a successful
 * filter call triggers a report-list call, that list is shown in a dialog through
 * DownloadReportAdapter, and the adapter calls back into downloadReport for one job card. The
 * downloaded body goes to a temporary PDF, which is copied into the public Downloads folder under
 * a name fixed when the PDF button was pressed. The header map, requestModel and the date fields
 * are shared state, so initView must run before any network call.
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
import `in`.here.volvo.android.reports.modal.requestModal.RequestModalVehicleSummeryReport
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModal
import `in`.here.volvo.android.reports.modal.requestModal.RequestReportModalData
import `in`.here.volvo.android.reports.modal.requestModal.VehicleSummeryRequest
import `in`.here.volvo.android.reports.modal.requestModal.VehicleSummeryRequestData
import `in`.here.volvo.android.reports.modal.requestModal.VehicleSummeryRequestModal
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
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.ResponseBody

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as DownloadReportAdapter's CallbackListener, so the download of a row picked in the report
 * dialog is handled in downloadReport.
 */
class VehicleSummeryFragment : Fragment(), DownloadReportAdapter.CallbackListener {

    private var rootView: View? = null
    lateinit var mPref: SharedPreferenceUtils
    lateinit var requestModel: VehicleSummeryRequestModal
    var tipWindow: TooltipWindow? = null

    /**
     * Request headers shared by both report calls. They are filled once in initView with the
     * stored token, the decrypted device id, a secret key and a JSON content type, so the map
     * stays empty until the view is created.
     */
    var map: HashMap<String, String> = HashMap()
    var valueToShow = ""
    /**
     * Filter kind sent in the request. It is 1 until getFilterData maps Vehicle to 2, Model to 3,
     * Pilot to 4 and SubGroup to 6.
     */
    var type = 1
    /**
     * Left part of a dash-separated saved value; it is only put into the request when type is 2.
     */
    var regi = ""
    var vehicleName = ""
    var selectedFilter = ""
    var savedValueData = ""
    /**
     * Format of startDateValue and enddateValue. The requests append six HHmmss digits to these
     * values, so the server receives yyyyMMddHHmmss.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    var startDateValue = ""
    var enddateValue = ""

    /**
     * Base name of the PDF written by writeBytesAsPdf. It is set each time the PDF button is
     * tapped and is empty before that.
     */
    var download_report_file_name = ""
    /**
     * Reads the saved filter from the Bundle and rebuilds requestModel from it. A key matching
     * none of the four names leaves type at its previous value rather than resetting it to 1.
     * Calling toString on a missing key gives the text "null".
     */
    fun getFilterData(filterData: Bundle) {
        vehicleName = filterData.getString("savedVehTxt").toString()
        selectedFilter = filterData.getString("savedKey").toString()
        savedValueData = filterData.getString("savedValue").toString()
        if (selectedFilter.equals("Vehicle", true)) {
            type = 2
        } else if (selectedFilter.equals("Model", true)) {
            type = 3
        } else if (selectedFilter.equals("Pilot", true)) {
            type = 4
        } else if (selectedFilter.equals("SubGroup", true)) {
            type = 6
        }
        //splitting the saved values
        if (savedValueData.contains("-", true)) {
            // With one dash, for example "ABC-XYZ", regi becomes "ABC" and valueToShow becomes
            // "XYZ". With more dashes, only the first two parts are used.
            val valueArray = savedValueData.split("-")
            regi = AppFilterHelperMethod.checkNullThenEmpty(valueArray[0])
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(valueArray[1])
        } else {
            // Without a dash, regi keeps whatever it held before.
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedValueData)
        }
        enddateValue = filterData.getString("endDate").toString()
        startDateValue = filterData.getString("startDate").toString()
        // The end date gets 235959 and the start date 000000 appended, so both boundary days are
        // covered in full. The driver name is sent only for the Pilot filter, regi only for type
        // 2, and vehicleName in the later slot only for type 6.
        requestModel = VehicleSummeryRequestModal(
            VehicleSummeryRequest(
                VehicleSummeryRequestData(
                    filterData.getString("endDate")+"235959",
                    "",
                true,
                1,
                "",
                    if (selectedFilter.equals("Pilot", true)) {
                        vehicleName
                    } else {
                        ""
                    },
                if (type == 2) {
                    regi
                } else {
                    ""
                }
                ,
                    filterData.getString("startDate")+"000000",
                    "",
                    if(type == 6){vehicleName}else{""},
                    type,
                    valueToShow
                )
            )
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_vehicle_summery, container, false)
        return rootView

    }
    /**
     * The tooltip is created before initView, so the info button's listener has a window to show.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Tooltip start
        tipWindow = TooltipWindow(requireContext())
        //Tooltip end
        initView()
    }
    fun initView() {


        // mPref is first assigned here, and downloadReport reads it, so any download depends on
        // this having run.
        mPref = SharedPreferenceUtils(requireActivity())
        val token = mPref.getString("token", "")!!
        val deviceID = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        map["authorization"] = token
        map["deviceId"] = deviceID
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        // Both dates are reset to today, overriding any dates set by an earlier getFilterData
        // call. Without a later call, the request covers today only.
        val calendar = Calendar.getInstance()
        startDateValue=dateFormat.format(calendar.time)
        enddateValue=dateFormat.format(calendar.time)
        // The screen visit is recorded twice each time the view is created, once through
        // ShareUtils and once through Matomo.
        ShareUtils(requireActivity()).bindEvent(
            EventDescriptions.Fleet_Monitoring_Reports.des,
            EventModals.Vehicle_Summary.modal,
            mPref
        )
        MatomoHelperMethod.sendDataToMatomo(
            requireActivity().application as MatomoApplication,
            requireContext(),
            "707020",
            "Fleet Monitoring-Reports",
            "Vehicle Summary"
        )
        // The listener reads requestModel at tap time, so it forwards whichever request was built
        // last. The request is serialised with Gson under item_data, and the origin is tagged as
        // VehicleSummary.
        requireView().findViewById<AppCompatTextView>(R.id.btnRecieveEmail).setOnClickListener {

            val current = Intent(requireActivity(), RecieveOnEmailWhatsAppActivity::class.java)
            if (requestModel != null) {
                val gson = Gson()
                val yourjsonstring: String = gson.toJson(requestModel)
                val bundle = Bundle()
                bundle.putString("item_data", yourjsonstring)
                current.putExtra("isComeFrom", "VehicleSummary")
                current.putExtras(bundle)
            }
            requireActivity().startActivity(current)
        }
        //creating a request modal for download vehicle summery
        requestModel = VehicleSummeryRequestModal(
            VehicleSummeryRequest(
                VehicleSummeryRequestData(
                    enddateValue+"235959",
                    "",
                true,
                1,
                "",
                    if (selectedFilter.equals("Pilot", true)) {
                        vehicleName
                    } else {
                        ""
                    },
                if (type == 2) {
                    regi
                } else {
                    ""
                }
                ,
                    startDateValue+"000000",
                    "",
                    if(type == 6){vehicleName}else{""},
                    type,
                    valueToShow
                )
            )
        )

        // The file name is fixed here, before any request, as Vehicle_Summary_ plus the decrypted
        // customer name, a space and the dateRange text. writeBytesAsPdf later adds .pdf.
        requireView().findViewById<AppCompatTextView>(R.id.btnDownloadPDF).setOnClickListener {

            val beforeEncryptDecryptData= OurServicesActivity.CryptoAES.decrypt(mPref.getString("CUSTOMER_NAME", ""))
            val beforeEncryptDecryptDataDatee= dateRange(startDateValue, enddateValue)
            val beforeEncryptDecryptDataLast="Vehicle_Summary_"+beforeEncryptDecryptData+ " $beforeEncryptDecryptDataDatee"
            download_report_file_name = beforeEncryptDecryptDataLast

            Log.d("TAG", "initView: ${download_report_file_name}")
            Log.d("TAG", "initView: ${requestModel}")

            getVehicleSummeryFilter()
        }
        //Tooltip initialise start
        requireView().findViewById<AppCompatImageView>(R.id.info_legacy).setOnClickListener {
            // tipWindow is set in onViewCreated before this listener exists, so the !! holds while
            // the view lives.
            tipWindow!!.showToolTip(requireView().findViewById<AppCompatImageView>(R.id.info_legacy))
        }
        //Tooltip initialise end
    }

    /**
     * Turns two yyyyMMdd strings into display text joined by " - ". The start shows the day and
     * short month, and the end also shows the year. Month names follow the device locale. Any
     * unparseable input returns "Invalid Date", and that text then becomes part of the file name.
     */
    private fun dateRange(startDate1: String, endDate1: String): String {
        return try {
            // Original date format
            val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormat1 = SimpleDateFormat("d MMM", Locale.getDefault())
            val inputDate1 = inputFormat.parse(startDate1)

            val inputFormat2 = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val outputFormat2 = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
            val inputDate2 = inputFormat2.parse(endDate1)

            "${outputFormat1.format(inputDate1)} - ${outputFormat2.format(inputDate2)}"
        } catch (e: Exception) {
            e.printStackTrace()
            "Invalid Date"
        }
    }



    /**
     * First step of the PDF flow: it posts requestModel with the shared headers. Only a non-null
     * success moves on to getVehicleSummeryReport; a null value ends the flow without any message.
     */
    private fun getVehicleSummeryFilter() {
        ReportsApiManager.getVehicleSummeryReprotFilter(
            map,
            requireContext(),
            requestModel,
            object : APICallBackResult {
            override fun onSuccess(value: Any?) {
                if (value != null) {
                    // A value of any other type would throw ClassCastException at this cast.
                    val commonResponse=value as ReportResponseModal
                    commonResponse.status
                    Log.d("TAG", "onSuccess: ${value}")
                    getVehicleSummeryReport()
                }

            }

            // Failures are logged and the generic error popup is shown.
            override fun onFailed(error: Throwable) {
                error.message?.let { Log.d("onSuccess: ", it) }
                // The isAdded check keeps resources and requireContext from being used after the
                // fragment is detached.
                if (isAdded) openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
            }
        })
    }

    /**
     * Second step of the PDF flow. It asks for the report list using fixed category values and
     * passes the response object's report list to showReportList. A null response object yields a
     * null list, which shows the not-found text.
     */
    private fun getVehicleSummeryReport() {
        val requestModal = RequestModalVehicleSummeryReport(
            RequestReportModal(
                RequestReportModalData(
                    "Reports",
                    "Vehicle Summary"

                )
            )
        )
        ReportsApiManager.getVehicleSummeryReprot(map, requireContext(), requestModal, object : APICallBackResult {
            override fun onSuccess(value: Any?) {
                if (value != null) {
                    val commonResponse=value as ReportResponseModal
                    commonResponse.status
                    Log.d("TAG", "onSuccess: ${value}")
                    val responseModal=commonResponse.responseObject
                    showReportList(responseModal?.report)
                }

            }

            override fun onFailed(error: Throwable) {
                error.message?.let { Log.d("onSuccess: ", it) }
                if (isAdded) openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
            }
        })
    }
    /**
     * Non-cancelable confirmation dialog. Back and outside taps are disabled, so only the btnText
     * row dismisses it.
     */
    fun dialogSuccessReport() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_success_report_genrate)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams
        val txt: AppCompatTextView = dialog.findViewById(R.id.tvTitle)
        txt.text = "Successfully Downloaded!!"
        dialog.findViewById<LinearLayout>(R.id.btnText).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows the report list in a non-cancelable dialog that only ivClose can close. The fragment
     * is handed to DownloadReportAdapter as its listener, so a row's download request arrives in
     * downloadReport.
     */
    private fun showReportList(reportList: List<Report>?) {
        Log.d("TAG", "showReportList: ${reportList?.size}")
        var adpater: RecyclerView.Adapter<*>
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_download_report)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams =
            WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        // A null or empty list shows tvRecordNotFound
        // instead of the RecyclerView.
        if (!reportList.isNullOrEmpty()) {
            adpater =
                DownloadReportAdapter(requireActivity(), reportList, this@VehicleSummeryFragment)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.layoutManager = LinearLayoutManager(activity)
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.itemAnimator = null
            dialog.findViewById<RecyclerView>(R.id.llRecyclerView)?.adapter = adpater
        } else {
            dialog.findViewById<AppCompatTextView>(R.id.tvRecordNotFound).visibility = View.VISIBLE
        }
        // Layout parameters are applied after the content is chosen, making the dialog full width,
        // only as tall as its content, and centred.
        dialog.window!!.attributes = layoutParams
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Fetches one report by job card number through a freshly created Retrofit service. It reads
     * the token and device id from preferences again rather than from the shared map. The row's
     * icon and progress bar are restored in both callbacks before any isAdded check, so the row
     * does not stay in its loading state.
     */
    override fun downloadReport(jobCardNumber: String, ivImage: ImageView, progress: ProgressBar) {
        val apiClientFleet = ApiClient.getApiClientFleet()!!
        val api = apiClientFleet.create(
            ApiInterface::class.java
        )
        val token = mPref.getString("token", "")
        val deviceID = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))

        val callResult = api.downloadReports(token, "YOUR_SECRET_KEY", deviceID, jobCardNumber)
        callResult!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                ivImage.visibility= View.VISIBLE
                progress.visibility=View.GONE
                ProgressDialogUtils.getInstance().hideProgress()
                // Non-success codes are only reported while the fragment is attached. A 401 opens
                // the session-expired popup, and every other code opens the generic error popup.
                if (response.isSuccessful) {
                    // A null body still creates an empty temp PDF, and the success dialog is shown
                    // anyway while the fragment is attached.
                    response.body().use { writeBytesAsPdf(it?.byteStream()) }
                    // use has closed the body by this point. A detached fragment skips the dialog,
                    // but the file is still written.
                    if (isAdded) dialogSuccessReport()

                } else if (isAdded) {

                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            requireActivity(),
                            mPref,
                            resources.getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ivImage.visibility = View.VISIBLE
                progress.visibility = View.GONE
                // After the row is restored, a detached fragment stops here, so requireView and
                // requireActivity are never called on it.
                if (!isAdded) return
                requireView().findViewById<ProgressBar>(R.id.pdDownload).visibility = View.GONE
                CommonMethods.openToastMessagePopup(requireActivity(), t.message ?: resources.getString(R.string.something_wrong_with_response))
            }

        })
    }

    /**
     * Copies the stream into a uniquely named temp file in the app's external Downloads directory.
     * It then copies that file into the public Downloads folder as download_report_file_name plus
     * .pdf, replacing any file with that name. Below API 26 the public copy is skipped, and only
     * the temp file remains. A null stream leaves the temp file empty.
     */
    fun writeBytesAsPdf(stream: InputStream?) {

        val outputDir =
            context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) /* creating temp file into external data dir */
        // The current milliseconds in the prefix give repeated downloads distinct temp files. If
        // context is null, the directory is null and createTempFile falls back to the system temp
        // directory.
        val tempFile: File = File.createTempFile("my_file" + System.currentTimeMillis(), ".pdf", outputDir)

        val outputStream = tempFile.outputStream()
        outputStream.use { out ->
            if (stream != null) {
                IOUtils.copyStream(stream, out)
            }
        }
        val downloadDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), download_report_file_name+".pdf"
        )

        // Files and StandardCopyOption exist only from API 26, so the copy runs only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.copy(
                tempFile.toPath(),
                downloadDir.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }

    /**
     * Full-screen, transparent, non-cancelable message dialog that reuses the dialogdate layout.
     * txt1 is hidden, txt carries the message, and only txt_go_back closes it. Callers check
     * isAdded first because requireContext throws once the fragment is detached.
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
