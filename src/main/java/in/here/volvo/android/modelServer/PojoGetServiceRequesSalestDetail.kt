/*
 * Wraps one mutable complainId under request and requestData; RequestData is a plain class, so it
 * compares by identity.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetServiceRequesSalestDetail(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        class RequestData(

            var complainId: String

        )
    }
}
