/*
 * Holds the details of one service request as a single value: plain strings, one Boolean, a nested
 * ContactDetails, a list of ChassisDetail entries and many loosely typed fields. As a data class,
 * it gets equals, hashCode, toString, copy and componentN generated from every constructor
 * property.
 */
package `in`.here.volvo.android.helpandSupport.model

import java.util.ArrayList

/**
 * Every property is non-nullable, so any code that builds one must supply a value for each.
 * Properties typed Any accept any non-null object and need a type check or cast before use.
 * chassisDetails is a mutable java.util.ArrayList, so its contents can change after construction,
 * and that also changes the results of equals and hashCode.
 */
data class ServiceRequestDetails(
    val address: String,
    val ageOfVehicle: Any,
    val application: Any,
    val assignedPersonId: String,
    val assignedTo: String,
    val assingedPersonRole: String,
    val category: String,
    val chassisDetails: ArrayList<ChassisDetail>,
    val chassisNo: String,
    val city: String,
    val closerRemark: Any,
    val contactDetails: ContactDetails,
    val createdBy: String,
    val createdOn: String,
    val customerId: String,
    val customerName: String,
    val customerVisible: Boolean,
    val dealerName: String,
    val division: String,
    val eicherLiveId: Any,
    val fuelType: Any,
    val gvw: Any,
    val installationDate: Any,
    val language: String,
    val latestComment: Any,
    val latestCommentBy: Any,
    val latestCommentDate: Any,
    val level1PersonId: Any,
    val level2PersonId: Any,
    val level3PersonId: Any,
    val methodOfContact: String,
    val model: Any,
    val modelNo: Any,
    val operatingKm: Any,
    val phoneNo: String,
    val preferTimeOfContact: String,
    val regNo: String,
    val remark: String,
    val renewalSubYear: Any,
    val reopenRemark: Any,
    val requestType: String,
    val roadCondition: Any,
    val service: String,
    val serviceOwner: String,
    val serviceProvider: String,
    val state: Any,
    val status: String,
    val subCategory: String,
    val subEndDate: Any,
    val subStartDate: Any,
    val subStatus: String,
    val tenure: Any,
    val ticketNumber: String,
    val createdPersonId: String,
    val topography: Any,
    val vehicleType: Any
)
