/*
 * Pairs a vehicle's chassis number with its registration number, both non-null.
 */
package `in`.here.volvo.android.model

data class TickerStatusDetil(
    val chassisNo: String,
    val regNo: String
)
