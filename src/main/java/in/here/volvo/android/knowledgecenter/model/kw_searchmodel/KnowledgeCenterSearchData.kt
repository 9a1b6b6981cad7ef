/*
 * Describes one knowledge center search result as Gson reads it from JSON, with each
 * @SerializedName key naming the JSON field that fills the property below it.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the response leaves that
 * property null.
 */
data class KnowledgeCenterSearchData(
    @SerializedName("id")
    var Id: Int? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("level_one_cat")
    var level_one_cat: String? = null,

    @SerializedName("level_two_cat")
    var level_two_cat: String? = null,

    @SerializedName("level_three_cat")
    var level_three_cat: String? = null,

    @SerializedName("header")
    var header: String? = null,

    @SerializedName("sub_header")
    var sub_header: String? = null,

    @SerializedName("image_link")
    var image_link: String? = null,

    @SerializedName("embedded_link")
    var embedded_link: String? = null,

    @SerializedName("document_link")
    var document_link: String? = null
)
