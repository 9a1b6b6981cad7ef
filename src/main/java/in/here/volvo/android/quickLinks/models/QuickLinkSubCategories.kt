/*
 * Gson model holding the quick-link sub-categories and personalized quick links of one response,
 * with both lists empty when absent.
 */
package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

data class QuickLinkSubCategories(
    @SerializedName("quickLinkSubCategory")
    var quickLinkSubCategory: ArrayList<QuickLinkSubCategory> = ArrayList(),
    @SerializedName("personlizedQuickLink")
    var personlizedQuickLink: ArrayList<PersonlizedQuickLink> = ArrayList()
)
