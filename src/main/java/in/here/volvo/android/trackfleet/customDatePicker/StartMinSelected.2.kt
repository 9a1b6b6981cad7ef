/*
 * Records a picked start minute in SelectSingleDayWithTime and shows it as the text of the
 * dialog's startMinDropdown.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R

internal class StartMinSelected(
    private val dialog: Dialog,
) : (Int, String?, Int, String) -> Unit {
    override fun invoke(
        oldIndex: Int,
        oldItem: String?,
        newIndex: Int,
        newItem: String,
    ) {
        // Only newItem is used; both indexes and oldItem are ignored.
        SelectSingleDayWithTime.setStartMin(newItem)
        dialog.findViewById<PowerSpinnerView>(R.id.startMinDropdown).text = newItem
    }
}
