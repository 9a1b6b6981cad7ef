/*
 * One category entry that Gson fills from the snake_case JSON keys.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel

import com.google.gson.annotations.SerializedName

/**
 * catbool has no default and no key annotation, so Gson matches it by its own field name.
 */
data class KnowledgeCenterCategoryData(
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("category_slug")
    var categorySlug: String? = null,
    @SerializedName("category_post_count")
    var categoryPostCount: Int? = null,
    var catbool: Boolean
)
