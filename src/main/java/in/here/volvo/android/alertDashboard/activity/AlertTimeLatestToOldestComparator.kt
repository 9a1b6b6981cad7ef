/*
 * Orders alerts newest first: swapping the arguments to compareValues puts the larger alertTime
 * ahead of the smaller.
 */
package `in`.here.volvo.android.alertDashboard.activity

import `in`.here.volvo.android.alertDashboard.model.AlertLogResponse

class AlertTimeLatestToOldestComparator : java.util.Comparator<AlertLogResponse> {
    override fun compare(o1: AlertLogResponse, o2: AlertLogResponse): Int {

        return compareValues(o2.alertTime, o1.alertTime)

    }
}
