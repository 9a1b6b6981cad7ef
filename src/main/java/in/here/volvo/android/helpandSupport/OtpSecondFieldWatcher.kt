/*
 * Moves focus forward from the second OTP box to the third when it gets one character, and back to
 * the first when it is emptied. These two outcomes make it the middle link in the chain of focus
 * watchers.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpSecondFieldWatcher(private val dialog: Dialog) :
    TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The two checks exclude each other, since the length cannot be both 1 and 0, so at most
        // one focus change happens per edit.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text!!.length
            == 1
        ) {
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
        }

        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text!!.length
            == 0
        ) {
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp1)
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
