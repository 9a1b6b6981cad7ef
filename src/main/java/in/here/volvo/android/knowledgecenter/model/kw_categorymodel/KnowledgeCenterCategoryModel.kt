/*
 * Outer envelope of the category response: status fields plus a responseObject holding paging data
 * and categories.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_categorymodel

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so responseObject stays an empty object when the key is absent.
 */
data class KnowledgeCenterCategoryModel(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: KnowledgeCenterCategoryResponseObject? = KnowledgeCenterCategoryResponseObject()
)
