/*
 * Holds one route step: the turn, road name and distance to the next maneuver, all as strings.
 */
package `in`.here.volvo.android.dealerlocator

data class Waypoint(
    var turn: String,
    var roadName: String,
    var distanceToNextManeuver: String
)
