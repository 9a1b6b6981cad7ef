/*
 * Shows the details of one request, identified by ticketNumber and requestType, which arrive as
 * intent extras. onCreate reads the extras, sets the header and bottom bar, and then posts a
 * detail request through Retrofit. The response callback hands the result to setData, which fills
 * the views. The credentials are built lazily from SharedPreferenceUtils: the stored token is used
 * as is, and the device id is decrypted with OurServicesActivity.CryptoAES. History entries go
 * into serviceHistoryList, which the lazily built VehicleDetailAdapter shares, so that list is
 * filled before the adapter is set on the RecyclerView.
 */
package `in`.here.volvo.android.helpandSupport.my_request.new_service.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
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

class NewServiceDetailActivity : BaseLocaleWithBaseActivity() {

    /**
     * If the extra is missing, this holds the text "null", because onCreate calls toString on the
     * nullable result of getStringExtra. That text is then sent in the request and shown as the
     * request number.
     */
    var ticketNumber: String = ""
    /**
     * Picks the detail panel in setData. Only an exact, case-sensitive "Service Request" selects
     * the soft products panel, and any other value, "null" included, selects the marketplace
     * panel.
     */
    var requestType: String = ""
    /**
     * Read on first use, when the request is built. Because it is lazy, it can use sharedUtils
     * even though that field is declared below.
     */
    private val authorization: String by lazy {
        sharedUtils.getString("token", "")
    }
    /**
     * Stored encrypted under "deviceid" and decrypted only once, on first access.
     */
    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(
            sharedUtils.getString("deviceid", "")
        )
    }

    /**
     * mAdapter holds this same instance, so setData refills it in place rather than replacing it.
     */
    var serviceHistoryList = arrayListOf<ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestHistory>()
    private val mAdapter: VehicleDetailAdapter by lazy {
        VehicleDetailAdapter(
            this@NewServiceDetailActivity,
            serviceHistoryList
        )
    }
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(this)
    }
    /**
     * Null when getApiClientSecure returns null. In that case getServiceRequestDetail makes no
     * call, so no callback runs and the progress dialog is not hidden by this screen.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.getApiClientSecure()?.create(
            ApiInterface::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrequest_newservice_detail)
        ticketNumber = intent.getStringExtra("ticketNumber").toString()
        requestType = intent.getStringExtra("requestType").toString()
        findViewById<View>(R.id.headerLayout).findViewById<AppCompatTextView>(R.id.tvHeader)
            .setText("REQUEST DETAIL")
        setBottomView()
        // Started after setContentView and setBottomView, so the views that setData looks up
        // already exist when the response arrives.
        getServiceRequestDetail()
        findViewById<View>(R.id.headerLayout).findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener {
                finish()
            }
    }

    private fun getServiceRequestDetail() {
        val request =
            PojoGetServiceRequestDetail(PojoGetServiceRequestDetail.Request
                (PojoGetServiceRequestDetail.Request.RequestData(ticketNumber)))
        val call: Call<ResponseGetServiceRequestDetail>? = apiService?.GetServiceRequestDetail(
            deviceId,
            authorization,
            "YOUR_API_KEY", request
        )
        // enqueue runs the request asynchronously and delivers the result to this callback on the
        // main thread, which is Retrofit's default on Android.
        call?.enqueue(object : Callback<ResponseGetServiceRequestDetail> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequestDetail>,
                response: Response<ResponseGetServiceRequestDetail>
            ) {
                // The views change only when the HTTP call succeeds and the body's statusCode
                // equals the string "200". The !! below cannot fail, because that comparison is
                // true only for a non-null body. Any other outcome just hides the progress dialog.
                if (response.isSuccessful) {
                    if (response.body()?.statusCode == "200") {
                        setData(response.body()!!.responseObject)
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(
                call: Call<ResponseGetServiceRequestDetail>,
                t: Throwable
            ) {
                // A throwable with no message produces an empty toast.
                this@NewServiceDetailActivity.showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * A null serviceRequestDetails or contactDetails gives null to every text view that depends on
     * it, and a null text shows as empty.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(responseObject: ResponseGetServiceRequestDetail.ResponseObject) {
        Log.e("updateResponse", responseObject.toString())
        if (requestType.equals("Service Request")) {
            findViewById<LinearLayout>(R.id.linearSoftProducts).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.linearMarketPlaceDeail).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvSoftRemarks).text =
                responseObject.serviceRequestDetails?.remark
        } else {
            findViewById<LinearLayout>(R.id.linearSoftProducts).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.linearMarketPlaceDeail).visibility =
                View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvNewServiceRemarks).text =
                responseObject.serviceRequestDetails?.remark
            findViewById<AppCompatTextView>(R.id.tvNewServiceServiceName).text =
                responseObject.serviceRequestDetails?.service
            findViewById<AppCompatTextView>(R.id.tvNewServiceServiceProvider).text =
                responseObject.serviceRequestDetails?.serviceProvider
        }
        // From here on, the fields are filled the same way for both request types.
        findViewById<AppCompatTextView>(R.id.tvNewServicePreferdLanguage).text =
            responseObject.serviceRequestDetails?.language
        findViewById<AppCompatTextView>(R.id.tvRequestNumber).text = ticketNumber
        // Reformats createdOn from a timestamp with milliseconds and a numeric zone offset into a
        // month-name, 12-hour pattern. What a null or unparsable value gives is decided by
        // DateTimeUtils.
        findViewById<AppCompatTextView>(R.id.tvRequestCreatedOn).text =
            DateTimeUtils.formatDateTime(
                responseObject.serviceRequestDetails?.createdOn,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "LLL dd, yyyy, hh:mm:ss aaa"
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
        findViewById<AppCompatTextView>(R.id.tvRegistrationNo).text =
            responseObject.serviceRequestDetails?.regNo
        findViewById<AppCompatTextView>(R.id.tvRequestType).text =
            responseObject.serviceRequestDetails?.requestType
        findViewById<AppCompatTextView>(R.id.tvStatu).text =
            responseObject.serviceRequestDetails?.status
        findViewById<AppCompatTextView>(R.id.tvassignedTo).text =
            responseObject.serviceRequestDetails?.assignedTo
        // This second write to tvMobile replaces the contactNumber set above, so the view ends up
        // showing phoneNo.
        findViewById<AppCompatTextView>(R.id.tvMobile).text =
            responseObject.serviceRequestDetails?.phoneNo

        serviceHistoryList.clear()
        // A response with no history list leaves the list empty. Clearing first keeps a repeated
        // load from doubling the entries.
        responseObject.serviceRequestHistory?.let { serviceHistoryList.addAll(it) }
        // The adapter is attached only after the list is refilled, so its first layout already
        // sees the loaded entries.
        findViewById<RecyclerView>(R.id.rcvUpdateData).adapter = mAdapter
    }

    /**
     * Shows the bottom bar variant without a home entry and hides the one with it. The help icon
     * is tinted with colorPrimary using SRC_IN, and its label gets the same color.
     */
    private fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )

        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard as the screen is torn down.
        hideKeyboard()
    }
}
