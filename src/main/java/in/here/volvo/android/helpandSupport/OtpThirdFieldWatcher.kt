/*
 * Moves focus forward from the third OTP box to the fourth when it gets one character, and back to
 * the second when it is emptied. The same pattern runs in the second box's watcher, giving forward
 * and backward navigation across all four boxes.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpThirdFieldWatcher(private val dialog: Dialog) :
    TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text!!.length
            == 1
        ) {
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp4)
                .requestFocus()
        }

        // An empty third box sends focus to box 2, where that box's own watcher takes over further
        // deletions.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text!!.length
            == 0
        ) {
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp2)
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
