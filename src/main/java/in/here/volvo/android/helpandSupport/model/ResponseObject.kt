/*
 * Pairs one ticket's details with its list of history entries.
 */
package `in`.here.volvo.android.helpandSupport.model

data class ResponseObject(
    val serviceRequestDetails: ServiceRequestDetails,
    val serviceRequestHistory: ArrayList<ServiceRequestHistory>
)
