/*
 * Shows a renewal estimate for the vehicles in EicherLiveFragment.vehicleRenewList and starts
 * payment for it. onCreate asks PaymentViewModel for plans. When a true-status reply arrives, the
 * plans fill the duration spinner and initView renders prices and taxes for plan 0, and each later
 * spinner choice redraws them for its own plan. The stored role picks the payment path: Owner and
 * Manager get a payment link from the view model and move to PaymentWebviewActivity. Dealer goes
 * through callOfflineApi, which stores an orderId and opens a dialog whose Pay button calls
 * offlineSubscriptionApi. The fields planscode, totalAmount, orderId, chequeDate and dialog carry
 * state between these steps, and the offline result swaps the price card for a success or failure
 * panel that the back handlers check.
 */
package `in`.here.volvo.android.digitalPayment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityPaymentProgressBinding
import `in`.here.volvo.android.digitalPayment.model.GenratePaymentUrlRequest
import `in`.here.volvo.android.digitalPayment.model.GenratePaymentUrlRequest.Request
import `in`.here.volvo.android.digitalPayment.model.GenratePaymentUrlRequest.RequestData
import `in`.here.volvo.android.digitalPayment.model.PaymentUrlResponse
import `in`.here.volvo.android.digitalPayment.model.Plans
import `in`.here.volvo.android.digitalPayment.model.offlinePaymentRequest
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModel
import `in`.here.volvo.android.digitalPayment.viewModel.PaymentViewModelFactory
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.FleetResponse
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.fragment.EicherLiveFragment
import `in`.here.volvo.android.trackfleet.fleetlocationsharing.DatePickerHelper
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.ToastUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements DatePickerHelper.Callback so that the cheque date picked in the offline dialog comes
 * back through onDateSelected.
 */
class PaymentProgressActivity : VECVBaseLocaleActivity(), DatePickerHelper.Callback {

    /**
     * Built in onCreate by a factory around a PaymentRepository; it supplies both the plans and
     * the online payment link.
     */
    lateinit var viewModel: PaymentViewModel
    lateinit var binding: ActivityPaymentProgressBinding
    /**
     * Filled from the plans reply; index i here matches item i of the duration spinner, and the
     * selection listener relies on that.
     */
    var plans: ArrayList<Plans>? = null
    /**
     * Code of the plan currently shown, set to plan 0 in initView and updated on each spinner
     * change; it is sent as the plan in both payment requests.
     */
    var planscode: String? = null
    /**
     * Grand total kept as the text of a Double, for example "3540.0"; it is rewritten whenever a
     * plan is rendered and read by the proceed button, both requests, the web view extras and the
     * offline success text.
     */
    var totalAmount: String? = null

    /**
     * Spinner labels built in plan order; kept as a field and only ever appended to.
     */
    var yearList = ArrayList<String>()

    var commsepratedregno: String? = null
    var userRole: String? = null
    /**
     * token, deviceId and secretKey are filled in onCreate and passed to the repository, and as
     * the same three arguments to both direct API calls.
     */
    private var token: String = ""
    private var deviceId: String = ""
    private var secretKey = "YOUR_SECRET_KEY"
    var mPref: SharedPreferenceUtils? = null
    var handler = Handler()
    var runnable: Runnable? = null
    var delay = 3000
    /**
     * Set only by a true-status reply in callOfflineApi; offlineSubscriptionApi sends it, and the
     * success panel shows it.
     */
    var orderId: String? = null
    /**
     * Filled by onDateSelected from the picker; offlineSubscriptionApi requires it only when the
     * Cheque option is chosen.
     */
    var chequeDate: String? = null
    lateinit var responseOfflineSubscription: Call<PaymentUrlResponse>
    lateinit var offlinePaymentCall: Call<FleetResponse>
    /**
     * The current offline entry dialog; each viewOfflineSubscriptionDialog call replaces it, and
     * onDateSelected and offlineSubscriptionApi find their views through it.
     */
    var dialog: Dialog? = null
    var count: String = ""
    var paymentLinkId: String? = null


