/*
 * Gson model of one quick-link category; its JSON fields default to null when absent.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

/**
 * selectedSubCategoryIds has no SerializedName, so Gson matches it by its field name.
 */
data class QuickLinkCategory(
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("categoryName")
    var categoryName: String? = null,
    var selectedSubCategoryIds:ArrayList<Int> = ArrayList()
)
