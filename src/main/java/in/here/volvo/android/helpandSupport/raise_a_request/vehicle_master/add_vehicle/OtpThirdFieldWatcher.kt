/*
 * Moves focus from the third OTP box to the fourth on one digit and back to the second when
 * emptied, the middle link in the chain the other three watchers form over ed_otp1 to ed_otp4.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import `in`.here.volvo.android.R

class OtpThirdFieldWatcher(private val dailog: Dialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Each change rereads the box by id, so the Dialog must already hold ed_otp2, ed_otp3 and
        // ed_otp4 as AppCompatEditText or the cast fails.
        if ((dailog.findViewById<View?>(R.id.ed_otp3) as AppCompatEditText).getText()!!.length == 1) {
            (dailog.findViewById<View?>(R.id.ed_otp4) as AppCompatEditText).requestFocus()
        }
        if ((dailog.findViewById<View?>(R.id.ed_otp3) as AppCompatEditText).getText()!!.length == 0) {
            (dailog.findViewById<View?>(R.id.ed_otp2) as AppCompatEditText).requestFocus()
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
