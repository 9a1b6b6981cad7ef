/*
 * Collects report delivery choices (Email or WhatsApp, PDF or Excel, recipient addresses and a
 * mobile number) and submits one of four report request models through ReportsApiManager. onCreate
 * picks the model from the "isComeFrom" extra, fills it from the JSON in "item_data" and builds
 * the header map, then initView wires the widgets. Every channel or format toggle calls
 * checkScreenName, which writes reportTo and formatType into the active model. The save button
 * routes to checkEmail, checkWhatsApp or checkEmailAndWhatsApp, which copy the recipients and
 * number into that same model before callAPI sends it. A non-null response opens a success dialog
 * whose button closes the screen.
 */
package `in`.here.volvo.android.reports

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.reports.modal.RequestTelematicsReport
import `in`.here.volvo.android.reports.modal.requestModal.DeyWiseRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.ReportLifeTimeRequestModal
import `in`.here.volvo.android.reports.modal.requestModal.VehicleSummeryRequestModal
import `in`.here.volvo.android.reports.modal.responseModal.ReportResponseModal
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.isValidEmail
import `in`.here.volvo.android.extentions.clear

/**
 * Only the request model that matches sourceScreen is ever assigned; the other three lateinit
 * fields stay unassigned, so every access to them sits behind the same string comparison.
 */
class RecieveOnEmailWhatsAppActivity : VECVBaseLocaleActivity() {

