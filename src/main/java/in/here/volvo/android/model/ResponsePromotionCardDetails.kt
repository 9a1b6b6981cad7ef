/*
 * Nests three immutable data classes: the outer status wrapper holds one ResponseObject, which
 * holds a list of DataResponse entries. Reaching any entry's fields means going through
 * responseObject and then dataResponse.
 */
package `in`.here.volvo.android.model

data class ResponsePromotionCardDetails(
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val dataResponse: List<DataResponse>
    ) {
        /**
         * Fields typed Any or List<Any> carry no element type, so readers must check or cast their
         * values before use. The other fields are plain Strings or Lists of Strings.
         */
        data class DataResponse(
            val additional_image: Any,
            val category_name: List<String>,
            val conatent: Any,
            val contry_states: List<Any>,
            val country: List<Any>,
            val detail_page_img: String,
            val detail_page_video: String,
            val form_action: String,
            val header: String,
            val id: String,
            val image: String,
            val image_call_action: String,
            val internal_app_page: String,
            val link_embedded: Any,
            val main_image: String,
            val main_page_description: String,
            val persona: List<String>,
            val profile_image: Any,
            val regions: List<Any>,
            val regions_states: List<Any>,
            val series_model: List<String>,
            val sub_header: String,
            val title: String,
            val video_call_action: String
        )
    }
}
