/*
 * Keeps a dialog's submit button in step with the days field: empty text disables it with the
 * light background, while any text enables it and copies the field into the shared reference the
 * caller reads.
 */
package `in`.here.volvo.android.reports

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

import `in`.here.volvo.android.R

import kotlin.jvm.internal.Ref

class DaysTextWatcher(
    private val dialog: Dialog,
    private val daysValue: Ref.ObjectRef<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            dialog.findViewById<Button>(R.id.btnSubmit).isEnabled = false
            dialog.findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_light_btn_background)
        } else {
            dialog.findViewById<Button>(R.id.btnSubmit).isEnabled = true
            dialog.findViewById<Button>(R.id.btnSubmit).setBackgroundResource(R.drawable.bg_btn_background)
            // Only non-empty text is copied, so clearing the field leaves the reference holding
            // the last typed value.
            daysValue.element =
                dialog.findViewById<EditText>(R.id.etdays).text.toString()
        }


    }

    override fun afterTextChanged(s: Editable) {

    }
}
