/*
 * Sorts alerts newest first by reported time, parsing each reportedOn after
 * AppHelperMethod.formatUptime2 with the date format the caller supplies.
 */
package `in`.here.volvo.android.fragment

import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem

import java.text.SimpleDateFormat
import java.util.Comparator

import kotlin.comparisons.compareValues

internal class AlertReportedOnDescComparator(private val format: SimpleDateFormat) :
    Comparator<AlertsItem?> {
    /**
     * The arguments are swapped, so the later date sorts first.
     */
    override fun compare(o1: AlertsItem?, o2: AlertsItem?): Int =
        compareValues(
            format.parse(AppHelperMethod.formatUptime2(o2?.reportedOn)),
            format.parse(AppHelperMethod.formatUptime2(o1?.reportedOn))
        )
}
