/*
 * Holds one knowledge center category parsed from JSON through Gson, with its parent category's
 * fields and a nested list of subcategory records.
 */
package com.example.example

import com.google.gson.annotations.SerializedName
import `in`.here.volvo.android.knowledgecenter.model.kw_subcatmodel.KnowledgeCenterSubcatData

/**
 * All parameters have defaults, so keys absent from the JSON leave null, or an empty child list;
 * counts and ids stay strings.
 */
data class KnowledgeCenterSubCatChildData(
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("category_slug")
    var categorySlug: String? = null,
    @SerializedName("category_post_count")
    var categoryPostCount: String? = null,
    @SerializedName("parent_category_id")
    var parentCategoryId: String? = null,
    @SerializedName("parent_category_name")
    var parentCategoryName: String? = null,
    @SerializedName("parent_category_slug")
    var parentCategorySlug: String? = null,
    @SerializedName("child_category")
    var childCategory: ArrayList<KnowledgeCenterSubcatData> = ArrayList()
)
