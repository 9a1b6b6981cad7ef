/*
 * Hosts a payment page in a WebView and then shows the outcome of that payment. onCreate reads the
 * session values and the payment extras, builds the PaymentViewModel, loads paymentUrl and starts
 * callHandler. callHandler asks the view model for the payment confirmation every delay
 * milliseconds through the shared handler and runnable. A confirmation whose status is true stops
 * the polling and replaces the WebView with the success or the failure layout. Until then, going
 * back opens a dialog whose confirm button runs APIRefreshPayment, a one-off refresh followed by
 * the same confirmation check; onDestroy clears handler so no queued poll runs afterwards.
 */
package `in`.here.volvo.android.digitalPayment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityPaymentWebviewBinding
import `in`.here.volvo.android.digitalPayment.model.PaymentConfirmationRequest
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModel
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModelFactory
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.net.URL
import java.text.NumberFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentWebviewActivity : VECVBaseLocaleActivity() {
    lateinit var binding: ActivityPaymentWebviewBinding
    lateinit var viewModel: PaymentViewModel
    /**
     * Session token read from preferences in onCreate; it is passed with deviceId and secretKey
     * into the PaymentRepository behind the view model.
     */
    private var token: String = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Stored encrypted in preferences and decrypted with CryptoAES in onCreate before use.
     */
    private var deviceId: String = ""
    private var secretKey: String = "<SECRET_KEY>"
    /**
     * These four keep their initial values unless the launching intent carries paymentLinkId;
     * paymentLinkId is the key sent in every confirmation and refresh request.
     */
    var paymentLinkId: String? = ""
    var paymentUrl: String? = ""
    /**
     * Created with the activity, so it runs on the main thread's Looper; it carries the polling
     * runnable and is cleared in onDestroy.
     */
    var handler: Handler = Handler()
    /**
     * Stays null until callHandler runs, which is why APIRefreshPayment reaches it only through a
     * safe call.
     */
    var runnable: Runnable? = null
    var totalAmount: String? = null
    var year: String? = null
    /**
     * Copied once from MyConstants.notiCount in onCreate, shown in the badge and handed to
     * BellIconInitActivity.
     */
    var count: String = ""

    /**
     * In milliseconds; used both as the wait before the first poll and as the gap between polls,
     * so the first request goes out about 3 s after loadUrl.
     */
    var delay: Int = 3000
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        // The count is not refreshed later while this screen is open.
        count= MyConstants.notiCount;
        findViewById<TextView>(R.id.txt_noti_count).text=count


        val roleName=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""));



        // String equals is exact and case-sensitive, so only these two decrypted role values hide
        // their layouts; any other role, including an empty one, keeps both visible.
        if (roleName.equals("It")){
            findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
        }



        if (roleName.equals("Pd")){
            findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        }


        viewModel =
            ViewModelProvider(
                this,
                PaymentViewModelFactory(
                    PaymentRepository(
                        deviceId,
                        token,
                        secretKey
                    )
                )
            )[PaymentViewModel::class.java]

        // All four extras are read only when paymentLinkId is present; otherwise paymentUrl stays
        // empty, so no page is loaded and no polling starts.
        if (intent.hasExtra("paymentLinkId")) {
            paymentLinkId = intent.getStringExtra("paymentLinkId")
            paymentUrl = intent.getStringExtra("paymentUrl")
            totalAmount = intent.getStringExtra("totalPrice")
            year = intent.getStringExtra("year")
        }
        findViewById<AppCompatTextView>(R.id.tvHeader).text = "Payments"
        // Only a non-empty URL shows the WebView, loads the page and starts the polling.
        if (!paymentUrl.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "Payments"
            findViewById<WebView>(R.id.webviewForPaymentPage).visibility = View.VISIBLE
            // The client is set before loadUrl, so the first load already passes through
            // MyWebViewClient.shouldInterceptRequest.
            findViewById<WebView>(R.id.webviewForPaymentPage).webViewClient = MyWebViewClient()
            findViewById<WebView>(R.id.webviewForPaymentPage).settings.setSupportZoom(true)


            findViewById<WebView>(R.id.webviewForPaymentPage).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.webviewForPaymentPage).settings.builtInZoomControls = true
            findViewById<WebView>(R.id.webviewForPaymentPage).settings. useWideViewPort = true
            findViewById<WebView>(R.id.webviewForPaymentPage).settings. loadWithOverviewMode = true
            findViewById<WebView>(R.id.webviewForPaymentPage).settings.setSupportMultipleWindows(true)

            Log.e("urlfor payment", paymentUrl.toString())
            if (paymentUrl != null) {
                findViewById<WebView>(R.id.webviewForPaymentPage)?.loadUrl(paymentUrl!!)
                // Polling starts right after loadUrl, without waiting for the page to finish
                // loading or for the user to pay.
                callHandler()

            }
        }


        // tvRetry and tvOkk do the same thing: CLEAR_TOP brings an existing MySubscriptionActivity
        // to the front and removes the activities above it, and "where" tells it the user is
        // coming from payment.
        findViewById<AppCompatTextView>(R.id.tvRetry).setOnClickListener {
            val intent = Intent(this@PaymentWebviewActivity, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

        }
        findViewById<AppCompatTextView>(R.id.tvOkk).setOnClickListener {
            val intent = Intent(this@PaymentWebviewActivity, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)


        }
        // Uses the same routing as onBackPressed: after a final result it returns to
        // MySubscriptionActivity, otherwise it asks through the dialog.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_payment_success).visibility == View.VISIBLE) {
                val intent =
                    Intent(this@PaymentWebviewActivity, MySubscriptionActivity::class.java)
                intent.putExtra("where", "payment")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else if (findViewById<LinearLayout>(R.id.ll_payment_failure).visibility == View.VISIBLE) {
                val intent =
                    Intent(this@PaymentWebviewActivity, MySubscriptionActivity::class.java)
                intent.putExtra("where", "payment")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            } else {
                navigateToActivityA()
            }
        }

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this@PaymentWebviewActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", count)
            intent.putExtra("where", "eicher_live")

            startActivity(intent)
        }


    }


    // Polls the payment confirmation every [delay] ms until a final status is received
    fun callHandler() {


        // Each run schedules the next run, sends one confirmation request for paymentLinkId and
        // observes responsePaymentConfirmation with this activity as lifecycle owner.
        runnable = Runnable {

            // Posting the next run first keeps the schedule independent of how long the response
            // takes; the result branches below remove that pending post to end the loop.
            handler.postDelayed(runnable!!, delay.toLong())
            val requestData = PaymentConfirmationRequest.RequestData(paymentLinkId)
            val request = PaymentConfirmationRequest.Request(requestData)
            viewModel.getPaymentConfirmation(PaymentConfirmationRequest(request))
            viewModel.responsePaymentConfirmation.observe(this@PaymentWebviewActivity) {
                Log.e("payment confirmation inside ", "check " + it.status)
                // Comparing with true also covers a null status: null or false falls to the
                // logging branch and polling goes on.
                if (it.status == true) {
                    // Only the exact string "Success" counts as paid; any other
                    // subscriptionStatus, null included, shows the failure layout.
                    if (it.responseObject!!.subscriptionStatus == "Success") {
                        findViewById<AppCompatTextView>(R.id.tvHeader).text =
                            "Eicher Live + Subscription"
                        Log.e("payment confirmation inside update ", it.status.toString())
                        handler?.removeCallbacks(runnable!!)
                        findViewById<WebView>(R.id.webviewForPaymentPage).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_payment_success).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvPayment).text =
                            resources.getString(R.string.payment_success)
                        findViewById<AppCompatTextView>(R.id.tvTxnId).text =
                            "Transaction ID " + it.responseObject?.paymentId
                        var price = totalAmount
                        // The integer formatter drops the decimals and groups digits in the
                        // default locale; for example, totalAmount "12345.4" becomes 12345.4 and
                        // is shown as "12,345" where commas group digits.
                        val fmt = NumberFormat.getIntegerInstance()
                        findViewById<AppCompatTextView>(R.id.tv_price).text =
                            "Paid ₹ " + fmt.format(price!!.toDouble()) + " " +
                                    "for Eicher Live \n  + subscription for " + year + "."
                        findViewById<AppCompatTextView>(R.id.tv_invoice).text =
                            resources.getString(R.string.invoice_generated)


                    } else {
                        // Any final answer other than success also stops polling before it shows
                        // the failure layout.
                        handler?.removeCallbacks(runnable!!)
                        findViewById<WebView>(R.id.webviewForPaymentPage).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_payment_failure).visibility = View.VISIBLE
                    }
                } else {
                    // No final answer yet; the already-posted next run will ask again after delay.
                    Log.e("payment confirmation ", it.status.toString())

                }
            }


        }
        // Schedules the first run; nothing is requested before delay has passed.
        handler.postDelayed(runnable!!, delay.toLong())
    }

    /**
     * super.onBackPressed is never called, so back never just closes this screen: it either leaves
     * to MySubscriptionActivity after a result or opens the confirmation dialog.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.ll_payment_success).visibility == View.VISIBLE) {
            val intent = Intent(this@PaymentWebviewActivity, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else if (findViewById<LinearLayout>(R.id.ll_payment_failure).visibility == View.VISIBLE) {
            val intent = Intent(this@PaymentWebviewActivity, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            navigateToActivityA()
        }
    }


    /**
     * Runs from the dialog's confirm button: it shows a blocking progress indicator, calls the
     * refresh-status endpoint for paymentLinkId and, on a successful HTTP response, runs the same
     * confirmation check as the polling loop.
     */
    private fun APIRefreshPayment() {
        ProgressDialogUtils.getInstance().showProgress(this@PaymentWebviewActivity, false)
        val apiService = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        val call = apiService.getRefreshStatus(RegreshPaymentRequest(paymentLinkId))
        Log.e("check refresh outside", "fffffffff")
        call.enqueue(object : Callback<RegreshPaymentResponse> {
            override fun onResponse(
                call: Call<RegreshPaymentResponse>,
                response: Response<RegreshPaymentResponse>
            ) {
                if (response.isSuccessful) {
                    Log.e("check refresh", "ffff")
                    // On this path the progress indicator is hidden 3 s later by a new Handler,
                    // which onDestroy's clearing of the handler field does not cancel.
                    Handler().postDelayed(
                        { ProgressDialogUtils.getInstance().hideProgress() },
                        3000
                    )
                    // Sends the same request as a polling tick, so both paths drive the same view
                    // model LiveData.
                    val requestData = PaymentConfirmationRequest.RequestData(paymentLinkId)
                    val request = PaymentConfirmationRequest.Request(requestData)
                    viewModel.getPaymentConfirmation(PaymentConfirmationRequest(request))
                    viewModel.responsePaymentConfirmation.observe(this@PaymentWebviewActivity) {
                        Log.e("payment confirmation inside ", "check " + it.status)
                        if (it.status == true) {
                            if (it.responseObject!!.subscriptionStatus == "Success") {
                                findViewById<AppCompatTextView>(R.id.tvHeader).text =
                                    "Eicher Live + Subscription"
                                Log.e("payment confirmation inside update ", it.status.toString())
                                if (handler != null) {
                                    // runnable is null when no paymentUrl was loaded, because
                                    // callHandler never ran; the safe call skips removal in that
                                    // case.
                                    runnable?.let { r -> handler?.removeCallbacks(r) }
                                }
                                findViewById<WebView>(R.id.webviewForPaymentPage).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.ll_payment_success).visibility =
                                    View.VISIBLE
                                findViewById<AppCompatTextView>(R.id.tvPayment).text =
                                    resources.getString(R.string.payment_success)
                                findViewById<AppCompatTextView>(R.id.tvTxnId).text =
                                    "Transaction ID " + it.responseObject?.paymentId
                                var price = totalAmount
                                val fmt = NumberFormat.getIntegerInstance()
                                findViewById<AppCompatTextView>(R.id.tv_price).text =
                                    "Paid ₹ " + fmt.format(price!!.toDouble()) + " " +
                                            "for Eicher Live \n  + subscription for " + year + "."

                                findViewById<AppCompatTextView>(R.id.tv_invoice).text =
                                    resources.getString(R.string.invoice_generated)


                            } else {
                                if (handler != null) {
                                    runnable?.let { r -> handler?.removeCallbacks(r) }
                                }

                                // The failure and non-final branches hide the progress indicator
                                // at once, in addition to the delayed hide posted above.
                                ProgressDialogUtils.getInstance().hideProgress()

                                findViewById<WebView>(R.id.webviewForPaymentPage).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.ll_payment_failure).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            Log.e("payment confirmation ", it.status.toString())
                        }
                    }
                } else {
                    // A non-2xx refresh response only hides the progress indicator; the screen and
                    // any polling are left unchanged.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            // Network or conversion errors also only hide progress and log the message.
            override fun onFailure(call: Call<RegreshPaymentResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Log.e("error", t.localizedMessage.toString())
            }
        })
    }


    /**
     * Shown on back while no result is on screen; the dialog offers a refresh of the payment
     * status or a return to the page.
     */
    private fun navigateToActivityA() {
        val dialog = Dialog(this@PaymentWebviewActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable: back presses and outside taps do not close it, so only tvDeactivate or
        // tvCancel dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_payment_confirmation)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full-screen window with a transparent background, so the dialog layout draws its own
        // backdrop over the activity.
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.tvDeactivate).setOnClickListener {
            // The refresh is started before the dismiss, so its progress indicator is shown over
            // the activity rather than the dialog.
            APIRefreshPayment()
            dialog.dismiss()

        }
        dialog.findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }

    override fun setBottomView() {

    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, which stops the polling loop
        // and the first delayed poll.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A nested class, not inner, so it holds no reference to the activity.
     */
    class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * WebView calls this off the UI thread, so the blocking connection below does not run on
         * the main thread.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // A null request gives the string "null", which does not match, so only URLs
            // containing "synchronous" are fetched here.
            if (request?.url.toString().contains("synchronous")) {
                // Opens a separate connection just for logging; the stream is wrapped in a
                // WebResourceResponse and handed to Gson for the log, but that response is never
                // returned.
                val httpcon = URL(request?.url.toString()).openConnection()
                httpcon.connect()
                val `is` = httpcon.getInputStream()
                val response = WebResourceResponse("application/json", "utf-8", `is`)
                Log.e("json", Gson().toJson(response.data))
            }
            // The default result lets the WebView fetch every resource itself, including the
            // matched ones.
            return super.shouldInterceptRequest(view, request)
        }
    }
}
