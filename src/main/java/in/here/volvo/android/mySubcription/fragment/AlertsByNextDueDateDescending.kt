/*
 * Orders Alert items by nextDueDate, descending, by passing the second item to compareValues
 * first.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert

class AlertsByNextDueDateDescending : Comparator<Alert> {
    override fun compare(value1: Alert, value2: Alert) = compareValues(value2.nextDueDate, value1.nextDueDate)
}
