/*
 * Nests a chassis number, category, subcategory and remark under request and requestData for
 * saving a service request.
 */
package `in`.here.volvo.android.modelServer

data class PojoNewServiceRequestSave(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val category: String,
            val chassisNo: String,
            val remark: String,
            val subCategory: String
        )
    }
}
