/*
 * Gson maps one parent category from snake_case JSON keys, with its child categories held as
 * KnowledgeCenterChildModelSubCatData entries.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class KnowledgeCenterChildModelParentData (

  @SerializedName("parent_category_id") var parentCategoryId : Int? = null,
  @SerializedName("parent_category_name") var parentCategoryName : String? = null,
  @SerializedName("parent_category_slug") var parentCategorySlug : String? = null,
  @SerializedName("child_category") var childCategory : ArrayList<KnowledgeCenterChildModelSubCatData> = arrayListOf()

)
