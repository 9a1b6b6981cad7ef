/*
 * Gson maps one child category, carrying its post count and sub-child entries as
 * KnowledgeCenterChildData.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class KnowledgeCenterChildModelSubCatData (

  @SerializedName("category_id") var categoryId : Int? = null,
  @SerializedName("category_name") var categoryName : String? = null,
  @SerializedName("category_slug") var categorySlug : String? = null,
  @SerializedName("category_post_count") var categoryPostCount : Int? = null,
  @SerializedName("sub_child_category") var subChildCategory : ArrayList<KnowledgeCenterChildData> = arrayListOf()

)
