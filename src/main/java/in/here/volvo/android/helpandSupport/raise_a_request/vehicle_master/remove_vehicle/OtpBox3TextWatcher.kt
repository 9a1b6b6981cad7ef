/*
 * Moves focus around the third OTP box: one character sends it forward to the fourth box and an
 * empty box sends it back to the second, so deleting walks the cursor back through the boxes.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

/**
 * Watches the third OTP box and mirrors its text into fragment.otpDigit3.
 */
class OtpBox3TextWatcher(    private var dialog: Dialog,
                             private val fragment: RemoveVehicleUpdatedFragment):TextWatcher {

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text!!.length ==1){
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()

        }

        // The two length checks exclude each other, so a change moves focus at most once, and text
        // longer than one character moves it nowhere.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text!!.length ==0){
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()

        }

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {
        fragment.otpDigit3=editable.toString()

    }
}
