/*
 * Runs a 20-second countdown that blocks OTP resend and then offers it again in the dialog. Each
 * tick disables text_resend_otpTextRemove, shows img_error_wrongotp and writes the remaining
 * seconds. onFinish hides the image, enables the text and shows the resend prompt. The fragment is
 * used only for its resources, to get the red colour.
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

/**
 * 20000 ms total with a tick every 1000 ms.
 */
class ResendOtpTimer(private val dialog: Dialog, private val fragment: RemoveVehicleUpdatedFragment):CountDownTimer(20000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = false
        // Whole seconds are padded to two digits, so 7400 ms gives "7", then "07", and the text
        // reads "Please try again in 00:07 Sec".
        var sec = (millisUntilFinished / 1000).toString()
        if (sec.length == 1) {
            sec = "0$sec"
        }
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility = View.VISIBLE
        val text = "Please try again in 00:" + sec + " Sec"
        val ss = SpannableString(text)
        val fcs = ForegroundColorSpan(fragment.resources.getColor(R.color.redd))
        // Index 20 is just past "Please try again in ", so only "00:SS Sec" turns red.
        ss.setSpan(fcs, 20, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = ss

    }

    override fun onFinish() {
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled = true

        val text = "Didn’t receive the code? Resend"
        val ss = SpannableString(text)
        val fcs = ForegroundColorSpan(fragment.resources.getColor(R.color.redd))
        // Characters 25 to 31 cover the word "Resend" exactly, so only it is red.
        ss.setSpan(fcs, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text=ss

    }

}
