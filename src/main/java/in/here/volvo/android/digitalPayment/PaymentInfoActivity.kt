/*
 * Shows payment and billing details before the user moves on to PaymentProgressActivity. onCreate
 * fills the header and notification count, reads the token plus the decrypted device id and role
 * from SharedPreferenceUtils, builds MainViewModel through MyViewModelFactory and a
 * PaymentRepository, and starts the customer-details request. When a successful response arrives,
 * the observer fills the address fields from the parent customer and gives the GST spinner one
 * label per customer. Choosing a spinner entry fills the billing fields and updates the companion
 * values for customer id and state ids. The submit button forwards the vehicle registrations
 * received in the intent.
 */
package `in`.here.volvo.android.digitalPayment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityPaymentInfoBinding
import `in`.here.volvo.android.digitalPayment.model.CustomerDropdownDetails
import `in`.here.volvo.android.digitalPayment.repository.PaymentRepository
import `in`.here.volvo.android.digitalPayment.viewModel.MainViewModel
import `in`.here.volvo.android.digitalPayment.viewModel.MyViewModelFactory
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class PaymentInfoActivity : VECVBaseLocaleActivity() {
    /**
     * These live in the companion object, so the chosen customer and state ids outlive this
     * instance and can be read without a reference to it. The response observer and the spinner
     * listener write them.
     */
    companion object {
        var zohocustomerId: String? = null
        var stateId: String? = null
        var vecvStateId: String? = null
    }

    var count: String = ""
    private var deviceId = ""
    private var roleName = ""
    lateinit var binding: ActivityPaymentInfoBinding
    var commsepratedregno: String? = null
    var citylist = ArrayList<String>()
    var mPrefs: SharedPreferenceUtils? = null
    lateinit var viewModel: MainViewModel
    var cityName: String = ""
    var token: String = ""
    /**
     * Customers from the latest response. Its order matches the spinner items, so a spinner index
     * is also an index into this list.
     */
    var gstandchildCustomer = ArrayList<CustomerDropdownDetails>()
    /**
     * Spinner labels, each a customer name followed by its GST number in brackets.
     */
    var gst = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        count = MyConstants.getNotiCount()
        val header = findViewById<AppCompatTextView>(R.id.tvHeader)
        header.setText(resources.getString(R.string.payment_info))

        val countTxt = findViewById<TextView>(R.id.txt_noti_count)
        countTxt.setText(count)
        mPrefs = SharedPreferenceUtils(this)
        // The token is used as stored, while the device id and role name go through
        // CryptoAES.decrypt first.
        token = mPrefs!!.getString("token", "")
        deviceId = CryptoAES.decrypt(mPrefs!!.getString("deviceid", ""))
        roleName = CryptoAES.decrypt(mPrefs!!.getString("rolename", ""))
        // Roles It and Pd never see the notification badge. For other roles it is hidden only when
        // getNotiCountVisit returns true.
        if (roleName == "It" || roleName == "Pd") {
            val ll_notify = findViewById<RelativeLayout>(R.id.rlred)
            ll_notify.visibility = View.GONE
        } else {
            if (MyConstants.getNotiCountVisit()) {
                val ll_notify = findViewById<RelativeLayout>(R.id.rlred)
                ll_notify.visibility = View.GONE
            }
        }
        val viewModelFactory = MyViewModelFactory(
            PaymentRepository(
                deviceId,
                token, "YOUR_SECRET_HERE"
            )
        )
        // The provider keeps one MainViewModel per activity across configuration changes, so the
        // factory's repository is only used when no view model exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        viewModel.getCustomerDetails()
        // LiveData delivers only once the activity is started, so this runs after initView has
        // registered the spinner listener. Responses whose status is not true are ignored.
        viewModel.getResponseCustomerDetails().observe(this) {
            if (it.status == true) {
                gstandchildCustomer = viewModel.getResponseCustomerDetails().value?.responseObject!!.customerDropdownDetails
                if (gstandchildCustomer.isNotEmpty()) {
                    for (i in 0..<gstandchildCustomer.size) {
                        val parentId = gstandchildCustomer[i].parentId
                        // A customer with no parentId counts as the parent. If several match, the
                        // address of the last one in the list remains.
                        if (parentId.isNullOrEmpty()) {
                            // the parent customer's address fills the address fields
                            binding.etState.setText(gstandchildCustomer[i].state.toString())
                            binding.etCity.setText(gstandchildCustomer[i].city.toString())
                            binding.etZipcode.setText(gstandchildCustomer[i].pinCode.toString())
                            binding.etStreet.setText(gstandchildCustomer[i].address.toString())
                        }
                        // For example, customerName A with gstNo X1 gives A(X1), and with a null
                        // or empty gstNo it gives A(-).
                        gst.add(gstandchildCustomer[i].customerName + "(" + (if (gstandchildCustomer[i].gstNo.isNullOrEmpty()) "-" else gstandchildCustomer[i].gstNo.toString()) + ")")
                    }
                    binding.spnrGst.setItems(gst)
                    binding.spnrGst.selectItemByIndex(0)
                    // This matches the preselected index 0, so a customer id is set even before
                    // the user picks one.
                    zohocustomerId= gstandchildCustomer[0].customerId
                }
            }
        }
        setBottomView()
        initView()
        onClicks()
    }

    fun initView() {
        // Without this extra, commsepratedregno stays null and is forwarded as null on submit.
        if (intent.hasExtra("selectVehicleReg")) {
            commsepratedregno = intent.getStringExtra("selectVehicleReg")
        }
        val etFirstName = findViewById<EditText>(R.id.et_first_name)
        etFirstName.setText(CryptoAES.decrypt(mPrefs!!.getString("firstname", "")))

        val etLastName = findViewById<AppCompatEditText>(R.id.et_last_name)
        etLastName.setText(CryptoAES.decrypt(mPrefs!!.getString("lastname", "")))

        val etContact = findViewById<AppCompatEditText>(R.id.et_contact_number)
        etContact.setText(CryptoAES.decrypt(mPrefs!!.getString("permob", "")))

        val etEmail = findViewById<AppCompatEditText>(R.id.et_email_address)
        etEmail.setText(CryptoAES.decrypt(mPrefs!!.getString("useremail", "")))

        binding.spnrGst.lifecycleOwner = this

        // newIndex indexes straight into gstandchildCustomer, so the spinner items and that list
        // must keep the same order and size.
        binding.spnrGst.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
            binding.etBillState.setText(gstandchildCustomer[newIndex].state.toString())
            binding.etBillCity.setText(gstandchildCustomer[newIndex].city.toString())
            binding.etBillZipcode.setText(gstandchildCustomer[newIndex].pinCode.toString())
            binding.etBillStreet.setText(gstandchildCustomer[newIndex].address.toString())
            zohocustomerId=gstandchildCustomer[newIndex].customerId
            // Only Owner and Manager get the button enabled, and this is the only place in this
            // code that enables it.
            if(roleName=="Owner"||roleName=="Manager"){
            val btnSubmit = findViewById<AppCompatButton>(R.id.tv_btn_submit)
            btnSubmit.background = binding.spnrGst.resources.getDrawable(R.drawable.rectdashboard)
            btnSubmit.isEnabled = true}
            // The state ids of the selected customer go to the companion fields next to
            // zohocustomerId.
            stateId=gstandchildCustomer[newIndex].stateId
            vecvStateId =gstandchildCustomer[newIndex].vecvStateId

        }

        val btnSubmit = findViewById<AppCompatButton>(R.id.tv_btn_submit)
        btnSubmit.setOnClickListener {
            val intent = Intent(this, PaymentProgressActivity::class.java)
            intent.putExtra("selectVehicleReg", commsepratedregno)
            // The customer and state ids are not put in this intent; they stay in the companion
            // fields.
            startActivitywithIntentExtras(intent,"Eicher Live + Subscription")
        }
    }

    private fun onClicks() {
        val ivNoti1 = findViewById<ImageView>(R.id.ivNoti1)
        ivNoti1.setOnClickListener {
            val intentNoti = Intent(this, BellIconInitActivity::class.java)
            // The notification screen receives the current count and the source tag eicher_live.
            intentNoti.putExtra("countvalue", count)
            intentNoti.putExtra("where", "eicher_live")
            startActivity(intentNoti)
        }

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * This override is empty, so the call in onCreate has no effect in this activity.
     */
    override fun setBottomView() {
    }
}
