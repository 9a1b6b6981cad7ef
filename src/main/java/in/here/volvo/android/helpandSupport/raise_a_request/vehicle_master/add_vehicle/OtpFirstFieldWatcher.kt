/*
 * Moves focus from the first OTP box to the second once the first holds exactly one character,
 * reading the box through the dialog instead of the callback arguments.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import `in`.here.volvo.android.R

class OtpFirstFieldWatcher(private val dailog: Dialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The length comes from ed_otp1 itself rather than s, so this only works when attached to
        // that box, and the !! throws if getText returns null.
        if ((dailog.findViewById<View?>(R.id.ed_otp1) as AppCompatEditText).getText()!!.length == 1) {
            (dailog.findViewById<View?>(R.id.ed_otp2) as AppCompatEditText).requestFocus()
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
