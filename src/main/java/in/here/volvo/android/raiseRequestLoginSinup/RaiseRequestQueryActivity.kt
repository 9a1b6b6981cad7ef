/*
 * Runs a form where a user enters a name, mobile number, email and a free-text query, then sends
 * them as a request to a server and moves to a confirmation screen on success. Launch extras can
 * prefill the name, email and mobile fields. Text watchers on all four inputs keep the submit
 * button enabled only while every field is valid. A submit tap shows a progress dialog, rebuilds
 * the shared workFlowDetail list and then sends it through Retrofit, so the list must be filled
 * before the request is built. Going back returns the current name, mobile and email to the caller
 * as the activity result.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.raiseRequestLoginSinup.model.ChassisFlowDetails
import `in`.here.volvo.android.raiseRequestLoginSinup.model.Request
import `in`.here.volvo.android.raiseRequestLoginSinup.model.RequestData
import `in`.here.volvo.android.raiseRequestLoginSinup.model.RequestRaiseServer
import `in`.here.volvo.android.raiseRequestLoginSinup.model.ResponseRaiseRequestServer
import `in`.here.volvo.android.raiseRequestLoginSinup.model.WorkFlowDetail
import `in`.here.volvo.android.raiseRequestLoginSinup.model.WorkFlowHeader
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaiseRequestQueryActivity : AppCompatActivity() {
    /**
     * Set only from the launch extras in initialization. Later typing changes the views, not these
     * properties, and onBackPressed reads the views directly.
     */
    var name:String=""
    var mobile:String=""
    var email:String=""
     /**
      * Rebuilt by workForRequestRaiseValidation and then read by apiSubmitRaiseRequest. Both run
      * on the main thread, one right after the other, on each submit tap.
      */
     var workFlowDetail = ArrayList<WorkFlowDetail>()
     /**
      * Read from shared preferences with "" as the default and passed on only to the language
      * screen.
      */
     var rolename:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raise_request_query)
        // setContentView must come first, because both setup methods look up views from this
        // layout. Listeners are wired only after the fields have been prefilled.
        initialization()
        onClicks()
    }

    private fun onClicks() {

        // Opens the language screen with the stored role name and the screen tag "login". This
        // activity stays on the back stack.
        findViewById<AppCompatTextView>(R.id.tvChangeLanguageWrongAct).setOnClickListener {
            val changeIntent = Intent(this, ChangeLanguageUserActivity::class.java)
            changeIntent.putExtra("roleName", rolename)
            changeIntent.putExtra("scr","login")
            startActivity(changeIntent)
        }
        // Opens the in-app PDF viewer on a fixed instructions document, with the extra
        // "ScreenAuth" set to "yes".
        findViewById<AppCompatTextView>(R.id.tvHowToSignupWrongCred).setOnClickListener {
            startActivity(Intent(this, PDFViewerActivity::class.java)
                .putExtra("URL", "https://files.example/In+app+sign+up+instructions.pdf")
                .putExtra("ScreenAuth","yes"))
        }
        // Only reachable while checkFieldsAndEnableNextButton has left the button enabled. The
        // progress dialog is shown here and hidden in either Retrofit callback.
        findViewById<AppCompatTextView>(R.id.btnSubmit).setOnClickListener {
            ProgressDialogUtils.getInstance().showProgress(this, false)
            workForRequestRaiseValidation()

        }
        findViewById<RelativeLayout>(R.id.llBack).setOnClickListener {
            onBackPressed()
        }
        // Clearing through the icon restores the hint, hides the icon and re-evaluates the submit
        // button.
        findViewById<AppCompatImageView>(R.id.crossName).setOnClickListener {
                findViewById<AppCompatEditText>(R.id.edName).setText("")
                  findViewById<AppCompatEditText>(R.id.edName).hint = resources.getString(R.string.enter_your_full_name)
                findViewById<AppCompatImageView>(R.id.crossName).visibility= View.GONE
            val s = findViewById<AppCompatTextView>(R.id.btnSubmit)
            checkFieldsAndEnableNextButton(s)
        }
        // A delete key press clears the whole name; the event is not consumed
        findViewById<AppCompatEditText>(R.id.edName).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                findViewById<AppCompatEditText>(R.id.edName).setText("")
                findViewById<AppCompatEditText>(R.id.edName).hint = resources.getString(R.string.enter_your_full_name)
                findViewById<AppCompatImageView>(R.id.crossName).visibility= View.GONE
                val s = findViewById<AppCompatTextView>(R.id.btnSubmit)
                checkFieldsAndEnableNextButton(s)
            }
            false
        }

        // Follows the same steps as the name clear icon. setText("") also fires the mobile
        // watcher, which hides the icon and re-checks the button on its own.
        findViewById<AppCompatImageView>(R.id.crossMob).setOnClickListener {

            findViewById<AppCompatEditText>(R.id.ed_mobile).setText("")

                findViewById<AppCompatEditText>(R.id.ed_mobile).hint = resources.getString(R.string.enter_your_mobile_number)


            findViewById<AppCompatImageView>(R.id.crossMob).visibility= View.GONE
            val s = findViewById<AppCompatTextView>(R.id.btnSubmit)
            checkFieldsAndEnableNextButton(s)
        }
        // Email counterpart of the mobile clear icon, restoring the email hint.
        findViewById<AppCompatImageView>(R.id.crossEmail).setOnClickListener {
                findViewById<AppCompatEditText>(R.id.edemail).setText("")
                findViewById<AppCompatEditText>(R.id.edemail).hint =resources.getString(R.string.enter_your_email_id)
            findViewById<AppCompatImageView>(R.id.crossEmail).visibility= View.GONE
            val s = findViewById<AppCompatTextView>(R.id.btnSubmit)
            checkFieldsAndEnableNextButton(s)
        }

    }

    private fun initialization() {
        // A missing key yields "", which is then forwarded unchanged to the language screen.
        rolename=SharedPreferenceUtils.getInstance(this).getString("rolename", "")
        try {
            val packageManager = packageManager
            // Looks up this app's own package to show its version name. If the lookup fails, the
            // stack trace is printed and the label keeps its layout text.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            findViewById<AppCompatTextView>(R.id.appversion).text = getString(R.string.app_version) + ": " + versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Each extra is applied only when present. These setText calls run before any TextWatcher
        // is attached, so prefilling neither shows the clear icons nor evaluates the submit
        // button; that happens on the first edit.
        if(intent.hasExtra("name")){
            name= intent.getStringExtra("name").toString()
            findViewById<AppCompatEditText>(R.id.edName).setText(name)
        }
        if(intent.hasExtra("email")){
            email= intent.getStringExtra("email").toString()
            findViewById<AppCompatEditText>(R.id.edemail).setText(email)
        }

        if(intent.hasExtra("mobile")){
            mobile= intent.getStringExtra("mobile").toString()
            findViewById<AppCompatEditText>(R.id.ed_mobile).setText(mobile)
        }
        // Both branches re-check the submit button; they differ only in the clear icon's
        // visibility. The email and mobile watchers below follow the same pattern.
        findViewById<AppCompatEditText>(R.id.edName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The clear icon shows only while the field has text. An empty field hides the
            // icon here and re-checks the button.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
                    findViewById<AppCompatImageView>(R.id.crossName).visibility= View.VISIBLE
                }else{
                    checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
                    findViewById<AppCompatImageView>(R.id.crossName).visibility= View.GONE
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.edemail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
                    findViewById<AppCompatImageView>(R.id.crossEmail).visibility= View.VISIBLE
                }else{
                    checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
                    findViewById<AppCompatImageView>(R.id.crossEmail).visibility= View.GONE
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_mobile).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
                    findViewById<AppCompatImageView>(R.id.crossMob).visibility= View.VISIBLE
                }else{
                    checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
                    findViewById<AppCompatImageView>(R.id.crossMob).visibility= View.GONE
                }
            }
        })
        // The query has no clear icon. Its watcher only re-checks the button and updates the
        // character counter.
        findViewById<AppCompatEditText>(R.id.etQuery).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkFieldsAndEnableNextButton(findViewById<AppCompatTextView>(R.id.btnSubmit))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the raw, untrimmed length, while the button check trims. For
                // example, three spaces show "3/650 characters" but keep the button disabled. This
                // code only displays the 650 figure and does not enforce it.
                val charCount = s!!.length
                findViewById<TextView>(R.id.charCountTextView).setText("$charCount/650 characters")
            }
        })

    }


    private fun checkFieldsAndEnableNextButton(btnSubmit: TextView) {
        val edname = findViewById<AppCompatEditText>(R.id.edName).text.toString().trim()
        val edemail = findViewById<AppCompatEditText>(R.id.edemail).text.toString().trim()
        val edmob = findViewById<AppCompatEditText>(R.id.ed_mobile).text.toString().trim()
        val etQuery = findViewById<AppCompatEditText>(R.id.etQuery).text.toString().trim()

        if (edname.isNotEmpty() && isValidEmail(edemail) && isValidMobile(edmob) && etQuery.isNotEmpty()) {
            btnSubmit.isEnabled = true
            btnSubmit.alpha = 1.0f
            btnSubmit.setBackgroundResource(R.drawable.rect_red_bordered)
        } else {
            btnSubmit.isEnabled = false
            btnSubmit.alpha = 0.4f
            btnSubmit.setBackgroundResource(R.drawable.rect_red_bordered)
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // Uses the platform email pattern. An empty string does not match, so an empty email keeps
        // the button disabled.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    private fun isValidMobile(mobile: String): Boolean {
        // Only the trimmed length is checked, not the characters. "9876543210" passes, "98765"
        // fails, and any 10 characters after trimming pass.
        return mobile.isNotEmpty()&&mobile.length == 10
    }

    /**
     * Despite its name, this method runs no checks of its own. It relies on the button having been
     * enabled only for valid input and goes straight on to build the payload.
     */
    private fun workForRequestRaiseValidation() {
        val edname = findViewById<AppCompatEditText>(R.id.edName).text.toString().trim()
        val edemail = findViewById<AppCompatEditText>(R.id.edemail).text.toString().trim()
        val edmob = findViewById<AppCompatEditText>(R.id.ed_mobile).text.toString().trim()
        val etQuery = findViewById<AppCompatEditText>(R.id.etQuery).text.toString().trim()

        // The chassis part is a one-element list holding an all-empty ChassisFlowDetails with an
        // empty document list. It is serialized to a JSON string here and later sent as the value
        // of the "chassisDetails" entry.
        var chassisFlowDetails: MutableList<ChassisFlowDetails> = ArrayList<ChassisFlowDetails>()
        var docList = ArrayList<String>()
        chassisFlowDetails.add(ChassisFlowDetails("", "", "", "", "", "", docList))
        var chassisDetails = Gson().toJson(chassisFlowDetails)

            // static for others Request
        workFlowDetail.clear()
        // There are sixteen entries in a fixed order. The whole name goes into firstName and
        // lastName stays empty, while category and subCategory are fixed to "Others" and "Query".
        // The clear just above is why a second tap, such as one after a failed send, starts from
        // an empty list rather than appending another sixteen entries.
        workFlowDetail.add(WorkFlowDetail("firstName",edname, false))
        workFlowDetail.add(WorkFlowDetail("lastName","", false))
        workFlowDetail.add(WorkFlowDetail("contact",edmob, false))
        workFlowDetail.add(WorkFlowDetail("remark",etQuery, false))
        workFlowDetail.add(WorkFlowDetail("email",edemail, false))
        workFlowDetail.add(WorkFlowDetail("methodOfContact","", false))
        workFlowDetail.add(WorkFlowDetail("closerRemark",  "", false))
        workFlowDetail.add(WorkFlowDetail("category",  "Others", false))
        workFlowDetail.add(WorkFlowDetail("subCategory",  "Query", false))
        workFlowDetail.add(WorkFlowDetail("deviceId",  "", false))
        workFlowDetail.add(WorkFlowDetail("language",  "", false))
        workFlowDetail.add(WorkFlowDetail("chassis",  "", false))
        workFlowDetail.add(WorkFlowDetail("documentNo",  "", false))
        workFlowDetail.add(WorkFlowDetail("preferTimeOfContact",  "", false))
        workFlowDetail.add(WorkFlowDetail("address", "", false))
        workFlowDetail.add(WorkFlowDetail("chassisDetails", chassisDetails, false))

        apiSubmitRaiseRequest()
    }
    /**
     * Wraps the list as RequestRaiseServer(Request(RequestData(WorkFlowHeader))), with fixed
     * header strings and true as the first header argument, then sends it asynchronously.
     */
    private fun apiSubmitRaiseRequest() {
        val workFlowHeader =
            WorkFlowHeader(true, "my eicher issues","Eicher Issue","My Eicher Issues", workFlowDetail)
        val data = RequestData(workFlowHeader)
        val request = Request(data)
        val dTransferNoAssure = RequestRaiseServer(request)

        // Logs the list and the full request body as JSON, at error level, under the tag
        // "UploadApi".
        Log.e("UploadApi","2"+ Gson().toJson(workFlowDetail))
        Log.e("UploadApi","3"+ Gson().toJson(dTransferNoAssure))
        // The !! throws if ApiClient returns null, in which case the progress dialog shown on the
        // submit tap is never hidden.
        val call = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
            .raiseRequestApi(dTransferNoAssure)
        call.enqueue(object : Callback<ResponseRaiseRequestServer> {
            override fun onResponse(call: Call<ResponseRaiseRequestServer>, response: Response<ResponseRaiseRequestServer>) {
                ProgressDialogUtils.getInstance().hideProgress()
                // A successful response moves on only when its body has a non-null responseObject.
                // It then opens the confirmation screen and finishes this one, so back does not
                // return to the form. Otherwise the dialog is hidden and the user stays on the
                // form.
                if (response.isSuccessful ) {
                    val responseObject1 = response.body()
                    if(responseObject1?.responseObject!=null) {
                        val intent = Intent(this@RaiseRequestQueryActivity, RequestRaisedSubmitActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 opens the session-expired popup through CommonMethods with this
                    // activity's preferences. Any other failing code shows the generic error
                    // message.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@RaiseRequestQueryActivity, SharedPreferenceUtils(this@RaiseRequestQueryActivity), getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        CommonMethods.openToastMessagePopup(this@RaiseRequestQueryActivity, resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // A network failure hides the progress dialog and shows a message; the form stays as
            // it was.
            override fun onFailure(call: Call<ResponseRaiseRequestServer>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                CommonMethods.openToastMessagePopup(this@RaiseRequestQueryActivity, resources.getString(R.string.something_wrong_with_response))

            }
        })
    }
    /**
     * Writes the current field texts into this activity's own launch intent under the same keys
     * that initialization reads. It returns that intent with RESULT_OK, so a caller can reopen the
     * form prefilled. Finishing directly replaces the default back handling.
     */
    override fun onBackPressed() {
        intent.putExtra("name",findViewById<AppCompatEditText>(R.id.edName).text.toString())
        intent.putExtra("mobile",findViewById<AppCompatEditText>(R.id.ed_mobile).text.toString())
        intent.putExtra("email",findViewById<AppCompatEditText>(R.id.edemail).text.toString())
        setResult(RESULT_OK,intent)
        finish()
    }
}
