/*
 * Closes the dialog's endAmPmDropdown when invoked with a view and a touch event.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog
import android.view.MotionEvent
import android.view.View

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R

internal class EndAmPmTouched(
    private val dialog: Dialog,
) : (View, MotionEvent) -> Unit {
    override fun invoke(
        view: View,
        motionEvent: MotionEvent,
    ) {
        // Neither argument is read, so every call dismisses it, and the spinner is looked up
        // afresh each time.
        dialog.findViewById<PowerSpinnerView>(R.id.endAmPmDropdown).dismiss()
    }
}
