/*
 * Shows an extended-warranty payment page in a WebView, polls the backend for the order's payment
 * status, and replaces the page with a success or failure summary once a status arrives.
 * initialize reads the token, the decrypted device id and the intent extras, loads the payment URL
 * and starts callHandler. callHandler's runnable re-posts itself on handler every delay ms and
 * calls aPIForGetPaymenstatus each time. A statusCode of "200" sets confirmationStatus and
 * confirmationStatusSucess, fills the summary and removes the runnable, which ends polling. Before
 * that, back opens a dialog that can call APIRefreshPayment; after it, back and the OK button
 * return to MySubscriptionActivity with an extra marking success or retry.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.digitalPayment.PaymentWebviewActivity
import `in`.here.volvo.android.digitalPayment.RegreshPaymentRequest
import `in`.here.volvo.android.digitalPayment.RegreshPaymentResponse
import `in`.here.volvo.android.digitalPayment.model.paymentSucess.SucessPayRes
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModel
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModelFactory
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.mySubcription.model.PaymentStatusReqPojo
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fields are shared between UI code and the Retrofit callbacks, which Retrofit on Android delivers
 * on the main thread, so the callbacks may touch views directly.
 */
class PaymentExtendedWebActivity : VECVBaseLocaleActivity() {
    var pos: Int = 0
    var totalVehicle: String? = null
    /**
     * Becomes true once any "200" status response carries a responseObject; onBackPressed uses it
     * to choose between leaving and showing the confirmation dialog.
     */
    var confirmationStatus: Boolean = false
    var getpaystatusRes: Call<SucessPayRes>? = null
    /**
     * True only when subscriptionStatus matched one of the success branches; it selects which
     * extendedSecreen value back navigation sends.
     */
    var confirmationStatusSucess: Boolean = false
    /**
     * Notification count text from MyConstants, shown on the badge.
     */
    var count: String = ""
    private var token: String = ""
    private var deviceId: String = ""
    var paymentLinkId: String? = ""
    var paymentUrl: String? = ""
    var countvalue: Int = 0
    lateinit var viewModel: PaymentViewModel
    /**
     * Stays null until callHandler runs, which is why onDestroy removes it through let.
     */
    var runnable: Runnable? = null
    var totalAmount: String? = null
    var orderID: String? = null
    /**
     * The no-argument Handler binds to the looper of the constructing thread, here the main
     * thread, so polled callbacks run where views can be changed.
     */
    var handler: Handler = Handler()
    /**
     * Milliseconds before the first poll and between polls: with 3000 the first check runs about 3
     * s after the page loads, then at about 6 s, 9 s and so on.
     */
    var delay: Int = 3000

    var mPref: SharedPreferenceUtils? = null

