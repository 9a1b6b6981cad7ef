/*
 * Counts down 20 seconds in one-second ticks inside the OTP dialog. While it runs, it keeps the
 * resend text disabled and shows the seconds left after the given message. When time runs out, it
 * re-enables the text with a resend prompt and hides the wrong-OTP icon. ValidateOtpCallback
 * starts it after a wrong OTP and stores it in the fragment's countDownTimer, so a later response
 * can cancel it.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R

class ResendOtpCountDownTimer(
    private val dailog: Dialog,
    private val remainingCount: String,
    private val fragment: AddVehicleFragment
) : CountDownTimer(20000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        (dailog.findViewById<View?>(R.id.text_resend_otpTextRemove) as AppCompatTextView).setEnabled(
            false
        )
        // Integer division drops the fraction: 19,400 ms left gives 19, and 4,900 gives 4, which
        // the next line pads to 04.
        val um: String = (millisUntilFinished / 1000).toString()

        val counter = if (um.length == 1) ("0$um") else um
        // With message M and 7 seconds left, this reads "M. Please try again in 00:07 Sec"; the
        // fixed "00:" prefix assumes fewer than 60 seconds, which the 20-second total keeps.
        val label = ("$remainingCount. Please try again in 00:$counter Sec")
        val pwdString = label
        // The red span runs from the countdown "00:" to the end, whatever remainingCount's length.
        val spannable: Spannable = SpannableString(pwdString)
        // add color span
        spannable.setSpan(
            ForegroundColorSpan(fragment.getResources().getColor(R.color.redd)),
            label.lastIndexOf("00:"),
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (dailog.findViewById<View?>(R.id.text_resend_otpTextRemove) as AppCompatTextView).setText(
            spannable
        )
    }

    /**
     * Re-enables the resend text after the full 20 seconds unless cancel was called first, which
     * ValidateOtpCallback does before starting a new timer or locking the dialog.
     */
    override fun onFinish() {
        (dailog.findViewById<View?>(R.id.img_error_wrongotp) as ImageView).visibility = View.GONE
        (dailog.findViewById<View?>(R.id.text_resend_otpTextRemove) as AppCompatTextView).setEnabled(
            true
        )
        // Offsets 25 to 31 cover the final word "Resend" in this 31-character string, so any
        // change to the wording means recomputing them.
        val pwdString = "Didn’t receive the code? Resend"
        val spannable: Spannable = SpannableString(pwdString)
        // add color span
        spannable.setSpan(
            ForegroundColorSpan(fragment.getResources().getColor(R.color.redd)),
            25,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (dailog.findViewById<View?>(R.id.text_resend_otpTextRemove) as AppCompatTextView).setText(
            spannable
        )
    }
}
