/*
 * Shows the pending-payment alerts tab. It takes the first page of alerts from the hosting
 * UserAlertsActivity, lists them in a RecyclerView, and asks that activity for filtered reloads or
 * further pages through prepareDataForServerExclAll. Results come back through afterAppendApiCall,
 * which appends a page to allAlertList or replaces it and updates the alert count label. The
 * spinner handler, the end-of-scroll callback and afterAppendApiCall share currentPagecount,
 * totalPageCount and the scroll listener. Each row can open a payment URL in a browser, or
 * download an invoice PDF that is decoded from Base64 and written into the Download folder on
 * external storage.
 */
package `in`.here.volvo.android.userAlerts.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fragment.ELAlertFragment
import `in`.here.volvo.android.model.ResponseJobCardHeader
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.userAlerts.adapter.UserAlertPendingPaymentAdapter
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PendingPaymentFragment : Fragment() {
    /**
     * A new listener is built on every non-empty setList. afterAppendApiCall turns it on or off
     * depending on whether more pages remain.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    var isPaginate: Boolean = false
    var isReset: Boolean = false

    /**
     * This is a zero-based page index. A filter change resets it to 0, each end-of-scroll event
     * adds 1, and afterAppendApiCall compares it with totalPageCount - 1.
     */
    var currentPagecount = 0
    var adapter: UserAlertPendingPaymentAdapter? = null

    /**
     * Holds the first-page response, copied from the activity's resp in onActivityCreated and read
     * by initView.
     */
    var response: UserAlertsResp? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * The token, secretkey and deviceId fields are sent, in that order and ahead of the job card
     * number, with every invoice download request.
     */
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""
    var alertList: ArrayList<AlertsItem> = ArrayList()
    /**
     * This is the list the adapter displays. It is created by initView, grown by appended pages,
     * and replaced when new data arrives.
     */
    var allAlertList: MutableList<AlertsItem>? = ArrayList()
    /**
     * Each afterAppendApiCall overwrites this with the server's totalPage.
     */
    var totalPageCount=1
    /**
     * Holds the spinner index. The default 2 matches selectItemByIndex(2) below, and the value is
     * handed to each new adapter.
     */
    var selectedType=2

    companion object {

        @JvmStatic
        fun newInstance(): ELAlertFragment {
            return ELAlertFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pending_payment, container, false)
    }

    /**
     * Sets up the filter spinner and its listeners, then reads the session values and shows the
     * activity's first page. Any exception in that loading step leaves the empty "0 alerts" state
     * on screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
            ?.setItems(AppConstants.types4.toMutableList())
        // Preselecting index 2 keeps the spinner in step with the default selectedType.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).selectItemByIndex(2)

        // Ties the spinner's popup to the activity's lifecycle.
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
            ?.lifecycleOwner = activity as LifecycleOwner?
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
            ?.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, s ->
                try {
                    // Records the new index for the next adapter and restarts paging at page 0.
                    // This request differs from the end-of-scroll one only in its fourth argument,
                    // which is true here and false there.
                    selectedType = newIndex

                    isReset = true
                    currentPagecount = 0
                    var jsonObj = JSONObject()
                    // The filter value is the text of the newly chosen spinner item.
                    jsonObj.put("paymentStatus", s.toString())
                    jsonObj.put("alertSubType", "")
                    jsonObj.put("sortBy", "")
                    jsonObj.put("sortingOrder", "desc")

                    (activity as UserAlertsActivity).prepareDataForServerExclAll(
                        AppConstants.TAB_PAYMENT,
                        currentPagecount, true, true, jsonObj
                    )
                } catch (ex: Exception) {

                }
            }
        requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
            ?.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)?.dismiss()
            }
        // Any exception in this block falls into the catch. Examples are a null resp from the
        // activity, a failed decrypt, or the !! checks in initView.
        try {
            mPref = SharedPreferenceUtils(requireContext())
            response = (activity as UserAlertsActivity).resp
            val secretPatientId = mPref!!.getString("token", "")
            token = secretPatientId
            var deviceid_GET_encrypt = mPref!!.getString("deviceid", "")
            // The device id is kept encrypted in preferences and is only decrypted here, before
            // the download calls use it.
            deviceId = OurServicesActivity.CryptoAES.decrypt(deviceid_GET_encrypt)

            initView()
        } catch (ex: Exception) {

            // The label is built from the "alerts" string resource, lowercased, with "0 " in
            // front.
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text = "0 " + resources.getString(R.string.alerts).toString()
                .toLowerCase()
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPendingPayment).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtNoDataFound).visibility = View.VISIBLE
        }
    }


    /**
     * Receives a page from the activity. With isAddAll true and isSetNewData false it appends. In
     * every other case it replaces the list. If responseObject or totalPage is null, the !!
     * throws.
     */
    fun afterAppendApiCall(
        response: UserAlertsResp,
        isAddAll: Boolean,
        isSetNewData: Boolean
    ) {
        this.totalPageCount = response.responseObject?.totalPage!!
        if (isAddAll && !isSetNewData) {
            allAlertList!!.addAll(response.responseObject!!.alerts)
            recyclerViewScrollListener?.let {
                // Paging stays on only while pages remain. With totalPageCount 3, page 1 gives 1 <
                // 2, so it enables; page 2 gives 2 < 2, which is false, so it disables.
                if (currentPagecount < totalPageCount - 1) {
                    it.enableScrollListener()
                } else {
                    it.disableScrollListener()
                }
            }
        } else {
            // Empties the previous list object, which the current adapter was given, before
            // pointing allAlertList at the response's list.
            if (allAlertList != null && allAlertList!!.size > 0) allAlertList!!.clear()
            allAlertList = response.responseObject!!.alerts
        }
        // Both branches write the same count text and differ only in llShowAlert2, which is hidden
        // when no alerts remain.
        if (allAlertList!!.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text =
                allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                    .toString()
                    .toLowerCase()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text =
                allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                    .toString()
                    .toLowerCase()
        }

        // New data rebuilds the adapter and scroll listener through setList. An appended page only
        // refreshes the existing adapter with the grown list.
        if (isSetNewData)
            setList(allAlertList!!)
        else
            adapter!!.refreshData(allAlertList)
    }

    /**
     * allAlertList gets a mutable copy, so later appends never change the response's own list,
     * while setList receives the original list.
     */
    private fun initView() {
        val alertList = response!!.responseObject!!.alerts!!
        allAlertList = alertList.toMutableList()

        setList(alertList)
    }

    /**
     * Empties the shown list and the adapter. Right after clear() the size is 0, so the label
     * reads "0 alerts". Any exception is swallowed.
     */
    fun clearList() {
        try {
            allAlertList!!.clear()
            if (allAlertList!!.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text =
                    allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                        .toString()
                        .toLowerCase()
            } else {
                requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text =
                    allAlertList!!.size.toString() + " " + resources.getString(R.string.alerts)
                        .toString()
                        .toLowerCase()
            }

            adapter?.removeAllData()
        } catch (e: Exception) {

        }
    }

    /**
     * A non-empty list shows the RecyclerView and count, replaces the scroll listener and builds a
     * fresh adapter. An empty list shows the no-data view and hides the list and count row.
     */
    private fun setList(alertList: List<AlertsItem>) {
        if (alertList.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text =
                alertList.size.toString() + " " + resources.getString(R.string.alerts).toString()
                    .toLowerCase()
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPendingPayment).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtNoDataFound).visibility = View.GONE

            // Removing the old listener first stops two listeners from each requesting the next
            // page on one scroll.
            recyclerViewScrollListener?.let { requireView().findViewById<RecyclerView>(R.id.rvPendingPayment).removeOnScrollListener(it) }
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                    // Moves to the next page and disables the listener until afterAppendApiCall
                    // decides whether another page exists. Without that step, repeated
                    // end-of-scroll events could send duplicate requests.
                    currentPagecount += 1
                        recyclerViewScrollListener!!.disableScrollListener()

                    var jsonObj = JSONObject()
                    // Paging reuses the spinner's current text, so later pages keep the active
                    // filter.
                    jsonObj.put("paymentStatus", requireView().findViewById<PowerSpinnerView>(R.id.spnrTypeAlert).text.toString())
                    jsonObj.put("alertSubType", "")
                    jsonObj.put("sortBy", "")
                    jsonObj.put("sortingOrder", "desc")


                    (activity as UserAlertsActivity).prepareDataForServerExclAll(
                        AppConstants.TAB_PAYMENT,
                        currentPagecount,
                        true,
                        false,
                        jsonObj
                    )

                }
            }

            // The adapter gets both allAlertList and the list passed in, together with the current
            // spinner index and the row click callbacks.
            adapter = UserAlertPendingPaymentAdapter(
                context,
                allAlertList, alertList, selectedType,
                object :
                    UserAlertPendingPaymentAdapter.PendingPaymentInterface {
                    override fun makePaymentClick(data: AlertsItem?, pos: Int) {
                        // A null row or a null paymentUrl does nothing. Otherwise the URL opens
                        // through an ACTION_VIEW intent.
                        data?.paymentUrl?.let {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            startActivity(browserIntent)
                        }

                    }

                    override fun downloadInvoiceClick(data: AlertsItem?, pos: Int) {
                        // The invoice is looked up by the row's jcNumber, and rows without one are
                        // ignored.
                        data?.jcNumber?.let {
                            downloadInvoice(it)
                        }

                    }
                })


            requireView().findViewById<RecyclerView>(R.id.rvPendingPayment)
                ?.addOnScrollListener(recyclerViewScrollListener!!)

            requireView().findViewById<RecyclerView>(R.id.rvPendingPayment).adapter = adapter

            // refresh data
            adapter?.refreshData(allAlertList)

            adapter?.notifyDataSetChanged()

        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvNoOfAlertPayment).text = "0 " + resources.getString(R.string.alerts).toString()
                .toLowerCase()
            requireView().findViewById<LinearLayout>(R.id.llShowAlert2).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvPendingPayment).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtNoDataFound).visibility = View.VISIBLE
        }
    }

    /**
     * Holds the path of the most recently saved invoice. It is empty when the last write failed.
     */
    var url: String = ""

    /**
     * Shows a progress dialog, then sends an asynchronous request for the invoice of the given job
     * card. Each branch of the callback hides the progress dialog, on the success path after the
     * delay below.
     */
    fun downloadInvoice(jobCardNumber: String) {
        ProgressDialogUtils.getProgressDialog()!!.showProgress(requireContext(), false)
        val apiService = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )

        val call: Call<ResponseJobCardHeader>? = apiService.downloadServiceInvoice(token, secretkey, deviceId, jobCardNumber)
        call!!.enqueue(object : Callback<ResponseJobCardHeader> {
            override fun onResponse(
                call: Call<ResponseJobCardHeader>,
                response: Response<ResponseJobCardHeader>
            ) {
                if (response.isSuccessful) {
                    val base64String: String? =
                        response.body()!!.responseObject?.base64String
                    // A null or empty Base64 field is reported as "no invoice found" and nothing
                    // is written.
                    if (base64String != null && base64String.length > 0) {
                        url = getFileFromBase64AndSaveInSDCard(
                            base64String,
                            jobCardNumber,
                            "pdf"
                        )
                        Log.d("urll", "url=" + url)
                        // An empty path means the write threw IOException, so a generic error is
                        // shown at once instead of the success message.
                        if (url.isEmpty()) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            openToastMessagePopup(resources.getString(R.string.something_went_wrong_please_try_again))
                            return
                        }
                        // keep the progress shown for a while before reporting the download
                        Handler().postDelayed({
                            ProgressDialogUtils.getInstance().hideProgress()
                            // The delay is 10000 ms, or 10 seconds. The fragment may be detached
                            // by then, so the message that needs resources is shown only while it
                            // is still added. The progress dialog is hidden either way.
                            if (isAdded) {
                                openToastMessagePopup(
                                    resources.getString(R.string.service_invoice) + " " + jobCardNumber + "." + resources.getString(
                                        R.string.message_on_success_pdf_download
                                    )
                                )
                            }
                        }, 10000)
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(resources.getString(R.string.no_invoice_found))
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // HTTP 401 opens the session-expired dialog through CommonMethods. Every other
                    // unsuccessful code gets a generic response error.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            requireActivity(),
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseJobCardHeader>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Transport failures show the throwable's message in a short toast.
                Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reuses the dialogdate layout as a full-screen, transparent, message-only popup: txt1 is
     * hidden and txt carries the message. It cannot be cancelled, so only the txt_go_back view
     * closes it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        txt.visibility = View.GONE
        val txttitle =
            dialog.findViewById<AppCompatTextView>(R.id.txt)
        txttitle.text = message
        val txtok =
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txtok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The target path is returned when the write succeeded, and an empty string when it threw
     * IOException.
     */
    fun getFileFromBase64AndSaveInSDCard(
        base64: String?,
        filename: String,
        extension: String
    ): String {
        // The status flag in this holder decides the return value. The path stored in the failure
        // branch is never returned.
        val pojo: LastServicesActivity.GetFilePathAndStatus = LastServicesActivity.GetFilePathAndStatus()
        try {
            val data: ByteArray = Base64.decode(base64, Base64.DEFAULT)
            // Passing false overwrites any earlier invoice with the same job card number. use
            // closes the stream even when the write throws.
            FileOutputStream(getReportPath(filename, extension), false).use { outStream ->
                outStream.write(data)
                outStream.flush()
            }
            pojo.filStatus = true
            pojo.filePath = getReportPath(filename, extension)
        } catch (io: IOException) {
            io.printStackTrace()
            pojo.filStatus = false
            pojo.filePath = getReportPath(filename, extension)
        }
        return if (pojo.filStatus) pojo.filePath!! else ""
    }

    /**
     * Builds the path under the Download folder of external storage and creates that folder if it
     * is missing. For example, filename "A1" with extension "pdf" gives ".../Download/A1.pdf". The
     * save routine calls this more than once, and each call gives the same path.
     */
    fun getReportPath(filename: String, extension: String): String {
        val mediaDirectory =
            File(Environment.getExternalStorageDirectory().path, "Download")
        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdirs()
        }
        return mediaDirectory.absolutePath + "/" + filename + "." + extension
    }

}
