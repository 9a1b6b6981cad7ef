/*
 * Holds one help category with its id, name, active flag and creation and update records;
 * updatedBy and updatedOn are untyped.
 */
package `in`.here.volvo.android.helpandSupport

data class CategoryEntity(
    val active: Boolean,
    val categoryId: String,
    val categoryName: String,
    val createdBy: String,
    val createdOn: String,
    val hibernateLazyInitializer: HibernateLazyInitializer,
    val updatedBy: Any,
    val updatedOn: Any
)
