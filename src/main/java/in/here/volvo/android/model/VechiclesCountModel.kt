/*
 * Holds nullable fleet counts that default to null, so an unset figure stays distinct from zero.
 */
package `in`.here.volvo.android.model

/**
 * The fields are vars and can be set after construction, and nothing here checks that the
 * connected counts add up to the total.
 */
data class VechiclesCountModel(
    var totalFleetsCount: Int? = null,
    var onRoadFleetsCount: Int? = null,
    var inServiceFleetsCount: Int? = null,
    var breakdownFleetsCount: Int? = null,
    var totalConnectedFleetCount: Int? = null,
    var connectedMovingFleetsCount: Int? = null,
    var connectedIdlingFleetsCount: Int? = null,
    var connectedStoppedFleetsCount: Int? = null,
    var connectedNonCommunicableFleetsCount: Int? = null
)
