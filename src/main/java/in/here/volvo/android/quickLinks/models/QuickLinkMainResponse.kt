/*
 * Gson model of the main quick-link response, carrying alert, stop-now and DIY lists and counts,
 * paging values, and the categories and personalized links shown with them.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and arrays missing from the JSON stay empty lists instead of null.
 */
data class QuickLinkMainResponse(
    @SerializedName("elAlerts")
    var elAlerts: ArrayList<String> = ArrayList(),
    @SerializedName("stopNow")
    var stopNow: Int? = null,
    @SerializedName("diy")
    var diy: Int? = null,
    @SerializedName("stopNows")
    var stopNows: ArrayList<String> = ArrayList(),
    @SerializedName("diys")
    var diys: ArrayList<String> = ArrayList(),
    @SerializedName("customerActionCount")
    var customerActionCount: Int? = null,
    @SerializedName("totalPageSize")
    var totalPageSize: Int? = null,
    @SerializedName("pageNo")
    var pageNo: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("quickLinkCategory")
    var quickLinkCategory: ArrayList<QuickLinkCategory> = ArrayList(),
    @SerializedName("personlizedQuickLink")
    var personlizedQuickLink: ArrayList<PersonlizedQuickLink> = ArrayList()

)
