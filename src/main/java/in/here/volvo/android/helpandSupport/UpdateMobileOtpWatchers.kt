/*
 * Wires the mobile-change OTP dialog's four digit boxes. Focus moves between boxes through the
 * add-vehicle watchers, used here under local names. A separate validate watcher checks all four
 * boxes after every edit. The four numbered SendOtpDigitWatcher classes differ only in name, so
 * each box can be given its own instance.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.OtpFirstFieldWatcher
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.OtpFourthFieldWatcher
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.OtpSecondFieldWatcher
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.OtpThirdFieldWatcher

// The mobile-change OTP dialog moves the focus between its boxes like the add-vehicle one.
typealias OtpDigitWatcher1 = OtpFirstFieldWatcher
typealias OtpDigitWatcher2 = OtpSecondFieldWatcher
typealias OtpDigitWatcher3 = OtpThirdFieldWatcher
typealias OtpDigitWatcher4 = OtpFourthFieldWatcher

/**
 * Enables Validate once all four OTP boxes hold a digit. After all attempts have failed the button
 * stays as it is, since it then closes the dialog instead.
 */
open class SendOtpDigitWatcher(private val dialog: Dialog, private val fragment: UpdateMobileFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Every box is checked, not just the edited one, so clearing any box after all four were
        // filled disables the button again. A box holding only spaces counts as empty.
        val filled = listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4).all {
            dialog.findViewById<AppCompatEditText>(it).text.toString().trim().isNotEmpty()
        }
        val validate = dialog.findViewById<AppCompatButton>(R.id.tvValidate)
        if (filled) {
            validate.isEnabled = true
            validate.setBackgroundResource(R.drawable.rectdashboard)
        } else if (!fragment.isAllAtemptFails) {
            validate.isEnabled = false
            validate.setBackgroundResource(R.drawable.rectdashboardblr)
        }
    }
}

/**
 * The four subclasses add nothing to SendOtpDigitWatcher.
 */
class SendOtpDigitWatcher1(dialog: Dialog, fragment: UpdateMobileFragment) : SendOtpDigitWatcher(dialog, fragment)
class SendOtpDigitWatcher2(dialog: Dialog, fragment: UpdateMobileFragment) : SendOtpDigitWatcher(dialog, fragment)
class SendOtpDigitWatcher3(dialog: Dialog, fragment: UpdateMobileFragment) : SendOtpDigitWatcher(dialog, fragment)
class SendOtpDigitWatcher4(dialog: Dialog, fragment: UpdateMobileFragment) : SendOtpDigitWatcher(dialog, fragment)
