package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

/**
 * Orders alerts by modelNo, with null model numbers sorted first.
 */
class EicherLiveFragmentOnResponseByModelNo3 : Comparator<Alert> {
    override fun compare(_inA: Alert, _inB: Alert): Int {
        return compareValues(_inA.modelNo, _inB.modelNo)
    }

}
