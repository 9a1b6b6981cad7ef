/*
 * Holds the result of a service-request query as plain immutable data classes with no logic: a
 * top-level status flag and code wrap a page description, which wraps an optional list of
 * complaint records. A reader goes from the response to the page, then to the page's entity holder
 * and its content list, checking for null at each optional step.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

data class ResponseGetServiceRequestSales(val responseObject: ResponseObject,
                                          val status: Boolean,
                                          val statusCode: String) {
    /**
     * Paging data sits beside the records. Because complaintEntities defaults to null, a page can
     * report totals and the last-page flag with no records attached.
     */
    data class ResponseObject(val complaintEntities: ComplaintEntities? = null,
                              val last: Boolean,
                              val totalPages: Int,
                              val totalElements: Int) {
        /**
         * A null content list and an empty one are different values, so callers must handle both.
         */
        data class ComplaintEntities(
                                     val content: ArrayList<ContentList>? = null) {


            /**
             * One complaint record. Timestamps are kept as raw strings with no parsing. Only
             * message, updatedOn and updatedBy may be null, and they default to null when not
             * supplied.
             */
            data class ContentList(val complaintId: String,
                                   val category1: String,
                                   val category2: String,
                                   val category3: String,
                                   val preferredLanguage: String,
                                   val chassisNo: String,
                                   val vehicleRegNo: String,
                                   val vehicleType: String,
                                   val complaintRemarks: String,
                                   val dealerCode: String,
                                   val additionalRemarks: String,
                                   val customerId: String,
                                   val message: String? = null,
                                   val source: String,
                                   val status: String,
                                   val createdOn: String,
                                   val updatedOn: String?= null,
                                   val createdBy: String,
                                   val updatedBy: String?= null,
                                   val categoryDesc: String,
                                   val subCategoryDesc: String,
                                   val active: Boolean
            )
        }
    }
}
