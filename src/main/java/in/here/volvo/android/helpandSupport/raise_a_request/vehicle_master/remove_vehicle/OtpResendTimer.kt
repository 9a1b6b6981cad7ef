/*
 * Runs a 20-second countdown that ticks once a second. On each tick it keeps the resend text view
 * disabled and shows the server's OTP message with the wait time left. When the countdown ends it
 * re-enables that view, sets a resend prompt and hides the wrong-OTP error icon. The fragment
 * supplies the red colour resource, and the response supplies the message.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes

import retrofit2.Response

class OtpResendTimer  (
    private val dialog: Dialog,
    private val response: Response<RemoveVehicleOtpRes>,
    private val fragment: RemoveVehicleUpdatedFragment):CountDownTimer(20000, 1000){

    override fun onTick(millisUntilFinished: Long) {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = false
        // Integer division truncates, so 8500 ms left gives 8, which the next line pads to "08".
        val text = (millisUntilFinished / 1000).toString()
        // pad single-digit seconds with a leading zero
        val finalTime = if (text.length == 1) "0$text" else text
        // The body must be non-null or the !! throws; with message "M" and 8 seconds left this
        // reads "M .Please try again in 00:08 Sec".
        val string = response.body()!!.message + " .Please try again in 00:" + finalTime + " Sec"
        val spannableString = SpannableString(string)
        // The red span runs from the countdown "00:" to the end, wherever the message ends.
        val indexRedStart = string.lastIndexOf("00:")
        val indexRedEnd = string.length
        val foregroundColorSpan = ForegroundColorSpan(fragment.resources.getColor(R.color.redd))
        spannableString.setSpan(
            foregroundColorSpan,
            indexRedStart,
            indexRedEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = spannableString
    }

    override fun onFinish() {
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility =View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true
        val spannableString = SpannableString("Didn’t receive the code? Resend")
        // Offsets 25 to 31 cover the word "Resend" at the end of the 31-character prompt, so any
        // change to the wording means counting them again.
        val indexRedStart = 25
        val indexRedEnd = 31
        val foregroundColorSpan = ForegroundColorSpan(fragment.resources.getColor(R.color.redd))
        spannableString.setSpan(
            foregroundColorSpan,
            indexRedStart,
            indexRedEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = spannableString
    }
}
