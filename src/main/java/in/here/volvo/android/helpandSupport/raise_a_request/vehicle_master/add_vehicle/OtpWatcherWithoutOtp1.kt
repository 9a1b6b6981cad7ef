/*
 * Keeps the dialog's tvValidate button in step with the OTP boxes. After each edit it enables the
 * button only when the edited text s and the boxes ed_otp2, ed_otp3 and ed_otp4 all hold
 * something. Otherwise it disables the button and shows the rectdashboardblr background, unless
 * addVehicleFragment.isAllatemptFail() returns true, in which case the button is left as it was.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

/**
 * Keeps no state between calls, so each edit re-reads every box by id from the dialog; the
 * fragment is only asked isAllatemptFail().
 */
class OtpWatcherWithoutOtp1(private val dialog: Dialog, private val addVehicleFragment: AddVehicleFragment) :TextWatcher {
    /**
     * Both this and onTextChanged are empty, because the check only needs the finished text in
     * afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Tests s first, then boxes 2, 3 and 4 in turn; the first empty one drops into the disable
     * branch beside it.
     */
    override fun afterTextChanged(s: Editable) {
        // s is not trimmed, so a lone space here counts as filled, while a lone space in the other
        // boxes is trimmed away and counts as empty.
        if (s.toString().length > 0) {
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().length > 0) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text.toString().trim().length > 0) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString().trim().length > 0) {
                        // Reached only when all four hold text, for example 1, 2, 3 and 4 typed in
                        // turn; rectdashboard is the enabled look.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)
                    } else {
                        // When this returns true the button is not touched, so this watcher does
                        // not override whatever state it already has.
                        if(addVehicleFragment.isAllatemptFail())
                        {

                        }
                        else
                        {
                            // The enabled flag and the background are always set together, so the
                            // look matches whether taps do anything.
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
            // Reached when s itself is empty, for example after its digit is deleted; the same
            // guard applies as in the inner branches.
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
