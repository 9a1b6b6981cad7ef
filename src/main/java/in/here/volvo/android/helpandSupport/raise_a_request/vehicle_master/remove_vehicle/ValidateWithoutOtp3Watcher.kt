/*
 * Checks the validate button again after each edit. It enables the button with rectdashboard only
 * when the edited text and ed_otp1, ed_otp2 and ed_otp4 are all non-empty, and disables it with
 * rectdashboardblr in every other case. Because the checks are nested, the first empty box found
 * decides the outcome and the boxes after it are not read.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class ValidateWithoutOtp3Watcher(private var dialog: Dialog):TextWatcher {

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // Unlike the boxes read from the dialog, the edited text is not trimmed, so a space typed
        // here passes this check.
        if (editable.toString().isNotEmpty()){
            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).text.toString().trim().isNotEmpty()) {
                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().isNotEmpty()) {

                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString().trim().isNotEmpty()) {

                        // The enabled state and the background are set together, so the look
                        // matches whether the button can be pressed.
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .setBackgroundResource(R.drawable.rectdashboard)
                    } else{
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .isEnabled = false
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .setBackgroundResource(R.drawable.rectdashboardblr)
                    }
                } else{
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                        .isEnabled = false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                        .setBackgroundResource(R.drawable.rectdashboardblr)
                }
            } else{
                dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                    .isEnabled = false
                dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                    .setBackgroundResource(R.drawable.rectdashboardblr)
            }

        } else{
            // Clearing the edited box, for example by deleting its digit, lands here and disables
            // the button.
            dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                .isEnabled = false
            dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                .setBackgroundResource(R.drawable.rectdashboardblr)
        }
    }
}
