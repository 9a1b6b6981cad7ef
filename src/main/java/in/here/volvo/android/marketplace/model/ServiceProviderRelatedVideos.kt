/*
 * Holds one video's title and link, both nullable, mapped by Gson from the JSON keys video_title
 * and video_link.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServiceProviderRelatedVideos(

    @SerializedName("video_title")
    var videoTitle: String? = null,

    @SerializedName("video_link")
    var videoLink: String? = null

) : Serializable
