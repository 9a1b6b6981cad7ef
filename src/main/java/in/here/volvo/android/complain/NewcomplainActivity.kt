/*
 * Collects a new complaint from the user and submits it to the server. On creation it reads the
 * session token and the decrypted device id from preferences, then requests the category, division
 * and language lists that fill three spinners; choosing a category triggers a second request for
 * that category's sub-categories. The vehicle and dealer are picked on other screens and come back
 * through onActivityResult into fields. The submit handler checks the required fields in a fixed
 * order, posts the complaint, and shows the returned complaint number in a dialog that leads to
 * the complaint list.
 */
package `in`.here.volvo.android.complain

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bookservice.ActivityDealerSearch
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseAddComplaint
import `in`.here.volvo.android.model.ResponseCompalintSubcategory
import `in`.here.volvo.android.model.ResponseComplaintCategory
import `in`.here.volvo.android.modelServer.PojoAddComplaint
import `in`.here.volvo.android.modelServer.PojoResponseSubCatComplaint
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Selection state lives in the fields below and is shared by the spinner listeners,
 * onActivityResult and the submit handler. Each network call shows a progress dialog before it
 * starts, and the callback hides it again.
 */
class NewcomplainActivity : VECVBaseLocaleActivity() {

    /**
     * Assigned in onCreate before any request is enqueued, so the callbacks can use mPref!!
     * safely.
     */
    var mPref: SharedPreferenceUtils? =null
    /**
     * Request code for the vehicle list screen; onActivityResult matches on it. The dealer search
     * uses the literal code 5 instead.
     */
    val RC_LOCATION = 3001
   var enroll: Boolean=false
   var isFleetMonitoringOpen: Boolean = false
    /**
     * These three lists hold only the display texts given to the spinners. They are filled once
     * from the category response and are only ever appended to.
     */
    var catlist: ArrayList<String> =  ArrayList()
    var divisionist: ArrayList<String> =  ArrayList()
    var langlist: ArrayList<String> =  ArrayList()
    /**
     * Each field holds the most recent Call of its kind; a new request replaces the previous
     * reference.
     */
    var complaintResponse: Call<ResponseComplaintCategory>?= null
    var subcatcompalintResponse: Call<ResponseCompalintSubcategory>?=null
    var registercomplaintresponse: Call<ResponseAddComplaint>?=null
    /**
     * Replaced with a fresh list on every category change, because ApiTogetSubCat only appends to
     * it. Without the reset, entries from earlier categories would build up in the sub-category
     * spinner.
     */
    var subcatList: ArrayList<String> =  ArrayList()
    /**
     * Keeps the full category objects so the display text chosen in the spinner can be mapped back
     * to its keyCode.
     */
    var categoryList: ArrayList<ResponseComplaintCategory.ResponseObject.CategoryLanguageAndDevision.Category> =  ArrayList()
    var subcategoryList: ArrayList<ResponseCompalintSubcategory.ResponseObject.SubCategory> =  ArrayList()

    /**
     * Server keys for the chosen category and sub-category. Each stays empty until a spinner text
     * matches a codeValue.
     */
    var catid: String = ""
    var subCatid: String = ""
    /**
     * Taken from the launching intent (default 0) and forwarded unchanged to the notification
     * screen.
     */
    var countvalue: Int = 0
    var token: String = ""
    /**
     * Sent as the second argument of every API call in this screen, together with the token and
     * the device id.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""
    var lanGuage: String = ""
    /**
     * Set either by the division spinner or by the vehicle's vertical in onActivityResult;
     * whichever happens last wins.
     */
    var diviSion: String = ""
    var subCat: String = ""
    /**
     * Required by submit and set only from the vehicle picker result.
     */
    var registrtionNo: String = ""
    var vehiclemodelNo: String = ""
    var category: String = ""
    var count: String = ""
    /**
     * Mirrors the chosen category text and is passed to the dealer search as its "type" extra.
     */
    var selected: String = ""
    /**
     * Set only from the dealer search result. Submit checks the visible dealer name, not this
     * value.
     */
    var dealerCode: String = ""
    var vehChassisNo: String = ""
    var verticalStr: String = ""



