/*
 * Carries a count, an expiry date string and chassis and registration pairs.
 */
package `in`.here.volvo.android.model

data class TickerStatusDetail(
    val count: Long,
    val expDate: String,
    val tickerStatusDetils: List<TickerStatusDetil>
)
