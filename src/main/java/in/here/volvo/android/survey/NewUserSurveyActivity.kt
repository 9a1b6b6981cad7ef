/*
 * Runs a two-page onboarding survey: it reads stored session and profile values, fetches the
 * survey questions, shows the first as a selectable list and the second as two check options, then
 * posts both answers. onCreate loads the preferences and calls manageView, which wires the page
 * buttons and starts the GET. The GET's success callback fills page 1 from response item 0 and
 * page 2 from item 1. Chosen ids are kept in the quesId and ansId fields. Submit runs
 * prepareDataToPost, then isValid, then the POST, and opens the dashboard on success.
 */
package `in`.here.volvo.android.survey

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_new_user_survey.*

import org.json.JSONArray
import org.json.JSONObject

class NewUserSurveyActivity : BaseLocaleWithBaseActivity() {
    lateinit var mPref: SharedPreferenceUtils
    var adapter: NewUserSurveyRcAdapter? = null
     var secretkey: String = "YOUR_SECRET_KEY"
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    private var phoneNo: String = ""
    /**
     * Question ids and chosen answer ids are kept as strings; an empty string means not yet loaded
     * or not yet chosen, which is what isValid and the Next button test.
     */
    private var quesId1: String = ""
    private var quesId2: String = ""
    private var ansId1: String = ""
    private var ansId2: String = ""
    /**
     * True means the stored mobile number is sent as the WhatsApp number; false means the number
     * typed into etWhatsAppNo is sent and must be entered.
     */
    private var isUseSameNo: Boolean = true

