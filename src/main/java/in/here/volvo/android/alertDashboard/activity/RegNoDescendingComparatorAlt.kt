/*
 * Sorts alerts by registration number in descending order; because of the swapped compareValues
 * arguments, null numbers fall to the end.
 */
package `in`.here.volvo.android.alertDashboard.activity

import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse

class RegNoDescendingComparatorAlt: java.util.Comparator<AlertLogResponse> {
    override fun compare(o1: AlertLogResponse, o2: AlertLogResponse): Int {

        return compareValues(o2.regNo, o1.regNo)

    }
}
