/*
 * Lets a user raise a new help-and-support service request for one of their vehicles. On creation
 * it reads stored session values. It then either presets vehicle, category and sub-category from
 * intent extras or, after a short delay, loads the vehicle list for the user's role. The vehicle
 * response triggers the category load, and each category pick loads its sub-categories. Spinner
 * listeners keep the choices in fields, which the submit button checks before sending them with
 * the typed remark as key/value pairs. The vehicle, sub-category and save calls show the shared
 * progress dialog first and hide it in their callbacks, and both the success dialog and back
 * navigation route by the "dash" extra.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.model.ResponseNewRequestSave
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoGetAssignedVehicleList
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import `in`.here.volvo.modelServer.PojoSubmitNewServiceRequest

import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Relies on setupBottomNavigationControls and the setBottomView hook, which this class overrides
 * to style the bottom bar for this screen.
 */
class NewServiceRequestActivity : VECVBaseLocaleActivity() {
    var activity: Activity? = null
    /**
     * Preferences wrapper created in initView. Every later mPref!! assumes initView has run, which
     * onCreate does before anything else touches it.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Notification count taken from the "countvalue" extra (0 when absent) and passed on unchanged
     * to BellIconInitActivity when the bell is tapped.
     */
    var countvalue = 0
    /**
     * Holds whichever option-list call was enqueued last, since ApiToGetCategory and
     * ApiTogetSubCat both store their call here.
     */
    var serviceRequestResponse: Call<ResponseVehicleTypSoftOffer>? =
        null
    /**
     * Call object of the most recent save request.
     */
    var serviceSaveRequest: Call<ResponseNewRequestSave>? =
        null
    /**
     * Shared by the owner and non-owner vehicle loaders; initView starts only one of them per
     * screen.
     */
    var vehiclePojo: Call<ResponseNewGetVehicleList>? =
        null
    /**
     * Vehicles from the last non-empty vehicle response. The vehicle spinner listener matches a
     * picked label against each entry's registration or chassis number.
     */
    var vehicleList: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle> = ArrayList()
    var customerId: String = ""
    var token: String = ""
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId: String = ""

    /**
     * Spinner labels built from vehicleList in the same order: the registration number when
     * present, otherwise the chassis number. Each vehicle load starts it as a fresh list.
     */
    var regisarray: ArrayList<String> = ArrayList()

    /**
     * Identifiers of the selected vehicle. The submit check treats an empty chassisNo as "no
     * vehicle chosen". regNo stays empty when the vehicle was picked by its chassis label.
     */
    var chassisNo: String = ""
    var regNo: String = ""
    var modelNo: String = ""
    /**
     * Category labels (each option's codeValue) given to the category spinner.
     */
    var catArray: ArrayList<String> = ArrayList()
    /**
     * Category options from the category response, kept to map a picked label back to its keyCode.
     */
    var categoryList: ArrayList<ResponseVehicleTypSoftOffer.ResponseObject.Option> =
        ArrayList()
    /**
     * Label of the chosen category, submitted as-is under "category".
     */
    var category = ""
    /**
     * keyCode of the chosen category, sent as the lookup value when loading its sub-categories.
     */
    var catid = ""
    /**
     * Sub-category labels for the sub-category spinner, replaced on each sub-category response.
     */
    var subCatArray: ArrayList<String> = ArrayList()
    /**
     * Chosen sub-category. A spinner pick stores its label, while the preset intent paths store a
     * code string; either way the value goes into the "subCategory" entry.
     */
    var subcategory = ""
    /**
     * Value of the "dash" extra. "home" and "free" change where back navigation and the success
     * dialog lead.
     */
    var dash = ""
    var count = ""
    /**
     * Value of the "headerValue" extra. AMC, Insurance, Eicher and Reactivate select a preset
     * request.
     */
    var headerValue = ""
    /**
     * Value of the "RegNoSingle" extra, used as the chassis number on the preset paths.
     */
    var regSingle = ""

