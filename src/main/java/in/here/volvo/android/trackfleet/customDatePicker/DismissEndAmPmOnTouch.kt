/*
 * Closes the end AM/PM dropdown popup in the held dialog each time this touch callback runs.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R

class DismissEndAmPmOnTouch(private val dialog: Dialog): Function2<View, MotionEvent, Unit> {
    /**
     * The view and event are ignored, and the dialog must contain a PowerSpinnerView with
     * endAmPmDropdown as its id.
     */
    override fun invoke(view: View, motionEvent: MotionEvent) {
        dialog.findViewById<PowerSpinnerView>(R.id.endAmPmDropdown).dismiss()
    }

}
