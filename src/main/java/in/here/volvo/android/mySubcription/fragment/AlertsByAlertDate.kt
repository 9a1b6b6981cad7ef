package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.model.Alert
import kotlin.comparisons.compareValues

/**
 * Orders alerts by alertDate; a null alertDate sorts before any value.
 */
class AlertsByAlertDate : Comparator<Alert> {
    override fun compare(_inA: Alert, _inB: Alert): Int {
        return compareValues(_inA.alertDate, _inB.alertDate)
    }

}
