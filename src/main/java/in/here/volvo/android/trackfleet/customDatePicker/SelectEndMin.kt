/*
 * Handles an end minute choice by saving the picked text in the shared SelectSingleDayWithTime2
 * state, then showing it on the dropdown.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R

class SelectEndMin(private val dialog: Dialog): Function4<Int, String?, Int, String, Unit> {
    /**
     * Only the new text is used; both indices and the old item are ignored.
     */
    override fun invoke(oldIndex: Int, oldItem: String?, newIndex: Int, text: String) {
        SelectSingleDayWithTime2.endMin = text
        dialog.findViewById<PowerSpinnerView>(R.id.endMinDropdown).text = text
    }

}
