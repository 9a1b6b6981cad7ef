/*
 * Collects a name, email and mobile number, lets the user pick one of three request types with
 * radio buttons, and opens the matching follow-up screen. Text watchers, clear buttons and
 * delete-key listeners all call checkFieldsAndEnableNextButton, which is the only place that works
 * out whether the radios and the Next button are enabled. The radios become usable once all three
 * fields are non-empty. Next becomes active only after the fields pass validation and a radio has
 * set selectIssueKey to 1. When a follow-up screen returns data, onActivityResult refills the
 * fields and clears the chosen type so it must be picked again.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import kotlinx.android.synthetic.main.activity_raise_request_main.*

class RaiseRequestMainActivity : AppCompatActivity() {

    // Stays 0 until a radio is chosen, and each radio sets it to 1; checkFieldsAndEnableNextButton
    // enables Next only when it is 1, and onActivityResult puts it back to 0.
    var selectIssueKey = 0
    // Chooses which screen btnNext opens: "ChassisNumber", "RaiseQuery", or anything else,
    // including "MobileNumber" and the initial empty string, which opens the mobile-number screen.
    var selectIssueValue = ""
    // Filled in by initialization and passed as the "roleName" extra to the language screen.
    var rolename = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raise_request_main)
        // initialization must run before onClicks so rolename and the text watchers are in place
        // before any listener can fire.
        initialization()
        onClicks()
    }

    private fun onClicks() {
        // Opens the language screen with the decrypted role name and a "login" screen marker.
        tvChangeLanguageWrongAct.setOnClickListener {
            val intent = Intent(this, ChangeLanguageUserActivity::class.java)
            intent.putExtra("roleName", rolename)
            intent.putExtra("scr", "login")
            startActivity(intent)
        }
        // Opens the PDF viewer with a fixed document address and the "ScreenAuth" flag set to
        // "yes".
        tvHowToSignupWrongCred.setOnClickListener {
            startActivity(
                Intent(this, PDFViewerActivity::class.java)
                    .putExtra(
                        "URL",
                        "https://files.example/In+app+sign+up+instructions.pdf"
                    )
                    .putExtra("ScreenAuth", "yes")
            )
        }
        // The three radios are kept mutually exclusive by hand: each click handler unchecks the
        // other two, since nothing else here does it. The chosen label gets colour #353844 and the
        // semi-bold font, and the other two get #747D92 and the regular font.
        rbChassy.setOnClickListener {
            if(rbChassy.isChecked)
            {
                selectIssueKey =1
                selectIssueValue ="ChassisNumber"
                rbMobile.isChecked =false
                rbQuery.isChecked =false
                // Re-evaluated after selectIssueKey becomes 1, so Next can turn on at once if the
                // fields are already valid.
                checkFieldsAndEnableNextButton(btnNext)
                checkFieldsAndEnableNextButton(btnNext)

                tv_chassyNo.setTextColor(Color.parseColor("#353844"))
                tv_mobNo.setTextColor(Color.parseColor("#747D92"))
                tv_query.setTextColor(Color.parseColor("#747D92"))
                tv_chassyNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf"))
                tv_mobNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
                tv_query.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
            }
        }
        rbMobile.setOnClickListener {

            if(rbMobile.isChecked)
            {
                rbChassy.isChecked = false
                rbQuery.isChecked = false
                selectIssueKey =1
                selectIssueValue ="MobileNumber"
                checkFieldsAndEnableNextButton(btnNext)

                tv_chassyNo.setTextColor(Color.parseColor("#747D92"))
                tv_mobNo.setTextColor(Color.parseColor("#353844"))
                tv_query.setTextColor(Color.parseColor("#747D92"))
                tv_chassyNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
                tv_mobNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf"))
                tv_query.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
            }

        }
        rbQuery.setOnClickListener {
            if(rbQuery.isChecked)
            {

                selectIssueKey =1
                selectIssueValue ="RaiseQuery"
                rbMobile.isChecked =false
                rbChassy.isChecked =false
                checkFieldsAndEnableNextButton(btnNext)
                tv_chassyNo.setTextColor(Color.parseColor("#747D92"))
                tv_mobNo.setTextColor(Color.parseColor("#747D92"))
                tv_query.setTextColor(Color.parseColor("#353844"))
                tv_chassyNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
                tv_mobNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
                tv_query.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_semi_bold.otf"))
            }

        }

        // Clearing through setText("") also fires the name watcher, so the check runs from there
        // as well; with an empty name the radios end up disabled either way.
        crossName.setOnClickListener {
            edName.setText("")
            edName.hint = resources.getString(R.string.enter_your_full_name)
            crossName.visibility = View.GONE
            checkFieldsAndEnableNextButton(btnNext)
            if(selectIssueKey == 1)
            {
                rbMobile.isEnabled =false
                rbChassy.isEnabled =false
                rbQuery.isEnabled =false
            }
        }
        // Runs on any delete-key event, down or up, and wipes the whole field instead of one
        // character. Returning false lets the EditText still handle the key.
        edName.setOnKeyListener { view, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_DEL){
            edName.setText("")
            edName.hint = resources.getString(R.string.enter_your_full_name)
            crossName.visibility = View.GONE
            checkFieldsAndEnableNextButton(btnNext)
            if(selectIssueKey == 1)
            {
                rbMobile.isEnabled =false
                rbChassy.isEnabled =false
                rbQuery.isEnabled =false
            }
        }
            false
        }
        // Same clearing pattern as the name field. The mobile field has no delete-key listener, so
        // only this button clears it all at once.
        crossMob.setOnClickListener {
            ed_mobile.setText("")
            ed_mobile.hint = resources.getString(R.string.enter_your_mobile_number)
            crossMob.visibility = View.GONE
            checkFieldsAndEnableNextButton(btnNext)
            if(selectIssueKey == 1)
            {
                rbMobile.isEnabled =false
                rbChassy.isEnabled =false
                rbQuery.isEnabled =false
            }
        }
        crossEmail.setOnClickListener {
            edemail.setText("")
            edemail.hint = resources.getString(R.string.enter_your_email_id)
            crossEmail.visibility = View.GONE
            checkFieldsAndEnableNextButton(btnNext)
            if(selectIssueKey == 1)
            {
                rbMobile.isEnabled =false
                rbChassy.isEnabled =false
                rbQuery.isEnabled =false
            }
        }
        // Same whole-field clear as the name key listener, also returning false so the key is not
        // consumed.
        edemail.setOnKeyListener { view, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_DEL){
            edemail.setText("")
            edemail.hint = resources.getString(R.string.enter_your_email_id)
            crossEmail.visibility = View.GONE
            checkFieldsAndEnableNextButton(btnNext)
            if(selectIssueKey == 1)
            {
                rbMobile.isEnabled =false
                rbChassy.isEnabled =false
                rbQuery.isEnabled =false
            }
        }
            false
        }
        // Next is only enabled when selectIssueKey is 1, so selectIssueValue has been set by a
        // radio by the time this runs. All three branches forward the current field text and use
        // request code 1, which onActivityResult checks.
        btnNext.setOnClickListener {
            when (selectIssueValue) {
                "ChassisNumber" -> {

                    val intent = Intent(this,RaiseRequestChassisNumberActivity::class.java)
                    intent.putExtra("name",edName.text.toString())
                    intent.putExtra("email",edemail.text.toString())
                    intent.putExtra("mobile",ed_mobile.text.toString())
                    startActivityForResult(intent,1)

                }
                "RaiseQuery" -> {

                    val intent = Intent(this,RaiseRequestQueryActivity::class.java)
                    intent.putExtra("name",edName.text.toString())
                    intent.putExtra("email",edemail.text.toString())
                    intent.putExtra("mobile",ed_mobile.text.toString())
                    startActivityForResult(intent,1)
                }
                else -> {

                    val intent = Intent(this,RaiseRequestMobileNoActivity::class.java)
                    intent.putExtra("name",edName.text.toString())
                    intent.putExtra("email",edemail.text.toString())
                    intent.putExtra("mobile",ed_mobile.text.toString())
                    startActivityForResult(intent,1)
                }
            }


        }
        // Uses the activity's normal back handling rather than finishing directly.
        llBack.setOnClickListener {
          onBackPressed()
        }
    }

    private fun initialization() {

        // Reads the stored "rolename" preference, defaulting to an empty string, and passes it
        // through CryptoAES.decrypt before keeping it.
        rolename = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils.getInstance(this).getString("rolename", "")
        )
        // If the package lookup throws NameNotFoundException, the stack trace is printed and
        // appversion keeps its layout text.
        try {
            // ---get the package info---
            val pi = packageManager.getPackageInfo(packageName, 0)
            val versionName = pi.versionName
            appversion.text   = getString(R.string.app_version) + ": " + versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Each watcher shows its clear button while the field has text and hides it when empty,
        // re-running the check either way. setText calls elsewhere also pass through here.
        edName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    checkFieldsAndEnableNextButton(btnNext)
                    crossName.visibility = View.VISIBLE
                } else {
                    crossName.visibility = View.GONE
                    checkFieldsAndEnableNextButton(btnNext)
                }
            }
        })
        edemail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    checkFieldsAndEnableNextButton(btnNext)
                    crossEmail.visibility = View.VISIBLE
                } else {
                    crossEmail.visibility = View.GONE
                    checkFieldsAndEnableNextButton(btnNext)
                }
            }
        })
        ed_mobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    checkFieldsAndEnableNextButton(btnNext)
                    crossMob.visibility = View.VISIBLE
                } else {
                    crossMob.visibility = View.GONE
                    checkFieldsAndEnableNextButton(btnNext)
                }
            }
        })

    }
    private fun checkFieldsAndEnableNextButton(btnNext: TextView) {
        val name = edName.text.toString().trim()
        val email = edemail.text.toString().trim()
        val phone = ed_mobile.text.toString().trim()

        if (name.isNotEmpty() && email.isNotEmpty() && phone.isNotEmpty()) {
            rbMobile.isEnabled = true
            rbChassy.isEnabled = true
            rbQuery.isEnabled = true
        }
        else {
            rbMobile.isEnabled = false
            rbChassy.isEnabled = false
            rbQuery.isEnabled = false
        }
        // When the fields are valid but no type is chosen, the radios are forced on and Next stays
        // dimmed, so the user is steered to pick a type.
        if (name.isNotEmpty() && isValidEmail(email) &&isValidMobile(phone)) {
            if(selectIssueKey == 1)
            {
                btnNext.isEnabled = true
                btnNext.alpha = 1.0f
                btnNext.setBackgroundResource(R.drawable.rect_red_bordered)
            }else{
                rbMobile.isEnabled = true
                rbChassy.isEnabled = true
                rbQuery.isEnabled = true
                btnNext.isEnabled = false
                btnNext.alpha = 0.4f
                btnNext.setBackgroundResource(R.drawable.rect_red_bordered)
            }

        } else {
            btnNext.isEnabled = false
            btnNext.alpha = 0.4f
            btnNext.setBackgroundResource(R.drawable.rect_red_bordered)
        }

    }
    private fun isValidEmail(email: String): Boolean {
        // Uses the platform's EMAIL_ADDRESS pattern, which must match the whole trimmed string.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isValidMobile(mobile: String): Boolean {
        // Only the length is compared, so any 10-character trimmed string passes, e.g.
        // "9876543210".
        return mobile.isNotEmpty() && mobile.length == 10
    }
    // resultCode is not inspected, so any return that carries data refills the form.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            if (data != null) {
                // A missing extra becomes the text "null" through string interpolation rather than
                // an empty field.
                val name = "${data.getStringExtra("name")}"
                val email = "${data.getStringExtra("email")}"
                val mobile = "${data.getStringExtra("mobile")}"

                // Each setText fires its watcher while selectIssueKey may still be 1, which can
                // briefly enable Next. Resetting the key to 0 and re-running the check afterwards
                // leaves Next disabled until a type is picked again.
                edName.setText(name)
                edemail.setText(email)
                ed_mobile.setText(mobile)
                selectIssueKey =0
                checkFieldsAndEnableNextButton(btnNext)
                // Unchecking every radio and resetting all three labels to the unselected colour
                // and regular font matches the cleared selectIssueKey.
                rbChassy.isChecked = false
                rbQuery.isChecked = false
                rbMobile.isChecked = false
                tv_chassyNo.setTextColor(Color.parseColor("#747D92"))
                tv_mobNo.setTextColor(Color.parseColor("#747D92"))
                tv_query.setTextColor(Color.parseColor("#747D92"))
                tv_chassyNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
                tv_mobNo.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
                tv_query.setTypeface(Typeface.createFromAsset(assets, "fonts/montserrat_regular.otf"))
            }}}
}
