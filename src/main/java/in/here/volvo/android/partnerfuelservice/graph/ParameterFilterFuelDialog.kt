/*
 * Builds one radio group from PARAMETER1 when parameterNo is "1", and from PARAMETER2 for any
 * other value, pre-checking the option that matches selected. Apply writes the checked text to the
 * matching activity label and passes it to the listener. With nothing checked, neither happens;
 * the dialog closes either way. addOptions is shared with AllFilterFuelDialog.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R

/**
 * Picks one graph parameter: parameterNo "1" the x axis (odometer, time stamp, lifetime engine
 * hours), "2" the y axis (fuel or DEF level). Apply writes it to the activity's filter sheet.
 */
class ParameterFilterFuelDialog(
    private val activity: PartnerFuelWithFilterActivity,
    private val selected: String,
    private val parameterNo: String,
    private val listener: ParameterFuelInterface
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_parameter_filter_fuel)
        val options = if (parameterNo == "1") PARAMETER1 else PARAMETER2
        val group = findViewById<RadioGroup>(R.id.rgParameter)
        addOptions(group, options, selected)
        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<AppCompatTextView>(R.id.tvApply).setOnClickListener {
            val choice = findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString()
            if (choice != null) {
                if (parameterNo == "1") activity.dialogparameter1Text.text = choice
                else activity.dialogparameter2Text.text = choice
                listener.onYesClick(choice)
            }
            dismiss()
        }
    }

    companion object {
        val PARAMETER1 = listOf("Odometer", "Time stamp", "Lifetime Engine Hours")
        val PARAMETER2 = listOf("Fuel Level (L)", "DEF Level (L)")

        /**
         * Matching drops a unit in parentheses and ignores case: "Fuel Level (L)" is compared as
         * "Fuel Level", so a selected text of "fuel level (L)" checks it. "Odometer" has no unit
         * and is compared whole. If two options matched, the later check would replace the earlier
         * one.
         */
        fun addOptions(group: RadioGroup, options: List<String>, selected: String) {
            for (option in options) {
                val button = RadioButton(group.context)
                // Generated ids let Apply find the checked button through checkedRadioButtonId.
                button.id = android.view.View.generateViewId()
                button.text = option
                group.addView(button)
                if (selected.startsWith(option.substringBefore(" ("), true)) group.check(button.id)
            }
        }
    }
}
