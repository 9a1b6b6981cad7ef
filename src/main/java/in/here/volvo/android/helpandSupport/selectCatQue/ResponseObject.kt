/*
 * Holds one page of knowledge-base questions together with the page number, the totals and a
 * survey status flag.
 */
package `in`.here.volvo.android.helpandSupport.selectCatQue

data class ResponseObject(
    val knowledgeBaseEntities: List<KnowledgeBaseEntityQue>,
    val pageNo: Int,
    val surveyStatus: Boolean,
    val totalElements: Int,
    val totalPageSize: Int
)
