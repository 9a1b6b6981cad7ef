package `in`.here.volvo.android.fleetdashboard.model.fleetdb

/** One day's fleet KPIs in the fleet insights reply: the same fields as X. */
typealias FleetDayStats = X
