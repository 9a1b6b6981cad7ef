/*
 * Stores the chosen start hour text in SelectDayRangeWithTime2 and shows it in the dropdown; only
 * the fourth argument is read.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R

internal class StartHourSelected(private val dialog: Dialog) :
        Function4<Int, String?, Int, String, Unit> {
    override fun invoke(
            index: Int,
            text: String?,
            pos: Int,
            text1: String
    ) {
        // For example, choosing "9" stores "9" here, and the next line shows the same string.
        SelectDayRangeWithTime2.startHr = text1
        dialog.findViewById<PowerSpinnerView>(R.id.startHourDropdown).setText(text1)
    }
}
