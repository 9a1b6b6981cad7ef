package `in`.here.volvo.android.fleetdashboard

/** Orders per-vehicle KPI rows by their current value, highest first. */
typealias FilteredPilotPerformanceDescendingComparator = FleetDBFuelFragmentComparator<Any?>