    var countvalue:Int=0
    var count=""
    var pageCount = 1



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_survey)
        tvHeader.text = "MY EICHER"
        mPref = SharedPreferenceUtils(this)
        // The token is used as stored, while device id, customer id and names are decrypted with
        // CryptoAES; the mobile number is read without decryption.
        token = SharedPreferenceUtils(this).getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid", ""))
        customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("custId", ""))
        firstName = OurServicesActivity.CryptoAES.decrypt(mPref.getString("firstname", ""))
        lastName = OurServicesActivity.CryptoAES.decrypt(mPref.getString("lastname", ""))
        phoneNo=mPref.getString("mobile","")
        // The badge count comes from MyConstants rather than being fetched here.
        count=MyConstants.getNotiCount()
        txt_noti_count.text=count
        manageView()
    }

    //Manage src of layout parts
    private fun manageView() {
        llSurvey1.visibility = View.VISIBLE
        llSurvey2.visibility = View.GONE
        // Back restores the page-1 state and hides submit.
        tvBackSurvey.setOnClickListener {
            llSurvey1.visibility = View.VISIBLE
            llSurvey2.visibility = View.GONE
            tvPageCount.text = "Page 1/2"
            tvNextSurvey.visibility = View.VISIBLE
            tvBackSurvey.visibility=View.GONE
            submitBtn.visibility = View.GONE
        }
        tvNextSurvey.setOnClickListener {
            // Next moves to page 2 only once setAns1 has stored a first answer id.
            if (ansId1.isNotEmpty()) {
                llSurvey1.visibility = View.GONE
                llSurvey2.visibility = View.VISIBLE
                tvPageCount.text = "Page 2/2"
                tvBackSurvey.visibility=View.VISIBLE
                submitBtn.visibility = View.VISIBLE
                tvNextSurvey.visibility = View.GONE
            }

        }

        submitBtn.setOnClickListener {
            prepareDataToPost()
        }
        callApisForSurveyQuesAns()
    }

    //call apis to get ques ans
    private fun callApisForSurveyQuesAns() {

        // Both the question fetch and the save POST send these same four headers.
        val hMap = HashMap<String, String>()
        hMap["authorization"] = token
        hMap["deviceId"] = deviceId
        hMap["secret-key"] = secretkey
        hMap["Content-Type"] = "application/json"
        // The progress dialog is hidden in both the success and the error callbacks; the else
        // branch hides it a second time.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // The request runs on an io thread and results arrive on the main thread, so the callbacks
        // can update views directly.
        Rx2AndroidNetworking.get(MyConstants.getENDPOINT_GET_SURVEY_QUES_ANS())
            .addHeaders(hMap)
            .build()

            .getObjectObservable(QuesAnsRespModel::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                ProgressDialogUtils.getInstance().hideProgress()
                // Comparing to true makes a null status count as failure, which only hides the
                // dialog and shows no message.
                if (model.status == true) {
                    if (model != null && model.responseObject != null
                        && model.responseObject.surveyQuestionAnswer != null
                        && model.responseObject.surveyQuestionAnswer.size > 0
                    ) {

                        // Item 0 feeds page 1 and item 1 feeds page 2; the guard requires at least
                        // one item.
                        managerLayout1(model.responseObject.surveyQuestionAnswer.get(0))
                        managerLayout2(model.responseObject.surveyQuestionAnswer.get(1))
                    }


                } else {
                    ProgressDialogUtils.getInstance().hideProgress()

                }


            }) {
                // Any error emitted by the stream shows the generic exception toast.
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this, getResources().getString(
                        R.string.some_exception_occured
                    ), Toast.LENGTH_SHORT
                ).show()
            }

    }

    //Manage data on first layout like question and answers
    private fun managerLayout1(items: SurveyQuestionAnswerItem?) {
        // The !! throws if the item or its questionId is null; the id is kept as a string for the
        // request body.
        quesId1 = "" + items?.questionId!!

        var firstLast = firstName + " " + lastName
        // Every "User" in the question is replaced by the first and last name, e.g. "Hi User" with
        // names A and B becomes "Hi A B".
        tvQuesSurvey.text = items!!.question!!.replace("User", firstLast)
        var questionList = arrayListOf<NewUserSurveyRcModel>()
        items.answers!!.let {
            for (item in it)
                // Each answer becomes a row model with its id as a string and selection set to
                // false; a null entry or null answer text throws.
                questionList.add(
                    NewUserSurveyRcModel(
                        "" + item!!.answerId,
                        item.answer!!, false
                    )
                )
        }
        // Each time page 1 is filled, a new adapter replaces any previous one.
        adapter =
            NewUserSurveyRcAdapter(this, questionList)
        rcNewUserSurvey.adapter = adapter

    }

    //Similarly do for 2nd question layout
    private fun managerLayout2(items: SurveyQuestionAnswerItem?) {
        // Page 2 treats answers 0 and 1 as two fixed options: option 0 uses the stored mobile
        // number, and option 1 asks for another number.
        quesId2 = "" + items?.questionId!!
        tvQuesSurvey2.text = items?.question
        tvSurvey1ll2.text="" + items?.answers?.get(0)?.answer
        tvSurvey2ll2.text= ""+ items?.answers?.get(1)?.answer
        // Option 0 hides the number field, unchecks option 1 and enables submit at once.
        ivCardSurveyCheck2.setOnClickListener{
            isUseSameNo = true
            llOtherWhatsappNo.visibility = View.GONE
            ivCardSurveyCheck2.isChecked = true
            if (ivCardSurveyCheck3.isChecked) {
                ivCardSurveyCheck3.isChecked = false
            }
            ansId2 = items?.answers?.get(0)?.answerId.toString()
            submitBtn.setBackgroundResource(R.drawable.rectred_roundedcr)
            submitBtn.isEnabled = true
        }
        ivCardSurveyCheck3.setOnClickListener {
            // Clearing the field fires the text watcher while isUseSameNo is still true, which
            // greys out submit; the length check below then keeps it disabled, since the field is
            // now empty.
            etWhatsAppNo.setText("")
            isUseSameNo = false
            ivCardSurveyCheck3.isChecked = true
            llOtherWhatsappNo.visibility = View.VISIBLE
            if (ivCardSurveyCheck2.isChecked) {
                ivCardSurveyCheck2.isChecked = false
            }
            ansId2 = items?.answers?.get(1)?.answerId.toString()
            // Submit is enabled only for exactly 10 characters after trimming, e.g. "9876543210"
            // enables it, while 9 or 11 characters keep it grey.
            if (etWhatsAppNo.text.toString().trim().length == 10) {
                submitBtn.setBackgroundResource(R.drawable.rectred_roundedcr)
                submitBtn.isEnabled = true
            }else {
                submitBtn.setBackgroundResource(R.drawable.rectgrey_roundedcr)
                submitBtn.isEnabled = false
            }
        }
        // Every edit re-evaluates submit: it is enabled only when the other-number option is
        // chosen and the trimmed text has 10 characters; with the same-number option, any edit
        // disables it.
        etWhatsAppNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                //check if use same no is false and etWhatsAppNo has got 10 digits
                if (!isUseSameNo && etWhatsAppNo.text.toString().trim().length == 10) {
                    submitBtn.setBackgroundResource(R.drawable.rectred_roundedcr)
                    submitBtn.isEnabled = true
                } else {
                    submitBtn.setBackgroundResource(R.drawable.rectgrey_roundedcr)
                    submitBtn.isEnabled = false
                }
            }

            // Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {

            }
        })

    }

    //On clik of any ans
    fun setAns1(ansId: String) {

        // Records the page-1 answer and swaps the Next image; the Next click handler tests ansId1
        // before moving on.
        tvNextSurvey.setImageResource(R.drawable.ic_next_btn)
        ansId1 = ansId


    }


    fun prepareDataToPost() {
        // Nothing is built or sent when isValid returns false.
        if (isValid()) {
            var jsonObj1 = JSONObject()
            jsonObj1.put("questionId", quesId1)
            jsonObj1.put("answerId", ansId1)

            var jsonObj2 = JSONObject()
            jsonObj2.put("questionId", quesId2)
            jsonObj2.put("answerId", ansId2)

            var jsonArray = JSONArray()
            jsonArray.put(jsonObj1)
            jsonArray.put(jsonObj2)

            var mainJsonObj = JSONObject()
            mainJsonObj.put("customerOnBoardingSource", "Android")
            // Option 0 sends the stored mobile number; otherwise the field's current text is sent.
            if (isUseSameNo) {
                mainJsonObj.put("customerWhatsappNo", phoneNo)
            } else {
                mainJsonObj.put("customerWhatsappNo", etWhatsAppNo.text)
            }
            mainJsonObj.put("userSurveyResponse", jsonArray)
            // The body ends up as
            // {"request":{"requestData":{"userSurveyRequest":{"customerOnBoardingSource":"Android","customerWhatsappNo":...,"userSurveyResponse":[{"questionId":q1,"answerId":a1},{"questionId":q2,"answerId":a2}]}}}}.
            var usrRequest = JSONObject()
            usrRequest.put("userSurveyRequest", mainJsonObj)
            var requestData: JSONObject = JSONObject()
            requestData.put("requestData", usrRequest)
            var request: JSONObject = JSONObject()
            request.put("request", requestData)

            callApisToSaveSurveyQuesAns(request)
        }
    }

    //check if is valid to post data
    fun isValid(): Boolean {
        // Returns false without a message when no first answer is set, or when no second answer is
        // set and isUseSameNo is true. With isUseSameNo false and no second answer, a blank number
        // shows a toast and fails, and otherwise passes. Once ansId2 is set, the number field is
        // not checked here.
        if (TextUtils.isEmpty(ansId1)) {
          return false
        } else {
            if (TextUtils.isEmpty(ansId2)) {
                 if (isUseSameNo) {
                       return false
                 } else {
                     var etNo = etWhatsAppNo.text
                     if (TextUtils.isEmpty(etNo.trim())) {
                         Toast.makeText(this, "Please enter WhatsApp number", Toast.LENGTH_SHORT)
                             .show()
                         return  false
                     }
                 }
             }
        }
        return true

    }

    //Save data on server
    fun callApisToSaveSurveyQuesAns(jObj: JSONObject) {

        val hMap = HashMap<String, String>()
        hMap["authorization"] = token
        hMap["deviceId"] = deviceId
        hMap["secret-key"] = secretkey
        hMap["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // Posts the nested request body with the same headers as the question fetch.
        Rx2AndroidNetworking.post(MyConstants.getENDPOINT_SAVE_SURVEY_QUES_ANS())
            .addHeaders(hMap)
            .addJSONObjectBody(jObj)
            .build()
            .getObjectObservable(SaveSurveyRespModel::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                ProgressDialogUtils.getInstance().hideProgress()
                if (model.status == true) {
                    // Success opens the dashboard; this activity is not finished here.
                    startActivity(Intent(this, DashBoardHomeActivity::class.java))
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A failed status shows the server's message text as a toast.
                    Toast.makeText(this, model.message, Toast.LENGTH_SHORT).show()

                }


            }) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this, getResources().getString(
                        R.string.some_exception_occured
                    ), Toast.LENGTH_SHORT
                ).show()
            }


    }
    /**
     * Without a super call, the system back press does nothing on this screen.
     */
    override fun onBackPressed(){
    }
}
