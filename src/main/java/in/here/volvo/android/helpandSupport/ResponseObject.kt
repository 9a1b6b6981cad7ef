/*
 * Holds one page of subcategory results, with paging totals and a survey flag.
 */
package `in`.here.volvo.android.helpandSupport

data class ResponseObject(
        val pageNo: Int,
        val subCategoryEntities: List<SubCategoryEntity>,
        val surveyStatus: Boolean,
        val totalElements: Int,
        val totalPageSize: Int
)
