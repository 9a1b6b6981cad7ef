/*
 * Holds one help-and-support subcategory record: its id, name, category, active flag and its
 * creation and update details.
 */
package `in`.here.volvo.android.helpandSupport.selectCatQue

data class SubCategoryEntity(
    val active: Boolean,
    val categoryEntity: CategoryEntity,
    val createdBy: String,
    val createdOn: String,
    val hibernateLazyInitializer: HibernateLazyInitializerX,
    val subcategoryId: String,
    val subcategoryName: String,
    val updatedBy: Any,
    val updatedOn: Any
)
