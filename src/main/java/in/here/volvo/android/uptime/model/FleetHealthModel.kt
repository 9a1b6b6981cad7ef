/*
 * Mutable data holder that carries a single description string.
 */
package `in`.here.volvo.android.uptime.model

data class FleetHealthModel(
    var description: String
)
