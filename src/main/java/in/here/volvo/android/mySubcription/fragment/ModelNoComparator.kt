/*
 * Orders Alert objects by ascending modelNo using compareValues; a null modelNo sorts first, and a
 * null Alert throws.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

class ModelNoComparator : Comparator<Alert> {
    override fun compare(o1: Alert?, o2: Alert?): Int {
        return compareValues(o1!!.modelNo, o2!!.modelNo)
    }
}
