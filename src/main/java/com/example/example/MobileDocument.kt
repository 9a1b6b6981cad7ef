/*
 * Holds an image, document link and YouTube URL mapped from JSON by Gson; any may be null.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

data class MobileDocument(
    @SerializedName("image")
    var Image: String? = null,
    @SerializedName("documentlink")
    var documentlink: String? = null,
    @SerializedName("youtube_url")
    var youtube_url: String? = null
)
