/*
 * Nests a single chassis number inside request and requestData wrappers, giving a three-level
 * object.
 */
package `in`.here.volvo.android.manageFleet.model

data class PojoFleetManager(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val chassisNo: String
        )
    }
}
