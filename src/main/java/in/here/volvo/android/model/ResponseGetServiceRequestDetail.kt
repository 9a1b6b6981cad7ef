/*
 * Models a service request detail response as nested immutable data classes. A top-level wrapper
 * carries a status flag and a status code around a ResponseObject, which holds one optional
 * ServiceRequestDetail and an optional list of ServiceRequestHistory entries. ServiceRequestDetail
 * in turn nests a list of ChassisDetailsList entries and one ContactDetailsList. No behaviour
 * beyond the generated data-class members is defined, so callers read fields directly and must
 * handle the many nullable ones.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

/**
 * responseObject is non-null with no default, so every instance needs one even when status is
 * false; statusCode is text, not a number.
 */
data class ResponseGetServiceRequestDetail(
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * Both members default to null, so ResponseObject() with no arguments is valid; callers must
     * null-check serviceRequestDetails and treat a null history apart from an empty list.
     */
    data class ResponseObject(
        val serviceRequestDetails: ServiceRequestDetail? = null,
        val serviceRequestHistory: List<ServiceRequestHistory>? = null
    ) {
        /**
         * Every text field is nullable with a null default, but chassisDetails and contactDetails
         * are required, so a constructor call must pass both; chassisDetails is a mutable
         * java.util.ArrayList, so its contents can change after construction despite the val.
         */
        data class ServiceRequestDetail(
            val chassisNo: String? = null,
            val modelNo: String? = null,
            val regNo: String? = null,
            val category: String? = null,
            val subCategory: String? = null,
            val status: String? = null,
            val remark: String? = null,
            val closerRemark: String? = null,
            val createdOn: String? = null,
            val createdBy: String? = null,
            val requestType: String? = null,
            val ticketNumber: String? = null,
            val subStatus: String? = null,
            val assignedTo: String? = null,
            val phoneNo: String? = null,
            val address: String? = null,
            val service: String? = null,
            val serviceProvider: String? = null,
            val serviceOwner: String? = null,
            val customerName: String? = null,
            val customerId: String? = null,
            val latestComment: String? = null,
            val latestCommentDate: String? = null,
            val latestCommentBy: String? = null,
            val assingedPersonRole: String? = null,
            val language: String? = null,
            val dealerName: String? = null,
            val division: String? = null,
            val assignedPersonId: String? = null,
            val fuelType: String? = null,
            val gvw: String? = null,
            val roadCondition: String? = null,
            val topography: String? = null,
            val installationDate: String? = null,
            val vehicleType: String? = null,
            val application: String? = null,
            val operatingKm: String? = null,
            val tenure: String? = null,
            val subStartDate: String? = null,
            val subEndDate: String? = null,
            val state: String? = null,
            val city: String? = null,
            val eicherLiveId: String? = null,
            val renewalSubYear: String? = null,
            val model: String? = null,
            val ageOfVehicle: String? = null,
            val level1PersonId: String? = null,
            val level2PersonId: String? = null,
            val level3PersonId: String? = null,
            val chassisDetails: ArrayList<ChassisDetailsList>,
            val contactDetails: ContactDetailsList
        ) {
            // All nine fields default to null, so an entry may carry any subset of chassis,
            // registration and document data.
            data class ChassisDetailsList(
                val selectType: String? = null,
                val chassisNo: String? = null,
                val registrationNo: String? = null,
                val documentNo: String? = null,
                val documentType: String? = null,
                val documentUrl: String? = null,
                val reason: String? = null,
                val modelNo: String? = null,
                val model: String? = null
            )

            // Unlike its siblings, all four fields are non-null with no defaults, so each must be
            // supplied.
            data class ContactDetailsList(
                val firstName: String,
                val lastName: String,
                val contactNumber: String,
                val email: String
            )
        }

        /**
         * Only remarks is optional; the other eight fields are required non-null Strings, with
         * createdOn held as text.
         */
        data class ServiceRequestHistory(
            val ticketNo: String,
            val category: String,
            val subCategory: String,
            val status: String,
            val subStatus: String,
            val remarks: String? = null,
            val createdOn: String,
            val customerName: String,
            val updatedBy: String
        )
    }
}
