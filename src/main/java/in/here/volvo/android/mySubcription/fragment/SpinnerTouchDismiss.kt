/*
 * Closes spnrVehSortBy's popup on every call, whatever view or motion event is passed in.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.MotionEvent
import android.view.View

import com.skydoves.powerspinner.PowerSpinnerView

internal class SpinnerTouchDismiss(private val spnrVehSortBy: PowerSpinnerView) :
    (View, MotionEvent) -> Unit {
    override fun invoke(view: View, motionEvent: MotionEvent) {
        spnrVehSortBy.dismiss()
    }
}
