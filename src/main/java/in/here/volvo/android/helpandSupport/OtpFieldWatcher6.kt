/*
 * Keeps the dialog's tvValidate button in step with a code typed across several boxes. After each
 * edit of the watched field, it enables the button only when that field and ed_otp1, ed_otp2 and
 * ed_otp3 all hold text, and otherwise disables it. Every path that disables the button first
 * reads the fragment's isAllAtemptFails flag.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import `in`.here.volvo.android.R

class OtpFieldWatcher6(
    private val dialog: Dialog,
    private val fragment: UpdateMobileFragment
) : TextWatcher {
    /**
     * The new text s is checked without trimming, so a single space counts as filled, but the
     * other boxes are trimmed first. For example, an empty s goes straight to the outer else
     * branch and disables the button, whatever the other boxes hold. The views are looked up
     * through dialog.findViewById on every call.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.toString().isNotEmpty()) {
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text.toString().trim().isNotEmpty()) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().isNotEmpty()) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text.toString().trim().isNotEmpty()) {
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)
                    } else {
                        // While isAllAtemptFails is true, the button keeps its current enabled
                        // state and background. The enabling branch above does not read the flag,
                        // so it can still switch the button on.
                        if (!fragment.isAllAtemptFails) {
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(
                                R.drawable.rectdashboardblr)
                        }
                    }
                } else {
                    if (!fragment.isAllAtemptFails) {
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(
                            R.drawable.rectdashboardblr)
                    }
                }
            } else {
                if (!fragment.isAllAtemptFails) {
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                }

            }
        } else {
            if (!fragment.isAllAtemptFails) {
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
            }
        }

    }

    /**
     * This and onTextChanged stay empty because only the settled text matters here.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
