/*
 * One page of Content items plus paging data: page number, size, element counts, first, last and
 * empty flags, pageable and sort.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class FleetGroupResponseObject(
    val content: ArrayList<Content>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val pageable: Pageable,
    val size: Int,
    val sort: SortX,
    val totalElements: Int,
    val totalPages: Int
)
