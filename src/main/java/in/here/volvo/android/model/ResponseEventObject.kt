/*
 * Holds one page of event results: untyped alert and action lists with their counts, paging
 * fields, and the typed eventEntityList.
 */
package `in`.here.volvo.android.model

data class ResponseEventObject(
    val elAlerts: List<Any>,
    val stopNow: Long,
    val diy: Long,
    val stopNows: List<Any>,
    val diys: List<Any>,
    val customerActionCount: Long,
    val totalPageSize: Long,
    val pageNo: Long,
    val size: Long,
    val eventEntityList: List<EventEntityList>
)