    /**
     * Set from the "isComeFrom" extra. Only "LifeTimeReport", "VehicleSummary", "DayWiseReport"
     * and "TelematicsReport" select a model; any other value, including null, makes every model
     * branch in this class do nothing.
     */
    var sourceScreen: String? = null
    lateinit var mPref: SharedPreferenceUtils
    private lateinit var dayWiseReport: DeyWiseRequestModal
    private lateinit var  vehicleSummaryReport: VehicleSummeryRequestModal
    private lateinit var  lifeTimeReport: ReportLifeTimeRequestModal
    private lateinit var  telematicsReport: RequestTelematicsReport
    /**
     * Holds the validated recipient addresses in the order they were entered as chips. The text
     * watcher caps it at 20, and each chip's close icon keeps it in step with the ChipGroup.
     */
    var selectedChipTextsList = mutableListOf<String>()
    private var prefilledMobileNumber = ""
    /**
     * Request headers sent with every ReportsApiManager call; filled once in onCreate, before any
     * button can submit.
     */
    var map = HashMap<String, String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recieve_on_email_whats_app)
        supportActionBar?.hide()
        // The bottom navigation and header are set up by the base activity from the layout's
        // included views and the incoming intent.
        setupBottomNavigationControls(
            findViewById<View>(R.id.bottomView), this, intent
        )
        setBottomView()
        setupActionBar(findViewById<View>(R.id.headerLayout), intent)
        findViewById<AppCompatTextView>(R.id.tvHeader).text = "RECEIVE ON EMAIL & WHATSAPP"

        mPref = SharedPreferenceUtils(this)
        val Token = mPref.getString("token", "")
        // The stored device id is decrypted before it is used as the deviceId header, while the
        // token is sent exactly as stored.
        val deviceid = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        map["authorization"] = Token
        map["deviceId"] = deviceid
        map["secret-key"] = "SECRET_KEY_PLACEHOLDER"
        map["Content-Type"] = "application/json"

        // The extra must name one of the four screens, and "item_data" must hold JSON for the
        // matching model class.
        sourceScreen = intent.getStringExtra("isComeFrom")
        if(sourceScreen == "LifeTimeReport"){
            val itemData = intent.getStringExtra("item_data")
             lifeTimeReport = Gson().fromJson(itemData, ReportLifeTimeRequestModal::class.java)
        }else if(sourceScreen == "VehicleSummary"){
            val itemData = intent.getStringExtra("item_data")
             vehicleSummaryReport = Gson().fromJson(itemData, VehicleSummeryRequestModal::class.java)
        }else if(sourceScreen == "DayWiseReport"){
            val itemData = intent.getStringExtra("item_data")
             dayWiseReport = Gson().fromJson(itemData, DeyWiseRequestModal::class.java)
        }else if(sourceScreen == "TelematicsReport"){
            val itemData = intent.getStringExtra("item_data")
             telematicsReport = Gson().fromJson(itemData, RequestTelematicsReport::class.java)
        }


        // Must run after the model is parsed, because checkScreenName inside initView writes into
        // the lateinit model and would throw if it were still unassigned.
        initView()
    }
    fun initView(){
        findViewById<Button>(R.id.btnSave).setEnabled(true)
            // Prefills the mobile number from preferences by role, compared without regard to
            // case. Owner and Manager get "permob", VECV gets MyConstants.CUSTELMOB, and any other
            // role leaves the field as laid out.
            if(OurServicesActivity.CryptoAES.decrypt(mPref.getString("rolename","")).equals("Owner",true) || OurServicesActivity.CryptoAES.decrypt(mPref.getString("rolename","")).equals("Manager",true)){
            findViewById<EditText>(R.id.etMobileNumber).setText(OurServicesActivity.CryptoAES.decrypt(mPref.getString("permob","")))
        }else if(OurServicesActivity.CryptoAES.decrypt(mPref.getString("rolename","")).equals("VECV",true)){
            findViewById<EditText>(R.id.etMobileNumber).setText(mPref.getString(MyConstants.CUSTELMOB,"").toString())
        }
        prefilledMobileNumber = findViewById<EditText>(R.id.etMobileNumber).text.toString()
        // Seeds reportTo and formatType in the model from the initial checkbox states, so a submit
        // made without any toggle still carries values.
        checkScreenName()
        findViewById<CheckBox>(R.id.chWhatsApp).setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked){
                    findViewById<LinearLayout>(R.id.llIsCheckedWhatsApp).visibility=View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.llIsCheckedWhatsApp).visibility=View.GONE
                }
                checkScreenName()
                findViewById<CheckBox>(R.id.chWhatsApp).setChecked(isChecked)
        })
        findViewById<CheckBox>(R.id.chEmail).setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                checkScreenName()
                if(isChecked){
                    findViewById<LinearLayout>(R.id.ll_email).visibility=View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.ll_email).visibility=View.GONE
                }
                findViewById<CheckBox>(R.id.chEmail).setChecked(isChecked)
            })
        val checkBox1 = findViewById<CheckBox>(R.id.chEmail)
        val checkBox4 = findViewById<CheckBox>(R.id.chWhatsApp)

        // Keeps exactly one channel box checked: checking Email unchecks WhatsApp, and unchecking
        // Email while WhatsApp is off re-checks it. Trace: with WhatsApp off, the user clears
        // Email, so this runs with false, re-checks Email, then runs again with true and shows
        // ll_email. CompoundButton notifies only on a real change, so the nested isChecked
        // assignments stop after one round.
        val onCheckedChangeListener1 = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.ll_email).visibility=View.VISIBLE
                checkBox4.isChecked = false
            } else {
                if (checkBox4.isChecked) {
                    buttonView.isChecked = false
                    findViewById<LinearLayout>(R.id.ll_email).visibility=View.GONE
                } else {
                    buttonView.isChecked = true
                    findViewById<LinearLayout>(R.id.ll_email).visibility=View.VISIBLE
                }
            }
            checkScreenName()
        }

        // Mirror of the Email listener, for WhatsApp. Trace: with Email checked, checking WhatsApp
        // sets Email to false. The Email listener then sees WhatsApp checked and hides ll_email,
        // after which this one shows llIsCheckedWhatsApp, leaving one channel selected.
        val onCheckedChangeListener4 = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                checkBox1.isChecked = false
                findViewById<LinearLayout>(R.id.llIsCheckedWhatsApp).visibility = View.VISIBLE
            } else {
                if (checkBox1.isChecked) {
                    buttonView.isChecked = false
                    findViewById<LinearLayout>(R.id.llIsCheckedWhatsApp).visibility = View.GONE
                } else {
                    buttonView.isChecked = true
                    findViewById<LinearLayout>(R.id.llIsCheckedWhatsApp).visibility = View.VISIBLE
                }
            }
            checkScreenName()

        }
        checkBox1.setOnCheckedChangeListener(onCheckedChangeListener1)
        checkBox4.setOnCheckedChangeListener(onCheckedChangeListener4)

        val checkBox3 = findViewById<CheckBox>(R.id.chPDFEmail)
        val checkBox2 = findViewById<CheckBox>(R.id.chExelEmail)
        // PDF and Excel act as a pair in which one stays checked. Checking PDF clears Excel, and
        // unchecking PDF resets it to the opposite of Excel, so clearing the only checked box
        // re-checks it. checkScreenName runs only on the checked side, so formatType is updated
        // once per switch.
        val onCheckedChangeListener3 = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                checkBox2.isChecked = false
                checkScreenName()
            } else {
                buttonView.isChecked = !checkBox2.isChecked
            }
        }

        val onCheckedChangeListener2 = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                checkBox3.isChecked = false
                checkScreenName()
            } else {
                buttonView.isChecked = !checkBox3.isChecked
            }
        }
        checkBox3.setOnCheckedChangeListener(onCheckedChangeListener3)
        checkBox2.setOnCheckedChangeListener(onCheckedChangeListener2)
        // Yes hides the number field, puts back the number prefilled in initView and makes
        // validateAndReturnMobileNumber skip its checks. No shows the field empty, so the user has
        // to type one.
        findViewById<RadioGroup>(R.id.rgWhatsApp).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rvNo -> {
                    findViewById<LinearLayout>(R.id.llMobileNumber).visibility = View.VISIBLE
                    val etMobileNumber = findViewById<EditText>(R.id.etMobileNumber)
                    etMobileNumber.clear()
                }
                R.id.rvYes -> {
                    findViewById<LinearLayout>(R.id.llMobileNumber).visibility = View.GONE
                    findViewById<EditText>(R.id.etMobileNumber).setText(prefilledMobileNumber)
                }
            }
        }
        // Routes by channel: both boxes, Email only, or WhatsApp only. With neither checked, a
        // warning opens and nothing is sent.
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            if (checkBox1.isChecked && checkBox4.isChecked) {
                checkEmailAndWhatsApp()
            } else if (checkBox1.isChecked && !checkBox4.isChecked) {
                checkEmail()
            } else if (!checkBox1.isChecked && checkBox4.isChecked) {
                checkWhatsApp()
            } else {
               dialogWarningPopup1("Please select at least one Email or WhatsApp before submit.")
            }
        }
        findViewById<TextInputEditText>(R.id.textInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Intentionally left blank.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Intentionally left blank.
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' }.length > 1 && s.toString().trim { it <= ' ' }.endsWith(";")) {
                    val chip = Chip(this@RecieveOnEmailWhatsAppActivity)
                    val text = s.toString().trim { it <= ' ' }.substring(0, s.toString().trim { it <= ' ' }.length - 1)
                    chip.text = text
                    val customChipHeight = resources.getDimensionPixelSize(R.dimen.custom_chip_height)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        customChipHeight
                    )
                    chip.layoutParams = layoutParams
                    chip.isCloseIconVisible = true
                    // list.remove drops the first entry equal to the chip text, so the list keeps
                    // matching the visible chips.
                    chip.setOnCloseIconClickListener {
                        selectedChipTextsList.remove(chip.text.toString())
                        findViewById<ChipGroup>(R.id.chipGroup).removeView(chip)
                    }
                    if(isValidEmail(chip.text.toString())){
                        // With 20 addresses already held, the next valid one is refused, so the
                        // list never grows past 20.
                        if(selectedChipTextsList.size<20){
                            selectedChipTextsList.add(chip.text.toString())

                            findViewById<ChipGroup>(R.id.chipGroup).addView(chip)
                        }else{
                            dialogWarningPopup1("You can't enter more then 20 id")
                        }
                    }else{
                        Toast.makeText(this@RecieveOnEmailWhatsAppActivity, "Email not Valid", Toast.LENGTH_SHORT).show()
                    }

                    // The field is cleared after every ';' entry, whether it was accepted or not.
                    // The clear re-enters this watcher with empty text, which fails the length
                    // test and does nothing.
                    s?.clear()
                }
            }
        })

    }
    /**
     * Shows msg in a full-width, centred dialog that back presses and outside taps cannot dismiss;
     * only the OK button closes it.
     */
    fun dialogWarningPopup1(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_reports_info)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams


        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text=msg
        dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    private fun checkEmailAndWhatsApp() {
        if (selectedChipTextsList.size > 1) {
            if(sourceScreen == "LifeTimeReport"){
                lifeTimeReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }else if(sourceScreen == "VehicleSummary"){
                vehicleSummaryReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }else if(sourceScreen == "DayWiseReport"){
                dayWiseReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }else if(sourceScreen == "TelematicsReport"){
                telematicsReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }
            if (findViewById<CheckBox>(R.id.chWhatsApp).isChecked) {
                if (validateAndReturnMobileNumber(findViewById<EditText>(R.id.etMobileNumber).text.toString())) {
                    // Mobile number is valid, proceed with submission.
                    if(sourceScreen == "LifeTimeReport"){
                        lifeTimeReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }else if(sourceScreen == "VehicleSummary"){
                        vehicleSummaryReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }else if(sourceScreen == "DayWiseReport"){
                        dayWiseReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }else if(sourceScreen == "TelematicsReport"){
                        telematicsReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }
                    callAPI()
                }
            }
        } else if (selectedChipTextsList.isNotEmpty()) {
            if(sourceScreen == "LifeTimeReport"){
                lifeTimeReport.request?.requestData?.email = selectedChipTextsList[0]
            }else if(sourceScreen == "VehicleSummary"){
                vehicleSummaryReport.request?.requestData?.email = selectedChipTextsList[0]
            }else if(sourceScreen == "DayWiseReport"){
                dayWiseReport.request?.requestData?.email = selectedChipTextsList[0]
            }else if(sourceScreen == "TelematicsReport"){
                telematicsReport.request?.requestData?.email = selectedChipTextsList[0]
            }
            if (findViewById<CheckBox>(R.id.chWhatsApp).isChecked) {
                if (validateAndReturnMobileNumber(findViewById<EditText>(R.id.etMobileNumber).text.toString())) {
                    // Mobile number is valid, proceed with submission.
                    if(sourceScreen == "LifeTimeReport"){
                        lifeTimeReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }else if(sourceScreen == "VehicleSummary"){
                        vehicleSummaryReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }else if(sourceScreen == "DayWiseReport"){
                        dayWiseReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }else if(sourceScreen == "TelematicsReport"){
                        telematicsReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
                    }
                    callAPI()
                }
            }
        } else {
            // No recipients in chipGroup.
            dialogWarningPopup1("Please enter at least one recipient before submit.")
        }
    }
    /**
     * Email-only path: fills email in the active model and sends it, or warns when no chip was
     * added. mobileNo in the model is left untouched.
     */
    private fun checkEmail(){
        if (selectedChipTextsList.size > 1) {
            if(sourceScreen == "LifeTimeReport"){
                lifeTimeReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }else if(sourceScreen == "VehicleSummary"){
                vehicleSummaryReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }else if(sourceScreen == "DayWiseReport"){
                dayWiseReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }else if(sourceScreen == "TelematicsReport"){
                telematicsReport.request?.requestData?.email = selectedChipTextsList.joinToString(",")
            }
            callAPI()

        } else if (selectedChipTextsList.isNotEmpty()) {
            if(sourceScreen == "LifeTimeReport"){
                lifeTimeReport.request?.requestData?.email = selectedChipTextsList[0]
            }else if(sourceScreen == "VehicleSummary"){
                vehicleSummaryReport.request?.requestData?.email = selectedChipTextsList[0]
            }else if(sourceScreen == "DayWiseReport"){
                dayWiseReport.request?.requestData?.email = selectedChipTextsList[0]
            }else if(sourceScreen == "TelematicsReport"){
                telematicsReport.request?.requestData?.email = selectedChipTextsList[0]
            }
                callAPI()
        } else {
            dialogWarningPopup1("Please enter at least one recipient before submit.")
        }
    }
    /**
     * WhatsApp-only path: copies the field text into mobileNo and sends only if validation passes.
     * On failure the validator has already shown the reason, so nothing more happens here.
     */
    private fun checkWhatsApp(){
        if (validateAndReturnMobileNumber(findViewById<EditText>(R.id.etMobileNumber).text.toString())) {
            if(sourceScreen == "LifeTimeReport"){
                lifeTimeReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
            }else if(sourceScreen == "VehicleSummary"){
                vehicleSummaryReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
            }else if(sourceScreen == "DayWiseReport"){
                dayWiseReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
            }else if(sourceScreen == "TelematicsReport"){
                telematicsReport.request?.requestData?.mobileNo = findViewById<EditText>(R.id.etMobileNumber).text.toString()
            }
            callAPI()

        }
    }
    /**
     * Writes the current channel and format into whichever model sourceScreen selects. It runs on
     * each toggle, so the model reflects the boxes at submit time.
     */
    private fun checkScreenName() {
        if (sourceScreen == "LifeTimeReport") {
            lifeTimeReport.request?.requestData?.reportTo = getReportTo()
            lifeTimeReport.request?.requestData?.formatType = getFormatType()
        } else if (sourceScreen == "VehicleSummary") {
            vehicleSummaryReport.request?.requestData?.reportTo = getReportTo()
            vehicleSummaryReport.request?.requestData?.formatType = getFormatType()
        } else if (sourceScreen == "DayWiseReport") {
            dayWiseReport.request?.requestData?.reportTo = getReportTo()
            dayWiseReport.request?.requestData?.formatType = getFormatType()
        } else if (sourceScreen == "TelematicsReport") {
            telematicsReport.request?.requestData?.reportTo = getReportTo()
            telematicsReport.request?.requestData?.formatType = getFormatType()
        }
    }
    /**
     * True only for exactly ten ASCII digits with nothing else. "9876543210" passes, while
     * "+919876543210" and "98765 43210" fail.
     */
    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        val phoneNumberPattern = "^\\d{10}\$".toRegex()
        return phoneNumberPattern.matches(phoneNumber)
    }
    /**
     * Returns true without looking at the number when Yes is checked. Otherwise the trimmed text
     * must be non-empty and exactly ten digits, and each failure shows its own warning before
     * returning false.
     */
    private fun validateAndReturnMobileNumber(mobileNumber: String): Boolean {
        Log.d("TAG", "validateAndReturnMobileNumber: ${findViewById<RadioButton>(R.id.rvYes).isChecked}")
        // Check if the "Yes" radio button is not checked before validating
        if (!findViewById<RadioButton>(R.id.rvYes).isChecked) {
            val trimmedMobileNumber = mobileNumber.trim()
            if (trimmedMobileNumber.isEmpty()) {
                // If the mobile number is empty, show a message indicating it can't be empty.
               dialogWarningPopup1("Mobile number can't be empty")
                return false
            } else if (!isPhoneNumberValid(trimmedMobileNumber)) {
                // If the mobile number format is invalid, show an appropriate message.
               dialogWarningPopup1("Invalid mobile number format")
                return false
            }
        }
        // Either "Yes" is checked or the mobile number is valid, proceed with submission.
        return true
    }
    /**
     * Email wins whenever it is checked. "WhatsApp" is returned only when Email is off, and
     * "Email" is also the fallback when neither is checked.
     */
    private fun getReportTo(): String {
        val chEmailReport = findViewById<CheckBox>(R.id.chEmail)
        val chWhatsApp = findViewById<CheckBox>(R.id.chWhatsApp)

        return if (chEmailReport.isChecked) {
            "Email"
        } else if (chWhatsApp.isChecked) {
            "WhatsApp"
        } else {
            "Email"
        }
    }

    /**
     * PDF wins when checked, "EXCEL" is returned only when PDF is off, and "PDF" is returned when
     * neither is checked.
     */
    private fun getFormatType(): String {
        val chPDFEmail = findViewById<CheckBox>(R.id.chPDFEmail)
        val chExelEmail = findViewById<CheckBox>(R.id.chExelEmail)

        return if (chPDFEmail.isChecked) {
            "PDF"
        } else if (chExelEmail.isChecked) {
            "EXCEL"
        } else {
            "PDF" // Default value
        }
    }
    /**
     * Success dialog. The transparent window background lets the layout's own shape show. Its
     * button dismisses the dialog and finishes this activity.
     */
    private fun showValidationPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_success_report_genrate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams

        dialog.findViewById<LinearLayout>(R.id.btnText).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }
    /**
     * Sends the active model through the matching ReportsApiManager call. With an unrecognised
     * sourceScreen nothing is sent and no feedback is shown.
     */
    private fun callAPI() {
        if (sourceScreen == "LifeTimeReport") {
            getLifeTimeReport()
        } else if (sourceScreen == "VehicleSummary") {
            getVehicleSummeryFilter()
        } else if (sourceScreen == "DayWiseReport") {
            getDayWiseFilter()
        } else if (sourceScreen == "TelematicsReport") {
            getTelematicsFilter()
        }

    }
    private fun getTelematicsFilter() {
       // Logs the full request as JSON before it is sent.
       Log.d("reportEmail", "" + Gson().toJson(telematicsReport))
        ReportsApiManager.getTelematicsReport(
            map,
            this,
            telematicsReport,
            object :
                APICallBackResult {

                // The type parameter here is named String, so inside this method String means that
                // generic type rather than kotlin.String. Any non-null response opens the success
                // dialog.
                override fun onSuccess(response: Any?) {
                    if (response != null) {

                            showValidationPopup()

                    }
                }

                // Failures log the message and show a toast; the user stays on the form and sees
                // no dialog.
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ",it) }
                    Toast.makeText(this@RecieveOnEmailWhatsAppActivity, "Unable to send the report request. Please try again.", Toast.LENGTH_SHORT).show()
                }
            })
    }
    private fun getLifeTimeReport() {
        ReportsApiManager.getLifeTimeReprot(
            map,
            this,
            lifeTimeReport,
            object : APICallBackResult {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        // The cast assumes the callback delivers a ReportResponseModal. Whether
                        // the dialog opens does not depend on the status value.
                        val data = response as ReportResponseModal
                        val status = data.status

                            showValidationPopup()

                    }
                }
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ",it) }
                    Toast.makeText(this@RecieveOnEmailWhatsAppActivity, "Unable to send the report request. Please try again.", Toast.LENGTH_SHORT).show()
                }
            })
    }
    private fun getVehicleSummeryFilter() {
        Log.d("TAG", "getVehicleSummeryFilter: $vehicleSummaryReport")
        ReportsApiManager.getVehicleSummeryReprotFilter(
            map,
            this,
            vehicleSummaryReport,
            object :
                APICallBackResult {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val data = response as ReportResponseModal
                        val status = data.status

                            showValidationPopup()

                    }
                }
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ",it) }
                    Toast.makeText(this@RecieveOnEmailWhatsAppActivity, "Unable to send the report request. Please try again.", Toast.LENGTH_SHORT).show()
                }
            })
    }
    private fun getDayWiseFilter() {
        // Same callback shape as the other report calls: the success dialog opens on any non-null
        // response, and a failure is logged and shown as a toast.
        ReportsApiManager.getDayWiseFilter(map,
            this,dayWiseReport,
            object :
                APICallBackResult {
                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val data = response as ReportResponseModal
                        val status = data.status

                            showValidationPopup()

                    }
                }
                override fun onFailed(error: Throwable) {
                    error.message?.let { Log.d("onSuccess: ",it) }
                    Toast.makeText(this@RecieveOnEmailWhatsAppActivity, "Unable to send the report request. Please try again.", Toast.LENGTH_SHORT).show()
                }
            })
    }
    /**
     * Shows the bottom bar variant that has a Home tab and draws Home with a grey icon and dark
     * blue text. The Our Services icon and label are tinted colorPrimaryDark to mark that tab as
     * active.
     */
    override fun setBottomView() {

            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }
}
