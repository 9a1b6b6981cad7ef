/*
 * Returns focus from the fourth OTP box to the third when the fourth becomes empty, so repeated
 * backspaces walk back through the boxes. Filling the fourth box causes no focus change.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpFourthFieldWatcher(private val dialog: Dialog) :
    TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text!!.length
            == 1
        ) {
        }

        // onTextChanged runs after the edit has been applied, so a length of 0 means the last
        // character was just deleted.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text!!.length
            == 0
        ) {
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp3)
                .requestFocus()

        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int, count: Int, after: Int
    ) {
    }
}
