/*
 * Nested data classes shape one sales enquiry request: request data holds a KAM flag and a
 * workflow header of key-value details.
 */
package `in`.here.volvo.android.modelServer

import java.util.ArrayList

data class PojoSubmitSalesEnquiryForm(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        data class RequestData(
                val hasKam: Boolean,
                val workFlowHeader: WorkFlowHeader
            ) {
                /**
                 * workFlowDetails alone is var and mutable, so details may be added after
                 * construction, changing equals and hashCode.
                 */
                data class WorkFlowHeader(
                        val requestType: String,
                        val requestDescription: String,
                        var workFlowDetails: ArrayList<WorkFlowDetail>
                ) {
                    data class WorkFlowDetail(
                            val attributeKey: String,
                            val attributeValue: String
                    )
                }
            }
        }
}
