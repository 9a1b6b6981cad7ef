/*
 * Carries one page of quick-link sub-category results as mapped by Gson: per-kind counts and
 * string lists, paging numbers, and a nested QuickLinkSubCategories value.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

/**
 * Lists default to empty and numbers to null, so counts need null checks while a list built
 * without arguments can be read at once.
 */
data class QuickLinkSubCategoriesResponse(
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
    @SerializedName("quickLinkSubCategory")
    var quickLinkSubCategory: QuickLinkSubCategories? = QuickLinkSubCategories()
)
