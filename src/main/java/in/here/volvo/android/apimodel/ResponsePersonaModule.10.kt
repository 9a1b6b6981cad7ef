package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

// Nested LandingPage model with its Tab and Card models, which describe page-level and
// per-card access permissions.
class ResponsePersonaModule {
    class ResponseObject {
        class SubscriptionRoleAccess {

            data class LandingPage(
                @field:SerializedName("editPermission") val editPermission: Boolean,
                @field:SerializedName("pageGroupId") val pageGroupId: Int,
                @field:SerializedName("pageGroupName") val pageGroupName: String,
                @field:SerializedName("pageGroupOrder") val pageGroupOrder: Int,
                @field:SerializedName("pageId") val pageId: Int,
                @field:SerializedName("pageName") val pageName: String,
                @field:SerializedName("subscriptionActive") val subscriptionActive: Boolean,
                @field:SerializedName("subscriptionEnable") val subscriptionEnable: Boolean,
                @field:SerializedName("tabs") val tabs: List<Tab>,
                @field:SerializedName("viewPermission") val viewPermission: Boolean
            ) {
                /**
                 * Tabs and cards use the editAccess/viewAccess keys, while the page level uses
                 * editPermission/viewPermission.
                 */
                data class Tab(
                    @field:SerializedName("cards") val cards: List<Card>,
                    @field:SerializedName("editAccess") val editAccess: Boolean,
                    @field:SerializedName("pageTabId") val pageTabId: Int,
                    @field:SerializedName("tabName") val tabName: String,
                    @field:SerializedName("viewAccess") val viewAccess: Boolean
                ) {
                    data class Card(
                        @field:SerializedName("cardId") val cardId: Int,
                        @field:SerializedName("cardName") val cardName: String,
                        @field:SerializedName("editAccess") val editAccess: Boolean,
                        @field:SerializedName("viewAccess") val viewAccess: Boolean
                    )
                }
            }
        }
    }
}