    override fun setBottomView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extended_web_payment)

        initialize()
        setBottomView()
    }

    override fun onDestroy() {
        // Drops the pending poll so no status call is started after the activity is gone.
        runnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }


    private fun initialize() {
        try {
            mPref = SharedPreferenceUtils(this@PaymentExtendedWebActivity)
            // The "" default and the !! assume getString returns non-null; any throw here is
            // swallowed by the surrounding catch, leaving the rest of setup undone.
            token = mPref!!.getString(MyConstants.TOKEN, "")!!
            // The decrypted device id and the token go into PaymentRepository and into every
            // status call.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
            count = MyConstants.getNotiCount()
            findViewById<TextView>(R.id.txt_noti_count).text = count
            val repository = PaymentRepository(deviceId, token, "API_KEY_PLACEHOLDER")
            viewModel = ViewModelProvider(this, PaymentViewModelFactory(repository))[PaymentViewModel::class.java]
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }

          // A decrypted role of "It" hides rlred and "Pd" hides ll_frmae; any other value leaves
          // both visible.
          var roles =   OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.ROLENAME, ""))
            if(roles == "It") {
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            }

            if(roles == "Pd") {
                findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
            }

            // Extras are read only when paymentLinkId is present; otherwise paymentUrl stays "",
            // no page loads and polling never starts.
            if (intent.hasExtra("paymentLinkId")) {
                paymentLinkId = intent.getStringExtra("paymentLinkId")
                paymentUrl = intent.getStringExtra("paymentUrl")
                totalAmount = intent.getStringExtra("totalPrice")
                orderID = intent.getStringExtra("orderID")
                totalVehicle = intent.getStringExtra("totalVehicle")
            }

            if (!paymentUrl.isNullOrEmpty()) {
                findViewById<AppCompatTextView>(R.id.tvHeader).text = "Payments"
                findViewById<WebView>(R.id.webviewForPaymentPage).visibility = View.VISIBLE
                findViewById<WebView>(R.id.webviewForPaymentPage).webViewClient =
                    PaymentWebviewActivity.MyWebViewClient()
                findViewById<WebView>(R.id.webviewForPaymentPage).settings.setSupportZoom(true)
                // JavaScript, zoom, wide viewport and overview mode let the hosted payment page
                // run its scripts and fit its own layout width on screen.
                findViewById<WebView>(R.id.webviewForPaymentPage).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webviewForPaymentPage).settings.builtInZoomControls =
                    true
                findViewById<WebView>(R.id.webviewForPaymentPage).settings.useWideViewPort = true
                findViewById<WebView>(R.id.webviewForPaymentPage).settings.loadWithOverviewMode =
                    true
                findViewById<WebView>(R.id.webviewForPaymentPage).settings.setSupportMultipleWindows(
                    true
                )
                Log.e("urlfor payment", paymentUrl.toString())
                paymentUrl?.let {
                    findViewById<WebView>(R.id.webviewForPaymentPage)?.loadUrl(it)
                    // Polling starts right after loadUrl is issued, without waiting for the page
                    // to finish loading.
                    callHandler()
                }
            }

            findViewById<AppCompatTextView>(R.id.tvOkkEx).setOnClickListener {
                // Only the failure branch of the status callback sets the text to "RETRY", so the
                // extra sent here follows the last status received.
                if(findViewById<AppCompatTextView>(R.id.tvOkkEx).text.toString().equals("RETRY")) {
                    val i = Intent(this, MySubscriptionActivity::class.java)
                    i.putExtra("extendedSecreen", "ExtendedpaymentRetry")
                    // CLEAR_TOP removes the activities above an existing MySubscriptionActivity in
                    // the task instead of stacking a second one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(i)
                }
                else {
                    val i = Intent(this, MySubscriptionActivity::class.java)
                    i.putExtra("extendedSecreen", "Extendedpayment")
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(i)
                }

            }

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                // Opens the notification screen, passing countvalue as an extra.
                val intent = Intent(this@PaymentExtendedWebActivity, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }

        } catch (ex: Exception) {
        }
    }

    // Polls the payment status every [delay] ms until a final status is received
    fun callHandler() {
        // Each tick re-posts the runnable before calling the API, so the next check is scheduled
        // even when the call is slow or fails; calls can overlap if one takes longer than delay.
        try{
            runnable = Runnable {
                handler.postDelayed(runnable!!,delay.toLong())
                aPIForGetPaymenstatus()
            }
            handler.postDelayed(runnable!!,delay.toLong())
        }
        catch (e:Exception){

        }
    }

    private fun aPIForGetPaymenstatus() {
        try {
            // Wraps the order id in the three-level request object; orderID.toString() yields the
            // text "null" when no orderID extra was given.
            val requestData = PaymentStatusReqPojo.Request.RequestData(orderID.toString())
            val request = PaymentStatusReqPojo.Request(requestData)
            val finalReq = PaymentStatusReqPojo(request)
            // When apiClientSecure is null no call is made and the tick does nothing; the next
            // tick tries again.
            val callForGetPayStatus = ApiClient.apiClientSecure?.create(
                ApiInterface::class.java
            )
                ?.getPaymentStatus(
                    deviceId,
                    token,
                    "API_KEY_PLACEHOLDER",
                    finalReq
                )
            // Keeps the most recent call, overwritten on every poll.
            getpaystatusRes = callForGetPayStatus
            callForGetPayStatus?.enqueue(
                object : Callback<SucessPayRes> {
                    override fun onResponse(
                        call: Call<SucessPayRes>,
                        response: Response<SucessPayRes>
                    ) {
                        if (response.isSuccessful) {
                            // Also hides a progress dialog left open by APIRefreshPayment.
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null) {
                                // Only a "200" statusCode reaches the removeCallbacks below;
                                // "409", any other code or a null body leave the runnable
                                // scheduled, so checks keep repeating every delay ms.
                                if (response.body()!!.statusCode == "200") {
                                    // The WebView is swapped for the summary on every "200"
                                    // response, before the subscription status is examined.
                                    findViewById<WebView>(R.id.webviewForPaymentPage)?.visibility =
                                        View.GONE
                                    findViewById<RelativeLayout>(R.id.ll_payment_successes)?.visibility =
                                        View.VISIBLE
                                    if (response.body()!!.responseObject != null) {
                                        // Set before the status checks, so back navigation stops
                                        // showing the dialog even when the payment failed.
                                        confirmationStatus = true

                                        // Comparisons are case-sensitive and run in order:
                                        // "Success" takes this branch, "Successful" the next, any
                                        // other text containing "Success" such as "PaymentSuccess"
                                        // the third, and values like "success" or "Failed" fall to
                                        // the failure branch.
                                        if (response.body()!!.responseObject.subscriptionStatus != null && response.body()!!.responseObject.subscriptionStatus == "Success") {
                                            confirmationStatusSucess = true
                                            findViewById<AppCompatTextView>(R.id.tvTxnIdEx).text =
                                                "Transaction Id " + response.body()!!.responseObject.paymentId.toString()
                                            // totalVehicle "3" gives "Vehicles" and "1" gives
                                            // "Vehicle"; toInt needs a numeric string.
                                            val vehicles =
                                                if (totalVehicle?.toInt()!! > 1) "Vehicles" else "Vehicle"
                                            // With subTotalAmount 5000 and totalVehicle "2" this
                                            // reads "Paid ₹5000 for Extended Warranty subscription
                                            // for 2 Vehicles Invoice will be available…".
                                            val textDetail =
                                                "Paid ₹" + response.body()!!.responseObject.subTotalAmount.toString() + " for Extended Warranty subscription for " + totalVehicle + " " + vehicles + " Invoice will be available for the subscription within 24 hours of payment."
                                            findViewById<AppCompatTextView>(R.id.tv_invoiceEx)?.text =
                                                textDetail
                                            findViewById<AppCompatImageView>(R.id.ivTickEx)?.visibility =
                                                View.VISIBLE
                                            findViewById<AppCompatImageView>(R.id.ivTickExFail)?.visibility =
                                                View.GONE
                                        } else if (response.body()!!.responseObject.subscriptionStatus != null && response.body()!!.responseObject.subscriptionStatus != null && response.body()!!.responseObject.subscriptionStatus == "Successful") {
                                            confirmationStatusSucess = true
                                            findViewById<AppCompatTextView>(R.id.tvTxnIdEx)?.text =
                                                "Transaction Id " + response.body()!!.responseObject.paymentId.toString()
                                            val vehicles =
                                                if (totalVehicle?.toInt()!! > 1) "Vehicles" else "Vehicle"
                                            val textDetail =
                                                "Paid ₹" + response.body()!!.responseObject.subTotalAmount.toString() + " for Extended Warranty subscription for " + totalVehicle + " " + vehicles + " Invoice will be available for the subscription within 24 hours of payment."
                                            findViewById<AppCompatTextView>(R.id.tv_invoiceEx)?.text =
                                                textDetail
                                            findViewById<AppCompatImageView>(R.id.ivTickEx)?.visibility =
                                                View.VISIBLE
                                            findViewById<AppCompatImageView>(R.id.ivTickExFail)?.visibility =
                                                View.GONE
                                        } else if (response.body()!!.responseObject.subscriptionStatus != null && response.body()!!.responseObject.subscriptionStatus.contains(
                                                "Success"
                                            )
                                        ) {
                                            confirmationStatusSucess = true
                                            findViewById<AppCompatTextView>(R.id.tvTxnIdEx)?.text =
                                                "Transaction Id " + response.body()!!.responseObject.paymentId.toString()
                                            val vehicles =
                                                if (totalVehicle?.toInt()!! > 1) "Vehicles" else "Vehicle"
                                            val textDetail =
                                                "Paid ₹" + response.body()!!.responseObject.subTotalAmount.toString() + " for Extended Warranty subscription for " + totalVehicle + " " + vehicles + " Invoice will be available for the subscription within 24 hours of payment."
                                            findViewById<AppCompatTextView>(R.id.tv_invoiceEx)?.text =
                                                textDetail
                                            findViewById<AppCompatImageView>(R.id.ivTickEx)?.visibility =
                                                View.VISIBLE
                                            findViewById<AppCompatImageView>(R.id.ivTickExFail)?.visibility =
                                                View.GONE
                                        } else {
                                            // Shows the failure state: hides the transaction id,
                                            // swaps the tick for the fail icon and relabels the OK
                                            // button "RETRY", which its click listener checks.
                                            confirmationStatusSucess = false
                                            if (response.body()!!.responseObject != null) {
                                                findViewById<AppCompatTextView>(R.id.tvTxnIdEx)?.visibility =
                                                    View.GONE
                                                findViewById<AppCompatTextView>(R.id.tv_invoiceEx)?.text =
                                                    "Unfortunately, we cannot process your Payment for Extended Warranty. You may try again."
                                                findViewById<AppCompatTextView>(R.id.tv_priceEx)?.text =
                                                    "Payment Failed!!"
                                                findViewById<AppCompatTextView>(R.id.tvPaymentEx)?.text =
                                                    "PAYMENT UNSUCCESSFUL"
                                                findViewById<AppCompatTextView>(R.id.tvOkkEx)?.text =
                                                    "RETRY"
                                                findViewById<AppCompatImageView>(R.id.ivTickEx)?.visibility =
                                                    View.GONE
                                                findViewById<AppCompatImageView>(R.id.ivTickExFail)?.visibility =
                                                    View.VISIBLE


                                            }

                                        }
                                    }
                                    // Stops polling after any "200" response, whether it showed
                                    // success or failure.
                                    if (handler != null) {
                                        handler.removeCallbacks(runnable!!)
                                    }
                                } else if (response.body()!!.statusCode == "409") {
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            try {
                                // Expects a JSON error body with a "message" field; an empty or
                                // non-JSON body lands in the catch and is only printed.
                                val jObjError = JSONObject(response.errorBody()?.string()!!)
                                val message = jObjError.getString("message")

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<SucessPayRes>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A network failure shows a toast but leaves the runnable scheduled, so a
                        // toast can appear on each tick while the device is offline.
                        Toast.makeText(this@PaymentExtendedWebActivity, t.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                }
            )
        } catch (e: Exception) {
        }

    }


    /**
     * Asks the backend to refresh the order's payment state, then runs one status check. This is
     * reached only from the confirmation dialog's tvDeactivate button.
     */
    private fun APIRefreshPayment() {
        // The progress dialog is shown as not cancelable, so it stays up until one of the hide
        // calls below or in aPIForGetPaymenstatus runs.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val callForGetPayStatus =
            ApiClient.apiClientNonSecure!!.create(ApiInterface::class.java)
                .getRefreshStatus(RegreshPaymentRequest(orderID.toString()))

        callForGetPayStatus.enqueue(object : Callback<RegreshPaymentResponse> {
            override fun onResponse(
                call: Call<RegreshPaymentResponse>,
                response: Response<RegreshPaymentResponse>
            ) {
                if (response.isSuccessful) {
                    // The progress dialog is hidden after 3000 ms on a new main-thread Handler; it
                    // may close sooner because the status check started on the next line hides it
                    // when it succeeds.
                    Handler().postDelayed({
                        ProgressDialogUtils.getInstance().hideProgress()
                    },3000)
                    // This is a single extra check alongside the running poll; it does not
                    // reschedule anything.
                    aPIForGetPaymenstatus()

                }
            }

            // On failure the progress dialog is closed and the error logged; no retry is
            // scheduled.
            override fun onFailure(call: Call<RegreshPaymentResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Log.e("error", t.localizedMessage.toString())
            }

        })



    }




    /**
     * super is never called, so back never closes the page by itself: before a "200" status it
     * only opens the dialog, and afterwards it navigates explicitly.
     */
    override fun onBackPressed() {
        if (confirmationStatus) {
         if(confirmationStatusSucess) {
             val i = Intent(this, MySubscriptionActivity::class.java)
             i.putExtra("extendedSecreen", "Extendedpayment")
             i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
             startActivity(i)
         }
            else {
             val i = Intent(this, MySubscriptionActivity::class.java)
             i.putExtra("extendedSecreen", "ExtendedpaymentRetry")
             i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
             startActivity(i)
         }
            // Polling is stopped before finish so no tick runs against the closing activity.
            if (handler != null) {
                handler.removeCallbacks(runnable!!)
            }
            finish()
        } else {
            navigateToActivityA()

        }
    }



    /**
     * Builds a full-screen dialog that asks before leaving an unconfirmed payment; a new dialog is
     * created on every back press.
     */
    private fun navigateToActivityA() {
        try {
            val confirmationDialog = Dialog(this)
            confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so the back key and outside taps do nothing; only the two buttons
            // close it.
            confirmationDialog.setCancelable(false)

            confirmationDialog.setContentView(R.layout.dialog_payment_confirmation)
            // Transparent background and MATCH_PARENT size let dialog_payment_confirmation draw
            // its own full-screen design.
            confirmationDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmationDialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            confirmationDialog.findViewById<AppCompatTextView>(R.id.tvDeactivate).setOnClickListener {
                // The refresh is enqueued and the dialog dismissed right away, without waiting for
                // the refresh response.
                APIRefreshPayment()
                confirmationDialog.dismiss()
            }
            confirmationDialog.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
                // Cancel keeps the user on the payment page with polling still running.
                confirmationDialog.dismiss()
            }

            confirmationDialog.show()

        } catch (e: Exception) {
        }
    }


}
