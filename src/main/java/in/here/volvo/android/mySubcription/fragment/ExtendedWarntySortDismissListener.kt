/*
 * Called with a view and a touch event, each call closes the dropdown of the PowerSpinnerView
 * passed in at construction.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.MotionEvent
import android.view.View
import com.skydoves.powerspinner.PowerSpinnerView

internal class ExtendedWarntySortDismissListener(
    private val spnrVehSortBy: PowerSpinnerView,
) : Function2<View, MotionEvent, Unit> {
    override fun invoke(
        view: View,
        motionEvent: MotionEvent
    ) {
        spnrVehSortBy.dismiss()
    }
}
