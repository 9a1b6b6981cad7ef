/*
 * Nests three required strings, chassisNo, regNo and segment, under request and then requestData;
 * none has a default.
 */
package `in`.here.volvo.android.manageFleet.model

data class PojoUpdateRegistration (
    val request: Request
) {
    data class Request (
        val requestData: RequestData
    ) {
        data class RequestData (
            val chassisNo: String,
            val regNo: String,
            val segment: String
        )
    }
}
