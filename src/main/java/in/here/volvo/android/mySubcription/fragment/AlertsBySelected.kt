package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

/**
 * Orders alerts by isSelected; false sorts before true, null first.
 */
class AlertsBySelected : Comparator<Alert> {
    override fun compare(_inA: Alert, _inB: Alert): Int
    {
        return compareValues(_inA.isSelected, _inB.isSelected)
    }

}
