/*
 * Moves focus around the second OTP box as its length changes: one character sends focus on to the
 * third box and an empty box sends it back to the first, so typing steps forward and deleting
 * steps backward.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

/**
 * Watches the second OTP box and mirrors its text into fragment.otpDigit2.
 */
class OtpBox2TextWatcher(    private var dialog: Dialog,
                             private val fragment: RemoveVehicleUpdatedFragment):TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
      if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text!!.length ==1){
          dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()

        }

        // Length 0 means the digit was just deleted; text longer than one character matches
        // neither check and moves focus nowhere.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text!!.length ==0){
           dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()

        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Writes the raw text, so clearing the box leaves otpDigit2 empty rather than holding the
        // old digit.
        fragment.otpDigit2=editable.toString()

    }
}
