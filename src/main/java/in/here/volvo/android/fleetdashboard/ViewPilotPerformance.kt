package `in`.here.volvo.android.fleetdashboard

/** The per-vehicle KPI row that the fleet insight comparators sort. */
typealias ViewPilotPerformance = `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance
