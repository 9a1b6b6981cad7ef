/*
 * Holds one knowledge-base question with its resolution, its active flag and audit fields, tied to
 * a SubCategoryEntity.
 */
package `in`.here.volvo.android.helpandSupport.selectCatQue

data class KnowledgeBaseEntityQue(
    val active: Boolean,
    val createdBy: String,
    val createdOn: String,
    val knowledgebaseId: String,
    val question: String,
    val resolution: String,
    val subCategoryEntity: SubCategoryEntity
)
