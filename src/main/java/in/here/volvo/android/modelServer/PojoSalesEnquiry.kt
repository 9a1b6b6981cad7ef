/*
 * Nested immutable data classes model a sales enquiry: request wraps requestData, which holds a
 * workflow header with description, type and attribute pairs.
 */
package `in`.here.volvo.android.modelServer

data class PojoSalesEnquiry(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val workFlowHeader: WorkFlowHeader
        ) {
            data class WorkFlowHeader(
                val requestDescription: String,
                val requestType: String,
                val workFlowDetails: List<WorkFlowDetail>
            ) {
                /**
                 * Each detail is one string key/value pair; the list may be empty, and duplicate
                 * keys are not prevented.
                 */
                data class WorkFlowDetail(
                    val attributeKey: String,
                    val attributeValue: String
                )
            }
        }
    }
}
