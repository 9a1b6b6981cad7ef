/*
 * One page of Option entries plus page number, page size and totals.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue

data class ResponseObject(
    val currentPageNo: Int,
    val currentPageSize: Int,
    val options: ArrayList<Option>,
    val totalElements: Int,
    val totalPages: Int
)
