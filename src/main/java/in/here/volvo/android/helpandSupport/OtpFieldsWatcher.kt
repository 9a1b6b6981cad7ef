/*
 * Enables the validate button in the OTP dialog only when the edited box and boxes 2, 3 and 4 all
 * hold text. It keeps no state of its own: on every change it looks the other boxes up in the
 * dialog by id. Any failed check disables the button and switches it to the blurred background.
 * The exception is when the fragment's isAllAtemptFails is set, in which case the button is left
 * as ValidateOtpCallback configured it.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpFieldsWatcher(
    private val dialog: Dialog,
    private val fragment: UpdateMobileFragment
) :
    TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int, count: Int, after: Int
    ) {
    }

    /**
     * Only the changed text s is tested for the current box, and it is not trimmed, so a lone
     * space counts as filled here. Boxes 2 to 4 are trimmed, so a space alone in any of them keeps
     * the button disabled.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.toString().isNotEmpty()) {

            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2)
                    .text
                    .toString().trim().isNotEmpty()
            ) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3)
                        .text
                        .toString().trim().isNotEmpty()
                ) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4)
                            .text
                            .toString().trim().isNotEmpty()
                    ) {
                        // Reached only when all four checks pass. The button is then enabled and
                        // given the solid background.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .setBackgroundResource(R.drawable.rectdashboard)
                    } else {

                        // After the final failed attempt the button acts as an "OK" button, so
                        // this guard keeps typing from disabling it again.
                        if (!fragment.isAllAtemptFails) {
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled =
                                false
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                                .setBackgroundResource(R.drawable.rectdashboardblr)
                        }
                    }
                } else {

                    // Box 3 is blank, so the button is disabled unless all attempts have already
                    // failed.
                    if (!fragment.isAllAtemptFails) {
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .setBackgroundResource(R.drawable.rectdashboardblr)
                    }
                }
            } else {

                // Box 2 is blank; this is handled the same way as the other incomplete cases.
                if (!fragment.isAllAtemptFails) {
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                        .setBackgroundResource(R.drawable.rectdashboardblr)
                }
            }
        } else {

            // The edited box itself became empty, for example after a backspace.
            if (!fragment.isAllAtemptFails) {
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                    .setBackgroundResource(R.drawable.rectdashboardblr)
            }
        }
    }

}
