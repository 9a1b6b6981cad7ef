/*
 * Describes one entry built by Gson from JSON, holding header, sub-header and title text, image
 * and video links, category names and lists of places.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.testi_model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The class is Serializable, so it can be written with Java serialization. Fields typed Any? or
 * List<Any?> receive Gson's generic maps, lists or primitives. Keys such as contry_states are
 * matched exactly as spelled.
 */
data class DataResponseItem(
    @field:SerializedName("country") val country: List<Any?>? = null,
    @field:SerializedName("regions_states") val regionsStates: List<Any?>? = null,
    @field:SerializedName("regions") val regions: List<Any?>? = null,
    @field:SerializedName("category_name") val categoryName: List<String?>? = null,
    @field:SerializedName("persona") val persona: Any? = null,
    @field:SerializedName("main_image") val mainImage: Any? = null,
    @field:SerializedName("contry_states") val contryStates: List<Any?>? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("sub_header") val subHeader: String? = null,
    @field:SerializedName("profile_image") val profileImage: String? = null,
    @field:SerializedName("additional_image") val additionalImage: String? = null,
    @field:SerializedName("header") val header: String? = null,
    @field:SerializedName("link_embedded") val linkEmbedded: Any? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("video_link") val video_link: String? = null,
) : Serializable
