/*
 * Moves focus from the first OTP box to the second once the first holds one character, and copies
 * that box's text into the fragment's otpDigit1 so the fragment holds the first digit.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpBox1TextWatcher (   private var dialog: Dialog,
                              private val fragment: RemoveVehicleUpdatedFragment):TextWatcher{


    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        // Reads the box from the dialog instead of using charSequence; the !! throws if its text
        // is null, and a length other than 1 leaves focus where it is.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text!!.length ==1){
            dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()

        }

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Runs after every edit, including deletes, so otpDigit1 becomes empty when the box is cleared.
        fragment.otpDigit1=editable.toString()

    }

}
