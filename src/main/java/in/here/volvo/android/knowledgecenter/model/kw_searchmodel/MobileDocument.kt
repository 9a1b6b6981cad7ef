/*
 * Carries a document's media references as nullable strings: an image, a document link and a
 * YouTube URL; the JSON key image maps to the capitalised property Image.
 */
package `in`.here.volvo.android.knowledgecenter.model.kw_searchmodel

import com.google.gson.annotations.SerializedName

data class MobileDocument(
    @SerializedName("image")
    var Image: String? = null,

    @SerializedName("documentlink")
    var documentlink: String? = null,

    @SerializedName("youtube_url")
    var youtube_url: String? = null
)
