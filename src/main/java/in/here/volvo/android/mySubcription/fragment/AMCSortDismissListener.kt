/*
 * A (View, MotionEvent) callback that closes the dropdown of the given PowerSpinnerView on any
 * touch, whatever the view or event action.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.MotionEvent
import android.view.View
import com.skydoves.powerspinner.PowerSpinnerView

class AMCSortDismissListener(private val spinnerSortByAMC: PowerSpinnerView) : Function2<View, MotionEvent, Unit> {
    override fun invoke(view: View, motionEvent: MotionEvent) {
        spinnerSortByAMC.dismiss()
    }
}
