/*
 * Runs a 20-second countdown ticking each second, and start() must be called before anything
 * shows. While it runs, the resend link text_resend_otpTextRemove stays disabled and shows a wait
 * message beside the error icon. When it ends, the icon is hidden and the link is enabled again
 * with a resend prompt.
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

class ResendOtpTimer(private val dialog: Dialog, private val addVehicleFragment: AddVehicleFragment) : CountDownTimer(20000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled=false
        // Whole seconds left, padded to two digits: 8500 ms gives 8, which becomes 08.
        var l=(millisUntilFinished/1000).toString()
        if(l.length==1)
        {
            l="0$l"
        }
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility=View.VISIBLE
        val str = "Please try again in 00:$l Sec"
        val wordToSpan: Spannable = SpannableString(str)
        // Index 20 falls just after "Please try again in ", so the colour covers the time and
        // "Sec", for example "00:08 Sec".
        wordToSpan.setSpan(
            ForegroundColorSpan(addVehicleFragment.resources.getColor(R.color.redd)),
            20,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text=wordToSpan
    }

    override fun onFinish() {
        dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility=View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled=true
        val str = "Didn’t receive the code? Resend"
        val wordToSpan: Spannable = SpannableString(str)
        // Index 25 is where "Resend" starts, so only that word is coloured.
        wordToSpan.setSpan(
                ForegroundColorSpan(addVehicleFragment.resources.getColor(R.color.redd)),
                25,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text=wordToSpan
    }
}