    /**
     * Reads session values and sets up the header, then requests plans before wiring the back and
     * bell buttons. Those two buttons therefore work even when the plans reply fails, while the
     * proceed button waits for initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The device id, and below it the role, are stored in preferences and passed through
        // OurServicesActivity.CryptoAES.decrypt here; the role string then decides which layouts
        // show and which payment path proceed takes.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        // The notification count is copied once, shown in the badge and passed on to
        // BellIconInitActivity; it is not refreshed while this screen is open.
        count = MyConstants.notiCount
        var tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
        tvHeader.setText(resources.getString(R.string.estimate))
        var txt_noti_count = findViewById<TextView>(R.id.txt_noti_count)
        txt_noti_count.setText(count)

        userRole = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))

        // Exact, case-sensitive role matches: "It" hides the rlred layout and "Pd" hides the
        // ll_frmae frame, while every other role keeps both.
        if (userRole == "It") {
            findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
        }
        if (userRole == "Pd") {
            findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        }

        // The repository takes the device id, token and secret key; the factory hands it to
        // PaymentViewModel, which is asked for plans just below.
        val repository = PaymentRepository(deviceId, token, secretKey)
        viewModel = ViewModelProvider(this, PaymentViewModelFactory(repository)).get(
            PaymentViewModel::class.java
        )

        // The progress indicator stays up until the first plans reply, which hides it in both
        // branches.
        showProgress()
        viewModel.getPlans()

        // Only a true status sets up the plans, the spinner and initView. Any other status hides
        // the progress indicator and shows the reply's message; no click handlers are attached.
        viewModel.getResponseplans().observe(this, {
            if (it.status == true) {
                hideProgress()

                plans = (viewModel.getResponseplans().value?.responseObject!!.plansResponse!!.plans)
                // An empty plan list leaves the spinner without items and skips initView, which
                // needs plans[0].
                if (plans!!.isNotEmpty()) {
                    // Each label is " <interval> <intervalUnit>", so interval 6 with unit months
                    // gives " 6 months".
                    for (i in 0..plans!!.size - 1) {
                        yearList.add(" ${plans!![i].interval}" + " ${plans!![i].intervalUnit}")
                    }
                    // The first label is then replaced by the fixed text " 1 Year", whatever
                    // interval plan 0 has.
                    yearList[0] = " 1 Year"
                    findViewById<PowerSpinnerView>(R.id.spnrDuration).setItems(yearList)
                    // Index 0 is selected before initView attaches the selection listener, so plan
                    // 0's figures come from initView's own block and not from that listener.
                    findViewById<PowerSpinnerView>(R.id.spnrDuration).selectItemByIndex(0)


                    initView()
                }
            } else {
                hideProgress()
                CommonMethods.openToastMessagePopup(this, it.message ?: getString(R.string.something_wrong_with_response))
            }
        })

        onClicks()
    }

    /**
     * Renders the estimate for plan 0 and wires the spinner, the proceed button and the two
     * offline result buttons. onCreate calls it only when plans holds at least one entry, since
     * every plans!![0] read below needs one.
     */
    fun initView() {
        // A touch outside the open list closes the list.
        findViewById<PowerSpinnerView>(R.id.spnrDuration).setOnSpinnerOutsideTouchListener { view, motionEvent ->
            findViewById<PowerSpinnerView>(R.id.spnrDuration).dismiss()
        }

        if (EicherLiveFragment.vehicleRenewList.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.tv_total_vehicles).text =
                EicherLiveFragment.vehicleRenewList.size.toString()
        }

        // Plan 0 matches the spinner's preselected index, so the initial plan code and the shown
        // item agree.
        planscode = plans!![0].planCode
        findViewById<AppCompatTextView>(R.id.tv_total_vehicles).text =
            EicherLiveFragment.vehicleRenewList.size.toString()

        findViewById<AppCompatTextView>(R.id.tv_per_vehicle).text = "₹ " + NumberFormat.getIntegerInstance().format(plans!![0].recurringPrice?.toInt())


        findViewById<AppCompatTextView>(R.id.tv_tot_vehicles).text =
            EicherLiveFragment.vehicleRenewList.size.toString()
        findViewById<AppCompatTextView>(R.id.tv_per_vehi_cost).text= "₹ " + NumberFormat.getIntegerInstance().format(plans!![0].recurringPrice?.toInt())

