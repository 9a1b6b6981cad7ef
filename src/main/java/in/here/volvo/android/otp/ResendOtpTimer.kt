/*
 * Counts down 20 seconds in one-second steps on the OTP screen. It keeps the resend control
 * disabled and invisible while the "time in" label counts down, then empties the label and makes
 * the control usable again.
 */
package `in`.here.volvo.android.otp

import android.os.CountDownTimer
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R

internal class ResendOtpTimer(private val activity: OTPActivity) :
    CountDownTimer(20000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).isEnabled = false
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).visibility =
            View.INVISIBLE
        var seconds = (millisUntilFinished / 1000).toString()
        // Whole seconds are floored and zero-padded: 4999 ms gives 4, shown as 04, and 12000 ms
        // stays 12.
        if (seconds.length == 1) seconds = "0$seconds"
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otpText).text =
            activity.getString(R.string.text_resend_otp_time_in).plus(
                seconds
            )
    }

    override fun onFinish() {
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).isEnabled = true
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).visibility =
            View.VISIBLE
    }

}