    /**
     * The token and device id must be read before ApiTogetcategory_division, because that call
     * uses them. Listeners are attached after the request is enqueued; this is fine because the
     * response callback runs later on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_newcomplain)
        homestatus()
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        findViewById<AppCompatTextView>(R.id.tvUserName).text =resources.getString(R.string.new_feedback)
        // Each required label is built as its own string followed by " (" + the required string +
        // ")".
        findViewById<AppCompatTextView>(R.id.txtCategory).text =resources.getString(R.string.category)+" ("+resources.getString(R.string.required)+")"
        findViewById<AppCompatTextView>(R.id.txtsubcategory).text =resources.getString(R.string.sub_category)+" ("+resources.getString(R.string.required)+")"
        findViewById<AppCompatTextView>(R.id.txtPrefferedLanguage).text =resources.getString(R.string.change_language)+" ("+resources.getString(R.string.required)+")"
        findViewById<AppCompatTextView>(R.id.txtDivision).text =resources.getString(R.string.division)+" ("+resources.getString(R.string.required)+")"
        findViewById<AppCompatTextView>(R.id.txtDealerName).text =resources.getString(R.string.dealer_name)+" ("+resources.getString(R.string.required)+")"
        findViewById<AppCompatTextView>(R.id.txtPleaseEnterFeedback).text =resources.getString(R.string.please_enter_your_feedback)+" ("+resources.getString(R.string.required)+")"
        // The badge count is read from a shared constant, not from the launching intent.
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text =count
        findViewById<AppCompatImageView>(R.id.ivMenu).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        mPref= SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The device id is stored encrypted and is decrypted once here. Every later API call
        // reuses this decrypted value.
        deviceId = CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiTogetcategory_division(token, secretkey, deviceId)
        viewInitialization()
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView),this,intent)

        // Runs after the shared bottom navigation setup, so this screen's highlighting overrides
        // whatever that setup applied.
        setBottomView()



    }

    /**
     * Sends a tracking event on every start, including returns from the vehicle and dealer
     * pickers, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        MatomoHelperMethod.sendDataToMatomo(
            application as MatomoApplication,
            this,
            "19070",
            "Value Added Services-Help & Support",
            "New Complaint Request"
        )
    }

    /**
     * Shows the bottom bar variant that includes Home. Home is greyed out and Help is tinted with
     * the primary colour, which marks this screen as part of Help.
     */
    override fun setBottomView() {
      findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(ContextCompat.getColor(this,
            R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }


    /**
     * Callback outcomes are handled as follows: HTTP 2xx with body statusCode "200" fills the
     * spinners; 2xx with any other statusCode shows the server message in a popup; HTTP 401 opens
     * the session-expired dialog; other HTTP codes show a generic popup; a network failure shows a
     * toast with the exception message.
     */
    private fun ApiTogetcategory_division(token: String, secretkey: String, deviceId: String) {

        val apiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        complaintResponse =
            apiInterface.GetComplaintCat_Division(token, secretkey, deviceId)
        complaintResponse!!.enqueue(object : Callback<ResponseComplaintCategory> {
            override fun onResponse(
                call: Call<ResponseComplaintCategory>,
                response: Response<ResponseComplaintCategory>,
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The body is assumed non-null on any 2xx response. The string statusCode
                    // inside the body is checked separately from the HTTP code.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject !=null) {
                            // Each list is checked on its own, so a missing or empty list leaves
                            // only its own spinner empty.
                            if (!response.body()!!.responseObject.categoryLanguageAndDevision.categoryList.isNullOrEmpty()) {
                                categoryList =
                                    response.body()!!.responseObject.categoryLanguageAndDevision.categoryList as ArrayList<ResponseComplaintCategory.ResponseObject.CategoryLanguageAndDevision.Category>
                                // Only codeValue is shown to the user. For example, a category
                                // {codeValue "A", keyCode "K1"} appears as "A", and the spinner
                                // listener later maps "A" back to "K1" through categoryList.
                                for (i in 0 until response.body()!!.responseObject.categoryLanguageAndDevision.categoryList.size) {
                                    catlist.add(response.body()!!.responseObject.categoryLanguageAndDevision.categoryList[i].codeValue)

                                }
                            }
                            if (!response.body()!!.responseObject.categoryLanguageAndDevision.devisionList.isNullOrEmpty()) {
                                for (i in 0 until response.body()!!.responseObject.categoryLanguageAndDevision.devisionList.size) {
                                    divisionist.add(response.body()!!.responseObject.categoryLanguageAndDevision.devisionList[i].codeValue)
                                }
                            }
                            if (!response.body()!!.responseObject.categoryLanguageAndDevision.languageList.isNullOrEmpty()) {
                                for (i in 0 until response.body()!!.responseObject.categoryLanguageAndDevision.languageList.size) {
                                    langlist.add(response.body()!!.responseObject.categoryLanguageAndDevision.languageList[i].codeValue)
                                }
                            }
                        }
                        // Runs even when responseObject is null, in which case the spinners
                        // receive empty lists.
                        findViewById<PowerSpinnerView>(R.id.spnrCat).setItems(catlist)
                        findViewById<PowerSpinnerView>(R.id.spnrDivision).setItems(divisionist)
                        findViewById<PowerSpinnerView>(R.id.spnrLang).setItems(langlist)

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else if(response.code() == 401){
                    ProgressDialogUtils.getInstance().hideProgress()
                    CommonMethods.dialogtokenPopup(this@NewcomplainActivity,mPref!!,getString(R.string.invalid_session_expired_people_login_again))
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(call: Call<ResponseComplaintCategory>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@NewcomplainActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun viewInitialization() {
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }
        // Forwards countvalue so the notification screen gets the same count this screen was
        // opened with.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }

        val spnrCat = findViewById<PowerSpinnerView>(R.id.spnrCat)
        spnrCat.lifecycleOwner = this
        // Changing the category clears every sub-category value, so a sub-category from the
        // previous category can never be submitted with the new one. The loop has no break, so
        // with duplicate codeValues the last match supplies catid. With no match, catid stays ""
        // and the sub-category request is still sent with an empty code.
        spnrCat.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                selected = newItem
                category = newItem
                catid = ""
                subCat = ""
                subCatid = ""
                subcatList = ArrayList()
                findViewById<PowerSpinnerView>(R.id.spnrSubcat).clearSelectedItem()
                for (i in 0 until categoryList.size) {
                    if (newItem == categoryList[i].codeValue) {
                        catid = categoryList[i].keyCode
                    }
                }
                // The progress dialog is shown here and hidden by the ApiTogetSubCat callback.
                ProgressDialogUtils.getInstance().showProgress(this, false)

                ApiTogetSubCat(token, secretkey, deviceId, catid)
            }

        val spnrSubcat = findViewById<PowerSpinnerView>(R.id.spnrSubcat)
        spnrSubcat.lifecycleOwner = this
        // Maps the chosen text to its keyCode in the same last-match way. If nothing matches,
        // subCatid keeps whatever value it already had.
        spnrSubcat.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                subCat = newItem
                for (i in 0 until subcategoryList.size) {
                    if (newItem == subcategoryList[i].codeValue) {
                        subCatid = subcategoryList[i].keyCode
                    }
                }
            }

        val spnrLang = findViewById<PowerSpinnerView>(R.id.spnrLang)
        spnrLang.lifecycleOwner = this
        spnrLang.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                lanGuage = newItem
            }
        val spnrDivision = findViewById<PowerSpinnerView>(R.id.spnrDivision)
        spnrDivision.lifecycleOwner = this
        spnrDivision.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                diviSion = newItem
            }

        // The analytics event is recorded on every tap, before validation, so failed attempts are
        // counted too. Only the first failing check shows its snackbar. The order is category,
        // sub-category, language, division, dealer name, complaint text, registration number.
        findViewById<AppCompatTextView>(R.id.btnSubmit).setOnClickListener { view: View ->
            ShareUtils(this).bindEvent(EventDescriptions.Value_Added_Services_Help_And_Support.getDes(), EventModals.New_Complaint_Request.getModal(), mPref)
            val lang = lanGuage
            val division = diviSion
            // Captured before validation. The text is sent exactly as typed, while the check below
            // only trims it. A whitespace-only entry is rejected, but surrounding spaces are kept
            // in the request.
            val comp = findViewById<AppCompatEditText>(R.id.tvComplain).text.toString()
            if(category.isEmpty()){
                Snackbar.make(view, resources.getString(R.string.please_select_category), Snackbar.LENGTH_LONG).show()
            }
            else if(subCat.isEmpty()){
                Snackbar.make(view, resources.getString(R.string.please_select_sub_category), Snackbar.LENGTH_LONG).show()
            }
            else if(lanGuage.isEmpty()){
                Snackbar.make(view, resources.getString(R.string.please_select_language), Snackbar.LENGTH_LONG).show()
            }
            else if(diviSion.isEmpty()){
                Snackbar.make(view, resources.getString(R.string.please_select_division), Snackbar.LENGTH_LONG).show()
            }
            else if (findViewById<AppCompatTextView>(R.id.tvDealerName).text.isEmpty()) {
                Snackbar.make(view, resources.getString(R.string.please_select_dealer_name), Snackbar.LENGTH_LONG).show()
            }
            else if(findViewById<AppCompatEditText>(R.id.tvComplain).text.toString().trim().isEmpty()){
                Snackbar.make(view, resources.getString(R.string.please_enter_your_complaint), Snackbar.LENGTH_LONG).show()
            }else if(registrtionNo.isEmpty()){
                Snackbar.make(view, resources.getString(R.string.please_select_vehicle_regnum), Snackbar.LENGTH_LONG).show()
            }

            else{
                ProgressDialogUtils.getInstance().showProgress(this, false)
                ApiToRegisterCompalint(lang,division,dealerCode,comp)
            }
        }
        findViewById<AppCompatTextView>(R.id.tvSelectvehicle).setOnClickListener {
            val intent = Intent(this, VehicleListActivity::class.java)
            intent.putExtra("scr", "complain")
            // The result comes back to onActivityResult under RC_LOCATION.
            startActivityForResult(intent, RC_LOCATION)
        }
        findViewById<AppCompatTextView>(R.id.tvDealerName).setOnClickListener {
            val intent = Intent(this, ActivityDealerSearch::class.java)
            intent.putExtra("screen", "complaint")
            // Passes the chosen category text. If no category is chosen yet, an empty string is
            // sent.
            intent.putExtra("type", selected)
            startActivityForResult(intent, 5)
        }
    }
    /**
     * Builds the nested request body and posts it. It uses the same callback outcome pattern as
     * the category fetch, but a statusCode of "200" opens the confirmation dialog.
     */
    private fun ApiToRegisterCompalint(language: String, division: String,dealercode: String,tvComplaint:String) {

        // The customer id is stored encrypted and is decrypted only at submit time.
        val cunsumerId = CryptoAES.decrypt(mPref!!.getString("custId", ""))
        // Arguments are positional, so their order must match the ComplaintEntity constructor. The
        // complaint text is passed in two positions, and catid, subCatid, vehChassisNo and
        // registrtionNo come from the fields.
        val sendApprove = PojoAddComplaint.Request.RequestData.ComplaintEntity(tvComplaint,catid, subCatid,
                                    "", vehChassisNo, tvComplaint,
                                    cunsumerId, dealercode, language, "ZX9", registrtionNo, division, category,
            subCat)


        // The entity is wrapped from the inside out (RequestData, then Request, then
        // PojoAddComplaint) to form the body that ComplaintRegister accepts.
        val addcomplainRequestData = PojoAddComplaint.Request.RequestData(sendApprove)
        val addcomplainRequest = PojoAddComplaint.Request(addcomplainRequestData)
        val addcomplainDatareq = PojoAddComplaint(addcomplainRequest)

        val apiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        registercomplaintresponse =
            apiInterface.ComplaintRegister(token, secretkey, deviceId, addcomplainDatareq)
        registercomplaintresponse!!.enqueue(object : Callback<ResponseAddComplaint> {
            override fun onResponse(
                call: Call<ResponseAddComplaint>,
                response: Response<ResponseAddComplaint>,
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        // Reads complaintId from the response body without a null check on
                        // responseObject.
                        val complaintID = response.body()!!.responseObject.complaintId
                        dialogopen(complaintID)
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else if(response.code() == 401){
                    ProgressDialogUtils.getInstance().hideProgress()
                    CommonMethods.dialogtokenPopup(this@NewcomplainActivity,mPref!!,getString(R.string.invalid_session_expired_people_login_again))
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(call: Call<ResponseAddComplaint>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@NewcomplainActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * The dialog cannot be cancelled, so the user must press OK. OK opens the complaint list and
     * finishes this screen, so Back cannot return to a form that has already been submitted.
     */
    private fun dialogopen(complaintID: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Shown as "<complaint number label> : <id>".
        dialog.findViewById<AppCompatTextView>(R.id.compaint_no_tv).text = resources.getString(R.string.complaint_number) + " : " + complaintID
        val btnok = dialog.findViewById<AppCompatButton>(R.id.tvOk)
        btnok.setOnClickListener {
            val intent = Intent(this, ComplaintListActivity::class.java)
            startActivity(intent)
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }




    /**
     * The category code is wrapped in RequestData, Request and PojoResponseSubCatComplaint before
     * posting. On a "200" status the spinner options are rebuilt from the response.
     */
    private fun ApiTogetSubCat(token: String, secretkey: String, deviceId: String, categoryCode: String) {
        val subcatregReq = PojoResponseSubCatComplaint.Request.RequestData(categoryCode)
        val subcatreq = PojoResponseSubCatComplaint.Request(subcatregReq)
        val subcatRequestData = PojoResponseSubCatComplaint(subcatreq)
        val apiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        subcatcompalintResponse =
            apiInterface.GetComplaintSubcategory(token, secretkey, deviceId, subcatRequestData)
        subcatcompalintResponse!!.enqueue(object : Callback<ResponseCompalintSubcategory> {
            override fun onResponse(
                call: Call<ResponseCompalintSubcategory>,
                response: Response<ResponseCompalintSubcategory>,
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            if(!response.body()!!.responseObject.subCategory.isNullOrEmpty()) {

                                // subcategoryList is replaced, but subcatList is only appended to.
                                // This relies on the category listener having already reset
                                // subcatList. If the returned list is empty, setItems is not
                                // called and the spinner's items are left unchanged.
                                subcategoryList = response.body()!!.responseObject.subCategory as ArrayList<ResponseCompalintSubcategory.ResponseObject.SubCategory>
                                for (i in 0 until subcategoryList.size) {
                                    subcatList.add(subcategoryList[i].codeValue)
                                }
                                findViewById<PowerSpinnerView>(R.id.spnrSubcat).setItems(subcatList)
                            }
                        }
                    } else {
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else if(response.code() == 401){
                    ProgressDialogUtils.getInstance().hideProgress()
                    CommonMethods.dialogtokenPopup(this@NewcomplainActivity,mPref!!,getString(R.string.invalid_session_expired_people_login_again))
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(call: Call<ResponseCompalintSubcategory>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@NewcomplainActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Only the request code and a non-null data Intent are checked; resultCode is not examined.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_LOCATION) {
            if (data != null) {
                findViewById<RelativeLayout>(R.id.rlVehicle).visibility = View.VISIBLE
                val modelNo = data.getStringExtra("modelNo")
                val regNo = data.getStringExtra("regNo")
                val chassisNo = data.getStringExtra("chassyNo")
                val verticalNo = data.getStringExtra("vertical")
                // Each vehicle field is updated only when its extra is present, so a missing extra
                // keeps the earlier value. The text views below are set directly, even to null.
                if (chassisNo != null)
                    vehChassisNo = chassisNo
                if (regNo != null)
                    registrtionNo = regNo
                if (modelNo != null)
                    vehiclemodelNo = modelNo
                if (verticalNo != null)
                    verticalStr = verticalNo
                findViewById<AppCompatTextView>(R.id.tvRegistrationNo).text = regNo
                findViewById<AppCompatTextView>(R.id.tvModelNo).text = modelNo
                // The vehicle's vertical overrides any division picked earlier. For example, if
                // division "Y" was chosen and the vehicle returns vertical "X", then diviSion
                // becomes "X". If the vertical extra is missing, the previous verticalStr is
                // written back.
                findViewById<PowerSpinnerView>(R.id.spnrDivision).setText(verticalStr)
                diviSion = verticalStr
            }
        } else if (requestCode == 5) {
            if (data != null) {
                val centerName = data.getStringExtra("serviceName")
                val dealer_code = data.getStringExtra("serviceCode")
                findViewById<AppCompatTextView>(R.id.tvDealerName).text = centerName
                if (dealer_code != null)
                    dealerCode = dealer_code
            }
        }
    }

    /**
     * Normal back navigation is used when the screen was opened with an "extraval" or "scr" extra.
     * Otherwise Back opens the complaint list and finishes this screen.
     */
    override fun onBackPressed() {
        if (intent.hasExtra("extraval")) {
          super.onBackPressed()
        } else if (intent.hasExtra("scr")) {
           super.onBackPressed()
        }
        else {
            val intent = Intent(this, ComplaintListActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Shows a full-screen, non-cancellable popup with the given text. It closes only through its
     * go-back view, and the secondary text view is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        val txtGoBack = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txtGoBack.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
