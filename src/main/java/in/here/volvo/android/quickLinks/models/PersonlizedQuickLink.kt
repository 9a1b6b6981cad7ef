package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

/**
 * One quick link the user has picked. subCategoryName is also the tag that the home's quick link
 * row matches on (a QuickTags value for the local add/edit entries).
 */
data class PersonlizedQuickLink(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("subCategoryId")
    var subCategoryId: Int? = null,
    @SerializedName("subCategoryName")
    var subCategoryName: String? = null,
    @SerializedName("quickLinkName")
    var quickLinkName: String? = null,
    @SerializedName("quickLinkId")
    var quickLinkId: Int? = null,
    @SerializedName("quickLinkTag")
    var quickLinkTag: String? = null
)
