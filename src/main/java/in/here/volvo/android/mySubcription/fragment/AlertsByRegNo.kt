/*
 * Orders Alert items by regNo, ascending; compareValues puts a null before any non-null value.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert

class AlertsByRegNo : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert) = compareValues(value1.regNo, value2.regNo)
}
