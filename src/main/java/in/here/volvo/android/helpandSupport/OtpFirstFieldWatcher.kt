/*
 * Moves focus from the first OTP box to the second once the first holds exactly one character, so
 * digits can be typed without tapping each box.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpFirstFieldWatcher(private val dialog: Dialog) :
    TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The length is read from the dialog's box rather than from s. A length of 2, as from a
        // paste, leaves focus where it is.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text!!.length
            == 1
        ) {
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int, count: Int, after: Int
    ) {
    }
}
