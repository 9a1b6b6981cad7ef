/*
 * Lets a user sign up by entering a vehicle registration or chassis number, checking it with two
 * chained network calls. Typing enables the submit button. Submitting shows a progress dialog and
 * calls APIForValidatedMobileNumber, and only a "200" status there leads on to SearchElUserApi. A
 * successful search stores the customer's encrypted details in preferences and opens
 * ActivityUserRecord; other status codes lead to message dialogs, a reset-password dialog or other
 * screens. The two selector images switch four mode fields together, and the button handlers and
 * both requests read those fields.
 */
package `in`.here.volvo.android.newloginchanges

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.WrongMobileNumberSinupActivity
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResposneValidateMobile
import `in`.here.volvo.android.modelServer.PojoMobileRegisterValidOrNot
import `in`.here.volvo.android.newloginchanges.model.PojoSearchUser
import `in`.here.volvo.android.newloginchanges.model.ResponseSearchElUser
import `in`.here.volvo.android.password.ResetPasswordActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_login_by_reg_chasis_no.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state lives in the mode fields below, the text in edtext and the last customer mobile
 * returned by a search; the Retrofit calls are kept in searchPojo and mobileValidatePojo.
 */
class LoginByReg_ChasisNoActivity : BaseLocaleActivity() {
    private var mPref: SharedPreferenceUtils? = null
    var searchPojo: Call<ResponseSearchElUser>? = null
    var mobileValidatePojo: Call<ResposneValidateMobile>? = null
    /**
     * keyselect, searchkey, valuesearch and registerType form one mode and change together in the
     * ivregno and ivchasisno handlers. keyselect picks the hint, searchkey goes to the search,
     * valuesearch is passed to ActivityUserRecord and registerType goes to the validation call.
     * They start in registration mode.
     */
    var keyselect="regno"
    /**
     * Passed as the second argument of every SearchELUser request.
     */
    var secretkey="YOUR_SECRET_KEY"
    var searchkey = "REGNO"
    var valuesearch="regno"
    var registerType = "REGNo"
    /**
     * Set only when a successful search returns a customerMobile; a later "403" search result
     * reads it to build the reset-password username.
     */
    var mobile=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_reg_chasis_no)
        mPref = SharedPreferenceUtils.getInstance(this)
        // If the package lookup fails, the stack trace is printed and the version label keeps its
        // layout text.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val appversionname = pInfo.versionName
            appversion.text = getString(R.string.app_version) + ": " + appversionname
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // iniT attaches the text watcher that controls the submit button, and initcontrol wires
        // the click handlers.
        iniT()
        initcontrol()
    }

    /**
     * Checks the registration option each time the screen resumes, so the group does not stay on
     * the mobile option whose selection left this screen.
     */
    override fun onResume() {
        super.onResume()
        rbregisnoChesis.isChecked=true
    }

    private fun initcontrol() {
        btnSingInFromChesis.setOnClickListener {
            val intent = Intent(this@LoginByReg_ChasisNoActivity, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the current task and makes LoginActivity
            // its root, so Back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        tvHowToSignupReg.setOnClickListener {
            startActivity(Intent(this, PDFViewerActivity::class.java)
                .putExtra("URL","https://docs.example/In+app+sign+up+instructions.pdf")
            )
        }

        tvChangeLanguageLoginReg.setOnClickListener {
            val intent =
                Intent(this@LoginByReg_ChasisNoActivity, ChangeLanguageUserActivity::class.java)
            intent.putExtra("roleName", "")
            intent.putExtra("scr", "SetPassword")
            startActivity(intent)
        }
        // Only the mobile option is handled; choosing it backs out of this screen.
        radioGroupChesis.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rbmobileChesis -> {
                    onBackPressed()
                }
            }
        }
        // Clearing the text also makes the watcher disable the submit button. The hint is restored
        // to match the current mode.
        crossChassy.setOnClickListener {
            if(keyselect.equals("regno"))
            {
                edtext.hint=getString(R.string.enter_your_reg_num)
            }else{
                edtext.hint=getString(R.string.enter_your_chassis_num)
            }
            edtext.setText("")
            crossChassy.visibility=View.GONE
        }
        // Changing mode clears the field, so text typed for one mode is never sent under the
        // other.
        ivregno.setOnClickListener {
            edtext.setText("")
            keyselect="regno"
            searchkey="REGNO"
            valuesearch="regno"
            registerType = "REGNo"
            edtext.hint= getString(R.string.enter_your_reg_num)
            ivregno.setImageResource(R.drawable.selected_uptime)
            ivchasisno.setImageResource(R.drawable.unselected_uptime)

        }
        ivchasisno.setOnClickListener {
            edtext.setText("")
            ivregno.setImageResource(R.drawable.unselected_uptime)
            ivchasisno.setImageResource(R.drawable.selected_uptime)
            keyselect="chasyno"
            searchkey="CHASSIS"
            valuesearch="chassyno"
            registerType = "CHASSIS"
            edtext.hint=getString(R.string.enter_your_chassis_num)
        }
        // The input is trimmed before validation. The progress dialog stays up until one of the
        // callback paths hides it.
        btnrgnosub.setOnClickListener {
            val number = edtext.text.toString().trim()
            ProgressDialogUtils.getInstance().showProgress(this, false)
            APIForValidatedMobileNumber(number)
        }
        // Finishing this activity means Back from the sign-up screen does not return here.
        tv_new_sinup.setOnClickListener {
            val intent = Intent(this@LoginByReg_ChasisNoActivity, SignupActivity::class.java)
            startActivity(intent)
            finish()
        }
        tvNew_help.setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))
        }
    }

    private fun iniT() {
        tv_new_sinup.setPaintFlags(tv_new_sinup.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        tvNew_help.setPaintFlags(tvNew_help.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        // The cross and the button use different checks. isBlank hides the cross for
        // whitespace-only text, but length > 0 still enables the button. For example, "  " hides
        // the cross yet enables submit, and submit then trims it to "".
        edtext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isBlank()) {
                    crossChassy.visibility = View.GONE
                } else {
                    crossChassy.visibility = View.VISIBLE
                }
                if (arg0.toString().length > 0) {
                    btnrgnosub.isEnabled = true
                    btnrgnosub.setBackgroundResource(R.drawable.rectred)
                } else {
                    btnrgnosub.isEnabled = false
                    btnrgnosub.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })
    }

    /**
     * Wraps searchKey ("REGNO" or "CHASSIS") and searchvalue in the nested request objects. It
     * sends them with Build.ID and secretkey on the non-secure client, asynchronously.
     */
    private fun SearchElUserApi(searchKey: String, searchvalue: String) {
        val request = PojoSearchUser.Request.RequestData(searchKey, searchvalue)
        val pojo = PojoSearchUser(PojoSearchUser.Request(request))
        val visionUniqueID = Build.ID
        val apiInterface =
            ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        searchPojo = apiInterface.SearchELUser(visionUniqueID, secretkey, pojo)
        searchPojo!!.enqueue(object : Callback<ResponseSearchElUser> {
            override fun onResponse(call: Call<ResponseSearchElUser>, response: Response<ResponseSearchElUser>) {
                try {
                    // Progress is hidden at the top of each branch so that every later outcome,
                    // including the catch blocks, runs with it closed.
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        try {
                            // statusCode is compared as a string, and both a "200" code and status
                            // == true are required before any data is stored.
                            if (response.body()!!.statusCode == "200") {
                                if (response.body()!!.status == true) {

                                    // Each customer field is null-checked and encrypted with
                                    // CryptoAES before saving. A missing field leaves that
                                    // preference key with whatever value it held before.
                                    if (response.body()!!.responseObject.customerElEmail!=null)
                                    {
                                        mPref!!.putString(MyConstants.CUSTELEMAIL, CryptoAES.encrypt(response.body()!!.responseObject.customerElEmail))
                                    }
                                    if (response.body()!!.responseObject.customerElMobile!=null) {
                                        mPref!!.putString(
                                            MyConstants.CUSTELMOB,
                                            CryptoAES.encrypt(response.body()!!.responseObject.customerElMobile)
                                        )
                                    }
                                        if (response.body()!!.responseObject.customerEmail!=null) {
                                            mPref!!.putString(
                                                MyConstants.CUSTEMAIL,
                                                CryptoAES.encrypt(response.body()!!.responseObject.customerEmail)
                                            )
                                        }
                                                if (response.body()!!.responseObject.customerMobile!=null) {
                                                    // Kept in plain form so a later "403" result can
                                                    // prefill the reset-password screen.
                                                    mobile=response.body()!!.responseObject.customerMobile
                                                    mPref!!.putString(
                                                        MyConstants.CUSTMOB,
                                                        CryptoAES.encrypt(response.body()!!.responseObject.customerMobile)
                                                    )}
                                                    if (response.body()!!.responseObject.customerId!=null) {
                                                        mPref!!.putString("custId",
                                                            CryptoAES.encrypt(response.body()!!.responseObject.customerId)
                                                        )
                                                    }
                                    // The mobile and email extras are the raw response values, not
                                    // the encrypted ones saved above. The "number" extra is the
                                    // field text untrimmed, so " AB12 " is searched as "AB12" but
                                    // passed as " AB12 ".
                                    val intent = Intent(this@LoginByReg_ChasisNoActivity, ActivityUserRecord::class.java)
                                    intent.putExtra("mobile", response.body()!!.responseObject.customerMobile)
                                    intent.putExtra("email", response.body()!!.responseObject.customerEmail)
                                    intent.putExtra("number",edtext.text.toString())
                                    intent.putExtra("value",valuesearch)
                                    intent.putExtra("signupType","signup")
                                    startActivity(intent)
                                } else {
                                    val intent =
                                        Intent(this@LoginByReg_ChasisNoActivity, ActivityEicherIdNotFound::class.java)
                                    startActivity(intent)
                                }
                            } else {
                                // The reset dialog gets the server message and "+91" joined with
                                // mobile, which holds whatever an earlier successful search on
                                // this screen stored.
                                if(response.body()!!.statusCode=="403"){
                                    dialogResetPassword(response.body()!!.message,"+91"+mobile)
                                }
                                else if(response.body()!!.statusCode=="404") {
                                    val intent =
                                        Intent(this@LoginByReg_ChasisNoActivity, ActivityEicherIdNotFound::class.java)
                                    startActivity(intent)
                                }
                                else {

                                    openToastMessagePopup(response.body()!!.message)
                                }
                            }
                        } catch (e: Exception) {
                            Toast.makeText(
                                this@LoginByReg_ChasisNoActivity,
                                resources.getString(R.string.error_occured_while_data_load),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The error body is parsed as ErrorBean. If that fails, the outer catch
                        // shows a generic message, and the progress is already hidden.
                        val gson = Gson()
                        val error: ErrorBean = gson.fromJson(
                            response.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                        openToastMessagePopup(error.message)
                    }
                } catch (e: Exception) {
                    openToastMessagePopup(getString(R.string.something_went))
                }
            }

            // Network or conversion failures show the throwable's message as a short toast after
            // the progress dialog is hidden.
            override fun onFailure(call: Call<ResponseSearchElUser>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this@LoginByReg_ChasisNoActivity,
                    t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Shows a message in the dialogdate layout, stretched full screen on a transparent background
     * with the secondary text hidden. It cannot be cancelled, so only the txt_go_back view closes
     * it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility=View.GONE
        (dialog.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        (dialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener {
                dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows s as a short toast.
     */
    private fun notifyUser(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same layout and setup as openToastMessagePopup, but its button opens
     * ResetPasswordActivity with username as "mobileNo" before dismissing.
     */
    fun dialogResetPassword(message: String, username: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility=View.GONE
        (dialog.findViewById<View>(R.id.txt) as AppCompatTextView).text = message
        (dialog.findViewById<View>(R.id.txt_go_back) as AppCompatTextView).setOnClickListener {
            val intent = Intent(this, ResetPasswordActivity::class.java)
            intent.putExtra("mobileNo", username)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * First step of submit. It sends the entered number with registerType and Build.ID, and the
     * outcome decides whether the search runs.
     */
    private fun APIForValidatedMobileNumber(registerNumber: String) {
        val visionID = Build.ID
        val datum = PojoMobileRegisterValidOrNot.Request.RequestData(registerNumber, registerType)
        val myPojo = PojoMobileRegisterValidOrNot(PojoMobileRegisterValidOrNot.Request(datum))

        val apiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        mobileValidatePojo = apiInterface.ValidatedMobileForSignup(visionID, myPojo)
        mobileValidatePojo!!.enqueue(object : retrofit2.Callback<ResposneValidateMobile> {
            override fun onResponse(
                call: Call<ResposneValidateMobile>,
                response: retrofit2.Response<ResposneValidateMobile>
            ) {
                try {
                    if (response.isSuccessful) {
                        // The progress dialog is closed here, before the search below is started.
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "200") {
                            try {
                                // The field is read again instead of using registerNumber. If the
                                // user edits it while this request is in flight, the search uses
                                // the new text.
                                val number = edtext.text.toString().trim()
                                SearchElUserApi(searchkey, number)
                            }
                            catch (e: java.lang.Exception) {
                                Toast.makeText(
                                    this@LoginByReg_ChasisNoActivity,
                                    resources.getString(R.string.error_occured_while_data_load),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {

                            // A "403" here only shows the message. Unlike the search result, it
                            // does not open the reset dialog.
                            if (response.body()!!.statusCode == "403") {

                                openToastMessagePopup(response.body()!!.message)

                            } else if (response.body()!!.statusCode == "409") {
                                val i = Intent(this@LoginByReg_ChasisNoActivity, WrongMobileNumberSinupActivity::class.java)
                                i.putExtra("screenName", "Wrong Signup Number")
                                i.putExtra("message", response.body()!!.message)
                                i.putExtra("fromChesis","Yes")
                                i.putExtra("mobile",edtext.text.toString())
                                startActivity(i)
                            } else if (response.body()!!.statusCode == "202") {
                                val i = Intent(this@LoginByReg_ChasisNoActivity, WrongMobileNumberSinupActivity::class.java)
                                i.putExtra("screenName", "Wrong Signup Number")
                                i.putExtra("message", response.body()!!.message)
                                i.putExtra("fromChesis","Yes")
                                i.putExtra("mobile",edtext.text.toString())
                                startActivity(i)
                            } else {
                                openToastMessagePopup(response.body()!!.message)

                            }

                        }
                    } else {
                        // Unlike the search call, a non-2xx response here shows a generic message,
                        // and the error body is not parsed.
                        ProgressDialogUtils.getInstance().hideProgress()
                        val message = getString(R.string.something_went)
                        openToastMessagePopup(message)

                    }
                } catch (e: java.lang.Exception) {
                }
            }

            // A request failure hides progress and toasts the throwable's message, the same as the
            // search call.
            override fun onFailure(call: Call<ResposneValidateMobile>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(
                    this@LoginByReg_ChasisNoActivity,
                    t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
