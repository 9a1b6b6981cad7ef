/*
 * Shows a form for registering interest in a marketplace service and sends it to the server as a
 * workflow request. onCreate builds the screen, viewInitialization prefills fields from intent
 * extras and stored profile values and wires the listeners, and _getLanguageListApi fills the
 * language spinner, whose choice lands in mSelectedLanguage. On submit, validateFormData checks
 * the fields in a fixed order and fills mFormAttibutes only when all pass;
 * _submitIAmInterestedFormApi then sends that list, so validation has to run right before each
 * submit. The three contact checkboxes are kept to a single choice by their listeners, which
 * record it in mContactMethod. A successful submit shows a dialog whose OK button lands in
 * onItemOk and closes the screen.
 */
package `in`.here.volvo.android.marketplace

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.WorkFlowDetailModel
import `in`.here.volvo.android.apimodel.WorkFlowHeaderModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataIamInterestedForm
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.model.ResponseSaveSoftOffer
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OkClickListener so that it can pass itself to showRequestSubmitedAlert and be told
 * when the user confirms the submitted request.
 */
class IAmInterestedFormActivity : VECVBaseLocaleActivity(), AlertDialogGenerator.OkClickListener {
    /**
     * Set only by the spinner's item-selected listener; while it is null, validation fails with
     * "Select Preferred Language".
     */
    private var mSelectedLanguage: String?=null
    var mServiceSolutionModel: ServiceSolutionModel? =null
    /**
     * Holds "phone", "email" or "either" and is sent as the contactMethod attribute; it starts as
     * "phone", matching the bold font given to cb_phone at startup.
     */
    private var mContactMethod:String="phone"
    /**
     * These three come from intent extras; a missing extra becomes an empty string and is still
     * sent as an attribute.
     */
    private var mServiceOwner:String=""
    private var mServiceProvider:String=""
    private var mServiceType:String=""
    /**
     * Appended to for each language in the response and handed whole to the spinner; nothing here
     * clears it.
     */
    private val mLanglist = ArrayList<String?>()
    /**
     * Cleared at the start of every validateFormData call and refilled only when every check
     * passes, so after a failed check it is empty.
     */
    var mFormAttibutes=ArrayList<WorkFlowDetailModel>()
    /**
     * Holds the message of the first failing check, or is empty after a pass.
     */
    var mFormErrorMsg:String=""
    /**
     * The ids setSelectedCheckboxFont walks to bold one box and set the regular font on the rest.
     */
    private val checkboxes = arrayListOf(R.id.cb_either, R.id.cb_email,R.id.cb_phone)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_iam_interested_form)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        // Runs after setupBottomNavigationControls, so its visibility and colour settings are the
        // ones left on the bottom bar.
        setBottomView()
        viewInitialization()
        // Asynchronous; the spinner stays empty until the response arrives.
        _getLanguageListApi()
    }

    /**
     * Hides the bottom bar variant that has a home tab, shows the one without it, and tints the
     * marketplace tab with the primary dark colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_marketplace).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tv_marketplace).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    private fun viewInitialization() {
        // getEmptyStringFromNull turns a missing extra into an empty value, and toString makes it
        // a non-null String.
        mServiceOwner = VECVTextUtils.getEmptyStringFromNull(intent.getStringExtra("KEY_SERVICE_OWNER")).toString()
        mServiceProvider = VECVTextUtils.getEmptyStringFromNull(intent.getStringExtra("KEY_SERVICE_PROVIDER")).toString()
        mServiceType = VECVTextUtils.getEmptyStringFromNull(intent.getStringExtra("KEY_SERVICE_TYPE")).toString()

        setSelectedCheckboxFont(findViewById(R.id.cb_phone))
        // Shows how many characters remain of 650. Typing 12 characters shows "638 characters".
        findViewById<TextInputEditText>(R.id.et_remark).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!=null){
                    if (s.length>0)
                        findViewById<AppCompatTextView>(R.id.tv_message_text_counter).setText("${650-s.length} characters")
                }else{
                    findViewById<AppCompatTextView>(R.id.tv_message_text_counter).setText("650 characters")
                }
            }
            override fun beforeTextChanged( s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged. Deleting from 5 characters to 4
                // first sets "650 characters" here, then afterTextChanged sets "646 characters".
                // Deleting down to empty leaves "650", because afterTextChanged skips a zero
                // length.
                if(count == 0){
                    findViewById<AppCompatTextView>(R.id.tv_message_text_counter).setText("650 characters")
                }
            }
        })

        findViewById<AppCompatEditText>(R.id.et_service_owner).setText("$mServiceOwner")
        findViewById<AppCompatEditText>(R.id.et_type_of_service).setText("$mServiceType")
        findViewById<AppCompatEditText>(R.id.et_service_provider).setText("$mServiceProvider")
        // Each profile field is read from shared preferences by key, passed through
        // OurServicesActivity.CryptoAES.decrypt, and turned into empty text if the result is null.
        findViewById<AppCompatEditText>(R.id.et_first_name).setText(VECVTextUtils.getEmptyStringFromNull(OurServicesActivity.CryptoAES.decrypt(vecvSharedPrefManager.getString("firstname", ""))))
        findViewById<AppCompatEditText>(R.id.et_last_name).setText(VECVTextUtils.getEmptyStringFromNull(OurServicesActivity.CryptoAES.decrypt(vecvSharedPrefManager.getString("lastname", ""))))
        findViewById<AppCompatEditText>(R.id.et_contact_no).setText(VECVTextUtils.getEmptyStringFromNull(OurServicesActivity.CryptoAES.decrypt(vecvSharedPrefManager.getString("custmobile", ""))))
        findViewById<AppCompatEditText>(R.id.et_email).setText(VECVTextUtils.getEmptyStringFromNull(OurServicesActivity.CryptoAES.decrypt(vecvSharedPrefManager.getString("useremail", ""))))

        findViewById<AppCompatCheckBox>(R.id.cb_phone).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                mContactMethod  = "phone"
                setSelectedCheckboxFont(findViewById(R.id.cb_phone))
                if(findViewById<AppCompatCheckBox>(R.id.cb_email).isChecked())
                {
                    findViewById<AppCompatCheckBox>(R.id.cb_either).setChecked(true)
                    findViewById<AppCompatCheckBox>(R.id.cb_phone).setChecked(false)
                    findViewById<AppCompatCheckBox>(R.id.cb_email).setChecked(false)
                    mContactMethod="either"
                }
                else if(findViewById<AppCompatCheckBox>(R.id.cb_either).isChecked())
                {
                    findViewById<AppCompatCheckBox>(R.id.cb_either).setChecked(false)
                }
            } else if (!findViewById<AppCompatCheckBox>(R.id.cb_email).isChecked() && !findViewById<AppCompatCheckBox>(R.id.cb_either).isChecked()) {
                findViewById<AppCompatCheckBox>(R.id.cb_phone).setChecked(true)
                mContactMethod  = "phone"
            }
        }

        findViewById<AppCompatCheckBox>(R.id.cb_email).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                mContactMethod  = "email"
                setSelectedCheckboxFont(findViewById(R.id.cb_email))
                if(findViewById<AppCompatCheckBox>(R.id.cb_phone).isChecked())
                {
                    findViewById<AppCompatCheckBox>(R.id.cb_either).setChecked(true)
                    findViewById<AppCompatCheckBox>(R.id.cb_phone).setChecked(false)
                    findViewById<AppCompatCheckBox>(R.id.cb_email).setChecked(false)
                    mContactMethod="either"
                }
                else if(findViewById<AppCompatCheckBox>(R.id.cb_either).isChecked())
                {
                    findViewById<AppCompatCheckBox>(R.id.cb_either).setChecked(false)
                }

            } else if (!findViewById<AppCompatCheckBox>(R.id.cb_phone).isChecked() && !findViewById<AppCompatCheckBox>(R.id.cb_either).isChecked()) {
                findViewById<AppCompatCheckBox>(R.id.cb_email).setChecked(true)
                mContactMethod  = "email"
            }
        }

        // Checking either clears phone and email. Unchecking it falls back to phone unless email
        // is checked, in which case mContactMethod keeps the value the email listener set.
        findViewById<AppCompatCheckBox>(R.id.cb_either).setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                setSelectedCheckboxFont(findViewById(R.id.cb_either))
                findViewById<AppCompatCheckBox>(R.id.cb_phone).setChecked(false)
                findViewById<AppCompatCheckBox>(R.id.cb_email).setChecked(false)
                mContactMethod  = "either"
            }else{
                if (!findViewById<AppCompatCheckBox>(R.id.cb_email).isChecked()) {
                    findViewById<AppCompatCheckBox>(R.id.cb_phone).setChecked(true)
                    mContactMethod  = "phone"
                }
            }

        }


        // Gives the spinner the activity as its lifecycle owner, so its popup follows the
        // activity's lifecycle.
        findViewById<PowerSpinnerView>(R.id.spnrLang).lifecycleOwner = this
        findViewById<PowerSpinnerView>(R.id.spnrLang).setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            mSelectedLanguage=newItem
        }

        // Submits only when validation passes; otherwise it shows the first failing field's
        // message as a toast.
        findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener{

            if (validateFormData()){
                _submitIAmInterestedFormApi()
            }else{
                showShortToast(""+mFormErrorMsg)
            }

        }
    }

    /**
     * Loads both fonts from assets on every call. It bolds the box passed in and gives every other
     * id in checkboxes the regular font, so exactly one box looks selected.
     */
    fun setSelectedCheckboxFont(checkBox: AppCompatCheckBox){
        val bold= Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf")
        val regular= Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf")
        for (each in checkboxes) {
            if (each == checkBox.id)
                checkBox.typeface = bold
            else
                findViewById<AppCompatCheckBox>(each).typeface = regular
        }
    }

    /**
     * Checks fields in this order and stops at the first empty one. For example, a filled first
     * name with an empty last name sets "Enter Last Name", returns false and leaves mFormAttibutes
     * empty.
     */
    private fun validateFormData(): Boolean {
        mFormErrorMsg=""
        mFormAttibutes.clear()
        val firstName = findViewById<AppCompatEditText>(R.id.et_first_name).text
        val lastName = findViewById<AppCompatEditText>(R.id.et_last_name).text
        val contactNo = findViewById<AppCompatEditText>(R.id.et_contact_no).text
        val email = findViewById<AppCompatEditText>(R.id.et_email).text
        val remark = findViewById<TextInputEditText>(R.id.et_remark).text

        // isNullOrEmpty treats text made only of spaces as filled.
        if (firstName.isNullOrEmpty())
        {
            mFormErrorMsg="Enter First Name"
            return false
        }
        else if(lastName.isNullOrEmpty())
        {
            mFormErrorMsg="Enter Last Name"
            return false
        }
        else if (contactNo.isNullOrEmpty())
        {
            mFormErrorMsg="Enter Contact Number"
            return false
        }
        else if (email.isNullOrEmpty())
        {
            mFormErrorMsg="Enter Email Address"
            return false
        }
        else if (remark.isNullOrEmpty())
        {
            mFormErrorMsg="Enter Remark"
            return false
        }
        else if (mSelectedLanguage.isNullOrEmpty())
        {
            mFormErrorMsg="Select Preferred Language"
            return false
        }
        else
        {
            // The "" + prefix turns each Editable into its text. Eleven name/value pairs are
            // built, and status is always "Open".
            mFormAttibutes.add(WorkFlowDetailModel("serviceOwner",""+mServiceOwner))
            mFormAttibutes.add(WorkFlowDetailModel("serviceProvider",""+mServiceProvider))
            mFormAttibutes.add(WorkFlowDetailModel("serviceType",""+mServiceType))
            mFormAttibutes.add(WorkFlowDetailModel("firstName",""+firstName))
            mFormAttibutes.add(WorkFlowDetailModel("lastName",""+lastName))
            mFormAttibutes.add(WorkFlowDetailModel("contact",""+contactNo))
            mFormAttibutes.add(WorkFlowDetailModel("email",""+email))
            mFormAttibutes.add(WorkFlowDetailModel("language",""+mSelectedLanguage))
            mFormAttibutes.add(WorkFlowDetailModel("contactMethod",""+mContactMethod))
            mFormAttibutes.add(WorkFlowDetailModel("remark",""+remark))
            mFormAttibutes.add(WorkFlowDetailModel("status","Open"))
        }
        return true
    }

    /**
     * Called from the success dialog's OK button, so confirming the submitted request closes this
     * screen.
     */
    override fun onItemOk() {
        finish()
    }

    /**
     * Calls GetComplaintCat_Division with the app token, secret key and device id, and keeps only
     * the language list from its response.
     */
    private fun _getLanguageListApi() {
        val apiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val callNow = apiInterface.GetComplaintCat_Division(getAppToken(), getSecretKey(),
            getAppDeviceId()
        )
        callNow.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onResponse(
                call: Call<ResponseComplaintCategory>,
                response: Response<ResponseComplaintCategory>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    // The status code is compared as the string "200"; any other value shows the
                    // server's message instead.
                    if (response.body()!!.statusCode == "200") {

                        val languageList=response.body()!!.responseObject.categoryLanguageAndDevision.languageList
                        //EnglishIndex
                        var selectedIndex=-1;
                        if(languageList!=null && !languageList.isNullOrEmpty()) {
                            for (i in 0 until response.body()!!.responseObject.categoryLanguageAndDevision.languageList.size) {
                                mLanglist.add(response.body()!!.responseObject.categoryLanguageAndDevision.languageList[i].codeValue)
                                if(response.body()!!.responseObject.categoryLanguageAndDevision.languageList[i].codeValue.equals("ENGLISH", ignoreCase = true))
                                    selectedIndex=i
                            }
                        }
                        // Runs even when the list is null or empty, leaving the spinner with
                        // whatever mLanglist already holds.
                        findViewById<PowerSpinnerView>(R.id.spnrLang).setItems(mLanglist)
                        if(selectedIndex!=-1){
                            findViewById<PowerSpinnerView>(R.id.spnrLang).selectItemByIndex(selectedIndex)
                        }



                    } else {
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        showShortToast(response.body()!!.message)
                    }
                } else if (response.code() == 401) {
                    // An HTTP 401 shows the session-expired dialog through
                    // CommonMethods.dialogtokenPopup.
                    CommonMethods.dialogtokenPopup(
                        this@IAmInterestedFormActivity,
                        vecvSharedPrefManager,
                        getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    showShortToast(
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            }

            // A network or parsing failure hides the progress dialog and shows a toast only when
            // the throwable carries a message.
            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                ProgressDialogUtils.getInstance()
                    .hideProgress()
                t.message?.let { showShortToast(it) }

            }
        })
    }

    /**
     * Uses mFormAttibutes as filled by the last validateFormData call, which must have returned
     * true.
     */
    private fun _submitIAmInterestedFormApi() {
        ProgressDialogUtils.getInstance()
            .showProgress(this, false)
        // Wraps the attributes in a workflow header of type "Service Request" with action
        // "Interested", nested inside the request envelope types.
        val commonRequestModel =  CommonRequestModel(Request(RequestDataIamInterestedForm(WorkFlowHeaderModel("Service Request", "Interested","",mFormAttibutes))))

        val apiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val callNow = apiInterface.submitIAmInterestedFormApi(getAppToken(), getSecretKey(), getAppDeviceId(),commonRequestModel
        )
        callNow.enqueue(object : Callback<ResponseSaveSoftOffer> {
            override fun onResponse(
                call: Call<ResponseSaveSoftOffer>, response: Response<ResponseSaveSoftOffer>
            ) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    // Success needs HTTP success, statusCode "200", a non-null responseObject and
                    // status true; only then is the ticket number shown in the confirmation
                    // dialog.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            if (response.body()!!.status) {
                                AlertDialogGenerator.showRequestSubmitedAlert(
                                    this@IAmInterestedFormActivity,
                                    "" + response.body()!!.responseObject!!.ticketNo,
                                    this@IAmInterestedFormActivity
                                )
                            } else {
                                ProgressDialogUtils.getInstance()
                                    .hideProgress()
                                showShortToast(response.body()!!.message)
                            }
                        }
                        else{
                            showShortToast(
                                resources.getString(R.string.something_went_wrong_please_try_again)
                            )
                        }
                    } else {
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        // A body statusCode of "409" shows the server's own message; any other
                        // non-200 code falls through to the generic error toast.
                        if (response.body()!!.statusCode == "409") {
                            showShortToast(response.body()!!.message)
                        } else if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                this@IAmInterestedFormActivity,
                                vecvSharedPrefManager,
                                getString(R.string.invalid_token)
                            )
                        } else {
                            showShortToast(
                                resources.getString(R.string.something_went_wrong_please_try_again)
                            )
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance()
                        .hideProgress()
                    // An HTTP-level 401 on the submit call shows the token dialog with the
                    // invalid_token text.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@IAmInterestedFormActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_token)
                        )
                    } else {
                        showShortToast(
                            resources.getString(R.string.something_went_wrong_please_try_again)
                        )
                    }
                }

            }

            // On network failure the progress dialog is hidden and the raw throwable message is
            // shown as a toast.
            override fun onFailure(call: Call<ResponseSaveSoftOffer>, t: Throwable) {
                ProgressDialogUtils.getInstance()
                    .hideProgress()
                Toast.makeText(this@IAmInterestedFormActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
