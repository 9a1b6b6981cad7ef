/*
 * Updates the tvValidate button after every edit to the watched OTP box. It turns the button on
 * only when s and the boxes ed_otp1, ed_otp2 and ed_otp4 each contain text. In every other case it
 * turns the button off with the rectdashboardblr background, unless
 * addVehicleFragment.isAllatemptFail() returns true, which leaves the button exactly as it was.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

/**
 * Reads the boxes fresh from the dialog on every call rather than caching them; the fragment is
 * used only for isAllatemptFail().
 */
class OtpWatcherWithoutOtp3(private val dialog: Dialog, private val addVehicleFragment: AddVehicleFragment) : TextWatcher {
    /**
     * This and onTextChanged do nothing; the decision waits for the completed edit.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Checks s, then ed_otp1, ed_otp2 and ed_otp4; the first blank value decides the outcome.
     */
    override fun afterTextChanged(s: Editable) {
        // Plain length test with no trim, so whitespace in s counts as a digit, while whitespace
        // alone in the other boxes does not.
        if (s.toString().length > 0) {
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text.toString().trim().length > 0) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().length > 0) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString().trim().length > 0) {
                        // Every box has text, for example 5, 0, 7 and 1; the button is enabled
                        // with the rectdashboard background.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)
                    } else {
                        // If this is true nothing is changed, so a button state set elsewhere
                        // survives this edit.
                        if(addVehicleFragment.isAllatemptFail())
                        {

                        }
                        else
                        {
                            // Flag and background change as a pair, keeping the disabled look tied
                            // to the disabled state.
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                            dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                        }
                    }
                } else {
                    if(addVehicleFragment.isAllatemptFail())
                    {

                    }
                    else
                    {
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                    }
                }
            } else {
                if(addVehicleFragment.isAllatemptFail())
                {

                }
                else
                {
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
                }
            }
        } else {
            // Entered when s is empty, for example after a backspace; the guard works the same way
            // as above.
            if(addVehicleFragment.isAllatemptFail())
            {

            }
            else
            {
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = false
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboardblr)
            }
        }
    }
}
