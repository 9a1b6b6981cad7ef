/*
 * Shows both fuel-graph parameter lists as radio groups, each built by
 * ParameterFilterFuelDialog.addOptions with the option matching its current label pre-checked.
 * Apply copies each group's checked text onto the activity's two filter labels, then calls the
 * listener with the second label's text and closes the dialog. Cancel closes it with no change.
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
 * Both graph parameters on one dialog. Apply writes them to the activity's filter sheet.
 */
class AllFilterFuelDialog(
    private val activity: PartnerFuelWithFilterActivity,
    private val parameter1: String,
    private val parameter2: String,
    private val listener: AllFilterFuelInterface
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_all_filter_fuel)
        val group1 = findViewById<RadioGroup>(R.id.rgParameter1)
        val group2 = findViewById<RadioGroup>(R.id.rgParameter2)
        ParameterFilterFuelDialog.addOptions(group1, ParameterFilterFuelDialog.PARAMETER1, parameter1)
        ParameterFilterFuelDialog.addOptions(group2, ParameterFilterFuelDialog.PARAMETER2, parameter2)
        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<AppCompatTextView>(R.id.tvApply).setOnClickListener {
            // When a group has nothing checked, checkedRadioButtonId is -1 and findViewById
            // returns null, so that label keeps its old text.
            findViewById<RadioButton>(group1.checkedRadioButtonId)?.let { activity.dialogparameter1Text.text = it.text }
            findViewById<RadioButton>(group2.checkedRadioButtonId)?.let { activity.dialogparameter2Text.text = it.text }
            // Only the y-axis label text is passed to the listener; the x-axis choice stays on its
            // label for the activity to read.
            listener.onYesClick(activity.dialogparameter2Text.text.toString())
            dismiss()
        }
    }
}
