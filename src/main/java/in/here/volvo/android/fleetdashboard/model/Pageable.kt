/*
 * Carries a page's offset, number and size, a Sort, and paged and unpaged flags.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class Pageable(
    val offset: Int,
    val pageNumber: Int,
    val pageSize: Int,
    val paged: Boolean,
    val sort: Sort,
    val unpaged: Boolean
)
