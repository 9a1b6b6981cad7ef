/*
 * Wraps a single personId string three levels deep, under request, then requestData, then person,
 * with every field immutable.
 */
package `in`.here.volvo.android.modelServer

data class PojoAuthTokenRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val person: Person
        ) {
            data class Person(
                val personId: String
            )
        }
    }
}
