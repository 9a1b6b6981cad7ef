/*
 * Sorts alerts in ascending modelNo order using compareValues, which puts a null modelNo ahead of
 * any non-null value.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

class EicherLiveFragmentOnResponseByModelNo3 : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert): Int {
        return compareValues(value1.modelNo, value2.modelNo)
    }

}
