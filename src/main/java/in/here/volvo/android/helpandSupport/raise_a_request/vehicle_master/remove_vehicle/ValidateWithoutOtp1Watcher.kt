/*
 * Enables the validate button only when the edited text and the second, third and fourth OTP boxes
 * are all non-empty, and disables it in any other case. The background switches between
 * rectdashboard and rectdashboardblr to match. The sibling watchers run the same check with a
 * different set of boxes read from the dialog, so the edit that fills the last empty box turns the
 * button on.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import `in`.here.volvo.android.R

class ValidateWithoutOtp1Watcher  (     private var dialog: Dialog):TextWatcher{


    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // The edited text is tested as is, while the other boxes are trimmed. A single space here
        // therefore counts as filled, but it counts as empty in ed_otp2 to ed_otp4.
        if (editable.toString().isNotEmpty()) {

            if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).text.toString().trim().isNotEmpty()) {

                if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).text.toString().trim().isNotEmpty()) {

                    // Only this innermost branch enables the button. Every else branch below sets
                    // the same disabled state, so any empty box among the four disables it.
                    if (dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString().trim().isNotEmpty()) {
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .isEnabled = true
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .setBackgroundResource(R.drawable.rectdashboard)
                    }
                    else{
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .isEnabled = false
                        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                            .setBackgroundResource(R.drawable.rectdashboardblr)
                    }
                }
                else{
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                        .isEnabled = false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                        .setBackgroundResource(R.drawable.rectdashboardblr)
                }
            }
            else{
                dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                    .isEnabled = false
                dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                    .setBackgroundResource(R.drawable.rectdashboardblr)
            }
        }
        else{
            dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                .isEnabled = false
            dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                .setBackgroundResource(R.drawable.rectdashboardblr)
        }
    }
}
