/*
 * A status flag, code and message surround a mutable ArrayList of fleet manager entries, each with
 * an id and name.
 */
package `in`.here.volvo.android.manageFleet.model

data class ResponseGetFleetManager (
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject (
        val fleetManagerDetails: ArrayList<FleetManagerDetail>
    ) {
        data class FleetManagerDetail (
            val id: String,
            val image: String? = null,
            val name: String
        )
    }
}
