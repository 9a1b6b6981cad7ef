/*
 * Describes one history entry of a service request; every field, including its creation time, is
 * kept as a plain String.
 */
package `in`.here.volvo.android.helpandSupport.model

data class ServiceRequestHistory(
    val category: String,
    val createdOn: String,
    val customerName: String,
    val remarks: String,
    val status: String,
    val subCategory: String,
    val subStatus: String,
    val ticketNo: String,
    val updatedBy: String
)
