/*
 * Moves focus from the second OTP box forward to the third when it gains one digit and back to the
 * first when it is cleared, so a user can type or delete across the four boxes without tapping
 * each one.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import `in`.here.volvo.android.R

class OtpSecondFieldWatcher(private val dailog: Dialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((dailog.findViewById<View?>(R.id.ed_otp2) as AppCompatEditText).getText()!!.length == 1) {
            (dailog.findViewById<View?>(R.id.ed_otp3) as AppCompatEditText).requestFocus()
        }
        // The two checks cannot both hold, since the length cannot be 1 and 0 at once; a length
        // above 1 matches neither and leaves focus in place.
        if ((dailog.findViewById<View?>(R.id.ed_otp2) as AppCompatEditText).getText()!!.length == 0) {
            (dailog.findViewById<View?>(R.id.ed_otp1) as AppCompatEditText).requestFocus()
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
