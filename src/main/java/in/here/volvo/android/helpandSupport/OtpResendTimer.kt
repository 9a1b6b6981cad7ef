/*
 * Runs while the mobile-change OTP dialog waits after a resend. Each tick rewrites the resend
 * label with the seconds left, and the finish restores the prompt and hides the wrong-OTP icon.
 * Every call looks its views up through the dialog, so the timer must only run while that dialog's
 * content view is set. The colour comes from the fragment's resources.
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
 * 20-second wait after an OTP resend on the mobile-change dialog; the resend link is disabled
 * until it ends.
 */
class OtpResendTimer(private val dialog: Dialog, private val fragment: UpdateMobileFragment) : CountDownTimer(20000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = false
        // Whole seconds left, padded to two digits: 9500 ms gives 9, then "09", so the label reads
        // 00:09.
        var sec = (millisUntilFinished / 1000).toString()
        if (sec.length == 1) {
            sec = "0$sec"
        }
        val text = "Please try again in 00:$sec Sec"
        val ss = SpannableString(text)
        // Index 20 is just past the 20-character prefix "Please try again in ", so the time and
        // "Sec" are coloured.
        ss.setSpan(ForegroundColorSpan(fragment.resources.getColor(R.color.redd)), 20, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = ss
    }

    override fun onFinish() {
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true
        val text = "Didn’t receive the code? Resend"
        val ss = SpannableString(text)
        // Characters 25 to 31 are the word Resend at the end of the 31-character prompt.
        ss.setSpan(ForegroundColorSpan(fragment.resources.getColor(R.color.redd)), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = ss
    }
}
