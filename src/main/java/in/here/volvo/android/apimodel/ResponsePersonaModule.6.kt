package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * Holds no members; the nested classes only group the Gson models for this response under one
 * name.
 */
class ResponsePersonaModule{

    class ResponseObject {

        class SubscriptionRoleAccess {
            data class FleetMonitoring(
                @SerializedName("editPermission")
                val editPermission: Boolean,
                @SerializedName("pageGroupId")
                val pageGroupId: Int,
                @SerializedName("pageGroupName")
                val pageGroupName: String,
                @SerializedName("pageGroupOrder")
                val pageGroupOrder: Int,
                @SerializedName("pageId")
                val pageId: Int,
                @SerializedName("pageName")
                val pageName: String,
                @SerializedName("subscriptionActive")
                val subscriptionActive: Boolean,
                @SerializedName("subscriptionEnable")
                val subscriptionEnable: Boolean,
                @SerializedName("tabs")
                val tabs: List<Tab>,
                @SerializedName("viewPermission")
                val viewPermission: Boolean
            ) {
                /**
                 * Access flags appear separately at page, tab and card level.
                 */
                data class Tab(
                    @SerializedName("cards")
                    val cards: List<Card>,
                    @SerializedName("editAccess")
                    val editAccess: Boolean,
                    @SerializedName("pageTabId")
                    val pageTabId: Int,
                    @SerializedName("tabName")
                    val tabName: String,
                    @SerializedName("viewAccess")
                    val viewAccess: Boolean
                ) {
                    data class Card(
                        @SerializedName("cardId")
                        val cardId: Int,
                        @SerializedName("cardName")
                        val cardName: String,
                        @SerializedName("editAccess")
                        val editAccess: Boolean,
                        @SerializedName("viewAccess")
                        val viewAccess: Boolean
                    )
                }
            }
        }
    }
}
