/*
 * Shows one service request's details, fetched by the ticket number that arrives in the launching
 * intent. onCreate styles the header and bottom bar, then starts an asynchronous Retrofit call. A
 * successful reply goes to setData, which fills the text fields and the attachment link and
 * refills the history list behind the RecyclerView. The activity fields ticketNumber, documentUrl,
 * serviceHistoryList and chassisDetails carry state between the call, setData and the attachment
 * dialog.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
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

class EicherOtherIssueDetailActivity : BaseLocaleWithBaseActivity() {
    /**
     * Set once in onCreate from the intent and sent as the only request field. setData also shows
     * it as the request number.
     */
    var ticketNumber: String = ""
    /**
     * Filled by setData from the first chassis entry. It is what the attachment click loads into
     * the image dialog.
     */
    var documentUrl: String = ""
    /**
     * The adapter holds this same list instance, so setData must change its contents in place
     * rather than assign a new list.
     */
    var serviceHistoryList: ArrayList<ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestHistory> =
        ArrayList()
    /**
     * Replaced by setData only when the reply holds a non-empty list. Otherwise the earlier
     * contents stay.
     */
    var chassisDetails: ArrayList<ResponseGetServiceRequestDetail.ResponseObject.ServiceRequestDetail.ChassisDetailsList> =
        ArrayList()
    /**
     * Created on first access, which happens in setData when the adapter is attached.
     */
    private val mAdapter: VehicleDetailAdapter by lazy { VehicleDetailAdapter(this, serviceHistoryList) }
    private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(this) }
    private val authorization: String by lazy { sharedUtils.getString("token", "")!! }
    /**
     * The stored device id is run through the decrypt helper before it is sent as a request value.
     */
    private val deviceId: String by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")!!) }
    /**
     * Nullable. When the client cannot be built, the safe calls below skip the request and no
     * callback ever runs.
     */
    private val apiService: ApiInterface? by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrequest_issue_eicher_other_detail)
        // If the extra is absent, Kotlin's toString on null gives the text "null", and that text
        // becomes the ticket number.
        ticketNumber = intent.getStringExtra("ticketNumber").toString()
        findViewById<View>(R.id.headerLayout).findViewById<AppCompatTextView>(R.id.tvHeader).text=
            "REQUEST DETAIL"
        setBottomView()
        // Runs asynchronously, so the views below are wired up before any reply fills them.
        getServiceRequestDetail();
        findViewById<View>(R.id.headerLayout).findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Opens the dialog with whatever documentUrl holds at click time, which setData sets once
        // a reply with an attachment arrives.
        findViewById<AppCompatTextView>(R.id.txtAttachedFile).setOnClickListener { dialogImage(documentUrl) }
    }

    private fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Wraps the ticket number in three nested request objects, then enqueues the call. Retrofit
     * runs the callbacks on the main thread, where setData touches the views.
     */
    private fun getServiceRequestDetail() {
        val requestData = PojoGetServiceRequestDetail.Request.RequestData(ticketNumber = ticketNumber)
        val request = PojoGetServiceRequestDetail.Request(requestData = requestData)
        val request1 = PojoGetServiceRequestDetail(request)

        apiService?.GetServiceRequestDetail(
            deviceId, authorization, "YOUR_API_KEY", body = request1
        )?.enqueue(object : Callback<ResponseGetServiceRequestDetail> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequestDetail>,
                response: Response<ResponseGetServiceRequestDetail>
            ) {
                if (response.isSuccessful) {
                    // Data is shown only when HTTP succeeded and the body's statusCode string
                    // equals "200". A null body or status compares false, so nothing changes on
                    // screen.
                    if (response.body()?.statusCode.equals("200")) {
                        Log.d("GGGGGG", response.body()?.responseObject?.serviceRequestDetails?.service.toString())
                        response.body()?.responseObject?.let { setData(it) }
                    }
                }
                // The progress dialog is hidden for every response, including failed ones.
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(call: Call<ResponseGetServiceRequestDetail>, t: Throwable) {
                // Shows the failure message as a toast, or an empty toast when the throwable has
                // no message.
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    private fun setData(responseObject: ResponseGetServiceRequestDetail.ResponseObject) {
        findViewById<AppCompatTextView>(R.id.tvRequestNumber).text = ticketNumber
        // Turns the server timestamp (ISO form with milliseconds and offset) into a readable
        // month, day, year and 12-hour time.
        findViewById<AppCompatTextView>(R.id.tvRequestCreatedOn).text = DateTimeUtils.formatDateTime(
            responseObject.serviceRequestDetails?.createdOn, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "LLL dd, yyyy, hh:mm:ss aaa"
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


        // isNullOrEmpty covers both a null chassis list and an empty one, so the !! below runs
        // only on a non-empty list.
        if (!responseObject.serviceRequestDetails?.chassisDetails.isNullOrEmpty()) {
            chassisDetails = responseObject.serviceRequestDetails?.chassisDetails!!
        }

        if (chassisDetails.size>0) {
            if (chassisDetails.get(0).documentUrl!=null) {
                // show only the file name part of the attachment URL
                val name=chassisDetails[0].documentUrl!!.lastIndexOf('/')
                // For "a/b/report.pdf", lastIndexOf gives 3 and substring(4) gives "report.pdf".
                // With no slash, the index is -1 and the whole string is kept.
                findViewById<AppCompatTextView>(R.id.txtAttachedFile).text=chassisDetails[0].documentUrl!!.substring(name+1)
                documentUrl = chassisDetails[0].documentUrl!!
            }
        }

        findViewById<AppCompatTextView>(R.id.tvRequestType).text =
            responseObject.serviceRequestDetails?.requestType
        findViewById<AppCompatTextView>(R.id.tvStatu).text =
            responseObject.serviceRequestDetails?.status
        findViewById<AppCompatTextView>(R.id.tvassignedTo).text =
            responseObject.serviceRequestDetails?.assignedTo
        findViewById<AppCompatTextView>(R.id.tvVehicalDetail).text =
            responseObject.serviceRequestDetails?.language
        // Clearing before addAll stops history from piling up if setData runs again.
        serviceHistoryList.clear()
        serviceHistoryList.addAll(responseObject.serviceRequestHistory!!)
        if (serviceHistoryList.size > 0) {
            // When history exists, this overwrites the created-by value set above with the
            // updatedBy of the first history entry.
            findViewById<AppCompatTextView>(R.id.tvRequestCreatedBy).text =
                serviceHistoryList[0].updatedBy
            findViewById<AppCompatTextView>(R.id.tvRemark).text =
                serviceHistoryList[0].remarks
        }
        // Attaching the adapter after the list is filled makes the RecyclerView draw the current
        // history.
        findViewById<RecyclerView>(R.id.rcvUpdateData).adapter = mAdapter
    }

    /**
     * Shows a full-screen, transparent, title-less dialog that the back key cannot dismiss. Only
     * the cross icon closes it. Glide loads the given URL into its image view.
     */
    private fun dialogImage(imageCallAction: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_image_view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog.show()
        dialog.findViewById<ImageView>(R.id.crossIcon).setOnClickListener { dialog.dismiss() }
        Glide.with(this).load(imageCallAction).into((dialog.findViewById<ImageView>(R.id.imageView)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard as the activity is torn down.
        this.hideKeyboard()
    }
}
