/*
 * Records a picked start AM/PM value in SelectSingleDayWithTime and shows it as the text of the
 * dialog's startAmPmDropdown.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R

internal class StartAmPmSelected(
    private val dialog: Dialog,
) : (Int, String?, Int, String) -> Unit {
    override fun invoke(
        oldIndex: Int,
        oldItem: String?,
        newIndex: Int,
        newItem: String,
    ) {
        // Only newItem is used; both indexes and oldItem are ignored.
        SelectSingleDayWithTime.setStartAmPm(newItem)
        dialog.findViewById<PowerSpinnerView>(R.id.startAmPmDropdown).text = newItem
    }
}
