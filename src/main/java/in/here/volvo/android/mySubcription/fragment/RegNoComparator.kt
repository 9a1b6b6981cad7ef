package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

class RegNoComparator : Comparator<Alert> {
    /**
     * Throws NullPointerException if either Alert is null; compareValues puts a null regNo first.
     */
    override fun compare(o1: Alert?, o2: Alert?): Int {
        return compareValues(o1!!.regNo, o2!!.regNo)
    }
}
