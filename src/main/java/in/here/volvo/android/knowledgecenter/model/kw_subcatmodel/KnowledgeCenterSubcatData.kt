/*
 * Describes one knowledge-center subcategory read from JSON, plus two fields that are not mapped
 * to JSON keys: a selection flag and a count.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel

import com.google.gson.annotations.SerializedName

/**
 * A caller building this in code must pass subcatselectionbool because it has no default, while
 * count starts at 0 unless given.
 */
data class KnowledgeCenterSubcatData(
    @SerializedName("category_id")
    var categoryId: Int? = null,

    @SerializedName("category_name")
    var categoryName: String? = null,

    @SerializedName("category_slug")
    var categorySlug: String? = null,

    @SerializedName("category_post_count")
    var categoryPostCount: Int? = null,

    //Whether this sub category is selected
    var subcatselectionbool: Boolean,

    var count: Int = 0
)
