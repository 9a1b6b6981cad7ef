/*
 * Wraps one featureId string under request and requestData; every field is read-only.
 */
package `in`.here.volvo.android.modelServer

data class PojovehicleUsageTracker(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val featureId: String
        )
    }
}
