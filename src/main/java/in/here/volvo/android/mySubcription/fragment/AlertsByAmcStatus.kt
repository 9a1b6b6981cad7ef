/*
 * Orders Alert items by amcstatus, ascending; compareValues puts a null before any non-null value.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert

class AlertsByAmcStatus : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert) = compareValues(value1.amcstatus, value2.amcstatus)
}
