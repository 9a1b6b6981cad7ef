/*
 * Looks up a customer by e-mail or 10-character mobile number on a login screen, then routes to a
 * follow-up screen based on the server's answer. The text watcher on the input only enables or
 * greys out the submit button; the click handler trims the text, checks it again and starts the
 * search call. The Retrofit callback saves any returned contact details and customer id encrypted
 * in shared preferences. It then opens the user-record screen, the not-found screen, a
 * reset-password dialog or a message popup. Both popups use one full-screen dialog layout, and
 * only its go-back button can close it.
 */
package `in`.here.volvo.android.newloginchanges

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.newloginchanges.model.PojoSearchUser
import `in`.here.volvo.android.newloginchanges.model.ResponseSearchElUser
import `in`.here.volvo.android.password.ResetPasswordActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.isValidEmail
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityEicherLiveIdLogin : BaseLocaleActivity() {
    /**
     * Holds the most recently enqueued search call; each submit replaces it with the new call.
     */
    var searchPojo: Call<ResponseSearchElUser>? = null
    /**
     * Set in onCreate; the response callback dereferences it with !!, so searches must start after
     * onCreate.
     */
    private var mPref: SharedPreferenceUtils? = null
    /**
     * Sent as the second argument of every SearchELUser call, next to the device id.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var mobile = ""
    /**
     * mPref is set before the listeners exist, so no search can start while it is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eicher_live_id_login)
        mPref = SharedPreferenceUtils.getInstance(this)
        initViews()
        initControl()
    }

    /**
     * Wires the three text views that act as buttons: help, sign-up and submit.
     */
    private fun initControl() {
        findViewById<AppCompatTextView>(R.id.tvNewhelp).setOnClickListener {
            val intent = Intent(this@ActivityEicherLiveIdLogin, HelpActivity::class.java)
            startActivity(intent)
        }
        // Sign-up finishes this screen, so Back from sign-up does not come back here; help leaves
        // it on the stack.
        findViewById<AppCompatTextView>(R.id.tvnewsinup).setOnClickListener {
            val intent = Intent(this@ActivityEicherLiveIdLogin, SignupActivity::class.java)
            startActivity(intent)
            finish()
        }

        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setOnClickListener {
            val elid = findViewById<AppCompatEditText>(R.id.edsearchval).text.toString().trim()
            // Any "@" sends the input down the e-mail branch; it never falls through to the mobile
            // check.
            if (elid.isNotEmpty() && elid.contains("@")) {
                if (elid.isValidEmail()) {
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    SearchElUserApi(elid)
                } else {
                    openToastMessagePopup(this.getString(R.string.please_enter_valid_email))
                }

            } else if (elid.isNotEmpty()) {
                // Only the character count is checked here, so both branches send the raw text to
                // the same search.
                if (elid.length == 10) {
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    SearchElUserApi(elid)
                } else {
                    openToastMessagePopup(this.getString(R.string.error_valid_mobile))
                }

            }
        }
    }

    /**
     * Underlines the help and sign-up labels by OR-ing the underline flag into their existing
     * paint flags.
     */
    private fun initViews()
    {
        findViewById<AppCompatTextView>(R.id.tvNewhelp).setPaintFlags(findViewById<AppCompatTextView>(R.id.tvNewhelp).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatTextView>(R.id.tvnewsinup).setPaintFlags(findViewById<AppCompatTextView>(R.id.tvnewsinup).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        // Submit is enabled only for a valid e-mail or a 10-digit mobile number
        findViewById<AppCompatEditText>(R.id.edsearchval).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            // Works on the untrimmed text. "987654321 " has 10 characters, so it enables the
            // button, but submit trims it to 9 characters and shows the mobile error.
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0 && arg0.toString().contains("@")) {
                    if (arg0.toString().isValidEmail()) {
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setEnabled(true)
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectred)
                    } else {
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setEnabled(false)
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectfaded)
                    }
                } else if (arg0.toString().length > 0 && arg0.length == 10)
                {
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setEnabled(true)
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectred)
                } else {
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setEnabled(false)
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })
    }


    /**
     * E-mail and mobile searches use the same "ELID" request type; the server decides which one it
     * matched.
     */
    private fun SearchElUserApi(searchvalue: String) {
        val searchPojo = PojoSearchUser(PojoSearchUser.Request(PojoSearchUser.Request.RequestData("ELID", searchvalue)))
        // The platform build identifier from Build.ID is passed as the deviceId argument.
        val deviceId = Build.ID
        val apiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        val call = apiInterface.SearchELUser(deviceId, secretkey, searchPojo)
        // The local call shadows the field name, so the field is set through this.
        this.searchPojo = call
        call!!.enqueue(object : Callback<ResponseSearchElUser> {
            override fun onResponse(call: Call<ResponseSearchElUser>, response: Response<ResponseSearchElUser>) {
                try {
                    // HTTP success alone does not mean the user was found; the body's own
                    // statusCode and status decide the screen.
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        try {
                            // statusCode is compared as a string inside the body, separate from
                            // the HTTP code.
                            if (response.body()!!.statusCode.equals("200"))
                            {
                                // A "200" status with status false is treated like "404" and opens
                                // the not-found screen.
                                if (response.body()!!.status)
                                {
                                    if (response.body()!!.responseObject.customerElEmail != null)
                                    {
                                        // Each non-null field is encrypted with CryptoAES before
                                        // storage. A null field leaves any value already stored
                                        // under that key in place.
                                        mPref!!.putString(MyConstants.CUSTELEMAIL, OurServicesActivity.CryptoAES.encrypt(response.body()!!.responseObject.customerElEmail))
                                    }
                                    if (response.body()!!.responseObject.customerElMobile != null)
                                    {
                                        // Kept as the last mobile returned by a search on this
                                        // screen.
                                        mobile = response.body()!!.responseObject.customerElMobile
                                        mPref!!.putString(MyConstants.CUSTELMOB, OurServicesActivity.CryptoAES.encrypt(response.body()!!.responseObject.customerElMobile))
                                    }
                                    if (response.body()!!.responseObject.customerEmail != null)
                                    {
                                        mPref!!.putString(MyConstants.CUSTEMAIL, OurServicesActivity.CryptoAES.encrypt(response.body()!!.responseObject.customerEmail))
                                    }
                                    if (response.body()!!.responseObject.customerMobile != null)
                                    {
                                        mPref!!.putString(MyConstants.CUSTMOB, OurServicesActivity.CryptoAES.encrypt(response.body()!!.responseObject.customerMobile))
                                    }
                                    if (response.body()!!.responseObject.customerId != null)
                                    {
                                        mPref!!.putString("custId", OurServicesActivity.CryptoAES.encrypt(response.body()!!.responseObject.customerId))
                                    }
                                    // The extras carry the raw, unencrypted e-mail and mobile,
                                    // which may be null; "scr" marks this screen as the caller.
                                    val intent = Intent(this@ActivityEicherLiveIdLogin, ActivityUserRecord::class.java)
                                    intent.putExtra("mobile",response.body()!!.responseObject.customerElMobile)
                                    intent.putExtra("email",response.body()!!.responseObject.customerElEmail)
                                    intent.putExtra("scr","eicher")
                                    startActivity(intent)
                                }else
                                {
                                    val intent = Intent(this@ActivityEicherLiveIdLogin, ActivityEicherIdNotFound::class.java)
                                    startActivity(intent)
                                }
                            }
                            else
                            {
                                if (response.body()!!.statusCode.equals("404"))
                                {
                                    val intent = Intent(this@ActivityEicherLiveIdLogin, ActivityEicherIdNotFound::class.java)
                                    startActivity(intent)
                                }else if (response.body()!!.statusCode.equals("403"))
                                {
                                    // For a mobile search, the typed number gets the +91 prefix.
                                    // For an e-mail search, the mobile saved by an earlier
                                    // successful search is used; on a first search it is still "",
                                    // which gives "+91".
                                    dialogResetPassword(response.body()!!.message,"+91"+(if (searchvalue.contains("@")) mobile else searchvalue))
                                }else
                                {
                                    openToastMessagePopup(response.body()!!.message)
                                }

                            }
                        } catch (e: Exception) {
                            // Catches failures while reading the body, such as a null body hitting
                            // !!, and shows a generic toast instead.
                            Toast.makeText(this@ActivityEicherLiveIdLogin, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        // The progress dialog is hidden before parsing, so it closes even when
                        // parsing throws.
                        ProgressDialogUtils.getInstance().hideProgress()
                        val gson = Gson()
                        // If the error body is missing or does not parse, the outer catch shows a
                        // generic message.
                        val message = gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java)
                        // Shows the server's error text from ErrorBean in the same popup used for
                        // validation errors.
                        openToastMessagePopup(message.message)

                    }

                } catch (e: Exception) {
                    // The outer catch also covers the error-body parse and popup steps of the
                    // unsuccessful-response branch.
                    Toast.makeText(this@ActivityEicherLiveIdLogin, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT).show()
                }
            }

            // Called for network or conversion failures with no usable response; the toast shows
            // the throwable's message.
            override fun onFailure(call: Call<ResponseSearchElUser>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ActivityEicherLiveIdLogin, t.message, Toast.LENGTH_SHORT).show()
            }
        })


    }

    /**
     * Full-screen, transparent, non-cancelable dialog: Back and outside taps do nothing, and only
     * txt_go_back dismisses it. The second text line, txt1, is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * Uses the same layout as the message popup, but its go-back button opens
     * ResetPasswordActivity. The button passes username as the "mobileNo" extra and then dismisses
     * the dialog.
     */
    fun dialogResetPassword(message: String, username: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { v: View? ->
            val intent = Intent(this, ResetPasswordActivity::class.java)
            intent.putExtra("mobileNo", username)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.show()
    }
}
