/*
 * Holds one language string two levels deep, read as request.requestData.language.
 */
package `in`.here.volvo.android.modelServer

data class PojoChangeLanguage(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
                val language : String
        )
    }
}
