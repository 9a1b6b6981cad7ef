/*
 * Runs the last step of a sign-up flow. It receives the user's details and chosen password through
 * the launching Intent, asks the user to retype the password and submits the sign-up request.
 * onCreate inflates the layout, then iniT reads the extras and attaches a strength meter to the
 * retype field, and iniTControl sets the click handlers. Each edit recomputes pwdStatus, which
 * enables the next button only for a Strong result, and a click sends the request only when the
 * retyped text matches. A 200 status stores the profile in preferences and opens
 * FinalSinupDoneActivity, and any other status opens WrongMobileNumberSinupActivity.
 */
package `in`.here.volvo.android.password

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import `in`.here.volvo.android.PojoSinupNewRequest
import `in`.here.volvo.android.R
import `in`.here.volvo.android.WrongMobileNumberSinupActivity
import `in`.here.volvo.android.captchacode.PasswordStrength
import `in`.here.volvo.android.databinding.ActivitySetPassword2Binding
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ResposneSinup
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetPasswordActivity2 : BaseLocaleActivity() {

    private lateinit var binding: ActivitySetPassword2Binding
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set only by updatePasswordStrengthView: true just when the latest text rated Strong, and
     * read in afterTextChanged to enable or disable the next button.
     */
    var pwdStatus = false
    /**
     * Holds the most recent sign-up call once ApiForSinup enqueues it.
     */
    var sinupuserpojo: Call<ResposneSinup>? = null
    var lastName: String = ""
    var firstName: String = ""
    var roleName: String = ""
    var mobile: String = ""
    var custMobile: String = ""
    var customerId: String = ""
    var personId: String = ""
    /**
     * The password chosen on the earlier screen; the retyped text must equal it before the request
     * is sent.
     */
    var passwordString : String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before iniT and iniTControl run, because both reach views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_password2)
        iniT()
        iniTControl()
    }

    private fun iniTControl() {
        binding.btnNextReset.setOnClickListener {
            // The retyped text is trimmed before the comparison, while passwordString is used
            // exactly as received.
            if (binding.edRepassword.text.toString().trim() != passwordString) {
                Snackbar.make(
                    it, getString(R.string.paswd_cnfrm_pswd_donot_match), Snackbar.LENGTH_LONG
                ).show()
            } else {
                // Progress is shown before the call, and every branch of the callback hides it
                // again.
                ProgressDialogUtils.getInstance().showProgress(this, false)
                // Only these four values go into the request; roleName and the ids are read from
                // the fields later, in the success branch.
                ApiForSinup(firstName, lastName, mobile, passwordString)
            }
        }

        binding.ivBackPass2.setOnClickListener {
            finish()
        }
    }

    private fun iniT() {
        mPref = SharedPreferenceUtils(this)

        // If the package lookup fails, the trace is printed and the version view keeps whatever
        // text the layout gives it.
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val versionText = getString(R.string.app_version) + ": " + version
            val tvAppVersion: AppCompatTextView =
                findViewById(R.id.appversionPass2)
            tvAppVersion.setText(versionText)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // getStringExtra returns null for an absent key, and toString turns that into the text
        // "null" here; the other extras use !! and throw NullPointerException, which ends
        // onCreate.
        passwordString = intent.getStringExtra("pswrdString").toString()
        firstName = intent.getStringExtra("firstName")!!
        lastName = intent.getStringExtra("lastName")!!
        roleName = intent.getStringExtra("roleName")!!
        mobile = intent.getStringExtra("mobile")!!
        custMobile = intent.getStringExtra("custMobile")!!
        customerId = intent.getStringExtra("customerId")!!
        personId = intent.getStringExtra("personId")!!
        var mobileString = mobile
        // Show the number without the +91 country code
        if (mobileString.startsWith("+91")) {
            // replace drops every occurrence, not only the prefix; for example "+911234567890" is
            // shown as "1234567890". The header text changes only in this branch.
            mobileString = mobileString.replace("+91", "")
            binding.tvMainHeader1.text = "Mobile Number:"
        }
        binding.tvmobile.text = mobileString
        binding.edRepassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Runs before afterTextChanged for each edit, so pwdStatus is current when the button
            // state is decided. Making password_strength visible first also lets
            // updatePasswordStrengthView get past its visibility check.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.password_strength).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.bar1).visibility = View.VISIBLE
                findViewById<View>(R.id.bar2).visibility = View.VISIBLE
                findViewById<View>(R.id.bar3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.pwdInstructions).visibility =
                    View.VISIBLE
                updatePasswordStrengthView(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // Empty text always disables the button; otherwise the button follows pwdStatus,
                // so only a Strong result enables it with the rectred background.
                if (s.toString().isNotEmpty()) {
                    if (pwdStatus) {
                        binding.btnNextReset.isEnabled = true
                        binding.btnNextReset.setBackgroundResource(R.drawable.rectred)
                    } else {
                        binding.btnNextReset.isEnabled = false
                        binding.btnNextReset.setBackgroundResource(R.drawable.rectfaded)
                    }
                } else {
                    binding.btnNextReset.isEnabled = false
                    binding.btnNextReset.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })
    }

    private fun updatePasswordStrengthView(password: String) {
        // Does nothing until the strength label is visible, which onTextChanged ensures before
        // calling.
        if (findViewById<TextView>(R.id.password_strength).visibility != View.VISIBLE) return
        // Empty input resets all three bars to grey and clears pwdStatus without calling
        // calculateStrength.
        if (password.isEmpty()) {
            findViewById<View>(R.id.bar1).setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar2).setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar3).setBackgroundResource(R.color.colorLightGrey)
            pwdStatus = false
            return
        }

        // The label text from getText is matched against the literals Weak, Medium and Strong; all
        // three bars take one colour together, and the label colour is set again to match.
        val strength = PasswordStrength.calculateStrength(password)
        findViewById<TextView>(R.id.password_strength).setTextColor(strength.color)
        if (strength.getText(this) == "Weak") {
            findViewById<View>(R.id.bar1).setBackgroundResource(R.color.red)
            findViewById<View>(R.id.bar2).setBackgroundResource(R.color.red)
            findViewById<View>(R.id.bar3).setBackgroundResource(R.color.red)
            findViewById<TextView>(R.id.password_strength).setTextColor(resources.getColor(R.color.red))
            findViewById<TextView>(R.id.pwdInstructions).visibility = View.VISIBLE;
            pwdStatus = false
        } else if (strength.getText(this) == "Medium") {
            findViewById<View>(R.id.bar1).setBackgroundResource(R.color.yellow)
            findViewById<View>(R.id.bar2).setBackgroundResource(R.color.yellow)
            findViewById<View>(R.id.bar3).setBackgroundResource(R.color.yellow)
            findViewById<TextView>(R.id.password_strength).setTextColor(resources.getColor(R.color.yellow))
            findViewById<TextView>(R.id.pwdInstructions).visibility = View.VISIBLE;
            pwdStatus = false
        } else if (strength.getText(this) == "Strong") {
            findViewById<View>(R.id.bar1).setBackgroundResource(R.color.progressbar_green)
            findViewById<View>(R.id.bar2).setBackgroundResource(R.color.progressbar_green)
            findViewById<View>(R.id.bar3).setBackgroundResource(R.color.progressbar_green)
            findViewById<TextView>(R.id.password_strength).setTextColor(resources.getColor(R.color.progressbar_green))
            // The instructions hide only for Strong; Weak and Medium keep them shown.
            findViewById<TextView>(R.id.pwdInstructions).visibility = View.GONE
            pwdStatus = true
        } else {
            findViewById<View>(R.id.bar1).setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar2).setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar3).setBackgroundResource(R.color.colorLightGrey)
            pwdStatus = false
        }
    }


    private fun ApiForSinup(
        firstName: String,
        lastName: String,
        mobile: String,
        pswrdString: String
    ) {
        // Build.ID is the platform build label, passed to SinupAPi alongside the request body.
        val deviceId = Build.ID
        // Only mobile, first name, last name and password are filled; every remaining request
        // field is sent as an empty string.
        val requestdata = PojoSinupNewRequest.Request.RequestData(
            mobile!!,
            firstName!!,
            lastName!!,
            pswrdString!!,
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        )
        val requestData = PojoSinupNewRequest.Request(requestdata)
        val pojoSinupNewRequest = PojoSinupNewRequest(requestData)
        val apiClientNonSecure = ApiClient.getApiClientNonSecure()
        val apiInterface = apiClientNonSecure!!.create(ApiInterface::class.java)
        val signupCall: Call<ResposneSinup> = apiInterface.SinupAPi(deviceId, pojoSinupNewRequest)
        sinupuserpojo = signupCall
        // Retrofit on Android delivers these callbacks on the main thread, so views, dialogs and
        // activities are used directly.
        signupCall.enqueue(object : Callback<ResposneSinup> {
            override fun onResponse(
                call: Call<ResposneSinup>, response: Response<ResposneSinup>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val signupresponse = response.body()
                    // statusCode is compared as text, and a null body throws at the !!.
                    if (signupresponse!!.statusCode == "200") {
                        // Profile fields are stored through CryptoAES.encrypt, mobile without +91 as the
                        // sign-ins store it.
                        mPref!!.putBoolean("isUserLogin", true)
                        mPref!!.putString("firstname", OurServicesActivity.CryptoAES.encrypt(firstName))
                        mPref!!.putString("lastname", OurServicesActivity.CryptoAES.encrypt(lastName))
                        mPref!!.putString("rolename", OurServicesActivity.CryptoAES.encrypt(roleName))
                        mPref!!.putString(
                            "custmobile",
                            OurServicesActivity.CryptoAES.encrypt(custMobile)
                        )
                        mPref!!.putString("custId", OurServicesActivity.CryptoAES.encrypt(customerId))
                        mPref!!.putString("personId", OurServicesActivity.CryptoAES.encrypt(personId))
                        mPref!!.putString("mobile", OurServicesActivity.CryptoAES.encrypt(mobile.replace("+91", "")))
                        // This activity is not finished here, so going back from
                        // FinalSinupDoneActivity returns to it.
                        val intent = Intent(
                            this@SetPasswordActivity2, FinalSinupDoneActivity::class.java
                        )
                        // The extras carry the raw values, so mobile keeps any +91 prefix, unlike
                        // the copy stored in preferences.
                        intent.putExtra("roleName", roleName)
                        intent.putExtra("firstName", (firstName)!!)
                        intent.putExtra("lastName", (lastName)!!)
                        intent.putExtra("mobile", (mobile)!!)
                        intent.putExtra("custMobile", (custMobile)!!)
                        intent.putExtra("customerId", (customerId)!!)
                        intent.putExtra("personId", (personId)!!)
                        startActivity(intent)
                    } else {
                        val intent = Intent(
                            this@SetPasswordActivity2, WrongMobileNumberSinupActivity::class.java
                        )
                        intent.putExtra("Password", "Password")
                        intent.putExtra("screenName", "Password")
                        startActivity(intent)
                        // Finishing removes this screen, so the user cannot return to it from the
                        // error screen.
                        finish()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A non-2xx HTTP response shows the popup and leaves the user on this screen,
                    // where the button can be pressed again.
                    openToastMessagePopup(getString(R.string.something_went))
                }
            }

            override fun onFailure(call: Call<ResposneSinup>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Network or conversion failures show the throwable's message as a short toast.
                Toast.makeText(this@SetPasswordActivity2, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows message in the dialogdate layout as a full-screen popup that closes only through its
     * go-back view.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps do nothing and only txt_go_back closes
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        // A transparent background and full-screen size leave the dialogdate layout to decide what
        // is drawn.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getWindow()!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // txt1 is hidden and txt carries the message.
        dialog.findViewById<AppCompatTextView>(R.id.txt1).setVisibility(View.GONE)
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
