/*
 * Dismisses the end minute dropdown on any call, ignoring the view and touch event passed in.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog
import android.view.MotionEvent
import android.view.View

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R

internal class EndMinDropdownTouch(private val dialog: Dialog) : Function2<View, MotionEvent, Unit> {
    override fun invoke(view: View, motionEvent: MotionEvent) {
        // The spinner is looked up on every call, so the dialog's layout must contain this id.
        dialog.findViewById<PowerSpinnerView>(R.id.endMinDropdown).dismiss()
    }
}
