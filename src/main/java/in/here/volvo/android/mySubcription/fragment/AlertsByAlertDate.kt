/*
 * Orders alerts by ascending alertDate through compareValues, which places a null date before any
 * non-null one.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

class AlertsByAlertDate : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert): Int {
        return compareValues(value1.alertDate, value2.alertDate)
    }

}
