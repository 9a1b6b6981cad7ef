/*
 * Turns tvValidate on or off as the watched OTP box changes. The button is enabled only once s,
 * ed_otp1, ed_otp2 and ed_otp3 are all non-empty. Any gap disables it with the rectdashboardblr
 * background, unless addVehicleFragment.isAllatemptFail() is true, in which case the button is not
 * touched at all.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

/**
 * Holds only the dialog, for view lookups by id, and the fragment, for isAllatemptFail(), so every
 * call starts from the boxes' current text.
 */
class OtpWatcherWithoutOtp4(private val dialog: Dialog, private val addVehicleFragment: AddVehicleFragment) :TextWatcher {
    /**
     * This and onTextChanged are empty; only the finished edit is inspected.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Order of checks is s, ed_otp1, ed_otp2, ed_otp3; the first empty one selects the matching
     * else branch.
     */
    override fun afterTextChanged(s: Editable) {
        // s is not trimmed, so a space typed here passes, whereas the other three boxes are
        // trimmed before their length test.
        if (s.toString().length > 0) {
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text.toString().trim().length > 0) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().length > 0) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text.toString().trim().length > 0) {
                        // All four boxes are filled, for example 9, 9, 1 and 0; the button is
                        // enabled with the rectdashboard look.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)
                    } else {
                        // True means the button is left untouched, so this watcher does not undo a
                        // state set elsewhere.
                        if(addVehicleFragment.isAllatemptFail())
                        {

                        }
                        else
                        {
                            // Both the disabled flag and rectdashboardblr are applied, so
                            // appearance follows state.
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
            // s is blank, for example after its digit is removed, and the same guard decides
            // whether to disable.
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
