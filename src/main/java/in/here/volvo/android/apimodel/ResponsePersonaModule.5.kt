package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName

/**
 * These outer classes have no fields and only group the response types. A key missing from the
 * JSON leaves its field null, false or zero despite the non-null Kotlin type.
 */
class ResponsePersonaModule {
    class ResponseObject {
        class SubscriptionRoleAccess {
            // A page within a page group, with its tabs and the access flags granted for it.
            data class FleetImprovement(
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
                 * Tab within a page. Because cards is typed Any, Gson fills it with whatever the
                 * JSON holds (a map, a list, a Double or a String), so callers must check its type
                 * before use.
                 */
                data class Tab(
                    @SerializedName("cards")
                    val cards: Any,
                    @SerializedName("editAccess")
                    val editAccess: Boolean,
                    @SerializedName("pageTabId")
                    val pageTabId: Int,
                    @SerializedName("tabName")
                    val tabName: String,
                    @SerializedName("viewAccess")
                    val viewAccess: Boolean
                )
            }
        }
    }
}
