/*
 * Holds one category record, with flags and audit fields. updatedBy and updatedOn are typed Any,
 * so any value type fits.
 */
package `in`.here.volvo.android.helpandSupport.selectCatQue

data class CategoryEntity(
    val active: Boolean,
    val categoryId: String,
    val categoryName: String,
    val createdBy: String,
    val createdOn: String,
    val hibernateLazyInitializer: HibernateLazyInitializerX,
    val updatedBy: Any,
    val updatedOn: Any
)
