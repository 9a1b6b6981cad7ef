/*
 * Sorts alerts in ascending alertDate order using compareValues, which puts a null alertDate ahead
 * of any non-null value.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

class EicherLiveFragmentOnResponseByAlertDate4 : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert): Int {
        return compareValues(value1.alertDate, value2.alertDate)
    }

}
