/*
 * Counts down 20 seconds in one-second steps on an OTPActivityEicherLive screen. While it runs,
 * the resend view is hidden and disabled and the remaining seconds are shown. When time runs out,
 * the resend view is restored.
 */
package `in`.here.volvo.android.newloginchanges

import android.os.CountDownTimer
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R

class ResendOtpTimer(_activity: OTPActivityEicherLive) :
    CountDownTimer(20000, 1000) {

    private val activity: OTPActivityEicherLive = _activity


    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).isEnabled = false
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).visibility = View.INVISIBLE
        // Whole seconds, rounded down and padded to two digits: 8500 ms gives 08, and 15000 ms
        // gives 15.
        var second: String = (millisUntilFinished / 1000).toString()
        if (second.length == 1)
            second = "0$second"
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = activity.getString(
            R.string.text_resend_otp_time_in)+second
    }

    /**
     * Clears the countdown text and makes the resend view visible and clickable again.
     */
    override fun onFinish() {
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).isEnabled = true
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
        activity.findViewById<AppCompatTextView>(R.id.text_resend_otp).visibility = View.VISIBLE
    }

}
