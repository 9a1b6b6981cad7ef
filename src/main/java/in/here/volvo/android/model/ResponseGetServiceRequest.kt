/*
 * Models a service-request response as nested immutable data classes: a status wrapper, a result
 * holding two optional lists and counts, and the record both lists share.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

data class ResponseGetServiceRequest(
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * Every field defaults to null, so callers must null-check either list or count.
     */
    data class ResponseObject(
        val serviceRequestDetails: ArrayList<ServiceRequestDetail>? = null,
        val serviceRequest: ArrayList<ServiceRequestDetail>? = null,
        val totalRecord: String? = null,
        val totalOpenSR: String? = null
    ) {
        /**
         * Only modelNo, status and regNo may be null; closerRemark accepts any non-null value.
         */
        data class ServiceRequestDetail(
            val category: String,
            val chassisNo: String,
            val closerRemark: Any,
            val createdOn: String,
            val modelNo: String? = null,
            val remark: String,
            val serviceRequestId: String,
            val status: String? = null,
            val subCategory: String,
            val type: String,
            val regNo: String? = null,
            val customerId: String,
            val customerName: String,
            val requestType: String,
            val subRequestType: String,
            val subStatus: String,
            val ticketNumber: String,
            val serviceName: String
        )
    }
}
