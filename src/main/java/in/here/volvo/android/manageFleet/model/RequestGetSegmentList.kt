/*
 * Wraps a single codeId string two levels deep, under request and then requestData.
 */
package `in`.here.volvo.android.manageFleet.model

/**
 * Unlike its nested types, this outer class is not a data class, so it gets no generated equals,
 * hashCode or toString.
 */
class RequestGetSegmentList (
    val request: Request
) {
    data class Request (
        val requestData: RequestData
    ) {
        data class RequestData (
            val codeId: String
        )
    }
}
