/*
 * Plain data holder for a location share's identifiers, people, start and end times and status.
 */
package `in`.here.volvo.android.trackfleet.model

/**
 * Only endTime, updatedBy and updatedOn can be reassigned, and fields typed Any must be cast by
 * callers.
 */
data class ShareLocation(
    val active: Boolean,
    val chassisNo: String,
    val createdBy: String,
    val createdOn: Long,
    val customerId: String,
    val driverId: Any,
    val driverInfo: Boolean,
    val driverMobile: Any,
    val driverName: Any,
    var endTime: Long,
    val modelNo: Any,
    val personId: String,
    val regNo: Any,
    val shareId: String,
    val shareStatus: String,
    val sharedBy: String,
    val sharedByPerson: String,
    val sharedToUser: String,
    val startTime: Long,
    var updatedBy: Any,
    var updatedOn: Any,
    val userMailId: String,
    val userPhoneNo: String
)
