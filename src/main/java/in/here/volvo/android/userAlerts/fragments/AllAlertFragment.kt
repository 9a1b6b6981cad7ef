/*
 * Shows the all-alerts tab of UserAlertsActivity: it lists the alerts from the activity's stored
 * response, filters them by the search box and counts what remains. Sort choices, deletions and
 * refreshed data go through the activity, which can hand a new response back through
 * afterAppendApiCall. Item actions open a payment link or download a job card invoice: the invoice
 * request uses the token and deviceId read in initView, saves the decoded PDF under Download and
 * reports the result in a full-screen popup. alertList and adapter are shared state: delete-all
 * and the cancel-restore path read alertList, and the search watcher and the count read adapter.
 */
package `in`.here.volvo.android.userAlerts.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseJobCardHeader
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.AlertAllRcAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllAlertFragment : Fragment() {

    /**
     * Rebuilt on every setList call; stays null while the list is empty, so the search watcher and
     * the dialog's cancel path check it before use.
     */
    var adapter: AlertAllRcAdapter? = null

    /**
     * List that delete-all collects ids from and that cancelling a delete hands back to the
     * adapter.
     */
    var alertList: MutableList<AlertsItem>? = null

    var mPref: SharedPreferenceUtils? = null

    /**
     * Filled from preferences in initView; downloadInvoice sends these three values with each
     * invoice request.
     */
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId = ""
    /**
     * Path of the last saved invoice, or "" when that write failed.
     */
    var url = ""
    var itemView: View? = null
    /**
     * Copied from the activity's resp in initView; manageView reads it with !!, so a null there
     * ends in the catch block of initView.
     */
    var response: UserAlertsResp? = null

    companion object{
        @JvmStatic
        fun newInstance(): AllAlertFragment =
            AllAlertFragment().apply {  }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Kept so the fragment can return the inflated layout; the other methods look up views
        // through requireView() instead.
        itemView = inflater.inflate(R.layout.fragment_all_alert_swipe, container, false)
        return itemView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view exists, since initView calls requireView() throughout.
        initView()
    }

    /**
     * Called with a fresh response; isAddAll and isSetNewData are not read, so every call replaces
     * the whole list.
     */
    fun afterAppendApiCall(response: UserAlertsResp, isAddAll: Boolean, isSetNewData: Boolean) {
        if (alertList != null) {
            // Empties the previous list instance before alertList points at the new response's
            // alerts.
            if (alertList!!.size>0)
                alertList!!.clear()
        }
        val responseObj = response.responseObject
        alertList = responseObj!!.alerts
        // Both count labels get the full, unfiltered size here; setList then sets tvNoOfAlert2
        // again in its own format.
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert1).text = "${alertList!!.size} ${resources.getString(R.string.alerts)}"
        requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text = "${alertList!!.size} ${resources.getString(R.string.alerts)}"

        setList(alertList)
    }

    private fun initView() {
        try {
            // Sets which filter rows this tab shows: search and sort are visible, duration is
            // removed, and the type row keeps its space while hidden.
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setItems(AppConstants.times.toMutableList())
            // Selects index 0 at setup, before the selection listener is attached below.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(0)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert)
                .lifecycleOwner = activity
            // Each new selection asks the activity to fetch the list again with a JSON body, e.g.
            // {"sortBy": <mapped value>, "sortingOrder": "desc"}; a blank item sends only
            // sortingOrder.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerItemSelectedListener { oldIndex, oldItem, newIndex, newItem: String ->

                val body = JSONObject()
                if (newItem != "") {
                    val newVal = AppHelperMethod.getAlertSortValueForApi(newItem, false)
                    body.put("sortBy", newVal)
                }
                body.put("sortingOrder", "desc")
                (activity as UserAlertsActivity).prepareDataForServerAll(body, true)
            }
            // A touch outside the open spinner closes it.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).setOnSpinnerOutsideTouchListener { instance, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortAlert).dismiss()

            }

            mPref = SharedPreferenceUtils(requireContext())
            token = mPref!!.getString("token", "")
            // The stored device id is decrypted before use; the token is used as stored.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            response = (activity as UserAlertsActivity).resp

            manageView()

        } catch (e: Exception) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                """0 ${resources.getString(R.string.alerts).toString().lowercase(Locale.getDefault())}"""

            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility =
                View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.rcViewAlertAll).visibility =
                View.GONE
        }
    }

    private fun manageView() {

        val responseObj = response!!.responseObject
        val list = responseObj!!.alerts!!
        // alertList gets a copy, while the adapter gets the original list, so later changes to one
        // do not show in the other.
        alertList = list.toMutableList()

        setList(list)

        // Delete-all builds a JSON array with the id of every alert in alertList and shows the
        // same confirm dialog as a single delete.
        requireView().findViewById<AppCompatTextView>(R.id.actionDelAllAlert).setOnClickListener {
            val idJArr = JSONArray()
            alertList.let {
                if (it != null && it.size > 0) {
                    for (ii in 0 until it.size) {
                        idJArr.put(it[ii]?.id)
                    }
                }
            }

            alertDeleteDialog(AppConstants.TAB_ALL, idJArr, true, null)
        }


    }

    private fun setList(list: MutableList<AlertsItem>?) {
        // A null or empty list shows the no-data text and hides the list and its count row.
        if (list!=null && list.isNotEmpty()){
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertAll).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                """${list.size} ${resources.getString(R.string.alerts).toString().lowercase(Locale.getDefault())}"""

            // Single-item taps open the delete dialog with that alert's id; the item's id is read
            // with !!, so an alert without an id throws there.
            adapter = AlertAllRcAdapter(context,
                list, object : AlertAllRcAdapter.AllAlertInterface {
                override fun allAlertItemClick(item: AlertsItem?, position: Int) {
                    alertDeleteDialog(AppConstants.TAB_ALL, JSONArray().put(item?.id!!), true, item = item)
                }

                override fun makePaymentClick(item: AlertsItem?, position: Int) {
                    // Opens the payment URL in whatever app handles ACTION_VIEW; items without a
                    // URL do nothing.
                    if (item?.paymentUrl != null) {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(item.paymentUrl))
                        startActivity(browserIntent)
                    }
                }

                override fun downloadInvoiceClick(item: AlertsItem?, position: Int) {
                    // Only items that have a job card number start an invoice download.
                    if (item?.jcNumber != null) {
                        downloadInvoice(item.jcNumber!!)
                    }
                }

            })
            // The new adapter is filtered with the current search text before it is attached, so a
            // search term typed earlier still applies to freshly loaded data.
            adapter!!.filter.filter(requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts).text.toString().trim().lowercase(Locale.getDefault()))
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertAll).adapter = adapter
            Handler().postDelayed({

            }, 200)

        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcViewAlertAll).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE

        }


        // Each keystroke filters the adapter with the trimmed, lowercased text, e.g. "  Oil "
        // becomes "oil".
        requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts)
            .addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    val text = requireView().findViewById<AppCompatEditText>(R.id.etSearchAlerts)
                        .text.toString().trim().lowercase(Locale.getDefault())
                    if (adapter != null) {
                        adapter!!.filter!!.filter(text)
                    }
                    // Refresh the count once the filter has been applied
                    Handler().postDelayed({
                        // Checking view first keeps requireView() from throwing if the fragment's
                        // view is gone when the delayed task runs.
                        if (adapter != null && view != null) {
                            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlert2).text =
                                """${adapter!!.itemCount} ${resources.getString(R.string.alerts).toString().lowercase(Locale.getDefault())}"""
                        }

                    }, 200)

                }

                override fun afterTextChanged(p0: Editable?) {

                }
            })
    }

    /**
     * Confirming sends the type and ids to the activity, which does the delete; alertType is
     * AppConstants.TAB_ALL for every call here.
     */
    private fun alertDeleteDialog(
        alertType: String,
        idJArr: JSONArray,
        isAddedBack: Boolean,
        item: AlertsItem?
    ) {

        AlertDialog.Builder(context)
            .setMessage(resources.getString(R.string.are_you_sure_want_to_delete_alert))
            .setPositiveButton(resources.getString(R.string.tvok)) { dialog, which ->

                (activity as UserAlertsActivity).prepareDataToDelAlerts(alertType, idJArr)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->

                if (isAddedBack) {
                    // When isAddedBack is true, cancelling gives alertList back to the adapter so
                    // the list is shown again; the dialog is closed either way.
                    if (adapter != null) {
                        adapter!!.refreshData(alertList)
                    }

                }
                dialog.dismiss();
            }.show();
    }

    fun downloadInvoice(jobCardNumber: String) {
        // The progress dialog stays up until one of the response or failure branches below hides
        // it.
        ProgressDialogUtils.getProgressDialog()!!.showProgress(requireContext(), false)
        val call: Call<ResponseJobCardHeader>? =
            ApiClient.getApiClientSecure()!!
                .create(
                    ApiInterface::class.java
                ).downloadServiceInvoice(
                    token, secretkey, deviceId, jobCardNumber
                )

        call!!.enqueue(object : Callback<ResponseJobCardHeader?> {
            override fun onResponse(
                call: Call<ResponseJobCardHeader?>,
                response: Response<ResponseJobCardHeader?>
            ) {
                if (response.isSuccessful) {
                    // Only a response object with a non-empty base64String is saved; anything else
                    // counts as no invoice found.
                    if (response.body()!!.responseObject != null && response.body()!!.responseObject.base64String != null && response.body()!!.responseObject.base64String.length > 0) {
                        var base64String = response.body()!!.responseObject.base64String

                        // url gets the target path, or "" when the write failed.
                        url = getFileFromBase64AndSaveInSDCard(
                            base64String,
                            jobCardNumber,
                            "pdf"
                        )
                        Log.d("urll", "url=$url")
                        // An empty path means the write failed, so the progress is hidden and the
                        // generic error popup is shown at once.
                        if (url.isEmpty()) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                            return
                        }
                        // On success the progress stays up for 10 seconds before the success
                        // message; isAdded skips the popup if the fragment has left its activity
                        // by then.
                        Handler().postDelayed({
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (isAdded) {
                                openToastMessagePopup(
                                    resources.getString(R.string.service_invoice) + " " + jobCardNumber + "." + resources.getString(
                                        R.string.message_on_success_pdf_download)
                                )
                            }

                        }, 10000)

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(resources.getString(R.string.no_invoice_found))
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    // The error body is parsed as ErrorBean; any parse failure gives null, and the
                    // HTTP status message is used instead.
                    val error = try {
                        gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // A 401 goes to the shared token popup instead of a plain error message.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            requireActivity(),
                            SharedPreferenceUtils(
                                requireContext()
                            ),
                            response.message()
                        )
                    } else {
                        openToastMessagePopup(error?.getMessage() ?: response.message())
                    }
                }
            }

            // Network or conversion failures hide the progress and show the throwable's message in
            // a short toast.
            override fun onFailure(call: Call<ResponseJobCardHeader?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun openToastMessagePopup(message: String) {
        // Builds a full-screen dialog with a clear background that the back key cannot close; only
        // the go-back text closes it.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val txt1: AppCompatTextView = dialog.findViewById(R.id.txt1)
        val txt: AppCompatTextView = dialog.findViewById(R.id.txt)
        val go_back: AppCompatTextView = dialog.findViewById(R.id.txt_go_back)
        // The first text line of the shared layout is hidden, so only the message is shown.
        txt1.visibility = View.GONE
        txt.setText(message)

        go_back.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Returns the target path, or "" when the write failed. Only an IOException is caught;
     * malformed base64 makes Base64.decode throw IllegalArgumentException, which propagates to
     * the caller.
     */
    fun getFileFromBase64AndSaveInSDCard(
        base64: String?,
        filename: String,
        extension: String
    ): String {
        // Holds the write status and path; only the status decides what is returned.
        val getFilePathAndStatus = LastServicesActivity.GetFilePathAndStatus()
        try {
            val file = Base64.decode(base64, Base64.DEFAULT)
            // Opens the target with append false, so an earlier file with the same job card number
            // is overwritten.
            val os = FileOutputStream(getReportPath(filename, extension), false)
            try {
                os.write(file)
                os.flush()
            } finally {
                os.close()
            }
            getFilePathAndStatus.setFilStatus(true)
            getFilePathAndStatus.setFilePath(getReportPath(filename, extension))
        } catch (e: IOException) {
            e.printStackTrace()
            getFilePathAndStatus.setFilStatus(false)
            // The path is stored on failure too, but with the status false the method returns "".
            getFilePathAndStatus.setFilePath(getReportPath(filename, extension))
        }
        return if (getFilePathAndStatus.filStatus) getFilePathAndStatus.filePath!! else ""

    }

    fun getReportPath(filename: String, extension: String): String {
        // Builds the path as the Download folder of external storage plus name and extension, e.g.
        // "JC100" and "pdf" give ".../Download/JC100.pdf".
        val file = File(Environment.getExternalStorageDirectory().path, "Download")
        // Creates the folder if it is missing; this runs on every call, and the save method calls
        // this up to twice per invoice.
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/" + filename + "." + extension
    }

}
