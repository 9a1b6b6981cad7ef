package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

/**
 * Orders alerts by modelNo; compareValues puts null model numbers first.
 */
class EicherLiveSpinnerByModelNo1 : Comparator<Alert> {
    override fun compare(_inA: Alert, _inB: Alert): Int {
        return compareValues(_inA.modelNo, _inB.modelNo)
    }
}
