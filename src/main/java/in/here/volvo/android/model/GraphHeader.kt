/*
 * Holds a performance period with its proPilots and value fields, all as strings.
 */
package `in`.here.volvo.android.model

data class GraphHeader(
    val performancePeriod: String,
    val proPilots: String,
    val value: String
)
