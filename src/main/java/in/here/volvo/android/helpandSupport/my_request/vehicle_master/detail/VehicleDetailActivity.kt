/*
 * Shows one service request, identified by the ticket number passed in the intent, as a read-only
 * detail screen. onCreate sets up the header and bottom bar, then starts an asynchronous detail
 * request. When that request returns status "200", setData fills the views, shows or hides
 * sections by request type and loads the history list into the recycler. The history list is
 * shared with the lazily built adapter, so it is refilled in place. Tapping the attached file
 * opens a full-screen dialog that loads documentUrl.
 */
package `in`.here.volvo.android.helpandSupport.my_request.vehicle_master.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail
import `in`.here.volvo.android.model.ResponseGetServiceRequestDetail.ResponseObject
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestDetail
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_myrequest_vehicle_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VehicleDetailActivity : BaseLocaleWithBaseActivity() {

    /**
     * Set once in onCreate, before the request is built. It is sent in the request body and shown
     * as the request number.
     */
    var ticketNumber: String = ""
    /**
     * The click listener reads this at tap time. A tap before a document URL has arrived passes
     * the initial value to the dialog.
     */
    var documentUrl: String = ""
    /**
     * The same list instance is handed to mAdapter. setData clears and refills it rather than
     * reassigning it, so the adapter sees the new rows.
     */
    var serviceHistoryList: ArrayList<ResponseObject.ServiceRequestHistory> = arrayListOf()
    var chassisDetails: ArrayList<ResponseObject.ServiceRequestDetail.ChassisDetailsList> = arrayListOf()

    /**
     * Lazy, so it is first built in setData, after the history list has been filled.
     */
    private val mAdapter by lazy { VehicleDetailAdapter(this@VehicleDetailActivity, serviceHistoryList) }
    private val sharedUtils by lazy { SharedPreferenceUtils(this@VehicleDetailActivity) }
    private val authorization by lazy { sharedUtils.getString("token", "") }
    /**
     * Takes the stored "deviceid" preference through OurServicesActivity.CryptoAES.decrypt on
     * first access. The result is passed with the token to GetServiceRequestDetail.
     */
    private val deviceId by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * Nullable: if the client or the created service is null, the safe calls in
     * getServiceRequestDetail skip the request and no callback runs.
     */
    private val apiService: ApiInterface? by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrequest_vehicle_detail)

        // The string concatenation makes the result non-null: a missing extra becomes the text
        // "null" under Kotlin's String.plus.
        ticketNumber = "" + intent.getStringExtra("ticketNumber")

        headerLayout.findViewById<AppCompatTextView>(R.id.tvHeader).text = "REQUEST DETAIL"

        setBottomView()
        // The call returns at once. The detail views stay empty until the callback runs setData.
        getServiceRequestDetail()

        headerLayout.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()

        }

        txtAttachedFile.setOnClickListener {
            dialogImage(documentUrl)
        }

    }

    /**
     * Wraps ticketNumber in the nested request objects and enqueues the call. Both callbacks hide
     * the shared progress dialog whatever the outcome; the failure path also shows the throwable's
     * message as a toast.
     */
    private fun getServiceRequestDetail() {

        apiService?.GetServiceRequestDetail(deviceId, authorization, "YOUR_API_KEY",
            PojoGetServiceRequestDetail(PojoGetServiceRequestDetail.Request(PojoGetServiceRequestDetail.Request.RequestData(ticketNumber))))?.enqueue(object : Callback<ResponseGetServiceRequestDetail> {
            override fun onFailure(call: Call<ResponseGetServiceRequestDetail>, t: Throwable) {
                this@VehicleDetailActivity.showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onResponse(call: Call<ResponseGetServiceRequestDetail>, response: Response<ResponseGetServiceRequestDetail>) {

                if (response.isSuccessful) {
                    // Views are filled only when the HTTP call succeeds and the body's own
                    // statusCode is "200". Any other response just hides the progress dialog.
                    if (response.body()?.statusCode == "200") {

                        val responseData = response.body()
                        Log.e("responseData", "$responseData")

                        setData(response.body()!!.responseObject)
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }

        })
    }

    private fun setData(responseObject: ResponseObject) {

        tvRequestNumber.text = ticketNumber
        // Converts a timestamp with milliseconds and a zone offset into a month-name date with a
        // 12-hour clock and AM/PM marker.
        tvRequestCreatedOn.text = DateTimeUtils.formatDateTime(responseObject.serviceRequestDetails?.createdOn, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "LLL dd, yyyy, hh:mm:ss aaa")
        tvRequestCreatedBy.text = responseObject.serviceRequestDetails?.createdBy
        chassisDetails = responseObject.serviceRequestDetails?.chassisDetails!!

        // "Remove Vehicle" requests hide the contact, chassis-number and document sections and
        // show the first chassis entry's reason. Every other type does the reverse.
        if (responseObject.serviceRequestDetails?.requestType == "Remove Vehicle") {
            ll_contact_details.visibility = View.GONE
            txtChassisNumber.visibility = View.GONE
            tvChasisno.visibility = View.GONE

            ll_support_documents.visibility = View.GONE

            ll_reason.visibility = View.VISIBLE
            tvReason.text = chassisDetails[0].reason


        } else {
            ll_contact_details.visibility = View.VISIBLE
            txtChassisNumber.visibility = View.VISIBLE
            tvChasisno.visibility = View.VISIBLE

            ll_support_documents.visibility = View.VISIBLE

            ll_reason.visibility = View.GONE
        }

        tvFirstName.text = responseObject.serviceRequestDetails?.contactDetails?.firstName
        tvLastName.text = responseObject.serviceRequestDetails?.contactDetails?.lastName
        tvEmail.text = responseObject.serviceRequestDetails?.contactDetails?.email
        tvMobile.text = responseObject.serviceRequestDetails?.contactDetails?.contactNumber

        // Only the first chassis entry fills these fields. An empty list leaves them as laid out.
        if (chassisDetails.size > 0) {
            tvRegistrationNo.text = chassisDetails[0].registrationNo
            tvChasisno.text = chassisDetails[0].chassisNo
            tvDocument.text = chassisDetails[0].documentType
            // With a null URL, documentUrl and the file label keep their earlier values.
            if (chassisDetails[0].documentUrl != null) {
                val url = chassisDetails[0].documentUrl!!
                // Keeps the text after the last '/', for example "a/b/c.pdf" gives "c.pdf". With
                // no slash, lastIndexOf returns -1, so the whole URL is used.
                val filename = url.substring(url.lastIndexOf('/') + 1)
                txtAttachedFile.text = filename
                documentUrl = url
            }
        }

        tvRequestType.text = responseObject.serviceRequestDetails?.requestType
        tvStatu.text = responseObject.serviceRequestDetails?.status
        tvassignedTo.text = responseObject.serviceRequestDetails?.assignedTo
        tvVehicalDetail.text = responseObject.serviceRequestDetails?.language

        serviceHistoryList.clear()
        serviceHistoryList.addAll(responseObject.serviceRequestHistory!!)
        // the latest history entry overrides the creator shown above
        if (serviceHistoryList.size > 0) {
            tvRequestCreatedBy.text = serviceHistoryList[0].updatedBy
        }
        // Attached after the list is refilled, so the first layout already has all rows.
        rcvUpdateData.adapter = mAdapter
    }

    /**
     * Builds a title-less, transparent, full-screen dialog and shows it before looking up its
     * views. Because it is not cancelable, only the cross icon closes it. Glide then loads the
     * given URL into the dialog's image view.
     */
    private fun dialogImage(imageCallAction: String) {

        val dialog = Dialog(this@VehicleDetailActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_image_view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()

        val crossIcon: ImageView = dialog.findViewById<View>(R.id.crossIcon) as ImageView
        crossIcon.setOnClickListener { dialog.dismiss() }

        Glide.with(this@VehicleDetailActivity).load(imageCallAction).into(dialog.findViewById<View>(R.id.imageView) as ImageView)

    }


    /**
     * Greys the home icon, hides the bottom-bar variant that has home and tints the help icon and
     * label with the primary color.
     */
    private fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        rlbottomViewWithHome.visibility = View.GONE
        rlbottomViewWithoutHome.visibility = View.VISIBLE
        ivHelp.setImageResource(R.drawable.help_icon)
        ivHelp.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN)

        tvHelp.setTextColor(resources.getColor(R.color.colorPrimary))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so a keyboard left open by this screen is dismissed.
        hideKeyboard(this@VehicleDetailActivity)

    }
}
