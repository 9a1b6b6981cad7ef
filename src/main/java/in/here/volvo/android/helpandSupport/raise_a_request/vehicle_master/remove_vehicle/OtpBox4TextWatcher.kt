/*
 * Reacts to the last OTP box only when it becomes empty, returning focus to the third box. It
 * passes no digit to any fragment, and filling the box moves focus nowhere.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class OtpBox4TextWatcher(    private var dialog: Dialog):TextWatcher {

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text!!.length ==1){

        }

        // The text is read back from the dialog, and the !! throws if it is null.
        if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text!!.length ==0){

            dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()

        }

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {

    }
}