        // The base price is the vehicle count times the per-vehicle price: 3 vehicles at 1000 give
        // ₹ 3,000, with grouping that follows the device locale.
        findViewById<AppCompatTextView>(R.id.tv_base_price).text =
            "₹ " + NumberFormat.getIntegerInstance().format((EicherLiveFragment.vehicleRenewList.size*plans!![0].recurringPrice!!.toInt()))

        // Same state as the seller: SGST + CGST, otherwise IGST
        if (PaymentInfoActivity.stateId.equals(PaymentInfoActivity.vecvStateId, ignoreCase = true)) {

            binding.rlIgst.visibility = View.GONE
            binding.llSgstCgst.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_sgst_label).text = "SGST " + plans!![0].sgstPercentage.toString() +"%"
            findViewById<AppCompatTextView>(R.id.tv_cgst_label).text = "CGST " + plans!![0].cgstPercentage.toString() + "%"
            // Each tax line is count × per-vehicle tax amount, shown with two decimals: 3 × 90
            // gives ₹ 270.00. The percentage shown in the label takes no part in the sum.
            findViewById<AppCompatTextView>(R.id.tv_sgst).text = "₹ " + (String.format("%,.2f", (EicherLiveFragment.vehicleRenewList.size.toDouble())*plans!![0].sgstAmount!!.toDouble()))
            findViewById<AppCompatTextView>(R.id.tv_cgst).text = "₹ " + (String.format("%,.2f", (EicherLiveFragment.vehicleRenewList.size.toDouble())*plans!![0].cgstAmount!!.toDouble()))
            // Total = count × price + count × SGST amount + count × CGST amount: 3 × 1000 + 3 × 90
            // + 3 × 90 = 3540.0. It is stored as "3540.0" and shown as ₹ 3,540 in an English
            // locale.
            totalAmount =
                ((EicherLiveFragment.vehicleRenewList.size * plans!![0].recurringPrice!!.toDouble())+(EicherLiveFragment.vehicleRenewList.size* plans!![0].sgstAmount!!.toDouble())+(EicherLiveFragment.vehicleRenewList.size* plans!![0].cgstAmount!!.toDouble())).toString()
            findViewById<AppCompatButton>(R.id.d_pay_proceed).setText("Proceed to Pay – ₹ "+ NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString())

