/*
 * Holds segment data that Gson reads from JSON: the string lists elAlerts, stopNows, diys and
 * segmentDescriptionList, the numbers stopNow, diy and customerActionCount, and paging values.
 */
package `in`.here.volvo.android.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is var, so callers can change it after parsing. Lists start empty and numbers start
 * null whenever their key is missing from the JSON.
 */
data class SegmentDescription(

    @SerializedName("elAlerts")
    var elAlerts: ArrayList<String> = arrayListOf(),

    @SerializedName("stopNow")
    var stopNow: Int? = null,

    @SerializedName("diy")
    var diy: Int? = null,
    @SerializedName("stopNows")
    var stopNows: ArrayList<String> = arrayListOf(),
    @SerializedName("diys")
    var diys: ArrayList<String> = arrayListOf(),
    @SerializedName("customerActionCount")
    var customerActionCount: Int? = null,
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("segmentDescriptionList")
    var segmentDescriptionList: ArrayList<String> = arrayListOf()
)
