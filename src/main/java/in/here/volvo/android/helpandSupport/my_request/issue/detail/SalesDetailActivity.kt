/*
 * Shows the detail screen for one sales service request. onCreate reads the ticket number from the
 * launching intent, sets up the header and bottom bar, then sends one asynchronous request for
 * that ticket. The Retrofit callback fills the header fields through setData only when the HTTP
 * call succeeds with statusCode "200". On every outcome it hides the shared progress dialog. The
 * token, device id and API client are lazy fields, resolved on the first request after the
 * activity has a context.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue.detail

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestHistory
import `in`.here.volvo.android.model.ResponseGetServiceRequestSalesDetail
import `in`.here.volvo.android.modelServer.PojoGetServiceRequesSalestDetail
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalesDetailActivity : BaseLocaleWithBaseActivity() {
    var serviceHistoryList: ArrayList<ServiceRequestHistory> = ArrayList()
    var ticketNumber: String=""
    /**
     * Passes the activity's own serviceHistoryList object, so the adapter reads whatever that list
     * holds when the RecyclerView asks for rows.
     */
    private val mAdapter: SalesDetailAdapter by lazy { SalesDetailAdapter(this, serviceHistoryList) }
    private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(this) }
    private val authorization: String by lazy { sharedUtils.getString("token", "") }
    /**
     * Read from preferences and run through OurServicesActivity.CryptoAES.decrypt on first use. It
     * is lazy because SharedPreferenceUtils needs the activity context, which is ready only once
     * onCreate runs.
     */
    private val deviceId: String by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * Null when ApiClient.getApiClientSecure returns null; then getServiceRequestDetail makes no
     * call, and neither callback runs.
     */
    private val apiService: ApiInterface? by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrequest_sales_detail)
        // Kotlin's toString on a missing extra yields the text "null", and that text is then sent
        // as the ticket number.
        ticketNumber = intent.getStringExtra("ticketNumber").toString()
        findViewById<View>(R.id.headerLayout).findViewById<AppCompatTextView>(R.id.tvHeader).text = "REQUEST DETAIL"
        setBottomView()
        getServiceRequestDetail()

        findViewById<View>(R.id.headerLayout).findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
    /**
     * Builds the request body from ticketNumber, so it must run after onCreate assigns it. The
     * headers carry the decrypted device id and the stored token.
     */
    private fun getServiceRequestDetail() {
        val request = PojoGetServiceRequesSalestDetail.Request.RequestData(ticketNumber)

        val data = PojoGetServiceRequesSalestDetail(PojoGetServiceRequesSalestDetail.Request(request))
        val call = apiService?.GetServiceRequestSalesDetail(deviceId, authorization, "API_SECRET_PLACEHOLDER", data)
        call?.enqueue(object : Callback<ResponseGetServiceRequestSalesDetail> {

            override fun onResponse(call: Call<ResponseGetServiceRequestSalesDetail>, response: Response<ResponseGetServiceRequestSalesDetail>) {
                // A non-2xx reply, or any statusCode other than "200", leaves the fields as the
                // layout defines them; only the progress dialog is hidden.
                if (response.isSuccessful) {
                    if (response.body()?.statusCode == "200") {
                        // The statusCode comparison can only match when body() is non-null, so the
                        // non-null assertion holds here.
                        setData(response.body()!!.responseObject)
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(call: Call<ResponseGetServiceRequestSalesDetail>, t: Throwable) {
                // Network or parsing errors show their message, or an empty toast when the
                // throwable has none.
                showToast(this@SalesDetailActivity, t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    private fun setData(responseObject: ResponseGetServiceRequestSalesDetail.ResponseObject
    ) {
        Log.e("requestDetail", responseObject.toString())
        // The input pattern expects text with milliseconds and a numeric zone offset such as
        // +0530. The output shows a month name, a 12-hour clock and an AM/PM marker.
        findViewById<AppCompatTextView>(R.id.tvRequestSalesCreatedOn).text = DateTimeUtils.formatDateTime(responseObject.complainViewDTO?.createdOn, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "LLL dd, yyyy, hh:mm:ss aaa")
        // If complainViewDTO is null, this and the following fields show the text "null", because
        // toString on a null receiver returns it.
        findViewById<AppCompatTextView>(R.id.tvRequestNumber).text = responseObject.complainViewDTO?.complaintId.toString()
        findViewById<AppCompatTextView>(R.id.tvRequestCreatedBy).text = responseObject.complainViewDTO?.customerName.toString()
        findViewById<AppCompatTextView>(R.id.tvLanguage).text=  responseObject.complainViewDTO?.preferredLanguage.toString()
        findViewById<AppCompatTextView>(R.id.tvRegistrationNo).text = responseObject.complainViewDTO?.vehicleRegNo.toString()
        findViewById<AppCompatTextView>(R.id.tvDivision).text = responseObject.complainViewDTO?.vehicleType.toString()
        findViewById<AppCompatTextView>(R.id.tvDealer).text = responseObject.complainViewDTO?.dealerName.toString()
        findViewById<AppCompatTextView>(R.id.tvremark).text = responseObject.complainViewDTO?.complaintRemarks.toString()
        findViewById<AppCompatTextView>(R.id.tvRequestType).text = responseObject.complainViewDTO?.subCategoryDesc.toString()
        findViewById<AppCompatTextView>(R.id.tvStatus).text=responseObject.complainViewDTO?.status .toString()
        serviceHistoryList.clear()
        // Attaching the adapter here rather than in onCreate means the list appears only after a
        // successful response.
        findViewById<RecyclerView>(R.id.rcvUpdateData).adapter = mAdapter
    }

    /**
     * Shows the bottom bar variant without home and greys the home tab. It tints the help icon
     * with colorPrimary; SRC_IN keeps the icon's alpha shape and replaces its colours.
     */
    private fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any soft keyboard still tied to this activity as it closes.
        hideKeyboard(this)
    }
}
