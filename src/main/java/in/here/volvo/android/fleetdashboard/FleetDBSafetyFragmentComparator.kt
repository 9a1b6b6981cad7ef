package `in`.here.volvo.android.fleetdashboard

import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
import java.util.Comparator

// Orders by the numeric current value, highest first
class FleetDBSafetyFragmentComparator<T> :Comparator<Any?>{
    /**
     * Non-numeric values become null and sort last, e.g. "30", "12.5", "abc".
     */
    override fun compare(p0: Any?, p1: Any?): Int= compareValuesBy(p1 as ViewPilotPerformance, p0 as ViewPilotPerformance){ it.current.toDoubleOrNull() }
}
