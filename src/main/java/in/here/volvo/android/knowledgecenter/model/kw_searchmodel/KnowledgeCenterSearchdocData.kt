/*
 * Holds one knowledge-center search result, mapped from JSON by Gson. Each property is bound by
 * @SerializedName to its snake_case key. A single object carries category fields (name, slug, post
 * count, parent) and document fields (title, header, links, images, validity and update dates),
 * plus a list of MobileDocument entries.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON then leaves its property null, and leaves mobiledocument as an empty list. Ids,
 * counts and dates stay as raw strings, and no parsing happens here.
 */
data class KnowledgeCenterSearchdocData(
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
    var childCategory: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("level_one_cat")
    var levelOneCat: String? = null,
    @SerializedName("level_two_cat")
    var levelTwoCat: String? = null,
    @SerializedName("level_three_cat")
    var levelThreeCat: String? = null,
    @SerializedName("header")
    var header: String? = null,
    @SerializedName("sub_header")
    var subHeader: String? = null,
    @SerializedName("image_link")
    var imageLink: String? = null,
    @SerializedName("embedded_link")
    var embeddedLink: String? = null,
    @SerializedName("document_link")
    var documentLink: String? = null,
    @SerializedName("main_image")
    var mainImage: String? = null,
    @SerializedName("validity_date")
    var validityDate: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("last_updated_date")
    var last_updated_date: String? = null,
    @SerializedName("mobile_document")
    var mobiledocument: ArrayList<MobileDocument> = ArrayList()
)
