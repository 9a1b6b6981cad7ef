/*
 * Shows the saved mobile number, decrypted from preferences, and lets the user enter a new one
 * before moving on to ValidateActivitySecond. Submit encrypts the typed number and writes it under
 * MyConstants.CUSTMOB, which the next screen reads back. Skip moves on and leaves the saved value
 * as it was. The signup and help links open their screens, and only the signup link closes this
 * one.
 */
package `in`.here.volvo.android.validatelogin

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.newloginchanges.HelpActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class ValidateActivityFirst : BaseLocaleActivity() {
    var secretkey = "YOUR_SECRET_KEY"
    private var mPref: SharedPreferenceUtils? = null
    /**
     * mPref must be set before iniT and initControl run, since both dereference it with !!. The
     * layout must be set before any findViewById lookup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_first)
        mPref = SharedPreferenceUtils.getInstance(this@ValidateActivityFirst)
        iniT()
        initControl()
    }

    private fun iniT() {
        // The preference holds the encrypted number, so it is decrypted only when present; an
        // absent or empty entry shows "-" instead.
        if(!mPref!!.getString(MyConstants.CUSTMOB, "").isNullOrEmpty()){
            findViewById<AppCompatTextView>(R.id.tvMob).setText(CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTMOB, "")))
        }else{
            findViewById<AppCompatTextView>(R.id.tvMob).setText("-")
        }
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags adds the underline and keeps whatever
        // paint flags the view already had.
        findViewById<AppCompatTextView>(R.id.tvNew_helpvali).setPaintFlags(findViewById<AppCompatTextView>(R.id.tvNew_helpvali).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatTextView>(R.id.tv_new_sinupvali).setPaintFlags(findViewById<AppCompatTextView>(R.id.tv_new_sinupvali).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatEditText>(R.id.ed_mobile).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                // Submit is only enabled while a mobile number is entered
                if (arg0.toString().length > 0) {
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmitt).setEnabled(true)
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmitt).setBackgroundResource(R.drawable.rectred)
                } else {
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmitt).setEnabled(false)
                    findViewById<AppCompatTextView>(R.id.btnEicherSubmitt).setBackgroundResource(R.drawable.rectfaded)
                }

            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int,
                                           arg3: Int) {
            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int,
                                       arg3: Int) {
            }
        })
    }

    private fun initControl() {
        findViewById<AppCompatTextView>(R.id.btnEicherSkip).setOnClickListener {
            startActivity(Intent(this@ValidateActivityFirst, ValidateActivitySecond::class.java))
        }
        findViewById<AppCompatTextView>(R.id.btnEicherSubmitt).setOnClickListener {
            val mob = findViewById<AppCompatEditText>(R.id.ed_mobile).getText().toString()
            // The text is stored as typed, with no format check beyond the non-empty check that
            // enables the button, and it replaces any number saved before.
            mPref!!.putString(MyConstants.CUSTMOB, CryptoAES.encrypt(mob))
            startActivity(Intent(this@ValidateActivityFirst, ValidateActivitySecond::class.java))
        }
        findViewById<AppCompatTextView>(R.id.tv_new_sinupvali).setOnClickListener {
            val intent = Intent(this@ValidateActivityFirst, SignupActivity::class.java)
            startActivity(intent)
            // Finishing removes this screen from the back stack after signup opens. The help link
            // below leaves it in place, so back from help returns here.
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tvNew_helpvali).setOnClickListener {
            val intent = Intent(this@ValidateActivityFirst, HelpActivity::class.java)
            startActivity(intent)
        }
    }
}
