/*
 * Declares an empty class with no fields, constructor parameters or members.
 */
package `in`.here.volvo.android.model

class FleetDashboardViewUsageResponse
