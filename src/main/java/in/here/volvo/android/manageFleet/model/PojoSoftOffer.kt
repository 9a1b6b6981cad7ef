/*
 * Nests an alert type, a type, a chassis number and a rows-per-page count inside request and
 * requestData wrappers.
 */
package `in`.here.volvo.android.manageFleet.model

data class PojoSoftOffer(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val alertType: String,
            val type: String,
            val chassisNo: String,
            val rowsPerPage: Int
        )
    }
}
