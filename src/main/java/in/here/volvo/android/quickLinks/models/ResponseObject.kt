/*
 * Holds a quick-links response mapped by Gson, with alert lists, action counts, paging values and
 * personalized link entries.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor; the lists then start
 * empty and the counts start null when a key is absent.
 */
data class ResponseObject(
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

    @SerializedName("personlizedQuickLink")
    var personlizedQuickLink: ArrayList<PersonlizedQuickLink> = arrayListOf()
)
