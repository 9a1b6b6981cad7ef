/*
 * Shows the screen where a user picks a new password, rating it on each keystroke and passing it
 * forward with the identity details this screen was started with. onCreate binds the layout first,
 * so loadIntentData can find views. The strength check stores its verdict in pwdStatus, and
 * afterTextChanged reads that value to decide whether Next is enabled. Next copies every loaded
 * extra into the intent for SetPasswordActivity2, adds the trimmed password, and starts that
 * screen.
 */
package `in`.here.volvo.android.password

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import `in`.here.volvo.android.R
import `in`.here.volvo.android.captchacode.PasswordStrength
import `in`.here.volvo.android.databinding.ActivitySetPasswordBinding
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class SetPasswordActivity : BaseLocaleActivity() {
    private lateinit var binding: ActivitySetPasswordBinding
    /**
     * Created in loadIntentData; nothing in this class reads it afterwards.
     */
    var mPref: SharedPreferenceUtils? = null

    /**
     * True only while the current text is rated "Strong". Written by updatePasswordStrengthView
     * and read in afterTextChanged to gate the Next button.
     */
    var pwdStatus = false
    var firstName: String = ""
    var lastName: String = ""
    var roleName: String = ""
    var mobile: String = ""
    var custMobile: String = ""
    var customerId: String = ""
    var personId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       binding= DataBindingUtil.setContentView(this,R.layout.activity_set_password)
        loadIntentData()
        initControl()
        homestatus()
        binding.edpassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // TextWatcher calls this before afterTextChanged, so pwdStatus is already updated when
            // the button state is decided. The meter views are shown on the first keystroke.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<View>(R.id.password_strength).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.llpassstrength).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.bar1).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.bar2).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.bar3).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.pwdInstructions).setVisibility(View.VISIBLE)
                updatePasswordStrengthView(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // Next is enabled only for non-empty text that was rated Strong; any other state
                // greys it out.
                val b = s.toString().length > 0
                if (b && pwdStatus) {
                    binding.btnNext.isEnabled = true
                    binding.btnNext.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnNext.isEnabled = false
                    binding.btnNext.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })
    }

    private fun initControl() {
        binding.btnNext.setOnClickListener {
            // Trimmed here, although the strength rating and the empty check used the untrimmed
            // text.
            val pswrdString = binding.edpassword.text.toString().trim()
            val intent = Intent(this@SetPasswordActivity, SetPasswordActivity2::class.java)

            intent.putExtra("roleName", roleName)
            intent.putExtra("firstName", firstName)
            intent.putExtra("lastName", lastName)
            intent.putExtra("mobile", mobile)
            intent.putExtra("custMobile", custMobile)
            intent.putExtra("customerId", customerId)
            intent.putExtra("pswrdString", pswrdString)
            intent.putExtra("personId", personId)
            startActivity(intent)
        }

        binding.ivBackPass.setOnClickListener { finish() }
    }

    /**
     * Must run after setContentView, because it writes to views in the bound layout.
     */
    private fun loadIntentData() {
        mPref = SharedPreferenceUtils(this)

        // Each extra is force-unwrapped, so starting this screen without any one of these seven
        // keys throws before the screen appears.
        firstName = intent.getStringExtra("firstName")!!
        lastName = intent.getStringExtra("lastName")!!
        roleName = intent.getStringExtra("roleName")!!
        mobile = intent.getStringExtra("mobile")!!
        custMobile = intent.getStringExtra("custMobile")!!
        customerId = intent.getStringExtra("customerId")!!
        personId = intent.getStringExtra("personId")!!

        // A local copy shadows the field. Only the displayed number loses the prefix, while the
        // field forwarded by Next keeps it. For example, "+919876543210" is shown as "9876543210"
        // and is passed on unchanged.
        var mobile = mobile
        if (mobile.startsWith("+91")) {
            mobile = mobile.replace("+91", "")
            findViewById<AppCompatTextView>(R.id.tv_main_header1).setText("Mobile Number:")
        }
        findViewById<AppCompatTextView>(R.id.tvmobile).setText(mobile)

        // If the package lookup fails, the stack trace is printed and the version label keeps its
        // layout text.
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName

            findViewById<AppCompatTextView>(R.id.appversionPass)
                .setText(getString(R.string.app_version) + ": " + version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }


    /**
     * Paints all three bars with one colour for the rating, and sets pwdStatus.
     */
    private fun updatePasswordStrengthView(password: String) {
        // The onTextChanged path has just made password_strength visible, so on that path this
        // guard never returns early.
        if (findViewById<View>(R.id.password_strength).getVisibility() != View.VISIBLE) return

        // Clearing the field resets the bars to grey and blocks Next without calling
        // PasswordStrength.
        if (password.isEmpty()) {
            findViewById<View>(R.id.bar1)
                .setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar2)
                .setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar3)
                .setBackgroundResource(R.color.colorLightGrey)
            pwdStatus = false
            return
        }

        val strength = PasswordStrength.calculateStrength(password)

        // Update TextView's text color
        (findViewById<View>(R.id.password_strength) as TextView).setTextColor(strength.getColor())

        // The branch is picked by comparing the rating's text with these literal English words.
        // Any other text reaches the final grey branch and leaves pwdStatus false. Each matching
        // branch sets its own resource colour, replacing the colour from strength.getColor().
        if (strength.getText(this) == "Weak") {
            findViewById<View>(R.id.bar1)
                .setBackgroundResource(R.color.red)
            findViewById<View>(R.id.bar2)
                .setBackgroundResource(R.color.red)
            findViewById<View>(R.id.bar3)
                .setBackgroundResource(R.color.red)
            (findViewById<View>(R.id.password_strength) as TextView).setTextColor(
                resources.getColor(
                    R.color.red
                )
            )
            findViewById<View>(R.id.pwdInstructions).setVisibility(View.VISIBLE)
            pwdStatus = false
        } else if (strength.getText(this) == "Medium") {
            findViewById<View>(R.id.bar1)
                .setBackgroundResource(R.color.yellow)
            findViewById<View>(R.id.bar2)
                .setBackgroundResource(R.color.yellow)
            findViewById<View>(R.id.bar3)
                .setBackgroundResource(R.color.yellow)
            (findViewById<View>(R.id.password_strength) as TextView).setTextColor(
                resources.getColor(
                    R.color.yellow
                )
            )
            findViewById<View>(R.id.pwdInstructions).setVisibility(View.VISIBLE)
            pwdStatus = false
        } else if (strength.getText(this) == "Strong") {
            findViewById<View>(R.id.bar1)
                .setBackgroundResource(R.color.progressbar_green)
            findViewById<View>(R.id.bar2)
                .setBackgroundResource(R.color.progressbar_green)
            findViewById<View>(R.id.bar3)
                .setBackgroundResource(R.color.progressbar_green)
            (findViewById<View>(R.id.password_strength) as TextView).setTextColor(
                resources.getColor(
                    R.color.progressbar_green
                )
            )
            // The instructions are hidden only for a Strong rating; Weak and Medium show them.
            findViewById<View>(R.id.pwdInstructions).setVisibility(View.GONE)
            pwdStatus = true
        } else {
            findViewById<View>(R.id.bar1)
                .setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar2)
                .setBackgroundResource(R.color.colorLightGrey)
            findViewById<View>(R.id.bar3)
                .setBackgroundResource(R.color.colorLightGrey)
            pwdStatus = false
        }
    }

    /**
     * Opens a full-screen dialog with no title and a transparent background, showing the message
     * in txt. Back and outside taps cannot close it; only tapping txt_go_back dismisses it. txt1
     * from the same layout is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).setVisibility(View.GONE)
        dialog.findViewById<AppCompatTextView>(R.id.txt).setText(message)
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
