/*
 * Response envelope pairing a message, boolean status and string statusCode with one page of
 * groups.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class FleetGroupSubgroupResponse(
    val message: String,
    val responseObject: FleetGroupResponseObject,
    val status: Boolean,
    val statusCode: String
)
