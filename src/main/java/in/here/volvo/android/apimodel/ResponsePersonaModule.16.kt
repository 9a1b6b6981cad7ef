package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * The outer classes only group the nested types and hold no fields, so their names add nesting but
 * no JSON keys.
 */
class ResponsePersonaModule {
    class ResponseObject {

        class SubscriptionRoleAccess {

            /**
             * Gson fills these fields without running the constructor, so a key absent from the
             * JSON leaves a Boolean false, an Int 0, and a String or List null despite the
             * non-null types.
             */
            data class UptimeManagement(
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
                 * Tabs use editAccess and viewAccess, not the page's editPermission and
                 * viewPermission.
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
