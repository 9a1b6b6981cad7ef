package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

/**
 * Orders alerts by modelNo; compareValues places null ahead of any value.
 */
class AlertsByModelNo : Comparator<Alert> {
    override fun compare(_inA: Alert, _inB: Alert): Int {
        return compareValues(_inA.modelNo, _inB.modelNo)
    }

}
