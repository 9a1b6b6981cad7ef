/*
 * Runs the 20-second lockout shown after a wrong OTP. Each one-second tick disables the resend
 * text and shows the server's message followed by a red countdown. When the countdown finishes,
 * the error icon is hidden, the text is re-enabled and the red "Resend" prompt is restored.
 * ValidateOtpCallback creates and starts the timer and keeps it in the fragment's countDownTimer
 * so it can be cancelled.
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

/**
 * remainingCount is the server message from the 409 response, placed in front of the countdown
 * text without any change.
 */
class ValidateOtpCountDownTimer(
    private val dialog: Dialog,
    private val remainingCount: String,
    private val fragment: UpdateMobileFragment
) : CountDownTimer(20000, 1000) {

    override fun onTick(l: Long) {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = false
        // For example, l = 19990 gives 19, and l = 4200 gives "4", which becomes "04".
        var timer: String = (l / 1000).toString() + ""
        if (timer.length == 1) {
            timer = "0$timer"
        }

        // A message M produces "M .Please try again in 00:04 Sec".
        val tempTime =
            "$remainingCount .Please try again in 00:$timer Sec"
        val spannable = SpannableString(tempTime) as Spannable
        // The red span runs from the countdown "00:" to the end, whatever remainingCount's length.
        spannable.setSpan(
            ForegroundColorSpan(fragment.resources.getColor(R.color.redd)),
            tempTime.lastIndexOf("00:"),
            tempTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = spannable

    }

    /**
     * This mirrors ResendOtpCountDownTimer's finish step. The span 25 to 31 covers "Resend" after
     * the 25-character prefix.
     */
    override fun onFinish() {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility = View.GONE
        val resendPrompt: Spannable =
            SpannableString("Didn’t receive the code? Resend")
        resendPrompt.setSpan(
            ForegroundColorSpan(fragment.resources.getColor(R.color.redd)),
            25,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = resendPrompt

    }

}
