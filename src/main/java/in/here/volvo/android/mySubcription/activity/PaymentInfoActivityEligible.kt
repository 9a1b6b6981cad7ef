/*
 * Shows a payment estimate for the vehicles picked on an earlier screen, loads the customer's
 * billing details and asks the server for a payment link, which it opens in
 * PaymentExtendedWebActivity. onCreate runs iniT, which reads the base price, tax rates, GST state
 * and selected vehicles from the launching intent, shows provisional SGST and CGST, starts
 * getCustomerDataAPI and wires the form listeners. The customer response chooses IGST or SGST plus
 * CGST, sets totalPriceTopay and fills the billing fields. The email and shipping-address watchers
 * enable the proceed button, whose click builds the payment request from the fields the customer
 * call set and passes it to aPIForGenaretePayment.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.digitalPayment.model.CustomerDetailsResponse
import `in`.here.volvo.android.digitalPayment.model.CustomerDropdownDetails
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.mySubcription.model.CreatePaymentReqPojo
import `in`.here.volvo.android.mySubcription.model.InvoiceDetailUpdat
import `in`.here.volvo.android.mySubcription.model.SelectedVehicleForPayment
import `in`.here.volvo.android.mySubcription.model.creatPayment.CreatePayRes
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fields below are shared by iniT, the customer callback and the proceed click. Most start at
 * defaults and are assigned from the intent or from the server response, so their values depend on
 * which of those has already run.
 */
class PaymentInfoActivityEligible : VECVBaseLocaleActivity() {

    var countvalue = 0
    var count = ""
    /**
     * Vehicle count from the intent. It picks the singular or plural label and is forwarded as a
     * string extra to the web payment screen.
     */
    var totalVehicleSelected: Int=0
    /**
     * Base amount in whole units that every tax figure is computed from. It is also sent as the
     * request's gst_amount string.
     */
    var totalPricetoGst: Int=0
    /**
     * Stays empty until a customer response with at least one entry sets it from that entry's
     * customerId. It is the first value in the payment request.
     */
    var billingCustomerId = ""
    var invoiceNo: String = ""
    var invoiceList = ArrayList<InvoiceDetailUpdat>()
    private var token = ""
    private var deviceId = ""
    /**
     * Assigned first thing in iniT, and the later !! reads depend on that order.
     */
    var mPref: SharedPreferenceUtils?=null
    /**
     * Replaced wholesale by the customer response, and only its first entry is ever read.
     */
    var gstandchildCustomer: ArrayList<CustomerDropdownDetails> = ArrayList()

    /**
     * Holds the most recent payment call and is reassigned on every proceed click.
     */
    var generatePayPojo: Call<CreatePayRes>? = null
    /**
     * Vehicles from the intent, passed unchanged into the payment request.
     */
    var selectedList = ArrayList<SelectedVehicleForPayment>()
    var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    /**
     * Set to true only in the inter-state branch of the customer callback.
     */
    var isGstApplicable = false
    /**
     * State id from the intent. It is compared with the first customer's stateId to choose IGST or
     * SGST plus CGST.
     */
    var gstStateId=0
    /**
     * Stays 0.0 until a successful customer response. The proceed click treats 0.0 as "not loaded
     * yet" and fetches again instead of paying.
     */
    var totalPriceTopay=0.0
    /**
     * Whole-number percentages from the intent. sgstRate and cgstRate are set to 0 in the
     * inter-state case, so the request then reports "0" for them.
     */
    var igstRate=0
    var sgstRate=0
    var cgstRate=0

    /**
     * Tax amounts in currency. In the inter-state branch only igstOnRate can be non-zero, and in
     * the other branch igstOnRate is 0. Their sum plus the base gives totalPriceTopay.
     */
    var igstOnRate= 0.0
    var sgstOnRate= 0.0
    var cgstOnRate= 0.0

