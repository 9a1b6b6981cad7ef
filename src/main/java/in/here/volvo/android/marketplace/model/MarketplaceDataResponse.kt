/*
 * Holds one marketplace entry's fields as a data class, so equality, hashing, copy and string form
 * all come from every declared property.
 */
package `in`.here.volvo.android.marketplace.model

/**
 * Fields typed Any accept values of any type, so callers must check the type before use;
 * image_link is the only mutable property, and the three nullable link fields default to null when
 * not passed.
 */
data class MarketplaceDataResponse(
    val additional_image: Any,
    val category_name: Any,
    val conatent: Any,
    val contry_states: List<Any>,
    val country: List<Any>,
    val detail_page_img: Any,
    val detail_page_video: Any,
    val embedded_link: String? = null,
    val form_action: Any,
    val header: String,
    val id: String,
    val image: Any,
    val image_call_action: Any,
    var image_link: String? = null,
    val document_link: String? = null,
    val internal_app_page: Any,
    val level_one_cat: String,
    val level_three_cat: String,
    val level_two_cat: String,
    val link_embedded: Any,
    val main_image: String,
    val main_page_description: Any,
    val persona: List<String>,
    val profile_image: Any,
    val regions: List<Any>,
    val regions_states: List<Any>,
    val series_model: List<String>,
    val sub_header: String,
    val title: String,
    val verticals: List<String>,
    val video_call_action: Any
)
