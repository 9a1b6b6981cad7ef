package `in`.here.volvo.android.fleetdashboard.model.fleetdb

/**
 * Numeric and date values are held as strings; only regNo may be null.
 */
data class ViewPilotPerformance(
    val chassisNo: String,
    val current: String,
    val firstName: String,
    val lastName: String,
    val model: String,
    val previous: String,
    val regNo: String? = null,
    val personId: String,
    val startDateTime: String,
    val endDateTime: String,
    val percentageOfCurrentAndPrevious: String
)
