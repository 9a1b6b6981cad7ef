/*
 * Drives the tvValidate button from the four OTP boxes whenever the watched text s changes. The
 * button is enabled only if s, ed_otp1, ed_otp3 and ed_otp4 are all non-empty. Otherwise it is
 * disabled with the rectdashboardblr background, except when addVehicleFragment.isAllatemptFail()
 * is true, in which case enabled state and background stay as they were.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

/**
 * Stateless apart from the two references: the dialog supplies the views by id, and the fragment
 * answers isAllatemptFail().
 */
class OtpWatcherWithoutOtp2(private val dialog: Dialog, private val addVehicleFragment: AddVehicleFragment) :TextWatcher {
    /**
     * Left empty together with onTextChanged; only the settled text passed to afterTextChanged
     * matters.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Nested checks in the order s, ed_otp1, ed_otp3, ed_otp4; any empty value short-circuits to
     * its own disable branch.
     */
    override fun afterTextChanged(s: Editable) {
        // Unlike the other boxes, s is checked without trim, so a typed space counts as input here
        // but not in the others.
        if (s.toString().length > 0) {
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text.toString().trim().length > 0) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text.toString().trim().length > 0) {
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString().trim().length > 0) {
                        // All four filled, for example after the fourth digit lands; the button
                        // becomes tappable and takes the rectdashboard look.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setBackgroundResource(R.drawable.rectdashboard)
                    } else {
                        // A true result skips the change, so the button keeps the state it already
                        // had.
                        if(addVehicleFragment.isAllatemptFail())
                        {

                        }
                        else
                        {
                            // Disabling and switching to rectdashboardblr go together, so the look
                            // and the enabled flag never disagree.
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
            // s is empty here, for example after its digit is cleared; the same isAllatemptFail()
            // guard applies.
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
