/*
 * Keeps the dialog's tvValidate button enabled only while the OTP fields hold text, and disabled
 * otherwise. On every edit of a watched field, afterTextChanged re-reads ed_otp1, ed_otp2 and
 * ed_otp3 from the dialog and sets the button's enabled state and background together. The dialog
 * must already hold these views when text changes, because they are looked up on each call rather
 * than cached.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpTextWatcher(private  val dialog: Dialog): TextWatcher{
    override fun afterTextChanged(s: Editable) {
        // The edited text is tested without trimming, but each field below is trimmed, so a field
        // holding only spaces counts as empty. For example, fields "1", " " and "3" fail at
        // ed_otp2 and leave the button disabled with the rectdashboardblr background.
        if (s.toString().isNotEmpty()) {
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text.toString().trim().length > 0) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().length > 0) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text.toString().trim().length > 0) {
                        // Only here do all checks pass, so this is the single path that enables
                        // the button and gives it the rectdashboard background.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)
                    } else {
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                    }
                } else {
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                }
            } else {
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
            }
        } else {
            dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
            dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
        }
    }

    /**
     * TextWatcher requires these two callbacks, but nothing is checked before or during an edit,
     * only after it.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
