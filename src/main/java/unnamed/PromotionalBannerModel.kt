/*
 * Holds one promotional banner as decoded from JSON by Gson: each property is filled from the key
 * named in its SerializedName annotation, texts and links as nullable strings and targeting lists
 * such as regions, persona or verticals as string lists. Implementing Serializable lets a whole
 * banner be written through Java serialization, and its list properties are ArrayList, which is
 * itself serializable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can call it, and a key absent from the JSON leaves null or an empty list. The JSON key
 * comes from the annotation string, not the property name, so a property can be renamed freely but
 * its string must match the server's key exactly as spelled. Equality and hashCode cover every
 * property, including the mutable lists, so changing one alters a banner's hash.
 */
data class PromotionalBannerModel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sub_header")
    var subHeader: String? = null,
    @SerializedName("profile_image")
    var profileImage: String? = null,
    @SerializedName("additional_image")
    var additionalImage: String? = null,
    @SerializedName("header")
    var header: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("contry_states")
    var contryStates: ArrayList<String> = arrayListOf(),
    @SerializedName("regions")
    var regions: ArrayList<String> = arrayListOf(),
    @SerializedName("category_name")
    var categoryName: ArrayList<String> = arrayListOf(),
    @SerializedName("country")
    var country: ArrayList<String> = arrayListOf(),
    @SerializedName("regions_states")
    var regionsStates: ArrayList<String> = arrayListOf(),
    @SerializedName("persona")
    var persona: ArrayList<String> = arrayListOf(),
    @SerializedName("main_image")
    var mainImage: String? = null,
    @SerializedName("link_embedded")
    var linkEmbedded: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("series_model")
    var seriesModel: ArrayList<String> = arrayListOf(),
    @SerializedName("form_action")
    var formAction: String? = null,
    @SerializedName("main_page_description")
    var mainPageDescription: String? = null,
    @SerializedName("video_call_action")
    var videoCallAction: String? = null,
    @SerializedName("detail_page_video")
    var detailPageVideo: String? = null,
    @SerializedName("detail_page_img")
    var detailPageImg: String? = null,
    @SerializedName("image_call_action")
    var imageCallAction: String? = null,
    @SerializedName("internal_app_page")
    var internalAppPage: String? = null,
    @SerializedName("level_two_cat")
    var levelTwoCat: String? = null,
    @SerializedName("level_one_cat")
    var levelOneCat: String? = null,
    @SerializedName("level_three_cat")
    var levelThreeCat: String? = null,
    @SerializedName("embedded_link")
    var embeddedLink: String? = null,
    @SerializedName("image_link")
    var imageLink: String? = null,
    @SerializedName("document_link")
    var documentLink: String? = null,
    @SerializedName("uel_document")
    var uelDocument: String? = null,
    @SerializedName("mobile_document")
    var mobileDocument: String? = null,
    @SerializedName("conatent")
    var conatent: String? = null,
    @SerializedName("verticals")
    var verticals: ArrayList<String> = arrayListOf(),
    @SerializedName("video_link")
    var videoLink: String? = null
) : Serializable
