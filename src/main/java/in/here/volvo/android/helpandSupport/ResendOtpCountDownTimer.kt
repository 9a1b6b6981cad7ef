/*
 * Runs a 20-second countdown inside the OTP dialog. During the countdown the resend text is
 * disabled and the error icon is shown. Each one-second tick rewrites the text as a "try again"
 * message with the time in red. When the countdown finishes, the icon is hidden, the text is
 * re-enabled and the red "Resend" prompt is shown.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R

class ResendOtpCountDownTimer(private val dialog: Dialog, private val fragment: UpdateMobileFragment):
    CountDownTimer(20000, 1000) {
    override fun onTick(l: Long) {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = false
        // The remaining milliseconds are truncated to whole seconds and padded to two digits. For
        // example, l = 7400 gives "7", which becomes "07" and displays as 00:07.
        var timer: String = (l / 1000).toString() + ""
        if (timer.length == 1) {
            timer = "0$timer"
        }

        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility = View.VISIBLE

        val tempTime =
            "Please try again in 00:$timer Sec"
        val spannable = SpannableString(tempTime) as Spannable
        // Index 20 is just past "Please try again in ", so the red span covers "00:SS Sec" through
        // to the end.
        spannable.setSpan(
            ForegroundColorSpan(fragment.resources.getColor(R.color.redd)),
            20,
            tempTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = spannable

    }

    override fun onFinish() {
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true
        val resendPrompt: Spannable =
            SpannableString("Didn’t receive the code? Resend")
        // The prefix "Didn’t receive the code? " is 25 characters long, so the span 25 to 31
        // colours exactly "Resend".
        resendPrompt.setSpan(
            ForegroundColorSpan(fragment.resources.getColor(R.color.redd)),
            25,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = resendPrompt
    }
}
