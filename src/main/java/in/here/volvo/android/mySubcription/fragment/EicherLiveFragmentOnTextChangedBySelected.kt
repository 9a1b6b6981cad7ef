/*
 * Sorts alerts by isSelected through compareValues, ascending in that value's natural order, with
 * a null value placed first.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

class EicherLiveFragmentOnTextChangedBySelected : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert): Int
    {
        return compareValues(value1.isSelected, value2.isSelected)
    }

}
