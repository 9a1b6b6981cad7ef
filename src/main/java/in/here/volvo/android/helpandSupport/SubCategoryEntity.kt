/*
 * Holds one help-and-support subcategory record, linked to its parent CategoryEntity, with
 * creation and update audit fields.
 */
package `in`.here.volvo.android.helpandSupport

/**
 * As a data class, equality and hashing compare all eight fields, including the nested category.
 */
data class SubCategoryEntity(
        val active: Boolean,
        val categoryEntity: CategoryEntity,
        val createdBy: String,
        val createdOn: String,
        val subcategoryId: String,
        val subcategoryName: String,
        val updatedBy: Any,
        val updatedOn: Any
)
