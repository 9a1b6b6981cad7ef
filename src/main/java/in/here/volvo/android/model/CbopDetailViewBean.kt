/*
 * Groups averages, counts and identifying strings into one immutable record.
 */
package `in`.here.volvo.android.model

/**
 * Both count fields are Int, while every average is Double; as a data class, instances with equal
 * fields compare equal.
 */
data class CbopDetailViewBean(
    val averageReachTime: Double,
    val averageRepairTime: Double,
    val chassisNo: String,
    val details: String,
    val driverName: String,
    val regNo: String,
    val ticketCount: Int,
    val averageSpend: Double,
    val averageTimeInWorkshop: Double,
    val jobCardCount: Int
)