    var pos: Int = 0
    /**
     * iniT must run after setContentView because it looks up every view by id. setBottomView runs
     * after setupBottomNavigationControls so that its My Subscriptions highlight is applied last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_info_extented)

        iniT()
        setupBottomNavigationControls(findViewById(R.id.bottomView),this, intent)
        setBottomView()
    }

    /**
     * Reads state, shows provisional figures, starts the customer fetch and then installs
     * listeners. All steps share one try block, so a step that throws leaves every later listener
     * unset.
     */
    private fun iniT(){
        try {
            mPref= SharedPreferenceUtils.getInstance(this)
            // Both values come from preferences and are sent with both API calls made by this
            // screen.
            token = mPref!!.getString("token", "")
            deviceId = mPref!!.getString("deviceid", "")

            // Each extra is read only when it is present, so a missing extra leaves its field at
            // the default of 0.
            if (intent.hasExtra("countvalue")){
                countvalue = intent.getIntExtra("countvalue",0)
            }
            if (intent.hasExtra("totalVehicleSelected")){
                totalVehicleSelected= intent.getIntExtra("totalVehicleSelected",0)
            }
            if (intent.hasExtra("totalPricetoGst")){
                totalPricetoGst= intent.getIntExtra("totalPricetoGst",0)
            }

            if (intent.hasExtra("gstStateId")){
                gstStateId= intent.getIntExtra("gstStateId",0)
            }
            if(intent!=null && intent.hasExtra("selectedListVehicles")){
                // The extra must be an ArrayList of SelectedVehicleForPayment, or the cast throws
                // and the rest of iniT is skipped. When the extra is absent, the list stays empty.
                selectedList =intent.getSerializableExtra("selectedListVehicles") as ArrayList<SelectedVehicleForPayment>
            }

            if (intent.hasExtra("igstRate")){
                igstRate= intent.getIntExtra("igstRate",0)
            }
            if (intent.hasExtra("sgstRate")){
                sgstRate= intent.getIntExtra("sgstRate",0)
            }
            if (intent.hasExtra("cgstRate")){
                cgstRate= intent.getIntExtra("cgstRate",0)
            }

            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }

           ShareUtils(this).bindEvent(
               EventDescriptions.My_Sub_extedned_BuyNow.des,
               EventModals.Buy_now_model.modal, this.mPref
           )

            count = MyConstants.notiCount
            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                resources.getString(R.string.amcdetails)
            findViewById<TextView>(R.id.txt_noti_count).text = count
            // The header is set twice, and this later "ESTIMATE" text is the one that stays.
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "ESTIMATE"

            // Starts disabled. Only the email and shipping watchers below enable it.
            findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).isEnabled =false

            findViewById<AppCompatTextView>(R.id.tv_sgst_label).text = "SGST "+sgstRate.toString()+"%"
            findViewById<AppCompatTextView>(R.id.tv_cgst_label).text= "CGST "+cgstRate.toString()+"%"

            sgstOnRate= (totalPricetoGst*sgstRate/100).toDouble()
            cgstOnRate= (totalPricetoGst*cgstRate/100).toDouble()

            // Formatted with the default locale's number grouping, without the fixed two decimals
            // used elsewhere on this screen.
            findViewById<AppCompatTextView>(R.id.tv_sgst).text= "\u20B9 "+   NumberFormat.getNumberInstance().format(sgstOnRate)
            findViewById<AppCompatTextView>(R.id.tv_cgst).text= "\u20B9 "+   NumberFormat.getNumberInstance().format(cgstOnRate)

