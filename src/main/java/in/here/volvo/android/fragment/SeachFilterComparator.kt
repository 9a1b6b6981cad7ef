/*
 * Compares two alerts by formatting each alertDate through AppHelperMethod.formatUptime2 and
 * parsing the result with the given format; seachFilter sorts with it.
 */
package `in`.here.volvo.android.fragment

import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.userAlerts.model.usr_alerts.AlertsItem
import java.text.SimpleDateFormat

// Orders alerts by alert date, newest first
internal class SeachFilterComparator(private val simpleDateFormat: SimpleDateFormat) : Comparator<AlertsItem?> {
    override fun compare(o1: AlertsItem?, o2: AlertsItem?): Int {
        // o2 is parsed as the first argument, so a later date compares lower and sorts first.
        return compareValues(
            simpleDateFormat.parse(AppHelperMethod.formatUptime2(o2?.alertDate)),
            simpleDateFormat.parse(AppHelperMethod.formatUptime2(o1?.alertDate))
        )
    }
}
