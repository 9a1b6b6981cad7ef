package `in`.here.volvo.android.model

/**
 * Reply of fleet/live/cluster/tracking/{chassis}: the latest cluster snapshot of the vehicle.
 */
data class LiveClusterResponse(
    val message: String? = null,
    val responseObject: ResponseClusterObject,
    val status: Boolean? = null,
    val statusCode: Int? = null
)