            findViewById<AppCompatTextView>(R.id.tv_total_cost).text = "₹ "+NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString()

        } else {

            binding.rlIgst.visibility = View.VISIBLE
            binding.llSgstCgst.visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_igst_label).text = "IGST " + plans!![0].igstPercentage.toString() +"%"
            findViewById<AppCompatTextView>(R.id.tv_igst).text = "₹ " + (String.format("%,.2f", (EicherLiveFragment.vehicleRenewList.size.toDouble())*plans!![0].igstAmount!!.toDouble()))
          // Here only the IGST amount is added: with an IGST amount of 180, 3 × 1000 + 3 × 180 =
          // 3540.0.
          totalAmount =
                ((EicherLiveFragment.vehicleRenewList.size * plans!![0].recurringPrice!!.toDouble())+(EicherLiveFragment.vehicleRenewList.size* plans!![0].igstAmount!!.toDouble())).toString()

            findViewById<AppCompatButton>(R.id.d_pay_proceed).setText("Proceed to Pay – ₹ "+ NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString())

            findViewById<AppCompatTextView>(R.id.tv_total_cost).text = "₹ "+NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString()

        }


        // Repeats initView's rendering for the chosen plan. newIndex goes straight into plans,
        // which works because the labels were built in plan order.
        findViewById<PowerSpinnerView>(R.id.spnrDuration).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

            planscode = plans!![newIndex].planCode
            findViewById<AppCompatTextView>(R.id.tv_total_vehicles).text =
                EicherLiveFragment.vehicleRenewList.size.toString()
            findViewById<AppCompatTextView>(R.id.tv_per_vehicle).text = "₹ " + NumberFormat.getIntegerInstance().format(plans!![newIndex].recurringPrice?.toInt())



            findViewById<AppCompatTextView>(R.id.tv_tot_vehicles).text =
                EicherLiveFragment.vehicleRenewList.size.toString()
            findViewById<AppCompatTextView>(R.id.tv_per_vehi_cost).text = "₹ "  + NumberFormat.getIntegerInstance().format(plans!![newIndex].recurringPrice?.toInt())


            // The product is computed as a Double here, and the integer formatter rounds it to a
            // whole number for display.
            findViewById<AppCompatTextView>(R.id.tv_base_price).text =
                "₹ " + NumberFormat.getIntegerInstance().format((EicherLiveFragment.vehicleRenewList.size*plans!![newIndex].recurringPrice!!.toDouble())).toString()

            if (PaymentInfoActivity.stateId.equals(PaymentInfoActivity.vecvStateId, ignoreCase = true)) {

                binding.rlIgst.visibility = View.GONE
                binding.llSgstCgst.visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_sgst_label).text = "SGST " + plans!![newIndex].sgstPercentage.toString() +"%"
                findViewById<AppCompatTextView>(R.id.tv_cgst_label).text = "CGST "  + plans!![newIndex].cgstPercentage.toString()+"%"
                findViewById<AppCompatTextView>(R.id.tv_sgst).text = "₹ " +(String.format("%,.2f", (EicherLiveFragment.vehicleRenewList.size.toDouble())*plans!![newIndex].sgstAmount!!.toDouble()))
                findViewById<AppCompatTextView>(R.id.tv_cgst).text ="₹ " + (String.format("%,.2f", (EicherLiveFragment.vehicleRenewList.size.toDouble())*plans!![newIndex].cgstAmount!!.toDouble()))

                totalAmount =
                    ((EicherLiveFragment.vehicleRenewList.size * plans!![newIndex].recurringPrice!!.toDouble())+(EicherLiveFragment.vehicleRenewList.size* plans!![newIndex].sgstAmount!!.toDouble())+(EicherLiveFragment.vehicleRenewList.size* plans!![newIndex].cgstAmount!!.toDouble())).toString()
                findViewById<AppCompatButton>(R.id.d_pay_proceed).setText("Proceed to Pay – ₹ "+ NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString())

                findViewById<AppCompatTextView>(R.id.tv_total_cost).text = "₹ "+NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString()

            } else {

                binding.rlIgst.visibility = View.VISIBLE
                binding.llSgstCgst.visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_igst_label).text = "IGST " + plans!![newIndex].igstPercentage.toString()+"%"
                findViewById<AppCompatTextView>(R.id.tv_igst).text = "₹ " + (String.format("%,.2f", (EicherLiveFragment.vehicleRenewList.size.toDouble())*plans!![newIndex].igstAmount!!.toDouble()))

                totalAmount =
                    ((EicherLiveFragment.vehicleRenewList.size * plans!![newIndex].recurringPrice!!.toDouble())+(EicherLiveFragment.vehicleRenewList.size* plans!![newIndex].igstAmount!!.toDouble())).toString()
                findViewById<AppCompatButton>(R.id.d_pay_proceed).setText("Proceed to Pay – ₹ "+ NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString())

                findViewById<AppCompatTextView>(R.id.tv_total_cost).text = "₹ "+NumberFormat.getNumberInstance().format((totalAmount!!.toDouble())).toString()

            }
        }


        // The role decides the path after the guard. A role other than Dealer, Owner or Manager
        // makes the tap do nothing further.
        findViewById<AppCompatButton>(R.id.d_pay_proceed).setOnClickListener { it: View ->
            if (totalAmount.isNullOrEmpty() && planscode.isNullOrEmpty() && EicherLiveFragment.vehicleRenewList.isEmpty()) {
                if (totalAmount.isNullOrEmpty()) {
                    ToastUtils.show(this, "Total amount is empty", 1)
                } else if (EicherLiveFragment.vehicleRenewList.isEmpty()) {
                    ToastUtils.show(this, "Please select vehicle to renew", 1)
                }
                return@setOnClickListener

            }
            // Disabling the button and fading its background blocks a second request while this
            // one runs; every failure branch in callOfflineApi restores both.
            if (userRole == "Dealer") {
                findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = false
                findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectfaded)
                callOfflineApi()
            }
            else if(userRole == "Owner" || userRole == "Manager"){
                findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = false
                findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectfaded)
                // The request carries the customer id from PaymentInfoActivity, the total string,
                // the selected plan code and the whole renewal list.
                val requestData: RequestData =
                    RequestData(PaymentInfoActivity.zohocustomerId, totalAmount, planscode, EicherLiveFragment.vehicleRenewList)
                val request = Request(requestData)
                val generatePaymentUrl = GenratePaymentUrlRequest(request)
                viewModel.getPaymentUrlRequest(generatePaymentUrl)
                // On success the web view gets the link id, the URL, the total as a String and the
                // current spinner label. A false status enables the button again for a retry; the
                // observer is added on the first tap only, so a retry gets one answer, not the last.
                if (!viewModel.getResponsePaymentUrlResponse().hasObservers()) viewModel.getResponsePaymentUrlResponse().observe(this,
                    Observer { response: PaymentUrlResponse? ->
                        if (response?.status == true) {
                            val intent = Intent(this, PaymentWebviewActivity::class.java)
                            intent.putExtra(
                                "paymentLinkId",
                                response.responseObject?.paymentLinkResponse?.paymentLink?.paymentLinkId
                            )
                            intent.putExtra(
                                "paymentUrl",
                                response.responseObject?.paymentLinkResponse?.paymentLink?.url
                            )
                            intent.putExtra("totalPrice", totalAmount)
                            intent.putExtra(
                                 "year",
                                 findViewById<PowerSpinnerView>(R.id.spnrDuration).text
                            )
                            startActivity(intent)

                        } else {
                            findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = true
                            findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectdashboard)
                            CommonMethods.openToastMessagePopup(this, response!!.message!!)
                        }
                    })

            }

        }
        // The Retry and OK buttons on the offline result panels both open MySubscriptionActivity
        // with where = "payment". If that activity is already in the task, CLEAR_TOP closes the
        // activities above it.
        findViewById<AppCompatTextView>(R.id.tvOfflineRetry).setOnClickListener {
            val intent = Intent(this, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        findViewById<AppCompatTextView>(R.id.tvOfflineOkk).setOnClickListener {

            val intent = Intent(this, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * Builds a fresh entry dialog for the offline payment. It has a date button that opens a
     * picker, a Pay button that calls offlineSubscriptionApi, and a cheque option that shows or
     * hides the cheque fields. Cancelling with back or an outside touch only closes it; orderId
     * stays set until the next callOfflineApi.
     */
    private fun viewOfflineSubscriptionDialog() {

        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_counter_sale)
        val window = dialog!!.window
        // The window background is made transparent so that only the layout's own views are drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The bank name field gets the VECVTextUtils.restrictSpecialCharBlankNumbers input filter,
        // which applies while typing.
        dialog!!.findViewById<EditText>(R.id.et_bank_name)?.filters  = arrayOf(VECVTextUtils.restrictSpecialCharBlankNumbers)

        dialog!!.findViewById<Button>(R.id.et_date)?.setOnClickListener{
            val c = Calendar.getInstance()
            val datePickerHelper = DatePickerHelper(this)
            // The picker opens on today's day, month and year with this activity as callback, so
            // the choice arrives in onDateSelected; the current time is passed as the maximum
            // date.
            datePickerHelper.showDialog(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR), this)
            datePickerHelper.setMaxDate(c.timeInMillis)
        }

        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)

        dialog!!.findViewById<AppCompatButton>(R.id.btn_pay)?.setOnClickListener{
            offlineSubscriptionApi()
        }
        // The cheque fields follow this button's checked state: shown when it is checked, hidden
        // when it is unchecked.
        dialog!!.findViewById<RadioButton>(R.id.rb_cheque)?.setOnCheckedChangeListener { compoundButton, b ->  
            dialog!!.findViewById<LinearLayout>(R.id.ll_cheque)?.visibility = if (b) View.VISIBLE else View.GONE
        }


        dialog!!.show()

    }

    /**
     * When the offline success panel is showing, back first opens MySubscriptionActivity with
     * CLEAR_TOP and then super still runs. In any other state back behaves as usual; the failure
     * panel is not checked here, unlike the toolbar back button.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.ll_payment_success_offline).visibility == View.VISIBLE){
            val intent = Intent(this, MySubscriptionActivity::class.java)
            intent.putExtra("where", "payment")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        super.onBackPressed()
    }
    /**
     * Wires the bell and toolbar back buttons; onCreate runs it whether or not the plans load.
     */
    private fun onClicks() {

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", count)
            intent.putExtra("where", "eicher_live")
            startActivity(intent)
        }

        // When either offline result panel is showing, the toolbar back opens
        // MySubscriptionActivity without calling super; otherwise it acts as a plain back press.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {

            if (findViewById<LinearLayout>(R.id.ll_payment_success_offline).visibility == View.VISIBLE){
                val intent = Intent(this, MySubscriptionActivity::class.java)
                intent.putExtra("where", "payment")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }

            else if (findViewById<LinearLayout>(R.id.ll_payment_failure_offline).visibility == View.VISIBLE){
                val intent = Intent(this, MySubscriptionActivity::class.java)
                intent.putExtra("where", "payment")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            else super.onBackPressed()
        }
    }
    override fun setBottomView() {}

    override fun onDateSelected(
        dayofMonth: Int,
        month: Int,
        year: Int
    ) {
        // Calendar months start at 0, hence month+1: day 5 of month index 0 is stored as "5 - 1 -
        // " followed by the year. The same text goes onto the dialog's date button.
        chequeDate = "$dayofMonth - ${month+1} - $year"
        dialog?.findViewById<Button>(R.id.et_date)?.text = chequeDate

    }

    /**
     * Calls the same payment-URL endpoint as the online flow, but keeps only the orderId. It then
     * re-enables the button and opens the offline entry dialog. Any other answer, or a failure,
     * re-enables the button too, so the user can try again.
     */
    fun callOfflineApi(){
        // Every branch of the callback below hides this indicator again.
        ProgressDialogUtils.getInstance().showProgress(this,false)
        val requestData: RequestData =
            RequestData(PaymentInfoActivity.zohocustomerId, totalAmount, planscode, EicherLiveFragment.vehicleRenewList)
        val request = Request(requestData)
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // The call is kept in responseOfflineSubscription, and the three session values go in as
        // separate arguments next to the request body.
        responseOfflineSubscription = apiInterface.getPaymentUrlRequest(deviceId,token, secretKey, GenratePaymentUrlRequest(request))
        responseOfflineSubscription.enqueue(object : Callback<PaymentUrlResponse> {
            override fun onResponse(
                call: Call<PaymentUrlResponse?>,
                response: Response<PaymentUrlResponse?>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.status == true) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A null orderId is stored as it is, and offlineSubscriptionApi later
                        // sends whatever this field holds.
                        orderId = response.body()?.responseObject?.paymentLinkResponse?.paymentLink?.orderId
                        findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = true
                        findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectdashboard)
                        viewOfflineSubscriptionDialog()
                    }else{
                        ProgressDialogUtils.getInstance().hideProgress()
                        findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = true
                        findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectdashboard)
                        CommonMethods.openToastMessagePopup(this@PaymentProgressActivity, response.body()!!.message!!)

                    }

                } else {
                    // An HTTP error only restores the button, with no message, unlike the
                    // false-status branch and onFailure.
                    ProgressDialogUtils.getInstance().hideProgress()
                    findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = true
                    findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectdashboard)
                }

            }

            override fun onFailure(call: Call<PaymentUrlResponse?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Log.e("error", t.localizedMessage.toString())
                findViewById<AppCompatButton>(R.id.d_pay_proceed).isEnabled = true
                findViewById<AppCompatButton>(R.id.d_pay_proceed).background = resources.getDrawable(R.drawable.rectdashboard)
                CommonMethods.openToastMessagePopup(this@PaymentProgressActivity, t.message ?: getString(R.string.something_wrong_with_response))
            }


        })
    }

    /**
     * Collects the offline entry from the dialog and posts it with orderId and totalAmount. The
     * payment type is the first checked option among Cash, Cheque, UPI, Credit Card and Debit
     * Card, or "" if none is checked. Only Cheque needs a number, bank name and date; other types
     * send "" for all three. A true status swaps the price card for the success panel, a false one
     * for the failure panel.
     */
    fun offlineSubscriptionApi(){

        ProgressDialogUtils.getInstance().showProgress(this,false)
        val type = if (dialog?.findViewById<RadioButton>(R.id.rb_cash)?.isChecked == true) "Cash"
        else if (dialog?.findViewById<RadioButton>(R.id.rb_cheque)?.isChecked == true) "Cheque"
        else if (dialog?.findViewById<RadioButton>(R.id.rb_upi)?.isChecked == true) "UPI"
        else if (dialog?.findViewById<RadioButton>(R.id.rb_credit)?.isChecked == true) "Credit Card"
        else if (dialog?.findViewById<RadioButton>(R.id.rb_debit)?.isChecked == true) "Debit Card"
        else ""

        val chequeNumber = if (type == "Cheque") dialog?.findViewById<EditText>(R.id.et_cheque_number)?.text.toString() else ""
        val bankName = if (type == "Cheque") dialog?.findViewById<EditText>(R.id.et_bank_name)?.text.toString() else ""
        // This local chequeDate shadows the field, so non-cheque types send "" even after a date
        // was picked.
        val chequeDate = if (type == "Cheque") chequeDate else ""
        val amount = totalAmount

        val request: offlinePaymentRequest.Request?

        if (type == "Cheque"){
            // Each failed check hides the progress indicator before returning and leaves the
            // dialog open for correction.
            if (dialog?.findViewById<EditText>(R.id.et_cheque_number)?.text.toString().isNullOrEmpty()) {
                showShortToast("Enter Cheque Number")
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }

            if (dialog?.findViewById<EditText>(R.id.et_bank_name)?.text.toString().isNullOrEmpty()) {
                showShortToast("Enter Bank Name")
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }

            if (chequeDate.isNullOrEmpty()){
                showShortToast("Choose Date")
                ProgressDialogUtils.getInstance().hideProgress()
                return
            }

            ProgressDialogUtils.getInstance().showProgress(this,false)
            request = offlinePaymentRequest.Request(offlinePaymentRequest.RequestData(orderId,type,chequeNumber,bankName, chequeDate,amount))


        }
        else{

            // Non-cheque types reach this point without any checks, including the empty type when
            // no option was checked.
            request = offlinePaymentRequest.Request(offlinePaymentRequest.RequestData(orderId,type,chequeNumber,bankName, chequeDate,amount))


        }


            val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            // offlinePaymentCall is reassigned on every submit, so it holds only the latest call.
            offlinePaymentCall = apiInterface.getOfflinePayment(deviceId,token, secretKey, offlinePaymentRequest(request))
            offlinePaymentCall.enqueue(object : Callback<FleetResponse> {
                override fun onResponse(
                    call: Call<FleetResponse?>,
                    response: Response<FleetResponse?>
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()



                        // A true status dismisses the dialog and replaces the price card with the
                        // success panel; after that, both back handlers send the user to
                        // MySubscriptionActivity.
                        if (response.body()!!.status ){


                            findViewById<AppCompatTextView>(R.id.tvHeader).setText("Eicher Live + Subscription")
                            dialog?.dismiss()
                            findViewById<RelativeLayout>(R.id.rv_payment_card).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_payment_success_offline).visibility = View.VISIBLE

                            findViewById<AppCompatTextView>(R.id.tvPaymentOffline).text = resources.getString(R.string.payment_success)
                            findViewById<AppCompatTextView>(R.id.tvTxnIdOffline).text = "Order ID $orderId"
                            // The paid figure is totalAmount run through the integer formatter, so
                            // "3540.0" shows as 3,540, followed by the current spinner label.
                            findViewById<AppCompatTextView>(R.id.tv_priceOffline).text = "Paid ₹ " + NumberFormat.getIntegerInstance().format(totalAmount!!.toDouble()) +" for Eicher Live \n  + subscription for ${findViewById<PowerSpinnerView>(R.id.spnrDuration).text}."

                        }
                        else{

                          // A false status also dismisses the dialog and shows the failure panel,
                          // whose Retry button leads to MySubscriptionActivity.
                          dialog?.dismiss()
                            findViewById<RelativeLayout>(R.id.rv_payment_card).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_payment_failure_offline).visibility = View.VISIBLE


                    }
                } else {
                    // An HTTP error, like the network failure below, only hides the progress
                    // indicator; the dialog stays open and no message is shown.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                }

                override fun onFailure(call: Call<FleetResponse?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Log.e("error", t.localizedMessage.toString())
                }


            })

    }
}
