/*
 * Pairs a performance period label with its value, both kept as strings.
 */
package `in`.here.volvo.android.model

data class GraphDetailsBody(
    val performancePeriod: String,
    val value: String
)
