/*
 * Lets a user look up their account by email address or a 10-character mobile entry, then routes
 * them according to the server's answer. initViews underlines the three navigation links and adds
 * a TextWatcher that enables the submit button only for input passing the same checks the click
 * handler repeats. control wires the links and the submit button. Submitting shows a progress
 * dialog and calls SearchElUserApi, whose Retrofit callback hides it, stores returned contact
 * fields in SharedPreferenceUtils after CryptoAES.encrypt, and then opens ActivityUserRecord, the
 * reset-password dialog, a new copy of this screen or a message popup. The mob field carries the
 * mobile number from a successful lookup to the 403 branch.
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
import android.view.ViewGroup
import android.view.Window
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
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.isValidEmail
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityEicherIdNotFound : BaseLocaleActivity() {
    /**
     * Sent unchanged as the second argument of every SearchELUser call, next to the device ID.
     */
    var secretkey = "YOUR_SECRET_KEY"
    private var mPref: SharedPreferenceUtils? = null
    var searchPojo: Call<ResponseSearchElUser>? = null
    /**
     * Holds the last non-null customerElMobile from a successful lookup in this instance. The 403
     * branch of an email search reads it to build the reset-password username, and it stays empty
     * until such a lookup completes.
     */
    var mob:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eicher_id_not_found)
        // The callbacks use mPref with !!, so they rely on this assignment happening before any
        // submit can fire.
        mPref = SharedPreferenceUtils.getInstance(this)

        initViews()
        control()
    }

    private fun control() {

        // Opens the chassis/registration login on top of this screen without finishing it, so Back
        // returns here.
        findViewById<AppCompatTextView>(R.id.tvchassyregno).setOnClickListener {
            startActivity(Intent(this, LoginByReg_ChasisNoActivity::class.java))
        }
        // Unlike the other two links, signup finishes this screen, so Back from signup does not
        // come back to it.
        findViewById<AppCompatTextView>(R.id.tvnew_sinup).setOnClickListener {
            startActivity(Intent(this, SignupActivity::class.java))
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tv_New_help).setOnClickListener {
            startActivity(Intent(this, HelpActivity::class.java))

        }
        // The input is trimmed first. Text containing "@" must pass isValidEmail, and any other
        // non-empty text must be exactly 10 characters long. Empty input matches neither branch,
        // so a click then does nothing and shows no popup.
        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setOnClickListener {
            val ed_id =
                findViewById<AppCompatEditText>(R.id.ed_id).text.toString().trim()

            if (ed_id.isNotEmpty() && ed_id.contains("@")) {
                if (ed_id.isValidEmail()) {
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    SearchElUserApi(ed_id)
                } else {
                    val msg = getString(R.string.please_enter_valid_email)
                    openToastMessagePopup(msg)
                }
            } else if (ed_id.isNotEmpty()) {
                // Only the length is checked, not the characters. For example, "9876543210" is
                // sent to the API, while "98765" opens the error_valid_mobile popup.
                if (ed_id.length == 10) {
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    SearchElUserApi(ed_id)
                } else {
                    val msg = getString(R.string.error_valid_mobile)
                    openToastMessagePopup(msg)
                }
            }
        }

    }


    /**
     * Both emails and mobile numbers go out under the same search type "ELID". The server gets the
     * value as typed, after trimming.
     */
    private fun SearchElUserApi(searchvalue: String) {
        val searchData = PojoSearchUser.Request.RequestData("ELID", searchvalue)
        val searchRequestData =
            PojoSearchUser.Request(searchData)
        val request = PojoSearchUser(searchRequestData)
        // Build.ID is passed as the deviceID argument of the request.
        val deviceID = Build.ID
        val response =
            ApiClient.apiClientNonSecure!!.create(ApiInterface::class.java)
        // The Call is kept in searchPojo, and enqueue runs it asynchronously. Retrofit on Android
        // delivers onResponse and onFailure on the main thread, so the UI work below is allowed
        // there.
        searchPojo = response.SearchELUser(deviceID, secretkey, request)
        searchPojo!!.enqueue(object : Callback<ResponseSearchElUser> {

            override fun onResponse(
                call: Call<ResponseSearchElUser?>, response: Response<ResponseSearchElUser?>
            ) {
                // isSuccessful only means an HTTP 2xx status. The body carries its own string
                // statusCode, and that value picks the branch below.
                if (response.isSuccessful()) {
                    // The progress dialog is hidden before the body is read, so an exception
                    // caught below still leaves it closed.
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Any exception in this block, including one thrown by a !! on a null body,
                    // ends in the generic error_occured_while_data_load toast.
                    try {
                        if (response.body()!!.statusCode.equals("200")) {
                            if (response.body()!!.status) {
                                // Each field is written only when it is non-null. A null field
                                // leaves any value stored under that key by an earlier lookup in
                                // place.
                                if (response.body()!!.responseObject.customerElEmail != null) {
                                    mPref!!.putString(
                                        MyConstants.CUSTELEMAIL,
                                        CryptoAES.encrypt(response.body()!!.responseObject.customerElEmail)
                                    )
                                }
                                if (response.body()!!.responseObject.customerElMobile != null) {
                                    // The mobile number is kept here in plain form for a later 403
                                    // response. The stored preference gets the encrypted form.
                                    mob=response.body()!!.responseObject.customerElMobile
                                    mPref!!.putString(
                                        MyConstants.CUSTELMOB,
                                        CryptoAES.encrypt(response.body()!!.responseObject.customerElMobile)
                                    )
                                }
                                if (response.body()!!.responseObject.customerEmail != null) {
                                    mPref!!.putString(
                                        MyConstants.CUSTEMAIL,
                                        CryptoAES.encrypt(response.body()!!.responseObject.customerEmail)
                                    )
                                }
                                if (response.body()!!.responseObject.customerMobile != null) {
                                    mPref!!.putString(
                                        MyConstants.CUSTMOB,
                                        CryptoAES.encrypt(response.body()!!.responseObject.customerMobile)
                                    )
                                }
                                if (response.body()!!.responseObject.customerId != null) {
                                    mPref!!.putString(
                                        "custId",
                                        CryptoAES.encrypt(response.body()!!.responseObject.customerId)
                                    )
                                }

                                // The extras carry the email and mobile exactly as the response
                                // returned them, not the encrypted copies. The extra scr is set to
                                // "eicher".
                                val intent = Intent(this@ActivityEicherIdNotFound, ActivityUserRecord::class.java)
                                intent.putExtra(
                                    "mobile",
                                    response.body()!!.responseObject.customerElMobile
                                )
                                intent.putExtra("email", response.body()!!.responseObject.customerElEmail)
                                intent.putExtra("scr","eicher")
                                startActivity(intent)

                            } else {

                                // A false status starts a new instance of this same activity on
                                // top of the current one, which is not finished.
                                val intent = Intent(this@ActivityEicherIdNotFound, ActivityEicherIdNotFound::class.java)
                                startActivity(intent)
                            }
                        } else {
                            if (response.body()!!.statusCode.equals("403")) {
                                // The username is the searched mobile number, or mob for an email
                                // search, with "+91" in front: "9876543210" becomes
                                // "+919876543210", and an empty mob gives just "+91".
                                dialogResetPassword(
                                    response.body()!!.message,
                                    "+91"+(if (searchvalue.contains("@")) mob else searchvalue)
                                )
                            } else {
                                if (response.body()!!.statusCode.equals("404")) {
                                    // A 404 statusCode is handled the same way as a false status,
                                    // with a fresh copy of this screen.
                                    val intent = Intent(this@ActivityEicherIdNotFound, ActivityEicherIdNotFound::class.java)
                                    startActivity(intent)
                                } else {
                                    // Any other statusCode, such as "500", shows the server's
                                    // message in the popup.
                                    openToastMessagePopup(response.body()!!.message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            this@ActivityEicherIdNotFound, resources.getString(
                                R.string.error_occured_while_data_load
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // For a non-2xx response, Gson reads the error body as an ErrorBean, and its
                    // message is shown in the popup.
                    val gson = Gson()
                    val message = try {
                        gson.fromJson<ErrorBean>(response.errorBody()?.charStream(), ErrorBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    openToastMessagePopup(message?.message ?: response.message())
                }
            }

            // Called for network errors or failures to parse the response. The progress dialog is
            // hidden and the throwable's message is shown in a short toast.
            override fun onFailure(call: Call<ResponseSearchElUser?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityEicherIdNotFound, t.message, Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Shows a message in the dialogdate layout as a full-screen, non-cancelable dialog with a
     * transparent background. txt1 is hidden, and only txt_go_back closes the dialog.
     */
    fun openToastMessagePopup(message: String) {
        var dialog = Dialog(this@ActivityEicherIdNotFound)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txt=dialog.findViewById<AppCompatTextView>(R.id.txt)
        val txt1=dialog.findViewById<AppCompatTextView>(R.id.txt1)
        val txt_go_back=dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txt1.visibility=View.GONE
        txt.text=message
        txt_go_back.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sets the underline flag on the three links by OR-ing it into their existing paint flags, so
     * any flags already set stay in place.
     */
    private fun initViews() {
        findViewById<AppCompatTextView>(R.id.tvchassyregno).paintFlags =
            findViewById<AppCompatTextView>(R.id.tvchassyregno).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.tvnew_sinup).paintFlags =
            findViewById<AppCompatTextView>(R.id.tvnew_sinup).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.tv_New_help).paintFlags =
            findViewById<AppCompatTextView>(R.id.tv_New_help).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Keeps the submit button's enabled state and background, rectred or rectfaded, in step
        // with the rules the click handler applies.
        findViewById<AppCompatEditText>(R.id.ed_id).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && arg0.toString().contains("@")) {
                    if (arg0.toString().isValidEmail()) {
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).isEnabled = true
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectred)
                    } else {
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).isEnabled = false
                        findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectfaded)
                    }
                } else if (arg0.toString().isNotEmpty() && arg0.length == 10) {
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).isEnabled = true
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectred)
                } else {
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).isEnabled = false
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmit).setBackgroundResource(R.drawable.rectfaded)
                }

            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int, arg2: Int,
                arg3: Int
            ) {
            }
        })
    }

    /**
     * Uses the same dialog layout as openToastMessagePopup. Here txt_go_back opens
     * ResetPasswordActivity, passing username as the "mobileNo" extra, and then dismisses the
     * dialog.
     */
    fun dialogResetPassword(message: String, username: String) {
        var dialog = Dialog(this@ActivityEicherIdNotFound)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txt=dialog.findViewById<AppCompatTextView>(R.id.txt)
        val txt1=dialog.findViewById<AppCompatTextView>(R.id.txt1)
        val txt_go_back=dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txt1.visibility=View.GONE
        txt.text=message
        txt_go_back.setOnClickListener {
            val intent = Intent(this,
                ResetPasswordActivity::class.java)
            intent.putExtra("mobileNo", username)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.show()
    }

}
