/*
 * Holds one page of ticker data: lists with counts, paging values, a report flag and status
 * details.
 */
package `in`.here.volvo.android.model

/**
 * Lists typed Any carry no element type.
 */
data class ResponseTickerData(
    val elAlerts: List<Any>,
    val stopNow: Long,
    val diy: Long,
    val stopNows: List<Any>,
    val diys: List<Any>,
    val customerActionCount: Long,
    val totalPageSize: Long,
    val pageNo: Long,
    val size: Long,
    val fleetReportStatus: Boolean,
    val tickerStatusDetails: List<TickerStatusDetail>
)