    /**
     * initView reads extras and session values and schedules the delayed vehicle load, and
     * viewInitialization attaches the listeners. The delayed load runs on the main thread only
     * after onCreate returns, so the listeners are in place before any list arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_service_request)
        initView()
        viewInitialization()

        // Wires the shared bottom bar first; setBottomView then restyles it for this screen.
        setupBottomNavigationControls(
            findViewById(R.id.bottomBar),
            this,
            intent
        )
        setBottomView()
    }


    /**
     * Shows the bottom bar variant that includes Home and marks Help as the current tab by tinting
     * its icon and label with colorPrimary. The Home label is set to darkblue.
     */
    override fun setBottomView() {
        val ivHomeWithoutHome = findViewById<ImageView>(R.id.ivHome)
        ivHomeWithoutHome.setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome)
            .setTextColor(resources.getColor(R.color.darkblue))

        // Only one of the two bottom bar layouts is visible at a time.
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        findViewById<ImageView>(R.id.ivHelp)
            .setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHelp)
            .setTextColor(resources.getColor(R.color.colorPrimary))


    }

    /**
     * Attaches every click and selection listener. Of these, only the category spinner and the
     * submit button start network calls.
     */
    private fun viewInitialization() {

        // Goes through onBackPressed so the same "dash" routing applies to the toolbar arrow.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    this@NewServiceRequestActivity,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", countvalue)
            )
        }

        // Vehicle spinner: turns a picked label back into chassis, registration and model numbers.
        val spinnerRegisno = findViewById<PowerSpinnerView>(R.id.spinnerRegisno)
        spinnerRegisno.lifecycleOwner = this@NewServiceRequestActivity
        spinnerRegisno.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            for (i in vehicleList.indices) {
                if (newItem == vehicleList[i].vehicleRegNo) {
                    chassisNo = vehicleList[i].vehicleChassisNo!!
                    regNo = vehicleList[i].vehicleRegNo!!
                    findViewById<TextView>(R.id.tvModelno).text = vehicleList[i].modelNo
                    modelNo = vehicleList[i].modelNo!!
                } else if (newItem == vehicleList[i].vehicleChassisNo) {
                    modelNo = vehicleList[i].modelNo!!
                    findViewById<TextView>(R.id.tvModelno).text = vehicleList[i].modelNo
                    chassisNo = vehicleList[i].vehicleChassisNo!!
                    regNo = ""
                }
            }
        }

        // Category spinner: records the pick, resets the sub-category and loads the sub-categories
        // for it.
        val spnrCat = findViewById<PowerSpinnerView>(R.id.spnrCat)
        spnrCat.lifecycleOwner = this@NewServiceRequestActivity
        spnrCat.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            category = newItem
            // Clearing the sub-category selection and value first means a sub-category from the
            // previous category can't be submitted with the new one.
            findViewById<PowerSpinnerView>(R.id.spnrSubcat).clearSelectedItem()
            subcategory = ""

            // Looks up the keyCode for the picked label. The last matching option wins, and with
            // no match catid keeps its previous value.
            val categoryListSize = categoryList.size
            for (i in 0 until categoryListSize) {
                if (newItem == categoryList[i].codeValue) {
                    catid = categoryList[i].keyCode
                }
            }
            // Progress shown here is hidden by ApiTogetSubCat's callbacks.
            ProgressDialogUtils.getInstance()!!.showProgress(this@NewServiceRequestActivity, false)
            ApiTogetSubCat(token, secretkey, deviceId, catid)

        }
        val spnrSubcat = findViewById<PowerSpinnerView>(R.id.spnrSubcat)
        spnrSubcat.lifecycleOwner = this@NewServiceRequestActivity
        // A sub-category pick only records its label; nothing is fetched.
        spnrSubcat.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            subcategory = newItem

        }

        // Tapping outside either open dropdown closes it without changing the selection.
        findViewById<PowerSpinnerView>(R.id.spnrCat)
            .setOnSpinnerOutsideTouchListener { view: View, motionEvent: MotionEvent ->
                findViewById<PowerSpinnerView>(R.id.spnrCat)
                    .dismiss()
            }
        findViewById<PowerSpinnerView>(R.id.spnrSubcat)
            .setOnSpinnerOutsideTouchListener { view: View, motionEvent: MotionEvent ->
                findViewById<PowerSpinnerView>(R.id.spnrSubcat)
                    .dismiss()
            }

        // Checks run in this order and stop at the first missing value with a toast: vehicle
        // (chassisNo), category, sub-category, remark. Example: with a vehicle picked but no
        // category, only the category message appears, even if the remark is empty too.
        findViewById<Button>(R.id.btnSubmitRequest).setOnClickListener { v: View? ->
            val remarks = findViewById<AppCompatEditText>(R.id.etremarks).text.toString().trim()
            if(chassisNo.isEmpty()){
                Toast.makeText(
                    this@NewServiceRequestActivity,
                    getString(R.string.please_select_regnum),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if(category.isEmpty()){
                Toast.makeText(
                    this@NewServiceRequestActivity,
                    getString(R.string.please_select_category),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if(subcategory.isEmpty()){
                Toast.makeText(
                    this@NewServiceRequestActivity,
                    getString(R.string.please_select_sub_category),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if(remarks.isEmpty()){
                Toast.makeText(
                    this@NewServiceRequestActivity,
                    getString(R.string.please_enter_remark),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                // Progress shown here is hidden in every callback path of
                // ApiToSaveNewServiceRequest.
                ProgressDialogUtils.getInstance()!!.showProgress(this@NewServiceRequestActivity, false)
                ApiToSaveNewServiceRequest()
            }
        }
    }

    /**
     * Rebuilds list from the current fields and wraps it in a work-flow header with an empty first
     * value and "Service Request" for both type values. It then posts the request and reports the
     * outcome in a dialog or toast.
     */
    private fun ApiToSaveNewServiceRequest() {
        setDataInRequestList()

        val pojoSubmitServiceRequest = PojoSubmitNewServiceRequest(
            PojoSubmitNewServiceRequest.Request(
                PojoSubmitNewServiceRequest.Request.RequestData(
                    PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader(
                        "",
                        "Service Request",
                        "Service Request",
                        list,
                    )
                )
            )
        )
        val apiInterface: ApiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // Unlike the category and sub-category calls, this endpoint takes deviceId first, then
        // token and secretkey.
        serviceSaveRequest =
            apiInterface.SaveServiceRequest(
                deviceId,
                token,
                secretkey,
                pojoSubmitServiceRequest
            )


        // Runs asynchronously; Retrofit delivers the callbacks on the main thread, so they can
        // touch views directly.
        serviceSaveRequest!!.enqueue(object : Callback<ResponseNewRequestSave?> {
            override fun onResponse(
                call: Call<ResponseNewRequestSave?>,
                response: Response<ResponseNewRequestSave?>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    // Success depends on the statusCode string in the body, not only on the HTTP
                    // status. An HTTP 200 whose body carries another code shows the body's message
                    // as a toast.
                    if (response.body()!!.statusCode.equals("200")) {
                        // Without a ticket number the dialog still opens, showing the request-ID
                        // label with nothing after it.
                        if (response.body()!!.responseObject != null) {
                            if(!response.body()!!.responseObject.ticketNo.isNullOrEmpty()){
                                dialogopen(response.body()!!.responseObject.ticketNo, response.body()!!.message)
                            }
                            else{
                                dialogopen("", response.body()!!.message)
                            }
                        } else {
                            dialogopen("", response.body()!!.message)
                        }

                    } else {
                        ProgressDialogUtils.getInstance()!!.hideProgress()
                        Toast.makeText(
                            this@NewServiceRequestActivity,
                            response.body()!!.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    // A 401 means the session is no longer accepted:
                    // CommonMethods.dialogtokenPopup shows the session-expired message. Any other
                    // HTTP error shows the generic full-screen popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@NewServiceRequestActivity, mPref!!, getString(
                                R.string.invalid_session_expired_people_login_again
                            )
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // Network or conversion errors end here: progress is hidden and the throwable's
            // message is shown.
            override fun onFailure(call: Call<ResponseNewRequestSave?>, t: Throwable) {
                ProgressDialogUtils.getInstance()!!.hideProgress()
                Toast.makeText(this@NewServiceRequestActivity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
    /**
     * Key/value pairs sent as the request's work-flow data, rebuilt by setDataInRequestList before
     * each save.
     */
    var list: ArrayList<PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean> =
        ArrayList()
    /**
     * Clears list and adds seven entries in a fixed order. The remark is read again from the text
     * field here rather than passed in. Example: a vehicle picked by its chassis label gives
     * registrationNo "" while chassisNo and modelNo carry that vehicle's values; on the preset
     * paths modelNo and registrationNo are both "".
     */
    private fun setDataInRequestList() {
        list.clear()
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("chassisNo", chassisNo))
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("modelNo", modelNo))
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("registrationNo", regNo))
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("remark", findViewById<AppCompatEditText>(R.id.etremarks).text.toString().trim()))
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("subCategory", subcategory))
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("category", category))
        // closerRemark is always sent empty from this screen.
        list.add(PojoSubmitNewServiceRequest.Request.RequestData.WorkFlowHeader.WorkFlowBean("closerRemark", ""))

    }
    /**
     * Non-cancellable confirmation dialog that only its OK button closes. The ID line reads the
     * request_id label, then ": ", then ticketno.
     */
    private fun dialogopen(ticketno: String?, message: String?) {
        val dialog = Dialog(this@NewServiceRequestActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text = resources.getString(R.string.request_id) + ": " + ticketno
        dialog.findViewById<AppCompatTextView>(R.id.tvpasschanged).text = resources.getString(R.string.request_submitted)

        dialog.findViewById<AppCompatButton>(R.id.tvOk).setOnClickListener {
            // OK leads to HelpAndSupportNewActivity when dash is "home" and to
            // ServiceRequestActivity for every other value, including "free", which onBackPressed
            // treats differently.
            if (dash == "home") {
                startActivity(
                    Intent(
                        this@NewServiceRequestActivity,
                        HelpAndSupportNewActivity::class.java
                    )
                )
                finish()
            } else {
                startActivity(
                    Intent(
                        this@NewServiceRequestActivity,
                        ServiceRequestActivity::class.java
                    )
                )
                finish()
            }
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Reuses the option-list endpoint with the category keyCode as the lookup value. The codeValue
     * of each returned option becomes a sub-category item.
     */
    private fun ApiTogetSubCat(
        token: String,
        secretkey: String,
        deviceId: String,
        catid: String
    ) {
        val pojoServiceCategory = PojoVehicleTypeSoftOfer(
            PojoVehicleTypeSoftOfer.Request(
                PojoVehicleTypeSoftOfer.Request.RequestData(
                    catid,

                    )
            )
        )
        val apiInterface: ApiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        serviceRequestResponse =
            apiInterface.GetVehicleTypesSoftOfer(token, secretkey, deviceId, pojoServiceCategory)


        // Runs asynchronously; a newer category pick starts a new call, and each response refills
        // the sub-category spinner when it arrives.
        serviceRequestResponse!!.enqueue(object : Callback<ResponseVehicleTypSoftOffer?> {
            override fun onResponse(
                call: Call<ResponseVehicleTypSoftOffer?>,
                response: Response<ResponseVehicleTypSoftOffer?>
            ) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    // subCatArray is replaced on every response so old entries do not pile up. The
                    // spinner is emptied first and only refilled when options are non-empty, so an
                    // empty result leaves no subcategories to pick.
                    subCatArray = ArrayList()
                    findViewById<PowerSpinnerView>(R.id.spnrSubcat).setItems(subCatArray)
                    // Items are only added when the body's statusCode is "200" and options is
                    // non-empty; otherwise the spinner stays empty from the reset above.
                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject.options.isNullOrEmpty()) {
                                for (i in 0 until response.body()!!.responseObject.options.size) {
                                    subCatArray.add(response.body()!!.responseObject.options[i].codeValue)
                                }
                                val spnrSubcat = findViewById<PowerSpinnerView>(R.id.spnrSubcat)
                                spnrSubcat.setItems(subCatArray)
                            }
                        }
                    } else {
                        // A non-"200" body status shows the server's message as a toast.
                        ProgressDialogUtils.getInstance()!!.hideProgress()
                        Toast.makeText(
                            this@NewServiceRequestActivity,
                            response.body()!!.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    // Same 401 and generic-error handling as the save call.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@NewServiceRequestActivity, mPref!!, getString(
                                R.string.invalid_session_expired_people_login_again
                            )
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer?>, t: Throwable) {
                ProgressDialogUtils.getInstance()!!.hideProgress()
                Toast.makeText(this@NewServiceRequestActivity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Loads session values from preferences, reads the intent extras and decides how the form
     * starts: preset from headerValue, or filled from the server. It also sets the header,
     * customer name and notification badge.
     */
    private fun initView() {
        mPref = SharedPreferenceUtils(this@NewServiceRequestActivity)

        val matomoDataHelper = ShareUtils(this)
        matomoDataHelper.bindEvent(
            EventDescriptions.Value_Added_Services_Help_Support.des,
            EventModals.New_Service_Request.modal, mPref
        )

        customerId = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "custId",
                ""
            )
        )
        // The token is used as stored, while the device id and customer name go through
        // CryptoAES.decrypt.
        token = mPref!!.getString(
            "token",
            ""
        )!!
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "deviceid",
                ""
            )
        )

        findViewById<TextView>(R.id.tvCusterName).text = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "CUSTOMER_NAME",
                ""
            )
        )

        val remarkVale: String
        // Without the extra, dash stays "", which routes back navigation to
        // ServiceRequestActivity.
        if (intent.hasExtra("dash")) {
            dash = intent.getStringExtra("dash").toString()
        }
        // headerValue decides the path. For the four known values, the vehicle, category and
        // sub-category are written straight into the fields and spinner text, and no vehicle or
        // category list is fetched. Any other headerValue falls through to the same role-based
        // load as when the extra is absent.
        if (intent != null && intent.getStringExtra("headerValue") != null) {
            headerValue = intent.getStringExtra("headerValue")!!.toString()
            // RegNoSingle becomes chassisNo and the vehicle spinner's text, while RegNo only
            // appears in the prefilled remark. The local regNo shadows the field, which stays
            // empty on these paths.
            regSingle = intent.getStringExtra("RegNoSingle")!!.toString()
            val regNo = intent.getStringExtra("RegNo")
            if (intent.getStringExtra("headerValue") == "AMC") {
                chassisNo = regSingle
                category = "Soft Offer"
                // The spinner shows a label while a code string is what gets submitted:
                // headerValue "AMC" shows "AMC" in the sub-category spinner but submits
                // subCategory "282".
                subcategory = "282"
                findViewById<PowerSpinnerView>(R.id.spinnerRegisno).text = regSingle
                findViewById<PowerSpinnerView>(R.id.spnrCat).text = "Soft Offer"
                findViewById<PowerSpinnerView>(R.id.spnrSubcat).text = headerValue
                remarkVale =
                    "For the following list $regNo  AMC Renewal request is to be raised."
            } else if (intent.getStringExtra("headerValue") == "Insurance") {
                chassisNo = regSingle
                category = "Soft Offer"
                subcategory = "193"
                findViewById<PowerSpinnerView>(R.id.spinnerRegisno).text = regSingle
                findViewById<PowerSpinnerView>(R.id.spnrCat).text = "Soft Offer"
                findViewById<PowerSpinnerView>(R.id.spnrSubcat).text = headerValue
                remarkVale =
                    "For the following list $regNo  Insurance Renewal request is to be raised."
            } else if (intent.getStringExtra("headerValue") == "Eicher") {
                // Eicher and Reactivate set identical values, including the same code and the
                // "TELEMATIC" spinner text; only the incoming headerValue differs.
                chassisNo = regSingle
                category = "Soft Offer"
                subcategory = "91"
                findViewById<PowerSpinnerView>(R.id.spinnerRegisno).text = regSingle
                findViewById<PowerSpinnerView>(R.id.spnrCat).text = "Soft Offer"
                findViewById<PowerSpinnerView>(R.id.spnrSubcat).text = "TELEMATIC"
                remarkVale =
                    "For the following list $regNo  Eicher Live+ Subscription request is to be raised."
            } else if (intent.getStringExtra("headerValue") == "Reactivate") {
                chassisNo = regSingle
                category = "Soft Offer"
                subcategory = "91"
                findViewById<PowerSpinnerView>(R.id.spinnerRegisno).text = regSingle
                findViewById<PowerSpinnerView>(R.id.spnrCat).text = "Soft Offer"
                findViewById<PowerSpinnerView>(R.id.spnrSubcat).text = "TELEMATIC"
                remarkVale =
                    "For the following list $regNo  Eicher Live+ Subscription request is to be raised."
            } else {
                // No preset request, so the remark starts empty and must be typed before
                // submitting.
                remarkVale = ""
                val role_name = OurServicesActivity.CryptoAES.decrypt(
                    mPref!!.getString(
                        "rolename",
                        ""
                    )
                )
                Log.e("roleNAme",role_name.toString())
                // Only the exact strings "OWNER" and "Owner" count as owner. Any other role,
                // including other casings, loads the customer-wide vehicle list.
                if ((role_name.equals("OWNER")) || (role_name.equals("Owner"))) {
                    ProgressDialogUtils.getInstance()!!.showProgress(this@NewServiceRequestActivity, false)
                    // Progress shows at once and the load starts 1500 ms later; this owner path
                    // skips the call if the activity is already finishing by then.
                    Handler().postDelayed({
                        if (!isFinishing) {
                            APIToGetVehicles()
                        }
                    }, 1500)
                } else {
                    ProgressDialogUtils.getInstance()!!.showProgress(this@NewServiceRequestActivity, false)
                    Handler().postDelayed({
                        APIToGetAllVehicles()
                    }, 1500)
                }
            }
            // Prefills the remark with the preset text, or clears it on the non-preset branch.
            findViewById<AppCompatEditText>(R.id.etremarks).setText(remarkVale.toString())
        } else {
            // No headerValue extra at all: same role-based vehicle load as the fallback branch
            // above.
            val role_name = OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    "rolename",
                    ""
                )
            )
            Log.e("roleName",role_name.toString())
            if ((role_name.equals("OWNER")) || (role_name.equals("Owner"))) {
                ProgressDialogUtils.getInstance()!!.showProgress(this@NewServiceRequestActivity, false)
                Handler().postDelayed({
                    if (!isFinishing) {
                        APIToGetVehicles()
                    }
                }, 1500)
            } else {
                ProgressDialogUtils.getInstance()!!.showProgress(this@NewServiceRequestActivity, false)
                Handler().postDelayed({
                    APIToGetAllVehicles()
                }, 1500)
            }
        }
        // Hides the ll_frmae layout on this screen.
        findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.GONE
        // The badge shows the shared notification count held in MyConstants.
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text = count
        // Without the extra, countvalue keeps its default of 0.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        // Header text is upper-cased using the device's default locale.
        findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.new_service_request).toString().uppercase(Locale.getDefault())

    }

    /**
     * Reports a screen view to Matomo on every start, including returns from other screens. The
     * cast requires the application object to be a MatomoApplication.
     */
    override fun onStart() {
        super.onStart()

            val matomo: MatomoApplication =
                application as MatomoApplication
            MatomoHelperMethod.sendDataToMatomo(
                matomo,
                this@NewServiceRequestActivity,
                "MATOMO_SITE_ID",
                "Value Added Services-Help & Support",
                "New Service Request",
            )


    }

    /**
     * Non-owner loader: requests vehicles for the decrypted "custmobile" preference, fills the
     * vehicle spinner, then starts the category load.
     */
    private fun APIToGetAllVehicles() {
        regisarray = ArrayList()

        val customerMobile = OurServicesActivity.CryptoAES.decrypt(
            mPref!!.getString(
                "custmobile",
                ""
            )
        )
        val pojoGetAssignedVehicleList = PojoGetVehicles(
            PojoGetVehicles.Request(
                PojoGetVehicles.Request.RequestData(
                    customerMobile
                )
            )
        )


        val apiInterface: ApiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // Takes deviceId, token and secretkey in that order, as the save call does.
        vehiclePojo = apiInterface.GetVehiclesList(deviceId, token, secretkey, pojoGetAssignedVehicleList)


        vehiclePojo!!.enqueue(object : Callback<ResponseNewGetVehicleList?> {
            override fun onResponse(
                call: Call<ResponseNewGetVehicleList?>,
                response: Response<ResponseNewGetVehicleList?>
            ) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body()!!.responseObject != null) {
                            // A null or empty vehicle list leaves vehicleList and the spinner
                            // unchanged.
                            if (!response.body()!!.responseObject.vehicleList.isNullOrEmpty()) {
                                vehicleList = response.body()!!.responseObject.vehicleList

                                var i = 0
                                val length = vehicleList.size
                                // Labels keep vehicleList's order, so regisarray[i] always
                                // describes vehicleList[i].
                                while (i < length) {
                                    if (!vehicleList[i].vehicleRegNo.isNullOrEmpty()) {
                                        regisarray.add(vehicleList[i].vehicleRegNo!!)
                                    } else {
                                        regisarray.add(vehicleList[i].vehicleChassisNo!!)
                                    }
                                    i++
                                }

                                val spinnerRegisno = findViewById<PowerSpinnerView>(R.id.spinnerRegisno)
                                spinnerRegisno.setItems(regisarray)
                            }
                        }
                    } else {
                        // A non-"200" body status shows the server's message as a toast.
                        Toast.makeText(
                            this@NewServiceRequestActivity,
                            response.body()!!.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    // Same 401 and generic-error handling as the other calls.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@NewServiceRequestActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
                // Categories load after the vehicle response, whether it succeeded or returned an
                // HTTP error, but not after onFailure, which leaves the category spinner empty.
                ApiToGetCategory(token, secretkey, deviceId,"HELP_SUPPORT_CAT")
            }

            override fun onFailure(call: Call<ResponseNewGetVehicleList?>, t: Throwable) {
                ProgressDialogUtils.getInstance()!!.hideProgress()
                Toast.makeText(
                    this@NewServiceRequestActivity,
                    t.message,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    /**
     * Owner loader: sends the "permob" preference as stored, unlike the decrypted mobile in
     * APIToGetAllVehicles, together with the decrypted role name, to the assigned-vehicle
     * endpoint.
     */
    private fun APIToGetVehicles() {
        regisarray = ArrayList()

        val customerMobile = mPref!!.getString("permob", "")

        val roleName = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))

        val request_data = PojoGetAssignedVehicleList(
                PojoGetAssignedVehicleList.Request(
                        PojoGetAssignedVehicleList.Request.RequestData(
                                customerMobile,
                                roleName
                        )

                )
        )

        val apiInterface: ApiInterface =
                ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        vehiclePojo = apiInterface.getAssignedVehicleList(deviceId, token, secretkey, request_data)


        vehiclePojo!!.enqueue(object : Callback<ResponseNewGetVehicleList?> {
            override fun onResponse(call: Call<ResponseNewGetVehicleList?>, response: Response<ResponseNewGetVehicleList?>) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body() != null)
                            if (response.body()!!.responseObject != null) {
                                // Any non-null response object replaces vehicleList, so an empty
                                // list here gives the spinner no items.
                                vehicleList = response.body()!!.responseObject.vehicleList
                                var i = 0
                                val length = vehicleList.size
                                while (i < length) {
                                    // A null or empty registration number falls back to the
                                    // chassis number as the label.
                                    if (!vehicleList[i].vehicleRegNo.isNullOrEmpty()) {
                                        regisarray.add(vehicleList[i].vehicleRegNo!!)
                                    } else {
                                        regisarray.add(vehicleList[i].vehicleChassisNo!!)
                                    }
                                    i++
                                }
                                val spinnerRegisno = findViewById<PowerSpinnerView>(R.id.spinnerRegisno)
                                spinnerRegisno.setItems(regisarray)
                            }
                    } else {
                        Toast.makeText(this@NewServiceRequestActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@NewServiceRequestActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
                // As in APIToGetAllVehicles, the category load follows both success and HTTP-error
                // responses.
                ApiToGetCategory(token, secretkey, deviceId,"HELP_SUPPORT_CAT")
            }

            override fun onFailure(
                call: Call<ResponseNewGetVehicleList?>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance()!!.hideProgress()
                Toast.makeText(this@NewServiceRequestActivity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
    /**
     * Fetches the option list for the given type key and fills the category spinner with each
     * option's codeValue. The full options go into categoryList for the keyCode lookup. It shows
     * no progress itself; the vehicle callback that calls it has already hidden it.
     */
    private fun ApiToGetCategory(token:String, secretkey:String, deviceId:String,type:String) {
        val pojoServiceCategory = PojoVehicleTypeSoftOfer(
                PojoVehicleTypeSoftOfer.Request(
                        PojoVehicleTypeSoftOfer.Request.RequestData(
                               type

                        )
                )
        )
        val apiInterface: ApiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        serviceRequestResponse = apiInterface.GetVehicleTypesSoftOfer(token,secretkey,deviceId,pojoServiceCategory)
        serviceRequestResponse!!.enqueue(object : Callback<ResponseVehicleTypSoftOffer?> {
            override fun onResponse(call: Call<ResponseVehicleTypSoftOffer?>, response: Response<ResponseVehicleTypSoftOffer?>) {

                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject.options.isNullOrEmpty()) {
                                // The cast requires options to be an ArrayList at runtime; it
                                // replaces categoryList as a whole.
                                categoryList = response.body()!!.responseObject.options as ArrayList<ResponseVehicleTypSoftOffer.ResponseObject.Option>
                                for (i in 0 until response.body()!!.responseObject.options.size) {
                                    // Labels are appended to catArray, which is then handed to the
                                    // spinner.
                                    catArray.add(response.body()!!.responseObject.options[i].codeValue)
                                }

                                val spnrCat= findViewById<PowerSpinnerView>(R.id.spnrCat)
                                spnrCat.setItems(catArray)
                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance()!!.hideProgress()
                        Toast.makeText(this@NewServiceRequestActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance()!!.hideProgress()
                    // Same 401 and generic-error handling as the other calls.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@NewServiceRequestActivity,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer?>, t: Throwable) {
                ProgressDialogUtils.getInstance()!!.hideProgress()
                Toast.makeText(this@NewServiceRequestActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Routing by dash: "home" returns to HelpAndSupportNewActivity, "free" just closes this
     * screen, and any other value, including the default "", opens ServiceRequestActivity. Every
     * branch finishes this activity.
     */
    override fun onBackPressed() {
        if (dash == "home") {
                startActivity(
                    Intent(
                        this@NewServiceRequestActivity,
                        HelpAndSupportNewActivity::class.java
                    )
                )
            finish()

        } else {
            if (dash == "free") {
                finish()
            } else {
                startActivity(
                    Intent(
                        this@NewServiceRequestActivity,
                        ServiceRequestActivity::class.java
                    )
                )
                finish()
            }
        }
    }
    /**
     * Full-screen, non-cancellable message dialog built on the dialogdate layout with its first
     * text hidden; only the go-back text dismisses it. Used for HTTP errors other than 401.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this@NewServiceRequestActivity)
        dialog.requestWindowFeature(1)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialogdate)

        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // MATCH_PARENT on both sides with the transparent background makes the layout itself cover
        // the whole screen.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val txt1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        txt1.visibility = View.GONE
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        txt.text = message

        // The only way out of the dialog, since it can't be cancelled with back or an outside tap.
        val Txt_Go_Back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        Txt_Go_Back.setOnClickListener { v: View? ->
            dialog.dismiss()
        }

        dialog.show()
    }
}
