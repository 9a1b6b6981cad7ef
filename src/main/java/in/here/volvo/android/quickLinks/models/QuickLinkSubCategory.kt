/*
 * Maps one quick-link sub-category from JSON with Gson: category and sub-category ids, name, order
 * and count, each nullable and null by default.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

data class QuickLinkSubCategory(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("subCategoryId")
    var subCategoryId: Int? = null,
    @SerializedName("subCategoryName")
    var subCategoryName: String? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("subCategoryCount")
    var subCategoryCount: Int? = null
)