            count = MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).text = count

            // Chooses the plural label only for more than one vehicle, so 0 and 1 both read "Total
            // Vehicle".
            if (totalVehicleSelected>1){
                findViewById<AppCompatTextView>(R.id.tvTotalVehicle).text = "Total Vehicles: "+totalVehicleSelected
            }else{
                findViewById<AppCompatTextView>(R.id.tvTotalVehicle).text = "Total Vehicle: "+totalVehicleSelected
            }
            // "%,.2f" adds grouping and two decimals in the default locale, for example 10000
            // becomes "10,000.00" in a US-style locale.
            findViewById<AppCompatTextView>(R.id.tv_basevalue).text= "\u20B9 "+ String.format("%,.2f", totalPricetoGst.toDouble())



             // enqueue returns at once, so the listeners below are installed before the response
             // arrives. The response then overwrites the provisional tax figures and sets
             // totalPriceTopay.
             getCustomerDataAPI()

            // Copies the billing address into the shipping address while checked
            findViewById<AppCompatCheckBox>(R.id.checkSameAddress).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The billing address needs more than one character. Otherwise the box
                    // unchecks itself, which calls this listener again with false and clears the
                    // shipping field.
                    if(findViewById<EditText>(R.id.et_billingAddress).text.toString().length>1){
                        findViewById<EditText>(R.id.et_ShippingAddress).setText(findViewById<EditText>(R.id.et_billingAddress).text.toString())
                        // The shipping field is disabled while the copy is in place, so later
                        // edits to the billing address are not mirrored into it. Setting the text
                        // also fires the shipping watcher, which re-evaluates the proceed button.
                        findViewById<EditText>(R.id.et_ShippingAddress).isEnabled=false
                        findViewById<EditText>(R.id.et_ShippingAddress).setTextColor(Color.parseColor("#000000"))
                    }else{
                        findViewById<AppCompatCheckBox>(R.id.checkSameAddress).isChecked = false
                        findViewById<EditText>(R.id.et_ShippingAddress).isEnabled=true
                    }

                } else{
                    // Clearing the shipping field fires its watcher, which disables the proceed
                    // button again.
                    findViewById<EditText>(R.id.et_ShippingAddress).setText("")
                    findViewById<EditText>(R.id.et_ShippingAddress).isEnabled=true }

            }

            // Highlights step 1 at the top of the page and step 2 at the bottom
                   if( findViewById<NestedScrollView>(R.id.nestedScrollViewListnerEligible) !=null) {
              // i2 is the new vertical scroll offset. The highlight changes only at the exact top
              // and the exact bottom, so positions in between keep whichever step was highlighted
              // last.
              findViewById<NestedScrollView>(R.id.nestedScrollViewListnerEligible).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, i, i2, i3, i4 ->
                  if (i2 == 0) {
                      findViewById<AppCompatTextView>(R.id.tv_infoPay2Number).setTextColor(getColor(R.color.unselect_payment_view))
                      findViewById<AppCompatTextView>(R.id.tv_infoPay2).setTextColor(getColor(R.color.unselect_payment_view))


                      findViewById<AppCompatTextView>(R.id.tv_infoPay1).setTextColor(getColor(R.color.select_payment_view))
                      findViewById<AppCompatTextView>(R.id.tv_infoPay1Number).setTextColor(getColor(R.color.select_payment_view))

                      findViewById<AppCompatTextView>(R.id.tv_infoPay1Number).setBackgroundResource(R.drawable.circle_payment_selected)
                      findViewById<AppCompatTextView>(R.id.tv_infoPay2Number).setBackgroundResource(R.drawable.circle_payment_unselected)
                  }

                  // The bottom offset is the child's height minus the viewport's height. For
                  // example, content 2400 px tall in a 1600 px view reaches the bottom at 800.
                  if (i2 == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                      findViewById<AppCompatTextView>(R.id.tv_infoPay2Number).setTextColor(getColor(R.color.select_payment_view))
                      findViewById<AppCompatTextView>(R.id.tv_infoPay2).setTextColor(getColor(R.color.select_payment_view))


                      findViewById<AppCompatTextView>(R.id.tv_infoPay1).setTextColor(getColor(R.color.unselect_payment_view))
                      findViewById<AppCompatTextView>(R.id.tv_infoPay1Number).setTextColor(getColor(R.color.unselect_payment_view))

                      findViewById<AppCompatTextView>(R.id.tv_infoPay1Number).setBackgroundResource(R.drawable.circle_payment_unselected)
                      findViewById<AppCompatTextView>(R.id.tv_infoPay2Number).setBackgroundResource(R.drawable.circle_payment_selected)
                  }
              })
          }


            findViewById<EditText>(R.id.et_billingAddress).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val terms = findViewById<EditText>(R.id.et_billingAddress).text.toString().trim().lowercase()

                    if (terms.length > 0) {

                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }
            })

            // Payment is enabled only with a shipping address and a valid e-mail
            findViewById<EditText>(R.id.ed_EmailValue).addTextChangedListener(object : TextWatcher {
                // Enables the button only when the email is non-empty and valid and the shipping
                // field has text. Otherwise it greys out the summary and disables the button.
                override fun afterTextChanged(s: Editable) {
                    val terms = findViewById<EditText>(R.id.ed_EmailValue).text.toString().trim().lowercase()

                    // The validator gets the raw text, not the trimmed terms, so an address with a
                    // trailing space fails even though terms is non-empty.
                    if (terms.isNotEmpty() && findViewById<EditText>(R.id.et_ShippingAddress).text.length>0 && emailValidator(findViewById<EditText>(R.id.ed_EmailValue).text.toString())){

                        findViewById<AppCompatTextView>(R.id.infoPaymentText).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tvTotalVehicle).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tvExtendedWarnty).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_basePrice_label).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_basevalue).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tv_sgst_label).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_sgst).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tv_cgst_label).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_cgst).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tv_total_cost).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_total).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.shippingAddress).setTextColor(getColor(R.color.color_073A81))

                        // The red background together with isEnabled = true is the only state in
                        // which the click handler can run.
                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).setBackgroundResource(R.drawable.rectred)
                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).isEnabled = true

                    }else{

                        findViewById<AppCompatTextView>(R.id.infoPaymentText).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tvTotalVehicle).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tvExtendedWarnty).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_basePrice_label).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_basevalue).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tv_sgst_label).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_sgst).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tv_cgst_label).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_cgst).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tv_total_cost).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_total).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.shippingAddress).setTextColor(getColor(R.color.unselect_tv_address))
                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).setBackgroundResource(R.drawable.bg_light_btn_background)

                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).isEnabled = false
                    }

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }
            })


            // Mirrors the email watcher, because whichever field changes last decides the button
            // state. Both watchers must therefore test the same condition.
            findViewById<EditText>(R.id.et_ShippingAddress).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val terms = findViewById<EditText>(R.id.et_ShippingAddress).text.toString().trim().lowercase()

                    if (terms.isNotEmpty() && findViewById<EditText>(R.id.ed_EmailValue).text.length>0 && emailValidator(findViewById<EditText>(R.id.ed_EmailValue).text.toString())){

                        findViewById<AppCompatTextView>(R.id.infoPaymentText).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tvTotalVehicle).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tvExtendedWarnty).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_basePrice_label).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_basevalue).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tv_sgst_label).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_sgst).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tv_cgst_label).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_cgst).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.tv_total_cost).setTextColor(getColor(R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_total).setTextColor(getColor(R.color.black))

                        findViewById<AppCompatTextView>(R.id.shippingAddress).setTextColor(getColor(R.color.color_073A81))

                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).setBackgroundResource(R.drawable.rectred)
                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).isEnabled = true

                    }else{

                        findViewById<AppCompatTextView>(R.id.infoPaymentText).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tvTotalVehicle).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tvExtendedWarnty).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_basePrice_label).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_basevalue).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tv_sgst_label).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_sgst).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tv_cgst_label).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_cgst).setTextColor(getColor(R.color.unselect_tv))

                        findViewById<AppCompatTextView>(R.id.tv_total_cost).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.tv_total).setTextColor(getColor(R.color.unselect_tv))
                        findViewById<AppCompatTextView>(R.id.shippingAddress).setTextColor(getColor(R.color.unselect_tv_address))
                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).setBackgroundResource(R.drawable.bg_light_btn_background)

                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).isEnabled = false
                    }

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                }
            })

            // Sends the payment request built from the state that the customer callback left in
            // the fields.
            findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).setOnClickListener {
                // 0.0 means the customer response has not succeeded yet. In that case the click
                // only retries the fetch and sends no payment request.
                if (totalPriceTopay == 0.0) {
                    getCustomerDataAPI()
                    return@setOnClickListener
                }


                // The base amount as an integer string, for example "10000".
                var gst_amount =totalPricetoGst.toString()

                // The amount is sent with two decimals, so 11800.0 goes out as "11800.00".
                var payble_amount =     if(totalPriceTopay.toString().contains(".")){
                    String.format(Locale.US, "%.2f", totalPriceTopay)
                }else {
                    totalPriceTopay.toString() + ".00"
                }

                var emailId =findViewById<EditText>(R.id.ed_EmailValue).text.toString()

                // Argument order is customer id, amount, then rate and amount pairs for IGST, CGST
                // and SGST, then the base, the email and the vehicles. Amounts use
                // Double.toString, so 900 goes out as "900.0".
                val requestData = CreatePaymentReqPojo.Request.RequestData(billingCustomerId, payble_amount,igstRate.toString(),
                    igstOnRate.toString(), cgstRate.toString(), cgstOnRate.toString(), sgstRate.toString(), sgstOnRate.toString(),
                    gst_amount,emailId,selectedList)

                 // The request data is wrapped twice to form the body that aPIForGenaretePayment
                 // posts.
                 aPIForGenaretePayment(CreatePaymentReqPojo(CreatePaymentReqPojo.Request(requestData)))
            }
        }catch (e: Exception){

        }
    }

    /**
     * Marks My Subscriptions as the current tab and shows the bottom bar variant that has Home.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility= View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility= View.GONE
            findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(ContextCompat.getColor(this,R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            // Disabled so that tapping the tab for the current section does nothing.
            findViewById<LinearLayout>(R.id.llMySubscriptions).isEnabled = false
        }catch (e: Exception){

        }

    }

    /**
     * Loads the customer's billing record and, from its first entry, decides the tax split, the
     * payable total and the prefilled form fields. Retrofit delivers the callbacks on the main
     * thread, which the findViewById calls inside them rely on.
     */
    fun getCustomerDataAPI() {
        try {
            val retrofit = ApiClient.apiClientFleet
            if (retrofit != null) {
                val apiInterface = retrofit.create(ApiInterface::class.java)
                if (apiInterface != null) {
                    val call = apiInterface.getCustomerDetails(deviceId,token,getSecretKey())
                    if (call != null) {
                        call.enqueue(object : Callback<CustomerDetailsResponse?> {
                            @SuppressLint("SetTextI18n")
                            override fun onResponse(call: Call<CustomerDetailsResponse?>, response: Response<CustomerDetailsResponse?>) {
                                if (response.isSuccessful) {
                                    // Both HTTP success and a true status in the body are needed
                                    // to apply the data.
                                    if (response.body() != null && response.body()!!.status!!) {
                                        ProgressDialogUtils.getInstance().hideProgress()
                                        val customerDetailsResponse: CustomerDetailsResponse? = response.body()
                                        if (customerDetailsResponse?.responseObject != null) {
                                            // The list is replaced only when responseObject is
                                            // present. Otherwise the previous list is kept and
                                            // used below.
                                            gstandchildCustomer = response.body()!!.responseObject!!.customerDropdownDetails
                                        }
                                        // A customer in another state than the GST state pays IGST instead of SGST and CGST
                                        if (gstandchildCustomer!=null&&gstandchildCustomer.size>0&&gstandchildCustomer[0].stateId!!.toInt()!=gstStateId){
                                           isGstApplicable = true
                                            if (gstandchildCustomer[0].gstNo!=null) findViewById<AppCompatTextView>(R.id.tvgstValue).text = gstandchildCustomer[0].gstNo!!
                                                // For example, a base of 10000 at 18% gives 10000 ×
                                                // 18.0 / 100 = 1800.0.
                                                igstOnRate= totalPricetoGst * igstRate.toDouble()/100
                                            sgstOnRate  = (0).toDouble()
                                            cgstOnRate  = (0).toDouble()
                                            // Zeroing the rates, and not only the amounts, makes
                                            // the payment request report "0" for SGST and CGST.
                                            cgstRate= 0
                                            sgstRate=0
                                            findViewById<RelativeLayout>(R.id.rel_cgst).visibility= View.GONE
                                            // The SGST row is reused for IGST while the CGST row
                                            // is hidden.
                                            findViewById<AppCompatTextView>(R.id.tv_sgst_label).text = "IGST "+igstRate.toString()+"%"
                                            findViewById<AppCompatTextView>(R.id.tv_sgst).text= "\u20B9 "+   String.format("%,.2f", igstOnRate)
                                        }else{
                                            // This branch also runs when the list is empty,
                                            // because the IGST test needs at least one entry. The
                                            // GST number is shown only in the IGST branch.
                                            findViewById<AppCompatTextView>(R.id.tvgstValue).text = "-"
                                            // For example, a base of 10000 at 9% each gives 900.0
                                            // SGST and 900.0 CGST, now with fractions kept.
                                            sgstOnRate  = totalPricetoGst * sgstRate.toDouble()/100
                                            cgstOnRate  = totalPricetoGst * cgstRate.toDouble()/100
                                            igstOnRate  = (0).toDouble()
                                            findViewById<RelativeLayout>(R.id.rel_cgst).visibility= View.VISIBLE
                                            findViewById<AppCompatTextView>(R.id.tv_sgst_label).text = "SGST "+sgstRate.toString()+"%"
                                            findViewById<AppCompatTextView>(R.id.tv_cgst_label).text= "CGST "+cgstRate.toString()+"%"



                                            findViewById<AppCompatTextView>(R.id.tv_sgst).text= "\u20B9 "+   String.format("%,.2f", sgstOnRate)
                                            findViewById<AppCompatTextView>(R.id.tv_cgst).text= "\u20B9 "+   String.format("%,.2f", cgstOnRate)
                                        }
                                        // Only one tax branch leaves non-zero amounts, so the sum
                                        // is either 10000 + 900 + 900 + 0 or 10000 + 0 + 0 + 1800.
                                        // Both give 11800.0 when the IGST rate equals SGST plus
                                        // CGST.
                                        totalPriceTopay = totalPricetoGst + sgstOnRate + cgstOnRate + igstOnRate
                                        findViewById<AppCompatTextView>(R.id.tv_total_cost).text= "\u20B9 "+   String.format("%,.2f", totalPriceTopay)

                                        findViewById<AppCompatButton>(R.id.d_pay_proceed_eligible).text = "Proceed to Pay \u2013 \u20B9  "+String.format("%,.2f", totalPriceTopay)
                                        // With an empty list, billingCustomerId stays empty and
                                        // the form is not prefilled.
                                        if (gstandchildCustomer?.size!!>0) {
                                            billingCustomerId = gstandchildCustomer?.get(0)?.customerId.toString()
                                            findViewById<EditText>(R.id.et_billingAddress).setText(gstandchildCustomer?.get(0)?.address)
                                            findViewById<AppCompatTextView>(R.id.tvNameValue).setText(gstandchildCustomer?.get(0)?.customerName)
                                            findViewById<AppCompatTextView>(R.id.tvPhoneNo).setText(gstandchildCustomer?.get(0)?.mobileNo)
                                            if (gstandchildCustomer?.get(0)?.email!=null){
                                                if (gstandchildCustomer?.get(0)?.email!!.length>0){
                                                    // Setting the email fires its watcher, which enables
                                                    // proceed when the shipping field already has text
                                                    // and the email passes emailValidator.
                                                    findViewById<EditText>(R.id.ed_EmailValue).setText(gstandchildCustomer?.get(0)?.email)
                                                }
                                            }

                                        }
                                    } else {
                                        ProgressDialogUtils.getInstance().hideProgress()
                                        // A false status shows the server's message as a toast
                                        // when one is present.
                                        val message = response.body()!!.message
                                        if (message != null) {

                                            showShortToast(message)
                                        }
                                    }
                                } else {
                                    hideProgressDialog()
                                    // 401 shows the session-expired dialog. Any other HTTP error
                                    // shows the "message" field from the JSON error body, falling
                                    // back to the HTTP status message.
                                    if (response.code()==401){
                                        CommonMethods.dialogtokenPopup(this@PaymentInfoActivityEligible,vecvSharedPrefManager,
                                            resources.getString(R.string.invalid_session_expired_people_login_again)
                                        )
                                    }else{
                                        try {
                                            val jsonObject = JSONObject(response.errorBody()!!.string())
                                            showShortToast(jsonObject.optString("message", response.message()))

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }

                            // A network failure is logged and shown. The screen keeps the provisional
                            // tax figures from iniT and a payable total of 0.0.
                            override fun onFailure(call: Call<CustomerDetailsResponse?>, t: Throwable) {
                                t.printStackTrace()
                                Toast.makeText(this@PaymentInfoActivityEligible, t.message, Toast.LENGTH_SHORT).show()
                            }
                        })
                    }
                }
            }
        }catch (e: Exception){

        }
    }


    /**
     * The parameter holds the full request body, not an invoice number. The call opens the payment
     * web screen when the server returns a usable link.
     */
    private fun aPIForGenaretePayment(invoiceNo: CreatePaymentReqPojo) {
        try {
            // Every callback path below hides this progress dialog again, including the 403 and
            // failure paths.
            ProgressDialogUtils.getInstance().showProgress(this,false)
            val retrofit = ApiClient.apiClientSecure
            val controller = retrofit?.create(ApiInterface::class.java)
            generatePayPojo = controller?.generatePayment(deviceId, token, "YOUR_SECRET_KEY",invoiceNo)
            if (generatePayPojo != null) {
                generatePayPojo!!.enqueue(object : Callback<CreatePayRes?> {
                    override fun onResponse(call: Call<CreatePayRes?>, response: Response<CreatePayRes?>) {
                        if (response.body() != null) {
                            if (response.isSuccessful()) {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // statusCode is a string in the body and is checked separately
                                // from the HTTP success flag.
                                if (response.body()!!.statusCode.equals("200")) {
                                    if (response.body()!!.responseObject != null && response.body()!!.responseObject!!.paymentLinkResponse!=null&&response.body()!!.responseObject!!.paymentLinkResponse!!.payment_link!=null) {
                                        val paymentUrl: CharSequence? = response.body()!!.responseObject!!.paymentLinkResponse?.payment_link?.url

                                        // Only a non-empty URL opens the web screen. Any other
                                        // reply leaves the user on this screen without a message.
                                        if (paymentUrl != null && paymentUrl.length != 0) {

                                            // The link id, URL, amount and order id come from the
                                            // server's payment link, and the vehicle count is sent
                                            // as a string.
                                            val intent = Intent(this@PaymentInfoActivityEligible,PaymentExtendedWebActivity::class.java)
                                            intent.putExtra("paymentLinkId",response.body()!!.responseObject!!.paymentLinkResponse?.payment_link?.payment_link_id)
                                            intent.putExtra("paymentUrl",response.body()!!.responseObject!!.paymentLinkResponse?.payment_link?.url)
                                            intent.putExtra("totalPrice",response.body()!!.responseObject!!.paymentLinkResponse?.payment_link?.payment_amount)
                                            intent.putExtra("orderID",response.body()!!.responseObject!!.paymentLinkResponse?.payment_link?.orderId)
                                            intent.putExtra("totalVehicle",totalVehicleSelected.toString())
                                            startActivity(intent)
                                        }
                                    }

                                } else if (response.body()!!.statusCode == "403") {
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                        }
                    }

                    override fun onFailure(call: Call<CreatePayRes?>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@PaymentInfoActivityEligible, t.message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        } catch (e: Exception) {

        }
    }

    fun emailValidator( email: String):Boolean {
        val pattern =Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$")
        return pattern.matcher(email).matches()
    }
}
