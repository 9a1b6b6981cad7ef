/*
 * Wraps a category id and a subcategory id in nested request and requestData objects.
 */
package `in`.here.volvo.android.modelServer

data class PojoResponseGvwList(
    val request: Request
)
{
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val cateId: String,
            val subcateId: String
        )
    }
}
