/*
 * Shows the details of one service request, identified by a ticket number passed in the launching
 * intent. onCreate sets up the header and bottom bar, then getServiceRequestDetail posts the
 * ticket to the secure API client, adding the decrypted device id and stored token. A successful
 * reply with status code "200" goes to setData, which fills the text views and refills the shared
 * history list before attaching the adapter that reads it. The progress dialog is hidden after
 * every reply or failure.
 */
package `in`.here.volvo.android.helpandSupport.my_request.demo.detail

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.my_request.vehicle_master.detail.VehicleDetailAdapter
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestDetail
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyRequestDemoDetailActivity : BaseLocaleWithBaseActivity() {
    /**
     * Set in onCreate before the request is built, because getServiceRequestDetail and setData
     * both read it.
     */
    var ticketNumber = ""
    var serviceHistoryList: ArrayList<ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestHistory> =
        ArrayList()
    /**
     * Lazy, so the adapter is created on first use and keeps a reference to serviceHistoryList;
     * setData changes that list in place rather than replacing it.
     */
    private val mAdapter: VehicleDetailAdapter by lazy { VehicleDetailAdapter(this, serviceHistoryList) }
    private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(this) }
    private val authorization: String by lazy { sharedUtils.getString("token", "") }


    /**
     * Read from shared preferences and decrypted on first access, during the first request, not
     * when the activity is constructed.
     */
    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString(
                "deviceid", ""
            )
        )
    }
    /**
     * Null when the secure client cannot be obtained; then no call is built and no callback ever
     * runs.
     */
    private val apiService: ApiInterface? by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_demo_detail)
        // The string template turns a missing extra into the text "null" instead of leaving the
        // property null.
        ticketNumber = "${intent.getStringExtra("ticketNumber")}"
        findViewById<View>(R.id.headerLayout).findViewById<AppCompatTextView>(R.id.tvHeader).text =
            "REQUEST DETAIL"
        setBottomView()
        // Runs after setContentView, because the callbacks look up views that must already be
        // inflated.
        getServiceRequestDetail()
        findViewById<View>(R.id.headerLayout).findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    private fun getServiceRequestDetail() {
        val requestData = PojoGetServiceRequestDetail.Request.RequestData(ticketNumber)
        val request = PojoGetServiceRequestDetail.Request(requestData)
        val postData = PojoGetServiceRequestDetail(request)
        // The header values come from the lazy properties above, so the device id is decrypted
        // here on first use.
        val call = apiService?.GetServiceRequestDetail(deviceId, "$authorization", "API_KEY_PLACEHOLDER", postData)
        call?.enqueue(object : Callback<ResponseGetServiceRequestDetail?> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequestDetail?>,
                response: Response<ResponseGetServiceRequestDetail?>
            ) {
                // Both an HTTP success and a body statusCode of "200" are needed before any view
                // is filled; otherwise the screen keeps its layout defaults.
                if (response.isSuccessful) {
                    if (response.body()?.statusCode == "200") {
                        setData(response.body()!!.responseObject)
                    }
                }
                // Runs whatever the response held, so the dialog closes even when no data is
                // shown.
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(
                call: Call<ResponseGetServiceRequestDetail?>,
                t: Throwable
            ) {
                // Shows an empty toast when the throwable has no message.
                showToast(this@MyRequestDemoDetailActivity, t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }

        })
    }

    /**
     * The request number comes from the intent value rather than the response, so it matches what
     * was asked for.
     */
    private fun setData(responseObject: ResponseGetServiceRequestDetail.ResponseObject) {
        Log.e("responseDemo", "$responseObject")
        findViewById<AppCompatTextView>(R.id.tvRequestNumber).text = ticketNumber
        // Parses createdOn with the ISO-style pattern that includes a zone offset and shows it as
        // month, day, year and a 12-hour time; a null createdOn is passed through to DateTimeUtils
        // unchanged.
        findViewById<AppCompatTextView>(R.id.tvRequestCreatedOn).text =
            DateTimeUtils.formatDateTime(
                responseObject.serviceRequestDetails?.createdOn,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "LLL dd, yyyy, hh:mm:ss aaa"
            )
        findViewById<AppCompatTextView>(R.id.tvRequestCreatedBy).text =
            responseObject.serviceRequestDetails?.createdBy
        findViewById<AppCompatTextView>(R.id.tvFirstName).text =
            responseObject.serviceRequestDetails?.contactDetails?.firstName
        findViewById<AppCompatTextView>(R.id.tvLastName).text =
            responseObject.serviceRequestDetails?.contactDetails?.lastName
        findViewById<AppCompatTextView>(R.id.tvEmail).text =
            responseObject.serviceRequestDetails?.contactDetails?.email
        findViewById<AppCompatTextView>(R.id.tvMobile).text =
            responseObject.serviceRequestDetails?.contactDetails?.contactNumber
        findViewById<AppCompatTextView>(R.id.tvDemoRemarks).text =
            responseObject.serviceRequestDetails?.remark
        findViewById<AppCompatTextView>(R.id.tvRequestType).text =
            responseObject.serviceRequestDetails?.requestType
        findViewById<AppCompatTextView>(R.id.tvStatu).text = responseObject.serviceRequestDetails?.status
        findViewById<AppCompatTextView>(R.id.tvassignedTo).text =
            responseObject.serviceRequestDetails?.assignedTo
        // Clearing first keeps a repeat call from adding the same history entries twice.
        serviceHistoryList.clear()
        serviceHistoryList.addAll(responseObject.serviceRequestHistory!!)
        // Setting the adapter after the list is filled lets the first layout pass read every entry
        // without a separate change notification.
        findViewById<RecyclerView>(R.id.rcvUpdateData).adapter = mAdapter
    }

    /**
     * Shows the bottom bar variant without the home entry and tints the help icon and label with
     * colorPrimary; the home label is set to darkblue.
     */
    private fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so that no soft keyboard stays open once the screen is gone.
        hideKeyboard(this)
    }
}
